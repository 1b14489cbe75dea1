package oracle.eclipse.tools.adf.dtrt.vcommon.ui.command;

import oracle.eclipse.tools.adf.dtrt.command.ICommand;
import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext;
import oracle.eclipse.tools.adf.dtrt.vcommon.DTRTvCommonBundle;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;

/**
 * Turns a selection in an editor control (a table row, a picked value) into a command and runs
 * it.
 */
public abstract class SelectionOperationHandler
{
  /**
   * @return the command that performs the operation on the selection, <code>null</code> for none.
   */
  public abstract ICommand createHandlerCommand(ISelection selection);

  public abstract void execute(ICommand command);

  /**
   * @return the value the operation sets: the first selected element by default.
   */
  public Object getNewValue(ISelection selection)
  {
    return selection instanceof IStructuredSelection ? ((IStructuredSelection)selection).getFirstElement() : null;
  }

  /**
   * Runs the commands on the command stack of a context; failures are logged.
   */
  public abstract static class DefaultExecutingSelectionOperationHandler extends SelectionOperationHandler
  {
    private final IOEPEExecutableContext context;

    protected DefaultExecutingSelectionOperationHandler(IOEPEExecutableContext context)
    {
      this.context = context;
    }

    public IOEPEExecutableContext getContext()
    {
      return context;
    }

    @Override
    public void execute(ICommand command)
    {
      if (command != null)
      {
        try
        {
          context.setExecuteCommand(command).execute(new NullProgressMonitor());
        }
        catch (Exception e)
        {
          DTRTvCommonBundle.log(e);
        }
      }
    }
  }
}
