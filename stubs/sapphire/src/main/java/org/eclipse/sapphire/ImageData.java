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
        try( InputStream in = cls.getResourceAsStream( path.startsWith( "/" ) ? path : "/" + path ) )
        {
            if( in == null ) return null;
            final ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo( out );
            return new ImageData( out.toByteArray() );
        }
        catch( Exception e )
        {
            return null;
        }
    }

    public byte[] contents()
    {
        return this.contents;
    }
}
