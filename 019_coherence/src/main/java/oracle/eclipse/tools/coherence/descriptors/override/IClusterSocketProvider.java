/*
 * Models one socket provider entry: a required id attribute plus one required child element whose
 * name picks the provider's model type. The XML element named system, ssl, tcp, sdp or instance
 * maps to the matching ISocketProvider type. SocketProviderPossibleTypesService supplies which of
 * these types are offered.
 */
package oracle.eclipse.tools.coherence.descriptors.override;

import oracle.eclipse.tools.coherence.descriptors.IModelElementBase;
import oracle.eclipse.tools.coherence.descriptors.ISocketProviderInstance;
import oracle.eclipse.tools.coherence.descriptors.ISocketProviderSdp;
import oracle.eclipse.tools.coherence.descriptors.ISocketProviderSsl;
import oracle.eclipse.tools.coherence.descriptors.ISocketProviderSystem;
import oracle.eclipse.tools.coherence.descriptors.ISocketProviderTcp;
import oracle.eclipse.tools.coherence.descriptors.internal.SocketProviderPossibleTypesService;
import oracle.eclipse.tools.coherence.descriptors.override.internal.UniqueSocketProviderValidator;

import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.ElementHandle;
import org.eclipse.sapphire.ElementProperty;
import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.Since;
import org.eclipse.sapphire.Type;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.Required;
import org.eclipse.sapphire.modeling.annotations.Service;
import org.eclipse.sapphire.modeling.xml.annotations.XmlBinding;
import org.eclipse.sapphire.modeling.xml.annotations.XmlElementBinding;

/**
 * Specifies a socket provider that can be used by the transport for generating message sockets as well as the socket listener.
 */

@Label( standard = "socket provider" )
public interface IClusterSocketProvider extends Element
{
    /**
     * Both properties are created against this TYPE, and Sapphire ties each property name to its
     * accessors, so Id pairs with getId and setId.
     */
    ElementType TYPE = new ElementType( IClusterSocketProvider.class );

    // *** ID ***

    @XmlBinding( path = "@id" )
    @Label( standard = "ID" )
    @Service( impl = UniqueSocketProviderValidator.class )
    @Required
    ValueProperty PROP_ID = new ValueProperty( TYPE, "Id" );

    Value< String > getId();
    void setId( String value );

    // *** Socket Provider ***

    @Type( base = IModelElementBase.class )
    @Service( impl = SocketProviderPossibleTypesService.class )
    @Label( standard = "socket provider" )
    @Required
    @Since( "3.6" )
    @XmlElementBinding
    (
        path = "",
        mappings = 
        {
            @XmlElementBinding.Mapping( element = "system", type = ISocketProviderSystem.class ),
            @XmlElementBinding.Mapping( element = "ssl", type = ISocketProviderSsl.class ),
            @XmlElementBinding.Mapping( element = "tcp", type = ISocketProviderTcp.class ),
            @XmlElementBinding.Mapping( element = "sdp", type = ISocketProviderSdp.class ),
            @XmlElementBinding.Mapping( element = "instance", type = ISocketProviderInstance.class )
        }
    )
    ElementProperty PROP_SOCKET_PROVIDER = new ElementProperty( TYPE, "SocketProvider" );

    /**
     * The binding path is empty, so the provider element sits directly under this element with no
     * wrapping tag. The handle holds at most one child, typed as IModelElementBase, so callers
     * must test which of the five mapped types it is.
     */
    ElementHandle< IModelElementBase > getSocketProvider();

}
