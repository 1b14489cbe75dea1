/*
 * Workbench-hosted tests that drive the WebLogic library UI: classpath container wizards, marker
 * resolutions, preference pages and library module dialogs, asserting on the resulting classpath,
 * descriptor files and problem markers. Shared helpers build the fixtures. javaProject creates a
 * Java project whose raw classpath holds a single src source entry. wlhome copies a server home
 * found above the install location into a fresh temporary folder. containerWizard opens a
 * container wizard without blocking, and widgets, button, press and relativePaths find and fire
 * SWT controls. ui runs a callable on the display thread and rethrows its exception, while waitFor
 * polls a condition from the test thread so background jobs and asynchronous UI updates can
 * complete.
 */
package oracle.eclipse.tools.weblogic.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import oracle.eclipse.tools.weblogic.j2eelib.LibraryModule;
import oracle.eclipse.tools.weblogic.j2eelib.LibraryModuleRef;
import oracle.eclipse.tools.weblogic.j2eelib.LibraryModulesSvc;
import oracle.eclipse.tools.weblogic.syslib.IPathBasedSystemLibrary;
import oracle.eclipse.tools.weblogic.syslib.ISystemLibrariesContainerDef;
import oracle.eclipse.tools.weblogic.j2eelib.SharedLibraryContainer;
import oracle.eclipse.tools.weblogic.j2eelib.Version;
import oracle.eclipse.tools.weblogic.j2eelib.internal.validation.problems.ProblemFactory;
import oracle.eclipse.tools.weblogic.j2eelib.internal.validation.problems.UnableToResolveLibraryProblem;
import oracle.eclipse.tools.weblogic.ui.j2eelib.LibraryModuleConfigDialog;
import oracle.eclipse.tools.weblogic.ui.j2eelib.SharedLibrariesFrameworkUi;
import oracle.eclipse.tools.weblogic.ui.j2eelib.internal.resolutions.RemoveLibraryFromClasspathResolution;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jface.preference.PreferenceDialog;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IMarkerResolution;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.PreferencesUtil;
import org.eclipse.ui.ide.IDE;
import oracle.eclipse.tools.weblogic.syslib.SystemLibrariesContainer;
import oracle.eclipse.tools.weblogic.ui.syslib.internal.SystemLibrariesContainerPage;
import org.eclipse.jdt.internal.ui.wizards.buildpaths.ClasspathContainerDescriptor;
import org.eclipse.jdt.internal.ui.wizards.buildpaths.ClasspathContainerWizard;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.wst.server.core.IRuntimeWorkingCopy;
import org.eclipse.wst.server.core.ServerCore;
import org.junit.jupiter.api.Test;

class WlsLibrariesUiHostTest
{
    /**
     * Registers a jar named shoplib and references it from an EAR's descriptor. The application
     * libraries container chosen for that EAR must then resolve to exactly that jar, and must
     * become empty once the reference is removed.
     */
    @Test
    void applicationLibrariesResolveTheSharedLibrariesOfTheChosenEar() throws Exception
    {
        // a registered shared library that the EAR's weblogic-application.xml refers to
        final java.io.File jar = java.nio.file.Files.createTempDirectory( "applib" ).resolve( "shoplib.jar" ).toFile();
        final java.util.jar.Manifest mf = new java.util.jar.Manifest();
        mf.getMainAttributes().put( java.util.jar.Attributes.Name.MANIFEST_VERSION, "1.0" );
        mf.getMainAttributes().putValue( "Extension-Name", "shoplib" );
        // Closing the stream at once writes an archive containing only the manifest; the
        // Extension-Name shoplib is the name the EAR's reference below uses.
        new java.util.jar.JarOutputStream( new java.io.FileOutputStream( jar ), mf ).close();
        LibraryModulesSvc.registerLibraryModule( jar );
        final IFacetedProject ear = ProjectFacetsManager.create( "shopear", null, null );
        ear.installProjectFacet( ProjectFacetsManager.getProjectFacet( "jst.ear" ).getVersion( "6.0" ), null, null );
        ear.installProjectFacet( ProjectFacetsManager.getProjectFacet( "wls.ear" ).getVersion( "12.1.3" ), null, null );
        LibraryModulesSvc.addToDescriptor( ear.getProject(), new LibraryModuleRef( "shoplib", null, null, false ), new String[ 0 ] );
        final IJavaProject jp = javaProject( "shopweb" );

        // Build Path > Add Library > WebLogic Application Libraries, the EAR chosen
        final ClasspathContainerWizard wizard = ui( () -> containerWizard( jp, null, ".AppLibrariesContainerPage" ) );
        ui( () ->
        {
            // The first Combo in the wizard's widget tree is taken as the EAR chooser; indexOf
            // yields -1 if shopear is not listed, which leaves nothing selected.
            final org.eclipse.swt.widgets.Combo ears = widgets( wizard.getShell(), org.eclipse.swt.widgets.Combo.class ).get( 0 );
            ears.select( java.util.Arrays.asList( ears.getItems() ).indexOf( "shopear" ) );
            // Finish is pressed by running its Selection listeners; the wizard then holds the new
            // container entry.
            return press( button( wizard.getShell(), "Finish" ) );
        } );
        final List<IClasspathEntry> cp = new ArrayList<>( java.util.Arrays.asList( jp.getRawClasspath() ) );
        // The wizard does not change the project, so the new entry is appended to the raw
        // classpath here, the way the Build Path page would do it.
        cp.add( wizard.getNewEntries()[ 0 ] );
        jp.setRawClasspath( cp.toArray( new IClasspathEntry[ 0 ] ), null );

        // The container path is the container id followed by the EAR's project name as its single
        // segment.
        assertEquals( "oracle.eclipse.tools.weblogic.lib.application/shopear", wizard.getNewEntries()[ 0 ].getPath().toString() );
        final IClasspathEntry[] entries = JavaCore.getClasspathContainer( wizard.getNewEntries()[ 0 ].getPath(), jp ).getClasspathEntries();
        assertEquals( 1, entries.length );
        assertEquals( jar.getAbsolutePath(), entries[ 0 ].getPath().toOSString() );

        // the reference taken out of the saved weblogic-application.xml goes from the container
        LibraryModulesSvc.removeFromDescriptor( ear.getProject(), "shoplib" );
        // The container is updated asynchronously after the descriptor changes, so the check polls
        // until no entries remain.
        waitFor( () -> JavaCore.getClasspathContainer( wizard.getNewEntries()[ 0 ].getPath(), jp ).getClasspathEntries().length == 0 );
    }

