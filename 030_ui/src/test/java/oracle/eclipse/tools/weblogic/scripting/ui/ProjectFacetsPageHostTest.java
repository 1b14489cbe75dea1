/*
 * UI host tests that drive real workbench dialogs by finding SWT widgets and firing their events,
 * then check the facets, targeted runtimes, files and launches that result. setUp builds one
 * middleware home in a temp directory and registers it as the shared runtime: a copy of a prepared
 * server installation under wlserver, beside an ADF model module folder and a coherence folder
 * whose jar holds a cache config. properties opens a property dialog on the UI thread, lets a
 * lambda edit it and presses OK. Through a timer it answers any wizard or message dialog that
 * follows, and rethrows a failure there in the test thread.
 */
package oracle.eclipse.tools.weblogic.scripting.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;
import java.util.function.Predicate;
import java.util.jar.JarOutputStream;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;

import oracle.eclipse.tools.weblogic.scripting.ui.internal.WLSTLaunchShortcut;
import oracle.eclipse.tools.weblogic.scripting.ui.internal.wizards.CreateWLSTScriptWizard;
import oracle.eclipse.tools.weblogic.server.internal.WeblogicServer;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.preference.PreferenceDialog;
import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.PreferencesUtil;
import org.eclipse.ui.handlers.IHandlerService;
import org.eclipse.ui.navigator.CommonNavigator;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.wst.common.project.facet.core.runtime.RuntimeManager;
import org.eclipse.wst.server.core.IRuntime;
import org.eclipse.wst.server.core.IRuntimeWorkingCopy;
import org.eclipse.wst.server.core.IServer;
import org.eclipse.wst.server.core.IServerWorkingCopy;
import org.eclipse.wst.server.core.ServerCore;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.python.pydev.plugin.nature.PythonNature;

/**
 * Project > Properties > Project Facets with its Runtimes tab, Project > Properties > Targeted Runtimes,
 * the facet installs that read the targeted runtime, and Properties on a server in the Servers view.
 */
public class ProjectFacetsPageHostTest
{
    /**
     * Property page ids for Project Facets and Targeted Runtimes, and the name of the shared
     * runtime as their tables list it.
     */
    private static final String FACETS = "org.eclipse.wst.common.project.facet.ui.FacetsPropertyPage";
    private static final String RUNTIMES = "org.eclipse.wst.common.project.facet.ui.RuntimesPropertyPage";
    private static final String RUNTIME = "Facets Page Runtime";

    /**
     * The temp middleware home; the shared runtime's location is its wlserver folder.
     */
    private static File mw;
    private static IRuntime runtime;

    /** A middleware home: the WebLogic stand-in's installation, the ADF model module and a Coherence installation beside it. */
    @BeforeAll
    public static void setUp() throws Exception
    {
        // Climbs from the platform install location to the first ancestor holding
        // stubs/weblogic/target/wlhome.
        File dir = new File( Platform.getInstallLocation().getURL().getPath() );
        while( !new File( dir, "stubs/weblogic/target/wlhome" ).isDirectory() )
        {
            dir = dir.getParentFile();
        }
        final Path from = new File( dir, "stubs/weblogic/target/wlhome" ).toPath();
        mw = Files.createTempDirectory( "facetspage" ).toFile();
        final Path to = mw.toPath().resolve( "wlserver" );
        // Files.walk lists a folder before its contents, so folders exist before their files are
        // copied; the root lands on wlserver itself.
        try( Stream<Path> files = Files.walk( from ) )
        {
            for( Path p : (Iterable<Path>) files::iterator )
            {
                Files.copy( p, to.resolve( from.relativize( p ).toString() ), StandardCopyOption.COPY_ATTRIBUTES );
            }
        }
        // Siblings of wlserver in the home: an ADF model module folder, and a coherence install
        // with lib, product.xml and a jar.
        Files.createDirectories( mw.toPath().resolve( "oracle_common/modules/oracle.adf.model_12.1.3" ) );
        Files.createDirectories( mw.toPath().resolve( "coherence/lib" ) );
        Files.writeString( mw.toPath().resolve( "coherence/product.xml" ), "<product><version value=\"12.1.3.0.0\"/></product>" );
        // The jar's only entry, coherence-cache-config.xml, maps every cache name to
        // example-distributed, the name the coherence test looks for in the file the facet writes.
        try( JarOutputStream out = new JarOutputStream( new FileOutputStream( new File( mw, "coherence/lib/coherence.jar" ) ) ) )
        {
            out.putNextEntry( new ZipEntry( "coherence-cache-config.xml" ) );
            out.write( ( "<?xml version=\"1.0\"?>\n<cache-config xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns=\"http://xmlns.oracle.com/coherence/coherence-cache-config\""
                + " xsi:schemaLocation=\"http://xmlns.oracle.com/coherence/coherence-cache-config coherence-cache-config.xsd\">\n"
                + "  <caching-scheme-mapping><cache-mapping><cache-name>*</cache-name><scheme-name>example-distributed</scheme-name></cache-mapping></caching-scheme-mapping>\n"
                + "</cache-config>\n" ).getBytes( StandardCharsets.UTF_8 ) );
        }
        // The location is wlserver, not the home, which is its parent.
        final IRuntimeWorkingCopy wc = ServerCore.findRuntimeType( "com.bea.weblogic1213" ).createRuntime( RUNTIME, null );
        wc.setName( RUNTIME );
        wc.setLocation( new org.eclipse.core.runtime.Path( to.toString() ) );
        runtime = wc.save( true, null );
    }

