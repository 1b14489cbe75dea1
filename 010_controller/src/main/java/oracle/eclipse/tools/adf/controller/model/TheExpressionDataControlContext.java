/*
 * Declares the expression variant of a data control context, adding one string property whose XML
 * mapping is handled by DCCExpressionBinding instead of a path-based binding.
 */
package oracle.eclipse.tools.adf.controller.model;

import oracle.eclipse.tools.adf.controller.model.internal.DCCExpressionBinding;

import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.xml.annotations.CustomXmlValueBinding;

@Label(standard="expression")
public interface TheExpressionDataControlContext extends IDataControlContext {
  ElementType TYPE = new ElementType( TheExpressionDataControlContext.class );
  
  
  // *** Expression ***

  
  /**
   * Property Expression.
   */
  
  @Label(standard="expression")
  @CustomXmlValueBinding( impl = DCCExpressionBinding.class )
  ValueProperty PROP_EXPRESSION = new ValueProperty( TYPE, "Expression" );

  /**
   * Returns the expression text as read through the custom binding; the setter writes through the
   * same binding.
   */
  Value<String> getExpression();
  void setExpression( final String value );
}
