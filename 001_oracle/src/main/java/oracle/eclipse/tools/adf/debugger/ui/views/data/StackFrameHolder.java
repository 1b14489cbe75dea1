package oracle.eclipse.tools.adf.debugger.ui.views.data;

import java.util.List;

import oracle.eclipse.tools.adf.debugger.ui.AdfDebugUITools;
import oracle.ide.runner.DebuggeeData;

import org.eclipse.core.runtime.PlatformObject;
import org.eclipse.debug.core.DebugException;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.debug.core.model.IDebugTarget;
import org.eclipse.debug.core.model.IRegisterGroup;
import org.eclipse.debug.core.model.IStackFrame;
import org.eclipse.debug.core.model.IThread;
import org.eclipse.debug.core.model.IVariable;
import org.eclipse.jdt.debug.core.IJavaValue;
import org.eclipse.jdt.debug.core.JDIDebugModel;
import org.eclipse.jdt.internal.debug.core.model.JDIDebugTarget;
import org.eclipse.jdt.internal.debug.core.model.JDINullValue;
import org.eclipse.jdt.internal.debug.core.model.JDIStackFrame;

/**
 * A stack frame whose variables are ADF data of the suspended frame, so the data trees show them
 * as the Variables view shows a frame's variables. The frame's thread, target and launch are those
 * of the ADF frame selected when the holder was made; it cannot step, resume or terminate.
 */
@SuppressWarnings("restriction")
abstract class StackFrameHolder extends PlatformObject implements IStackFrame {

  private final JDIStackFrame frame = AdfDebugUITools.getAdfStackframe();

  private IVariable[] variables;

  /**
   * Computes the variables, once; called when the viewer first asks for them.
   */
  protected abstract IVariable[] computeVariables() throws DebugException;

  /**
   * The debuggee value behind the data, or null when it has none.
   */
  protected static IJavaValue toJavaValue(Object data) {
    return data instanceof JDIValueDebuggeeDataInfo ? ((JDIValueDebuggeeDataInfo) data).getJDIValue() : null;
  }

  /**
   * A variable named after the data's label with the data's value, or null for a value-less one.
   */
  protected final IVariable toVariable(String name, Object data) {
    IJavaValue value = toJavaValue(data);
    if (value == null) {
      value = new JDINullValue(frame != null ? (JDIDebugTarget) frame.getDebugTarget() : null);
    }
    if (name == null && data instanceof DebuggeeData) {
      name = ((DebuggeeData) data).getShortLabel();
    }
    return new JDIPlaceholderVariable(name, value);
  }

  protected static IVariable[] toArray(List<IVariable> variables) {
    return variables.toArray(new IVariable[variables.size()]);
  }

  public synchronized IVariable[] getVariables() throws DebugException {
    if (variables == null) {
      variables = computeVariables();
    }
    return variables;
  }

  public boolean hasVariables() throws DebugException {
    return getVariables().length > 0;
  }

  public IThread getThread() {
    return frame != null ? frame.getThread() : null;
  }

  public int getLineNumber() {
    return -1;
  }

  public int getCharStart() {
    return -1;
  }

  public int getCharEnd() {
    return -1;
  }

  public String getName() throws DebugException {
    return frame != null ? frame.getName() : ""; //$NON-NLS-1$
  }

  public IRegisterGroup[] getRegisterGroups() {
    return new IRegisterGroup[0];
  }

  public boolean hasRegisterGroups() {
    return false;
  }

  public String getModelIdentifier() {
    return JDIDebugModel.getPluginIdentifier();
  }

  public IDebugTarget getDebugTarget() {
    return frame != null ? frame.getDebugTarget() : null;
  }

  public ILaunch getLaunch() {
    return frame != null ? frame.getLaunch() : null;
  }

  public boolean canStepInto() {
    return false;
  }

  public boolean canStepOver() {
    return false;
  }

  public boolean canStepReturn() {
    return false;
  }

  public boolean isStepping() {
    return false;
  }

  public void stepInto() {
  }

  public void stepOver() {
  }

  public void stepReturn() {
  }

  public boolean canResume() {
    return false;
  }

  public boolean canSuspend() {
    return false;
  }

  public boolean isSuspended() {
    return true;
  }

  public void resume() {
  }

  public void suspend() {
  }

  public boolean canTerminate() {
    return false;
  }

  public boolean isTerminated() {
    return frame != null && frame.isTerminated();
  }

  public void terminate() {
  }
}
