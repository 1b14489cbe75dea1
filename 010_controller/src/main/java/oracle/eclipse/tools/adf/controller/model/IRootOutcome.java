package oracle.eclipse.tools.adf.controller.model;

import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.xml.annotations.XmlBinding;

/*******************************************************************************
 * <p>
 * The root outcome outcome specified for a parent activity and exported by a calling ADF bounded task 
 * flow. 
 * </p>
 * 
 *
 ******************************************************************************/
public interface IRootOutcome extends IParentActionOutcome
{
    /**
     * This TYPE hides the one inherited through IParentActionOutcome, so the property below
     * belongs to this element type.
     */
    public ElementType TYPE = new ElementType( IRootOutcome.class );

    /**
     * The empty path binds the value to the element's own text content rather than to a child
     * element.
     */
    @XmlBinding ( path = "" )
    @Label ( standard = "root outcome" )
    ValueProperty PROP_ROOT_OUTCOME = new ValueProperty( TYPE, "RootOutcome" );

    Value< String > getRootOutcome();
    void setRootOutcome( String value );
}
