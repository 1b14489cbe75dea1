/*
 * A timeout survivor quorum entry that pairs an optional role name, read from the role attribute,
 * with a non-negative Integer held as the element's own text.
 */
package oracle.eclipse.tools.coherence.descriptors.override;

import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.Type;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.NumericRange;
import org.eclipse.sapphire.modeling.xml.annotations.XmlBinding;

public interface ITimeoutSurvivorQuorum extends Element {

    ElementType TYPE = new ElementType( ITimeoutSurvivorQuorum.class );

    // *** Role ***

    @Label( standard = "role" )
    @XmlBinding( path = "@role" )
    ValueProperty PROP_ROLE = new ValueProperty( TYPE, "Role" );

    /**
     * Role has no Required marker, so an entry may leave it out.
     */
    Value<String> getRole();

    void setRole( String value );

    // *** Timeout ***

    @Type( base = Integer.class )
    @Label( standard = "timeout survivor quorum" )
    @XmlBinding( path = "" )
    @NumericRange( min = "0" )
    ValueProperty PROP_TIMEOUT = new ValueProperty( TYPE, "Timeout" );

    /**
     * The empty binding path reads the number from the element's own text rather than from a child
     * element or attribute. Values below 0 fail the range check.
     */
    Value<Integer> getTimeout();

    void setTimeout( String value );

    void setTimeout( Integer value );

}
