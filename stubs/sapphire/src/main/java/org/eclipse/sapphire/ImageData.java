/* Stand-in for Sapphire: written from the callers in this tree. */
package org.eclipse.sapphire;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/** Image bytes, read from a class's resources. */
public final class ImageData
{
    private final byte[] contents;

    public ImageData( final byte[] contents )
    {
        this.contents = contents;
    }

    public static ImageData readFromClassLoader( final Class<?> cls, final String path )
    {
        return readFromClassLoader( cls.getClassLoader(), path );
    }

    /** The image at the path, or one with no contents when there is none. */
    public static ImageData readFromClassLoader( final ClassLoader loader, final String path )
    {
        try( InputStream in = loader == null ? null : loader.getResourceAsStream( path.startsWith( "/" ) ? path.substring( 1 ) : path ) )
        {
            if( in == null ) return new ImageData( null );
            final ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo( out );
            return new ImageData( out.toByteArray() );
        }
        catch( Exception e )
        {
            return new ImageData( null );
        }
    }

    public ImageData required()
    {
        return this;
    }

    public ImageData optional()
    {
        return this.contents == null ? null : this;
    }

    public boolean available()
    {
        return this.contents != null;
    }

    public byte[] contents()
    {
        return this.contents;
    }
}