    /** A Java project, as File > New > Java Project makes it: a src folder and the JRE. */
    private static IProject javaProject( final String name ) throws Exception
    {
        // Only the Java nature is set; the project is not faceted until a dialog or
        // ProjectFacetsManager.create makes it so.
        final IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject( name );
        project.create( null );
        project.open( null );
        project.getFolder( "src" ).create( true, true, null );
        // The .classpath is written by hand, with src as source, the JRE container, and bin as
        // output.
        project.getFile( ".classpath" ).create( new ByteArrayInputStream( ( "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<classpath>\n"
            + "\t<classpathentry kind=\"src\" path=\"src\"/>\n\t<classpathentry kind=\"con\" path=\"org.eclipse.jdt.launching.JRE_CONTAINER\"/>\n"
            + "\t<classpathentry kind=\"output\" path=\"bin\"/>\n</classpath>\n" ).getBytes( StandardCharsets.UTF_8 ) ), true, null );
        final IProjectDescription description = project.getDescription();
        description.setNatureIds( new String[] { "org.eclipse.jdt.core.javanature" } );
        project.setDescription( description, null );
        return project;
    }

    /** A user library of one jar holding the given entries, saved as Window > Preferences > Java > Build Path > User Libraries saves one. */
    private static void userLibrary( final String name, final String jarName, final String... entries ) throws Exception
    {
        // Each entry is written with no content; only the names are in the jar.
        final File jar = new File( Files.createTempDirectory( "userlib" ).toFile(), jarName );
        try( JarOutputStream out = new JarOutputStream( new FileOutputStream( jar ) ) )
        {
            for( String entry : entries )
            {
                out.putNextEntry( new ZipEntry( entry ) );
                out.closeEntry();
            }
        }
        final org.eclipse.core.runtime.preferences.IEclipsePreferences prefs = org.eclipse.core.runtime.preferences.InstanceScope.INSTANCE.getNode( "org.eclipse.jdt.core" );
        // Stored as XML pointing at the jar, under org.eclipse.jdt.core.userLibrary.<name> in
        // JDT's instance preferences. flush persists it, and library pages list it by that name.
        prefs.put( "org.eclipse.jdt.core.userLibrary." + name, "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<userlibrary systemlibrary=\"false\" version=\"2\">\n"
            + "<archive path=\"" + jar.getAbsolutePath() + "\"/>\n</userlibrary>\n" );
        prefs.flush();
    }

    /**
     * Walks depth-first from root, root before its children and children in getChildren order;
     * callers depend on this order when they take the first or the last control found.
     */
    private static <T extends Control> List<T> all( final Control root, final Class<T> type )
    {
        final List<T> result = new ArrayList<T>();
        if( type.isInstance( root ) ) result.add( type.cast( root ) );
        if( root instanceof Composite )
        {
            for( Control c : ( (Composite) root ).getChildren() ) result.addAll( all( c, type ) );
        }
        return result;
    }

    /**
     * JFace dialogs store each button's id as its data. The first enabled match gets a Selection
     * event; when none matches nothing happens, so a disabled OK or Finish is skipped without
     * error.
     */
    private static void press( final Shell shell, final int id )
    {
        for( Button b : all( shell, Button.class ) )
        {
            if( Integer.valueOf( id ).equals( b.getData() ) && b.isEnabled() )
            {
                b.notifyListeners( SWT.Selection, new Event() );
                return;
            }
        }
    }

    /** Checks (or unchecks) the item with the label, as a click on its box does. */
    private static void check( final Table table, final String label, final boolean checked )
    {
        for( TableItem item : table.getItems() )
        {
            if( item.getText().equals( label ) )
            {
                // setChecked fires no event, so the item is also selected and a Selection event
                // with detail CHECK is sent, as a click on the box gives the table's listeners.
                item.setChecked( checked );
                table.setSelection( item );
                final Event e = new Event();
                e.item = item;
                e.detail = SWT.CHECK;
                table.notifyListeners( SWT.Selection, e );
                return;
            }
        }
        // A label not in the table fails the test.
        throw new AssertionError( label + " not listed" );
    }

    private static String label( final String facet )
    {
        // The facets table lists facets by label, not by id.
        return ProjectFacetsManager.getProjectFacet( facet ).getLabel();
    }