    /**
     * Defines a system libraries container with one path-based library, then uses its Edit wizard
     * to add a second relative path. After Finish the container must resolve to two entries, the
     * second ending with the typed path.
     */
    @Test
    void systemLibrariesEditShowsTheAddedJarOnTheBuildPath() throws Exception
    {
        final IJavaProject jp = javaProject( "wlsui-syslib-edit" );
        final IRuntimeWorkingCopy rwc = ServerCore.findRuntimeType( "com.bea.weblogic1213" ).createRuntime( "Syslib Runtime", null );
        rwc.setName( "Syslib Runtime" );
        rwc.setLocation( new org.eclipse.core.runtime.Path( wlhome().toString() ) );
        // The project targets the WebLogic runtime saved just above, looked up under the same
        // name; relative library paths resolve against that runtime's location, as the next test
        // shows by moving it.
        ProjectFacetsManager.create( jp.getProject(), true, null ).setTargetedRuntimes( java.util.Collections.singleton(
            org.eclipse.wst.common.project.facet.core.runtime.RuntimeManager.getRuntime( rwc.save( true, null ).getName() ) ), null );
        final ISystemLibrariesContainerDef def = SystemLibrariesContainer.getContainerDef( jp.getProject() );
        ( (IPathBasedSystemLibrary) def.getSystemLibraries().insert( IPathBasedSystemLibrary.TYPE ) ).setRelativePath( "server/lib/weblogic.jar" );
        // The definition is saved and disposed before the container is first resolved, so
        // resolution reads the saved definition.
        def.resource().save();
        def.dispose();
        final IClasspathEntry entry = JavaCore.newContainerEntry( SystemLibrariesContainer.CONTAINER_PATH );
        // Index 0 is the src source entry that javaProject created; the container entry is added
        // after it.
        jp.setRawClasspath( new IClasspathEntry[] { jp.getRawClasspath()[ 0 ], entry }, null );
        // One entry resolves because server/lib/weblogic.jar exists in the copied home.
        assertEquals( 1, JavaCore.getClasspathContainer( entry.getPath(), jp ).getClasspathEntries().length );

        // Build Path > the container > Edit...: Add JAR, its path, Finish
        final ClasspathContainerWizard wizard = ui( () -> containerWizard( jp, entry, null ) );
        ui( () -> press( button( wizard.getShell(), "Add JAR" ) ) );
        // Add JAR adds a row whose fields may appear later, so the test waits for a second
        // Relative path field, reading the widgets on the UI thread on each poll.
        waitFor( () -> ui( () -> relativePaths( wizard.getShell() ).size() == 2 ) );
        ui( () ->
        {
            // Index 1 is the new row, since relativePaths returns the fields in widget tree order
            // and the existing library comes first.
            relativePaths( wizard.getShell() ).get( 1 ).setText( "common/wlst/modules/jython-modules.jar" );
            return press( button( wizard.getShell(), "Finish" ) );
        } );

        final IClasspathEntry[] entries = JavaCore.getClasspathContainer( entry.getPath(), jp ).getClasspathEntries();
        assertEquals( 2, entries.length );
        assertTrue( entries[ 1 ].getPath().toString().endsWith( "common/wlst/modules/jython-modules.jar" ), entries[ 1 ].getPath().toString() );
    }

