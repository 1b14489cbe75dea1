/*
 * Initializes the JDT class path container for WebLogic system libraries. initialize loads the
 * project's XML definition and finds the project's WebLogicServerInstall. It resolves each listed
 * library to an existing file and publishes an application container of library entries.
 * Path-based entries are resolved against the WebLogic home, the middleware home or its
 * oracle_common/modules folder. Module references are found by scanning the modules folder. The
 * first initialize call also registers a runtime listener that re-initializes every workspace
 * project using this container whenever a WebLogic runtime changes.
 */
package oracle.eclipse.tools.weblogic.syslib;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import oracle.eclipse.tools.weblogic.WebLogicServerInstall;
import oracle.eclipse.tools.weblogic.WlsRuntimeSpy;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jdt.core.ClasspathContainerInitializer;
import org.eclipse.jdt.core.IClasspathContainer;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.sapphire.modeling.ResourceStoreException;
import org.eclipse.sapphire.modeling.xml.RootXmlResource;
import org.eclipse.sapphire.modeling.xml.XmlResourceStore;
import org.eclipse.sapphire.workspace.WorkspaceFileResourceStore;

/**
 * The "WebLogic System Libraries" class path container: the jars the project's definition
 * (.settings/oracle.eclipse.tools.weblogic.syslib.xml) names, found in the installation of the
 * project's WebLogic runtime.
 */
public final class SystemLibrariesContainer extends ClasspathContainerInitializer
{
    /**
     * CONTAINER_PATH is this id as a single segment. The listener re-resolves only raw class path
     * entries whose path equals it exactly.
     */
    public static final String CONTAINER_ID = "oracle.eclipse.tools.weblogic.lib.system"; //$NON-NLS-1$
    public static final IPath CONTAINER_PATH = new Path( CONTAINER_ID );

    private static final String DEF_FILE = ".settings/oracle.eclipse.tools.weblogic.syslib.xml"; //$NON-NLS-1$

    /**
     * The project's definition (empty when it has none yet; saving it writes the file). Dispose
     * it when done.
     */
    public static ISystemLibrariesContainerDef getContainerDef( final IProject project ) throws ResourceStoreException
    {
        // The store wraps the workspace file, so the file need not exist until the element is
        // saved. The caller owns the returned element and must dispose it.
        return ISystemLibrariesContainerDef.TYPE.instantiate( new RootXmlResource( new XmlResourceStore( new WorkspaceFileResourceStore( project.getFile( DEF_FILE ) ) ) ) );
    }

    /**
     * The files the libraries of the definition name in the installation; missing files are left
     * out.
     */
    public static List<File> resolve( final ISystemLibrariesContainerDef def, final WebLogicServerInstall install )
    {
        final List<File> files = new ArrayList<File>();
        for( ISystemLibrary lib : def.getSystemLibraries() )
        {
            File f = null;
            if( lib instanceof IPathBasedSystemLibrary )
            {
                final IPathBasedSystemLibrary p = (IPathBasedSystemLibrary) lib;
                final String key = p.getLocationKey().content();
                // Any key other than MW_HOME or ORACLE_COMMON_MODULES_DIR, including null,
                // resolves against the WebLogic home. For example, middleware home /u01/mw with
                // ORACLE_COMMON_MODULES_DIR and path x.jar gives
                // /u01/mw/oracle_common/modules/x.jar.
                final File base = IPathBasedSystemLibrary.MW_HOME.equals( key ) ? install.getMiddlewareHomeLocation()
                    : IPathBasedSystemLibrary.ORACLE_COMMON_MODULES_DIR.equals( key ) ? new File( install.getMiddlewareHomeLocation(), "oracle_common/modules" ) //$NON-NLS-1$
                    : install.getLocation();
                final String rel = p.getRelativePath().content();
                // With no relative path there is no file, so the entry is skipped rather than
                // pointing at the base folder.
                f = rel == null ? null : new File( base, rel );
            }
            else if( lib instanceof IModuleReferenceSystemLibrary )
            {
                f = findModule( install.getModulesLocation(), ( (IModuleReferenceSystemLibrary) lib ).getModuleId().content() );
            }
            // Missing files are dropped without error. A definition naming jars absent from this
            // installation gives a shorter container.
            if( f != null && f.exists() )
            {
                files.add( f );
            }
        }
        return files;
    }

