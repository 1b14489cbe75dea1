/*
 * Checks that a socket-provider id is not taken by another socket provider. It looks first in the
 * base configuration's socket-providers element, found through the Eclipse project. It then looks
 * in the socket providers of the override model's cluster config. A match in either place makes
 * the value not unique; a null value passes, and a model that is not an override passes once the
 * base check finds no match.
 */
package oracle.eclipse.tools.coherence.override.internal;

import oracle.eclipse.tools.coherence.override.CoherenceOverrideService;
import oracle.eclipse.tools.coherence.override.IClusterConfig;
import oracle.eclipse.tools.coherence.override.ICoherenceOverride;
import oracle.eclipse.tools.coherence.override.ISocketProvider;
import oracle.eclipse.tools.common.util.DomUtil;

import org.eclipse.core.resources.IProject;
import org.eclipse.sapphire.modeling.IModel;
import org.eclipse.sapphire.modeling.Value;
import org.eclipse.sapphire.modeling.validators.UniqueValueValidator;
import org.w3c.dom.Element;

/**
 * Implementation of the socket provider validator.
 * 
 */
@SuppressWarnings( "restriction" )
public class UniqueSocketProviderValidator extends UniqueValueValidator
{
    /**
     * Path given to CoherenceOverrideService.getElement to find the base socket-provider list.
     */
    private static final String PATH_SOCKET_PROVIDERS = "cluster-config/socket-providers";
    
    protected boolean isUniqueValue( Value<?> element )
    {
        String id = element.getText();

        if( id != null )
        {
            IModel model = element.getModel();
            IProject project = model.getEclipseProject();           
            final Element baseParent = CoherenceOverrideService.getElement( project, PATH_SOCKET_PROVIDERS );
            
            if( baseParent != null )
            {
                for( Element baseElement : DomUtil.elements( baseParent ) )
                {                    
                    // Independent of the loop element: a value equal to its default text skips
                    // every base entry, so the default id is never reported against the base file.
                    if( id.equals( element.getDefaultText() ) )
                    {
                        continue;
                    }
                    
                    // Base socket providers are identified by their id attribute, as serializers
                    // are.
                    String existing = baseElement.getAttribute( "id" );
                    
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
                // The provider that holds this value is skipped by identity, so its own id is not
                // compared with itself.
                ISocketProvider currentSocketProvider = element.findNearestParticle( ISocketProvider.class );                
                
                for( ISocketProvider other : config.getSocketProviders() )
                {
                    if( currentSocketProvider != other )
                    {
                        String otherSocketProviderId = other.getId().getText();
                    
                        if( id.equals( otherSocketProviderId ) )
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
