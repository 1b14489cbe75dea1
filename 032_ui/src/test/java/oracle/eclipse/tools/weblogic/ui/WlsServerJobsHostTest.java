/*
 * Runs server jobs end to end in a workbench against one server, created once for all tests on a
 * copy of a local server home whose listen port is rewritten to a free one. The tests go through
 * the real screens: a launch shortcut, a context menu in the Servers view, a server properties
 * dialog and an export wizard, pressing widgets by sending Selection events. later() records the
 * open shells and queues work that opens a dialog; shell() then polls for a new visible shell with
 * a given title, so the two must be called in that order. All widget work goes through ui(), which
 * runs on the display thread and rethrows any failure as AssertionError.
 */
package oracle.eclipse.tools.weblogic.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;
import java.util.stream.Stream;
import java.util.zip.ZipFile;

import oracle.eclipse.tools.weblogic.server.internal.WeblogicServer;
import oracle.eclipse.tools.weblogic.server.internal.WeblogicServerBehaviour;
import oracle.eclipse.tools.weblogic.server.internal.util.ServerLaunchUtils;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IncrementalProjectBuilder;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.ILogListener;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.debug.ui.ILaunchShortcut;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IExportWizard;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.navigator.CommonNavigator;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualReference;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.wst.server.core.IModule;
import org.eclipse.wst.server.core.IPublishListener;
import org.eclipse.wst.server.core.IRuntime;
import org.eclipse.wst.server.core.IRuntimeWorkingCopy;
import org.eclipse.wst.server.core.IServer;
import org.eclipse.wst.server.core.IServerWorkingCopy;
import org.eclipse.wst.server.core.ServerCore;
import org.eclipse.wst.server.core.ServerUtil;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * A WebLogic server on the stand-in server home, and the jobs run on it through their screens: Run As > Run on
 * Server of a JAX-RS resource of a web module whose EAR is on the server, Publish on a remote server, Properties
 * of a server, and File > Export > EAR file with the WebLogic export panel.
 */
class WlsServerJobsHostTest
{
    /**
     * Root of the copied server home in a new temporary directory; the domain lies below it.
     */
    private static Path home;
    /**
     * Free local port chosen at setup, written into the domain config and reused as the remote
     * server's port.
     */
    private static int port;
    private static IRuntime runtime;
    /**
     * Reassigned whenever a test saves a working copy, since save returns the saved server.
     */
    private static IServer server;
    /**
     * Shells that were open when later() last ran; shell() skips them when it looks for a new one.
     */
    private static List<Shell> before = new ArrayList<>();

    @BeforeAll
    static void createServer() throws Exception
    {
        File dir = new File( Platform.getInstallLocation().getURL().getPath() );
        // Climbs parent directories from the install location until the relative path exists.
        while( ! new File( dir, "stubs/weblogic/target/wlhome" ).isDirectory() )
        {
            dir = dir.getParentFile();
        }
        final Path from = new File( dir, "stubs/weblogic/target/wlhome" ).toPath();
        home = Files.createTempDirectory( "wlsjobs" ).resolve( "wlserver" );
        try( Stream<Path> files = Files.walk( from ) )
        {
            for( Path p : (Iterable<Path>) files::iterator )
            {
                // Files.walk lists a directory before its contents, so each directory is copied,
                // and so created, before its files.
                Files.copy( p, home.resolve( from.relativize( p ).toString() ), StandardCopyOption.COPY_ATTRIBUTES );
            }
        }
        // Port 0 makes the system pick a free port; the socket is closed at once so the server can
        // bind the port it reported.
        try( ServerSocket s = new ServerSocket( 0 ) )
        {
            port = s.getLocalPort();
        }
        final Path config = domain().resolve( "config/config.xml" );
        // Only the exact text "<listen-port>7001</listen-port>" is replaced; if the config does
        // not contain it, the file is written back unchanged.
        Files.write( config, new String( Files.readAllBytes( config ), StandardCharsets.UTF_8 )
            .replace( "<listen-port>7001</listen-port>", "<listen-port>" + port + "</listen-port>" ).getBytes( StandardCharsets.UTF_8 ) );
        final IRuntimeWorkingCopy rwc = ServerCore.findRuntimeType( "com.bea.weblogic1213" ).createRuntime( null, null );
        rwc.setName( "Jobs Runtime" );
        rwc.setLocation( new org.eclipse.core.runtime.Path( home.toString() ) );
        runtime = rwc.save( true, null );
        final IServerWorkingCopy swc = ServerCore.findServerType( "com.bea.weblogic1213.server" ).createServer( null, null, runtime, null );
        swc.setName( "Jobs Server" );
        ( (WeblogicServer) swc.loadAdapter( WeblogicServer.class, null ) ).setDomainPath( new org.eclipse.core.runtime.Path( domain().toString() ) );
        server = swc.save( true, null );
    }

