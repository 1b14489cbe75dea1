/*
 * Specializes the generic expression element as the save point restore finalizer, keeping its
 * expression property but giving it its own label and documentation.
 */
package oracle.eclipse.tools.adf.controller.model;

import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.modeling.annotations.Documentation;
import org.eclipse.sapphire.modeling.annotations.Label;

public interface ISavePointFinalizer extends IExpression
{
    public ElementType TYPE = new ElementType( ISavePointFinalizer.class );
    
    /**
     * Derived from the inherited property, so its XML binding and accessors come from IExpression.
     */
    @Label ( standard = "save point restore finalizer" )
    @Documentation ( 
        content = 
            "Specifies a Java method to initialize this task flow's state upon being restored from a save point." 
    )
    ValueProperty PROP_EXPRESSION = new ValueProperty( TYPE, IExpression.PROP_EXPRESSION );
}
