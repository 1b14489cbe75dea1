/*
 * Models the parent-outcome child of a parent action, holding one string that is the element's own
 * text rather than a nested child.
 */
package oracle.eclipse.tools.adf.controller.model;

import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.modeling.annotations.Documentation;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.xml.annotations.XmlBinding;

/**
 * <p>
 *    <code>parent-outcome</code> element
 * </p>
 */
public interface IParentOutcome extends IParentActionOutcome
{
    ElementType TYPE = new ElementType( IParentOutcome.class );
    
    // *** Parent Outcome ***

    @XmlBinding( path = "" )
    @Label(standard = "parent outcome")
    @Documentation(content = "Parent action allows an ADF bounded task flow to generate outcomes that can be passed to its parent.[pbr/][b]Parent Outcome[/b][pbr/]Enter a literal value or write an EL expression that returns an outcome so that the parent action activity navigates to the parent view activity.[pbr/][b]Root Outcome[/b][pbr/]Enter a literal value or write an EL expression that returns an outcome so that the parent action activity navigates to the root page of the application. Note that Parent Outcome and Root Outcome are mutually exclusive.")
    
    ValueProperty PROP_PARENT_OUTCOME = new ValueProperty( TYPE, "ParentOutcome" );

    /**
     * The empty binding path stores the value as the text of the parent-outcome element itself, so
     * setting "done" yields <parent-outcome>done</parent-outcome>. This property is separate from
     * the parent action's property of the same name, since each belongs to a different element
     * type.
     */
    Value<String> getParentOutcome();
    void setParentOutcome( String value );
}
