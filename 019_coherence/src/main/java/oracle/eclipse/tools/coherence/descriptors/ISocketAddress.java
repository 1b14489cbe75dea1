/*
 * Models one TCP/IP endpoint as two required values read from the address and port child elements.
 * Port is typed as Integer and limited to the range 1 through 65535, so a value such as 0 or 70000
 * is reported as out of range.
 */
package oracle.eclipse.tools.coherence.descriptors;

import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.Type;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.modeling.annotations.Documentation;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.NumericRange;
import org.eclipse.sapphire.modeling.annotations.Required;
import org.eclipse.sapphire.modeling.xml.annotations.XmlBinding;

/**
 * provides the socket information of a TCP/IP connection acceptor.
 */
public interface ISocketAddress extends Element 
{
	ElementType TYPE = new ElementType(ISocketAddress.class);
	
    @XmlBinding( path = "address" )
    @Label ( standard = "address")
    @Required
    @Documentation( content = "Specifies the address (IP or DNS name) of a TCP/IP connection acceptor." )
    ValueProperty PROP_ADDRESS = new ValueProperty(TYPE, "Address");
    
    Value<String> getAddress();
    void setAddress( String newValue );

	/**
	 * Both address and port are Required, so a missing child element is reported as a validation
	 * problem.
	 */
	@Type( base = Integer.class )
    @XmlBinding( path = "port" )
    @Label ( standard = "port")
    @Required
    @NumericRange( min = "1", max = "65535" )
    @Documentation( content = "Specifies the port of a TCP/IP connection acceptor." )
    ValueProperty PROP_PORT = new ValueProperty(TYPE, "Port");

    Value<Integer> getPort();
    /**
     * The String overload accepts text that is interpreted as an Integer when read, so the range
     * check applies to text set this way too.
     */
    void setPort( String newValue );   
    void setPort( Integer newValue );
    
}
