/*
 * Drives the plugin's project property pages and runtime migration wizard through real SWT dialogs
 * in a running workbench, pressing widgets by sending them Selection events rather than by mouse
 * clicks. Each test creates its own workspace projects and opens a dialog without blocking on the
 * display thread. It finds widgets by walking the shell's control tree with widgets(). It then
 * polls from the test thread with waitFor() or await() for state that appears later. All widget
 * access goes through ui() or Display.syncExec, because SWT widgets may only be touched on the
 * display thread; the polling helpers sleep between checks and so stay on the test thread.
 */
package oracle.eclipse.tools.weblogic.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.concurrent.atomic.AtomicReference;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jface.preference.PreferenceDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.PreferencesUtil;
import java.util.Collections;
import org.eclipse.jface.wizard.WizardDialog;
import oracle.eclipse.tools.weblogic.ui.migration.internal.RuntimeMigrationWizard;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.stream.Stream;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.wst.server.core.IRuntimeWorkingCopy;
import org.eclipse.wst.server.core.ServerCore;
import org.junit.jupiter.api.Test;

/**
 * Each test uses its own project names because all tests share one workspace root; the
 * migration-wait test also accepts a project and runtimes that are already there.
 */
class WlsProjectPagesHostTest
{
    @Test
    void moduleDependenciesPageOpensOnAJavaProjectWithItsAddButtonShown() throws Exception
    {
        // Only the Java nature is set and no facets are installed, so the pages listed below are
        // the ones offered to a plain Java project.
        final IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject( "wlsui-java" );
        project.create( null );
        project.open( null );
        final IProjectDescription description = project.getDescription();
        description.setNatureIds( new String[] { JavaCore.NATURE_ID } );
        project.setDescription( description, null );
        final AtomicReference<Object> shown = new AtomicReference<>();
        // The whole dialog session runs in one syncExec, and its findings leave as one string
        // through the AtomicReference, so a single assertEquals checks page class, button count
        // and EJBGen absence together.
        Display.getDefault().syncExec( () ->
        {
            // Properties of the Java project, as the Package Explorer gives it, opens on the Resource page; Module Dependencies is chosen then
            final PreferenceDialog dialog = PreferencesUtil.createPropertyDialogOn( PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(),
                JavaCore.create( project ), "org.eclipse.ui.propertypages.info.file", null, null );
            // A non-blocking open returns at once so this runnable can go on driving the dialog; a
            // blocking open would run its own event loop until the dialog closed.
            dialog.setBlockOnOpen( false );
            dialog.open();
            // Two rounds of one second each: the first lets the dialog lay out on its first page
            // before the tree selection switches to Module Dependencies, and the second lets that
            // page be built and laid out before its buttons are measured.
            for( int i = 0; i < 2; i++ )
            {
                // readAndDispatch returns false when the queue is empty and the loop never sleeps,
                // so it spins for the full second instead of stopping when events run out.
                for( long end = System.currentTimeMillis() + 1000; System.currentTimeMillis() < end; )
                {
                    // the shell is sized as the window system shows it
                    Display.getDefault().readAndDispatch();
                }
                // setSelection on the tree viewer notifies its selection listeners, which is what
                // makes the dialog switch pages; findFirst().get() throws NoSuchElementException
                // if the Module Dependencies node is not offered for this project.
                if( i == 0 ) dialog.getTreeViewer().setSelection( new org.eclipse.jface.viewers.StructuredSelection( dialog.getPreferenceManager()
                    .getElements( org.eclipse.jface.preference.PreferenceManager.PRE_ORDER ).stream()
                    .filter( n -> n.getId().equals( "oracle.eclipse.tools.weblogic.ui.moduleDependenciesPage" ) ).findFirst().get() ), true );
            }
            // Collects the shell and every control beneath it; pop takes from the front and addAll
            // appends at the back, so controls are visited breadth first.
            final java.util.List<org.eclipse.swt.widgets.Control> all = new java.util.ArrayList<>();
            for( java.util.Deque<org.eclipse.swt.widgets.Control> todo = new java.util.ArrayDeque<>( java.util.List.of( dialog.getShell() ) ); ! todo.isEmpty(); )
            {
                final org.eclipse.swt.widgets.Control c = todo.pop();
                all.add( c );
                if( c instanceof org.eclipse.swt.widgets.Composite ) todo.addAll( java.util.List.of( ( (org.eclipse.swt.widgets.Composite) c ).getChildren() ) );
            }
            // the list's Add button is laid out with the page, not only once the dialog is resized
            // the EJBGen page is offered to EJBGen projects only
            shown.set( dialog.getSelectedPage().getClass().getSimpleName() + " " + all.stream().filter( c -> c instanceof org.eclipse.swt.widgets.Button
                && "Add dependency".equals( ( (org.eclipse.swt.widgets.Button) c ).getText() ) && c.getSize().x > 0 ).count() + " "
                + dialog.getPreferenceManager().getElements( org.eclipse.jface.preference.PreferenceManager.PRE_ORDER ).stream()
                    .anyMatch( n -> n.getId().equals( "oracle.eclipse.tools.weblogic.ui.ejbgenPage" ) ) );
            // Closing inside the same runnable means the dialog is gone before the assertion runs,
            // so a failed check leaves no dialog open for the next test.
            dialog.close();
        } );
        // The expected string reads as page class, then exactly one Add dependency button with a
        // width above zero, then false for an EJBGen node in the page tree.
        assertEquals( "ModuleDependenciesPropertyPage 1 false", shown.get() );
    }

