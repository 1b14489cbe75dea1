/*
 * Host tests for the upgrade framework that run inside a live workbench: a @BeforeAll step adds
 * test participants to the extension registry at runtime. Each test then either builds a new
 * UpgradeFrameworkImpl, which reads them, and drives the resulting SWT dialogs by firing selection
 * events, or calls a participant or the upgrade log directly. Participants report what ran by
 * appending to the shared ran list, and the project participants decide whether to act by reading
 * legacy.txt, which Legacy rewrites from old to new. Tests run in @Order, and each test that reads
 * the list clears it first.
 */
package oracle.eclipse.tools.common.upgrade;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Supplier;

import oracle.eclipse.tools.common.upgrade.IProjectUpgradeLog.ILogEntry;
import oracle.eclipse.tools.common.upgrade.internal.UpgradeFrameworkImpl;
import oracle.eclipse.tools.common.upgrade.internal.UpgradePlugin;
import oracle.eclipse.tools.common.upgrade.internal.UpgradeWizard;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.ContributorFactoryOSGi;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IStartup;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/**
 * The participants below are contributed to the registry by the test. Projects are upgraded
 * when they carry legacy.txt with "old" in it; the workspace participant acts only while armed.
 */
@TestMethodOrder( MethodOrderer.OrderAnnotation.class )
class UpgradeHostTest
{
    /**
     * Synchronized because participants append from whatever thread the framework runs them on,
     * while the test thread reads and clears the list.
     */
    static final List<String> ran = Collections.synchronizedList( new ArrayList<String>() );

    /**
     * Legacy's execute rewrites this file, and every Marked participant decides whether it applies
     * by comparing its contents with its own state.
     */
    private static final String MARKER = "legacy.txt";

    /**
     * Orphan requires an id, missing, that no participant here declares, and the first test
     * expects it never to run or log; After requires legacy and matches only once legacy.txt reads
     * new.
     */
    private static final String PARTICIPANTS = "<plugin>"
        + "<extension point=\"oracle.eclipse.tools.common.upgrade.projectUpgradeParticipants\">"
        + "<participant id=\"legacy\" priority=\"5\" class=\"oracle.eclipse.tools.common.upgrade.UpgradeHostTest$Legacy\"/>"
        + "<participant id=\"first\" class=\"oracle.eclipse.tools.common.upgrade.UpgradeHostTest$First\"/>"
        + "<participant id=\"after\" requires=\"legacy\" class=\"oracle.eclipse.tools.common.upgrade.UpgradeHostTest$After\"/>"
        + "<participant id=\"orphan\" requires=\"legacy; missing\" class=\"oracle.eclipse.tools.common.upgrade.UpgradeHostTest$Orphan\"/>"
        + "</extension>"
        + "<extension point=\"oracle.eclipse.tools.common.upgrade.workspaceUpgradeParticipants\">"
        + "<participant class=\"oracle.eclipse.tools.common.upgrade.UpgradeHostTest$Workspace\"/>"
        + "</extension>"
        + "</plugin>";

    /**
     * The framework that the start-up handler set up is left as it is; the participants join the
     * registry afterwards, and each test starts a framework of its own that reads them.
     */
    @BeforeAll
    static void contributeParticipants() throws Exception
    {
        // If several start-up extensions came from the upgrade plug-in, the last one found is
        // used.
        IStartup startup = null;
        for( IConfigurationElement el : Platform.getExtensionRegistry().getConfigurationElementsFor( "org.eclipse.ui.startup" ) )
        {
            if( UpgradePlugin.SYMBOLIC_NAME.equals( el.getContributor().getName() ) )
            {
                startup = (IStartup) el.createExecutableExtension( "class" );
            }
        }
        assertNotNull( startup, "start-up handler not registered" );
        // This runs before addContribution below, so whatever it builds cannot have read the test
        // participants.
        startup.earlyStartup();

        final IExtensionRegistry registry = Platform.getExtensionRegistry();
        // IExtensionRegistry declares no getTemporaryUserToken, so the method is looked up on the
        // registry's runtime class; addContribution needs the token to accept a contribution.
        final Object token = registry.getClass().getMethod( "getTemporaryUserToken" ).invoke( registry );
        // persist is false, so the contribution is not stored for later sessions; it is attributed
        // to the upgrade plug-in's bundle.
        assertTrue( registry.addContribution( stream( PARTICIPANTS ),
                                              ContributorFactoryOSGi.createContributor( Platform.getBundle( UpgradePlugin.SYMBOLIC_NAME ) ),
                                              false, null, null, token ) );
    }

