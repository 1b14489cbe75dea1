package oracle.eclipse.tools.webtier.ui.resource.internal;

import org.eclipse.core.databinding.conversion.Converter;

/**
 * Converts a java.util.TimeZone ID string to a TimeZone hierarchy for tree
 * navigation
 */
public class IdToTimeZoneNodeConverter extends Converter
{

    public IdToTimeZoneNodeConverter()
    {
        super(String.class, TimeZoneNode.class);
    }

    public Object convert(Object fromObject)
    {
        // have to have a string
        if (fromObject instanceof String)
        {
            TimeZoneNode node = null;
            String timeZoneId = (String) fromObject;

            // Build TimeZoneNode tree for tree viewer convenience
            String[] parts = timeZoneId.split("/"); //$NON-NLS-1$
            // Only input made of separators, such as "/" or "//", splits into zero parts.
            if (parts.length == 0)
            {
                return null;
            }
            node = new TimeZoneNode(parts[0]);
            for (int i = 1; i < parts.length; ++i)
            {
                TimeZoneNode childNode = new TimeZoneNode(parts[i]);
                node.addChild(childNode);
                node = childNode;
            }
            return node;
        }
        return null;
    }

}
