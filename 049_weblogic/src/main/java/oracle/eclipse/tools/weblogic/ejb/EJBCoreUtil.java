package oracle.eclipse.tools.weblogic.ejb;

import java.util.Set;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.apt.core.util.AptConfig;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;

/**
 * Folders of EJB projects: their source folders and the folder annotation processing generates
 * into, whose results are marked derived.
 */
public class EJBCoreUtil
{
    protected EJBCoreUtil()
    {
    }

    public static IFolder getAPTOutputFolder( final IJavaProject project )
    {
        return project.getProject().getFolder( AptConfig.getGenSrcDir( project ) );
    }

    public static IFolder getAPTOutputFolder( final IProject project )
    {
        return getAPTOutputFolder( JavaCore.create( project ) );
    }

    /**
     * The first source folder of the project other than the annotation processing output, as
     * { folder relative to the project, its output folder as a workspace path }; empty when there
     * is none.
     */
    public static IPath[] getEJBSrcPath( final IJavaProject project ) throws JavaModelException
    {
        final IPath apt = getAPTOutputFolder( project ).getFullPath();
        for( IClasspathEntry e : project.getRawClasspath() )
        {
            if( e.getEntryKind() == IClasspathEntry.CPE_SOURCE && !e.getPath().equals( apt ) )
            {
                final IPath out = e.getOutputLocation() != null ? e.getOutputLocation() : project.getOutputLocation();
                return new IPath[] { e.getPath().removeFirstSegments( 1 ), out };
            }
        }
        return new IPath[ 0 ];
    }

    public static void markGeneratedFilesAsDerived( final IFolder folder ) throws CoreException
    {
        markGeneratedFilesAsDerived( folder, null, null );
    }

    /**
     * Marks everything in the folder derived except the resources that existed before generation.
     */
    public static void markGeneratedFilesAsDerived( final IFolder folder, final Set<IResource> existing, final IProgressMonitor monitor ) throws CoreException
    {
        if( !folder.exists() )
        {
            return;
        }
        folder.accept( resource ->
        {
            if( existing == null || !existing.contains( resource ) )
            {
                resource.setDerived( true, monitor );
            }
            return true;
        } );
    }
}
