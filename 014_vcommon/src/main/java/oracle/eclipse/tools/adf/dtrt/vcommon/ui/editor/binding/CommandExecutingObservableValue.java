package oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.binding;

import oracle.eclipse.tools.adf.dtrt.command.ICommand;
import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext;

import org.eclipse.core.databinding.observable.value.WritableValue;
import org.eclipse.core.runtime.NullProgressMonitor;

/**
 * Abstract implementation of an IObservableValue that also allows for a invoking a command when
 * assigning a value.
 * 
 */
public abstract class CommandExecutingObservableValue extends WritableValue {
  private boolean setHasBeenCalled = false;
  private final IOEPEExecutableContext context;

  public CommandExecutingObservableValue(final IOEPEExecutableContext context) {
    super();
    this.context = context;
  }

  @Override
  public void doSetValue(Object value) {
    // The new value is stored before the command is built, so createCommand() can read it through
    // getValue().
    super.doSetValue(value);
    setSetHasBeenCalled(true);
    // A null command means only the stored value changes and nothing is executed.
    final ICommand command = createCommand();
    if (command != null) {
      try {
        context.setExecuteCommand(command).execute(new NullProgressMonitor());
      } catch (Exception e) {
        // Checked failures from the command are rethrown unchecked, and the stored value is not
        // rolled back.
        throw new RuntimeException(e);
      }
    }
  }

  /**
   * Creates the command to be executed when the observable value is assigned a value.
   * 
   * @return the command, or null if nothing is to be executed
   */
  protected abstract ICommand createCommand();

  public IOEPEExecutableContext getContext() {
    return context;
  }

  private void setSetHasBeenCalled(boolean called) {
    setHasBeenCalled = true;
  }

  /**
   * Returns true if doSetValue() has been called, false otherwise.
   * 
   * @return whether a value has been set
   */
  public boolean isSetHasBeenCalled() {
    // Stays true once any value has been set; nothing resets it.
    return setHasBeenCalled;
  }
}
