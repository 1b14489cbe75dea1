package oracle.eclipse.tools.common.operations;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

/**
 * Where things go in module projects: the content root (web root of a web project) and the
 * Java source folder, as project relative names or as containers.
 */
public final class OperationUtil
{
    private OperationUtil()
    {
    }

    /** The content root folder of the module project; the project itself when it has none. */
    public static IContainer getContentFolderIResource( final IProject project )
    {
        final IVirtualComponent component = ComponentCore.createComponent( project );
        if( component != null && component.getRootFolder() != null )
        {
            final IContainer c = component.getRootFolder().getUnderlyingFolder();
            if( c != null )
            {
                return c;
            }
        }
        return project;
    }

    /** The project relative path of the content root ("" for the project itself). */
    public static String getContentFolderName( final IProject project )
    {
        return getContentFolderIResource( project ).getProjectRelativePath().toString();
    }

    public static IContainer getWebContentFolderIResource( final IProject project )
    {
        return getContentFolderIResource( project );
    }

    public static String getWebContentFolderName( final IProject project )
    {
        return getContentFolderName( project );
    }

    /** The first Java source folder of the project, or the project itself. */
    public static IContainer getSrcFolderResource( final IProject project )
    {
        try
        {
            if( project.hasNature( JavaCore.NATURE_ID ) )
            {
                final IJavaProject jp = JavaCore.create( project );
                for( IClasspathEntry e : jp.getRawClasspath() )
                {
                    if( e.getEntryKind() == IClasspathEntry.CPE_SOURCE )
                    {
                        final IPath p = e.getPath();
                        return p.segmentCount() == 1 ? project : project.getWorkspace().getRoot().getFolder( p );
                    }
                }
            }
        }
        catch( JavaModelException e )
        {
            // no source folder
        }
        catch( CoreException e )
        {
            // closed project
        }
        return project;
    }

    public static String getSrcFolderName( final IProject project )
    {
        return getSrcFolderResource( project ).getProjectRelativePath().toString();
    }

    /** Creates the folder and missing parents. */
    static void ensureFolder( final IContainer container, final IProgressMonitor monitor ) throws CoreException
    {
        if( container instanceof IFolder && !container.exists() )
        {
            ensureFolder( container.getParent(), monitor );
            ( (IFolder) container ).create( true, true, monitor );
        }
    }
}
