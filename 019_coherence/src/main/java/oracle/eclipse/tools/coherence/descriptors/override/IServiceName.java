package oracle.eclipse.tools.coherence.descriptors.override;

import oracle.eclipse.tools.coherence.descriptors.override.internal.ListItemDefaultValueProvider;

import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.Service;

/**
 * Sapphire model of the name service override (12.1.2 and later); its only setting is the acceptor
 * config in the first init-param.
 */
@Label( standard = "name service" )
public interface IServiceName extends IService
{
    ElementType TYPE = new ElementType( IServiceName.class );

    // *** AcceptorConfig ***

    @Label( standard = "acceptor config" )
    @Service( impl = ListItemDefaultValueProvider.class, params = {
        @Service.Param( name = "path", value = "init-params/init-param(1)/param-value" )
    } )
    ValueProperty PROP_ACCEPTOR_CONFIG = new ValueProperty( TYPE, "AcceptorConfig" );

    Value<String> getAcceptorConfig();

    void setAcceptorConfig( String acceptorConfig );
}