    @Test
    void moduleDependencyAddedOnThePageIsSavedAndReadBack() throws Exception
    {
        // The dependency project only has to exist, so the name typed into the Module field
        // matches a real project and the saved reference equals this IProject.
        final IProject dep = ResourcesPlugin.getWorkspace().getRoot().getProject( "wlsui-dep" );
        dep.create( null );
        dep.open( null );
        final IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject( "wlsui-deps" );
        project.create( null );
        project.open( null );
        // Properties > Module Dependencies: Add dependency, its module, OK
        PreferenceDialog dialog = dependenciesPage( project );
        // The dialog is copied into effectively final locals, first and later again, because the
        // lambdas passed to ui() cannot capture the variable dialog, which is reassigned.
        final PreferenceDialog first = dialog;
        ui( () -> press( widgets( first.getShell(), Button.class ).stream().filter( b -> b.getText().equals( "Add dependency" ) ).findFirst().get() ) );
        // The new dependency row is polled for until modules() returns exactly one field; each
        // check runs on the display thread, and the sleeps in between run on the test thread.
        waitFor( () -> ui( () -> modules( first ).size() == 1 ) );
        ui( () ->
        {
            // Typing the module name and pressing OK happen in one display-thread call. OK is
            // found by the IDialogConstants.OK_ID stored as the button's data rather than by its
            // label, and press returns Void so the lambda is a Callable.
            modules( first ).get( 0 ).setText( "wlsui-dep" );
            return press( widgets( first.getShell(), Button.class ).stream().filter( b -> Integer.valueOf( IDialogConstants.OK_ID ).equals( b.getData() ) ).findFirst().get() );
        } );
        // After OK the project description must list exactly this one referenced project, in a
        // one-element list.
        assertEquals( Collections.singletonList( dep ), java.util.Arrays.asList( project.getDescription().getReferencedProjects() ) );

        // A fresh dialog reads the saved state back, so its Module field has to show the name
        // again.
        dialog = dependenciesPage( project );
        final PreferenceDialog again = dialog;
        // Collecting the field texts and using the list's toString gives "[wlsui-dep]" for one
        // field holding that name; an empty page would give "[]".
        assertEquals( "[wlsui-dep]", ui( () -> modules( again ).stream().map( Text::getText ).collect( java.util.stream.Collectors.toList() ).toString() ) );
        ui( () -> again.close() );
    }

