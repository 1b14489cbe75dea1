/*
 * Host tests for the WLST scripting bundle, run in a workbench with PyDev. Each test works on a
 * copy of a prepared server installation found above the platform's install location, registers it
 * as a server runtime, and makes projects with the wls.wlst facet. setUp builds one shared
 * installation, runtime and project. Tests that need a fresh interpreter make their own copies.
 * The tests cover what facet install, version change and uninstall do to the Python nature, the
 * script-creation operation, a WLST launch, interpreter registration for new runtimes, and the
 * upgrade participant that recreates a missing interpreter.
 */
package oracle.eclipse.tools.weblogic.scripting.internal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.stream.Stream;

import oracle.eclipse.tools.common.upgrade.IProjectUpgradeParticipant;
import oracle.eclipse.tools.weblogic.scripting.WLSTOperationFactory;
import oracle.eclipse.tools.weblogic.scripting.facets.internal.WlstFacetInstallConfigFactory;
import oracle.eclipse.tools.weblogic.scripting.internal.operation.ICreateWLSTFileOp;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Platform;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.ILaunchConfigurationWorkingCopy;
import org.eclipse.debug.core.ILaunchManager;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.IFacetedProject.Action;
import org.eclipse.wst.common.project.facet.core.runtime.RuntimeManager;
import org.eclipse.wst.server.core.IRuntime;
import org.eclipse.wst.server.core.IRuntimeWorkingCopy;
import org.eclipse.wst.server.core.ServerCore;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.python.pydev.core.IInterpreterInfo;
import org.python.pydev.core.IInterpreterManager;
import org.python.pydev.plugin.PydevPlugin;
import org.python.pydev.plugin.nature.PythonNature;

public class WlstScriptingHostTest
{
    /**
     * Installation, runtime and project shared by the tests, made once in setUp.
     */
    private static File home;
    private static IRuntime runtime;
    private static IProject project;

    /** A copy of the WebLogic stand-in's installation, found beside the platform the workbench runs on. */
    static File copyWlHome() throws Exception
    {
        // Climbs parent directories from the platform install location until one contains
        // stubs/weblogic/target/wlhome.
        File dir = new File( Platform.getInstallLocation().getURL().getPath() );
        while( !new File( dir, "stubs/weblogic/target/wlhome" ).isDirectory() )
        {
            dir = dir.getParentFile();
        }
        final Path from = new File( dir, "stubs/weblogic/target/wlhome" ).toPath();
        // A new temp directory on each call gives every copy its own path, and so its own
        // interpreter entry, since interpreterOf matches by path.
        final Path to = Files.createTempDirectory( "wlst" ).resolve( "wlserver" );
        try( Stream<Path> files = Files.walk( from ) )
        {
            // Files.walk visits a directory before its contents, so each folder exists before
            // files are copied into it; the root maps to the target itself through an empty
            // relative path.
            for( Path p : (Iterable<Path>) files::iterator )
            {
                Files.copy( p, to.resolve( from.relativize( p ).toString() ), StandardCopyOption.COPY_ATTRIBUTES );
            }
        }
        return to.toFile();
    }

    static IRuntime createRuntime( String name, File location ) throws Exception
    {
        final IRuntimeWorkingCopy wc = ServerCore.findRuntimeType( "com.bea.weblogic1213" ).createRuntime( name, null );
        wc.setName( name );
        wc.setLocation( new org.eclipse.core.runtime.Path( location.getAbsolutePath() ) );
        // Saving with force registers the runtime, which the facet layer then finds by name.
        final IRuntime rt = wc.save( true, null );
        return rt;
    }

    /** A project targeting the runtime, with the WLST facet of the given version installed. */
    static IProject createWlstProject( String name, IRuntime rt, String version ) throws Exception
    {
        final IProject p = ResourcesPlugin.getWorkspace().getRoot().getProject( name );
        p.create( null );
        p.open( null );
        // The project is made faceted first, and the runtime is targeted before the facet install,
        // which needs the targeted runtime's interpreter.
        final IFacetedProject fp = org.eclipse.wst.common.project.facet.core.ProjectFacetsManager.create( p, true, null );
        // The facet layer's runtime is looked up by the server runtime's name.
        fp.setTargetedRuntimes( Collections.singleton( RuntimeManager.getRuntime( rt.getName() ) ), null );
        fp.installProjectFacet( WlsScriptingPlugin.FACET_WLST.getVersion( version ), new WlstFacetInstallConfigFactory().create(), null );
        return p;
    }

