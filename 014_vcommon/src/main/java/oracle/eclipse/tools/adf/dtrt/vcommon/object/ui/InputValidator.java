/*
 * Checks text typed into a JFace input dialog by converting it, loading it into a set or add
 * command and asking the command's stack whether that command could execute. Each check overwrites
 * the command's value or element, so the command holds the last text checked.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.object.ui;

import oracle.eclipse.tools.adf.dtrt.context.command.IAddCommand;
import oracle.eclipse.tools.adf.dtrt.context.command.IObjectPropertyCommand;
import oracle.eclipse.tools.adf.dtrt.context.command.ISetCommand;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.IDisposable;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.IObjectProperty;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.ObjectPropertyUtil;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.dialogs.IInputValidator;

/**
 * Validates input by checking whether the property command could execute with the new value.
 */
public class InputValidator implements IInputValidator, IDisposable {
  private IObjectPropertyCommand command;
  private String currentValue;

  public InputValidator(ISetCommand command, String currentValue) {
    assert command != null;
    this.command = command;
    this.currentValue = currentValue;
  }

  /**
   * An add command has no prior value, so empty text counts as unchanged.
   */
  public InputValidator(IAddCommand command) {
    assert command != null;
    this.command = command;
    this.currentValue = "";
  }

  public String getCurrentValue() {
    return currentValue;
  }

  @Override
  public void dispose() {
    command = null;
  }

  public String isValid(String newText) {
    // Unchanged text returns a non-null empty message, which the JFace input validator contract
    // treats as not valid, though no error text is shown.
    if (getCurrentValue() != null && getCurrentValue().equals(newText)) {
      return "";
    }
    // The text is converted to the property's value type before the command sees it.
    Object value = ObjectPropertyUtil.toValue(this.command.getCommandStack(), this.command.getObject(), (IObjectProperty)this.command.getProperty(), newText);
    if (command instanceof ISetCommand) {
      ((ISetCommand)this.command).setValue(value);
    } else {
      ((IAddCommand)this.command).setElement(value);
    }
    IStatus status = this.command.getCommandStack().setExecuteCommand(this.command).canExecute();
    // Null means valid; otherwise the innermost status message explains why the command cannot
    // run.
    return DTRTUtil.canPerformOperation(status) ? null : DTRTUtil.getLeafStatus(status).getMessage();
  }
}
