package oracle.eclipse.tools.coherence.descriptors;

import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.modeling.annotations.Label;

/**
 * Marker type with no properties: the socket provider is the empty tcp element.
 */
@Label( standard = "TCP" )
public interface ISocketProviderTcp extends IModelElementBase
{
    ElementType TYPE = new ElementType( ISocketProviderTcp.class );
}