    /**
     * A container resolved while the server home is missing yields no entries. Pointing the
     * runtime at the moved folder must make it resolve its one library again, with no change to
     * the project's classpath.
     */
    @Test
    void systemLibrariesResolveAgainWhenTheirRuntimeIsLocated() throws Exception
    {
        final IJavaProject jp = javaProject( "wlsui-syslib-locate" );
        final java.nio.file.Path home = wlhome();
        final IRuntimeWorkingCopy rwc = ServerCore.findRuntimeType( "com.bea.weblogic1213" ).createRuntime( "Located Runtime", null );
        rwc.setName( "Located Runtime" );
        rwc.setLocation( new org.eclipse.core.runtime.Path( home.toString() ) );
        final org.eclipse.wst.server.core.IRuntime runtime = rwc.save( true, null );
        try
        {
            ProjectFacetsManager.create( jp.getProject(), true, null ).setTargetedRuntimes( java.util.Collections.singleton(
                org.eclipse.wst.common.project.facet.core.runtime.RuntimeManager.getRuntime( runtime.getName() ) ), null );
            final ISystemLibrariesContainerDef def = SystemLibrariesContainer.getContainerDef( jp.getProject() );
            ( (IPathBasedSystemLibrary) def.getSystemLibraries().insert( IPathBasedSystemLibrary.TYPE ) ).setRelativePath( "server/lib/weblogic.jar" );
            def.resource().save();
            def.dispose();
            // the installation's folder is gone when the container is resolved: it is empty
            final java.nio.file.Path moved = java.nio.file.Files.move( home, home.resolveSibling( "moved" ) );
            final IClasspathEntry entry = JavaCore.newContainerEntry( SystemLibrariesContainer.CONTAINER_PATH );
            jp.setRawClasspath( new IClasspathEntry[] { jp.getRawClasspath()[ 0 ], entry }, null );
            assertEquals( 0, JavaCore.getClasspathContainer( entry.getPath(), jp ).getClasspathEntries().length );

            // the runtime pointed at the installation's new folder (what Locate the WebLogic runtime saves)
            final IRuntimeWorkingCopy located = runtime.createWorkingCopy();
            located.setLocation( new org.eclipse.core.runtime.Path( moved.toString() ) );
            located.save( true, null );
            // Saving the new location triggers re-resolution in the background, hence the polling
            // for a single entry.
            waitFor( () -> JavaCore.getClasspathContainer( entry.getPath(), jp ).getClasspathEntries().length == 1 );
        }
        finally
        {
            // The project and the runtime are removed even when an assertion fails, so the runtime
            // list and the workspace do not carry them into other tests.
            jp.getProject().delete( true, null );
            runtime.delete();
        }
    }

