package oracle.eclipse.tools.adf.dtrt.ui.command;

import oracle.eclipse.tools.adf.dtrt.command.ICommand;
import oracle.eclipse.tools.adf.dtrt.command.IUICommand;
import oracle.eclipse.tools.adf.dtrt.object.mobile.IMobileConnection;

import org.eclipse.core.resources.IProject;
import org.eclipse.swt.widgets.Shell;

/**
 * A command which defines the user interface aspects of a mobile connection.
 */
public interface IUIConnectionCommand extends ICommand, IUICommand {

    /**
     * The type of mobile connection action to edit.
     */
    public static enum TYPE {
        /**
         * Edit an existing connection
         */
        edit,

        /**
         * Create a connection
         */
        create,

        /**
         * Duplicate an existing connection
         */
        duplicate,

        /**
         * Delete an existing connection
         */
        delete
    }

    /**
     * Set the type of activity for this mobile connection action.
     *
     * @param type The type of activity for this mobile connection action.
     * @return This command.
     */
    public IUIConnectionCommand setType(TYPE type);

    /**
     * Retrieve the type of activity for this mobile connection action.
     *
     * @return The type of activity for this mobile connection action.
     */
    public TYPE getType();

    /**
     * Set the mobile assembly project.
     *
     * @param mobileAssemblyProject The mobile assembly project. A <code>null</code> value denotes the mobile assembly project
     *            cannot be determined.
     * @return This command.
     */
    public IUIConnectionCommand setMobileAssemblyProject(IProject mobileAssemblyProject);

    /**
     * Retrieve the mobile assembly project associated with this command.
     *
     * @return The mobile assembly project. <code>null</code> if no mobile assembly project can be determined.
     */
    public IProject getMobileAssemblyProject();

    /**
     * Set the existing mobile connection to use when editing, deleting, or duplicating a connection. This is used to provide
     * default values for new mobile connections.
     *
     * @param mobileConnection The existing connection to use or <code>null</code> to use connection defaults.
     * @return This command.
     */
    public IUIConnectionCommand setMobileConnection(IMobileConnection mobileConnection);

    /**
     * Retrieve the existing mobile connection to use when editing, deleting, or duplicating a connection.
     *
     * @return The existing mobile connection.
     */
    public IMobileConnection getMobileConnection();

    /**
     * Set the shell that this command is executed within.
     *
     * @param shell The shell that this command is executed within. A <code>null</code> value denotes the shell is being
     *            retained by this command.
     * @return This command.
     */
    public IUIConnectionCommand setShell(Shell shell);

    /**
     * Retrieve the shell that this command is executed in. May be <code>null</code> if the resulting mobile connection is to
     * be retained.
     *
     * @return The associated shell. <code>null</code> if the resulting mobile connection is to be retained.
     */
    public Shell getShell();

    /**
     * Retrieve the resulting mobile connection based upon the applied command. This result is valid only <em>after</em> the
     * command has been invoked; invoking the command again results in the value being re-created, not changed.
     *
     * @return The resulting mobile connection. <code>null</code> if the command has not been invoked.
     */
    public IMobileConnection getResult();
}
