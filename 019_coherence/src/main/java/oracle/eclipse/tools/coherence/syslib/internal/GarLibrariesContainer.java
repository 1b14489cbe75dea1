/*
 * Supplies the classpath container of a GAR project's lib jars and keeps it up to date. JDT calls
 * Initializer to resolve the container. Initializer first registers one workspace listener and
 * then sets a freshly built container. From then on, a change under a project's lib folder
 * schedules a job that rebuilds the container and replaces it only when its entries differ.
 * createContainer is the one place that scans the folder.
 */
package oracle.eclipse.tools.coherence.syslib.internal;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import oracle.eclipse.tools.util.JavaProjectUtil;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.resources.WorkspaceJob;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.jdt.core.ClasspathContainerInitializer;
import org.eclipse.jdt.core.IClasspathContainer;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.osgi.util.NLS;

/**
 * Classpath container of a GAR project's libraries, which the GAR facet puts on the project's class path
 * (exported): the jars of the project's lib folder, followed as they come and go.
 */
public final class GarLibrariesContainer implements IClasspathContainer
{
    public static final String CONTAINER_ID = "oracle.eclipse.tools.coherence.gar.libs.container";
    public static final IPath CONTAINER_PATH = new Path( CONTAINER_ID );

    private static final IPath LIB = new Path( "lib" );
    /**
     * Guarded by the synchronized initialize, so concurrent initializers register only one
     * listener.
     */
    private static boolean initialized = false;

    private final IClasspathEntry[] entries;

    private GarLibrariesContainer( final IClasspathEntry[] entries )
    {
        this.entries = entries;
    }

    @Override
    public IClasspathEntry[] getClasspathEntries()
    {
        return this.entries;
    }

    @Override
    public String getDescription()
    {
        return Resources.containerLabel;
    }

    @Override
    public int getKind()
    {
        // Marks the entries as application libraries rather than system libraries.
        return K_APPLICATION;
    }

    @Override
    public IPath getPath()
    {
        return CONTAINER_PATH;
    }

    @Override
    public boolean equals( final Object obj )
    {
        // Arrays.equals compares entries in order, so the same jars in a different order count as
        // a change.
        return obj instanceof GarLibrariesContainer && Arrays.equals( this.entries, ( (GarLibrariesContainer) obj ).entries );
    }

    @Override
    public int hashCode()
    {
        return Arrays.hashCode( this.entries );
    }

    private static GarLibrariesContainer createContainer( final IJavaProject project ) throws CoreException
    {
        final List<IClasspathEntry> jars = new ArrayList<IClasspathEntry>();
        final IFolder lib = project.getProject().getFolder( LIB );

        // A missing lib folder yields an empty container rather than an error.
        if( lib.exists() )
        {
            // Only direct members are scanned, so jars in subfolders of lib are left out. The
            // extension test ignores case, so "X.JAR" is included. Entries get no source
            // attachment.
            for( IResource r : lib.members() )
            {
                if( r.getType() == IResource.FILE && "jar".equalsIgnoreCase( r.getFileExtension() ) )
                {
                    jars.add( JavaCore.newLibraryEntry( r.getFullPath(), null, null ) );
                }
            }
        }

        return new GarLibrariesContainer( jars.toArray( new IClasspathEntry[ jars.size() ] ) );
    }

    /**
     * Registers, once, the listener that refreshes the container of a project whose lib folder changed.
     */
    private static synchronized void initialize()
    {
        if( ! initialized )
        {
            initialized = true;
            ResourcesPlugin.getWorkspace().addResourceChangeListener( event ->
            {
                // The root delta's affected children are projects, and findMember(LIB) is resolved
                // relative to each project. Only changes at or under the project's top-level lib
                // folder trigger a refresh.
                for( IResourceDelta delta : event.getDelta().getAffectedChildren() )
                {
                    if( delta.findMember( LIB ) != null )
                    {
                        // The cast relies on the children of the workspace root delta being
                        // projects.
                        refresh( (IProject) delta.getResource() );
                    }
                }
            }, IResourceChangeEvent.POST_CHANGE );
        }
    }

    /**
     * Queued, as the classpath cannot be changed while the workspace notifies a change.
     */
    private static void refresh( final IProject project )
    {
        final WorkspaceJob job = new WorkspaceJob( Resources.containerLabel )
        {
            @Override
            public IStatus runInWorkspace( final IProgressMonitor monitor ) throws CoreException
            {
                // By the time the job runs, the project may be closed or deleted; in that case, or
                // for a non-Java project, nothing is done.
                if( project.isAccessible() && JavaProjectUtil.isJavaProject( project ) )
                {
                    final IJavaProject jp = JavaCore.create( project );

                    for( IClasspathEntry cpe : jp.getRawClasspath() )
                    {
                        // Only projects whose raw classpath lists this container are updated;
                        // other projects with a lib folder are skipped.
                        if( cpe.getPath().equals( CONTAINER_PATH ) )
                        {
                            final GarLibrariesContainer container = createContainer( jp );

                            if( ! container.equals( JavaCore.getClasspathContainer( CONTAINER_PATH, jp ) ) )
                            {
                                JavaCore.setClasspathContainer( CONTAINER_PATH, new IJavaProject[] { jp }, new IClasspathContainer[] { container }, monitor );
                            }
                            break;
                        }
                    }
                }
                return Status.OK_STATUS;
            }
        };
        // The workspace root rule keeps the classpath update from overlapping other workspace
        // changes, and setSystem marks the job as a system job rather than a user job.
        job.setRule( ResourcesPlugin.getWorkspace().getRoot() );
        job.setSystem( true );
        job.schedule();
    }

    public static final class Initializer extends ClasspathContainerInitializer
    {
        @Override
        public void initialize( final IPath containerPath, final IJavaProject project ) throws CoreException
        {
            GarLibrariesContainer.initialize();

            // Only this project's container is set. The listener is registered just before this,
            // so later lib changes are followed. The null monitor means no progress is reported.
            JavaCore.setClasspathContainer( containerPath, new IJavaProject[] { project },
                                            new IClasspathContainer[] { createContainer( project ) }, null );
        }
    }

    private static final class Resources extends NLS
    {
        public static String containerLabel;

        static
        {
            initializeMessages( GarLibrariesContainer.class.getName(), Resources.class );
        }
    }
}