    /**
     * A web project's weblogic.xml refers to a library nosuchlib that is not registered. A full
     * build must mark it, three resolutions must be offered, and the removal one, run while the
     * file is open on the editor's Design page, must leave the file exactly as the facet wrote it.
     * The marker must then clear after a rebuild.
     */
    @Test
    void unregisteredLibraryRefInWeblogicXmlIsAProblemThatItsQuickFixRemoves() throws Exception
    {
        final IJavaProject jp = javaProject( "wlsui-libref" );
        final IFacetedProject fp = ProjectFacetsManager.create( jp.getProject(), true, null );
        fp.installProjectFacet( ProjectFacetsManager.getProjectFacet( "jst.web" ).getVersion( "3.0" ), null, null );
        fp.installProjectFacet( ProjectFacetsManager.getProjectFacet( "wls.web" ).getVersion( "12.1.3" ), null, null );
        LibraryModulesSvc.addToDescriptor( jp.getProject(), new LibraryModuleRef( "nosuchlib", null, null, false ), new String[ 0 ] );
        jp.getProject().build( org.eclipse.core.resources.IncrementalProjectBuilder.FULL_BUILD, null );

        // Every problem marker in the project is recorded as "file: message", so the assertion
        // message shows all of them; any marker of the library problem type is kept for the
        // resolutions, and the last one found wins.
        final IMarker[] markers = jp.getProject().findMarkers( org.eclipse.core.resources.IMarker.PROBLEM, true, org.eclipse.core.resources.IResource.DEPTH_INFINITE );
        final List<String> problems = new ArrayList<>();
        IMarker marker = null;
        for( IMarker m : markers )
        {
            problems.add( m.getResource().getName() + ": " + m.getAttribute( IMarker.MESSAGE, "" ) );
            if( m.getType().equals( ProblemFactory.MARKER_TYPE ) ) marker = m;
        }
        assertTrue( problems.contains( "weblogic.xml: No registered shared library satisfies the reference to nosuchlib." ), problems.toString() );

        // Quick Fix on it in the Problems view
        final IMarker problem = marker;
        // The resolutions are fetched on the UI thread; their order matters, because the removal
        // is taken below as index 2.
        final IMarkerResolution[] fixes = ui( () -> IDE.getMarkerHelpRegistry().getResolutions( problem ) );
        final List<String> labels = new ArrayList<>();
        for( IMarkerResolution r : fixes ) labels.add( r.getLabel() );
        assertEquals( "[Register the shared library nosuchlib, Change the reference to nosuchlib in weblogic.xml, Remove nosuchlib from weblogic.xml]", labels.toString() );
        // made with weblogic.xml open in its editor on its Design page, which then shows no unsaved change and the reference no longer
        final org.eclipse.ui.IEditorPart editor = ui( () -> IDE.openEditor( PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage(), (org.eclipse.core.resources.IFile) problem.getResource() ) );
        // listed is evaluated anew on each call: it is true while any Text widget in the editor's
        // shell shows nosuchlib.
        final java.util.concurrent.Callable<Boolean> listed = () -> ui( () -> widgets( editor.getSite().getShell(), org.eclipse.swt.widgets.Text.class ).stream().anyMatch( t -> "nosuchlib".equals( t.getText() ) ) );
        ui( () ->
        {
            // The editor's page tabs are the tab folder with exactly two items. setSelection alone
            // fires no event, so a Selection event carrying the Design item is sent to make the
            // editor switch to that page.
            final org.eclipse.swt.custom.CTabFolder tabs = widgets( editor.getSite().getShell(), org.eclipse.swt.custom.CTabFolder.class ).stream().filter( t -> t.getItemCount() == 2 ).findFirst().get();
            final org.eclipse.swt.widgets.Event e = new org.eclipse.swt.widgets.Event();
            e.item = java.util.Arrays.stream( tabs.getItems() ).filter( i -> "Design".equals( i.getText() ) ).findFirst().get();
            tabs.setSelection( (org.eclipse.swt.custom.CTabItem) e.item );
            tabs.notifyListeners( org.eclipse.swt.SWT.Selection, e );
            return null;
        } );
        assertTrue( listed.call() );
        ui( () -> { fixes[ 2 ].run( problem ); return null; } );
        // MPart is loaded by name through the editor site's class loader; the site returns the
        // part as a service, and its isDirty reports whether the editor shows an unsaved change.
        final Class<?> part = Class.forName( "org.eclipse.e4.ui.model.application.ui.basic.MPart", true, editor.getSite().getClass().getClassLoader() );
        waitFor( () -> ui( () -> ! (Boolean) part.getMethod( "isDirty" ).invoke( editor.getSite().getService( part ) ) ) );
        waitFor( () -> ! listed.call() );
        // Closing with save set to false ensures the editor writes nothing more to the file before
        // it is read.
        ui( () -> editor.getSite().getPage().closeEditor( editor, false ) );
        // the file is as the facet wrote it: no blank indented lines where the reference was, no standalone="no"
        try( java.io.InputStream in = ( (org.eclipse.core.resources.IFile) problem.getResource() ).getContents() )
        {
            assertEquals( "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<weblogic-web-app xmlns=\"http://xmlns.oracle.com/weblogic/weblogic-web-app\">\n</weblogic-web-app>",
                          new String( in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8 ) );
        }
        jp.getProject().build( org.eclipse.core.resources.IncrementalProjectBuilder.INCREMENTAL_BUILD, null );
        // The incremental build revalidates, and the poll waits until no marker of the library
        // problem type remains anywhere in the project.
        waitFor( () -> jp.getProject().findMarkers( ProblemFactory.MARKER_TYPE, true, org.eclipse.core.resources.IResource.DEPTH_INFINITE ).length == 0 );
    }

