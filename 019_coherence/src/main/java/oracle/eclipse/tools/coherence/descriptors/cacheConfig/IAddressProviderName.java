/*
 * Lets an address provider be given by name instead of by a full definition. Extending the common
 * alternative base lets an element property offer it as a possible type, and its only value is the
 * required name.
 */
package oracle.eclipse.tools.coherence.descriptors.cacheConfig;

import oracle.eclipse.tools.coherence.descriptors.IModelElementBase;
import oracle.eclipse.tools.coherence.descriptors.cacheConfig.internal.OverrideValuesProvider;

import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.modeling.annotations.Documentation;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.Required;
import org.eclipse.sapphire.modeling.annotations.Service;
import org.eclipse.sapphire.modeling.xml.annotations.XmlBinding;

/**
 * Address provider given by name: the text of the address-provider element.
 */
@Label( standard = "address provider name" )
public interface IAddressProviderName extends IModelElementBase
{
    ElementType TYPE = new ElementType( IAddressProviderName.class );

    // *** Name ***

    @Label( standard = "name" )
    @XmlBinding( path = "" )
    @Required
    @Service( impl = OverrideValuesProvider.class, params = {
            @Service.Param( name = "parentPath", value = "cluster-config/address-providers" ),
            @Service.Param( name = "attributePath", value = "id" )
        } )
    @Documentation( content = "References an address provider that is defined in the operational configuration file." )
    ValueProperty PROP_NAME = new ValueProperty( TYPE, "Name" );

    /**
     * The value service is given the address-providers list under cluster-config as its parent
     * path and id as its attribute path, tying the name to the ids defined there. Required makes a
     * missing name a validation error.
     */
    Value<String> getName();
    void setName( String value );
}
