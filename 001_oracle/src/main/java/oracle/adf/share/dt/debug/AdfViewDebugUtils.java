/*
 * Wraps calls into ADF view helper classes that run inside the debugged application. Every public
 * method first calls ensureUtilClassLoaded, which asks the debuggee to load nine helper classes by
 * name. Each method then builds a Java expression string naming a static DebuggerUtils method and
 * evaluates it with no receiver. Methods that return names walk the children of the resulting
 * debuggee value and turn them into a list of Java strings; the others hand the raw DebuggeeData
 * back to the caller.
 */
package oracle.adf.share.dt.debug;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.adf.debugger.ui.views.data.DebuggerEvaluatorUtils;
import oracle.ide.runner.DebuggeeData;
import oracle.ide.runner.DebuggerEvaluator;

public class AdfViewDebugUtils {
    /**
     * All nine expressions go to the evaluator in a single call and their results are discarded.
     * Every public method of this class runs this, so the loading request is repeated on each
     * call.
     */
    static public void ensureUtilClassLoaded(DebuggerEvaluator evaluator) {
        // Load the ADF debugger helper classes in the debuggee before they are used
        List<String> expressions = new ArrayList<String>();
        expressions.add(REGISTER_DEBUGUTIL0);
        expressions.add(REGISTER_DEBUGUTIL1);
        expressions.add(REGISTER_DEBUGUTIL2);
        expressions.add(REGISTER_DEBUGUTIL3);
        expressions.add(REGISTER_DEBUGUTIL4);
        expressions.add(REGISTER_DEBUGUTIL5);
        expressions.add(REGISTER_DEBUGUTIL6);
        expressions.add(REGISTER_DEBUGUTIL7);
        expressions.add(REGISTER_DEBUGUTIL8);
        evaluator.evaluate(expressions, null);

    }

    static public DebuggeeData evaluateExpression(DebuggerEvaluator evaluator,
                                                  ELEvaluationContext eeContext, String expression) {
        ensureUtilClassLoaded(evaluator);

        // A null context or a null client id yields the bare literal null; otherwise the id is
        // wrapped in double quotes. For client id r1 and expression " #{bindings.x} ", the
        // evaluated text is DebuggerUtils.evaluate("r1", "#{bindings.x}") with the package prefix
        // and the expression trimmed.
        String clientId = eeContext != null ? eeContext.getContextualClientId() : null;
        String evalClientId = clientId != null ? "\"" + clientId + "\"" : "null";
        String toCall =
            String.format("oracle.adfinternal.view.faces.debugger.DebuggerUtils.evaluate(%s, \"%s\")",
                          evalClientId, expression.trim());

        DebuggeeData results = evaluator.evaluate(toCall, null);
        return results;
    }

    static public List<String> getRootObjectNames(DebuggerEvaluator evaluator) {
        ensureUtilClassLoaded(evaluator);

        DebuggeeData results =
            evaluator.evaluate("oracle.adfinternal.view.faces.debugger.DebuggerUtils.getRootObjectNames()",
                               null);
        // A null result gives an immutable empty list, so callers must not add to it.
        if (results == null) {
            return Collections.emptyList();
        }

        ArrayList<String> ret = new ArrayList<String>();

        // Each child is read back as a string, and null or empty strings are dropped, so the list
        // can be shorter than the child count.
        for (DebuggeeData result : results.getChildren()) {
            String value = DebuggerEvaluatorUtils.evaluateString(result);
            if (value != null && !"".equals(value)) {
                ret.add(value);
            }
        }
        return ret;
    }

    static public List<String> peekIntoChildren(DebuggerEvaluator evaluator,
                                                ELEvaluationContext eeContext, String expression) {
        ensureUtilClassLoaded(evaluator);

        // This uses the same client id quoting as evaluateExpression, so a missing context passes
        // null to peekIntoChildren.
        String clientId = eeContext != null ? eeContext.getContextualClientId() : null;
        String evalClientId = clientId != null ? "\"" + clientId + "\"" : "null";
        String toCall =
            String.format("oracle.adfinternal.view.faces.debugger.DebuggerUtils.peekIntoChildren(%s, \"%s\")",
                          evalClientId, expression.trim());
        DebuggeeData results = evaluator.evaluate(toCall, null);
        // A null result gives an immutable empty list; otherwise the same string filtering as
        // getRootObjectNames applies.
        if (results == null) {
            return Collections.emptyList();
        }

        ArrayList<String> ret = new ArrayList<String>();
        for (DebuggeeData result : results.getChildren()) {
            String value = DebuggerEvaluatorUtils.evaluateString(result);
            if (value != null && !"".equals(value)) {
                ret.add(value);
            }
        }
        return ret;
    }

    static public DebuggeeData getViewRoot(DebuggerEvaluator evaluator) {
        ensureUtilClassLoaded(evaluator);

        // There is no null handling here: whatever the evaluator returns, null included, goes
        // straight to the caller.
        return evaluator.evaluate("oracle.adfinternal.view.faces.debugger.DebuggerUtils.getViewRoot()",
                                  null);
    }

    static public DebuggeeData getRegionList(DebuggerEvaluator evaluator) {
        ensureUtilClassLoaded(evaluator);

        return evaluator.evaluate("oracle.adfinternal.view.faces.debugger.DebuggerUtils.getRegions()",
                                  null);
    }

    /**
     * Each constant is a debuggee-side expression that loads one class through ClassUtils.forName.
     * The $ forms name nested classes of DebuggerUtils by their binary names, as forName requires.
     */
    private static final String REGISTER_DEBUGUTIL0 =
        "oracle.adf.share.common.ClassUtils.forName(\"oracle.adf.model.BindingContext\")";

    private static final String REGISTER_DEBUGUTIL1 =
        "oracle.adf.share.common.ClassUtils.forName(\"oracle.adfinternal.controller.debug.DebugFacadeImpl\")";

    private static final String REGISTER_DEBUGUTIL2 =
        "oracle.adf.share.common.ClassUtils.forName(\"oracle.adfinternal.view.faces.debugger.DebuggerUtils\")";

    private static final String REGISTER_DEBUGUTIL3 =
        "oracle.adf.share.common.ClassUtils.forName(\"oracle.adfinternal.view.faces.debugger.DebuggerUtils$RegionInfo\")";

    private static final String REGISTER_DEBUGUTIL4 =
        "oracle.adf.share.common.ClassUtils.forName(\"oracle.adfinternal.view.faces.debugger.DebuggerUtils$ComponentInfo\")";

    private static final String REGISTER_DEBUGUTIL5 =
        "oracle.adf.share.common.ClassUtils.forName(\"oracle.adfinternal.controller.debug.ViewPortContextDebugDetail\")";

    private static final String REGISTER_DEBUGUTIL6 =
        "oracle.adf.share.common.ClassUtils.forName(\"oracle.adfinternal.controller.debug.CurrentScopesDebugDetail\")";

    private static final String REGISTER_DEBUGUTIL7 =
        "oracle.adf.share.common.ClassUtils.forName(\"oracle.adfinternal.model.debug.DebuggeeUtils\")";

    private static final String REGISTER_DEBUGUTIL8 =
        "oracle.adf.share.common.ClassUtils.forName(\"oracle.adfinternal.model.debug.AdfDebugDetailContext\")";

}
