package oracle.eclipse.tools.adf.debugger.ui;

import oracle.eclipse.tools.adf.debugger.AdfDebugModel;
import oracle.eclipse.tools.adf.debugger.ui.views.data.DebuggerEvaluatorUtils;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.debug.ui.DebugUITools;
import org.eclipse.jdt.debug.core.IJavaStackFrame;
import org.eclipse.jdt.debug.core.IJavaType;
import org.eclipse.jdt.internal.debug.core.model.JDIDebugTarget;
import org.eclipse.jdt.internal.debug.core.model.JDIStackFrame;

public class AdfDebugUITools {

  public static final String TASKFLOW_EDITOR_ID = "oracle.eclipse.tools.adf.controller.ui.editor.TaskFlowEditor";
  public static final String PAGEDEF_EDITOR_ID = "oracle.eclipse.tools.adf.view.ui.editors.PageDefinitionEditor";

  private static final String SYS_PROP_DEBUG = "oracle.eclipse.tools.adf.debugger.debug";

  /**
   * reset cached data
   */
  public static void reset() {
    // Clears both the model's cached state and the cached evaluator.
    AdfDebugModel.reset();
    DebuggerEvaluatorUtils.resetDebuggerEvaluator();
  }

  public static void setCurrentActivity(String currentActivity) {
    AdfDebugModel.setCurrentActivity(currentActivity);
  }

  /**
   * Get the {@link IJavaStackFrame} selected in the current debug context,
   * provided its debug target has the ADF libraries loaded.
   * @return the selected stack frame, or null if there is none or the
   * target is not ADF enabled
   */
  public static JDIStackFrame getAdfStackframe() {
    IAdaptable ctx = DebugUITools.getDebugContext();
    if (ctx != null) {
      // The cast assumes the Java stack frame adapter is the JDI implementation.
      JDIStackFrame stackFrame = (JDIStackFrame) ctx.getAdapter(IJavaStackFrame.class);
      if (stackFrame != null) {
        try {
          JDIDebugTarget jdiTarget = (JDIDebugTarget) stackFrame.getDebugTarget();
          // safeguard to ensure the jdi debug target is an adf libraries enabled
          // remote or local java application.
          IJavaType[] types = jdiTarget.getJavaTypes("oracle.adf.share.ADFContext");
          boolean enabled = types != null && types.length > 0;
          if (!enabled) {
            return null;
          }
          // return stack frame selected in the Debug Perspective/View
          return stackFrame;
        } catch (Exception e) {
          // Any failure is printed and the method falls through to return null.
          e.printStackTrace();
        }
      }
    }
    return null;
  }
  
  public static boolean isDebugMode() {
    // if system property set with value true then return true otherwise false
    boolean result = false;
    String sysprop = System.getProperty(SYS_PROP_DEBUG);
    if (sysprop != null) {
      // Only "true", ignoring case, enables debug mode; any other value, or no property, leaves it
      // off.
      result = Boolean.parseBoolean(sysprop);
    }
    return result;
  }
}
