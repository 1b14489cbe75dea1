/*
 * Builds the top level of the structure tree. Under the structure root, it evaluates
 * ADFContext.getCurrent() in the debuggee, and when a value comes back, it returns that value
 * wrapped as the single AdfContextElement. A null result or any other parent gives an empty list,
 * so nothing appears beneath the root.
 */
package oracle.eclipse.tools.adf.debugger.ui.views.data;

import java.util.Collections;
import java.util.List;

import oracle.adf.share.dt.debug.AdfContextElement;
import oracle.adf.share.dt.debug.StructureRootElement;
import oracle.ide.Context;
import oracle.ide.model.Element;
import oracle.ide.runner.DebuggeeData;
import oracle.ide.runner.DebuggerEvaluator;

/**
 * Generate highest-level elements (AdfContextElement)
 */
class AdfContextStructureContentProvider extends DefaultStructureContentProvider {
  static AdfContextStructureContentProvider INSTANCE = new AdfContextStructureContentProvider();

  private AdfContextStructureContentProvider() {
  }

  public List<Element> getChildren(Element parentElement, Context context, DebuggerEvaluator evaluator) {

    if (parentElement instanceof StructureRootElement) 
    {
      // The null second argument evaluates the static call with no receiver object, unlike the
      // member expressions the data providers use.
      DebuggeeData adfContextAsDebuggeeData = evaluator.evaluate(GET_CURRENT, null);
      
      // A null result, for example when the evaluator cannot produce a value, leads to the empty
      // list below instead of an element.
      if (adfContextAsDebuggeeData != null)
      {
        AdfContextElement adfContextElement = new AdfContextElement(adfContextAsDebuggeeData);
        return Collections.singletonList(adfContextElement);
      }

    }

    return Collections.emptyList();
  }

  /**
   * Public, so other classes can evaluate the same expression.
   */
  public static final String GET_CURRENT = "oracle.adf.share.ADFContext.getCurrent()";
}
