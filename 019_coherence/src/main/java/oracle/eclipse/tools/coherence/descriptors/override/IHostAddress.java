/*
 * Sapphire element for one authorized host given by address or name. The empty binding path maps
 * the property to the element's own text rather than to a child, and IPAddressValidationService
 * checks each value entered.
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
 * One host-address entry of authorized-hosts: an IP address or host name, the element's own text.
 */
@Label( standard = "host address" )
public interface IHostAddress extends Element
{
    /**
     * The element type, which the property declaration below refers to.
     */
    ElementType TYPE = new ElementType( IHostAddress.class );

    @Label( standard = "host address" )
    @XmlBinding( path = "" )
    @Service( impl = IPAddressValidationService.class )
    ValueProperty PROP_HOST_ADDRESS = new ValueProperty( TYPE, "HostAddress" );

    Value<String> getHostAddress();
    void setHostAddress( String value );
}
