/*
 * Models a remote invocation service as a Sapphire element type that adds initiator config and
 * serializer string properties to those IService declares. Each property gets a
 * ListItemDefaultValueProvider service with its own path into the init-params list.
 */
package oracle.eclipse.tools.coherence.descriptors.override;

import oracle.eclipse.tools.coherence.descriptors.override.internal.ListItemDefaultValueProvider;

import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.Service;

@Label( standard = "remote invocation" )
public interface IServiceRemoteInvocation extends IService
{
    /**
     * The property constants below are bound to this type, so it has to be declared ahead of them
     * for their initializers to see a non-null value.
     */
    ElementType TYPE = new ElementType( IServiceRemoteInvocation.class );

    // *** InitiatorConfig ***

    @Label( standard = "initiator config" )
    @Service
    ( 
        impl = ListItemDefaultValueProvider.class, 
        params = @Service.Param( name = "path", value = "init-params/init-param(1)/param-value" )
    )
    
    ValueProperty PROP_INITIATOR_CONFIG = new ValueProperty( TYPE, "InitiatorConfig" );
    
    Value<String> getInitiatorConfig();
    void setInitiatorConfig( String value );

    // *** Serializer ***

    @Label( standard = "serializer" )
    @Service
    ( 
        impl = ListItemDefaultValueProvider.class, 
        params = @Service.Param( name = "path", value = "init-params/init-param(2)/param-value" )
    )
    
    ValueProperty PROP_SERIALIZER = new ValueProperty( TYPE, "Serializer" );
    
    /**
     * The service path for Serializer targets init-param(2), while initiator config targets
     * init-param(1), so the two properties rely on where each entry sits in that list.
     */
    Value<String> getSerializer();
    void setSerializer( String value );

}
