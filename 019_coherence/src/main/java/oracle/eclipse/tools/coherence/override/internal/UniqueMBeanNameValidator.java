/*
 * Checks that an MBean name is not taken by another MBean. It looks first in the base
 * configuration's management-config/mbeans element, found through the Eclipse project. It then
 * looks in the MBeans of the override model's management config. Any match returns false; a null
 * value passes, and a model that is not an override passes once the base check finds no match.
 */
package oracle.eclipse.tools.coherence.override.internal;

import oracle.eclipse.tools.coherence.override.CoherenceOverrideService;
import oracle.eclipse.tools.coherence.override.ICoherenceOverride;
import oracle.eclipse.tools.coherence.override.IMBean;
import oracle.eclipse.tools.common.util.DomUtil;

import org.eclipse.core.resources.IProject;
import org.eclipse.sapphire.modeling.IModel;
import org.eclipse.sapphire.modeling.Value;
import org.eclipse.sapphire.modeling.validators.UniqueValueValidator;
import org.w3c.dom.Element;

/**
 * Implementation of the mbean name validator.
 * 
 */
@SuppressWarnings( "restriction" )
public class UniqueMBeanNameValidator extends UniqueValueValidator
{   
    protected boolean isUniqueValue( Value<?> element )
    {
        String id = element.getText();

        if( id != null )
        {
            IModel model = element.getModel();
            IProject project = model.getEclipseProject();           
            final Element baseParent = CoherenceOverrideService.getElement( project, "management-config/mbeans" );
            
            if( baseParent != null )
            {
                for( Element baseElement : DomUtil.elements( baseParent ) )
                {                    
                    // Independent of the loop element: a value equal to its default text skips
                    // every base entry, so the default name never clashes with the base file.
                    if( id.equals( element.getDefaultText() ) )
                    {
                        continue;
                    }
                    
                    // Base entries are matched by the text of their mbean-name child.
                    String existing = DomUtil.text( baseElement, "mbean-name" );
                    
                    if( id.equals( existing ) )
                    {
                        return false;
                    }
                }
            }
            
            // Models other than the override model are checked only against the base file.
            if( model instanceof ICoherenceOverride )
            {
                ICoherenceOverride override = (ICoherenceOverride) model;
                // The MBean that holds this value is skipped by identity, so two different MBeans
                // with the same name fail while the MBean itself does not.
                IMBean currentMBean = element.findNearestParticle( IMBean.class );                
                
                for( IMBean other : override.getManagementConfig().getMbeans() )
                {
                    if( currentMBean != other )
                    {
                        String otherFilterName = other.getMbeanName().getText();
                    
                        if( id.equals( otherFilterName ) )
                        {
                            return false;
                        }
                    }
                }
                
                return true;
            }
        }

        return true;
    }
}
