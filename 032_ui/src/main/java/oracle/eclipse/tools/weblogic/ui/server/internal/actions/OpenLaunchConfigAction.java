/*
 * Opens the launch configuration properties dialog of the selected server in the run launch group,
 * from a menu action whose enablement comes entirely from the base class.
 */
package oracle.eclipse.tools.weblogic.ui.server.internal.actions;

import oracle.eclipse.tools.weblogic.ui.internal.WlsUiPlugin;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.ui.DebugUITools;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.swt.widgets.Display;
import org.eclipse.wst.server.core.internal.Server;

public class OpenLaunchConfigAction extends ServerActionBase
{

    @Override
    public void run( IAction action )
    {
        showLaunchConfigDialog();
    }

    /**
     * Show {@link ILaunchConfiguration} dialog for the selected server
     */
    private void showLaunchConfigDialog()
    {
        try
        {
            // The server is cast to the internal Server class before the call, so this action
            // requires the adapter's server to be that implementation; weblogic is used without a
            // null check and relies on the base enablement.
            ILaunchConfiguration launchConfig =
                    ( (Server) weblogic.getServer() ).getLaunchConfiguration( true, null );
            DebugUITools.openLaunchConfigurationPropertiesDialog(
                    Display.getDefault().getActiveShell(), launchConfig, "org.eclipse.debug.ui.launchGroup.run" );
        }
        catch( CoreException ce )
        {
            // Failures are only logged, so the user sees no dialog.
            WlsUiPlugin.log( ce );
        }
    }

    @Override
    public void selectionChanged( IAction action, ISelection selection )
    {
        action.setActionDefinitionId( "oracle.eclipse.tools.weblogic.ui.server.internal.action.openLaunchConfig" );
        super.selectionChanged( action, selection );
    }

}
