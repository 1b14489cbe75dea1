/*
 * Models a socket-provider reference by name in the cache configuration. The required Name
 * defaults to "system" and is read and written through BlankTextCustomBinding instead of a path
 * binding. It registers OverrideValuesProvider for the id attribute under
 * cluster-config/socket-providers.
 */
package oracle.eclipse.tools.coherence.descriptors.cacheConfig;

import oracle.eclipse.tools.coherence.descriptors.BlankTextCustomBinding;
import oracle.eclipse.tools.coherence.descriptors.IModelElementBase;
import oracle.eclipse.tools.coherence.descriptors.cacheConfig.internal.OverrideValuesProvider;

import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.modeling.annotations.DefaultValue;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.Required;
import org.eclipse.sapphire.modeling.annotations.Service;
import org.eclipse.sapphire.modeling.xml.annotations.CustomXmlValueBinding;

/**
 * The element label is capitalized "Name", while the property label below is lowercase "name".
 */
@Label( standard = "Name" )
public interface ISocketProviderCacheConfigName extends IModelElementBase {

    /**
     * Has to precede PROP_NAME, since interface constants initialize top to bottom.
     */
    public ElementType TYPE = new ElementType( ISocketProviderCacheConfigName.class );

    // *** Name ***

    @Label( standard = "name" )
    @CustomXmlValueBinding( impl = BlankTextCustomBinding.class )
    @Required
    @Service( impl = OverrideValuesProvider.class, params = { 
            @Service.Param(name = "parentPath", value = "cluster-config/socket-providers" ),
            @Service.Param(name = "attributePath", value = "id" )
        } )
    @DefaultValue( text = "system" )
    ValueProperty PROP_NAME = new ValueProperty( TYPE, "Name" );
    
    /**
     * Accessor pair for PROP_NAME; reads and writes pass through the custom binding.
     */
    Value<String> getName();
    void setName( final String value );

}
