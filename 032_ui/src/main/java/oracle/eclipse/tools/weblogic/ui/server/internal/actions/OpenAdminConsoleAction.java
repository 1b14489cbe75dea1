/*
 * Opens the WebLogic administration console of the selected server in a workbench browser, and
 * enables the menu action only while that server is started. run builds a page title from the
 * domain name supplied by the base class and a browser id tied to the server id, then loads the
 * URL from getConsoleURL. If the browser part cannot be created, an error dialog shows the failure
 * status.
 */
package oracle.eclipse.tools.weblogic.ui.server.internal.actions;

import java.net.MalformedURLException;
import java.net.URL;

import oracle.eclipse.tools.weblogic.server.ServerInfo;
import oracle.eclipse.tools.weblogic.server.internal.WeblogicServer;
import oracle.eclipse.tools.weblogic.ui.server.internal.Resources;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.browser.IWebBrowser;
import org.eclipse.ui.browser.IWorkbenchBrowserSupport;
import org.eclipse.ui.internal.browser.WorkbenchBrowserSupport;
import org.eclipse.wst.server.core.IServer;

public class OpenAdminConsoleAction extends ServerActionBase
{

    @Override
    public void run( IAction action )
    {
        IWorkbenchBrowserSupport support = WorkbenchBrowserSupport.getInstance();
        try
        {

            String pageName =
                    Resources.getString( "editorPage.adminBrowserTitle" ) + " [" + getDomainName() + "]";
            IWebBrowser browser =
                    support.createBrowser( IWorkbenchBrowserSupport.LOCATION_BAR | IWorkbenchBrowserSupport.NAVIGATION_BAR,
                            "wl-console-browser-id" + weblogic.getServer().getId(),
                            pageName, null );

            browser.openURL( getConsoleURL() );

        }
        catch( PartInitException pie )
        {
            String msgError = Resources.getString( "error" );
            String msgFailed = Resources.getString( "editorPage.errorOpenBrowser" );
            ErrorDialog dialog =
                    new ErrorDialog( Display.getDefault().getActiveShell(), msgError, msgFailed, pie.getStatus(),
                            IStatus.ERROR | IStatus.WARNING );
            dialog.open();
        }

    }


    private URL getConsoleURL()
    {

        WeblogicServer weblogic = this.weblogic;
        if( weblogic == null )
        {
            return null;
        }
        ServerInfo info = weblogic.getServerInfo();
        if( info == null )
        {
            return null;
        }

        try
        {
            String protocol;

            if( weblogic.isUseSSLPort() )
            {
                protocol = "https"; //$NON-NLS-1$
            }
            else
            {
                protocol = "http"; //$NON-NLS-1$
            }

            return new URL( protocol, info.getHostName(), weblogic.getPort(), "/console" ); //$NON-NLS-1$

        }
        catch( MalformedURLException e )
        {
            return null;
        }
    }

    @Override
    public void selectionChanged( IAction action, ISelection selection )
    {
        action.setActionDefinitionId( "oracle.eclipse.tools.weblogic.ui.server.internal.action.openAdminConsole" );
        super.selectionChanged( action, selection );
        // This runs after the base class has enabled the action for a WebLogic server, so a server
        // in any state other than started turns it back off.
        if( weblogic != null )
        {
            if( weblogic.getServer().getServerState() != IServer.STATE_STARTED )
            {
                action.setEnabled( false );
            }
        }
    }
}