    /** Checks the facet on the Project Facets page, in the version given. */
    private static void facet( final PreferenceDialog dialog, final String facet, final String version )
    {
        // The facets table is the first table in the dialog's shell.
        check( all( dialog.getShell(), Table.class ).get( 0 ), label( facet ), true );
        if( version != null )
        {
            // The first combo in the shell is taken as the version chooser of the checked facet.
            final Combo versions = all( dialog.getShell(), Combo.class ).get( 0 );
            // indexOf gives -1 for a version not offered and select ignores it, so the version
            // stays as it was; the Selection event lets the page react.
            versions.select( versions.indexOf( version ) );
            versions.notifyListeners( SWT.Selection, new Event() );
        }
    }

    /** The page's error message, or null when the page can be finished. */
    private static String problem( final PreferenceDialog dialog )
    {
        // Only the selected page is asked, so an error on another page of the dialog is not seen.
        final PreferencePage page = (PreferencePage) dialog.getSelectedPage();
        return page.isValid() ? null : page.getErrorMessage();
    }

    /**
     * Opens the project's property page; edit acts on it and says whether to press OK. A wizard that
     * opens then is handed to the wizard action once shown, a question gets its first button.
     */
    private static void properties( final IProject project, final String pageId, final Predicate<PreferenceDialog> edit, final Consumer<WizardDialog> wizard )
    {
        // Holds the first failure on the UI thread, so it can be rethrown after syncExec returns.
        final AtomicReference<Throwable> failure = new AtomicReference<Throwable>();
        Display.getDefault().syncExec( () -> {
            final Display display = Display.getCurrent();
            final PreferenceDialog dialog = PreferencesUtil.createPropertyDialogOn( display.getActiveShell(), project, pageId, null, null );
            // Opens without blocking, so the rest of this runnable can drive the dialog.
            dialog.setBlockOnOpen( false );
            dialog.open();
            try
            {
                // When edit declines, OK is never pressed; finally closes the dialog and nothing
                // is applied.
                if( !edit.test( dialog ) ) return;
                final Runnable driver = new Runnable()
                {
                    // ticks counts runs of this timer; seen holds the shells already noticed.
                    int ticks;
                    final Set<Shell> seen = new HashSet<Shell>();

                    public void run()
                    {
                        for( Shell s : display.getShells() )
                        {
                            // a dialog is acted on from the tick after the one that first sees it, once its event loop runs
                            if( s.isDisposed() || s == dialog.getShell() || seen.add( s ) || !s.isVisible()
                                || !( s.getData() instanceof WizardDialog || s.getData() instanceof MessageDialog ) ) continue;
                            try
                            {
                                // A dialog still open once ticks passes 90, about 27 seconds of
                                // 300 ms runs, fails the test.
                                if( ticks > 90 ) throw new AssertionError( "still open: " + s.getText() );
                                // Wizards go to the test's callback. For a message dialog, button
                                // id 0 is its first button, since its ids are its indexes.
                                if( s.getData() instanceof WizardDialog ) wizard.accept( (WizardDialog) s.getData() );
                                else press( s, 0 );
                            }
                            catch( Throwable t )
                            {
                                // Keeps only the first failure and closes the failing dialog so it
                                // does not stay open.
                                failure.compareAndSet( null, t );
                                ( (org.eclipse.jface.window.Window) s.getData() ).close();
                            }
                            // At most one dialog is handled per run.
                            break;
                        }
                        // Reschedules every 300 ms for fewer than 100 runs, and stops once the
                        // property dialog is gone.
                        if( ++ticks < 100 && dialog.getShell() != null && !dialog.getShell().isDisposed() ) display.timerExec( 300, this );
                    }
                };
                // Scheduled before OK, because OK applies the changes inside this call, and the
                // wizards it opens run nested event loops in which the timer fires.
                display.timerExec( 300, driver );
                press( dialog.getShell(), IDialogConstants.OK_ID );
            }
            catch( Throwable t )
            {
                failure.compareAndSet( null, t );
            }
            finally
            {
                // Closes the dialog when OK did not, as when edit declined or OK was disabled.
                if( dialog.getShell() != null && !dialog.getShell().isDisposed() ) dialog.close();
            }
        } );
        // Rethrown in the test thread so the failure fails the test.
        if( failure.get() != null ) throw new AssertionError( failure.get() );
    }

    /** Checks the runtime on the page's Runtimes tab. */
    private static void target( final PreferenceDialog dialog )
    {
        // The Runtimes tab's table is the last table found, after the facets table.
        final List<Table> tables = all( dialog.getShell(), Table.class );
        check( tables.get( tables.size() - 1 ), RUNTIME, true );
    }

    private static void finishWithLibrary( final WizardDialog wizard, final String library )
    {
        // The library table is the first table on the wizard's current page.
        check( all( wizard.getCurrentPage().getControl(), Table.class ).get( 0 ), library, true );
        press( wizard.getShell(), IDialogConstants.FINISH_ID );
    }

