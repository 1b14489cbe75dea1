/*
 * Models a task flow reference given by an EL expression and stored as the element's own text.
 */
package oracle.eclipse.tools.adf.controller.model;

import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.xml.annotations.XmlBinding;

/**
 *  Dynamic task flow call activity EL expression
 *
 */
public interface IDynamicTaskFlowReference extends ITaskFlowReference
{
    ElementType TYPE = new ElementType( IDynamicTaskFlowReference.class );

    /**
     * The empty path binds the value to the text of the element this type is mapped to, not to a
     * child element.
     */
    @Label(standard="dynamic task flow reference")
    @XmlBinding(path="")
    ValueProperty PROP_EXPRESSION = new ValueProperty( TYPE, "Expression" );

    Value<String> getExpression();
    
    void setExpression( String expression );
}
