package oracle.eclipse.tools.common.util.fileio;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * java.io file helpers. Text is read and written as UTF-8.
 */
public final class FileUtil
{
    private FileUtil()
    {
    }

    public static String readTextFile( final File file ) throws IOException
    {
        try( InputStream in = new FileInputStream( file ) )
        {
            return readTextFile( in );
        }
    }

    /** Reads the stream to its end; the caller closes it. */
    public static String readTextFile( final InputStream in ) throws IOException
    {
        final ByteArrayOutputStream buf = new ByteArrayOutputStream();
        in.transferTo( buf );
        return new String( buf.toByteArray(), StandardCharsets.UTF_8 );
    }

    /** Reads the stream to its end and closes it. */
    public static String readFile( final InputStream in ) throws IOException
    {
        try( InputStream s = in )
        {
            return readTextFile( s );
        }
    }

    public static void writeTextFile( final File file, final String text ) throws IOException
    {
        writeFile( file, text );
    }

    public static void writeFile( final File file, final String text ) throws IOException
    {
        writeFile( file, text.getBytes( StandardCharsets.UTF_8 ) );
    }

    public static void writeFile( final File file, final byte[] content ) throws IOException
    {
        if( file.getParentFile() != null )
        {
            file.getParentFile().mkdirs();
        }
        try( OutputStream out = new FileOutputStream( file ) )
        {
            out.write( content );
        }
    }

    public static void writeFile( final File file, final InputStream in ) throws IOException
    {
        if( file.getParentFile() != null )
        {
            file.getParentFile().mkdirs();
        }
        try( OutputStream out = new FileOutputStream( file ) )
        {
            in.transferTo( out );
        }
    }

    /** Copies a file, or a folder with its content. */
    public static void copy( final File source, final File target ) throws IOException
    {
        if( source.isDirectory() )
        {
            target.mkdirs();
            final File[] children = source.listFiles();
            if( children != null )
            {
                for( File child : children )
                {
                    copy( child, new File( target, child.getName() ) );
                }
            }
        }
        else
        {
            try( InputStream in = new FileInputStream( source ) )
            {
                writeFile( target, in );
            }
        }
    }

    /**
     * Deletes a file, or a folder with its content; true when it is gone (also when it was not
     * there).
     *
     * @throws IOException when something in it could not be deleted
     */
    public static boolean delete( final File file ) throws IOException
    {
        if( file.isDirectory() )
        {
            final File[] children = file.listFiles();
            if( children != null )
            {
                for( File child : children )
                {
                    delete( child );
                }
            }
        }
        if( !file.delete() && file.exists() )
        {
            throw new IOException( "Could not delete " + file ); //$NON-NLS-1$
        }
        return true;
    }
}