    @Test
    void ejbgenFacetShowsItsPageAndTheProcessorRunsOnTheNextBuild() throws Exception
    {
        // a WebLogic runtime on a copy of the stand-in home, and a Java project with a src folder and the JRE
        File dir = new File( org.eclipse.core.runtime.Platform.getInstallLocation().getURL().getPath() );
        while( ! new File( dir, "stubs/weblogic/target/wlhome" ).isDirectory() ) dir = dir.getParentFile();
        // The directory is found by climbing parent directories from the install location until
        // the relative path exists; the runtime then points at a copy in a new temporary
        // directory, not at this directory.
        final Path from = new File( dir, "stubs/weblogic/target/wlhome" ).toPath();
        final Path home = Files.createTempDirectory( "ejbgen" ).resolve( "wlserver" );
        try( Stream<Path> files = Files.walk( from ) )
        {
            // Files.walk lists a directory before its contents, so each directory is created by
            // Files.copy before its files are copied into it; COPY_ATTRIBUTES keeps timestamps
            // and, where the file system allows, permissions.
            for( Path p : (Iterable<Path>) files::iterator ) Files.copy( p, home.resolve( from.relativize( p ).toString() ), StandardCopyOption.COPY_ATTRIBUTES );
        }
        // The first argument of createRuntime is the runtime id; setName gives the label that
        // check() later looks for on the Runtimes tab.
        final IRuntimeWorkingCopy rwc = ServerCore.findRuntimeType( "com.bea.weblogic1213" ).createRuntime( "EJBGen Runtime", null );
        rwc.setName( "EJBGen Runtime" );
        rwc.setLocation( new org.eclipse.core.runtime.Path( home.toString() ) );
        rwc.save( true, null );
        final IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject( "wlsui-ejbgen" );
        project.create( null );
        project.open( null );
        final IProjectDescription d = project.getDescription();
        d.setNatureIds( new String[] { JavaCore.NATURE_ID } );
        project.setDescription( d, null );
        // The src folder is created before the raw classpath is set, so the source entry names an
        // existing folder.
        project.getFolder( "src" ).create( true, true, null );
        final IJavaProject jp = JavaCore.create( project );
        // the server's weblogic.jar with the EJBGen annotations, as Build Path > Add External JARs puts it
        jp.setRawClasspath( new IClasspathEntry[] { JavaCore.newSourceEntry( project.getFullPath().append( "src" ) ),
            JavaCore.newContainerEntry( new org.eclipse.core.runtime.Path( "org.eclipse.jdt.launching.JRE_CONTAINER" ) ),
            JavaCore.newLibraryEntry( new org.eclipse.core.runtime.Path( home.resolve( "server/lib/weblogic.jar" ).toString() ), null, null ) }, project.getFullPath().append( "bin" ), null );

        // Properties > Project Facets: Java, EJB Module and EJBGen checked, the runtime on the Runtimes tab, OK
        final PreferenceDialog dialog = ui( () ->
        {
            // Opened on the IProject with the Project Facets page preselected; the dialog stays
            // open after this call and is returned to the test thread.
            final PreferenceDialog p = PreferencesUtil.createPropertyDialogOn( PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), project,
                "org.eclipse.wst.common.project.facet.ui.FacetsPropertyPage", null, null );
            p.setBlockOnOpen( false );
            p.open();
            // Each facet() call checks one facet row and sets a version in the first combo before
            // the next facet is handled, in the order Java, EJB Module, EJBGen.
            facet( p, "jst.java", "1.8" );
            facet( p, "jst.ejb", "3.1" );
            facet( p, "wls.ejbgen", "12.1.3" );
            final List<Table> tables = widgets( p.getShell(), Table.class );
            // The runtime is checked in the last table of the shell, the Runtimes tab's list; the
            // first table holds the facets.
            check( tables.get( tables.size() - 1 ), "EJBGen Runtime" );
            return p;
        } );
        // Shells that are already open are recorded, so the one that pressing OK opens can be told
        // apart from them.
        final List<Shell> before = ui( () -> java.util.Arrays.asList( Display.getDefault().getShells() ) );
        // OK is pressed with asyncExec, not ui(), because it opens a wizard that runs its own
        // event loop; a synchronous press would not return until the wizard closed, and the test
        // thread could not drive it.
        Display.getDefault().asyncExec( () -> press( widgets( dialog.getShell(), Button.class ).stream()
            .filter( b -> Integer.valueOf( IDialogConstants.OK_ID ).equals( b.getData() ) ).findFirst().get() ) );
        // await polls up to 600 times at 100 ms, about a minute, for a new visible shell whose
        // data is a WizardDialog, since a JFace window stores itself as its shell's data.
        final Shell wizard = await( () -> ui( () -> java.util.Arrays.stream( Display.getDefault().getShells() )
            .filter( x -> x.isVisible() && ! before.contains( x ) && x.getData() instanceof WizardDialog ).findFirst().orElse( null ) ) );
        // The page list of the wizard is captured as class name and title pairs before Finish
        // disposes the wizard.
        final String pages = ui( () -> java.util.Arrays.stream( ( (WizardDialog) wizard.getData() ).getCurrentPage().getWizard().getPages() )
            .map( x -> x.getClass().getSimpleName() + " " + x.getTitle() ).collect( java.util.stream.Collectors.toList() ).toString() );
        ui( () -> press( widgets( wizard, Button.class ).stream().filter( b -> Integer.valueOf( IDialogConstants.FINISH_ID ).equals( b.getData() ) ).findFirst().get() ) );
        // After close a JFace window's getShell() returns null; isDisposed also covers a shell
        // that is still referenced but already gone.
        waitFor( () -> ui( () -> dialog.getShell() == null || dialog.getShell().isDisposed() ) );
        // The page list is the failure message, so a missing install page shows which pages the
        // wizard did have.
        assertTrue( pages.contains( "EJBGenFacetInstallPage EJBGen" ), pages );
        assertTrue( ProjectFacetsManager.create( project ).hasProjectFacet( ProjectFacetsManager.getProjectFacet( "wls.ejbgen" ) ) );

