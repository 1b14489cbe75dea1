package oracle.eclipse.tools.common.operations;


import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * Deletes a workspace file (nothing happens when it does not exist). A file the user may have
 * changed is marked to be confirmed first, see {@link CompoundOperationExecutor}.
 */
public class DeleteFileOperation extends AbstractBasicOperation
{
    private final IFile file;
    private final boolean confirm;

    public DeleteFileOperation( final IFile file )
    {
        this( file, false );
    }

    public DeleteFileOperation( final IFile file, final boolean confirm )
    {
        super( "Delete " + ( file == null ? "" : file.getName() ) ); //$NON-NLS-1$ //$NON-NLS-2$
        this.file = file;
        this.confirm = confirm;
    }

    public DeleteFileOperation( final IProject project, final String path )
    {
        this( project, path, false );
    }

    public DeleteFileOperation( final IProject project, final String path, final boolean confirm )
    {
        this( project.getFile( path ), confirm );
    }

    public IFile getFile()
    {
        return this.file;
    }

    /** True when the user is to confirm the deletion. */
    public boolean needsConfirmation()
    {
        return this.confirm;
    }

    @Override
    public IStatus execute( final IProgressMonitor monitor, final IAdaptable info ) throws ExecutionException
    {
        if( this.file == null || !this.file.exists() )
        {
            return Status.OK_STATUS;
        }
        try
        {
            this.file.delete( true, monitor );
        }
        catch( CoreException e )
        {
            throw new ExecutionException( e.getMessage(), e );
        }
        return Status.OK_STATUS;
    }

}
