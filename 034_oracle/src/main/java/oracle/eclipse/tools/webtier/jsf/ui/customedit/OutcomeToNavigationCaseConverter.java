/*
 * Turns an outcome string into the navigation case whose from-outcome text equals it, searching
 * the viewer's input, which it casts to a list of NavigationCaseType. It is the reverse of
 * NavigationCaseToOutcomeConverter. Non-string input, and an outcome that no case carries, both
 * convert to null.
 */
package oracle.eclipse.tools.webtier.jsf.ui.customedit;

import java.util.List;

import org.eclipse.core.databinding.conversion.IConverter;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jst.jsf.facesconfig.emf.FromOutcomeType;
import org.eclipse.jst.jsf.facesconfig.emf.NavigationCaseType;

public class OutcomeToNavigationCaseConverter implements IConverter
{
    private Viewer viewer;
    
    public OutcomeToNavigationCaseConverter(Viewer viewer)
    {
        this.viewer = viewer;
    }
    
    public Object convert(Object fromObject)
    {
        if (fromObject instanceof String)
        {
            List<NavigationCaseType> navCases =
                    (List<NavigationCaseType>)viewer.getInput();
            
            // The first matching case in input order wins; cases without a from-outcome element
            // are skipped.
            for (NavigationCaseType navCase : navCases)
            {
                FromOutcomeType fromOutcomeType = navCase.getFromOutcome();
                
                if (fromOutcomeType != null)
                {
                    String outcome = fromOutcomeType.getTextContent();
                    if (fromObject.equals(outcome))
                    {
                        return navCase;
                    }
                }
            }
            return null;
        }
        
        return null;
    }

    public Object getFromType()
    {
        return String.class;
    }

    public Object getToType()
    {
        return NavigationCaseType.class;
    }

}
