/*
 * Opens the selected server's startWebLogic startup script in the default text editor by linking
 * it into a workspace project named Servers. run builds the script path from the domain directory
 * and the platform script extension, creates and opens the project when needed, and adds a linked
 * file named after the domain before opening the editor. Any CoreException along the way is
 * printed and shown in an error dialog. The action is disabled for remote servers.
 */
package oracle.eclipse.tools.weblogic.ui.server.internal.actions;

import java.io.File;

import oracle.eclipse.tools.weblogic.server.CorePlugin;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.ide.IDE;

public class OpenStartupScriptAction extends ServerActionBase
{

    @Override
    public void run( IAction action )
    {
        String strServerLocation = weblogic.getDomainPath().toOSString();
        String startupScriptName =
                strServerLocation + "/" + "startWebLogic" + "." + CorePlugin.getScriptExtension();
        File file = new File( startupScriptName );
        // If there is no script file, nothing happens and no message is shown.
        if( !file.exists() )
            return;

        IWorkspace ws = ResourcesPlugin.getWorkspace();
        IProject project = ws.getRoot().getProject( "Servers" );
        try
        {
            if( !project.exists() )
                project.create( null );
            if( !project.isOpen() )
                project.open( null );
            IPath location = new Path( startupScriptName );
            // Prefixing the domain name keeps scripts of different domains apart in the one
            // project, e.g. domain base_domain with extension sh gives
            // base_domain.startWebLogic.sh.
            IFile _file =
                    project.getFile( weblogic.getServerInfo().getDomainName() + "." + location.lastSegment() );
            // A file that already exists under that name is opened as it is, without relinking.
            if( !_file.exists() )
                _file.createLink( location, IResource.NONE, null );
            IWorkbenchPage page =
                    PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
            IDE.openEditor( page, _file, "org.eclipse.ui.DefaultTextEditor" );
        }
        catch( CoreException e )
        {
            e.printStackTrace();
            ErrorDialog.openError( PlatformUI.getWorkbench().getDisplay().getActiveShell(),
                    "Open Startup Script", e.getMessage(), e.getStatus() );
        }
    }

    @Override
    public void selectionChanged( IAction action, ISelection selection )
    {
        action.setActionDefinitionId( "oracle.eclipse.tools.weblogic.ui.server.internal.action.openStartupScript" );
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
