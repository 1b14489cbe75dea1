/*
 * Supplies data-table rows for the scopes node. When a scopes element sits directly under a data
 * root, the rows are the scope elements returned by AdfContextScopesUtils with false as the flag.
 * That element also gets a value column and the common type column; other elements get neither and
 * no rows.
 */
package oracle.eclipse.tools.adf.debugger.ui.views.data;

import java.util.Collections;
import java.util.List;

import oracle.adf.share.dt.debug.AdfContextScopesUtils;
import oracle.adf.share.dt.debug.DataRootElement;
import oracle.adf.share.dt.debug.TypeColumn;
import oracle.adfdt.debug.scope.ScopesElement;
import oracle.ide.Context;
import oracle.ide.model.DataColumn;
import oracle.ide.model.Element;
import oracle.ide.runner.DebuggerEvaluator;

/**
 * Generates the scope data items.
 */
class AdfContextScopesDataContentProvider extends DefaultDataContentProvider {

  public List<Element> getChildren(Element structureElement, Element parentElement, Context context, DebuggerEvaluator evaluator) 
  {
    List<Element> children;
    if (structureElement instanceof ScopesElement && parentElement instanceof DataRootElement)
    {
      // The structure-side provider calls the same helper with true; this flag is what separates
      // the two lists.
      children = AdfContextScopesUtils.getScopeElements(evaluator, false);
    }
    else
      children =  Collections.emptyList();    

    return children;
  }

  public boolean includeValueColumn(Element structureElement, Context context, DebuggerEvaluator evaluator) 
  {
    return structureElement instanceof ScopesElement;
  }

  public List<DataColumn> getAdditionalColumns(Element structureElement, Context context,
                                               DebuggerEvaluator evaluator) 
  {
    return (structureElement instanceof ScopesElement) ? ADDITIONAL_COLUMNS : Collections.<DataColumn>emptyList();    
  }

  /**
   * Immutable one-element list shared by all calls, built from the common TypeColumn instance.
   */
  private static final List<DataColumn> ADDITIONAL_COLUMNS = 
    Collections.<DataColumn>singletonList(TypeColumn.getCommonInstance());
}
