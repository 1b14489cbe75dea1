package oracle.adfdt.debug.scope;

import java.util.Collections;
import java.util.List;

import oracle.adfdt.debug.common.ElementFactory;
import oracle.eclipse.tools.adf.debugger.ui.views.data.DebuggerEvaluatorUtils;
import oracle.ide.Context;
import oracle.ide.model.Element;
import oracle.ide.runner.DebuggeeData;
import oracle.ide.runner.DebuggerEvaluator;

/**
 * A factory for ScopeElements.
 */
public class ScopeElementFactory implements ElementFactory
{
  /**
   * Creates a factory to create ScopeElements with the given short label
   * and structure information.
   *
   * @param shortLabel The short label for elements of this type
   * @param structure A boolean value indicating whether or not the data this
   * element stores is structure
   */
  public ScopeElementFactory(String shortLabel, boolean structure)
  {
    // The same label and structure flag are applied to every element this factory creates.
    mShortLabel = shortLabel;
    mStructure  = structure;
  }

  /**
   * @param evaluator The DebuggerEvaluator this factory uses to create the new ScopeElement
   * @param scopeAsDebuggeeData The scope (expressed as a DebuggeeData object)
   * that the ScopeElement the factory creates will represent
   * @return A list containing one element that represents the given scope.
   */
  public List<Element> createElements(Context context, DebuggerEvaluator evaluator, DebuggeeData scopeAsDebuggeeData)
  {
    // The size is evaluated in the debuggee on each call, so the label reflects the scope when the
    // element is created.
    int scopeSize = DebuggerEvaluatorUtils.evaluateCollectionSize(evaluator, scopeAsDebuggeeData);

    Element scopeElement = new ScopeElement(mShortLabel, scopeAsDebuggeeData, scopeSize, mStructure);

    // Always exactly one element per scope, in an immutable list.
    return Collections.singletonList(scopeElement);
  }

  private String mShortLabel;
  private boolean mStructure;
}
