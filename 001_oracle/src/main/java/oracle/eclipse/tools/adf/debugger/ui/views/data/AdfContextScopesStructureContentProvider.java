/*
 * A singleton structure provider that expands a scopes element into its child scope elements by
 * calling AdfContextScopesUtils with true. Any other parent has no children. The data-side
 * provider calls the same helper with false.
 */
package oracle.eclipse.tools.adf.debugger.ui.views.data;

import java.util.Collections;
import java.util.List;

import oracle.adf.share.dt.debug.AdfContextScopesUtils;
import oracle.adfdt.debug.scope.ScopesElement;
import oracle.ide.Context;
import oracle.ide.model.Element;
import oracle.ide.runner.DebuggerEvaluator;

/**
 * Generates the scope structure elements.
 */
class AdfContextScopesStructureContentProvider extends DefaultStructureContentProvider 
{
  /**
   * The only instance, because the constructor below is private.
   */
  static AdfContextScopesStructureContentProvider INSTANCE = new AdfContextScopesStructureContentProvider();
  
  private AdfContextScopesStructureContentProvider()
  {
  }
  
  public List<Element> getChildren(Element parentElement, Context context, DebuggerEvaluator evaluator) 
  {
    return (parentElement instanceof ScopesElement) ? AdfContextScopesUtils.getScopeElements(evaluator, true) :
     Collections.<Element>emptyList();
  }
}
