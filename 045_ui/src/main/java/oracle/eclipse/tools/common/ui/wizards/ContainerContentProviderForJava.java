/*
 * Limits the containers offered by the inherited tree provider to projects with the Java nature
 * and, within them, to containers that are a source folder, lie under one, or lead down to one.
 * Each call of isValidContainer reads the project's raw classpath afresh through sourceFolders, so
 * nothing is kept between calls.
 */
package oracle.eclipse.tools.common.ui.wizards;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;

/**
 * The containers of Java projects that lie in (or lead to) their source folders.
 */
public class ContainerContentProviderForJava extends ContainerContentProvider
{
    @Override
    protected boolean isValidProject( final IProject project )
    {
        try
        {
            return project.hasNature( JavaCore.NATURE_ID );
        }
        catch( Exception e )
        {
            return false;
        }
    }

    @Override
    protected boolean isValidContainer( final IContainer container )
    {
        if( !super.isValidContainer( container ) )
        {
            return false;
        }
        final IPath path = container.getFullPath();
        for( IPath src : sourceFolders( container.getProject() ) )
        {
            // Both directions count: with the source folder /p/src/main/java, the containers /p
            // and /p/src lead to it and /p/src/main/java/x lies in it, while /p/lib matches
            // neither and is hidden.
            if( src.isPrefixOf( path ) || path.isPrefixOf( src ) )
            {
                return true;
            }
        }
        return false;
    }

    private static List<IPath> sourceFolders( final IProject project )
    {
        final List<IPath> result = new ArrayList<IPath>();
        final IJavaProject jp = JavaCore.create( project );
        try
        {
            for( IClasspathEntry e : jp.getRawClasspath() )
            {
                if( e.getEntryKind() == IClasspathEntry.CPE_SOURCE )
                {
                    result.add( e.getPath() );
                }
            }
        }
        catch( JavaModelException e )
        {
            // no source folders
        }
        // An empty list, as when the classpath can't be read, makes every container of the project
        // invalid.
        return result;
    }
}
