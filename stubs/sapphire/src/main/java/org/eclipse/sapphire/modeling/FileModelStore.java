/* Stand-in for Sapphire: written from the callers in this tree. */
package org.eclipse.sapphire.modeling;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/** Keeps an older-style model in a file of the file system. */
public class FileModelStore extends ByteArrayModelStore
{
    private final File file;

    public FileModelStore( final File file )
    {
        this.file = file;
    }

    public File getFile()
    {
        return this.file;
    }

    @Override
    public void open() throws ResourceStoreException
    {
        try
        {
            if( this.file.exists() ) setContents( Files.readAllBytes( this.file.toPath() ) );
        }
        catch( IOException e )
        {
            throw new ResourceStoreException( e );
        }
    }

    @Override
    public void save() throws ResourceStoreException
    {
        try
        {
            if( this.file.getParentFile() != null ) this.file.getParentFile().mkdirs();
            Files.write( this.file.toPath(), getContents() );
        }
        catch( IOException e )
        {
            throw new ResourceStoreException( e );
        }
    }
}
