/* Stand-in for Sapphire: written from the callers in this tree. */
package org.eclipse.sapphire.modeling;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;

/** Keeps an older-style model in a workspace file. */
public class EclipseFileModelStore extends ByteArrayModelStore implements IEclipseFileModelStore
{
    private final IFile file;

    public EclipseFileModelStore( final IFile file )
    {
        this.file = file;
    }

    @Override
    public IFile getEclipseFile()
    {
        return this.file;
    }

    @Override
    public void open() throws ResourceStoreException
    {
        if( this.file.exists() )
        {
            try( InputStream in = this.file.getContents( true ) )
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

    @Override
    public void save() throws ResourceStoreException
    {
        try
        {
            final ByteArrayInputStream in = new ByteArrayInputStream( getContents() );
            if( this.file.exists() ) this.file.setContents( in, true, false, null );
            else this.file.create( in, true, null );
        }
        catch( CoreException e )
        {
            throw new ResourceStoreException( e );
        }
    }

    @Override
    public void validateEdit()
    {
        if( this.file.exists() && this.file.isReadOnly() ) ResourcesPlugin.getWorkspace().validateEdit( new IFile[] { this.file }, null );
    }

    @Override
    public <A> A adapt( final Class<A> adapterType )
    {
        if( adapterType == IFile.class || adapterType == IResource.class ) return adapterType.cast( this.file );
        if( adapterType == IProject.class ) return adapterType.cast( this.file.getProject() );
        return super.adapt( adapterType );
    }
}
