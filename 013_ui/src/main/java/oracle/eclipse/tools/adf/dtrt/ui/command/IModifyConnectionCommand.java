/*
 * Declares a command type that carries a mobile connection and an SWT shell, and can be used both
 * as a UI command and as a plain command.
 */
package oracle.eclipse.tools.adf.dtrt.ui.command;

import oracle.eclipse.tools.adf.dtrt.command.ICommand;
import oracle.eclipse.tools.adf.dtrt.command.IUICommand;
import oracle.eclipse.tools.adf.dtrt.object.mobile.IMobileConnection;

import org.eclipse.swt.widgets.Shell;

public interface IModifyConnectionCommand extends IUICommand, ICommand
{
    /**
     * Setters return the command type, so calls can be chained.
     */
    IModifyConnectionCommand setMobileConnection(IMobileConnection connection);
    
    IMobileConnection getMobileConnection(IMobileConnection connection);
    
    IModifyConnectionCommand setShell(Shell shell);
    
    Shell getShell();
}
