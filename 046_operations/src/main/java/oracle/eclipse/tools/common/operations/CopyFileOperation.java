/*
 * Copies one entry of a bundle into a project folder under the entry's last path segment; for
 * example, bundle path templates/web.xml with folder WEB-INF gives WEB-INF/web.xml in the project.
 * An existing target is left alone unless overwrite is set. Otherwise, missing parent folders are
 * created and the file is either replaced or created from the entry's stream.
 */
package oracle.eclipse.tools.common.operations;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.core.runtime.Status;

/**
 * Copies a file shipped in a bundle into a project folder, keeping its name. An existing file
 * is replaced only when overwriting is asked for.
 */
public class CopyFileOperation extends AbstractBasicOperation
{
    private final Plugin plugin;
    private final String bundlePath;
    private final IProject project;
    private final String folderPath;
    private final boolean overwrite;

    public CopyFileOperation( final Plugin plugin, final String bundlePath, final IProject project, final String folderPath, final boolean overwrite )
    {
        super( "Copy " + new Path( bundlePath ).lastSegment() ); //$NON-NLS-1$
        this.plugin = plugin;
        this.bundlePath = bundlePath;
        this.project = project;
        this.folderPath = folderPath;
        this.overwrite = overwrite;
    }

    @Override
    public IStatus execute( final IProgressMonitor monitor, final IAdaptable info ) throws ExecutionException
    {
        // getEntry returns null when the bundle has no such entry; that case is reported as an
        // error naming the path and the bundle's symbolic name.
        final URL url = this.plugin.getBundle().getEntry( this.bundlePath );
        if( url == null )
        {
            throw new ExecutionException( "Missing " + this.bundlePath + " in " + this.plugin.getBundle().getSymbolicName() ); //$NON-NLS-1$ //$NON-NLS-2$
        }
        // A null, empty or "/" folder path all mean the project root itself.
        final IContainer folder = this.folderPath == null || this.folderPath.length() == 0 || "/".equals( this.folderPath ) ? this.project //$NON-NLS-1$
                                                                                                                          : this.project.getFolder( this.folderPath );
        final IFile file = folder.getFile( new Path( new Path( this.bundlePath ).lastSegment() ) );
        // With overwrite off, an existing file counts as success rather than an error, and its
        // content is kept as it is.
        if( file.exists() && !this.overwrite )
        {
            return Status.OK_STATUS;
        }
        try( InputStream in = url.openStream() )
        {
            // Folders are created inside the try, so a CoreException while creating them is
            // reported the same way as a copy failure.
            OperationUtil.ensureFolder( folder, monitor );
            if( file.exists() )
            {
                // Both writes use force to get past an out-of-sync state; setContents also keeps
                // the old content in local history.
                file.setContents( in, true, true, monitor );
            }
            else
            {
                file.create( in, true, monitor );
            }
        }
        catch( IOException | CoreException e )
        {
            throw new ExecutionException( e.getMessage(), e );
        }
        return Status.OK_STATUS;
    }

}