    @AfterAll
    static void stopServer() throws Exception
    {
        // Force stop, then a wait of up to two minutes for the stopped state.
        server.stop( true );
        waitFor( () -> server.getServerState() == IServer.STATE_STOPPED );
    }

    private static Path domain()
    {
        return home.resolve( "user_projects/domains/base_domain" );
    }

    /**
     * The facets come in id and version pairs, so ("jst.java", "1.8", "jst.web", "3.0") installs
     * two facets in that order; an odd count makes facets[i + 1] throw
     * ArrayIndexOutOfBoundsException.
     */
    private static IProject project( final String name, final String... facets ) throws Exception
    {
        final IProject p = ResourcesPlugin.getWorkspace().getRoot().getProject( name );
        p.create( null );
        p.open( null );
        final IFacetedProject fp = ProjectFacetsManager.create( p, true, null );
        for( int i = 0; i < facets.length; i += 2 )
        {
            fp.installProjectFacet( ProjectFacetsManager.getProjectFacet( facets[ i ] ).getVersion( facets[ i + 1 ] ), null, null );
        }
        return p;
    }

    /** An EAR project holding a web project with a JAX-RS resource class. */
    private static IProject[] earWithJaxrsWeb( final String ear, final String web ) throws Exception
    {
        final IProject e = project( ear, "jst.ear", "6.0" );
        final IProject w = project( web, "jst.java", "1.8", "jst.web", "3.0", "jst.jaxrs", "2.0" );
        // The web component is referenced at the EAR's root and packed under the archive name web
        // + ".war", so the exported EAR holds for example exportWeb.war.
        final IVirtualReference ref = ComponentCore.createReference( ComponentCore.createComponent( e ), ComponentCore.createComponent( w ), new org.eclipse.core.runtime.Path( "/" ) );
        ref.setArchiveName( web + ".war" );
        ref.create( 0, null );
        w.getFolder( "src/shop" ).create( true, true, null );
        // A class annotated with the JAX-RS Path annotation gives the web module a resource for
        // Run on Server to act on.
        w.getFile( "src/shop/Orders.java" ).create( new ByteArrayInputStream( "package shop;\n@javax.ws.rs.Path(\"orders\")\npublic class Orders {}\n"
            .getBytes( StandardCharsets.UTF_8 ) ), true, null );
        return new IProject[] { e, w };
    }

    @Test
    void runOnServerOfAJaxrsResourceOfAWebModuleWhoseEarIsOnTheServerPublishesTheEarAndOpensTheWadl() throws Exception
    {
        final IProject[] p = earWithJaxrsWeb( "ordersApp", "ordersWeb" );
        final IServerWorkingCopy wc = server.createWorkingCopy();
        // Only the EAR is added to the server; the web module reaches the server inside it.
        wc.modifyModules( new IModule[] { ServerUtil.getModule( p[ 0 ] ) }, null, null );
        server = wc.save( true, null );
        final List<String> logged = new CopyOnWriteArrayList<>();
        // Log messages are collected so the test can check that the browser step ran and failed.
        final ILogListener listener = ( status, plugin ) -> logged.add( status.getMessage() );
        Platform.addLogListener( listener );
        try
        {
            // Run As > Run on Server on the resource class in the Package Explorer
            final ILaunchShortcut runOnServer = (ILaunchShortcut) Arrays.stream( Platform.getExtensionRegistry()
                .getConfigurationElementsFor( "org.eclipse.debug.ui.launchShortcuts" ) )
                .filter( e -> "org.eclipse.wst.server.launchShortcut".equals( e.getAttribute( "id" ) ) ).findFirst().get().createExecutableExtension( "class" );
            // JavaCore.create on a .java file gives its compilation unit, the element Run As is
            // given in the Package Explorer.
            final Object resource = JavaCore.create( p[ 1 ].getFile( "src/shop/Orders.java" ) );
            // The launch opens the Run On Server dialog, which blocks, so it goes through later()
            // and the test thread waits for the dialog with shell().
            later( () -> runOnServer.launch( new StructuredSelection( resource ), "run" ) );
            final Shell choose = shell( "Run On Server" );
            // The server's name is typed into the dialog's first Text field.
            ui( () -> widgets( choose, Text.class ).get( 0 ).setText( "Jobs Server" ) );
            // A fixed one-second pause before OK lets the dialog react to the typed name.
            Thread.sleep( 1000 );
            ui( () -> press( button( choose, "OK" ) ) );
            // Done once no job named Run On Server is left in the job manager.
            waitFor( () -> Arrays.stream( Job.getJobManager().find( null ) ).noneMatch( j -> "Run On Server".equals( j.getName() ) ) );
            closeProblemDialog();
        }
        finally
        {
            // The listener is removed even if the launch fails, so later tests do not add to this
            // list.
            Platform.removeLogListener( listener );
        }
        // the EAR, which holds the module, is what the server has and deployed; the resource's launchable went
        // to the Web Browser client (which finds no browser here)
        assertEquals( List.of( ServerUtil.getModule( p[ 0 ] ) ), Arrays.asList( server.getModules() ) );
        // The behaviour adapter reports the applications deployed on the server, and one of them
        // must contain the EAR's name.
        final WeblogicServerBehaviour behaviour = (WeblogicServerBehaviour) server.loadAdapter( WeblogicServerBehaviour.class, null );
        assertTrue( Arrays.stream( behaviour.getModules( new NullProgressMonitor() ) ).anyMatch( m -> m.contains( "ordersApp" ) ),
            Arrays.toString( behaviour.getModules( new NullProgressMonitor() ) ) );
        // The log must hold the browser failure, which shows the launchable got as far as the
        // browser client.
        assertTrue( logged.stream().anyMatch( m -> m.startsWith( "Could not open a web browser" ) ), logged.toString() );
    }

