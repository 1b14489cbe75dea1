/*
 * Sapphire element for an authorized host range whose two ends are the from-address and to-address
 * child elements. The same validation service is attached to each end separately, so nothing in
 * this type checks that the from address comes before the to address.
 */
package oracle.eclipse.tools.coherence.descriptors.override;

import oracle.eclipse.tools.coherence.descriptors.internal.IPAddressValidationService;

import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.Service;
import org.eclipse.sapphire.modeling.xml.annotations.XmlBinding;

/**
 * One host-range entry of authorized-hosts: the first and last IP address of the range, each
 * validated on its own.
 */
@Label( standard = "host range" )
public interface IHostRange extends Element
{
    ElementType TYPE = new ElementType( IHostRange.class );

    /**
     * Reads and writes the text of the from-address child of this element.
     */
    @Label( standard = "from address" )
    @XmlBinding( path = "from-address" )
    @Service( impl = IPAddressValidationService.class )
    ValueProperty PROP_FROM_ADDRESS = new ValueProperty( TYPE, "FromAddress" );

    Value<String> getFromAddress();
    void setFromAddress( String value );

    /**
     * Reads and writes the text of the to-address child, validated the same way as the from
     * address.
     */
    @Label( standard = "to address" )
    @XmlBinding( path = "to-address" )
    @Service( impl = IPAddressValidationService.class )
    ValueProperty PROP_TO_ADDRESS = new ValueProperty( TYPE, "ToAddress" );

    Value<String> getToAddress();
    void setToAddress( String value );
}
