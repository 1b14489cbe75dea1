/*
 * Base for commands that act on a data-control structure source within the undoable runnable
 * command framework. It holds the source, and getCommandStack narrows the stack to
 * IDataControlContext. During assertExecution it installs an ICommandRunnable that forwards
 * execution to the subclass's run(IProgressMonitor), but only when no runnable has been set yet.
 * Subclasses add their own checks and then call this assertExecution.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol;

import java.util.List;

import oracle.eclipse.tools.adf.dtrt.command.ICommand;
import oracle.eclipse.tools.adf.dtrt.command.ICommandRunnable;
import oracle.eclipse.tools.adf.dtrt.command.ICommandStack;
import oracle.eclipse.tools.adf.dtrt.context.command.IStructureCommand;
import oracle.eclipse.tools.adf.dtrt.context.typed.IDataControlContext;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IStructure;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.command.UndoableRunnableCommand;

import org.eclipse.core.runtime.IProgressMonitor;

abstract class DataControlCommand
extends UndoableRunnableCommand
implements IStructureCommand {

    private IStructure.IStructureSource source;

    public DataControlCommand(final IDataControlContext context) {
        super(context);
    }

    @Override
    public void dispose() {
        this.source = null;
        super.dispose();
    }

    @Override
    public abstract DataControlCommand clone();

    @Override
    public final IDataControlContext getCommandStack() {
        // The only constructor here takes an IDataControlContext, and that is the value passed up
        // to the superclass.
        return (IDataControlContext)super.getCommandStack();
    }

    public IStructureCommand setStructureSource(final IStructure.IStructureSource source) {
        checkExecuted();
        this.source = source;
        return this;
    }

    public final IStructure.IStructureSource getStructureSource() {
        return this.source;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final List<? extends IObject> getAffectedObjects() {
        return (List<? extends IObject>) super.getAffectedObjects();
    }

    protected void assertExecution()
    throws Exception {

        // Every data-control command needs a source; without one, execution stops here.
        DTRTUtil.assertTrue(getStructureSource() != null, "Source must be set");

        // Routes the command execution to this command's run(IProgressMonitor)
        if (getExecutionRunnable() == null)  {
            // Installed only once; a runnable that is already set, whether from an earlier check
            // or supplied elsewhere, is kept.
            setExecutionRunnable("command", new ICommandRunnable() {

                @Override
                public void run() {
                    // Only the stack-aware run overload below is expected to be called, so
                    // reaching this method is an error.
                    throw new IllegalStateException("Should not be invoked");
                }

                public void dispose() {
                }

                public boolean isDisposed() {
                    // Reports disposal based on the owning command, so both are treated as
                    // disposed together.
                    return DataControlCommand.this.isDisposed();
                }

                public List<? extends IObject> run(
                        final ICommandStack theCommandStack,
                        final ICommand.CommandOperation operation,
                        final IProgressMonitor monitor)
                throws Exception {
                    // The stack and operation arguments are not passed on. Subclasses see only the
                    // progress monitor.
                    return DataControlCommand.this.run(monitor);
                }
            });
        }

    }

    protected abstract List<? extends IObject> run(IProgressMonitor monitor)
    throws Exception;
}
