/*
 * Reads a binding container's identity from the suspended debuggee by reading its fields directly:
 * the container's name and full name, and its definition's full name. When the definition's field
 * gives null, it evaluates getFullName() on the definition inside the debuggee instead. The three
 * strings go into a new BindingContainerDescriptor.
 */
package oracle.adfdt.model.debug.util;

import oracle.eclipse.tools.adf.debugger.ui.views.data.DebuggerEvaluatorUtils;
import oracle.ide.runner.DebuggeeData;
import oracle.ide.runner.DebuggerEvaluator;

public final class AdfmDebugEvaulator {
  /**
   * These are names of fields on the debuggee objects; FULL_NAME_FIELD is read from both the
   * container and its definition.
   */
  private static final String NAME_FIELD = "mName";
  private static final String FULL_NAME_FIELD = "mFullName";
  private static final String BC_DEF_FIELD = "mBindingContainerDef";

  @SuppressWarnings("deprecation")
  public static BindingContainerDescriptor getBindingContainerDescriptor(DebuggeeData bindingContainer,
      DebuggerEvaluator evaluator) {
    String name = DebuggerEvaluatorUtils.evaluateString(bindingContainer.getField(NAME_FIELD));
    String fullName = DebuggerEvaluatorUtils.evaluateString(bindingContainer.getField(FULL_NAME_FIELD));
    DebuggeeData bcDef = bindingContainer.getField(BC_DEF_FIELD);
    String bcDefFullName = null;
    // With no definition object, bcDefFullName stays null and no evaluation is sent to the
    // debuggee.
    if (bcDef != null) {
      bcDefFullName = DebuggerEvaluatorUtils.evaluateString(bcDef.getField(FULL_NAME_FIELD));
      if (bcDefFullName == null) {
        // fall back to calling the definition's getter in the debuggee
        DebuggeeData defName = evaluator.evaluate("getFullName()", bcDef);
        bcDefFullName = DebuggerEvaluatorUtils.evaluateString(defName);
      }
    }
    return new BindingContainerDescriptor(name, fullName, bcDefFullName);
  }
}
