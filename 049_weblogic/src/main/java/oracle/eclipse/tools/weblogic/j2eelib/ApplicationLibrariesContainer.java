/*
 * Resolves the application libraries container for a Java project. The container path's last
 * segment names the EAR project; each library reference in that project's descriptor is resolved
 * against the shared library registry, and the resulting entries become the container's content.
 * The first resolution also installs a workspace listener. When a weblogic-application.xml is
 * added, removed or changes content, that listener re-resolves in a background job every container
 * naming that file's project.
 */
package oracle.eclipse.tools.weblogic.j2eelib;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import oracle.eclipse.tools.weblogic.internal.WlsCorePlugin;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jdt.core.ClasspathContainerInitializer;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;

/**
 * The "WebLogic Application Libraries" class path container. Its path names an enterprise
 * application: oracle.eclipse.tools.weblogic.lib.application/ear; it resolves to the class paths
 * of the registered libraries that the application's weblogic-application.xml refers to.
 */
public final class ApplicationLibrariesContainer extends ClasspathContainerInitializer
{
    public static final String CONTAINER_ID = "oracle.eclipse.tools.weblogic.lib.application"; //$NON-NLS-1$

    /**
     * Read and set under the class lock, so the workspace listener is added at most once.
     */
    private static boolean listening;

    @Override
    public void initialize( final IPath containerPath, final IJavaProject project ) throws CoreException
    {
        listen();
        final List<IClasspathEntry> entries = new ArrayList<IClasspathEntry>();
        // For the path oracle.eclipse.tools.weblogic.lib.application/shop, the project looked up
        // is shop.
        final IProject ear = ResourcesPlugin.getWorkspace().getRoot().getProject( containerPath.lastSegment() );
        // A path with any other segment count, or a closed or absent project, yields an empty
        // container, which is still set below.
        if( containerPath.segmentCount() == 2 && ear.isAccessible() )
        {
            for( LibraryModuleRef ref : LibraryModulesSvc.getDescriptorReferences( ear ) )
            {
                try
                {
                    // Any exception while resolving one reference skips only that reference; the
                    // others still add their entries.
                    SharedLibraryContainer.addEntries( LibraryModulesSvc.getRegistry().resolve( ref ), entries );
                }
                catch( Exception e )
                {
                    // unresolved: the validator reports the reference in the application's descriptor
                }
            }
        }
        // Set even when empty; the description carries the EAR project's name.
        SharedLibraryContainer.setContainer( containerPath, project, entries, "WebLogic Application Libraries [" + ear.getName() + "]" ); //$NON-NLS-1$ //$NON-NLS-2$
    }

    /**
     * Once a container is resolved, a saved weblogic-application.xml resolves the containers that
     * name its application again.
     */
    private static synchronized void listen()
    {
        if( listening )
        {
            return;
        }
        listening = true;
        ResourcesPlugin.getWorkspace().addResourceChangeListener( event ->
        {
            final Set<String> ears = new HashSet<String>();
            try
            {
                event.getDelta().accept( d ->
                {
                    // Any delta kind other than CHANGED counts as it is; a CHANGED delta counts
                    // only when its content changed, so marker or property changes trigger no
                    // rebuild.
                    if( d.getResource().getName().equals( "weblogic-application.xml" ) //$NON-NLS-1$
                        && ( d.getKind() != IResourceDelta.CHANGED || ( d.getFlags() & IResourceDelta.CONTENT ) != 0 ) )
                    {
                        // Collected by project name, which is what container paths carry as their
                        // last segment.
                        ears.add( d.getResource().getProject().getName() );
                    }
                    // Returning true visits every child, since the file may sit at any depth.
                    return true;
                } );
            }
            catch( CoreException e )
            {
                WlsCorePlugin.logException( e );
            }
            if( !ears.isEmpty() )
            {
                // The rebuild runs in a job, outside the resource change notification.
                Job.create( "WebLogic Application Libraries", monitor -> //$NON-NLS-1$
                {
                    for( IJavaProject jp : JavaCore.create( ResourcesPlugin.getWorkspace().getRoot() ).getJavaProjects() )
                    {
                        // Closed projects contribute no entries to scan.
                        for( IClasspathEntry e : jp.getProject().isAccessible() ? jp.getRawClasspath() : new IClasspathEntry[ 0 ] )
                        {
                            if( e.getEntryKind() == IClasspathEntry.CPE_CONTAINER && CONTAINER_ID.equals( e.getPath().segment( 0 ) ) && ears.contains( e.getPath().lastSegment() ) )
                            {
                                try
                                {
                                    // A fresh initializer does the same work as the first
                                    // resolution; its listen call returns at once because the flag
                                    // is already set.
                                    new ApplicationLibrariesContainer().initialize( e.getPath(), jp );
                                }
                                catch( CoreException x )
                                {
                                    // an unreadable descriptor: the container stays as it was and the validators report the file
                                }
                            }
                        }
                    }
                } ).schedule();
            }
        }, IResourceChangeEvent.POST_CHANGE );
    }
}