    @Test
    @Order( 1 )
    void openedProjectIsUpgradedThroughTheWizard() throws Exception
    {
        ran.clear();
        // A fresh framework reads the participants added in @BeforeAll; the workspace participant
        // is not armed yet, so no workspace prompt appears here.
        new UpgradeFrameworkImpl().initialize();

        final IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject( "upgrade-legacy" );
        try
        {
            // Creating, opening and writing the marker run as one workspace operation, so
            // resource-change listeners get a single notification in which the project already
            // carries legacy.txt with old.
            ResourcesPlugin.getWorkspace().run( monitor -> {
                project.create( null );
                project.open( null );
                project.getFile( MARKER ).create( stream( "old" ), true, null );
            }, null );

            // Holds the wizards already cancelled, so each gets a single cancel event even though
            // the poll visits it again until it closes.
            final Set<Shell> cancelled = new HashSet<Shell>();
            final Shell shell = waitFor( () -> {
                for( Shell s : Display.getDefault().getShells() )
                {
                    if( s.isVisible() && s.getData() instanceof WizardDialog
                        && ( (WizardDialog) s.getData() ).getCurrentPage().getWizard() instanceof UpgradeWizard )
                    {
                        // The project list on the wizard's page tells whether this wizard is the
                        // one for upgrade-legacy.
                        if( Arrays.asList( find( s, org.eclipse.swt.widgets.List.class, null ).getItems() ).contains( "upgrade-legacy" ) )
                        {
                            return s;
                        }
                        // projects that other tests left behind come in a wizard of their own: cancel it later
                        // (cancelling warns in a dialog of its own, answered below)
                        if( cancelled.add( s ) )
                        {
                            final Button cancel = find( s, Button.class, IDialogConstants.CANCEL_LABEL );
                            // Posting the cancel with asyncExec lets the polling syncExec return
                            // instead of blocking in the warning that cancelling opens.
                            Display.getDefault().asyncExec( () -> cancel.notifyListeners( SWT.Selection, new Event() ) );
                        }
                    }
                    else if( s.isVisible() && s.getData() instanceof MessageDialog )
                    {
                        // That warning is dismissed with OK on a later poll.
                        find( s, Button.class, IDialogConstants.OK_LABEL ).notifyListeners( SWT.Selection, new Event() );
                    }
                }
                return null;
            } );
            click( shell, IDialogConstants.FINISH_LABEL );

            // after runs behind legacy, which it requires and whose rewrite to new is the only way
            // its check holds.
            assertEquals( Arrays.asList( "first", "legacy", "after" ), ran );
            assertEquals( "new", read( project ) );
            assertTrue( project.getFile( "first.txt" ).exists() );

            final IProjectUpgradeLog log = UpgradeFramework.getProjectUpgradeLog( project );
            assertNotNull( log.findLastLogEntry( Legacy.class.getName() ) );
            assertNotNull( log.findLastLogEntry( After.class.getName() ) );
            assertNull( log.findLastLogEntry( Orphan.class.getName() ) );
            // Three entries match the three participants that ran.
            assertEquals( 3, log.getEntries().size() );
            assertTrue( project.getFile( ".settings/oracle.eclipse.tools.common.upgrade.log.xml" ).exists() );
        }
        finally
        {
            project.delete( true, null );
        }
    }

    @Test
    @Order( 2 )
    void workspaceIsUpgradedWhenTheUserAgrees() throws Exception
    {
        ran.clear();
        // Armed before the framework starts, so the workspace participant's check returns true.
        Workspace.armed = true;
        // initialize runs on its own thread, so the test thread stays free to poll for the Upgrade
        // Workspace dialog and answer it.
        final Thread starter = new Thread( () -> new UpgradeFrameworkImpl().initialize() );
        starter.start();

        final Shell shell = waitFor( () -> {
            for( Shell s : Display.getDefault().getShells() )
            {
                if( s.isVisible() && "Upgrade Workspace".equals( s.getText() ) )
                {
                    return s;
                }
            }
            return null;
        } );
        click( shell, IDialogConstants.YES_LABEL );
        // Waits at most 30 seconds; the next assertion fails if initialize is still running by
        // then.
        starter.join( 30000 );

        assertFalse( starter.isAlive() );
        // Only the workspace participant ran; its execute also disarms it, so later frameworks see
        // check return false.
        assertEquals( Arrays.asList( "workspace" ), ran );
    }

