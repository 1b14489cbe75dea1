/*
 * Declares the Sapphire model element for a remote invocation entry. Its properties, labels and
 * init-param positions match the remote cache element; only the element type and its label differ.
 */
package oracle.eclipse.tools.coherence.override;

import oracle.eclipse.tools.coherence.override.internal.ListItemDefaultValueProvider;

import org.eclipse.sapphire.modeling.ModelElementType;
import org.eclipse.sapphire.modeling.Value;
import org.eclipse.sapphire.modeling.ValueProperty;
import org.eclipse.sapphire.modeling.annotations.DefaultValueProvider;
import org.eclipse.sapphire.modeling.annotations.GenerateStub;
import org.eclipse.sapphire.modeling.annotations.Label;

@GenerateStub
@Label( standard = "remote invocation" )
public interface IServiceRemoteInvocation extends IService
{
    /**
     * This type has its own element type descriptor, so its properties are distinct from the
     * identically named ones on the remote cache type.
     */
    ModelElementType TYPE = new ModelElementType( IServiceRemoteInvocation.class );

    @Label( standard = "initiator config" )
    @DefaultValueProvider( impl = ListItemDefaultValueProvider.class, params =
        "init-params/init-param(1)/param-value" )
    public ValueProperty PROP_INITIATOR_CONFIG = new ValueProperty( TYPE, "InitiatorConfig" );

    Value<String> getInitiatorConfig();

    void setInitiatorConfig( String value );
    
    /**
     * Serializer defaults from init-param 2, after initiator config at position 1.
     */
    @Label( standard = "serializer" )
    @DefaultValueProvider( impl = ListItemDefaultValueProvider.class, params =
        "init-params/init-param(2)/param-value" )
    public ValueProperty PROP_SERIALIZER = new ValueProperty( TYPE, "Serializer" );

    Value<String> getSerializer();

    void setSerializer( String value );
}
