package oracle.eclipse.tools.adf.dtrt.ui.command;

import oracle.eclipse.tools.adf.dtrt.context.command.IBindCommand;

import org.eclipse.swt.widgets.Shell;

/**
 * A bind command participant that supplies the shell for UI work; the shell may be null.
 */
public interface IUIProvider extends IBindCommand.IBindCommandParticipant {

    /**
     * Get the shell.
     *
     * @return The shell; <code>null</code> if no shell can be determined.
     */
    public Shell getShell();
}
