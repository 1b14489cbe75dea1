/*
 * Answers Java-model questions about workspace projects and resources, treating any failure to
 * read a project's nature or classpath as a negative answer rather than an error.
 */
package oracle.eclipse.tools.util;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;

public class JavaProjectUtil
{
    protected JavaProjectUtil()
    {
    }

    public static boolean isJavaProject( final IProject project )
    {
        try
        {
            // Null and inaccessible projects are rejected before the nature is asked for.
            return project != null && project.isAccessible() && project.hasNature( JavaCore.NATURE_ID );
        }
        catch( CoreException e )
        {
            return false;
        }
    }

    /** A library entry for the jar, with optional source attachment and source root. */
    public static IClasspathEntry newLibraryEntry( final IPath path, final IPath sourcePath, final IPath sourceRoot )
    {
        return JavaCore.newLibraryEntry( path, sourcePath, sourceRoot );
    }

    /** True when the resource lies inside one of its project's source folders. */
    public static boolean isResourceInsideSourceFolder( final IResource resource )
    {
        if( resource == null || !isJavaProject( resource.getProject() ) )
        {
            return false;
        }
        final IJavaProject jp = JavaCore.create( resource.getProject() );
        try
        {
            for( IClasspathEntry entry : jp.getRawClasspath() )
            {
                // Only raw source entries count, compared as full workspace paths; isPrefixOf also
                // matches the folder itself, so with source /p/src both /p/src and /p/src/a/B.java
                // give true, while /p/srcx does not.
                if( entry.getEntryKind() == IClasspathEntry.CPE_SOURCE && entry.getPath().isPrefixOf( resource.getFullPath() ) )
                {
                    return true;
                }
            }
        }
        catch( JavaModelException e )
        {
            return false;
        }
        return false;
    }
}
