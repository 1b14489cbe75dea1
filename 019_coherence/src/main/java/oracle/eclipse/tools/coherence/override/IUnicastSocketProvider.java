/*
 * Models a socket-provider element. A SocketProviderOptions choice, defaulting to SYSTEM and bound
 * through SocketProviderOptionsCustomBinding, sits beside a provider name and two child elements,
 * Ssl and Instance. The name binds to the socket-provider element itself and is checked against
 * the ids that SocketProviderValuesProvider offers.
 */
package oracle.eclipse.tools.coherence.override;

import oracle.eclipse.tools.coherence.override.internal.OverrideValuePropertyCustomBinding;
import oracle.eclipse.tools.coherence.override.internal.SocketProviderOptionsCustomBinding;
import oracle.eclipse.tools.coherence.override.internal.SocketProviderValuesProvider;

import org.eclipse.sapphire.modeling.ElementProperty;
import org.eclipse.sapphire.modeling.ModelElementType;
import org.eclipse.sapphire.modeling.Value;
import org.eclipse.sapphire.modeling.ValueProperty;
import org.eclipse.sapphire.modeling.annotations.DefaultValue;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.NonNullValue;
import org.eclipse.sapphire.modeling.annotations.PossibleValuesProvider;
import org.eclipse.sapphire.modeling.annotations.Type;
import org.eclipse.sapphire.modeling.annotations.ValuePropertyCustomBinding;
import org.eclipse.sapphire.modeling.xml.IModelElementForXml;
import org.eclipse.sapphire.modeling.xml.annotations.GenerateXmlBinding;

@GenerateXmlBinding(elementPath = "socket-provider")
public interface IUnicastSocketProvider extends IModelElementForXml
{
    /**
     * Declared first so that every property constant below receives a non-null owner type during
     * textual-order initialization.
     */
    ModelElementType TYPE = new ModelElementType( IUnicastSocketProvider.class );

    // *** Types ***

    @Type( base = SocketProviderOptions.class )
    @Label( standard = "socket provider" )
    @ValuePropertyCustomBinding( impl = SocketProviderOptionsCustomBinding.class )
    @DefaultValue( "SYSTEM" )
    ValueProperty PROP_SOCKET_PROVIDER_OPTIONS = new ValueProperty( TYPE, "SocketProviderOptions" );

    /**
     * Reads as SYSTEM when nothing is stored; the String setter takes text and the typed setter
     * takes the enum value.
     */
    Value<SocketProviderOptions> getSocketProviderOptions();

    void setSocketProviderOptions( final String value );

    void setSocketProviderOptions( final SocketProviderOptions value );

    // *** Name ***

    @Label( standard = "name" )
    @ValuePropertyCustomBinding( impl = OverrideValuePropertyCustomBinding.class, params = { "" } ) // Binding already is to socket-provider element. 
    @PossibleValuesProvider( impl = SocketProviderValuesProvider.class, invalidValueMessage = "Cannot find socket provider id \"{0}\" in this Coherence configuration." )
    @NonNullValue
    ValueProperty PROP_NAME = new ValueProperty( TYPE, "Name" );

    /**
     * Must be non-null and one of the values SocketProviderValuesProvider offers; otherwise
     * validation shows its message with {0} replaced by the entered id.
     */
    Value<String> getName();

    void setName( final String value );

    // *** SSL ***

    @Type( base = ISsl.class )
    ElementProperty PROP_SSL = new ElementProperty( TYPE, "Ssl" );

    /**
     * Child element holding the SSL settings, modelled by ISsl.
     */
    ISsl getSsl();

    // *** Socket Provider Instance ***

    @Type( base = ISocketProviderInstance.class )
    ElementProperty PROP_INSTANCE = new ElementProperty( TYPE, "Instance" );

    /**
     * Child element modelled by ISocketProviderInstance.
     */
    ISocketProviderInstance getInstance();

}
