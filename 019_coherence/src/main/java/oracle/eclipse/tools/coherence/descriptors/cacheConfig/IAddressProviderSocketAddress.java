/*
 * Models a list of socket addresses, each written as a socket-address element directly beneath the
 * bound element.
 */
package oracle.eclipse.tools.coherence.descriptors.cacheConfig;

import oracle.eclipse.tools.coherence.descriptors.IModelElementBase;
import oracle.eclipse.tools.coherence.descriptors.ISocketAddress;

import org.eclipse.sapphire.ElementList;
import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.ListProperty;
import org.eclipse.sapphire.Type;
import org.eclipse.sapphire.modeling.annotations.Documentation;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.xml.annotations.XmlListBinding;

@Label(standard="socket addresses")
public interface IAddressProviderSocketAddress extends IModelElementBase {

	ElementType TYPE = new ElementType(IAddressProviderSocketAddress.class);

	/**
	 * The empty path places each socket-address child straight under the bound element, with no
	 * wrapper element. Each such child becomes one ISocketAddress entry in the list.
	 */
	@Type(base = ISocketAddress.class)
	@Label(standard = "socket address")
	@XmlListBinding(path = "", mappings = @XmlListBinding.Mapping(element = "socket-address", type = ISocketAddress.class))
	@Documentation(content = "Specifies the address (IP or DNS name) and port of one or more TCP/IP connection acceptors. ")
	ListProperty PROP_SOCKET_ADDRESSES = new ListProperty(TYPE, "SocketAddresses");

	ElementList<ISocketAddress> getSocketAddresses();

}
