/*
 * Describes a local socket address: host, port and port auto-adjust flag. Each value is read from
 * and written to a nested local-address element inside this element's own XML node, not directly
 * under the node. ILocalAddress holds the same three properties bound without that prefix.
 */
package oracle.eclipse.tools.coherence.descriptors;

import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.Type;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.modeling.annotations.DefaultValue;
import org.eclipse.sapphire.modeling.annotations.Documentation;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.NumericRange;
import org.eclipse.sapphire.modeling.annotations.Required;
import org.eclipse.sapphire.modeling.xml.annotations.XmlBinding;

@Label( standard = "local address" )
public interface IAddressProviderLocalAddress extends IModelElementBase
{
    /**
     * Sapphire model type that the property constants below are registered on.
     */
    ElementType TYPE = new ElementType( IAddressProviderLocalAddress.class );
    
    // *** Address ***

    @XmlBinding( path = "local-address/address" )
    @Label( standard = "address" )
    @Documentation( content = "Specifies the local address that a TCP/IP socket will be bound to." )
    ValueProperty PROP_ADDRESS = new ValueProperty( TYPE, "Address" );

    Value<String> getAddress();
    void setAddress( String value );
    
    // *** Port ***
    
    @Type( base = Integer.class )
    @XmlBinding( path = "local-address/port" )
    @Label( standard = "port" )
    @Required
    @NumericRange( min = "1", max = "65535" )
    @Documentation( content = "Specifies the port that a TCP/IP socket will be bound to." )  
    ValueProperty PROP_PORT = new ValueProperty( TYPE, "Port" );

    /**
     * Port is required and checked against 1 to 65535. For example, 0 or 70000 fails the range
     * check.
     */
    Value<Integer> getPort();
    void setPort( String value );
    void setPort( Integer value );
    
    // *** PortAutoAdjust ***
    
    @Type( base = Boolean.class )
    @Label( standard = "port auto adjust" )
    @DefaultValue( text = "false" )
    @XmlBinding( path = "local-address/port-auto-adjust" )
    ValueProperty PROP_PORT_AUTO_ADJUST = new ValueProperty( TYPE, "PortAutoAdjust" );

    Value<Boolean> getPortAutoAdjust();
    void setPortAutoAdjust( String value );
    void setPortAutoAdjust( Boolean value );
}
