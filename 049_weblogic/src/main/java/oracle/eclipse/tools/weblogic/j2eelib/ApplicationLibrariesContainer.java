package oracle.eclipse.tools.weblogic.j2eelib;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jdt.core.ClasspathContainerInitializer;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;

/**
 * The "WebLogic Application Libraries" class path container. Its path names an enterprise
 * application: oracle.eclipse.tools.weblogic.lib.application/ear; it resolves to the class paths
 * of the registered libraries that the application's weblogic-application.xml refers to.
 */
public final class ApplicationLibrariesContainer extends ClasspathContainerInitializer
{
    public static final String CONTAINER_ID = "oracle.eclipse.tools.weblogic.lib.application"; //$NON-NLS-1$

    @Override
    public void initialize( final IPath containerPath, final IJavaProject project ) throws CoreException
    {
        final List<IClasspathEntry> entries = new ArrayList<IClasspathEntry>();
        final IProject ear = ResourcesPlugin.getWorkspace().getRoot().getProject( containerPath.lastSegment() );
        if( containerPath.segmentCount() == 2 && ear.isAccessible() )
        {
            for( LibraryModuleRef ref : LibraryModulesSvc.getDescriptorReferences( ear ) )
            {
                try
                {
                    SharedLibraryContainer.addEntries( LibraryModulesSvc.getRegistry().resolve( ref ), entries );
                }
                catch( Exception e )
                {
                    // unresolved: the validator reports the reference in the application's descriptor
                }
            }
        }
        SharedLibraryContainer.setContainer( containerPath, project, entries, "WebLogic Application Libraries [" + ear.getName() + "]" ); //$NON-NLS-1$ //$NON-NLS-2$
    }
}
