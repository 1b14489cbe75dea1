/*
 * Models the parent action activity, which holds one required outcome child of one of two element
 * types, plus an optional outcome string. The child property is polymorphic: the XML element name
 * decides which interface Sapphire instantiates, and callers reach it through an element handle
 * rather than a value.
 */
package oracle.eclipse.tools.adf.controller.model;

import org.eclipse.sapphire.ElementHandle;
import org.eclipse.sapphire.ElementProperty;
import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.modeling.annotations.Documentation;
import org.eclipse.sapphire.modeling.annotations.Image;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.Required;
import org.eclipse.sapphire.modeling.annotations.Type;
import org.eclipse.sapphire.modeling.xml.annotations.XmlBinding;
import org.eclipse.sapphire.modeling.xml.annotations.XmlElementBinding;

/**
 * <p>
 *    <code>parent-action</code> element
 * </p>
 */
@Image( path = "oracle/eclipse/tools/adf/controller/model/parentaction-16.png" )
@Label(standard = "parent action")
@Documentation(content = "Use to allow an ADF bounded task flow to generate outcomes that it passes to its parent. ")

public interface IParentAction extends IActivity
{
    ElementType TYPE = new ElementType( IParentAction.class );
    
    // *** ParentOutcome ***
    
    @Type( base=IParentActionOutcome.class, possible={IParentOutcome.class,IRootOutcome.class} )
    @XmlElementBinding
    (
        mappings =
        {
            @XmlElementBinding.Mapping( element = "parent-outcome",  type = IParentOutcome.class ),
            @XmlElementBinding.Mapping( element = "root-outcome", type = IRootOutcome.class )
        }
    )
    @Required
    
    ElementProperty PROP_PARENT_OUTCOME = new ElementProperty( TYPE, "ParentOutcome" );

    /**
     * The handle holds at most one child, and the mapping chooses its type by element name: a
     * parent-outcome child becomes an IParentOutcome, a root-outcome child an IRootOutcome. Being
     * required, an action with neither child fails validation.
     */
    ElementHandle<IParentActionOutcome> getParentOutcome();

    // *** Outcome ***
    
    @XmlBinding( path = "outcome" )  
    @Label(standard = "outcome")
    @Documentation(content = "Enter a literal value that specifies an outcome for control flow within the ADF region after the parent action activity adds the value of Parent Outcome or Root Outcome to the appropriate queue. Specifying an outcome element is useful in cases where the parent view activity or root page does not navigate as a result of the Parent Outcome or Root Outcome sent by the parent action activity. In addition, the ADF region should not continue to display the same view. If you do not specify a value for outcome, the ADF region's viewId remains unchanged. ")
    
    ValueProperty PROP_OUTCOME = new ValueProperty( TYPE, "Outcome" );

    /**
     * Unlike the child element, this outcome is optional and carries no default, so an action
     * without an outcome element is still valid.
     */
    Value<String> getOutcome();
    void setOutcome( String value );
}
