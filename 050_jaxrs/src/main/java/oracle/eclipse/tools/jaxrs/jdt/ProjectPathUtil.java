package oracle.eclipse.tools.jaxrs.jdt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaModelException;

/**
 * Class path questions of JAX-RS projects.
 */
public final class ProjectPathUtil
{
    private ProjectPathUtil()
    {
    }

    /**
     * The classes a Jersey (JAX-RS reference implementation) library must hold: the JAX-RS API and
     * the Jersey servlet.
     */
    public static List<String> getExpectedJerseyClassList()
    {
        return new ArrayList<String>( Arrays.asList( "javax.ws.rs.Path", //$NON-NLS-1$
            "javax.ws.rs.core.Application", //$NON-NLS-1$
            "com.sun.jersey.spi.container.servlet.ServletContainer" ) ); //$NON-NLS-1$
    }

    /**
     * The jars and class folders the project runs with: its resolved library entries, from
     * containers such as the server runtime too. Null when the class path cannot be resolved.
     */
    public static IClasspathEntry[] getRuntimeClasspathEntries( final IJavaProject javaProject )
    {
        try
        {
            final List<IClasspathEntry> libraries = new ArrayList<IClasspathEntry>();
            for( IClasspathEntry entry : javaProject.getResolvedClasspath( true ) )
            {
                if( entry.getEntryKind() == IClasspathEntry.CPE_LIBRARY )
                {
                    libraries.add( entry );
                }
            }
            return libraries.toArray( new IClasspathEntry[ libraries.size() ] );
        }
        catch( JavaModelException e )
        {
            return null;
        }
    }
}
