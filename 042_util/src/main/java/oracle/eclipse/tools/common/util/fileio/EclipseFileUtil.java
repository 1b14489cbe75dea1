package oracle.eclipse.tools.common.util.fileio;

import java.io.File;
import java.io.IOException;
import java.util.regex.Pattern;

/**
 * {@link oracle.eclipse.tools.util.EclipseFileUtil} with a filtered tree copy.
 */
public class EclipseFileUtil extends oracle.eclipse.tools.util.EclipseFileUtil
{
    private EclipseFileUtil()
    {
    }

    /**
     * Copies a file or a folder tree to the destination, taking only the files whose names
     * match the regular expression (folders are always entered).
     */
    public static void copyFiles( final File src, final File dest, final String regex ) throws IOException
    {
        copyFiles( src, dest, Pattern.compile( regex ) );
    }

    private static void copyFiles( final File src, final File dest, final Pattern pattern ) throws IOException
    {
        if( src.isDirectory() )
        {
            final File[] children = src.listFiles();
            if( children != null )
            {
                for( File child : children )
                {
                    copyFiles( child, new File( dest, child.getName() ), pattern );
                }
            }
        }
        else if( pattern.matcher( src.getName() ).matches() )
        {
            copyFile( src, dest );
        }
    }
}
