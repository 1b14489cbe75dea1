/*
 * Refines the inherited expression property for a task flow initializer. It keeps the storage of
 * IExpression's expression but adds its own label and help text, plus an enablement rule. The
 * property is editable only when root().TaskFlowType is Bounded, BoundedMobile or Template.
 */
package oracle.eclipse.tools.adf.controller.model;

import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.modeling.annotations.Documentation;
import org.eclipse.sapphire.modeling.annotations.Enablement;
import org.eclipse.sapphire.modeling.annotations.Label;

public interface IInitializer extends IExpression {

    ElementType TYPE = new ElementType( IInitializer.class );
    
    // *** Expression ***

    @Label( standard = "initializer" )
    @Enablement( expr = "${root().TaskFlowType == 'Bounded' || root().TaskFlowType == 'BoundedMobile' ||root().TaskFlowType == 'Template'}" )
    @Documentation( content = "Specifies a Java method to call to initialize a task flow" )

    ValueProperty PROP_EXPRESSION = new ValueProperty( TYPE, IExpression.PROP_EXPRESSION );
    

}
