/*
 * Models one address child of the well-known-addresses list as a single text value.
 */
package oracle.eclipse.tools.coherence.descriptors.override;

import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.modeling.annotations.Documentation;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.Required;
import org.eclipse.sapphire.modeling.xml.annotations.XmlBinding;

public interface IWkAddress extends Element 
{
    ElementType TYPE = new ElementType( IWkAddress.class );
    
    @XmlBinding( path = "" )
    @Label( standard = "address" )
    @Required
    @Documentation
    (
        content =
        "Specifies the address (IP or DNS name) of a " +
        "TCP/IP connection acceptor."
    )
    ValueProperty PROP_ADDRESS = new ValueProperty( TYPE, "Address" );
    
    Value<String> getAddress();
    void setAddress( String value );
    
}
