package oracle.eclipse.tools.common.services.util;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Generates ids that are unique within a set of ids, as base name plus the lowest free number
 * (base1, base2, ...).
 */
public class DefaultUniqueIdGenerator
{
    private static final String ID_ATTR = "id"; //$NON-NLS-1$

    /** The values of the "id" attributes of the element and all its descendants. */
    public Set<String> getIDs( final Element element )
    {
        final Set<String> ids = new HashSet<String>();
        collect( element, ids );
        return ids;
    }

    private static void collect( final Node node, final Set<String> ids )
    {
        if( node == null )
        {
            return;
        }
        if( node.getNodeType() == Node.ELEMENT_NODE )
        {
            final String id = ( (Element) node ).getAttribute( ID_ATTR );
            if( id != null && id.length() > 0 )
            {
                ids.add( id );
            }
        }
        final NodeList children = node.getChildNodes();
        for( int i = 0; i < children.getLength(); i++ )
        {
            collect( children.item( i ), ids );
        }
    }

    public String generateUniqueId( final Collection<String> existingIds, final String baseName )
    {
        int i = 1;
        while( existingIds.contains( baseName + i ) )
        {
            i++;
        }
        return baseName + i;
    }
}
