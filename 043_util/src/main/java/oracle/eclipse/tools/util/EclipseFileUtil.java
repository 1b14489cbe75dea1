package oracle.eclipse.tools.util;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;

/**
 * File helpers that bridge java.io files and workspace resources.
 */
public class EclipseFileUtil
{
    protected EclipseFileUtil()
    {
    }

    /** Asks the team provider to make the files writable; never null. */
    public static IStatus validateEdit( final IFile[] files )
    {
        return ResourcesPlugin.getWorkspace().validateEdit( files, null );
    }

    /**
     * True when no resource exists whose path equals the file's path ignoring case, so the file
     * can be created on case-insensitive file systems as well.
     */
    public static boolean caseSensitiveDoesNotExist( final IFile file )
    {
        if( file.exists() )
        {
            return false;
        }
        final IContainer parent = file.getParent();
        if( parent == null || !parent.exists() )
        {
            return true;
        }
        try
        {
            for( IResource member : parent.members() )
            {
                if( member.getName().equalsIgnoreCase( file.getName() ) )
                {
                    return false;
                }
            }
        }
        catch( CoreException e )
        {
            // treat as not existing
        }
        return true;
    }

    /** The workspace file at the given file system location, or null outside the workspace. */
    public static IFile getWorkspaceFile( final File file )
    {
        if( file == null )
        {
            return null;
        }
        final IFile[] files = ResourcesPlugin.getWorkspace().getRoot().findFilesForLocationURI( file.toURI() );
        return files.length > 0 ? files[ 0 ] : null;
    }

    public static void copyFile( final File src, final File dest ) throws IOException
    {
        if( dest.getParentFile() != null )
        {
            dest.getParentFile().mkdirs();
        }
        try( InputStream in = new FileInputStream( src ); OutputStream out = new FileOutputStream( dest ) )
        {
            in.transferTo( out );
        }
    }

    /** Copies a file system file into the workspace, creating missing folders. */
    public static void copyFileToProject( final File src, final IFile dest ) throws CoreException, IOException
    {
        ensureFolders( dest.getParent() );
        try( InputStream in = new FileInputStream( src ) )
        {
            if( dest.exists() )
            {
                dest.setContents( in, true, true, null );
            }
            else
            {
                dest.create( in, true, null );
            }
        }
    }

    /** Deletes a file or a folder with its content. */
    public static boolean deleteFile( final File file )
    {
        if( file.isDirectory() )
        {
            final File[] children = file.listFiles();
            if( children != null )
            {
                for( File child : children )
                {
                    deleteFile( child );
                }
            }
        }
        return file.delete();
    }

    /** Writes the text as UTF-8, creating the file and its folders when missing. */
    public static void writeFile( final IFile file, final String content ) throws CoreException
    {
        final InputStream in = new ByteArrayInputStream( content.getBytes( StandardCharsets.UTF_8 ) );
        if( file.exists() )
        {
            file.setContents( in, true, true, null );
        }
        else
        {
            ensureFolders( file.getParent() );
            file.create( in, true, null );
            file.setCharset( "UTF-8", null ); //$NON-NLS-1$
        }
    }

    protected static void ensureFolders( final IContainer container ) throws CoreException
    {
        if( container instanceof IFolder && !container.exists() )
        {
            ensureFolders( container.getParent() );
            ( (IFolder) container ).create( true, true, null );
        }
    }

    public static IPath toPath( final File file )
    {
        return new Path( file.getAbsolutePath() );
    }
}