        // an EJBGen bean in the source folder: the next build hands it to EJBGen
        final org.eclipse.core.resources.IFolder src = project.getWorkspace().getRoot().getFolder( java.util.Arrays.stream( jp.getRawClasspath() )
            .filter( e -> e.getEntryKind() == IClasspathEntry.CPE_SOURCE ).findFirst().get().getPath() );
        // The source folder is read back from the raw classpath as it stands after the facet
        // install, not assumed to be src.
        src.getFolder( "shop" ).create( true, true, null );
        src.getFile( "shop/CartBean.java" ).create( new java.io.ByteArrayInputStream( "package shop;\n@weblogic.ejbgen.Session(ejbName = \"Cart\")\npublic class CartBean {}\n"
            .getBytes( java.nio.charset.StandardCharsets.UTF_8 ) ), true, null );
        // The static field is read by reflection on the class loaded through the weblogic.libs
        // bundle, so the test sees the same list the processor appends to during the build.
        final List<?> requests = (List<?>) org.eclipse.core.runtime.Platform.getBundle( "weblogic.libs" ).loadClass( "com.bea.wls.ejbgen.EJBGen" ).getField( "requests" ).get( null );
        // The size before the build is the baseline, so requests made earlier in the run are not
        // counted.
        final int count = requests.size();
        project.build( org.eclipse.core.resources.IncrementalProjectBuilder.FULL_BUILD, null );
        // The build's hand-off to EJBGen is polled for, until at least one new request appears
        // after the baseline.
        waitFor( () -> requests.size() > count );
        // The newest request must end with a space and the bean's fully qualified name; the whole
        // list is the failure message.
        assertTrue( requests.get( requests.size() - 1 ).toString().endsWith( " shop.CartBean" ), requests.toString() );

