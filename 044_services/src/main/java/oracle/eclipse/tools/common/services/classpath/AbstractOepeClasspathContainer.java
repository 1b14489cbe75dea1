package oracle.eclipse.tools.common.services.classpath;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.List;

import oracle.eclipse.tools.common.services.Activator;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.core.IClasspathContainer;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.JavaCore;

/**
 * A classpath container of libraries shipped inside a bundle.
 */
public abstract class AbstractOepeClasspathContainer implements IClasspathContainer
{
    private final String description;
    private final IPath path;

    protected AbstractOepeClasspathContainer( final String description, final IPath path )
    {
        this.description = description;
        this.path = path;
    }

    public String getDescription()
    {
        return this.description;
    }

    public int getKind()
    {
        return K_APPLICATION;
    }

    public IPath getPath()
    {
        return this.path;
    }

    /** The URL of an entry of the bundle that ships the libraries, or null when it has none. */
    protected abstract URL getEntry( String entryPath );

    /** Adds a library entry for the bundle entry when the bundle holds it. */
    protected void maybeAddLibEntry( final List<IClasspathEntry> entries, final String entryPath )
    {
        final URL url = getEntry( entryPath );
        if( url == null )
        {
            return;
        }
        try
        {
            final File file = new File( FileLocator.toFileURL( url ).getPath() );
            if( file.exists() )
            {
                entries.add( JavaCore.newLibraryEntry( new Path( file.getAbsolutePath() ), null, null ) );
            }
        }
        catch( IOException e )
        {
            Activator.log( e );
        }
    }
}
