package oracle.eclipse.tools.coherence.descriptors;

import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.modeling.annotations.Label;

/**
 * Marker type with no properties: the socket provider is the empty sdp element.
 */
@Label( standard = "SDP" )
public interface ISocketProviderSdp extends IModelElementBase
{
    ElementType TYPE = new ElementType( ISocketProviderSdp.class );
}
