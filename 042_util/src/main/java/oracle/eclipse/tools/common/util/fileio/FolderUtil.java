package oracle.eclipse.tools.common.util.fileio;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Workspace folder creation.
 */
public final class FolderUtil
{
    private FolderUtil()
    {
    }

    /** Creates the folder and any missing parent folders. */
    public static void ensureFolder( final IFolder folder, final IProgressMonitor pm ) throws CoreException
    {
        if( folder.exists() )
        {
            return;
        }
        final IContainer parent = folder.getParent();
        if( parent instanceof IFolder )
        {
            ensureFolder( (IFolder) parent, pm );
        }
        folder.create( true, true, pm );
    }

    /** Creates the folder at the project relative path, with its parents, and returns it. */
    public static IFolder createFolder( final IProject project, final String path ) throws CoreException
    {
        final IFolder folder = project.getFolder( path );
        ensureFolder( folder, null );
        return folder;
    }
}
