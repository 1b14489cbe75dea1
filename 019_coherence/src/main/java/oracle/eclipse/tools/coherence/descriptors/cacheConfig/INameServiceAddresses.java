/*
 * Models the name service addresses element as a single required Sapphire element property. Its
 * concrete type is chosen from three mappings, and AddressProviderElementBinding does its XML
 * reading and writing; callers reach it only through the returned handle.
 */
package oracle.eclipse.tools.coherence.descriptors.cacheConfig;

import oracle.eclipse.tools.coherence.descriptors.IModelElementBase;
import oracle.eclipse.tools.coherence.descriptors.ISocketAddresses;
import oracle.eclipse.tools.coherence.descriptors.cacheConfig.internal.RemoteAddressesPossibleTypesService;
import oracle.eclipse.tools.coherence.descriptors.internal.AddressProviderElementBinding;

import org.eclipse.sapphire.ElementHandle;
import org.eclipse.sapphire.ElementProperty;
import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.Since;
import org.eclipse.sapphire.Type;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.Required;
import org.eclipse.sapphire.modeling.annotations.Service;
import org.eclipse.sapphire.modeling.xml.annotations.CustomXmlElementBinding;
import org.eclipse.sapphire.modeling.xml.annotations.XmlElementBinding;
import org.eclipse.sapphire.modeling.xml.annotations.XmlElementBinding.Mapping;

public interface INameServiceAddresses extends IModelElementBase 
{
	ElementType TYPE = new ElementType( INameServiceAddresses.class );
	
	// *** AddressProvider ***
	@Type(base = IModelElementBase.class)
	@Service( impl = RemoteAddressesPossibleTypesService.class )
	@CustomXmlElementBinding( impl = AddressProviderElementBinding.class )
	@Label( standard = "name service addresses" )
	@Since("12.1.2")
	@Required
	@XmlElementBinding( 
	        path = "",
	        mappings = 
	        {
	            @Mapping( element = "$$socket-addresses", type = ISocketAddresses.class ),
	            @Mapping( element = "$$address-provider-instance", type = IAddressProviderInstance.class ),
	            @Mapping( element = "$$address-provider-name", type = IAddressProviderName.class )
	        }
	    )
	ElementProperty PROP_ADDRESS_PROVIDER = new ElementProperty( INameServiceAddresses.TYPE, "AddressProvider" );
	
	ElementHandle<IModelElementBase> getAddressProvider();
}