    @Test
    void publishOnARemoteServerExportsTheModulesArchiveAndDeploysIt() throws Exception
    {
        // The server may already be running from an earlier test, so it is started only when it is
        // not.
        if( server.getServerState() != IServer.STATE_STARTED )
        {
            server.start( "run", new NullProgressMonitor() );
            waitFor( () -> server.getServerState() == IServer.STATE_STARTED );
        }
        final IProject ejb = project( "orders", "jst.java", "1.8", "jst.ejb", "3.1" );
        ejb.getFolder( "ejbModule/shop" ).create( true, true, null );
        ejb.getFile( "ejbModule/shop/OrderBean.java" ).create( new ByteArrayInputStream( "package shop;\npublic class OrderBean {}\n"
            .getBytes( StandardCharsets.UTF_8 ) ), true, null );
        // A full build compiles the bean, so the exported archive can hold its class file.
        ejb.build( IncrementalProjectBuilder.FULL_BUILD, null );
        // a remote server at the running server's address
        final IServerWorkingCopy swc = ServerCore.findServerType( "com.bea.weblogic1213.server" ).createServer( null, null, runtime, null );
        swc.setName( "Remote Jobs Server" );
        final WeblogicServer wls = (WeblogicServer) swc.loadAdapter( WeblogicServer.class, null );
        // The remote server reaches the running local server through localhost and the free port
        // chosen at setup.
        wls.setRemote( true );
        wls.setHostname( "localhost" );
        wls.setPort( port );
        swc.modifyModules( new IModule[] { ServerUtil.getModule( ejb ) }, null, null );
        final IServer remote = swc.save( true, null );
        final List<IStatus> published = new CopyOnWriteArrayList<>();
        // The listener runs on the publish job's thread, which is why the statuses go into a
        // CopyOnWriteArrayList.
        remote.addPublishListener( new IPublishListener()
        {
            public void publishStarted( final IServer s ) {}

            public void publishFinished( final IServer s, final IStatus status )
            {
                published.add( status );
            }
        } );
        try
        {
            // Publish in the Servers view's menu of the remote server
            final CommonNavigator view = (CommonNavigator) ui( () -> PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage()
                .showView( "org.eclipse.wst.server.ui.ServersView", null, IWorkbenchPage.VIEW_ACTIVATE ) );
            // The menu item is found and pressed in one display-thread call, with the remote
            // server selected in the view.
            ui( () -> press( menuItem( view, remote, "Publish" ) ) );
            // Exactly one finished publish is expected before its status is checked.
            waitFor( () -> published.size() == 1 );
            assertTrue( published.get( 0 ).isOK(), published.toString() );
            final WeblogicServerBehaviour behaviour = (WeblogicServerBehaviour) remote.loadAdapter( WeblogicServerBehaviour.class, null );
            assertTrue( Arrays.stream( behaviour.getModules( new NullProgressMonitor() ) ).anyMatch( m -> m.contains( "orders" ) ),
                Arrays.toString( behaviour.getModules( new NullProgressMonitor() ) ) );
            // the archive exported before the deploy, with the bean's class
            final File jar = ServerLaunchUtils.getServerStateLocation( remote ).append( "publish/orders.jar" ).toFile();
            // The exported jar in the server's state location must hold the compiled bean class.
            try( ZipFile zip = new ZipFile( jar ) )
            {
                assertNotNull( zip.getEntry( "shop/OrderBean.class" ) );
            }
        }
        finally
        {
            // The remote server is deleted even when an assertion fails.
            remote.delete();
        }
    }

