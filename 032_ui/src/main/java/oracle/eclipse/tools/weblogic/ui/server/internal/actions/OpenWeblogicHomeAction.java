/*
 * Opens the install location of the selected server's runtime through BrowserLauncher as a file
 * URL, and does nothing when that folder does not exist; exceptions from the launcher are only
 * printed.
 */
package oracle.eclipse.tools.weblogic.ui.server.internal.actions;

import java.io.File;
import java.io.IOException;

import oracle.eclipse.tools.weblogic.server.internal.util.BrowserLauncher;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;

public class OpenWeblogicHomeAction extends ServerActionBase
{

    @Override
    public void run( IAction action )
    {
        String serverLocationFolder = weblogic.getServer().getRuntime().getLocation().toOSString();
        File file = new File( serverLocationFolder );
        if( !file.exists() )
            return;
        try
        {
            BrowserLauncher.displayURL( "file://" + serverLocationFolder );
        }
        catch( Exception e )
        {
            e.printStackTrace();
        }
    }

    @Override
    public void selectionChanged( IAction action, ISelection selection )
    {
        // No further enablement rule is added, so local and remote servers alike keep the base
        // enablement.
        super.selectionChanged( action, selection );

        action.setActionDefinitionId( "oracle.eclipse.tools.weblogic.ui.server.internal.action.openWebLogicHome" );
    }

}