    @Test
    @Order( 3 )
    void classpathParticipantRewritesOnlyMatchingEntries() throws Exception
    {
        final IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject( "upgrade-classpath" );
        try
        {
            project.create( null );
            project.open( null );
            final OldJarParticipant participant = new OldJarParticipant();
            // A project without the Java nature does not qualify.
            assertFalse( participant.check( project ) );

            final IProjectDescription desc = project.getDescription();
            desc.setNatureIds( new String[] { JavaCore.NATURE_ID } );
            project.setDescription( desc, null );
            final IJavaProject jproject = JavaCore.create( project );
            // Index 0 is a source entry, index 1 the jar to replace and index 2 a library whose
            // name does not match.
            jproject.setRawClasspath( new IClasspathEntry[] {
                JavaCore.newSourceEntry( project.getFullPath() ),
                JavaCore.newLibraryEntry( new Path( "/lib/old.jar" ), null, null ),
                JavaCore.newLibraryEntry( new Path( "/lib/other.jar" ), null, null ) }, null );

            assertTrue( participant.check( project ) );
            assertEquals( Collections.singleton( new IProjectUpgradeParticipant.Action( IProjectUpgradeParticipant.Action.Type.EDIT, project.getFile( ".classpath" ) ) ),
                          participant.prepare( project ) );

            participant.execute( project, new org.eclipse.core.runtime.NullProgressMonitor() );

            final IClasspathEntry[] cp = jproject.getRawClasspath();
            // /lib/old.jar minus its last segment is /lib, and appending new.jar gives
            // /lib/new.jar in the same slot.
            assertEquals( "/lib/new.jar", cp[ 1 ].getPath().toString() );
            assertEquals( "/lib/other.jar", cp[ 2 ].getPath().toString() );
            // After the rewrite no entry matches, so check is false and prepare plans nothing.
            assertFalse( participant.check( project ) );
            assertTrue( participant.prepare( project ).isEmpty() );
        }
        finally
        {
            project.delete( true, null );
        }
    }

    @Test
    @Order( 4 )
    void upgradeLogSkipsBrokenEntriesAndFindsTheLatestRun() throws Exception
    {
        final IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject( "upgrade-log" );
        try
        {
            project.create( null );
            project.open( null );
            project.getFolder( ".settings" ).create( true, true, null );
            // Filled with time, plug-in version and class; of the five entries written, one has a
            // time that is not a timestamp and one has an empty version.
            final String entry = "<entry time=\"%s\"><upgrade-participant pluginId=\"p\" pluginVersion=\"%s\" class=\"%s\"/></entry>";
            project.getFile( ".settings/oracle.eclipse.tools.common.upgrade.log.xml" ).create( stream(
                "<upgrade-log>"
                + String.format( entry, "2020-01-01 10:00:00 UTC", "1.0", "A" )
                + String.format( entry, "yesterday", "1.0", "A" )
                + String.format( entry, "2020-01-03 10:00:00 UTC", "", "A" )
                + String.format( entry, "2020-01-02 10:00:00 UTC", "2.0", "A" )
                + String.format( entry, "2020-01-04 10:00:00 UTC", "2.0", "B" )
                + "</upgrade-log>" ), true, null );

            final IProjectUpgradeLog log = UpgradeFramework.getProjectUpgradeLog( project );
            // The two malformed entries are dropped, leaving two for A and one for B.
            assertEquals( 3, log.getEntries().size() );
            final ILogEntry last = log.findLastLogEntry( "A" );
            // With the empty-version entry dropped, the 2.0 entry for A is both the later in time
            // and the later in the file.
            assertEquals( "2.0", last.getParticipantRecord().getPluginVersion() );
            // A class with no entry yields null.
            assertNull( log.findLastLogEntry( "C" ) );

            ( (oracle.eclipse.tools.common.upgrade.internal.ProjectUpgradeLog) log ).addEntry( "p", "3.0", "C" );
            // A DEPTH_ONE refresh of .settings brings the workspace in line with the log file on
            // disk before a new log instance reads it.
            project.getFolder( ".settings" ).refreshLocal( 1, null );
            // A new instance reads the file again, so the count of four shows that the entry for C
            // reached the file.
            final IProjectUpgradeLog reread = new oracle.eclipse.tools.common.upgrade.internal.ProjectUpgradeLog( project );
            assertEquals( 4, reread.getEntries().size() );
            assertEquals( "3.0", reread.findLastLogEntry( "C" ).getParticipantRecord().getPluginVersion() );
        }
        finally
        {
            project.delete( true, null );
        }
    }

    /**
     * Matches library entries whose last path segment is old.jar, in whatever folder, and replaces
     * each with new.jar in the same folder, with no source attachment.
     */
    static final class OldJarParticipant extends AbstractClasspathUpgradeParticipant
    {
        @Override
        protected boolean check( final IJavaProject project, final IClasspathEntry cpe )
        {
            return cpe.getEntryKind() == IClasspathEntry.CPE_LIBRARY && cpe.getPath().lastSegment().equals( "old.jar" );
        }

        @Override
        protected void execute( final IJavaProject project, final IClasspathEntry[] cp, final int position )
        {
            cp[ position ] = JavaCore.newLibraryEntry( cp[ position ].getPath().removeLastSegments( 1 ).append( "new.jar" ), null, null );
        }
    }

