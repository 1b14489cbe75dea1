/*
 * Opens, searches, extracts and builds zip archives with java.util.zip. unzip writes each file
 * entry through FileUtil.writeFile, which creates missing parent folders, and zip walks a folder
 * tree recursively through add, naming entries with '/' as the separator. The open methods return
 * the ZipFile still open, and the caller must close it.
 */
package oracle.eclipse.tools.common.util.fileio;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import org.eclipse.core.runtime.IPath;

/**
 * Zip archive helpers.
 */
public final class ZipUtil
{
    private ZipUtil()
    {
    }

    public static ZipFile open( final File file ) throws IOException
    {
        return new ZipFile( file );
    }

    public static ZipFile open( final IPath location ) throws IOException
    {
        return open( location.toFile() );
    }

    /** The entry with the name, ignoring case and a leading slash, or null. */
    public static ZipEntry getZipEntry( final ZipFile zip, final String name )
    {
        // Zip entry names carry no leading slash, so "/META-INF/x" is looked up as "META-INF/x".
        final String wanted = name.startsWith( "/" ) ? name.substring( 1 ) : name; //$NON-NLS-1$
        // The exact lookup comes first; the full scan below runs only when it fails, e.g.
        // "meta-inf/manifest.mf" then finds "META-INF/MANIFEST.MF", the first case-insensitive
        // match in entry order.
        final ZipEntry direct = zip.getEntry( wanted );
        if( direct != null )
        {
            return direct;
        }
        for( Enumeration<? extends ZipEntry> e = zip.entries(); e.hasMoreElements(); )
        {
            final ZipEntry entry = e.nextElement();
            if( entry.getName().equalsIgnoreCase( wanted ) )
            {
                return entry;
            }
        }
        return null;
    }

    /** Extracts the archive into the folder. Entries that would leave the folder are skipped. */
    public static void unzip( final File archive, final File destination ) throws IOException
    {
        // The separator is appended so that a sibling such as "/out-old" does not pass the prefix
        // test for "/out"; canonical paths resolve ".." before the comparison.
        final String root = destination.getCanonicalPath() + File.separator;
        try( ZipFile zip = new ZipFile( archive ) )
        {
            for( Enumeration<? extends ZipEntry> e = zip.entries(); e.hasMoreElements(); )
            {
                final ZipEntry entry = e.nextElement();
                final File target = new File( destination, entry.getName() );
                // An entry such as "../x" resolves outside the root and is skipped without error.
                if( !target.getCanonicalPath().startsWith( root ) )
                {
                    continue;
                }
                if( entry.isDirectory() )
                {
                    // Folders that have no entry of their own are still created, because writeFile
                    // makes the parents of each file.
                    target.mkdirs();
                }
                else
                {
                    try( InputStream in = zip.getInputStream( entry ) )
                    {
                        // An existing file at the target is overwritten.
                        FileUtil.writeFile( target, in );
                    }
                }
            }
        }
    }

    /** Packs the folder's content (not the folder itself) into the archive. */
    public static void zip( final File folder, final File archive ) throws IOException
    {
        if( archive.getParentFile() != null )
        {
            // The archive's parent folders must exist before FileOutputStream can create the file.
            archive.getParentFile().mkdirs();
        }
        try( ZipOutputStream out = new ZipOutputStream( new FileOutputStream( archive ) ) )
        {
            // The empty prefix gives top-level children bare names, leaving the folder's own name
            // out of the archive.
            add( out, folder, "" ); //$NON-NLS-1$
        }
    }

    private static void add( final ZipOutputStream out, final File dir, final String prefix ) throws IOException
    {
        final File[] children = dir.listFiles();
        // listFiles returns null for a plain file or a read error, so zipping a plain file yields
        // an empty archive.
        if( children == null )
        {
            return;
        }
        for( File child : children )
        {
            final String name = prefix + child.getName();
            if( child.isDirectory() )
            {
                // The trailing slash marks a folder entry, so empty folders are kept in the
                // archive too.
                out.putNextEntry( new ZipEntry( name + "/" ) ); //$NON-NLS-1$
                // A folder entry has no data and is closed before its children's entries are
                // written.
                out.closeEntry();
                add( out, child, name + "/" ); //$NON-NLS-1$
            }
            else
            {
                out.putNextEntry( new ZipEntry( name ) );
                try( InputStream in = new FileInputStream( child ) )
                {
                    // The bytes go into the entry opened above, which must be closed before the
                    // next putNextEntry.
                    in.transferTo( out );
                }
                out.closeEntry();
            }
        }
    }

}