    private static IFacetedProject faceted( final IProject project ) throws Exception
    {
        return ProjectFacetsManager.create( project );
    }

    private static boolean has( final IProject project, final String facet ) throws Exception
    {
        return faceted( project ).hasProjectFacet( ProjectFacetsManager.getProjectFacet( facet ) );
    }

    private static String text( final IFile file ) throws Exception
    {
        return new String( file.getContents().readAllBytes(), StandardCharsets.UTF_8 );
    }

    @Test
    public void javaProjectGetsWebAndWlstFacetsWithTheRuntimeOfTheRuntimesTabThenAScriptThatRuns() throws Exception
    {
        final IProject project = javaProject( "facetsPageWlst" );
        // Each error is captured right after its change, since problem reports only the page's
        // current state.
        final AtomicReference<String> refused = new AtomicReference<String>();
        final AtomicReference<String> noRuntime = new AtomicReference<String>();
        properties( project, FACETS, dialog -> {
            facet( dialog, "jst.web", "3.1" );
            facet( dialog, "wls.web", null );
            facet( dialog, "wls.wlst", "1.0" );
            // WLST without a targeted runtime is refused, as its install needs the runtime's interpreter
            noRuntime.set( problem( dialog ) );
            target( dialog );
            // the runtime does not support the web module's 4.0
            facet( dialog, "jst.web", "4.0" );
            refused.set( problem( dialog ) );
            facet( dialog, "jst.web", "3.1" );
            // OK only if the page is valid again after going back to 3.1; otherwise nothing is
            // applied and the checks below fail.
            return problem( dialog ) == null;
        }, wizard -> press( wizard.getShell(), IDialogConstants.FINISH_ID ) );
        assertEquals( "The WLST facet requires a WebLogic runtime.", noRuntime.get() );
        assertTrue( refused.get() != null && refused.get().contains( "does not support" ), refused.get() );
        assertTrue( has( project, "jst.web" ) && has( project, "wls.web" ) && has( project, "wls.wlst" ), faceted( project ).toString() );
        assertTrue( faceted( project ).isTargeted( RuntimeManager.getRuntime( RUNTIME ) ) );
        assertNotNull( PythonNature.getPythonNature( project ) );

        // File > New > WebLogic Scripting > WLST Script, then Run As > WLST
        Display.getDefault().syncExec( () -> {
            try
            {
                // The registered new WLST script wizard, started with the project selected, as the
                // New menu starts it.
                final INewWizard w = (INewWizard) PlatformUI.getWorkbench().getNewWizardRegistry()
                    .findWizard( "oracle.eclipse.tools.weblogic.scripting.ui.newWlstScript" ).createWizard();
                w.init( PlatformUI.getWorkbench(), new StructuredSelection( project ) );
                final WizardDialog dialog = new WizardDialog( Display.getCurrent().getActiveShell(), w );
                dialog.setBlockOnOpen( false );
                // After opening, the file name is set on the wizard's model element directly;
                // folder and template keep their defaults, giving wlst/facets.py.
                dialog.open();
                ( ( (CreateWLSTScriptWizard) w ).element() ).setFile( "facets.py" );
                press( dialog.getShell(), IDialogConstants.FINISH_ID );
                // Window.close nulls the shell, so this closes the dialog only when Finish did
                // not.
                if( dialog.getShell() != null ) dialog.close();
            }
            catch( Exception e )
            {
                throw new RuntimeException( e );
            }
        } );
        final IFile script = project.getFile( "wlst/facets.py" );
        // Unlike the bare create operation, the wizard writes the default template, which starts
        // with this import.
        assertTrue( text( script ).startsWith( "from wlstModule import *" ), text( script ) );
        // Runs the launch shortcut in run mode on the UI thread, as Run As starts it.
        Display.getDefault().syncExec( () -> new WLSTLaunchShortcut().launch( new StructuredSelection( script ), "run" ) );
        final File log = new File( mw, "wlserver/requests.log" );
        // Polls up to 200 times, 100 ms apart, since the log may be written after the shortcut
        // returns.
        for( int i = 0; i < 200 && !( log.exists() && Files.readString( log.toPath() ).contains( "facets.py" ) ); i++ )
        {
            Thread.sleep( 100 );
        }
        assertTrue( Files.readString( log.toPath() ).contains( "facets.py" ) );
    }