        // Properties (of the Java project, as the Package Explorer gives it) > EJBGen: Create Tables CREATE_ONLY, OK: the processor option the JarSettings builder reads
        final PreferenceDialog ejbgen = ui( () ->
        {
            // Opened on the IJavaProject rather than the IProject, as the Package Explorer gives
            // it, so the EJBGen page has to be offered for that element too.
            final PreferenceDialog p = PreferencesUtil.createPropertyDialogOn( PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), JavaCore.create( project ),
                "oracle.eclipse.tools.weblogic.ui.ejbgenPage", null, null );
            p.setBlockOnOpen( false );
            p.open();
            // The create-tables combo is found as the only combo that has a CREATE_ONLY item;
            // findFirst().get() throws if none does.
            final Combo tables = widgets( p.getShell(), Combo.class ).stream().filter( c -> c.indexOf( "CREATE_ONLY" ) >= 0 ).findFirst().get();
            final List<Control> row = java.util.Arrays.asList( tables.getParent().getChildren() );
            // The Use default checkbox is taken to be the control right after the combo in the
            // same parent. setSelection changes only its state, so press sends the Selection event
            // the page reacts to.
            final Button useDefault = (Button) row.get( row.indexOf( tables ) + 1 );
            useDefault.setSelection( false );
            press( useDefault );
            tables.select( tables.indexOf( "CREATE_ONLY" ) );
            // Programmatic select fires no event, so the Selection event is sent by hand for the
            // page to pick up the new value.
            tables.notifyListeners( SWT.Selection, new Event() );
            return p;
        } );
        ui( () -> press( widgets( ejbgen.getShell(), Button.class ).stream().filter( b -> Integer.valueOf( IDialogConstants.OK_ID ).equals( b.getData() ) ).findFirst().get() ) );
        // Waits for any manual-build jobs started by pressing OK to end before the project
        // preference is read.
        org.eclipse.core.runtime.jobs.Job.getJobManager().join( ResourcesPlugin.FAMILY_MANUAL_BUILD, null );
        // The option is read from the project-scope node of the APT processor options, where the
        // page stores it under jarSettings.createTables.
        assertEquals( "CREATE_ONLY", new org.eclipse.core.resources.ProjectScope( project ).getNode( "org.eclipse.jdt.apt.core/org.eclipse.jdt.apt.processorOptions" )
            .get( "jarSettings.createTables", null ) );
    }

    /**
     * Opens the project's properties on the Module Dependencies page without blocking and returns
     * the open dialog; the caller must close it.
     */
    private static PreferenceDialog dependenciesPage( final IProject project ) throws Exception
    {
        return ui( () ->
        {
            final PreferenceDialog d = PreferencesUtil.createPropertyDialogOn( PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), project,
                "oracle.eclipse.tools.weblogic.ui.moduleDependenciesPage", null, null );
            d.setBlockOnOpen( false );
            d.open();
            return d;
        } );
    }

    /** The module fields of the dependencies, in order. */
    private static List<Text> modules( final PreferenceDialog dialog )
    {
        // Relies on the order widgets() gives, in which each "Module:" label comes just before its
        // Text. The loop stops one short of the end so i + 1 stays in range; the cast throws
        // ClassCastException if the control after such a label is not a Text.
        final List<Control> all = widgets( dialog.getShell(), Control.class );
        final List<Text> l = new java.util.ArrayList<>();
        for( int i = 0; i + 1 < all.size(); i++ )
        {
            if( all.get( i ) instanceof Label && "Module:".equals( ( (Label) all.get( i ) ).getText() ) ) l.add( (Text) all.get( i + 1 ) );
        }
        return l;
    }

    /** Checks the facet on the Project Facets page, in the version given. */
    private static void facet( final PreferenceDialog dialog, final String facet, final String version )
    {
        // The first table in the shell is the facet list and the first combo is its version
        // chooser; a missing facet label makes check() throw.
        check( widgets( dialog.getShell(), Table.class ).get( 0 ), ProjectFacetsManager.getProjectFacet( facet ).getLabel() );
        final Combo versions = widgets( dialog.getShell(), Combo.class ).get( 0 );
        // If the version is not offered, indexOf gives -1, and Combo.select ignores an index
        // outside the list, so the version is left as it was.
        versions.select( versions.indexOf( version ) );
        versions.notifyListeners( SWT.Selection, new Event() );
    }

    private static void check( final Table table, final String label )
    {
        // The row is matched by its full text; findFirst().get() throws NoSuchElementException if
        // no row has that label.
        final TableItem item = java.util.Arrays.stream( table.getItems() ).filter( i -> i.getText().equals( label ) ).findFirst().get();
        item.setChecked( true );
        table.setSelection( item );
        final Event e = new Event();
        e.item = item;
        // The event carries the item and detail CHECK, as a click on the row's checkbox would, so
        // the table's listeners treat it as a check rather than a plain row selection.
        e.detail = SWT.CHECK;
        table.notifyListeners( SWT.Selection, e );
    }

    /**
     * Sends the Selection event a click would send; it returns Void so a lambda ending in press
     * can be passed to ui() as a Callable.
     */
    private static Void press( final Button b )
    {
        b.notifyListeners( SWT.Selection, new Event() );
        return null;
    }

    /**
     * Depth-first, parents before their children, and c itself is never included. For a shell
     * holding a Composite with two Buttons, the list for Button.class holds the two buttons in
     * child order.
     */
    private static <W> List<W> widgets( final Composite c, final Class<W> type )
    {
        final List<W> l = new java.util.ArrayList<>();
        for( Control child : c.getChildren() )
        {
            if( type.isInstance( child ) ) l.add( type.cast( child ) );
            if( child instanceof Composite ) l.addAll( widgets( (Composite) child, type ) );
        }
        return l;
    }

    /**
     * Polls up to 600 times at 100 ms, about a minute; null means not ready yet, and an exception
     * from the callable ends the wait at once.
     */
    private static <T> T await( final Callable<T> value ) throws Exception
    {
        for( int i = 0; i < 600; i++ )
        {
            final T t = value.call();
            if( t != null ) return t;
            Thread.sleep( 100 );
        }
        throw new AssertionError( "timed out" );
    }

    private static void waitFor( final Callable<Boolean> condition ) throws Exception
    {
        // An exception from the condition stops the wait and propagates; after about a minute the
        // condition is evaluated once more, and assertTrue fails if it is still false.
        for( int i = 0; i < 600 && ! condition.call(); i++ ) Thread.sleep( 100 );
        assertTrue( condition.call() );
    }

    /**
     * Runs the callable on the display thread and returns its value to the caller. Any Exception
     * is handed back and rethrown on the calling thread; other throwables are not caught here.
     */
    private static <T> T ui( final Callable<T> c ) throws Exception
    {
        final AtomicReference<T> result = new AtomicReference<>();
        final AtomicReference<Exception> failure = new AtomicReference<>();
        Display.getDefault().syncExec( () ->
        {
            try
            {
                result.set( c.call() );
            }
            catch( Exception e )
            {
                failure.set( e );
            }
        } );
        if( failure.get() != null ) throw failure.get();
        return result.get();
    }

    @Test
    void runtimeMigrationWaitsForATargetRuntime() throws Exception
    {
        final IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject( "wlsui-pages" );
        // The project is created only when absent, so the test also runs in a workspace where it
        // already exists.
        if( ! project.exists() ) project.create( null );
        project.open( null );
        final AtomicReference<Object> canFinish = new AtomicReference<>();
        Display.getDefault().syncExec( () ->
        {
            try
            {
                // The wizard is built directly on the one project rather than through the
                // migration action, and dialog.create builds its pages without opening the dialog.
                final RuntimeMigrationWizard wizard = new RuntimeMigrationWizard( Collections.singleton( project ) );
                wizard.init( PlatformUI.getWorkbench(), null );
                final WizardDialog dialog = new WizardDialog( PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), wizard );
                dialog.create();
                // other tests may have made runtimes: the wizard can finish exactly when one is selected
                final java.lang.reflect.Field field = RuntimeMigrationWizard.class.getDeclaredField( "model" );
                field.setAccessible( true );
                final boolean selected = ( (org.eclipse.wst.common.frameworks.datamodel.IDataModel) field.get( wizard ) )
                    .getProperty( "IRuntimeMigrationDataModelProperties.SELECTED_RUNTIME" ) != null;
                canFinish.set( wizard.canFinish() + " with a runtime selected: " + selected );
                dialog.close();
            }
            catch( Exception e )
            {
                canFinish.set( e );
            }
        } );
        final String result = String.valueOf( canFinish.get() );
        // Either pair passes, as long as canFinish agrees with whether a runtime was selected; an
        // exception from the wizard appears as its toString in the failure message.
        assertTrue( result.equals( "false with a runtime selected: false" ) || result.equals( "true with a runtime selected: true" ), result );
    }

    @Test
    void migrateTargetRuntimeMovesAProjectToTheNewerRuntime() throws Exception
    {
        java.io.File dir = new java.io.File( org.eclipse.core.runtime.Platform.getInstallLocation().getURL().getPath() );
        while( ! new java.io.File( dir, "stubs/weblogic/target/wlhome-12.2.1" ).isDirectory() ) dir = dir.getParentFile();
        final org.eclipse.wst.server.core.IRuntime[] runtimes = new org.eclipse.wst.server.core.IRuntime[ 2 ];
        // Each row holds a runtime type id, the runtime name, and the home directory under
        // stubs/weblogic/target, first the older and then the newer.
        final String[][] made = { { "com.bea.weblogic1213", "Migrate 1213", "wlhome" }, { "com.bea.weblogic1221", "Migrate 1221", "wlhome-12.2.1" } };
        for( int i = 0; i < 2; i++ )
        {
            final org.eclipse.wst.server.core.IRuntimeWorkingCopy rwc = org.eclipse.wst.server.core.ServerCore.findRuntimeType( made[ i ][ 0 ] ).createRuntime( null, null );
            rwc.setName( made[ i ][ 1 ] );
            rwc.setLocation( new org.eclipse.core.runtime.Path( new java.io.File( dir, "stubs/weblogic/target/" + made[ i ][ 2 ] ).getPath() ) );
            // The saved runtimes are kept so the finally block can delete them.
            runtimes[ i ] = rwc.save( true, null );
        }
        final IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject( "wlsui-migrate" );
        project.create( null );
        project.open( null );
        try
        {
            final org.eclipse.wst.common.project.facet.core.IFacetedProject fp = org.eclipse.wst.common.project.facet.core.ProjectFacetsManager.create( project, true, null );
            // The project targets the older runtime, looked up by its name in the facet runtime
            // manager, so the newer one is the only migration target.
            fp.setTargetedRuntimes( Collections.singleton( org.eclipse.wst.common.project.facet.core.runtime.RuntimeManager.getRuntime( "Migrate 1213" ) ), null );
            // the project's Migrate Target Runtime, from the Project Explorer: its wizard offers the newer runtime alone
            final java.util.List<org.eclipse.swt.widgets.Shell> before = java.util.Arrays.asList( ui( () -> Display.getDefault().getShells() ) );
            // The action's run opens a wizard with its own event loop, so it is queued with
            // asyncExec and the test thread polls for the new shell.
            Display.getDefault().asyncExec( () ->
            {
                try
                {
                    final org.eclipse.ui.IWorkbenchPart explorer = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().showView( org.eclipse.ui.IPageLayout.ID_PROJECT_EXPLORER );
                    final oracle.eclipse.tools.weblogic.ui.migration.internal.RuntimeMigrationAction action = new oracle.eclipse.tools.weblogic.ui.migration.internal.RuntimeMigrationAction();
                    // The action is given the Project Explorer part and the project selection
                    // before run, as the explorer's menu would give them.
                    action.setActivePart( null, explorer );
                    action.selectionChanged( null, new org.eclipse.jface.viewers.StructuredSelection( project ) );
                    action.run( null );
                }
                catch( org.eclipse.ui.PartInitException e )
                {
                    throw new IllegalStateException( e );
                }
            } );
            WizardDialog dialog = null;
            // Checks up to 300 times, sleeping 100 ms after each check, for a new visible shell
            // whose data is a WizardDialog.
            for( int i = 0; i < 300 && dialog == null; i++, Thread.sleep( 100 ) )
            {
                dialog = ui( () -> java.util.Arrays.stream( Display.getDefault().getShells() ).filter( x -> x.isVisible() && ! before.contains( x ) && x.getData() instanceof WizardDialog )
                    .map( x -> (WizardDialog) x.getData() ).findFirst().orElse( null ) );
            }
            final WizardDialog wizard = dialog;
            // The only runtime in the first combo must be the newer one; the older runtime,
            // already targeted, is left out.
            assertEquals( "[Migrate 1221]", ui( () -> java.util.Arrays.toString( combos( wizard.getShell() ).get( 0 ).getItems() ) ) );
            ui( () ->
            {
                // The Finish button is matched by label with the mnemonic ampersand removed, so a
                // label of "&Finish" matches "Finish".
                final org.eclipse.swt.widgets.Button finish = buttons( wizard.getShell() ).stream().filter( b -> b.getText().replace( "&", "" ).equals( "Finish" ) ).findFirst().get();
                finish.notifyListeners( org.eclipse.swt.SWT.Selection, new org.eclipse.swt.widgets.Event() );
                return null;
            } );
            // Finishing the wizard must have made the newer runtime the project's primary runtime.
            assertEquals( "Migrate 1221", fp.getPrimaryRuntime().getName() );
        }
        finally
        {
            // Cleanup runs even when an assertion fails, removing the project with its contents
            // and both runtimes.
            project.delete( true, null );
            for( org.eclipse.wst.server.core.IRuntime r : runtimes ) r.delete();
        }
    }

    private static java.util.List<org.eclipse.swt.widgets.Combo> combos( final org.eclipse.swt.widgets.Composite c )
    {
        return widgets( c, org.eclipse.swt.widgets.Combo.class );
    }

    private static java.util.List<org.eclipse.swt.widgets.Button> buttons( final org.eclipse.swt.widgets.Composite c )
    {
        return widgets( c, org.eclipse.swt.widgets.Button.class );
    }
}
