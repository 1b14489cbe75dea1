package oracle.eclipse.tools.adf.dtrt.ui.command;

import java.util.Objects;

import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext;
import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil;
import oracle.eclipse.tools.adf.dtrt.ui.util.DropHelper;
import oracle.eclipse.tools.adf.dtrt.ui.util.DropHelper.IDropInfo;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;

import org.eclipse.swt.widgets.Shell;

/**
 * This class provides a handler implementation to the handle drop interaction based upon the provided {@link IDropCommand}.
 * When this handler is executed, the handler prepares an instance of the provided {@code IDropCommand}. The handler also sets
 * the target and value of the {@link IDropCommand} where the target is the current target of the {@link IDropInfo}, and the
 * value is computed using the {@link IDropCommand#computeValue(IDropInfo)} method. The {@link IDropCommand} is then executed by
 * using a progress monitor dialog.
 */
public class DropCommandHandler extends DropHelper.DropHandlerAdapter {
    /**
     * The execution context containing an instance of the {@link IDropCommand} to execute.
     */
    private IOEPEExecutableContext context;

    /**
     * Construct an instance of <code>DropCommandHandler</code>.
     * 
     * @param context The execution context to utilize.
     */
    public DropCommandHandler(IOEPEExecutableContext context) {
        // validate
        this.context = Objects.requireNonNull(context, "context cannot be null");
    }

    /*
     * @see oracle.eclipse.tools.adf.dtrt.util.IDisposable#dispose()
     */
    @Override
    public void dispose() {
        // Dropping the reference makes createCommand fail its not-disposed check, so any later
        // validate or drop returns false instead of touching a released context.
        context = null;
        super.dispose();
    }

    /**
     * Get the context of the handler.
     * 
     * @return The handler context.
     */
    public final IOEPEExecutableContext getContext() {
        return context;
    }

    /*
     * @see oracle.eclipse.tools.adf.dtrt.ui.util.DropHelper.DropHandlerAdapter#validateDrop(oracle.eclipse.tools.adf.dtrt.ui.util.
     * DropHelper.IDropInfo)
     */
    @Override
    public final boolean validateDrop(IDropInfo dropInfo) {
        // Validation builds a full command, with target and value set, and throws it away;
        // handleDrop builds a fresh one, so both see the same computed state.
        IDropCommand command = createCommand(dropInfo);

        // A null command means the context is disposed or offers no drop command, which rejects
        // the drop.
        return command != null && command.isSupportedTarget() && command.isSupportedValue();
    }

    /*
     * @see oracle.eclipse.tools.adf.dtrt.ui.util.DropHelper.DropHandlerAdapter#handleDrop(oracle.eclipse.tools.adf.dtrt.ui.util.
     * DropHelper.IDropInfo)
     */
    @Override
    public final boolean handleDrop(IDropInfo dropInfo) {
        IDropCommand command = createCommand(dropInfo);

        if (command != null) {
            // The command is installed on the shared context before running, so executing the
            // context executes this drop's command.
            getContext().setExecuteCommand(command);
            return executeContext();
        }

        return false;
    }

    /**
     * Execute the {@link IDropCommand} contained within the {@link #context context}.
     * 
     * @return <code>true</code> if executed successfully; <code>false</code> otherwise.
     */
    protected boolean executeContext() {
        // The result of the progress dialog run is returned as the drop result.
        return DTRTUIUtil.executeWithProgressMonitorDialog(getShell(), getContext());
    }

    /**
     * Create and configure an instance of {@link IDropCommand} to execute.
     * 
     * @param dropInfo The drop information.
     * @return The {@link IDropCommand} to execute.
     */
    protected final IDropCommand createCommand(IDropInfo dropInfo) {
        // Guards against use after dispose, when the context reference is null.
        if (DTRTUtil.isNotDisposed(getContext())) {
            IDropCommand command = getContext().createCommand(IDropCommand.class);
            if (command != null) {
                // The target is set before the value because computeValue receives the command and
                // may read its target.
                command.setTarget(computeTarget(dropInfo));
                // The value may be UNSPECIFIED_VALUE, which isSupportedValue is expected to
                // reject.
                command.setValue(computeValue(command, dropInfo));
                return command;
            }
        }

        return null;
    }

    /**
     * Get the current shell.
     * 
     * @return The shell.
     */
    protected Shell getShell() {
        return DTRTUIUtil.getPlatformShell();
    }

    /**
     * Compute the target.
     * 
     * @param dropInfo The drop information.
     * @return The target; typically the current target contained within <code>dropInfo</code>.
     */
    protected Object computeTarget(IDropInfo dropInfo) {
        return dropInfo.getCurrentTarget();
    }

    /**
     * Compute the value.
     * 
     * @param command The drop command.
     * @param dropInfo The drop information.
     * @return The value.
     */
    protected Object computeValue(IDropCommand command, IDropInfo dropInfo) {
        return command.computeValue(dropInfo);
    }
}
