/*
 * Models a minimum threads constraint as a scheduling guideline with one integer count in a count
 * child element.
 */
package oracle.eclipse.tools.weblogic.descriptors;

import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.Type;
import org.eclipse.sapphire.modeling.xml.annotations.XmlBinding;

/**
 * A minimum threads constraint. (min-threads-constraint)
 */
public interface IMinimumThreadsConstraint

    extends ISchedulingGuideline

{
    ElementType TYPE = new ElementType( IMinimumThreadsConstraint.class );

    // *** Count ***

    @Label( standard = "count" )
    @Type( base = Integer.class )
    @XmlBinding( path = "count" )

    ValueProperty PROP_COUNT = new ValueProperty( TYPE, "Count" ); //$NON-NLS-1$

    /**
     * setCount(String) takes the raw text and setCount(Integer) a number; the getter reads the
     * value back as an Integer.
     */
    Value<Integer> getCount();
    void setCount( String value );
    void setCount( Integer value );
}