    /**
     * Base for the project participants: it applies while legacy.txt holds exactly its state,
     * plans an edit of that file, and records its name in ran when executed; subclasses add their
     * own effects after calling super.
     */
    public abstract static class Marked extends AbstractProjectUpgradeParticipant
    {
        private final String name;
        private final String state;

        Marked( final String name, final String state )
        {
            this.name = name;
            this.state = state;
        }

        public boolean check( final IProject project ) throws CoreException
        {
            // read gives null for a missing or unreadable marker, and equals then returns false,
            // so such a project never qualifies.
            return this.state.equals( read( project ) );
        }

        @Override
        protected void prepare( final IProject project, final Set<Action> actions )
        {
            actions.add( new Action( Action.Type.EDIT, project.getFile( MARKER ) ) );
        }

        public void execute( final IProject project, final IProgressMonitor monitor ) throws CoreException
        {
            ran.add( this.name );
        }
    }

    public static final class Legacy extends Marked
    {
        public Legacy()
        {
            super( "legacy", "old" );
        }

        @Override
        public void execute( final IProject project, final IProgressMonitor monitor ) throws CoreException
        {
            super.execute( project, monitor );
            // Rewriting the marker to new is what turns After's check true and the old-state
            // participants' checks false.
            project.getFile( MARKER ).setContents( stream( "new" ), true, false, null );
        }
    }

    public static final class First extends Marked
    {
        public First()
        {
            super( "first", "old" );
        }

        @Override
        public void execute( final IProject project, final IProgressMonitor monitor ) throws CoreException
        {
            super.execute( project, monitor );
            // An empty first.txt is this participant's visible effect, checked by the first test.
            project.getFile( "first.txt" ).create( stream( "" ), true, null );
        }
    }

    public static final class After extends Marked
    {
        public After()
        {
            super( "after", "new" );
        }
    }

    public static final class Orphan extends Marked
    {
        public Orphan()
        {
            super( "orphan", "old" );
        }
    }

    public static final class Workspace implements IWorkspaceUpgradeParticipant
    {
        /**
         * Volatile because the test thread sets it, while the framework's thread reads and clears
         * it.
         */
        static volatile boolean armed;

        public boolean check()
        {
            return armed;
        }

        public boolean execute( final IProgressMonitor monitor )
        {
            // Disarming here means any later framework finds nothing to do for the workspace.
            armed = false;
            ran.add( "workspace" );
            return true;
        }
    }

    /**
     * Reads legacy.txt as UTF-8; getContents(true) reads even when the workspace is out of sync
     * with the file system.
     */
    static String read( final IProject project ) throws CoreException
    {
        final IFile file = project.getFile( MARKER );
        if( ! file.exists() )
        {
            return null;
        }
        try( InputStream in = file.getContents( true ) )
        {
            return new String( in.readAllBytes(), StandardCharsets.UTF_8 );
        }
        catch( java.io.IOException e )
        {
            // An I/O failure counts like a missing file.
            return null;
        }
    }

    static InputStream stream( final String text )
    {
        return new ByteArrayInputStream( text.getBytes( StandardCharsets.UTF_8 ) );
    }

    private static void click( final Shell shell, final String label )
    {
        syncExec( () -> {
            final Button button = find( shell, Button.class, label );
            assertTrue( button.isEnabled(), label + " is disabled" );
            button.notifyListeners( SWT.Selection, new Event() );
            return null;
        } );
    }

    /**
     * Depth-first search for a control of the given type and, when text is given, with exactly
     * that label; the cast means a non-null text only works with Button as type. Matches below the
     * starting control count only when visible, so hidden ones are passed over and the search goes
     * on.
     */
    private static <T extends Control> T find( final Control control, final Class<T> type, final String text )
    {
        if( type.isInstance( control ) && ( text == null || text.equals( ( (Button) control ).getText() ) ) )
        {
            return type.cast( control );
        }
        if( control instanceof Composite )
        {
            for( Control child : ( (Composite) control ).getChildren() )
            {
                final T found = find( child, type, text );
                if( found != null && found.isVisible() )
                {
                    return found;
                }
            }
        }
        return null;
    }

    private static <T> T syncExec( final Supplier<T> action )
    {
        final AtomicReference<T> result = new AtomicReference<>();
        // Runs the supplier on the display thread and hands its value back to the calling thread.
        Display.getDefault().syncExec( () -> result.set( action.get() ) );
        return result.get();
    }

    private static <T> T waitFor( final Supplier<T> condition ) throws InterruptedException
    {
        // 600 polls 100 ms apart give about a minute before timing out.
        for( int i = 0; i < 600; i++ )
        {
            final T value = syncExec( condition );
            if( value != null )
            {
                return value;
            }
            Thread.sleep( 100 );
        }
        throw new AssertionError( "timed out" );
    }
}