    /** A 12.2.1 runtime "Facets Page 1221" on a copy of the stand-in's 12.2.1 home. */
    private static IRuntime runtime1221() throws Exception
    {
        // Same climb and copy as setUp, for wlhome-12.2.1, registered with runtime type
        // com.bea.weblogic1221.
        File dir = new File( Platform.getInstallLocation().getURL().getPath() );
        while( !new File( dir, "stubs/weblogic/target/wlhome-12.2.1" ).isDirectory() ) dir = dir.getParentFile();
        final Path from = new File( dir, "stubs/weblogic/target/wlhome-12.2.1" ).toPath();
        final Path to = Files.createTempDirectory( "facetspage1221" ).resolve( "wlserver" );
        try( Stream<Path> files = Files.walk( from ) )
        {
            for( Path p : (Iterable<Path>) files::iterator ) Files.copy( p, to.resolve( from.relativize( p ).toString() ), StandardCopyOption.COPY_ATTRIBUTES );
        }
        final IRuntimeWorkingCopy wc = ServerCore.findRuntimeType( "com.bea.weblogic1221" ).createRuntime( "Facets Page 1221", null );
        wc.setName( "Facets Page 1221" );
        wc.setLocation( new org.eclipse.core.runtime.Path( to.toString() ) );
        return wc.save( true, null );
    }

    /** A Java project on the runtime with WLST 2.0. */
    private static IProject wlst20( final String name ) throws Exception
    {
        final IProject project = javaProject( name );
        // Facets are set through the API, not a dialog: WLST 2.0 on the shared runtime, the
        // starting point of the retarget tests.
        final IFacetedProject fp = ProjectFacetsManager.create( project, true, null );
        fp.setTargetedRuntimes( java.util.Collections.singleton( RuntimeManager.getRuntime( RUNTIME ) ), null );
        fp.installProjectFacet( ProjectFacetsManager.getProjectFacet( "wls.wlst" ).getVersion( "2.0" ),
            new oracle.eclipse.tools.weblogic.scripting.facets.internal.WlstFacetInstallConfigFactory().create(), null );
        return project;
    }

    /** Selects the Targeted Runtimes page of the dialog and checks 12.2.1 for 12.1.3 there. */
    private static void retarget( final PreferenceDialog dialog )
    {
        // Switches the dialog to the Targeted Runtimes page by selecting its node in the page
        // tree; that page's table is then the last one in the shell.
        dialog.getTreeViewer().setSelection( new StructuredSelection( dialog.getPreferenceManager().find( RUNTIMES ) ) );
        final List<Table> tables = all( dialog.getShell(), Table.class );
        check( tables.get( tables.size() - 1 ), RUNTIME, false );
        check( tables.get( tables.size() - 1 ), "Facets Page 1221", true );
    }

    @Test
    public void wlstVersionAndTargetedRuntimeChangedInOneDialogKeepTheNatureOnTheNewRuntime() throws Exception
    {
        final IRuntime made = runtime1221();
        try
        {
            // Passes the 12.2.1 installation path, so the helper reads that copy's requests.log.
            wlstVersionAndRuntimeChanged( made.getLocation().toFile().toPath() );
        }
        finally
        {
            // other tests' runtime lists (Migrate Target Runtime) do not meet it
            made.delete();
        }
    }

    @Test
    public void targetedRuntimeChangedAfterAWlstVersionChangeAloneGivesTheNatureTheNewRuntime() throws Exception
    {
        final IRuntime made = runtime1221();
        final IProject project = wlst20( "facetsPageWlstThenRuntime" );
        try
        {
            // Project Facets: WLST 1.0 alone; then Targeted Runtimes 12.2.1 for 12.1.3 with Project Facets open
            properties( project, FACETS, dialog -> {
                facet( dialog, "wls.wlst", "1.0" );
                return true;
            }, wizard -> press( wizard.getShell(), IDialogConstants.FINISH_ID ) );
            // A second dialog, opened on Project Facets, in which retarget switches pages; OK
            // applies only the runtime change.
            properties( project, FACETS, dialog -> {
                retarget( dialog );
                return true;
            }, wizard -> press( wizard.getShell(), IDialogConstants.FINISH_ID ) );
            assertEquals( "Facets Page 1221", faceted( project ).getPrimaryRuntime().getName() );
            // The nature's interpreter now belongs to the 12.2.1 installation, judged by its name
            // prefix.
            assertTrue( PythonNature.getPythonNature( project ).getProjectInterpreterName().startsWith( "WebLogic 12.2.1" ),
                PythonNature.getPythonNature( project ).getProjectInterpreterName() );
        }
        finally
        {
            // The project goes before the runtime it targets.
            project.delete( true, true, null );
            made.delete();
        }
    }

