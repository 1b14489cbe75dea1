/*
 * Generic command that applies a value to a target through before commands: subclasses do the work
 * in doDoExecute, and undo and redo are carried entirely by the before commands. Target and value
 * are set with chained setters that call checkExecuted first. If doDoExecute fails, the before
 * commands run so far are undone before the error propagates.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.command;

import java.util.List;

import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.MultiStatus;

public abstract class ApplyValueCommand<T> extends ContextCommandImpl {
  private Object target;
  private T value;

  public ApplyValueCommand(IOEPEExecutableContext context) {
    super(context);
  }

  @Override
  public void dispose() {
    target = null;
    value = null;
    super.dispose();
  }

  @Override
  public final String getLabel() {
    // A label from the first before command wins; getDefaultLabel is used only when it returns
    // null.
    String label = getFirstBeforeCommandLabel();

    return label == null ? getDefaultLabel() : label;
  }

  protected abstract String getDefaultLabel();

  @Override
  public final List<? extends IObject> getAffectedObjects() {
    // Combines the affected objects of the before and after commands, keeping only IObject
    // instances.
    return DTRTUtil.filter(IObject.class, getBeforeAndAfterCommandsAffectedObjects());
  }

  public ApplyValueCommand<T> setTarget(Object target) {
    // Returns this so calls can be chained, for example setTarget(t).setValue(v).
    checkExecuted();
    this.target = target;
    return this;
  }

  public final Object getTarget() {
    return target;
  }

  public ApplyValueCommand<T> setValue(T value) {
    checkExecuted();
    this.value = value;
    return this;
  }

  public final T getValue() {
    return value;
  }

  

  @Override
  public abstract ApplyValueCommand<T> clone();

  @Override
  protected final void doExecute(IProgressMonitor monitor) throws Exception {
      try {
          doDoExecute(monitor);
      }
      catch (Exception executionException) {
          // undo the before commands previously executed
          try {
              // Rolls back the before commands so a failed apply does not leave partial changes; a
              // null monitor is passed because this is a cleanup step.
              undoBeforeCommands(null);
          }
          catch (Exception undoException) {
              // ignored so that the execution exception is the one reported
          }
          // The original execution exception is rethrown, not any failure raised during rollback.
          throw executionException;
      }
  }

  protected abstract void doDoExecute(IProgressMonitor monitor) throws Exception;

    @Override
    protected final void assertUndo(MultiStatus multiStatus) throws Exception {
        // Undo is only possible when before commands exist, since doUndo itself does nothing.
        assertHasBeforeCommands();
    }

    @Override
    protected final void doUndo(IProgressMonitor monitor) throws Exception {
        // undoing all the before commands will cause this command to be undone as well
    }

    @Override
    protected final void doRedo(IProgressMonitor monitor) throws Exception {
        // redoing all the before commands will cause this command to be redone as well
    }
}
