/*
 * Defines a list-entry element type whose single required string value is read and written through
 * the typed accessors below.
 */
package oracle.eclipse.tools.coherence.descriptors;

import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.Required;
import org.eclipse.sapphire.modeling.xml.annotations.XmlBinding;

/**
 * One address of an address list; the address is the element's own text.
 */
@Label( standard = "address" )
public interface IAddress extends Element
{
    ElementType TYPE = new ElementType( IAddress.class );

    /**
     * Required makes a missing address a validation error.
     */
    @Label( standard = "address" )
    @XmlBinding( path = "" )
    @Required
    ValueProperty PROP_ADDRESS = new ValueProperty( TYPE, "Address" );

    Value<String> getAddress();
    void setAddress( String value );
}