    private void wlstVersionAndRuntimeChanged( final Path to ) throws Exception
    {
        final IProject project = wlst20( "facetsPageWlstChange" );

        // Project Facets: WLST 1.0; Targeted Runtimes of the same dialog: 12.2.1 for 12.1.3; Apply and Close
        properties( project, FACETS, dialog -> {
            facet( dialog, "wls.wlst", "1.0" );
            retarget( dialog );
            return true;
        }, wizard -> press( wizard.getShell(), IDialogConstants.FINISH_ID ) );
        // Both changes of the one dialog are applied: WLST 1.0, and the 12.2.1 runtime as primary.
        assertEquals( "1.0", faceted( project ).getInstalledVersion( ProjectFacetsManager.getProjectFacet( "wls.wlst" ) ).getVersionString() );
        assertEquals( "Facets Page 1221", faceted( project ).getPrimaryRuntime().getName() );
        assertNotNull( PythonNature.getPythonNature( project ) );
        assertTrue( PythonNature.getPythonNature( project ).getProjectInterpreterName().startsWith( "WebLogic 12.2.1" ),
            PythonNature.getPythonNature( project ).getProjectInterpreterName() );

        // Run As > WLST Run runs the script with the 12.2.1 home's WLST
        final IFile script = project.getFile( "wlst/change.py" );
        script.create( new ByteArrayInputStream( "print 'hi'\n".getBytes( StandardCharsets.UTF_8 ) ), true, null );
        Display.getDefault().syncExec( () -> new WLSTLaunchShortcut().launch( new StructuredSelection( script ), "run" ) );
        // The 12.2.1 copy's log, not the shared home's, shows which installation's WLST ran the
        // script.
        final File log = to.resolve( "requests.log" ).toFile();
        for( int i = 0; i < 200 && !( log.exists() && Files.readString( log.toPath() ).contains( "change.py" ) ); i++ )
        {
            Thread.sleep( 100 );
        }
        assertTrue( log.exists() && Files.readString( log.toPath() ).contains( "change.py" ) );
    }

    @Test
    public void targetedRuntimesPageTargetsTheCheckedRuntime() throws Exception
    {
        final IProject project = javaProject( "facetsPageTargeted" );
        properties( project, RUNTIMES, dialog -> {
            // Opened on the Targeted Runtimes page itself, so its runtime list is the first table.
            check( all( dialog.getShell(), Table.class ).get( 0 ), RUNTIME, true );
            return true;
        }, wizard -> wizard.close() );
        assertTrue( faceted( project ).isTargeted( RuntimeManager.getRuntime( RUNTIME ) ) );
        properties( project, RUNTIMES, dialog -> {
            check( all( dialog.getShell(), Table.class ).get( 0 ), RUNTIME, false );
            return true;
        }, wizard -> wizard.close() );
        // Unchecking the only target leaves none.
        assertTrue( faceted( project ).getTargetedRuntimes().isEmpty() );
    }

    @Test
    public void targetedRuntimeChosenAfterVisitingProjectFacetsStays() throws Exception
    {
        final IProject project = javaProject( "facetsPageVisited" );
        // Made faceted with no facets before the dialog opens.
        ProjectFacetsManager.create( project, true, null );
        properties( project, FACETS, dialog -> {
            // Targeted Runtimes of the same dialog, after Project Facets was shown
            dialog.getTreeViewer().setSelection( new StructuredSelection( dialog.getPreferenceManager().find( RUNTIMES ) ) );
            final List<Table> tables = all( dialog.getShell(), Table.class );
            check( tables.get( tables.size() - 1 ), RUNTIME, true );
            return true;
        }, wizard -> wizard.close() );
        assertTrue( faceted( project ).isTargeted( RuntimeManager.getRuntime( RUNTIME ) ) );
    }

    @Test
    public void adfWebIsRefusedWithoutJsfAndInstallsWithItOnTheTargetedRuntime() throws Exception
    {
        final IProject project = javaProject( "facetsPageAdf" );
        // The library checked on the wizard page; its jar holds only readme.txt.
        userLibrary( "Facets Page ADF", "adf-controller.jar", "readme.txt" );
        final AtomicReference<String> refused = new AtomicReference<String>();
        properties( project, FACETS, dialog -> {
            facet( dialog, "jst.web", "2.5" );
            facet( dialog, "oracle.adf.web", "12.1.3" );
            // Taken while JSF is still unchecked. The expected text is the ADF label, then "
            // 12.1.3 requires ", then the JSF label and a period.
            refused.set( problem( dialog ) );
            facet( dialog, "jst.jsf", null );
            target( dialog );
            // OK only when checking JSF and targeting the runtime have cleared the error.
            return problem( dialog ) == null;
        }, wizard -> finishWithLibrary( wizard, "Facets Page ADF" ) );
        assertEquals( label( "oracle.adf.web" ) + " 12.1.3 requires " + label( "jst.jsf" ) + ".", refused.get() );
        assertTrue( has( project, "oracle.adf.web" ) && has( project, "jst.jsf" ), faceted( project ).toString() );
        final String webXml = text( project.getFile( "WebContent/WEB-INF/web.xml" ) );
        // The install writes Faces Servlet and trinidad entries into web.xml under WebContent.
        assertTrue( webXml.contains( "Faces Servlet" ) && webXml.contains( "trinidad" ), webXml );
    }