    private static File findModule( final File modules, final String id )
    {
        // A null modules folder, a null id, or a folder listFiles can't read all give null, and
        // the library is skipped.
        final File[] files = modules == null || id == null ? null : modules.listFiles();
        if( files == null )
        {
            return null;
        }
        // Files are sorted by File's natural path order, and the loop keeps the last match.
        // Between id_1.0.jar and id_2.0.jar, id_2.0.jar wins. The order is by string, not by
        // parsed version.
        Arrays.sort( files );
        File found = null;
        for( File f : files )
        {
            // Requiring the id followed by "_" keeps id javax.persistence from matching
            // javax.persistence.extension_1.0.jar.
            if( f.getName().startsWith( id + "_" ) && f.getName().endsWith( ".jar" ) ) //$NON-NLS-1$ //$NON-NLS-2$
            {
                found = f;
            }
        }
        return found;
    }

    /**
     * Set once, under the class lock in listen, so the runtime listener is registered at most once
     * per class load.
     */
    private static boolean listening;

    @Override
    public void initialize( final IPath containerPath, final IJavaProject project ) throws CoreException
    {
        // Registration comes before resolving, so a later runtime change re-runs this initializer
        // even when this call finds no installation.
        listen();
        final List<IClasspathEntry> entries = new ArrayList<IClasspathEntry>();
        // With no installation the container is still set, just empty, so the project's container
        // entry is bound rather than unresolved.
        final WebLogicServerInstall install = WebLogicServerInstall.getWebLogicServerInstall( project.getProject() );
        if( install != null )
        {
            try
            {
                final ISystemLibrariesContainerDef def = getContainerDef( project.getProject() );
                try
                {
                    for( File f : resolve( def, install ) )
                    {
                        entries.add( JavaCore.newLibraryEntry( new Path( f.getAbsolutePath() ), null, null ) );
                    }
                }
                finally
                {
                    // The definition is disposed even if resolve throws, as getContainerDef
                    // requires of its caller.
                    def.dispose();
                }
            }
            catch( ResourceStoreException e )
            {
                // A definition that can't be loaded is logged, and the container is set with
                // whatever entries exist, which is none.
                oracle.eclipse.tools.weblogic.internal.WlsCorePlugin.logException( e );
            }
        }
        // The entries are copied into an array the anonymous container captures. Its contents stay
        // fixed until the next initialize replaces the container.
        final IClasspathEntry[] cp = entries.toArray( new IClasspathEntry[ entries.size() ] );
        JavaCore.setClasspathContainer( containerPath, new IJavaProject[] { project }, new IClasspathContainer[] { new IClasspathContainer()
        {
            public IClasspathEntry[] getClasspathEntries()
            {
                return cp;
            }

            public String getDescription()
            {
                return "WebLogic System Libraries"; //$NON-NLS-1$
            }

            public int getKind()
            {
                return K_APPLICATION;
            }

            public IPath getPath()
            {
                return containerPath;
            }
        } }, null );
    }

    /**
     * Once a container is resolved, a changed WebLogic runtime (such as one located again after
     * its folder went missing) resolves the containers again.
     */
    private static synchronized void listen()
    {
        // Checked and set under the class lock, so concurrent first initializations register only
        // one listener.
        if( listening )
        {
            return;
        }
        listening = true;
        // Reacts only to CHANGED events. Each event schedules its own background Job, so the
        // listener callback itself does no JDT work.
        WlsRuntimeSpy.addListener( ( runtime, type ) -> Job.create( "WebLogic System Libraries", monitor -> //$NON-NLS-1$
        {
            for( IJavaProject jp : JavaCore.create( ResourcesPlugin.getWorkspace().getRoot() ).getJavaProjects() )
            {
                // Inaccessible projects contribute no entries, so their raw class path is never
                // read.
                for( IClasspathEntry e : jp.getProject().isAccessible() ? jp.getRawClasspath() : new IClasspathEntry[ 0 ] )
                {
                    if( e.getEntryKind() == IClasspathEntry.CPE_CONTAINER && CONTAINER_PATH.equals( e.getPath() ) )
                    {
                        // Uses a new initializer instance per matching entry. A CoreException from
                        // one project ends the job before the remaining projects are visited.
                        new SystemLibrariesContainer().initialize( e.getPath(), jp );
                    }
                }
            }
        } ).schedule(), new WlsRuntimeSpy.EventType[] { WlsRuntimeSpy.EventType.CHANGED } );
    }
}
