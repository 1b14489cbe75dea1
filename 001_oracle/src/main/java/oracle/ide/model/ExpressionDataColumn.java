/*
 * Debugger data column titled "Expression" that shows a property's source expression, and an empty
 * cell for any other element.
 */
package oracle.ide.model;

import oracle.adf.share.dt.debug.DefaultDataColumn;
import oracle.ide.Context;
import oracle.ide.runner.DebuggerEvaluator;

public class ExpressionDataColumn extends DefaultDataColumn {

  public String getName() {
    return "Expression";
  }


  public Object getValue(Element dataElement, Context context, DebuggerEvaluator evaluator) {
    if (dataElement instanceof Property) {
      Property property = (Property) dataElement;
      String expr = property.getExpression();
      // A missing expression and the literal text "null" both become "", so such cells stay blank.
      return expr == null || "null".equals(expr) ? "" : expr;
    } else {
      return "";
    }
  }
}
