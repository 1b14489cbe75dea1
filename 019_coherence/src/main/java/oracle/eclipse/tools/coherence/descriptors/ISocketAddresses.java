/*
 * Models a list of socket addresses, one ISocketAddress for each socket-address child element
 * found directly under the bound element.
 */
package oracle.eclipse.tools.coherence.descriptors;

import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.ElementList;
import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.Length;
import org.eclipse.sapphire.ListProperty;
import org.eclipse.sapphire.Type;
import org.eclipse.sapphire.modeling.annotations.Documentation;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.xml.annotations.XmlListBinding;

public interface ISocketAddresses extends Element 
{
	ElementType TYPE = new ElementType(ISocketAddresses.class);

    /**
     * Path "" means the socket-address elements sit directly under this element with no wrapper.
     * Length min 1 makes an empty list a validation error, so at least one address is required.
     */
    @Type( base = ISocketAddress.class )
  	@Label( standard = "socket address" )
  	@XmlListBinding(path = "", mappings = 
  	@XmlListBinding.Mapping( element = "socket-address", type = ISocketAddress.class ))
  	@Length(min=1)
    @Documentation( content = "Specifies the address (IP or DNS name) and port of " + 
    						  "one or more TCP/IP connection acceptors. " )
    ListProperty PROP_SOCKET_ADDRESSES = new ListProperty(TYPE, "SocketAddresses");

    ElementList<ISocketAddress> getSocketAddresses();
    
}