    @Test
    public void jaxrsFacetShowsItsLibraryProviderPage() throws Exception
    {
        final IProject project = javaProject( "facetsPageJaxrs" );
        userLibrary( "Facets Page JAX-RS", "jaxrs.jar", "javax/ws/rs/Path.class" );
        final AtomicReference<String> page = new AtomicReference<String>();
        properties( project, FACETS, dialog -> {
            facet( dialog, "jst.web", "3.1" );
            facet( dialog, "jst.jaxrs", null );
            return true;
        }, wizard -> {
            // Records the class name of the page shown and the text of its first combo, so the
            // test can see the library provider page came up for JAX-RS.
            page.set( wizard.getCurrentPage().getClass().getName() + " " + all( wizard.getCurrentPage().getControl(), Combo.class ).get( 0 ).getText() );
            finishWithLibrary( wizard, "Facets Page JAX-RS" );
        } );
        assertTrue( page.get() != null && page.get().startsWith( "org.eclipse.jst.common.project.facet.ui.libprov.LibraryFacetInstallPage " )
            && page.get().contains( "JAX-RS" ), page.get() );
        assertTrue( has( project, "jst.jaxrs" ) );
    }

    @Test
    public void coherenceFacetOnARuntimeWithCoherenceWritesTheCacheConfigOfItsJar() throws Exception
    {
        final IProject project = javaProject( "facetsPageCoherence" );
        properties( project, FACETS, dialog -> {
            facet( dialog, "oracle.coherence", "12.1.3" );
            target( dialog );
            return true;
        }, wizard -> press( wizard.getShell(), IDialogConstants.FINISH_ID ) );
        assertTrue( has( project, "oracle.coherence" ) );
        // The facet writes the cache config into src, taken from the jar built in setUp.
        final String config = text( project.getFile( "src/coherence-cache-config.xml" ) );
        assertTrue( config.contains( "example-distributed" ), config );
    }

    @Test
    public void jstlFacetAddsItsParameterToWebXmlInTheDocumentsOwnIndentation() throws Exception
    {
        final IProject project = javaProject( "facetsPageJstl" );
        userLibrary( "Facets Page JSTL", "jstl.jar", "javax/servlet/jsp/jstl/core/LoopTag.class" );
        // A first dialog makes a web 2.5 project with JSF, so web.xml exists and has a servlet
        // section.
        properties( project, FACETS, dialog -> {
            facet( dialog, "jst.web", "2.5" );
            facet( dialog, "jst.jsf", null );
            return true;
        }, wizard -> press( wizard.getShell(), IDialogConstants.FINISH_ID ) );
        final IFile webXml = project.getFile( "WebContent/WEB-INF/web.xml" );
        // web.xml before JSTL, kept to check that it is preserved.
        final String before = text( webXml );
        properties( project, FACETS, dialog -> {
            facet( dialog, "jst.jstl", "1.2" );
            return true;
        }, wizard -> finishWithLibrary( wizard, "Facets Page JSTL" ) );
        final String after = text( webXml );
        // The new context-param is indented two spaces and its children four.
        assertTrue( has( project, "jst.jstl" ) && after.contains( "\n  <context-param>\n    <param-name>" ), after );
        // (?s) lets the dot cross lines, so any empty or whitespace-only line anywhere in the file
        // fails this.
        assertFalse( after.matches( "(?s).*\\n[ \\t]*\\n.*" ), after );
        // The old text from <servlet> up to </web-app> must appear unchanged; if either tag were
        // missing, indexOf would give -1 and substring would throw.
        assertTrue( after.contains( before.substring( before.indexOf( "<servlet>" ), before.indexOf( "</web-app>" ) ).trim() ), after );
    }

