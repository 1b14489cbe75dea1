/*
 * Checks that a serializer id is not taken by another serializer. It looks first in the base
 * configuration's serializers element, found through the Eclipse project. It then looks in the
 * serializers of the override model's cluster config. A match in either place makes the value not
 * unique; a null value passes, and a model that is not an override passes once the base check
 * finds no match.
 */
package oracle.eclipse.tools.coherence.override.internal;

import oracle.eclipse.tools.coherence.override.CoherenceOverrideService;
import oracle.eclipse.tools.coherence.override.IClusterConfig;
import oracle.eclipse.tools.coherence.override.ICoherenceOverride;
import oracle.eclipse.tools.coherence.override.ISerializer;
import oracle.eclipse.tools.common.util.DomUtil;

import org.eclipse.core.resources.IProject;
import org.eclipse.sapphire.modeling.IModel;
import org.eclipse.sapphire.modeling.Value;
import org.eclipse.sapphire.modeling.validators.UniqueValueValidator;
import org.w3c.dom.Element;

/**
 * Implementation of the serializer validator.
 * 
 */
@SuppressWarnings( "restriction" )
public class UniqueSerializerValidator extends UniqueValueValidator
{
    /**
     * Path given to CoherenceOverrideService.getElement to find the base serializer list.
     */
    private static final String PATH_SERIALIZERS = "cluster-config/serializers";
    
    protected boolean isUniqueValue( Value<?> element )
    {
        String id = element.getText();

        if( id != null )
        {
            IModel model = element.getModel();
            IProject project = model.getEclipseProject();           
            final Element baseParent = CoherenceOverrideService.getElement( project, PATH_SERIALIZERS );
            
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
                    
                    // Base serializers are identified by their id attribute, not by a child
                    // element's text.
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
                // The serializer that holds this value is skipped by identity, so its own id does
                // not count as a duplicate.
                ISerializer currentSerializer = element.findNearestParticle( ISerializer.class );                
                
                for( ISerializer other : config.getSerializers() )
                {
                    if( currentSerializer != other )
                    {
                        String otherSerializerId = other.getId().getText();
                    
                        if( id.equals( otherSerializerId ) )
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
