/*
 * Opens the selected server's domain directory through BrowserLauncher as a file URL, and keeps
 * the menu action disabled for servers marked remote.
 */
package oracle.eclipse.tools.weblogic.ui.server.internal.actions;

import java.io.File;
import java.io.IOException;

import oracle.eclipse.tools.weblogic.server.internal.util.BrowserLauncher;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;

public class OpenDomainHomeAction extends ServerActionBase
{

    @Override
    public void run( IAction action )
    {
        // weblogic is used without a null check; the base class enables the action only when the
        // last structured selection adapted to a WeblogicServer.
        String strServerLocation = weblogic.getDomainPath().toOSString();
        File file = new File( strServerLocation );
        // A missing directory ends the action silently, with no message.
        if( !file.exists() )
            return;
        try
        {
            BrowserLauncher.displayURL( "file://" + strServerLocation );
        }
        catch( Exception e )
        {
            e.printStackTrace();
        }
    }

    @Override
    public void selectionChanged( IAction action, ISelection selection )
    {
        action.setActionDefinitionId( "oracle.eclipse.tools.weblogic.ui.server.internal.action.openDomainHome" );
        super.selectionChanged( action, selection );
        if( weblogic != null )
        {
            if( weblogic.isRemote() )
            {
                action.setEnabled( false );
            }
        }
    }

}