    @Test
    public void jpaProjectKeepsItsFacetWhenTheSessionBeanWizardMakesItAnEjbModule() throws Exception
    {
        final IProject project = javaProject( "facetsPageJpa" );
        properties( project, FACETS, dialog -> {
            // JPA 2.1 with Java 1.8 and the utility module facet, so the later check can see the
            // utility facet replaced.
            facet( dialog, "jpt.jpa", "2.1" );
            facet( dialog, "jst.java", "1.8" );
            facet( dialog, "jst.utility", null );
            return true;
        }, wizard -> press( wizard.getShell(), IDialogConstants.FINISH_ID ) );
        // on a busy machine it is written a while after Finish returns
        final IFile persistence = project.getFile( "src/META-INF/persistence.xml" );
        // Up to 1200 polls, 100 ms apart, about two minutes.
        for( int i = 0; i < 1200 && !persistence.exists(); i++ )
        {
            Thread.sleep( 100 );
        }
        assertTrue( persistence.exists() );
        project.getFolder( "src/model" ).create( true, true, null );
        // One entity in package model for the wizard to list.
        project.getFile( "src/model/Employee.java" ).create( new ByteArrayInputStream( ( "package model;\n@javax.persistence.Entity\n"
            + "public class Employee {\n  @javax.persistence.Id private Long id;\n}\n" ).getBytes( StandardCharsets.UTF_8 ) ), true, null );
        // File > New > Oracle ADF > EJB Session Bean from Entities
        Display.getDefault().syncExec( () -> {
            try
            {
                final INewWizard w = (INewWizard) PlatformUI.getWorkbench().getNewWizardRegistry()
                    .findWizard( "oracle.eclipse.tools.adf.view.ui.NewSessionBeanFromEntitiesWizard" ).createWizard();
                w.init( PlatformUI.getWorkbench(), new StructuredSelection( project ) );
                final WizardDialog dialog = new WizardDialog( Display.getCurrent().getActiveShell(), w );
                dialog.setBlockOnOpen( false );
                dialog.open();
                try
                {
                    // Visible empty text fields, in the order all walks them, get model and then
                    // HrFacade; any fields beyond two stay empty.
                    final java.util.Iterator<String> values = java.util.Arrays.asList( "model", "HrFacade" ).iterator();
                    for( Text t : all( dialog.getShell(), Text.class ) )
                    {
                        if( t.isVisible() && t.getText().isEmpty() && values.hasNext() ) t.setText( values.next() );
                    }
                    press( dialog.getShell(), IDialogConstants.NEXT_ID );
                    final Control entities = dialog.getCurrentPage().getControl();
                    // On the next page, every row of the first table is selected and the table
                    // notified; then the page's first button is fired before Finish.
                    all( entities, Table.class ).get( 0 ).selectAll();
                    all( entities, Table.class ).get( 0 ).notifyListeners( SWT.Selection, new Event() );
                    all( entities, Button.class ).get( 0 ).notifyListeners( SWT.Selection, new Event() );
                    press( dialog.getShell(), IDialogConstants.FINISH_ID );
                }
                finally
                {
                    // Closed even when a step throws, so the wizard does not stay open for later
                    // tests.
                    if( dialog.getShell() != null ) dialog.close();
                }
            }
            catch( Exception e )
            {
                throw new RuntimeException( e );
            }
        } );
        assertTrue( project.getFile( "src/model/HrFacade.java" ).exists() );
        // The module becomes an EJB module: jst.ejb replaces jst.utility, and jpt.jpa stays.
        assertTrue( has( project, "jst.ejb" ) && has( project, "jpt.jpa" ) && !has( project, "jst.utility" ), faceted( project ).toString() );
        // Closes all editors without saving, so none stay open for later tests.
        Display.getDefault().syncExec( () -> PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().closeAllEditors( false ) );
    }

    @Test
    public void propertiesOnAServerInTheServersViewOpensItsPages() throws Exception
    {
        // A server on the shared runtime with a domain path under the home's wlserver; nothing
        // here starts it.
        final IServerWorkingCopy swc = ServerCore.findServerType( "com.bea.weblogic1213.server" ).createServer( "Facets Page Server", null, runtime, null );
        swc.setName( "Facets Page Server" );
        ( (WeblogicServer) swc.loadAdapter( WeblogicServer.class, null ) )
            .setDomainPath( new org.eclipse.core.runtime.Path( new File( mw, "wlserver/user_projects/domains/base_domain" ).getAbsolutePath() ) );
        final IServer server = swc.save( true, null );
        final AtomicReference<String> opened = new AtomicReference<String>();
        Display.getDefault().syncExec( () -> {
            final Display display = Display.getCurrent();
            try
            {
                final IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
                // Shows and refreshes the Servers view, then selects the new server in it, so the
                // properties command acts on that server.
                final CommonNavigator view = (CommonNavigator) page.showView( "org.eclipse.wst.server.ui.ServersView" );
                page.activate( view );
                view.getCommonViewer().refresh();
                view.getCommonViewer().setSelection( new StructuredSelection( server ), true );
                // Every 200 ms, for up to 50 runs, looks for a visible PreferenceDialog, records
                // its selected page's class and closes it.
                final Runnable driver = new Runnable()
                {
                    int ticks;

                    public void run()
                    {
                        for( Shell s : display.getShells() )
                        {
                            if( !s.isDisposed() && s.isVisible() && s.getData() instanceof PreferenceDialog )
                            {
                                opened.set( ( (PreferenceDialog) s.getData() ).getSelectedPage().getClass().getName() );
                                ( (PreferenceDialog) s.getData() ).close();
                                // Returns without rescheduling once the dialog is found.
                                return;
                            }
                        }
                        if( ++ticks < 50 ) display.timerExec( 200, this );
                    }
                };
                // Scheduled before the command, since the properties dialog it opens runs its own
                // event loop inside executeCommand, where the timer fires.
                display.timerExec( 200, driver );
                // Alt+Enter
                page.getWorkbenchWindow().getService( IHandlerService.class ).executeCommand( "org.eclipse.ui.file.properties", null );
            }
            catch( Exception e )
            {
                throw new RuntimeException( e );
            }
        } );
        // opened stays null when no dialog appeared within the 50 runs.
        assertEquals( "oracle.eclipse.tools.weblogic.ui.server.internal.property.ServerPropertyPage", opened.get() );
    }
}
