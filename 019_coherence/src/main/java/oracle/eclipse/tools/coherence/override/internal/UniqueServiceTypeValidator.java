/*
 * Checks that a service type is not taken by another service. It looks first in the base
 * configuration's cluster-config/services element, found through the Eclipse project. It then
 * looks in the services of the override model's cluster config. Any match returns false; a null
 * value passes, and a model that is not an override passes once the base check finds no match.
 */
package oracle.eclipse.tools.coherence.override.internal;

import oracle.eclipse.tools.coherence.override.CoherenceOverrideService;
import oracle.eclipse.tools.coherence.override.IClusterConfig;
import oracle.eclipse.tools.coherence.override.ICoherenceOverride;
import oracle.eclipse.tools.coherence.override.IService;
import oracle.eclipse.tools.common.util.DomUtil;

import org.eclipse.core.resources.IProject;
import org.eclipse.sapphire.modeling.IModel;
import org.eclipse.sapphire.modeling.Value;
import org.eclipse.sapphire.modeling.validators.UniqueValueValidator;
import org.w3c.dom.Element;

/**
 * Implementation of the cluster service validator.
 * 
 */
@SuppressWarnings( "restriction" )
public class UniqueServiceTypeValidator extends UniqueValueValidator
{   
    protected boolean isUniqueValue( Value<?> element )
    {
        String id = element.getText();

        if( id != null )
        {
            IModel model = element.getModel();
            IProject project = model.getEclipseProject();           
            final Element baseParent = CoherenceOverrideService.getElement( project, "cluster-config/services" );
            
            if( baseParent != null )
            {
                for( Element baseElement : DomUtil.elements( baseParent ) )
                {                                    
                    // Independent of the loop element: a value equal to its default text skips
                    // every base entry, so the default type never clashes with the base file.
                    if( id.equals( element.getDefaultText() ) )
                    {
                        continue;
                    }
                    
                    // Base entries are matched by the text of their service-type child.
                    String existing = DomUtil.text( baseElement, "service-type" );
                    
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
                IClusterConfig config = override.getClusterConfig();
                // The service that holds this value is skipped by identity, so only a second
                // service with the same type fails the check.
                IService currentService = element.findNearestParticle( IService.class );                
                
                for( IService other : config.getServices() )
                {
                    if( currentService != other )
                    {
                        String otherServiceName = other.getServiceType().getText();
                    
                        if( id.equals( otherServiceName ) )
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
