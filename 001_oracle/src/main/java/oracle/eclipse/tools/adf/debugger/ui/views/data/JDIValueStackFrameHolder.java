package oracle.eclipse.tools.adf.debugger.ui.views.data;

import org.eclipse.debug.core.model.IVariable;
import org.eclipse.jdt.debug.core.IJavaValue;

/**
 * One value of the debuggee, such as the result of an evaluated EL expression, as a variable named
 * after what gave it.
 */
public class JDIValueStackFrameHolder extends StackFrameHolder {

  private final String name;

  private final IJavaValue value;

  public JDIValueStackFrameHolder(String name, IJavaValue value) {
    this.name = name;
    this.value = value;
  }

  @Override
  protected IVariable[] computeVariables() {
    return new IVariable[] { new JDIPlaceholderVariable(name, value) };
  }
}
