/*
 * Models a work manager's reference to a maximum threads constraint by name, held as the element's
 * own text.
 */
package oracle.eclipse.tools.weblogic.descriptors;

import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.Required;
import org.eclipse.sapphire.modeling.xml.annotations.XmlBinding;

/**
 * A work manager's reference to a maximum threads constraint. (max-threads-constraint-name)
 */
public interface IMaximumThreadsConstraintReference

    extends ISchedulingGuideline

{
    ElementType TYPE = new ElementType( IMaximumThreadsConstraintReference.class );

    // *** Name ***

    @Label( standard = "name" )
    @XmlBinding( path = "." )
    @Required

    ValueProperty PROP_NAME = new ValueProperty( TYPE, ISchedulingGuideline.PROP_NAME ); //$NON-NLS-1$

    /**
     * The name builds on ISchedulingGuideline.PROP_NAME and binds to ".": for an element holding
     * m1 this returns m1, and an empty element fails Required.
     */
    Value<String> getName();
    void setName( String value );
}
