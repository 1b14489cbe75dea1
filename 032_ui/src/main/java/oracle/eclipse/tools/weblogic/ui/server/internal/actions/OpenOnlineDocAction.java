/*
 * Opens WebLogic documentation for the selected server's runtime in a workbench browser. run
 * titles the page with the runtime name and keys the browser on the server id, then loads the URL
 * from getOnlineDocURL. That method picks a general documentation index for newer runtimes and a
 * version-specific address for older ones. If the browser part cannot be created, an error dialog
 * is shown, and enablement is left to the base class.
 */
package oracle.eclipse.tools.weblogic.ui.server.internal.actions;

import java.net.MalformedURLException;
import java.net.URL;

import oracle.eclipse.tools.weblogic.WebLogicServerVersion;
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
import org.eclipse.wst.server.core.IRuntime;

public class OpenOnlineDocAction extends ServerActionBase
{

    @Override
    public void run( IAction action )
    {
        IWorkbenchBrowserSupport support = WorkbenchBrowserSupport.getInstance();
        try
        {

            String pageName =
                    Resources.getString( "editorPage.onlineDocBbrowserTitle" ) + " [" +
                            weblogic.getServer().getRuntime().getName() + "]";
            IWebBrowser browser =
                    support.createBrowser( IWorkbenchBrowserSupport.LOCATION_BAR | IWorkbenchBrowserSupport.NAVIGATION_BAR,
                            "wl-doc-browser-id" + weblogic.getServer().getId(),
                            pageName,
                            null );

            browser.openURL( getOnlineDocURL() );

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


    /**
     * Returns null with no selected server, no server info, or a malformed URL; the server info is
     * only checked for null, never read.
     */
    private URL getOnlineDocURL()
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

        IRuntime rt = weblogic.getServer().getRuntime();
        WebLogicServerVersion version = WebLogicServerVersion.detect( rt );

        // This index is kept for any runtime at or above version 10.3.0.
        String docUrl = "http://www.oracle.com/technetwork/middleware/weblogic/documentation/index.html";

        if( version.compareTo( WebLogicServerVersion.VERSION_10_3_0 ) < 0 )
        {

            StringBuilder sb = new StringBuilder();

            // Dropping every dot turns the version string into the path suffix, e.g. a version
            // string of 9.2 becomes 92 and the URL ends in docs92/.
            for( final char c : version.getVersionString().toCharArray() )
            {
                if( c != '.' )
                {
                    sb.append( c );
                }
            }

            docUrl = "http://download.oracle.com/wls/docs" + sb.toString() + "/";
        }

        try
        {
            return new URL( docUrl );

        }
        catch( MalformedURLException e )
        {
            return null;
        }
    }

    @Override
    public void selectionChanged( IAction action, ISelection selection )
    {

        // Here the definition id is set after the base call, and no extra state check narrows the
        // base enablement.
        super.selectionChanged( action, selection );

        action.setActionDefinitionId( "oracle.eclipse.tools.weblogic.ui.server.internal.action.openOnlineDoc" );
    }
}
