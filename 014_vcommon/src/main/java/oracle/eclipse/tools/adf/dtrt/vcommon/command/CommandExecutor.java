package oracle.eclipse.tools.adf.dtrt.vcommon.command;

import oracle.eclipse.tools.adf.dtrt.command.ICommand;
import oracle.eclipse.tools.adf.dtrt.command.ICommandExecutor;
import oracle.eclipse.tools.adf.dtrt.command.ICommandExecutorDelegator;
import oracle.eclipse.tools.adf.dtrt.command.ICommandStack;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * The command executor which could be used to execute certain commands from designer client.
 * 
 * @param <C> - the type of command
 */
public class CommandExecutor<C extends ICommand>
implements ICommandExecutor<C>
{
  private C command;
  private ICommandExecutorDelegator<C> delegator;

  /**
   * Create a command executor specified with the command stack and the type of command
   * 
   * @param stack - the command stack
   * @param type - the type of command
   */
  public CommandExecutor(ICommandStack stack, Class<C> type)
  {
    command = stack.createCommand(type);
    // The stack returns null for a command type it does not support, and this executor cannot work
    // without a command.
    if (command == null)
      throw new IllegalArgumentException("Unsupported command type" + type);
  }

  /**
   * Dispose this command executor
   */
  protected void dispose()
  {
    // After dispose, getCommand returns null, so neither perform method may be called again.
    command = null;
    delegator = null;
  }

  /**
   * Gets the command
   * 
   * @return the command
   */
  final public C getCommand()
  {
    return command;
  }

  /**
   * Set the command executor delegator if the command is delegated instead of executed straightforward
   * 
   * @param delegator - the command executor delegator
   */
  final public void setDelegator(ICommandExecutorDelegator<C> delegator)
  {
    this.delegator = delegator;
  }

  /**
   * Gets the delegator
   * 
   * @return the delegator; null if the command is not delegated
   */
  final public ICommandExecutorDelegator<C> getDelegator()
  {
    return delegator;
  }

  /**
   * Invoked when finish button is clicked, and performs the following tasks:
   * <p>Step 1. calls aboutToExecute
   * <p>Step 2. executes the command
   * <p>Step 3. dispose resources
   * 
   * @param monitor
   * @see #aboutToExecute
   */
  final public void performFinish(IProgressMonitor monitor)
  throws InterruptedException, CoreException
  {
    ICommandStack stack = getCommand().getCommandStack();
    // The command is registered on the stack before aboutToExecute runs, so the stack holds it
    // even when that hook fails.
    stack.setExecuteCommand(getCommand());
    try
    {
      aboutToExecute();
    }
    catch (InterruptedException exception)
    {
      // InterruptedException is rethrown unchanged so cancellation is not wrapped in a
      // CoreException.
      throw exception;
    }
    catch (Exception exception)
    {
      throw DTRTUtil.toCoreException(exception);
    }

    // When a delegator is set, the stack's execute is skipped entirely and the delegator decides
    // how the command runs.
    if (null != delegator)
    {
      try
      {
        delegator.execute(getCommand(), monitor);
      }
      catch (InterruptedException exception)
      {
        throw exception;
      }
      catch (Exception exception)
      {
        throw DTRTUtil.toCoreException(exception);
      }
    }
    else
    {
      stack.execute(monitor);
    }

    // Dispose runs only when execution succeeds. If an exception is thrown, the command and
    // delegator stay set.
    dispose();
  }

  /**
   * Invoked if the finish button is clicked. The default implementation provided by the base class will do nothing.
   * 
   * Override if you want to change properties of the command
   */
  protected void aboutToExecute() throws Exception
  {
  }

  /**
   * Invoked when cancel button is clicked and disposes the resources
   */
  final public void performCancel()
  {
    dispose();
  }
}
