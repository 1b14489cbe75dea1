/*
 * Provides the base for commands run on a command stack. Each of execute, undo and redo first runs
 * its matching can* check, which applies shared preconditions and then a subclass assert hook that
 * fills a MultiStatus, and throws CoreException when the resulting status rules the operation out.
 * lastOperation is recorded only after the work returns normally, and performingOperation is true
 * while the work runs. Child commands can be attached as before or after commands: undo unwinds
 * the after commands, then this command's own change, then the before commands, while redo replays
 * them in the opposite order. dispose releases the children and the stack, and the can* checks
 * then fail.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.command;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import oracle.eclipse.tools.adf.dtrt.command.CommandMessages;
import oracle.eclipse.tools.adf.dtrt.command.ICommand;
import oracle.eclipse.tools.adf.dtrt.command.ICommandStack;
import oracle.eclipse.tools.adf.dtrt.context.IOEPEContext;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.util.DTRTObjectUtil;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.util.ProgressMonitorUtil;

import org.eclipse.core.runtime.AssertionFailedException;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.osgi.util.NLS;

public abstract class CommandImpl implements ICommand
{

  /**
   * Set only by the constructor and cleared only by dispose, so null here is exactly what
   * isDisposed reports.
   */
  private ICommandStack commandStack;

  /**
   * Null until an execute completes, then the most recent completed operation; a do-step that
   * throws leaves it unchanged, and checkExecuted treats null as never run.
   */
  private ICommand.CommandOperation lastOperation;

  /**
   * Reset in a finally block, so it is false again even when the work throws.
   */
  private boolean performingOperation;

  /**
   * Created on the first add and dropped on dispose, so a non-null list always holds at least one
   * command; undone after this command's own undo and redone before its redo.
   */
  private List<ICommand> beforeCommands;

  /**
   * Same lifetime as beforeCommands; undone before this command's own undo and redone after its
   * redo.
   */
  private List<ICommand> afterCommands;

  protected CommandImpl(ICommandStack commandStack)
  {
    super();
    // A null stack is the disposed marker, so it cannot be accepted here.
    if (commandStack == null)
    {
      throw new IllegalArgumentException(Messages.commandStackCannotBeNull);
    }
    this.commandStack = commandStack;
  }

  @Override
  public void dispose()
  {
    // Dispose commands
    if (this.beforeCommands != null)
    {
      // Children are disposed first, and the list is then cleared and nulled so a second dispose
      // skips them.
      DTRTUtil.dispose(this.beforeCommands);
      this.beforeCommands.clear();
      this.beforeCommands = null;
    }
    if (this.afterCommands != null)
    {
      DTRTUtil.dispose(this.afterCommands);
      this.afterCommands.clear();
      this.afterCommands = null;
    }
    // Nulling the stack is what makes isDisposed return true from here on.
    this.commandStack = null;
    this.lastOperation = null;
  }

  @Override
  public final boolean isDisposed()
  {
    return this.commandStack == null ? true : false;
  }

  @Override
  public ICommandStack getCommandStack()
  {
    return this.commandStack;
  }

  @Override
  public final ICommand.CommandOperation getLastOperation()
  {
    return this.lastOperation;
  }

  /**
   * Locks setters and child adds once any operation has completed, by throwing
   * IllegalStateException whenever lastOperation is set.
   */
  public final void checkExecuted()
  {
    if (this.lastOperation != null)
    {
      throw new IllegalStateException(Messages.commandStackHadBeenExecuted);
    }
  }

  @Override
  public final IStatus canExecute()
  {
    // Any exception from the shared checks or the subclass hook is caught and turned into an error
    // status, so callers receive a status rather than an exception.
    CommandOperation operation = CommandOperation.EXECUTION;
    try
    {
      basicCanPerfomOperation(operation);
      MultiStatus result = createMultiStatus(operation);
      assertExecution(result);
      return handleMultistatus(result);
    }
    catch (Exception e)
    {
      return handleException(operation, e);
    }
  }

  @Override
  public final IStatus canUndo()
  {
    // Same flow as canExecute, using the undo hook.
    CommandOperation operation = CommandOperation.UNDO;
    try
    {
      basicCanPerfomOperation(operation);
      MultiStatus result = createMultiStatus(operation);
      assertUndo(result);
      return handleMultistatus(result);
    }
    catch (Exception e)
    {
      return handleException(operation, e);
    }
  }

  @Override
  public final IStatus canRedo()
  {
    // Same flow as canExecute, using the redo hook.
    CommandOperation operation = CommandOperation.REDO;
    try
    {
      basicCanPerfomOperation(operation);
      MultiStatus result = createMultiStatus(operation);
      assertRedo(result);
      return handleMultistatus(result);
    }
    catch (Exception e)
    {
      return handleException(operation, e);
    }
  }

  private MultiStatus createMultiStatus(CommandOperation operation)
  {
    // Starts at OK severity; non-OK children that the hooks add raise the severity of the whole
    // status.
    return new MultiStatus("oracle.eclipse.tools.adf.dtrt.vcommon", Status.OK,
      CommandMessages.getCanPerformOperationMessage(this, operation), null);
  }

  /**
   * Collapses the collected status: OK gives the shared OK_STATUS, a single child is returned on
   * its own, and two or more children return the multi status itself; for example, one added
   * warning yields just that warning.
   */
  protected final IStatus handleMultistatus(MultiStatus result)
  {
    if (result.isOK())
    {
      return Status.OK_STATUS;
    }
    // If has only one child, return that child
    IStatus[] children = result.getChildren();
    // A non-OK result with no children carries no problem to report, so it is treated as OK.
    if(children == null || children.length == 0)
    {
      return Status.OK_STATUS;
    }
    if (children.length == 1)
    {
      return children[0];
    }
    // Return a proper multi status
    return result;
  }

  private IStatus handleException(CommandOperation operation, Exception exception)
  {
    return DTRTUtil.createErrorStatus(CommandMessages.getCannotPerformOperationMessage(this, operation), exception);
  }

  /**
   * Assertion helper for the can* checks: the command must not be disposed, its stack must exist,
   * and a stack that is also an IOEPEContext must be undisposed and initialized.
   */
  protected final void basicCanPerfomOperation(CommandOperation operation)
  {
    DTRTUtil.assertTrue(!isDisposed(), Messages.commandIsDisposed);
    DTRTUtil.assertTrue((getCommandStack() != null), Messages.commandStackCannotBeNull);
    if (getCommandStack() instanceof IOEPEContext)
    {
      IOEPEContext context = (IOEPEContext)getCommandStack();
      DTRTUtil.assertTrue(!context.isDisposed(), Messages.contextCannotBeDisposed);
      DTRTUtil.assertTrue(context.isInitialized(), Messages.contextMustBeInitialized);
    }
    // The requested operation must match what nextOperation reports for this command; otherwise
    // the message names both the requested and the expected operation.
    CommandOperation nextOperation = ICommand.CommandOperation.nextOperation(this);
    DTRTUtil.assertTrue(nextOperation == operation,
      NLS.bind(Messages.invalidNextOperation, operation, nextOperation));
  }

  /**
   * Assertion helper for subclass hooks: the object must be accessible, have a URI and a non-empty
   * label, and be known to the stack when the stack is a context.
   */
  protected final void basicAssertObject(IObject object)
  {
    DTRTUtil.assertTrue(DTRTObjectUtil.isAccessible(object), Messages.objectNotAccessible);
    DTRTUtil.assertTrue((object.getURI() != null), Messages.objectWithoutURI);
    DTRTUtil.assertTrue((!DTRTUtil.isEmpty(DTRTUtil.getLabel(object))), Messages.objectWithoutLabel);
    if (getCommandStack() instanceof IOEPEContext)
    {
      IOEPEContext context = (IOEPEContext)getCommandStack();
      DTRTUtil.assertTrue((context.isKnown(object)), Messages.unknownObject);
    }
  }

  /**
   * Subclasses report problems by adding non-OK statuses to result or by throwing; canExecute
   * turns a thrown exception into an error status.
   */
  protected void assertExecution(MultiStatus result) throws Exception
  {
    // EMPTY
  }

  /**
   * Undo counterpart of assertExecution, called from canUndo.
   */
  protected void assertUndo(MultiStatus result) throws Exception
  {
    // EMPTY
  }

  /**
   * Redo counterpart of assertExecution, called from canRedo.
   */
  protected void assertRedo(MultiStatus result) throws Exception
  {
    // EMPTY
  }

  /**
   * Lets code reached from the do-steps tell that one of this command's operations is in progress.
   */
  public final boolean isPerformingOperation()
  {
    return this.performingOperation;
  }

  @Override
  public final void execute(IProgressMonitor progressMonitor) throws Exception
  {
    IStatus status = canExecute();
    // A rejected check throws CoreException carrying the status built by canExecute.
    if (!DTRTUtil.canPerformOperation(status))
    {
      throw new CoreException(status);
    }

    // A single unit of work, all of it handed to doExecute.
    ProgressMonitorUtil.beginTask(progressMonitor, NLS.bind(Messages.commandExecuting, getLabel()), 1);
    this.performingOperation = true;
    try
    {
      doExecute(ProgressMonitorUtil.submon(progressMonitor, 1));
    }
    finally
    {
      this.performingOperation = false;
    }
    ProgressMonitorUtil.done(progressMonitor);
    // Set only after doExecute returns normally, so a failed execute can be retried.
    this.lastOperation = CommandOperation.EXECUTION;
  }

  protected abstract void doExecute(IProgressMonitor progressMonitor) throws Exception;

  @Override
  public final void undo(IProgressMonitor progressMonitor) throws Exception
  {
    IStatus status = canUndo();
    if (!DTRTUtil.canPerformOperation(status))
    {
      throw new CoreException(status);
    }

    // Five units of work, one per step; the after commands are undone first and the before
    // commands last, the reverse of the order in which the changes were applied.
    ProgressMonitorUtil.beginTask(progressMonitor, NLS.bind(Messages.commandUndoing, getLabel()), 5);
    this.performingOperation = true;
    try
    {
      undoBegin(ProgressMonitorUtil.submon(progressMonitor, 1));
      undoAfterCommands(ProgressMonitorUtil.submon(progressMonitor, 1));
      doUndo(ProgressMonitorUtil.submon(progressMonitor, 1));
      undoBeforeCommands(ProgressMonitorUtil.submon(progressMonitor, 1));
      undoEnd(ProgressMonitorUtil.submon(progressMonitor, 1));
    }
    finally
    {
      this.performingOperation = false;
    }
    ProgressMonitorUtil.done(progressMonitor);
    this.lastOperation = CommandOperation.UNDO;
  }

  protected void undoBegin(IProgressMonitor submon) throws Exception
  {
    //EMPTY
  }

  protected abstract void doUndo(IProgressMonitor progressMonitor) throws Exception;

  protected void undoEnd(IProgressMonitor submon) throws Exception
  {
    // EMPTY
  }

  @Override
  public final void redo(IProgressMonitor progressMonitor) throws Exception
  {
    IStatus status = canRedo();
    if (!DTRTUtil.canPerformOperation(status))
    {
      throw new CoreException(status);
    }

    // Five units of work, one per step; the before commands are replayed first, then this
    // command's own change, then the after commands.
    ProgressMonitorUtil.beginTask(progressMonitor, NLS.bind(Messages.commandRedoing, getLabel()), 5);
    this.performingOperation = true;
    try
    {
      redoBegin(ProgressMonitorUtil.submon(progressMonitor, 1));
      redoBeforeCommands(ProgressMonitorUtil.submon(progressMonitor, 1));
      doRedo(ProgressMonitorUtil.submon(progressMonitor, 1));
      redoAfterCommands(ProgressMonitorUtil.submon(progressMonitor, 1));
      redoEnd(ProgressMonitorUtil.submon(progressMonitor, 1));
    }
    finally
    {
      this.performingOperation = false;
    }
    ProgressMonitorUtil.done(progressMonitor);
    this.lastOperation = CommandOperation.REDO;
  }

  protected void redoBegin(IProgressMonitor submon) throws Exception
  {
    // EMPTY
  }

  /**
   * Runs the execution again by default.
   */
  protected void doRedo(IProgressMonitor progressMonitor) throws Exception
  {
    // A subclass whose redo differs from a fresh execution overrides this method.
    doExecute(progressMonitor);
  }

  protected void redoEnd(IProgressMonitor submon) throws Exception
  {

    //EMPTY
  }

  /**
   * Usable only before this command has completed any operation, and only with a child that has
   * never run; the child is added only if its execute returns normally.
   */
  public final void addAndExecuteBeforeCommand(ICommand command, IProgressMonitor progressMonitor)
    throws Exception
  {
    checkCommand(command, null);
    command.execute(progressMonitor);
    if (this.beforeCommands == null)
    {
      this.beforeCommands = new LinkedList<>();
    }

    this.beforeCommands.add(command);
  }

  /**
   * Registers a child that has already run; its last operation must equal this command's. While
   * this command's first execute is still running its own last operation is null, so the child
   * must then be unexecuted as well.
   */
  protected final void addExecutedBeforeCommand(ICommand command)
  {
    checkCommand(command, this.getLastOperation());
    if (this.beforeCommands == null)
    {
      this.beforeCommands = new LinkedList<>();
    }

    this.beforeCommands.add(command);
  }

  public final void addAndExecuteAfterCommand(ICommand command, IProgressMonitor progressMonitor)
    throws Exception
  {
    // Same rules as addAndExecuteBeforeCommand, except that the child joins the after list.
    checkCommand(command, null);
    command.execute(progressMonitor);
    if (this.afterCommands == null)
    {
      this.afterCommands = new LinkedList<>();
    }

    this.afterCommands.add(command);
  }

  protected final void addExecutedAfterCommand(ICommand command)
  {
    // Same rules as addExecutedBeforeCommand, except that the child joins the after list.
    checkCommand(command, this.getLastOperation());
    if (this.afterCommands == null)
    {
      this.afterCommands = new LinkedList<>();
    }

    this.afterCommands.add(command);
  }

  /**
   * Passing a null expectedLastOperation additionally requires that this command has not yet
   * completed any operation.
   */
  private void checkCommand(ICommand command, final CommandOperation expectedLastOperation)
  {
    if (expectedLastOperation == null)
    {
      this.checkExecuted();
    }
    if (command == null)
    {
      throw new NullPointerException("command cannot be null");
    }
    if (command == this)
    {
      throw new IllegalArgumentException("command cannot be this command");
    }
    if (command.isDisposed())
    {
      throw new IllegalArgumentException("command cannot be diposed");
    }
    // Compares by identity; with a null expectedLastOperation the child must never have run.
    if (command.getLastOperation() != expectedLastOperation)
    {
      throw new IllegalArgumentException("the command's last operation is not " + expectedLastOperation);
    }
    if (!isCommandsStackExecutable(command.getCommandStack(), this.getCommandStack()))
    {
      throw new IllegalArgumentException("the command was not created by this command's stack");
    }
  }

  /**
   * Subclasses can widen which stacks are accepted; by default the child's stack must be the very
   * same stack as this command's.
   */
  protected boolean isCommandsStackExecutable(ICommandStack commandCommandStack, ICommandStack currentCommandStack)
  {
    return commandCommandStack == currentCommandStack ? true : false;
  }

  protected final boolean hasBeforeCommands()
  {
    return this.beforeCommands == null || this.beforeCommands.isEmpty() ? false : true;
  }

  protected final boolean hasAfterCommands()
  {
    return this.afterCommands == null || this.afterCommands.isEmpty() ? false : true;
  }

  /**
   * Unlike hasBeforeCommands, reports a missing or empty list through a failed assertion instead
   * of returning false.
   */
  protected final void assertHasBeforeCommands() throws AssertionFailedException
  {
    DTRTUtil.assertTrue(this.beforeCommands != null, Messages.assertHasCommands);
    DTRTUtil.assertTrue(!this.beforeCommands.isEmpty(), Messages.assertHasCommands);
  }

  protected final void assertHasAfterCommands() throws AssertionFailedException
  {
    DTRTUtil.assertTrue(this.afterCommands != null, Messages.assertHasCommands);
    DTRTUtil.assertTrue(!this.afterCommands.isEmpty(), Messages.assertHasCommands);
  }

  protected final String getFirstBeforeCommandLabel()
  {
    // Returns null when no child has been added; a non-null list always has an element at index 0.
    return this.beforeCommands == null ? null : this.beforeCommands.get(0).getLabel();
  }

  protected final String getFirstAfterCommandLabel()
  {
    return this.afterCommands == null ? null : this.afterCommands.get(0).getLabel();
  }

  /**
   * For subclass undo hooks that need to vet their children.
   */
  protected final IStatus canUndoBeforeCommands()
  {
    return canUndoCommands(this.beforeCommands);
  }

  protected final IStatus canUndoAfterCommands()
  {
    return canUndoCommands(this.afterCommands);
  }

  /**
   * Walks the list backwards, in the same order undoCommands uses. The first child status that
   * forbids undo is returned alone; other non-OK statuses are gathered and collapsed through
   * handleMultistatus. The parameter name is also used for the after list.
   */
  private IStatus canUndoCommands(List<ICommand> beforeCommands)
  {
    if (beforeCommands == null || beforeCommands.isEmpty())
    {
      return Status.OK_STATUS;
    }
    try
    {
      MultiStatus multiStatus = createMultiStatus(CommandOperation.UNDO);
      for (int i = beforeCommands.size() - 1; i >= 0; --i)
      {
        ICommand command = beforeCommands.get(i);
        IStatus status = command.canUndo();
        if (!DTRTUtil.canPerformOperation(status))
        {
          return status;
        }
        DTRTUtil.addNotOKStatus(multiStatus, status);
      }
      return handleMultistatus(multiStatus);
    }
    catch (Exception e)
    {
      return handleException(CommandOperation.UNDO, e);
    }
  }

  protected final void undoBeforeCommands(IProgressMonitor progressMonitor) throws Exception
  {
    undoCommands(this.beforeCommands, progressMonitor);
  }

  protected final void undoAfterCommands(IProgressMonitor progressMonitor) throws Exception
  {
    undoCommands(this.afterCommands, progressMonitor);
  }

  /**
   * A null list returns without touching the monitor; otherwise each child gets one unit of work,
   * and cancellation is polled before each one.
   */
  private void undoCommands(List<ICommand> beforeCommands, IProgressMonitor progressMonitor) throws Exception
  {
    if (beforeCommands == null)
    {
      return;
    }
    ProgressMonitorUtil.beginTask(progressMonitor, beforeCommands.size());
    for (int i = beforeCommands.size() - 1; i >= 0; --i)
    {
      ProgressMonitorUtil.checkIfCanceled(progressMonitor);
      ICommand command = beforeCommands.get(i);
      command.undo(ProgressMonitorUtil.submon(progressMonitor, 1));
    }
    ProgressMonitorUtil.done(progressMonitor);
  }

  protected final IStatus canRedoBeforeCommands()
  {
    return canRedoCommands(this.beforeCommands);
  }

  protected final IStatus canRedoAfterCommands()
  {
    return canRedoCommands(this.afterCommands);
  }

  /**
   * Walks forwards, in the same order redoCommands uses; otherwise it follows the same rules as
   * canUndoCommands.
   */
  private IStatus canRedoCommands(List<ICommand> beforeCommands)
  {
    if (beforeCommands == null || beforeCommands.isEmpty())
    {
      return Status.OK_STATUS;
    }
    try
    {
      MultiStatus multiStatus = createMultiStatus(CommandOperation.REDO);
      for (int i = 0; i < beforeCommands.size(); ++i)
      {
        ICommand command = beforeCommands.get(i);
        IStatus status = command.canRedo();
        if (!DTRTUtil.canPerformOperation(status))
        {
          return status;
        }
        DTRTUtil.addNotOKStatus(multiStatus, status);
      }
      return handleMultistatus(multiStatus);
    }
    catch (Exception e)
    {
      return handleException(CommandOperation.REDO, e);
    }
  }

  protected final void redoBeforeCommands(IProgressMonitor progressMonitor) throws Exception
  {
    redoCommands(this.beforeCommands, progressMonitor);
  }

  protected final void redoAfterCommands(IProgressMonitor progressMonitor) throws Exception
  {
    redoCommands(this.afterCommands, progressMonitor);
  }

  /**
   * Replays the children in insertion order, one unit of work each, and polls for cancellation
   * before each child.
   */
  private void redoCommands(List<ICommand> beforeCommands, IProgressMonitor progressMonitor) throws Exception
  {
    if (beforeCommands == null)
    {
      return;
    }
    ProgressMonitorUtil.beginTask(progressMonitor, beforeCommands.size());
    for (int i = 0; i < beforeCommands.size(); ++i)
    {
      ProgressMonitorUtil.checkIfCanceled(progressMonitor);
      ICommand command = beforeCommands.get(i);
      command.redo(ProgressMonitorUtil.submon(progressMonitor, 1));
    }
    ProgressMonitorUtil.done(progressMonitor);
  }

  /**
   * Merges the affected objects of every child, before commands first, in a LinkedHashSet so
   * duplicates are dropped and first-seen order is kept.
   */
  protected final List<?> getBeforeAndAfterCommandsAffectedObjects()
  {
    if (this.beforeCommands == null && this.afterCommands == null)
    {
      return Collections.emptyList();
    }
    Set<Object> result = new LinkedHashSet<>();
    collectAffectedObjects(result, this.beforeCommands);
    collectAffectedObjects(result, this.afterCommands);
    return DTRTUtil.toUnmodifiablePrunedList(result);
  }

  @SuppressWarnings("unchecked")
  private void collectAffectedObjects(Set<Object> result, List<ICommand> commands)
  {
    // An absent or empty list contributes nothing.
    if (commands == null || commands.isEmpty())
    {
      return;
    }
    for (ICommand command : commands)
    {
      result.addAll(command.getAffectedObjects());
    }
  }
}
