package oracle.eclipse.tools.adf.debugger.ui.views.data;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import oracle.adfdt.debug.scope.ScopeElement;
import oracle.ide.runner.DebuggeeData;
import oracle.ide.runner.DebuggerEvaluator;

import org.eclipse.debug.core.model.IVariable;

/**
 * The entries of a scope (a map of the debuggee), one variable per entry named after its key, in
 * key order. The entries are read from the debuggee when the viewer first asks for them.
 */
public class MapDataStackFrameHolder extends StackFrameHolder {

  private final ScopeElement scope;

  public MapDataStackFrameHolder(ScopeElement scope) {
    this.scope = scope;
  }

  @Override
  protected IVariable[] computeVariables() {
    DebuggerEvaluator evaluator = DebuggerEvaluatorUtils.getDebuggerEvaluator();
    DebuggeeData map = scope.asDebuggeeData();
    Map<String, DebuggeeData> entries = new TreeMap<String, DebuggeeData>();
    if (evaluator != null && map != null && !DebuggerEvaluatorUtils.evaluateIsNull(map)) {
      for (Map.Entry<DebuggeeData, DebuggeeData> entry : DebuggerEvaluatorUtils.evaluateMap(evaluator, map).entrySet()) {
        String key = DebuggerEvaluatorUtils.evaluateString(entry.getKey());
        entries.put(key != null ? key : String.valueOf(entry.getKey().getLongLabel()), entry.getValue());
      }
    }
    List<IVariable> variables = new ArrayList<IVariable>(entries.size());
    for (Map.Entry<String, DebuggeeData> entry : entries.entrySet()) {
      variables.add(toVariable(entry.getKey(), entry.getValue()));
    }
    return toArray(variables);
  }
}
