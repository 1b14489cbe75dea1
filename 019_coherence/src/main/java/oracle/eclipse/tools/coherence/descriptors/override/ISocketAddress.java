/*
 * Models a socket address as an address string plus a port number. Each one is defaulted by
 * ListItemDefaultValueProvider from a relative path named address or port, not from an init-param
 * position.
 */
package oracle.eclipse.tools.coherence.descriptors.override;

import oracle.eclipse.tools.coherence.descriptors.override.internal.ListItemDefaultValueProvider;

import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.Type;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.NumericRange;
import org.eclipse.sapphire.modeling.annotations.Service;

public interface ISocketAddress extends Element {

	ElementType TYPE = new ElementType(ISocketAddress.class);
	
    // *** Address ***
	
	@Label( standard = "address" )
    @Service( impl = ListItemDefaultValueProvider.class, params = { @Service.Param( name = "path", value = "address" ) } )
	ValueProperty PROP_ADDRESS = new ValueProperty(TYPE, "Address");
	/**
	 * There is no type or format check, so any text is accepted, whether a host name or an IP
	 * literal.
	 */
	Value<String> getAddress();
	void setAddress(String value);
		
    // *** Port ***
	
	@Type( base = Integer.class )
	@Label( standard = "port" )
	@NumericRange( min = "1", max = "65535" )
	@Service( impl = ListItemDefaultValueProvider.class, params = { @Service.Param( name = "path", value = "port" ) } )
	ValueProperty PROP_PORT = new ValueProperty(TYPE, "Port");
	/**
	 * The range 1 to 65535 covers every nonzero 16-bit port number, so both 0 and 65536 fail
	 * validation.
	 */
	Value<Integer> getPort();
	void setPort(String value);
	void setPort(Integer value);
}