    @Test
    void serverPropertiesAreTitledWithTheServersName() throws Exception
    {
        final CommonNavigator view = (CommonNavigator) ui( () -> PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage()
            .showView( "org.eclipse.wst.server.ui.ServersView", null, IWorkbenchPage.VIEW_ACTIVATE ) );
        // The menu item is found before later() records the open shells, so opening the menu is
        // not mixed up with the dialog.
        final MenuItem properties = menuItem( view, server, "Properties" );
        // Pressing Properties opens a dialog that blocks, so it goes through later() and shell()
        // waits for it by title.
        later( () -> press( properties ) );
        final Shell dialog = shell( "Properties for Jobs Server" );
        ui( () -> dialog.close() );
    }

    @Test
    void earExportShowsTheWebLogicPanelAndWritesTheEar() throws Exception
    {
        final IProject[] p = earWithJaxrsWeb( "exportApp", "exportWeb" );
        // The archive path lies in a fresh temporary directory, so no earlier file can satisfy the
        // check.
        final File archive = new File( Files.createTempDirectory( "earexport" ).toFile(), "exportApp.ear" );
        // File > Export > Java EE > EAR file
        final IExportWizard wizard = (IExportWizard) PlatformUI.getWorkbench().getExportWizardRegistry()
            .findWizard( "org.eclipse.jst.j2ee.internal.wizard.EARComponentExportWizard" ).createWizard();
        final AtomicReference<WizardDialog> dialog = new AtomicReference<>();
        ui( () ->
        {
            // The wizard is given the EAR project as its selection, which is why the first combo
            // shows exportApp.
            wizard.init( PlatformUI.getWorkbench(), new StructuredSelection( p[ 0 ] ) );
            dialog.set( new WizardDialog( PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), wizard ) );
            // Without blocking, the open returns and this same runnable can fill in and finish the
            // wizard.
            dialog.get().setBlockOnOpen( false );
            dialog.get().open();
            final Shell s = dialog.get().getShell();
            assertEquals( "exportApp", widgets( s, Combo.class ).get( 0 ).getText() );
            widgets( s, Text.class ).get( 0 ).setText( archive.getPath() );
            // the WebLogic panel is there, enabled once the export is optimized for a runtime
            final Button precompile = button( s, "Precompile JSP files" );
            // The precompile option starts disabled; setSelection alone fires no event, so press
            // sends the Selection event that enables it.
            assertTrue( ! precompile.isEnabled() );
            final Button optimize = button( s, "Optimize for a specific server runtime" );
            optimize.setSelection( true );
            press( optimize );
            assertTrue( precompile.isEnabled() );
            // Finish is pressed in the same display-thread call, and the next check expects the
            // wizard's shell to be null once the export is done.
            press( button( s, "Finish" ) );
        } );
        assertTrue( ui( () -> dialog.get().getShell() == null ) );
        try( ZipFile zip = new ZipFile( archive ) )
        {
            // The EAR must hold the web module under the archive name set on the reference.
            assertNotNull( zip.getEntry( "exportWeb.war" ) );
        }
    }

    /** Closes the error dialog of the Web Browser client, which finds no browser here, once it shows. */
    private static void closeProblemDialog() throws Exception
    {
        // Polls up to 150 times at 100 ms, about fifteen seconds, and returns without failing if
        // no such dialog appears.
        for( int i = 0; i < 150; i++ )
        {
            // count() is what drives the stream, so peek closes every shell titled "Problem
            // Occurred" and the loop ends as soon as one is found.
            if( ui( () -> Arrays.stream( Display.getDefault().getShells() ).filter( x -> "Problem Occurred".equals( x.getText().trim() ) ).peek( Shell::close ).count() ) > 0 ) return;
            Thread.sleep( 100 );
        }
    }

    private static MenuItem menuItem( final CommonNavigator view, final Object element, final String label ) throws Exception
    {
        return ui( () ->
        {
            // The element is selected and revealed before the menu is read, so the menu is built
            // for it.
            view.getCommonViewer().setSelection( new StructuredSelection( element ), true );
            final Menu menu = view.getCommonViewer().getTree().getMenu();
            // The Show event makes the menu fill in its items for the current selection; Hide is
            // sent right after, as a closing menu would.
            menu.notifyListeners( SWT.Show, new Event() );
            menu.notifyListeners( SWT.Hide, new Event() );
            for( MenuItem item : menu.getItems() )
            {
                // Mnemonic ampersands and the tab with the shortcut text after it are stripped, so
                // "&Publish\tCtrl+Alt+P" matches "Publish"; a disabled match is skipped.
                if( item.getText().replace( "&", "" ).replaceAll( "\t.*", "" ).equals( label ) && item.isEnabled() ) return item;
            }
            throw new AssertionError( "no enabled menu item " + label );
        } );
    }

    private static Button button( final Shell shell, final String label )
    {
        for( Button b : widgets( shell, Button.class ) )
        {
            // The label is compared with mnemonic ampersands removed; the first matching button in
            // widgets() order is returned.
            if( b.getText().replace( "&", "" ).equals( label ) ) return b;
        }
        throw new AssertionError( "no button " + label );
    }

    /**
     * Takes any Widget, so a MenuItem can be pressed as well as a Button.
     */
    private static Void press( final org.eclipse.swt.widgets.Widget w )
    {
        w.notifyListeners( SWT.Selection, new Event() );
        return null;
    }

    /**
     * Depth-first, parents before their children, and c itself is never included.
     */
    private static <W> List<W> widgets( final Composite c, final Class<W> type )
    {
        final List<W> l = new ArrayList<>();
        for( Control child : c.getChildren() )
        {
            if( type.isInstance( child ) ) l.add( type.cast( child ) );
            if( child instanceof Composite ) l.addAll( widgets( (Composite) child, type ) );
        }
        return l;
    }

    /** Waits for the visible shell of that title opened since the last {@link #later}. */
    private static Shell shell( final String title ) throws Exception
    {
        // Polls up to 300 times at 100 ms, about thirty seconds, for a visible shell with that
        // trimmed title that was not open at the last later().
        for( int i = 0; i < 300; i++ )
        {
            final Shell s = ui( () -> Arrays.stream( Display.getDefault().getShells() )
                .filter( x -> x.isVisible() && ! before.contains( x ) && x.getText().trim().equals( title ) ).findFirst().orElse( null ) );
            if( s != null ) return s;
            Thread.sleep( 100 );
        }
        throw new AssertionError( "no shell " + title );
    }

    /** Waits up to two minutes for the condition; one that throws is not met yet. */
    private static void waitFor( final Callable<Boolean> condition ) throws Exception
    {
        // Polls up to 1200 times at 100 ms; an exception from the condition is treated as not met.
        // The final call is not guarded, so its exception or a false result fails the test.
        for( int i = 0; i < 1200; i++ )
        {
            try
            {
                if( condition.call() ) return;
            }
            catch( Exception e )
            {
                // not yet
            }
            Thread.sleep( 100 );
        }
        assertTrue( condition.call() );
    }

    /** Runs it later on the display; the shells open now are not its. */
    private static void later( final Runnable r ) throws Exception
    {
        // The snapshot is taken on the display thread before the work is queued, so any shell the
        // work opens is new in shell()'s eyes.
        before = ui( () -> Arrays.asList( Display.getDefault().getShells() ) );
        Display.getDefault().asyncExec( r );
    }

    private static void ui( final Runnable r ) throws Exception
    {
        ui( () ->
        {
            r.run();
            return null;
        } );
    }

    /**
     * Catches every Throwable on the display thread, assertion failures included, and rethrows it
     * wrapped in an AssertionError on the calling thread.
     */
    private static <T> T ui( final Callable<T> c ) throws Exception
    {
        final AtomicReference<T> result = new AtomicReference<>();
        final AtomicReference<Throwable> failure = new AtomicReference<>();
        Display.getDefault().syncExec( () ->
        {
            try
            {
                result.set( c.call() );
            }
            catch( Throwable e )
            {
                failure.set( e );
            }
        } );
        if( failure.get() != null ) throw new AssertionError( failure.get() );
        return result.get();
    }
}
