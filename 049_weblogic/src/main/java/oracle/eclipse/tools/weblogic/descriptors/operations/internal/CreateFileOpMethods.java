package oracle.eclipse.tools.weblogic.descriptors.operations.internal;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import oracle.eclipse.tools.weblogic.internal.WlsCorePlugin;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.sapphire.modeling.ProgressMonitor;
import org.eclipse.sapphire.modeling.Status;
import org.eclipse.sapphire.workspace.CreateWorkspaceFileOp;

/**
 * What the create-file operations do: find the file the operation names and write its initial
 * contents.
 */
public final class CreateFileOpMethods
{
    private CreateFileOpMethods()
    {
    }

    /**
     * The file the operation will create: its file name in its folder; null until both are set.
     */
    public static IFile getFileHandle( final CreateWorkspaceFileOp op )
    {
        final IFile target = op.getFile().target();
        if( target != null )
        {
            return target;
        }
        final IContainer folder = op.getFolder().target();
        final String name = op.getFile().text();
        return folder == null || name == null ? null : folder.getFile( new org.eclipse.core.runtime.Path( name ) );
    }

    /**
     * Writes the contents into the operation's file, making missing folders; an existing file is
     * replaced only when the operation says so.
     */
    public static Status create( final CreateWorkspaceFileOp op, final String contents, final ProgressMonitor monitor )
    {
        final IFile file = getFileHandle( op );
        if( file == null )
        {
            return Status.createErrorStatus( "Specify the folder and the file name." ); //$NON-NLS-1$
        }
        try
        {
            mkdirs( file.getParent() );
            final ByteArrayInputStream in = new ByteArrayInputStream( contents.getBytes( StandardCharsets.UTF_8 ) );
            if( file.exists() )
            {
                if( !Boolean.TRUE.equals( op.getOverwriteExistingFile().content() ) )
                {
                    return Status.createErrorStatus( "The file already exists: " + file.getFullPath() ); //$NON-NLS-1$
                }
                file.setContents( in, true, true, null );
            }
            else
            {
                file.create( in, true, null );
            }
            return Status.createOkStatus();
        }
        catch( CoreException e )
        {
            WlsCorePlugin.logException( e );
            return Status.createErrorStatus( e.getMessage(), e );
        }
    }

    private static void mkdirs( final IContainer c ) throws CoreException
    {
        if( c instanceof IFolder && !c.exists() )
        {
            mkdirs( c.getParent() );
            ( (IFolder) c ).create( true, true, null );
        }
    }
}