    static IInterpreterInfo interpreterOf( File wlHome )
    {
        // Scans the Jython interpreters PyDev has persisted for one whose executable is the
        // installation's weblogic.jar. Returns null when none matches, which lets callers poll and
        // assert.
        final IInterpreterManager m = PydevPlugin.getJythonInterpreterManager();
        // Built with '/' and compared with equals, so it must match the stored path exactly.
        final String jar = wlHome.getAbsolutePath() + "/server/lib/weblogic.jar";
        for( IInterpreterInfo info : m.getInterpretersFromPersistedString( m.getPersistedString() ) )
        {
            if( info.getExecutableOrJar().equals( jar ) ) return info;
        }
        return null;
    }

    @BeforeAll
    public static void setUp() throws Exception
    {
        home = copyWlHome();
        runtime = createRuntime( "WLST Scripting Runtime", home );
        // Installing the facet here is what facetInstallAddsSourceFolderInterpreterAndNature
        // inspects.
        project = createWlstProject( "wlstScripting", runtime, "1.0" );
    }

    @Test
    public void facetInstallAddsSourceFolderInterpreterAndNature() throws Exception
    {
        // The install adds a wlst folder, registered by its workspace path as the only Python
        // source path.
        assertTrue( project.getFolder( "wlst" ).exists() );
        final PythonNature nature = PythonNature.getPythonNature( project );
        assertNotNull( nature );
        assertEquals( Collections.singleton( "/wlstScripting/wlst" ), nature.getProjectSourcePathSet( true ) );
        final IInterpreterInfo info = interpreterOf( home );
        assertNotNull( info );
        // The project's interpreter is the one registered for this installation, named from its
        // version.
        assertEquals( info.getName(), nature.getProjectInterpreterName() );
        assertTrue( info.getName().startsWith( "WebLogic 12.1.3" ), info.getName() );
    }

    @Test
    public void facetUninstallAndVersionChangeRestoreTheNature() throws Exception
    {
        // Uses its own project, so changing and removing the facet leave the shared project
        // intact.
        final IProject p = createWlstProject( "wlstVersions", runtime, "1.0" );
        final IFacetedProject fp = org.eclipse.wst.common.project.facet.core.ProjectFacetsManager.create( p );
        // A VERSION_CHANGE action to 2.0 with no config.
        fp.modify( Collections.singleton( new Action( Action.Type.VERSION_CHANGE, WlsScriptingPlugin.FACET_WLST.getVersion( "2.0" ), null ) ), null );
        // the nature stays on a version change alone, and is made again once the primary runtime is set again
        assertNotNull( PythonNature.getPythonNature( p ) );
        fp.setPrimaryRuntime( fp.getPrimaryRuntime(), null );
        assertNotNull( PythonNature.getPythonNature( p ) );
        assertEquals( Collections.singleton( "/wlstVersions/wlst" ), PythonNature.getPythonNature( p ).getProjectSourcePathSet( true ) );

        // Removing the facet removes the nature but leaves the wlst folder.
        fp.uninstallProjectFacet( fp.getInstalledVersion( WlsScriptingPlugin.FACET_WLST ), null, null );
        assertNull( PythonNature.getPythonNature( p ) );
        assertTrue( p.getFolder( "wlst" ).exists() );
    }

    @Test
    public void createOperationWritesTheScriptInASourceFolderOnly() throws Exception
    {
        final ICreateWLSTFileOp op = WLSTOperationFactory.newCreateWLSTFileOp();
        op.setProject( project );
        // The project root is not a WLST source folder, so the folder fails validation with this
        // message until wlst is chosen.
        op.setFolder( "wlstScripting" );
        op.setFile( "first.py" );
        assertEquals( "Please select a WLST source folder", op.getFolder().validation().message() );

        // The template list offers the online edit and compact-domain templates but not the
        // basic-domain one.
        final Set<String> names = op.getTemplateName().possibleValues();
        assertTrue( names.contains( "Default: WLST Online Edit Mode" ), names.toString() );
        assertTrue( names.contains( "WLST Offline: Create Compact Domain" ), names.toString() );
        assertFalse( names.contains( "WLST Offline: Create Basic Domain" ), names.toString() );

        op.setFolder( "wlstScripting/wlst" );
        assertTrue( op.getFolder().validation().ok(), op.getFolder().validation().message() );
        // the chosen template is applied by the wizard; the operation makes the file
        assertTrue( op.execute( null ).ok() );
        final IFile file = project.getFile( "wlst/first.py" );
        assertEquals( "", new String( file.getContents().readAllBytes(), StandardCharsets.UTF_8 ) );
    }