    /**
     * A registered web application library cartlib is placed on a web project's build path while
     * its weblogic.xml does not name it. The build must put one marker on .classpath, and its
     * first resolution must add the reference to the descriptor so that a rebuild clears the
     * marker.
     */
    @Test
    void sharedLibraryOnTheBuildPathThatWeblogicXmlLacksIsAddedThereByItsQuickFix() throws Exception
    {
        // a registered web application library on the build path of a web project whose weblogic.xml does not name it
        final java.io.File war = java.nio.file.Files.createTempDirectory( "weblib" ).resolve( "cartlib.war" ).toFile();
        final java.util.jar.Manifest mf = new java.util.jar.Manifest();
        mf.getMainAttributes().put( java.util.jar.Attributes.Name.MANIFEST_VERSION, "1.0" );
        mf.getMainAttributes().putValue( "Extension-Name", "cartlib" );
        new java.util.jar.JarOutputStream( new java.io.FileOutputStream( war ), mf ).close();
        LibraryModulesSvc.registerLibraryModule( war );
        final IJavaProject jp = javaProject( "wlsui-cpref" );
        final IFacetedProject fp = ProjectFacetsManager.create( jp.getProject(), true, null );
        fp.installProjectFacet( ProjectFacetsManager.getProjectFacet( "jst.web" ).getVersion( "3.0" ), null, null );
        fp.installProjectFacet( ProjectFacetsManager.getProjectFacet( "wls.web" ).getVersion( "12.1.3" ), null, null );
        SharedLibraryContainer.addToClasspath( jp.getProject(), new LibraryModuleRef( "cartlib", null, null, false ) );
        jp.getProject().build( org.eclipse.core.resources.IncrementalProjectBuilder.FULL_BUILD, null );

        // Depth 0 with subtypes excluded limits the search to markers of exactly this type on the
        // .classpath file itself.
        final IMarker[] markers = jp.getProject().getFile( ".classpath" ).findMarkers( ProblemFactory.MARKER_TYPE, false, 0 );
        assertEquals( 1, markers.length );
        assertEquals( "The shared library cartlib is on the build path, but the descriptor of wlsui-cpref does not refer to it.", markers[ 0 ].getAttribute( IMarker.MESSAGE, "" ) );
        final IMarkerResolution[] fixes = ui( () -> IDE.getMarkerHelpRegistry().getResolutions( markers[ 0 ] ) );
        assertEquals( "Add the library cartlib to weblogic.xml", fixes[ 0 ].getLabel() );
        ui( () -> { fixes[ 0 ].run( markers[ 0 ] ); return null; } );
        // After the resolution runs, the descriptor's first reference is cartlib.
        assertEquals( "cartlib", LibraryModulesSvc.getDescriptorReferences( jp.getProject() ).get( 0 ).getName() );
        jp.getProject().build( org.eclipse.core.resources.IncrementalProjectBuilder.FULL_BUILD, null );
        waitFor( () -> jp.getProject().findMarkers( ProblemFactory.MARKER_TYPE, true, org.eclipse.core.resources.IResource.DEPTH_INFINITE ).length == 0 );
    }

    /**
     * Creates, opens and gives the Java nature to a new project, then makes its raw classpath hold
     * only the src source entry; callers rely on that entry being at index 0, and each test uses a
     * distinct name because create fails for an existing project.
     */
    private static IJavaProject javaProject( final String name ) throws Exception
    {
        final IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject( name );
        project.create( null );
        project.open( null );
        final IProjectDescription desc = project.getDescription();
        desc.setNatureIds( new String[] { JavaCore.NATURE_ID } );
        project.setDescription( desc, null );
        project.getFolder( "src" ).create( true, true, null );
        final IJavaProject jp = JavaCore.create( project );
        jp.setRawClasspath( new IClasspathEntry[] { JavaCore.newSourceEntry( project.getFullPath().append( "src" ) ) }, null );
        return jp;
    }

    /** A copy of the stand-in server home. */
    private static java.nio.file.Path wlhome() throws Exception
    {
        // Climbs parent by parent from the install location until a folder containing
        // stubs/weblogic/target/wlhome is found.
        java.io.File dir = new java.io.File( org.eclipse.core.runtime.Platform.getInstallLocation().getURL().getPath() );
        while( ! new java.io.File( dir, "stubs/weblogic/target/wlhome" ).isDirectory() ) dir = dir.getParentFile();
        final java.nio.file.Path from = new java.io.File( dir, "stubs/weblogic/target/wlhome" ).toPath();
        // Each call copies into a new temporary folder, so a test may move or change its copy
        // without affecting other tests.
        final java.nio.file.Path home = java.nio.file.Files.createTempDirectory( "syslib" ).resolve( "wlserver" );
        try( java.util.stream.Stream<java.nio.file.Path> files = java.nio.file.Files.walk( from ) )
        {
            // Files.walk yields each directory before its contents, so targets exist before their
            // files are copied; the root relativizes to an empty path and so maps to home itself,
            // creating the wlserver folder.
            for( java.nio.file.Path p : (Iterable<java.nio.file.Path>) files::iterator )
                java.nio.file.Files.copy( p, home.resolve( from.relativize( p ).toString() ), java.nio.file.StandardCopyOption.COPY_ATTRIBUTES );
        }
        return home;
    }

