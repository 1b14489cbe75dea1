/*
 * Models remote addresses as exactly one required child, whose type is chosen from three element
 * types. RemoteAddressesPossibleTypesService supplies which types are allowed, and
 * AddressProviderElementBinding reads and writes the XML for the chosen one.
 */
package oracle.eclipse.tools.coherence.descriptors;

import oracle.eclipse.tools.coherence.descriptors.cacheConfig.IAddressProviderInstance;
import oracle.eclipse.tools.coherence.descriptors.cacheConfig.IAddressProviderName;
import oracle.eclipse.tools.coherence.descriptors.cacheConfig.internal.RemoteAddressesPossibleTypesService;
import oracle.eclipse.tools.coherence.descriptors.internal.AddressProviderElementBinding;

import org.eclipse.sapphire.ElementHandle;
import org.eclipse.sapphire.ElementProperty;
import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.Type;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.Required;
import org.eclipse.sapphire.modeling.annotations.Service;
import org.eclipse.sapphire.modeling.xml.annotations.CustomXmlElementBinding;
import org.eclipse.sapphire.modeling.xml.annotations.XmlElementBinding;

public interface IRemoteAddresses extends IModelElementBase
{
    ElementType TYPE = new ElementType( IRemoteAddresses.class );
    
    // *** AddressProvider ***
    
    @Type( base = IModelElementBase.class )
    @Service( impl = RemoteAddressesPossibleTypesService.class )
    @CustomXmlElementBinding( impl = AddressProviderElementBinding.class )
    @Label( standard = "remote addresses" )
    @Required
    @XmlElementBinding
    (
        path = "",
        mappings =
        {
            @XmlElementBinding.Mapping( element = "$$socket-addresses", type = ISocketAddresses.class ),
            @XmlElementBinding.Mapping( element = "$$address-provider-instance", type = IAddressProviderInstance.class ),
            @XmlElementBinding.Mapping( element = "$$address-provider-name", type = IAddressProviderName.class )
        }
    )
    ElementProperty PROP_ADDRESS_PROVIDER = new ElementProperty( TYPE, "AddressProvider" );

    ElementHandle<IModelElementBase> getAddressProvider();
}