    @Test
    public void runLaunchRunsTheScriptWithWlst() throws Exception
    {
        final IFile script = project.getFile( "wlst/run.py" );
        // A one-line script; create fails if run.py already exists.
        script.create( new ByteArrayInputStream( "print 'hi'\n".getBytes( StandardCharsets.UTF_8 ) ), true, null );
        final ILaunchManager lm = DebugPlugin.getDefault().getLaunchManager();
        // A configuration of the WLST launch type filled with PyDev's project, location and
        // argument attributes; the ${workspace_loc:...} form is resolved to the file's file system
        // path.
        final ILaunchConfigurationWorkingCopy wc = lm.getLaunchConfigurationType( "oracle.eclipse.tools.weblogic.scripting.wlstLaunchConfigurationType" ).newInstance( null, "runWlst" );
        wc.setAttribute( "org.python.pydev.debug.ATTR_PROJECT", project.getName() );
        wc.setAttribute( "org.python.pydev.debug.ATTR_LOCATION", "${workspace_loc:/wlstScripting/wlst/run.py}" );
        wc.setAttribute( "org.python.pydev.debug.ATTR_PROGRAM_ARGUMENTS", "one two" );
        wc.launch( ILaunchManager.RUN_MODE, null );
        // Read right after launch returns; the check expects the installation's requests.log to
        // record the script name followed by its arguments.
        final String log = Files.readString( new File( home, "requests.log" ).toPath() );
        assertTrue( log.contains( "run.py one two" ), log );
    }

    @Test
    public void newRuntimesGetTheirInterpreter() throws Exception
    {
        // A fresh copy, so no interpreter exists for its path before the runtime is made.
        final File other = copyWlHome();
        createRuntime( "WLST Added Runtime", other );
        // createRuntime does not wait for registration, so the test polls up to 100 times, 100 ms
        // apart.
        for( int i = 0; i < 100 && interpreterOf( other ) == null; i++ )
        {
            Thread.sleep( 100 );
        }
        assertNotNull( interpreterOf( other ) );
    }

    @Test
    public void upgradeRecreatesAMissingInterpreter() throws Exception
    {
        // Instantiates the class of the participant with id wlstProjectImport among the
        // projectUpgradeParticipants contributions; get throws if none has that id.
        final IProjectUpgradeParticipant participant = (IProjectUpgradeParticipant) Stream.of( Platform.getExtensionRegistry().getConfigurationElementsFor( "oracle.eclipse.tools.common.upgrade.projectUpgradeParticipants" ) )
            .filter( e -> "oracle.eclipse.tools.weblogic.scripting.wlstProjectImport".equals( e.getAttribute( "id" ) ) ).findFirst().get().createExecutableExtension( "class" );
        // a project of its own, removed at the end, so the upgrade framework never finds one to offer
        final File h = copyWlHome();
        final IProject p = createWlstProject( "wlstUpgrade", createRuntime( "WLST Upgrade Runtime", h ), "1.0" );
        // Gives the interpreter registration of the new runtime time to finish before that
        // interpreter is removed below.
        Thread.sleep( 500 );
        final IInterpreterManager m = PydevPlugin.getJythonInterpreterManager();
        // A mutable copy of PyDev's interpreters without the one for h; setInfos then stores this
        // list, so the project's interpreter is missing.
        final java.util.List<IInterpreterInfo> kept = new java.util.ArrayList<IInterpreterInfo>( java.util.Arrays.asList( m.getInterpretersFromPersistedString( m.getPersistedString() ) ) );
        kept.removeIf( i -> i.getExecutableOrJar().equals( interpreterOf( h ).getExecutableOrJar() ) );
        try
        {
            m.setInfos( kept.toArray( new IInterpreterInfo[ 0 ] ), new HashSet<String>(), null );
            // The participant reports the project and plans one step. It then recreates the
            // interpreter and no longer reports the project.
            assertTrue( participant.check( p ) );
            assertEquals( 1, participant.prepare( p ).size() );
            participant.execute( p, new org.eclipse.core.runtime.NullProgressMonitor() );
            assertNotNull( interpreterOf( h ) );
            assertFalse( participant.check( p ) );
            // written to the preferences at once, so a restart does not offer the project again
            final String saved = Files.readString( ResourcesPlugin.getWorkspace().getRoot().getLocation()
                .append( ".metadata/.plugins/org.eclipse.core.runtime/.settings/org.python.pydev.prefs" ).toFile().toPath() );
            assertTrue( saved.contains( h.getAbsolutePath() + "/server/lib/weblogic.jar" ), saved );
            // the installation's Python library is expanded for the interpreter
            assertTrue( new File( h, "common/wlst/modules/jython-modules/Lib/os.py" ).isFile() );
        }
        finally
        {
            p.delete( true, null );
        }
        // A handle to a project named plain, never set up here, is not reported.
        assertFalse( participant.check( ResourcesPlugin.getWorkspace().getRoot().getProject( "plain" ) ) );
    }
}