    /** The Add Library wizard on the container page whose class ends so, or the Edit... one of the entry; open. */
    private static ClasspathContainerWizard containerWizard( final IJavaProject jp, final IClasspathEntry edit, final String pageClass ) throws Exception
    {
        // A non-null entry opens the Edit wizard on it; otherwise the Add wizard is built from a
        // container descriptor and starts with no existing entries.
        ClasspathContainerWizard wizard = edit == null ? null : new ClasspathContainerWizard( edit, jp, jp.getRawClasspath() );
        for( ClasspathContainerDescriptor c : ClasspathContainerDescriptor.getDescriptors() )
        {
            // Only the first descriptor whose page class ends with pageClass is used, because once
            // wizard is set the condition is false for the rest.
            if( wizard == null && c.getPageClass().endsWith( pageClass ) ) wizard = new ClasspathContainerWizard( c, jp, new IClasspathEntry[ 0 ] );
        }
        final org.eclipse.jface.wizard.WizardDialog dialog = new org.eclipse.jface.wizard.WizardDialog( PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), wizard );
        // Not blocking lets open return at once, so the test thread can go on driving the dialog
        // while it stays open.
        dialog.setBlockOnOpen( false );
        dialog.open();
        return wizard;
    }

    private static List<org.eclipse.swt.widgets.Text> relativePaths( final Shell shell )
    {
        final List<org.eclipse.swt.widgets.Text> l = new ArrayList<>();
        final List<Control> all = widgets( shell, Control.class );
        // Pairs each "Relative path:" label with the control that follows it in depth-first order;
        // the i + 1 bound keeps a trailing label without a follower from being read past the
        // list's end.
        for( int i = 0; i + 1 < all.size(); i++ )
        {
            if( all.get( i ) instanceof Label && "Relative path:".equals( ( (Label) all.get( i ) ).getText() ) ) l.add( (org.eclipse.swt.widgets.Text) all.get( i + 1 ) );
        }
        return l;
    }

    private static Button button( final Shell shell, final String label )
    {
        for( Button b : widgets( shell, Button.class ) )
        {
            // Mnemonic ampersands are stripped, so "&Finish" matches "Finish"; the first match in
            // tree order is returned.
            if( b.getText().replace( "&", "" ).equals( label ) ) return b;
        }
        throw new AssertionError( "no button " + label );
    }

    /**
     * Returns Void so a press can be the result of a ui callable.
     */
    private static Void press( final Button b )
    {
        // The button's Selection listeners run directly with a blank event, without any operating
        // system input.
        b.notifyListeners( org.eclipse.swt.SWT.Selection, new org.eclipse.swt.widgets.Event() );
        return null;
    }

    private static <W> List<W> widgets( final Composite c, final Class<W> type )
    {
        final List<W> l = new ArrayList<>();
        // Pre-order traversal: a matching composite is added before its descendants and is still
        // searched for further matches.
        for( Control child : c.getChildren() )
        {
            if( type.isInstance( child ) ) l.add( type.cast( child ) );
            if( child instanceof Composite ) l.addAll( widgets( (Composite) child, type ) );
        }
        return l;
    }

    private static void waitFor( final java.util.concurrent.Callable<Boolean> condition ) throws Exception
    {
        // Polls at most 600 times, 100 ms apart, which is about 60 s; the condition is evaluated
        // once more and asserted, so a timeout fails the test.
        for( int i = 0; i < 600 && ! condition.call(); i++ ) Thread.sleep( 100 );
        assertTrue( condition.call() );
    }

    private static <T> T ui( final java.util.concurrent.Callable<T> c ) throws Exception
    {
        final AtomicReference<T> result = new AtomicReference<>();
        final AtomicReference<Exception> failure = new AtomicReference<>();
        // syncExec blocks until the callable has run on the UI thread; a Runnable cannot throw
        // checked exceptions, so the failure is carried out in a reference and rethrown unchanged
        // on the calling thread.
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

    /**
     * Puts a shared library container for the jsf reference on the classpath and marks it as
     * unresolved. Three resolutions must be offered, and the removal resolution must leave only
     * the source entry.
     */
    @Test
    void unresolvedSharedLibraryOnClasspathIsFixedByRemovingTheEntry() throws Exception
    {
        final IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject( "wlsui-lib" );
        project.create( null );
        project.open( null );
        final IProjectDescription desc = project.getDescription();
        desc.setNatureIds( new String[] { JavaCore.NATURE_ID } );
        project.setDescription( desc, null );
        final IJavaProject jp = JavaCore.create( project );
        final LibraryModuleRef ref = new LibraryModuleRef( "jsf", null, null, false );
        // The source entry is the project root, and the container path is derived from the library
        // reference.
        jp.setRawClasspath( new IClasspathEntry[] { JavaCore.newSourceEntry( project.getFullPath() ),
                JavaCore.newContainerEntry( SharedLibraryContainer.convertLibraryRefToPath( ref ) ) }, null );

        final IMarker marker = ProblemFactory.createMarker( project, new UnableToResolveLibraryProblem( project, ref, true ), "Unable to resolve jsf" );
        final AtomicReference<IMarkerResolution[]> resolutions = new AtomicReference<>();
        Display.getDefault().syncExec( () -> resolutions.set( IDE.getMarkerHelpRegistry().getResolutions( marker ) ) );

        final List<String> names = new ArrayList<>();
        IMarkerResolution remove = null;
        for( IMarkerResolution r : resolutions.get() )
        {
            names.add( r.getClass().getSimpleName() );
            if( r instanceof RemoveLibraryFromClasspathResolution ) remove = r;
        }
        // Class names are gathered only so the assertion message shows which resolutions were
        // offered.
        assertEquals( 3, names.size(), names.toString() );
        assertTrue( remove.getLabel().contains( "jsf" ), remove.getLabel() );

        remove.run( marker );
        // After the removal runs, only the source entry is left.
        assertEquals( 1, jp.getRawClasspath().length );
        assertEquals( IClasspathEntry.CPE_SOURCE, jp.getRawClasspath()[ 0 ].getEntryKind() );
    }

    private static String openPreferencePage( final String id )
    {
        // Opens the page and discards the collected texts.
        return openPreferencePage( id, new ArrayList<>() );
    }

    /** The page's class; the texts of its labels and buttons go into texts. */
    private static String openPreferencePage( final String id, final List<String> texts )
    {
        final AtomicReference<String> page = new AtomicReference<>();
        Display.getDefault().syncExec( () ->
        {
            final Shell shell = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
            // The dialog is filtered to just this page id. create builds the controls without
            // opening the dialog, so the page can be inspected and then closed on the same
            // UI-thread turn.
            final PreferenceDialog dialog = PreferencesUtil.createPreferenceDialogOn( shell, id, new String[] { id }, null );
            dialog.create();
            page.set( dialog.getSelectedPage().getClass().getSimpleName() );
            // The selected page's control tree supplies the label and button texts.
            texts( (Composite) ( (org.eclipse.jface.dialogs.IDialogPage) dialog.getSelectedPage() ).getControl(), texts );
            dialog.close();
        } );
        return page.get();
    }

    private static void texts( final Composite parent, final List<String> out )
    {
        for( Control c : parent.getChildren() )
        {
            // Label and Button texts are appended in tree order, and composites are searched
            // recursively.
            if( c instanceof Label ) out.add( ( (Label) c ).getText() );
            if( c instanceof Button ) out.add( ( (Button) c ).getText() );
            if( c instanceof Composite ) texts( (Composite) c, out );
        }
    }

    @Test
    void toolingPreferencePagesOpenFromTheirRegistrationAndReadAsWords()
    {
        final List<String> texts = new ArrayList<>();
        assertEquals( "WlsToolingPreferencesPage", openPreferencePage( "oracle.eclipse.tools.weblogic.ui.WlsToolingPreferencesPage", texts ) );
        // The page must show this exact sentence as a label or button text.
        assertTrue( texts.contains( "Add the WebLogic dependencies to a project by default" ), texts.toString() );
        assertEquals( "WlsToolingPreferencePage", openPreferencePage( "oracle.eclipse.tools.weblogic.ui.WlsToolingPreferencePage" ) );
    }

    @Test
    void credentialsPreferencePageOpens()
    {
        assertEquals( "CredentialPreferencePage", openPreferencePage( "oracle.eclipse.tools.weblogic.ui.CredentialPreferencePage" ) );
    }

    @Test
    void libraryModulesPreferencePageOpens()
    {
        assertEquals( "LibraryModulesPreferencePage", openPreferencePage( oracle.eclipse.tools.weblogic.ui.j2eelib.LibraryModulesPreferencePage.ID ) );
    }

    /**
     * Opens the library module configuration dialog, chooses a jar so OK turns on, then empties
     * the Name cell of the attribute table. The dialog must then report no library module and must
     * turn OK off.
     */
    @Test
    void libraryModuleDialogTurnsOkOffWhenTheNameIsCleared() throws Exception
    {
        final java.io.File jar = java.nio.file.Files.createTempDirectory( "libdlg" ).resolve( "namelib.jar" ).toFile();
        final java.util.jar.Manifest mf = new java.util.jar.Manifest();
        mf.getMainAttributes().put( java.util.jar.Attributes.Name.MANIFEST_VERSION, "1.0" );
        new java.util.jar.JarOutputStream( new java.io.FileOutputStream( jar ), mf ).close();
        final oracle.eclipse.tools.weblogic.ui.j2eelib.LibraryModuleConfigDialog dlg = ui( () ->
        {
            final oracle.eclipse.tools.weblogic.ui.j2eelib.LibraryModuleConfigDialog d
                = new oracle.eclipse.tools.weblogic.ui.j2eelib.LibraryModuleConfigDialog( PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), false );
            d.setBlockOnOpen( false );
            d.open();
            return d;
        } );
        try
        {
            final Button ok = ui( () -> widgets( dlg.getShell(), Button.class ).stream().filter( b -> b.getText().equals( "OK" ) ).findFirst().get() );
            // the dialog turns OK off from a thread once the button exists (setOkButtonEnabled); that comes first
            for( final long end = System.currentTimeMillis() + 10000; ui( () -> ok.isEnabled() ) && System.currentTimeMillis() < end; Thread.sleep( 50 ) )
            {
            }
            ui( () ->
            {
                // Choosing the jar in the file field is what enables OK, as the next assertion
                // checks.
                widgets( dlg.getShell(), oracle.eclipse.tools.common.ui.widgets.FileBrowserTextField.class ).get( 0 ).setFile( jar );
                return null;
            } );
            assertTrue( ui( () -> ok.isEnabled() ) );
            // the user empties the Name cell of the attribute table and presses Enter
            ui( () ->
            {
                final oracle.eclipse.tools.common.ui.widgets.PropertyTable table
                    = widgets( dlg.getShell(), oracle.eclipse.tools.common.ui.widgets.PropertyTable.class ).get( 0 );
                // The viewer is read reflectively; editElement on row 0, column 1 opens a cell
                // editor, whose Text is the first Text inside the table.
                final java.lang.reflect.Field f = table.getClass().getDeclaredField( "viewer" );
                f.setAccessible( true );
                final org.eclipse.jface.viewers.TableViewer viewer = (org.eclipse.jface.viewers.TableViewer) f.get( table );
                viewer.editElement( viewer.getElementAt( 0 ), 1 );
                final org.eclipse.swt.widgets.Text cell = widgets( viewer.getTable(), org.eclipse.swt.widgets.Text.class ).get( 0 );
                cell.setText( "" );
                // DefaultSelection is the event Enter sends, which applies the cell edit.
                cell.notifyListeners( org.eclipse.swt.SWT.DefaultSelection, new org.eclipse.swt.widgets.Event() );
                return null;
            } );
            assertTrue( ui( () -> dlg.getLibraryModule() == null ) );
            assertTrue( ui( () -> ! ok.isEnabled() ), "OK stays on although the dialog has no library module" );
        }
        finally
        {
            // The dialog is closed on the UI thread even when an assertion fails.
            ui( () -> dlg.close() );
        }
    }

    /**
     * Opens the edit dialog on a library named editlib with version 2.0, presses OK, and expects
     * the same name and version back.
     */
    @Test
    void editLibraryDialogOpensOnTheLibraryAndGivesItBack() throws Exception
    {
        final java.io.File jar = java.nio.file.Files.createTempDirectory( "libedit" ).resolve( "editlib.jar" ).toFile();
        final java.util.jar.Manifest mf = new java.util.jar.Manifest();
        mf.getMainAttributes().put( java.util.jar.Attributes.Name.MANIFEST_VERSION, "1.0" );
        new java.util.jar.JarOutputStream( new java.io.FileOutputStream( jar ), mf ).close();
        final LibraryModule lib = new LibraryModule( jar, "editlib", new Version( "2.0" ), null, null, null, LibraryModulesSvc.getTempDir() );
        final AtomicReference<java.util.Optional<LibraryModule>> edited = new AtomicReference<>();
        // The dialog call blocks until the dialog closes, so it runs through asyncExec. Wrapping
        // the result in an Optional makes edited non-null as soon as the call returns, even when
        // it returns null.
        Display.getDefault().asyncExec( () -> edited.set( java.util.Optional.ofNullable(
            SharedLibrariesFrameworkUi.showEditLibraryDialog( PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), lib, false ) ) ) );
        final AtomicReference<Shell> dialog = new AtomicReference<>();
        waitFor( () -> ui( () -> java.util.Arrays.stream( Display.getDefault().getShells() )
            .filter( s -> s.getData() instanceof LibraryModuleConfigDialog ).peek( dialog::set ).count() > 0 ) );
        ui( () -> press( button( dialog.get(), "OK" ) ) );
        waitFor( () -> edited.get() != null );
        // Name editlib and version 2.0 join to "editlib 2.0"; a null result maps to null and fails
        // the comparison.
        assertEquals( "editlib 2.0", edited.get().map( l -> l.getName() + " " + l.getSpecificationVersion() ).orElse( null ) );
    }

    @Test
    void systemLibrariesPageRefusesAProjectWithoutWebLogicRuntime() throws Exception
    {
        final IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject( "wlsui-syslib" );
        project.create( null );
        project.open( null );
        final IProjectDescription desc = project.getDescription();
        desc.setNatureIds( new String[] { JavaCore.NATURE_ID } );
        project.setDescription( desc, null );
        final IJavaProject jp = JavaCore.create( project );

        final AtomicReference<Boolean> complete = new AtomicReference<>();
        final AtomicReference<IClasspathEntry> entry = new AtomicReference<>();
        Display.getDefault().syncExec( () ->
        {
            final Shell shell = new Shell( PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell() );
            try
            {
                final SystemLibrariesContainerPage page = new SystemLibrariesContainerPage();
                page.initialize( jp, new IClasspathEntry[ 0 ] );
                // A null selection starts the page on a new entry rather than an existing one.
                page.setSelection( null );
                // The controls are created on a throwaway child shell, which is disposed in the
                // finally block.
                page.createControl( shell );
                complete.set( page.isPageComplete() );
                entry.set( page.getSelection() );
            }
            finally
            {
                shell.dispose();
            }
        } );
        assertEquals( Boolean.FALSE, complete.get() );
        // Although the page is incomplete, its selection is still an entry carrying the container
        // path.
        assertEquals( SystemLibrariesContainer.CONTAINER_PATH, entry.get().getPath() );
    }
}
