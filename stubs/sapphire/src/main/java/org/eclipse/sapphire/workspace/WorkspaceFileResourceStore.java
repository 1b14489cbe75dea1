/* Stand-in for Sapphire: written from the callers in this tree. */
package org.eclipse.sapphire.workspace;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.sapphire.modeling.ByteArrayResourceStore;
import org.eclipse.sapphire.modeling.ResourceStoreException;

/** Reads a workspace file's bytes when made and writes them back on save. */
public class WorkspaceFileResourceStore extends ByteArrayResourceStore
{
    private final IFile file;

    public WorkspaceFileResourceStore( final IFile file ) throws ResourceStoreException
    {
        this.file = file;
        if( file.exists() )
        {
            try( InputStream in = file.getContents( true ) )
            {
                final ByteArrayOutputStream out = new ByteArrayOutputStream();
                in.transferTo( out );
                setContents( out.toByteArray() );
            }
            catch( Exception e )
            {
                throw new ResourceStoreException( e );
            }
        }
    }

    public IFile getWorkspaceFile()
    {
        return this.file;
    }

    @Override
    public void save() throws ResourceStoreException
    {
        try
        {
            final ByteArrayInputStream in = new ByteArrayInputStream( getContents() );
            if( this.file.exists() )
            {
                this.file.setContents( in, true, false, new NullProgressMonitor() );
            }
            else
            {
                createFolders( this.file.getParent() );
                this.file.create( in, true, new NullProgressMonitor() );
            }
        }
        catch( CoreException e )
        {
            throw new ResourceStoreException( e );
        }
    }

    private static void createFolders( final IContainer container ) throws CoreException
    {
        if( container instanceof org.eclipse.core.resources.IFolder && ! container.exists() )
        {
            createFolders( container.getParent() );
            ( (org.eclipse.core.resources.IFolder) container ).create( true, true, null );
        }
    }

    @Override
    public void validateEdit()
    {
        if( this.file.exists() && this.file.isReadOnly() )
        {
            // The status that IWorkspace.validateEdit returns is not checked, and its null context
            // gives the workspace no UI to prompt in, so this method returns normally whatever the
            // workspace answers.
            ResourcesPlugin.getWorkspace().validateEdit( new IFile[] { this.file }, null );
        }
    }

    @Override
    public <A> A adapt( final Class<A> adapterType )
    {
        if( adapterType == IFile.class || adapterType == IResource.class ) return adapterType.cast( this.file );
        if( adapterType == IProject.class ) return adapterType.cast( this.file.getProject() );
        if( adapterType == IContainer.class ) return adapterType.cast( this.file.getParent() );
        if( adapterType == java.io.File.class )
        {
            final IPath location = this.file.getLocation();
            return location == null ? null : adapterType.cast( location.toFile() );
        }
        return super.adapt( adapterType );
    }
}
