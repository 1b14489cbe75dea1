/*
 * Turns a navigation case into its from-outcome text, for binding a chosen case to a string
 * property. Input that is not a navigation case, or a case without a from-outcome element,
 * converts to null.
 */
package oracle.eclipse.tools.webtier.jsf.ui.customedit;

import org.eclipse.core.databinding.conversion.IConverter;
import org.eclipse.jst.jsf.facesconfig.emf.FromOutcomeType;
import org.eclipse.jst.jsf.facesconfig.emf.NavigationCaseType;

public class NavigationCaseToOutcomeConverter implements IConverter
{
    public Object convert(Object fromObject)
    {
        if (fromObject instanceof NavigationCaseType)
        {
            FromOutcomeType fromOutcomeType = 
                    ((NavigationCaseType)fromObject).getFromOutcome();
            
            if (fromOutcomeType != null)
            {
                return fromOutcomeType.getTextContent();
            }
        }
        return null;
    }

    public Object getFromType()
    {
        return NavigationCaseType.class;
    }

    public Object getToType()
    {
        return String.class;
    }
    
}
