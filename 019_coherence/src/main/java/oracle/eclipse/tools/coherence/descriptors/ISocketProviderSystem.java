package oracle.eclipse.tools.coherence.descriptors;

import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.modeling.annotations.Label;

/**
 * Marker type with no properties: the socket provider is the empty system element.
 */
@Label( standard = "system" )
public interface ISocketProviderSystem extends IModelElementBase
{
    ElementType TYPE = new ElementType( ISocketProviderSystem.class );
}
