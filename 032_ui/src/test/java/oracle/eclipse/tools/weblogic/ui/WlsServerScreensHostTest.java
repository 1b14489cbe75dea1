/*
 * Drives the workbench's server screens end to end by sending SWT events straight to their
 * widgets, then checks the server model, files on disk and a requests.log in the copied server
 * home. copyServerHome builds one private copy of a server installation with free ports patched
 * into its domain, and the tests make their runtimes and servers on that home. Widget work goes
 * through ui, which runs a callable on the display thread by syncExec and rethrows its failure on
 * the test thread. Actions that open a modal dialog go through later, which records the open
 * shells in before and posts the action by asyncExec, so shell() can then find the new dialog.
 * waitFor and await poll every 100 ms for up to two minutes.
 */
package oracle.eclipse.tools.weblogic.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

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
import java.util.concurrent.atomic.AtomicReference;
import java.util.stream.Stream;

import oracle.eclipse.tools.weblogic.server.internal.WeblogicServer;
import oracle.eclipse.tools.weblogic.server.internal.WeblogicServerBehaviour;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.ILogListener;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.dialogs.DialogPage;
import org.eclipse.jface.preference.PreferenceDialog;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.jdt.internal.ui.wizards.buildpaths.ClasspathContainerDescriptor;
import org.eclipse.jdt.internal.ui.wizards.buildpaths.ClasspathContainerWizard;
import org.eclipse.ui.forms.widgets.Hyperlink;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.PreferencesUtil;
import org.eclipse.ui.forms.widgets.ScrolledForm;
import org.eclipse.ui.forms.widgets.Section;
import org.eclipse.ui.internal.browser.BrowserManager;
import org.eclipse.ui.internal.browser.IBrowserDescriptor;
import org.eclipse.ui.internal.browser.IBrowserDescriptorWorkingCopy;
import org.eclipse.ui.internal.browser.WebBrowserPreference;
import org.eclipse.ui.navigator.CommonNavigator;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.wst.server.core.IModule;
import org.eclipse.wst.server.core.IRuntime;
import org.eclipse.wst.server.core.IRuntimeWorkingCopy;
import org.eclipse.wst.server.core.IServer;
import org.eclipse.wst.server.core.IServerWorkingCopy;
import org.eclipse.wst.server.core.ServerCore;
import org.eclipse.wst.server.core.ServerUtil;
import org.eclipse.wst.server.ui.internal.editor.ServerEditor;
import org.eclipse.wst.server.ui.internal.view.servers.ModuleServer;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The server screens that run 032's and 049's server contributions, driven through their widgets: Runtime
 * Environments, New Server, the Servers view with its menu, and the server editor it opens.
 */
class WlsServerScreensHostTest
{
    /**
     * Root of the copied installation: a wlserver folder inside a fresh temp directory, set once
     * before any test. Domains made through New domain land beside it, under its parent (see the
     * test1 path below).
     */
    private static Path home;

    /**
     * Shells that were open when later last ran. shell() and the Extend Domain lookup skip them,
     * so they find only a dialog opened since. It is null until the first later call, so shell()
     * must come after one.
     */
    private static List<Shell> before;

    /** A copy of the stand-in server home whose domain listens on a free port, and SSL on another, and deploys the ADF domain library. */
    @BeforeAll
    static void copyServerHome() throws Exception
    {
        // Starts at the Eclipse install folder and climbs parents until one holds the built server
        // home. If no ancestor holds it, getParentFile eventually yields null and the loop throws.
        File dir = new File( Platform.getInstallLocation().getURL().getPath() );
        while( ! new File( dir, "stubs/weblogic/target/wlhome" ).isDirectory() )
        {
            dir = dir.getParentFile();
        }
        final Path from = new File( dir, "stubs/weblogic/target/wlhome" ).toPath();
        // Only the temp parent exists here. Files.walk yields the source root first, which
        // relativizes to an empty path, so the first copy creates home itself. Pre-order walking
        // then creates each folder before the files under it.
        home = Files.createTempDirectory( "wlscreens" ).resolve( "wlserver" );
        try( Stream<Path> files = Files.walk( from ) )
        {
            for( Path p : (Iterable<Path>) files::iterator )
            {
                // Copying a directory creates an empty one; its contents follow as the walk
                // reaches them.
                Files.copy( p, home.resolve( from.relativize( p ).toString() ), StandardCopyOption.COPY_ATTRIBUTES );
            }
        }
        final int port, sslPort;
        // Both sockets are bound at the same moment, so the system hands out two distinct free
        // ports. They close at the end of the try, leaving the ports free but not reserved for the
        // domain.
        try( ServerSocket s = new ServerSocket( 0 ); ServerSocket t = new ServerSocket( 0 ) )
        {
            port = s.getLocalPort();
            sslPort = t.getLocalPort();
        }
        final Path config = domain().resolve( "config/config.xml" );
        // String.replace changes every occurrence. With port 40001, for example,
        // "<listen-port>7001</listen-port>" becomes "<listen-port>40001</listen-port>". Every
        // disabled flag turns enabled, and the SSL port takes sslPort. A library element goes in
        // just before the closing domain tag; the MBean tree check later looks for that library
        // under Libraries.
        Files.write( config, new String( Files.readAllBytes( config ), StandardCharsets.UTF_8 )
            .replace( "<listen-port>7001</listen-port>", "<listen-port>" + port + "</listen-port>" )
            .replace( "<enabled>false</enabled>", "<enabled>true</enabled>" ).replace( "<listen-port>7002</listen-port>", "<listen-port>" + sslPort + "</listen-port>" )
            .replace( "</domain>", "<library><name>adf.oracle.domain#1.0@12.1.3.0.0</name><target>AdminServer</target><module-type>ear</module-type>"
                + "<source-path>adf.oracle.domain.ear</source-path></library></domain>" ).getBytes( StandardCharsets.UTF_8 ) );
    }

    /**
     * The one existing domain in the copy. Servers that need a domain point at it, and the start
     * and stop checks look for this path in requests.log.
     */
    private static Path domain()
    {
        return home.resolve( "user_projects/domains/base_domain" );
    }

    /**
     * Covers the whole life of a runtime in Runtime Environments: Add through the type's wizard
     * fragment, Edit with its extension install and rename, then Remove. The Preferences dialog
     * stays open throughout and is closed at the end.
     */
    @Test
    void runtimeEnvironmentsAddsARuntimeOfATypeThroughItsFragmentAndEditsAndRemovesIt() throws Exception
    {
        // the workbench's one Preferences dialog: its shell is there before it opens
        final PreferenceDialog dialog = ui( () -> PreferencesUtil.createPreferenceDialogOn( null, "org.eclipse.wst.server.ui.runtime.preferencePage", null, null ) );
        // open blocks until the dialog closes, so it is posted with later and the test thread goes
        // on.
        later( () -> dialog.open() );
        final Shell prefs = dialog.getShell();
        // Add... opens a modal wizard, so it too is posted; shell() then waits for that wizard by
        // title.
        later( () -> press( button( prefs, "Add..." ) ) );
        final Shell wizard = shell( "New Server Runtime Environment" );
        // The type list is the page's first List widget. select picks the shortest item that
        // starts with the text.
        ui( () -> select( widgets( wizard, org.eclipse.swt.widgets.List.class ).get( 0 ), "Oracle WebLogic Server 12.1.3" ) );
        ui( () -> press( button( wizard, "Next >" ) ) );

        // the WebLogic fragment refuses an empty folder with its message
        final Path empty = Files.createTempDirectory( "nowls" );
        // fields lists the page's editable single-line texts in widget order: index 0 is the
        // runtime name, index 1 the installation folder.
        ui( () -> fields( wizard ).get( 1 ).setText( empty.toString() ) );
        // The message is read a second time so that a failure reports the text that was actually
        // shown.
        assertTrue( ui( () -> message( wizard ) ).contains( "not a WebLogic Server home" ), ui( () -> message( wizard ) ) );
        assertFalse( ui( () -> button( wizard, "Finish" ).isEnabled() ) );

        ui( () -> fields( wizard ).get( 1 ).setText( home.toString() ) );
        ui( () -> fields( wizard ).get( 0 ).setText( "Screens Runtime" ) );
        // A null message means the page raises no complaint about the copied home.
        assertNull( ui( () -> message( wizard ) ) );
        ui( () -> press( button( wizard, "Finish" ) ) );
        // Looked up by name; the test fails at once with an AssertionError if no runtime has it.
        final IRuntime runtime = runtime( "Screens Runtime" );
        assertEquals( home.toString(), runtime.getLocation().toOSString() );
        assertEquals( "com.bea.weblogic1213", runtime.getRuntimeType().getId() );

        // Edit: the runtime's fragment on a working copy of it
        waitFor( () -> ui( () -> Arrays.stream( widgets( prefs, Table.class ).get( 0 ).getItems() ).anyMatch( i -> i.getText().startsWith( "Screens Runtime" ) ) ) );
        ui( () -> select( widgets( prefs, Table.class ).get( 0 ), "Screens Runtime" ) );
        // Edit... opens a modal wizard, so it is posted with later.
        later( () -> press( button( prefs, "Edit..." ) ) );
        final Shell edit = shell( "Edit Server Runtime Environment" );

        // its JPA 2.1 Support extension: Install edits the installation's commEnv.sh, then the row reads installed
        final Control[] jpa = ui( () -> extension( edit, "JPA 2.1 Support" ) );
        assertEquals( "Not installed", ui( () -> jpa[ 0 ].getToolTipText() ) );
        // The action shows a confirmation dialog, so it runs through later and the OK below closes
        // it.
        later( () -> press( jpa[ 2 ] ) );
        final Shell installed = shell( "JPA Support Installed" );
        ui( () -> press( button( installed, "OK" ) ) );
        // Install must put the persistence jar at the front of PRE_CLASSPATH in the installation's
        // commEnv.sh.
        assertTrue( new String( Files.readAllBytes( home.resolve( "common/bin/commEnv.sh" ) ), StandardCharsets.UTF_8 ).startsWith( "PRE_CLASSPATH=$MW_HOME/oracle_common/modules/javax.persistence_2.1.jar:" ) );
        // The row is looked up again on each poll rather than read through jpa, so the assertion
        // sees whatever row is current.
        waitFor( () -> "Installed".equals( ui( () -> extension( edit, "JPA 2.1 Support" )[ 0 ].getToolTipText() ) ) );

        ui( () -> fields( edit ).get( 0 ).setText( "Screens Runtime 2" ) );
        ui( () -> press( button( edit, "Finish" ) ) );
        // Looked up by id: the edit must rename the same runtime rather than make a new one.
        assertEquals( "Screens Runtime 2", ServerCore.findRuntime( runtime.getId() ).getName() );

        // The table is refreshed asynchronously, so the renamed row is awaited before it is
        // selected.
        waitFor( () -> ui( () -> Arrays.stream( widgets( prefs, Table.class ).get( 0 ).getItems() ).anyMatch( i -> i.getText().startsWith( "Screens Runtime 2" ) ) ) );
        ui( () -> select( widgets( prefs, Table.class ).get( 0 ), "Screens Runtime 2" ) );
        // Remove asks for confirmation in a modal dialog, hence later and the OK below.
        later( () -> press( button( prefs, "Remove" ) ) );
        final Shell confirm = shell( "Remove Runtime" );
        ui( () -> press( button( confirm, "OK" ) ) );
        // The runtime disappears from ServerCore once the removal has gone through.
        waitFor( () -> ServerCore.findRuntime( runtime.getId() ) == null );
        ui( () -> prefs.close() );
    }

    /**
     * Makes a server through the New Server wizard, including a new domain made from its toolbar
     * drop-down, then opens the server from the Servers view. It checks that the editor's Overview
     * has one section per registered section for this server type.
     */
    @Test
    void newServerIsMadeOnARuntimeThroughTheTypeFragmentAndOpensFromTheServersView() throws Exception
    {
        final IRuntime runtime = newRuntime( "New Server Runtime" );
        // WizardDialog.open blocks, so the wizard is made and opened inside later. Runnable cannot
        // throw a checked exception, so the CoreException from createWizard is rethrown unchecked.
        later( () ->
        {
            try
            {
                final INewWizard w = (INewWizard) PlatformUI.getWorkbench().getNewWizardRegistry().findWizard( "org.eclipse.wst.server.ui.new.server" ).createWizard();
                w.init( PlatformUI.getWorkbench(), StructuredSelection.EMPTY );
                new WizardDialog( PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), w ).open();
            }
            catch( org.eclipse.core.runtime.CoreException e )
            {
                throw new IllegalStateException( e );
            }
        } );
        final Shell wizard = shell( "New Server" );
        ui( () -> select( widgets( wizard, org.eclipse.swt.widgets.List.class ).get( 0 ), "Oracle WebLogic Server 12.1.3" ) );
        // The page's first Combo holds the runtimes; the one made above is chosen by name.
        ui( () -> select( widgets( wizard, Combo.class ).get( 0 ), runtime.getName() ) );
        ui( () -> press( button( wizard, "Next >" ) ) );
        // the domain's Browse and New domain buttons are images alone: each is seen
        final List<String> unseen = ui( () ->
        {
            final List<String> l = new ArrayList<>();
            for( org.eclipse.swt.widgets.ToolBar b : widgets( wizard, org.eclipse.swt.widgets.ToolBar.class ) )
            {
                for( org.eclipse.swt.widgets.ToolItem t : b.getItems() )
                {
                    // Separators carry no image, so they are skipped.
                    if( ( t.getStyle() & SWT.SEPARATOR ) != 0 ) continue;
                    final byte[] alpha = t.getImage().getImageData().alphaData;
                    // ISO-8859-1 maps each byte to one char in the range 0 to 255, so chars()
                    // walks the alpha bytes one to one.
                    if( alpha == null || ! new String( alpha, StandardCharsets.ISO_8859_1 ).chars().anyMatch( a -> a != 0 ) ) l.add( t.getToolTipText() );
                }
            }
            return l;
        } );
        assertTrue( unseen.isEmpty(), unseen.toString() );
        // New domain > Create a Default Domain writes a domain of the installation's base template
        final AtomicReference<Menu> popup = new AtomicReference<>();
        // The drop-down menu is not a child of any shell's widget tree, so a display filter on
        // SWT.Show captures whichever Menu shows next.
        final org.eclipse.swt.widgets.Listener shown = e -> { if( e.widget instanceof Menu ) popup.set( (Menu) e.widget ); };
        ui( () -> Display.getDefault().addFilter( SWT.Show, shown ) );
        try
        {
            // Sends a selection to the tool item whose tooltip is New domain; the popup it opens
            // is caught by the filter.
            ui( () -> widgets( wizard, org.eclipse.swt.widgets.ToolBar.class ).stream().flatMap( b -> Arrays.stream( b.getItems() ) )
                .filter( t -> "New domain".equals( t.getToolTipText() ) ).findFirst().get().notifyListeners( SWT.Selection, new Event() ) );
            // Waits until the filter has seen the menu.
            final Menu menu = await( () -> popup.get() );
            // The menu item opens a modal dialog, so it is posted. The menu is then hidden by
            // hand, since no real click closes it.
            later( () -> press( Arrays.stream( menu.getItems() ).filter( i -> i.getText().equals( "Create a Default Domain" ) ).findFirst().get() ) );
            ui( () -> menu.setVisible( false ) );
        }
        finally
        {
            // Removed in finally so menus shown later, in this test or others, are not captured.
            ui( () -> Display.getDefault().removeFilter( SWT.Show, shown ) );
        }
        final Shell create = shell( "Create WebLogic Domain" );
        ui( () -> field( create, "Password:" ).setText( "welcome1" ) );
        ui( () -> field( create, "Port:" ).setText( "7101" ) );
        // with a template added by Add template, named as the installation's template file
        ui( () -> press( button( create, "Add template" ) ) );
        final Text template = await( () -> ui( () -> field( create, "Template:" ) ) );
        ui( () -> template.setText( "wls_jaxws_soapjms" ) );
        ui( () -> press( button( create, "Finish" ) ) );
        // The default domain is written next to the installation folder, under the home's parent,
        // as test1.
        final Path made = home.getParent().resolve( "user_projects/domains/test1" );
        // The wizard's second field takes the new domain's path once the Create dialog finishes.
        waitFor( () -> made.toString().equals( ui( () -> fields( wizard ).get( 1 ).getText() ) ) );
        assertTrue( new String( Files.readAllBytes( made.resolve( "config/config.xml" ) ), StandardCharsets.UTF_8 ).contains( "<listen-port>7101</listen-port>" ) );
        assertTrue( new String( Files.readAllBytes( made.resolve( "init-info/domain-info.xml" ) ), StandardCharsets.UTF_8 ).contains( "WebLogic JAX-WS SOAP/JMS Extension" ) );
        // Only after the domain is filled in is the server named and Finish pressed.
        ui( () -> fields( wizard ).get( 0 ).setText( "Screens Server" ) );
        ui( () -> press( button( wizard, "Finish" ) ) );
        // server() waits until the wizard's Finish has saved a server of this name.
        final IServer server = server( "Screens Server" );
        assertEquals( runtime, server.getRuntime() );
        // The domain path is read back from the server's adapter.
        assertEquals( made.toString(), ( (WeblogicServer) server.loadAdapter( WeblogicServer.class, null ) ).getDomainPath().toOSString() );

        // a double-click on it in the Servers view opens the editor with 032's sections
        final CommonNavigator view = serversView( server );
        // Selecting the server and sending DefaultSelection with that tree item does what a
        // double-click does. The block returns null so the Callable form of ui runs it.
        ui( () ->
        {
            view.getCommonViewer().setSelection( new StructuredSelection( server ), true );
            final Event e = new Event();
            e.item = view.getCommonViewer().getTree().getSelection()[ 0 ];
            view.getCommonViewer().getTree().notifyListeners( SWT.DefaultSelection, e );
            return null;
        } );
        // The active editor is the server editor the double-click opened.
        final ServerEditor editor = (ServerEditor) ui( () -> PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActiveEditor() );
        int registered = 0;
        // Counts the section contributions whose comma-separated typeIds include this server type.
        // For example, typeIds "a,com.bea.weblogic1213.server" adds 1, and "a,b" adds 0.
        for( IConfigurationElement e : Platform.getExtensionRegistry().getConfigurationElementsFor( "org.eclipse.wst.server.ui.editorPageSections" ) )
        {
            registered += Arrays.asList( e.getAttribute( "typeIds" ).split( "," ) ).contains( "com.bea.weblogic1213.server" ) ? 1 : 0;
        }
        final int expected = registered;
        assertEquals( "Screens Server", editor.getServer().getName() );
        // Sections are counted inside the Overview form found by its title. widgets descends into
        // every composite, so nested sections count too.
        assertEquals( expected, (int) ui( () -> widgets( widgets( editor.getSite().getShell(), ScrolledForm.class ).stream()
            .filter( f -> "Screens Server - Overview".equals( f.getText() ) ).findFirst().get(), Section.class ).size() ) );
        ui( () -> editor.getSite().getPage().closeEditor( editor, false ) );
        ui( () -> view.getSite().getPage().hideView( view ) );
    }

    @Test
    void serversViewAddsPublishesStartsStopsAndRemovesAModuleOfTheServer() throws Exception
    {
        // A server on a fresh runtime, pointed at the copied domain and saved, so the Servers view
        // can list it.
        final IServerWorkingCopy wc = ServerCore.findServerType( "com.bea.weblogic1213.server" ).createServer( null, null, newRuntime( "View Runtime" ), null );
        wc.setName( "View Server" );
        ( (WeblogicServer) wc.loadAdapter( WeblogicServer.class, null ) ).setDomainPath( new org.eclipse.core.runtime.Path( domain().toString() ) );
        final IServer server = wc.save( true, null );
        final IProject web = ResourcesPlugin.getWorkspace().getRoot().getProject( "viewShop" );
        web.create( null );
        web.open( null );
        // Installing the web facet makes the project a module that ServerUtil.getModule can find.
        ProjectFacetsManager.create( web, true, null ).installProjectFacet( ProjectFacetsManager.getProjectFacet( "jst.web" ).getVersion( "2.5" ), null, null );
        final IModule module = ServerUtil.getModule( web );
        final CommonNavigator view = serversView( server );
        try
        {
            // The menu scenario runs in a helper so the finally below still stops the server and
            // tidies up when a step fails.
            serversViewMenu( view, server, module );
        }
        finally
        {
            // Stopped with force, and its launch removed, so that no running domain or launch
            // carries over to later tests.
            server.stop( true );
            if( server.getLaunch() != null ) org.eclipse.debug.core.DebugPlugin.getDefault().getLaunchManager().removeLaunch( server.getLaunch() );
            web.delete( true, null );
            ui( () -> view.getSite().getPage().hideView( view ) );
            // A publish that fails can leave a problem dialog behind; this closes it if one shows.
            closeProblemDialog();
        }
    }

    /**
     * Opens each of the server's property pages on its own and checks that the page shows its own
     * fields and not those of the others. The Startup page is also saved through OK.
     */
    @Test
    void serverPropertyPagesShowTheirOwnFieldsAndSaveTheServer() throws Exception
    {
        final IServerWorkingCopy wc = ServerCore.findServerType( "com.bea.weblogic1213.server" ).createServer( null, null, newRuntime( "Pages Runtime" ), null );
        wc.setName( "Pages Server" );
        ( (WeblogicServer) wc.loadAdapter( WeblogicServer.class, null ) ).setDomainPath( new org.eclipse.core.runtime.Path( domain().toString() ) );
        final IServer server = wc.save( true, null );
        // Each row is a page id followed by up to three texts expected on that page; null entries
        // are skipped.
        final String[][] pages = {
            { "serverPage", "Host name:", "Domain name:", "Test Connection" }, { "startupPage", "Port:", "SSL port:", null },
            { "publishingPage", "Publish through the SSL port", null, null }, { "publishingAdvancedPage", "Publish through HTTP tunneling", null, null },
            { "keystorePage", "Trust keystore:", "OWSM keystore password:", "Edit..." }, { "runtimePage", null, null, null } };
        for( String[] page : pages )
        {
            final PreferenceDialog dialog = ui( () ->
            {
                final PreferenceDialog d = PreferencesUtil.createPropertyDialogOn( PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), server,
                    "oracle.eclipse.tools.weblogic.ui." + page[ 0 ], null, null );
                // Not blocking, so open returns at once and the dialog can be handled through ui
                // without later.
                d.setBlockOnOpen( false );
                d.open();
                return d;
            } );
            // labels gathers the label, button and group texts of the page now selected.
            final List<String> texts = ui( () -> labels( (Composite) ( (org.eclipse.jface.preference.PreferencePage) dialog.getSelectedPage() ).getControl() ) );
            for( int i = 1; i < page.length; i++ ) if( page[ i ] != null ) assertTrue( texts.contains( page[ i ] ), page[ 0 ] + ": " + texts );
            // Host name: may appear only on serverPage and Trust keystore: only on keystorePage,
            // which shows that no page also carries another's fields.
            assertEquals( page[ 0 ].equals( "serverPage" ), texts.contains( "Host name:" ), page[ 0 ] + ": " + texts );
            assertEquals( page[ 0 ].equals( "keystorePage" ), texts.contains( "Trust keystore:" ), page[ 0 ] + ": " + texts );
            if( page[ 0 ].equals( "startupPage" ) )
            {
                ui( () -> field( dialog.getShell(), "Port:" ).setText( "7105" ) );
                // The OK button is found by its id in getData rather than by its label.
                ui( () -> press( Arrays.stream( widgets( dialog.getShell(), Button.class ).toArray( new Button[ 0 ] ) )
                    .filter( b -> Integer.valueOf( org.eclipse.jface.dialogs.IDialogConstants.OK_ID ).equals( b.getData() ) ).findFirst().get() ) );
                // OK must save the port into the server, as its adapter reads 7105 afterwards.
                assertEquals( 7105, ( (WeblogicServer) server.loadAdapter( WeblogicServer.class, null ) ).getPort() );
            }
            else ui( () -> dialog.close() );
        }
        // Only this page closed the dialog through OK; the others were closed without saving.
        server.delete();
    }

    /**
     * Changes made on two pages of one property dialog must both reach the server: one through
     * Apply, the other through Apply and Close.
     */
    @Test
    void serverPropertyPagesOfOneDialogKeepTheChangesOfEachPage() throws Exception
    {
        final IServerWorkingCopy wc = ServerCore.findServerType( "com.bea.weblogic1213.server" ).createServer( null, null, newRuntime( "Apply Runtime" ), null );
        wc.setName( "Apply Server" );
        final IServer server = wc.save( true, null );
        final PreferenceDialog dialog = ui( () ->
        {
            final PreferenceDialog d = PreferencesUtil.createPropertyDialogOn( PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), server,
                "oracle.eclipse.tools.weblogic.ui.serverPage", null, null );
            d.setBlockOnOpen( false );
            d.open();
            return d;
        } );
        // the SSL port applied on Startup, then Publish through the SSL port checked on Publishing, then Apply and Close
        page( dialog, "startupPage" );
        ui( () -> field( dialog.getShell(), "SSL port:" ).setText( "7202" ) );
        ui( () -> press( button( dialog.getShell(), "Apply" ) ) );
        page( dialog, "publishingPage" );
        // A sent Selection event does not toggle a check box, so the selection is set first and
        // then announced.
        ui( () ->
        {
            final Button ssl = button( dialog.getShell(), "Publish through the SSL port" );
            ssl.setSelection( true );
            return press( ssl );
        } );
        ui( () -> press( button( dialog.getShell(), "Apply and Close" ) ) );
        final WeblogicServer wls = (WeblogicServer) server.loadAdapter( WeblogicServer.class, null );
        // Both the port applied earlier and the box checked later must be saved.
        assertEquals( 7202, wls.getHttpsPort() );
        assertTrue( wls.isUseSSLPort() );
        server.delete();
    }

    /**
     * With SSL publishing on, Start and Publish must deploy the module. The server's published
     * modules, the target node and the MBean tree's AppDeployments must all list it.
     */
    @Test
    void publishThroughTheSslPortDeploysOverT3sOnTheSslListenPortOfTheDomain() throws Exception
    {
        final IProject web = ResourcesPlugin.getWorkspace().getRoot().getProject( "sslShop" );
        web.create( null );
        web.open( null );
        ProjectFacetsManager.create( web, true, null ).installProjectFacet( ProjectFacetsManager.getProjectFacet( "jst.web" ).getVersion( "2.5" ), null, null );
        final IServerWorkingCopy wc = ServerCore.findServerType( "com.bea.weblogic1213.server" ).createServer( null, null, newRuntime( "SSL Runtime" ), null );
        wc.setName( "SSL Server" );
        final WeblogicServer wls = (WeblogicServer) wc.loadAdapter( WeblogicServer.class, null );
        wls.setDomainPath( new org.eclipse.core.runtime.Path( domain().toString() ) );
        // as Publish through the SSL port on its Publishing page sets it
        wls.setUseSSLPort( true );
        // The module is added in the working copy, so it is on the server before the first save.
        wc.modifyModules( new IModule[] { ServerUtil.getModule( web ) }, null, null );
        final IServer server = wc.save( true, null );
        final CommonNavigator view = serversView( server );
        try
        {
            // Start, then Publish: the module is deployed over t3s on the SSL listen port; the server's published modules (JMX over t3s) and MBean tree list it
            ui( () -> press( menuItem( view, server, "Start" ) ) );
            // Start returns before the domain is up, so the state is polled.
            waitFor( () -> server.getServerState() == IServer.STATE_STARTED );
            ui( () -> press( menuItem( view, server, "Publish" ) ) );
            final WeblogicServerBehaviour behaviour = (WeblogicServerBehaviour) server.loadAdapter( WeblogicServerBehaviour.class, null );
            // getModules asks the running domain directly for its deployments; a match on the
            // project name is enough.
            waitFor( () -> Arrays.stream( behaviour.getModules( new NullProgressMonitor() ) ).anyMatch( m -> m.contains( "sslShop" ) ) );
            // The AdminServer target node lists published modules once it is expanded.
            waitFor( () -> ui( () -> childTexts( view, child( view, server, "AdminServer" ) ) ).contains( "sslShop" ) );
            waitFor( () -> ui( () -> childTexts( view, child( view, child( view, child( view, server, "MBean Hierarchy" ), "Domain Config" ), "AppDeployments" ) ) ).contains( "sslShop" ) );
        }
        finally
        {
            // Same teardown as the menu test: a forced stop, the launch removed, the project
            // deleted and the view hidden.
            server.stop( true );
            if( server.getLaunch() != null ) org.eclipse.debug.core.DebugPlugin.getDefault().getLaunchManager().removeLaunch( server.getLaunch() );
            web.delete( true, null );
            ui( () -> view.getSite().getPage().hideView( view ) );
        }
    }

    /** Shows the dialog's page of that id, as a click on it in the dialog's tree does. */
    private static void page( final PreferenceDialog dialog, final String id ) throws Exception
    {
        ui( () -> dialog.getTreeViewer().setSelection( new StructuredSelection( dialog.getPreferenceManager().getElements( org.eclipse.jface.preference.PreferenceManager.PRE_ORDER )
            .stream().filter( n -> n.getId().endsWith( id ) ).findFirst().get() ) ) );
    }

    /**
     * Starts the server twice from the Servers view: once by Start with the debug attribute set,
     * once by Debug. Each time it checks that the domain's JVM runs in the chosen server mode with
     * a debugger attached, then suspends and resumes all threads.
     */
    @Test
    void serversViewStartsTheServerInDebugModeWithTheDebuggerAttached() throws Exception
    {
        final IServerWorkingCopy wc = ServerCore.findServerType( "com.bea.weblogic1213.server" ).createServer( null, null, newRuntime( "Debug Runtime" ), null );
        wc.setName( "Debug Server" );
        final WeblogicServer wls = (WeblogicServer) wc.loadAdapter( WeblogicServer.class, null );
        wls.setDomainPath( new org.eclipse.core.runtime.Path( domain().toString() ) );
        // The socket picks a free port and closes right away, leaving the port for the debug
        // agent.
        try( ServerSocket s = new ServerSocket( 0 ) )
        {
            wls.setDebugPort( s.getLocalPort() );
        }
        // as the New Server page's Start in debug mode sets it
        wc.setAttribute( "start_with_debug", true );
        final IServer server = wc.save( true, null );
        final CommonNavigator view = serversView( server );
        // a debug start shows the Debug perspective: the next tests get the one they had
        final org.eclipse.ui.IPerspectiveDescriptor perspective = ui( () -> view.getSite().getPage().getPerspective() );
        try
        {
            // Start the server in WLX mode, ticked in the editor: the domain's JVM starts with the WLX server type
            ui( () -> press( menuItem( view, server, "Open" ) ) );
            final ServerEditor open = (ServerEditor) ui( () -> PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActiveEditor() );
            ui( () ->
            {
                final Button b = widgets( open.getSite().getShell(), Button.class ).stream()
                    .filter( x -> "Start the server in WLX mode".equals( x.getText() ) ).findFirst().get();
                b.setSelection( true );
                b.notifyListeners( SWT.Selection, new Event() );
                open.doSave( new NullProgressMonitor() );
                open.getSite().getPage().closeEditor( open, false );
            } );
            // Start of that server, then Debug of it set back: each starts the domain with the debugger attached to its port
            for( String start : new String[] { "Start", "Debug" } )
            {
                ui( () -> press( menuItem( view, server, start ) ) );
                // A debug target appears only once the debugger has connected, so the test waits
                // for both that and the started state.
                waitFor( () -> server.getServerState() == IServer.STATE_STARTED && server.getLaunch().getDebugTarget() != null );
                final org.eclipse.debug.core.model.IDebugTarget target = server.getLaunch().getDebugTarget();
                assertEquals( "debug", server.getLaunch().getLaunchMode() );
                // Searches the test process's descendants for the domain's JVM by its command
                // line, which must carry the server class, the server type flag and the debug
                // port.
                assertTrue( ProcessHandle.current().descendants().map( h -> h.info().commandLine().orElse( "" ) )
                    .anyMatch( c -> c.contains( "weblogic.Server" ) && c.contains( "-DserverType=wlx" ) && c.contains( "address=" + wls.getDebugPort() ) ) );
                assertTrue( target.getThreads().length > 0 );
                // Suspending every thread and resuming shows the debugger really controls the JVM.
                target.suspend();
                waitFor( () -> target.isSuspended() && Arrays.stream( target.getThreads() ).allMatch( t -> t.isSuspended() ) );
                target.resume();
                ui( () -> press( menuItem( view, server, "Stop" ) ) );
                // Waits for the launch to end as well, so the next pass starts from a terminated
                // launch. That launch is removed before the next pass.
                waitFor( () -> server.getServerState() == IServer.STATE_STOPPED && server.getLaunch().isTerminated() );
                org.eclipse.debug.core.DebugPlugin.getDefault().getLaunchManager().removeLaunch( server.getLaunch() );
                final IServerWorkingCopy set = server.createWorkingCopy();
                set.setAttribute( "start_with_debug", false );
                set.save( true, null );
            }
        }
        finally
        {
            // Restores the perspective before hiding the view, so later tests see the layout they
            // had.
            server.stop( true );
            server.delete();
            ui( () -> view.getSite().getPage().setPerspective( perspective ) );
            ui( () -> view.getSite().getPage().hideView( view ) );
        }
    }

    /**
     * Add Library's shared library page must offer, in its Browse dialog, a link that opens
     * Preferences on the shared libraries page.
     */
    @Test
    void sharedLibraryBrowseLinksToTheSharedLibrariesPreferences() throws Exception
    {
        final IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject( "sharedLibLink" );
        project.create( null );
        project.open( null );
        final org.eclipse.core.resources.IProjectDescription d = project.getDescription();
        // The Java nature lets JavaCore.create give a Java project to the classpath container
        // wizard.
        d.setNatureIds( new String[] { org.eclipse.jdt.core.JavaCore.NATURE_ID } );
        project.setDescription( d, null );
        // Build Path > Add Library > WebLogic Shared Library
        final WizardDialog wizard = ui( () ->
        {
            // Picks the container descriptor whose page class is the shared library page; if none
            // exists, the AssertionError below fails the test.
            for( ClasspathContainerDescriptor c : ClasspathContainerDescriptor.getDescriptors() )
            {
                if( ! c.getPageClass().endsWith( ".LibraryModuleContainerPage" ) ) continue;
                final WizardDialog w = new WizardDialog( PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(),
                    new ClasspathContainerWizard( c, org.eclipse.jdt.core.JavaCore.create( project ), new org.eclipse.jdt.core.IClasspathEntry[ 0 ] ) );
                w.setBlockOnOpen( false );
                w.open();
                return w;
            }
            throw new AssertionError( "no shared library page" );
        } );
        try
        {
            // Browse... opens a modal dialog, so it is posted.
            later( () -> press( button( wizard.getShell(), "Browse..." ) ) );
            final Shell browse = shell( "Select Shared Library" );
            final Hyperlink link = ui( () -> widgets( browse, Hyperlink.class ).get( 0 ) );
            assertEquals( "Manage shared libraries...", ui( () -> link.getText() ) );
            // a click on the link
            later( () ->
            {
                // A MouseDown then MouseUp with button 1 at a point inside the link, as a real
                // click delivers them.
                for( int type : new int[] { SWT.MouseDown, SWT.MouseUp } )
                {
                    final Event e = new Event();
                    e.button = 1;
                    e.x = 1;
                    e.y = 1;
                    link.notifyListeners( type, e );
                }
            } );
            // The Preferences dialog is found through its shell's data rather than its title.
            final Shell prefs = await( () -> ui( () -> Arrays.stream( Display.getDefault().getShells() )
                .filter( x -> x.isVisible() && x.getData() instanceof PreferenceDialog ).findFirst().orElse( null ) ) );
            final Object page = ui( () -> ( (PreferenceDialog) prefs.getData() ).getSelectedPage() );
            ui( () -> prefs.close() );
            ui( () -> browse.close() );
            // Checked after both dialogs are closed, so a failure does not leave them open.
            assertEquals( "LibraryModulesPreferencePage", page.getClass().getSimpleName() );
        }
        finally
        {
            ui( () -> wizard.close() );
        }
    }

    /**
     * New keystore... must write a keystore file and put its path in the Client keystore field.
     * Edit... on it must then add a key pair that the file holds afterwards.
     */
    @Test
    void credentialsMakeANewKeystoreAndAKeyPairInIt() throws Exception
    {
        final Path store = Files.createTempDirectory( "creds" ).resolve( "client.jks" );
        final PreferenceDialog prefs = ui( () ->
        {
            final PreferenceDialog d = PreferencesUtil.createPreferenceDialogOn( PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(),
                "oracle.eclipse.tools.weblogic.ui.CredentialPreferencePage", null, null );
            d.setBlockOnOpen( false );
            d.open();
            return d;
        } );
        try
        {
            // The page starts with no error.
            assertNull( ui( () -> ( (org.eclipse.jface.preference.PreferencePage) prefs.getSelectedPage() ).getErrorMessage() ) );
            later( () -> press( widgets( prefs.getShell(), Button.class ).stream().filter( b -> b.getText().equals( "New keystore..." ) ).findFirst().get() ) );
            final Shell create = shell( "New Keystore" );
            // OK stays disabled until a file and a password are given.
            ui( () -> assertFalse( button( create, "OK" ).isEnabled() ) );
            ui( () -> field( create, "Keystore file:" ).setText( store.toString() ) );
            ui( () -> field( create, "Password:" ).setText( "secret1" ) );
            ui( () -> press( button( create, "OK" ) ) );
            assertTrue( Files.isRegularFile( store ) );
            // The preference page takes the new file's path into its Client keystore field.
            waitFor( () -> store.toString().equals( ui( () -> field( prefs.getShell(), "Client keystore:" ).getText() ) ) );

            final Button edit = ui( () -> widgets( prefs.getShell(), Button.class ).stream().filter( b -> b.getText().equals( "Edit..." ) ).findFirst().get() );
            // Edit... is enabled only once a keystore is set, so the test waits for it.
            waitFor( () -> ui( () -> edit.isEnabled() ) );
            later( () -> press( edit ) );
            // The keystore dialog's title carries the file's path.
            final Shell keystore = shell( "Keystore: " + store );
            later( () -> press( button( keystore, "New key pair..." ) ) );
            final Shell pair = shell( "New Key Pair" );
            ui( () -> field( pair, "Alias:" ).setText( "shop" ) );
            final String[][] names = { { "Common name:", "shop.example" }, { "Organizational unit:", "Sales" }, { "Organization:", "Shop" },
                { "City:", "Oslo" }, { "State:", "Oslo" }, { "Country:", "NO" } };
            for( String[] n : names ) ui( () -> field( pair, n[ 0 ] ).setText( n[ 1 ] ) );
            ui( () -> press( button( pair, "OK" ) ) );
            // The alias list shows the new pair once it has been made.
            waitFor( () -> ui( () -> Arrays.asList( widgets( keystore, org.eclipse.swt.widgets.List.class ).get( 0 ).getItems() ).contains( "shop" ) ) );
            ui( () -> press( button( keystore, "OK" ) ) );
            // The file is loaded with the default keystore type and the password given above, to
            // show the pair was written to disk.
            final java.security.KeyStore ks = java.security.KeyStore.getInstance( java.security.KeyStore.getDefaultType() );
            try( java.io.InputStream in = Files.newInputStream( store ) )
            {
                ks.load( in, "secret1".toCharArray() );
            }
            assertTrue( ks.containsAlias( "shop" ) );
        }
        finally
        {
            ui( () -> prefs.close() );
        }
    }

    /**
     * A keystore path whose parent folder does not exist cannot be written. The dialog must stay
     * open and the path must not reach the preference page.
     */
    @Test
    void credentialsNewKeystoreThatCannotBeWrittenIsNotTaken() throws Exception
    {
        // Nothing creates the missing folder, so writing client.jks fails.
        final Path store = Files.createTempDirectory( "creds" ).resolve( "missing" ).resolve( "client.jks" );
        final PreferenceDialog prefs = ui( () ->
        {
            final PreferenceDialog d = PreferencesUtil.createPreferenceDialogOn( PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(),
                "oracle.eclipse.tools.weblogic.ui.CredentialPreferencePage", null, null );
            d.setBlockOnOpen( false );
            d.open();
            return d;
        } );
        try
        {
            later( () -> press( widgets( prefs.getShell(), Button.class ).stream().filter( b -> b.getText().equals( "New keystore..." ) ).findFirst().get() ) );
            final Shell create = shell( "New Keystore" );
            ui( () -> field( create, "Keystore file:" ).setText( store.toString() ) );
            ui( () -> field( create, "Password:" ).setText( "secret1" ) );
            ui( () -> press( button( create, "OK" ) ) );
            // If OK had closed the dialog, the shell would be disposed.
            assertFalse( ui( () -> create.isDisposed() ), "the dialog closed on a keystore it could not write" );
            ui( () -> create.close() );
            assertFalse( store.toString().equals( ui( () -> field( prefs.getShell(), "Client keystore:" ).getText() ) ) );
        }
        finally
        {
            ui( () -> prefs.close() );
        }
    }

    /**
     * Upgrade the domain must show an error dialog when the installation lacks the upgrade script.
     * The wizard is closed in finally.
     */
    @Test
    void newServerDomainUpgradeThatFailsShowsItsError() throws Exception
    {
        final IRuntime runtime = newRuntime( "Upgrade Runtime" );
        later( () ->
        {
            // NewServerWizard is made directly rather than through the registry; it still needs
            // init before its dialog opens.
            final org.eclipse.wst.server.ui.internal.wizard.NewServerWizard w = new org.eclipse.wst.server.ui.internal.wizard.NewServerWizard();
            w.init( PlatformUI.getWorkbench(), StructuredSelection.EMPTY );
            new WizardDialog( PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), w ).open();
        } );
        final Shell wizard = shell( "New Server" );
        try
        {
            ui( () -> select( widgets( wizard, org.eclipse.swt.widgets.List.class ).get( 0 ), "Oracle WebLogic Server 12.1.3" ) );
            ui( () -> select( widgets( wizard, Combo.class ).get( 0 ), runtime.getName() ) );
            ui( () -> press( button( wizard, "Next >" ) ) );
            ui( () -> fields( wizard ).get( 1 ).setText( domain().toString() ) );
            // Upgrade the domain (Enter on the link): the installation has no upgrade script
            final Event enter = new Event();
            // A carriage return in a KeyDown event activates the link as the Enter key would.
            enter.character = '\r';
            later( () -> widgets( wizard, Hyperlink.class ).stream().filter( h -> h.getText().equals( "Upgrade the domain" ) ).findFirst().get().notifyListeners( SWT.KeyDown, enter ) );
            final Shell error = shell( "Error" );
            ui( () -> press( button( error, "OK" ) ) );
        }
        finally
        {
            ui( () -> wizard.close() );
        }
    }

    /** The texts of the labels, buttons and groups in a page, in order. */
    private static List<String> labels( final Composite c )
    {
        final List<String> l = new ArrayList<>();
        for( Control child : c.getChildren() )
        {
            if( child instanceof org.eclipse.swt.widgets.Label ) l.add( ( (org.eclipse.swt.widgets.Label) child ).getText() );
            if( child instanceof Button ) l.add( ( (Button) child ).getText().replace( "&", "" ) );
            if( child instanceof org.eclipse.swt.widgets.Group ) l.add( ( (org.eclipse.swt.widgets.Group) child ).getText() );
            if( child instanceof Composite ) l.addAll( labels( (Composite) child ) );
        }
        return l;
    }

    /** The text field after the label. */
    private static Text field( final Composite c, final String label )
    {
        final Control[] children = c.getChildren();
        for( int i = 0; i < children.length; i++ )
        {
            if( children[ i ] instanceof org.eclipse.swt.widgets.Label && label.equals( ( (org.eclipse.swt.widgets.Label) children[ i ] ).getText() )
                && i + 1 < children.length && children[ i + 1 ] instanceof Text ) return (Text) children[ i + 1 ];
            if( children[ i ] instanceof Composite )
            {
                final Text t = field( (Composite) children[ i ], label );
                if( t != null ) return t;
            }
        }
        return null;
    }

    /**
     * Runs the Servers view scenario in order: add the module, a failing publish, Extend Domain,
     * remove and re-add, start, publish, open the editor, Run on Server, the MBean tree, remove
     * and publish, a browser-opening publish, Undeploy, and finally stop. Each step relies on the
     * state the one before left behind.
     */
    private static void serversViewMenu( final CommonNavigator view, final IServer server, final IModule module ) throws Exception
    {
        // Checks viewShop in Add and Remove; the server then holds exactly that module.
        addAndRemove( view, server, true );
        waitFor( () -> Arrays.asList( server.getModules() ).equals( Arrays.asList( module ) ) );
        // texts with expand true also returns the server's children, among them the module.
        waitFor( () -> ui( () -> texts( view, server, true ) ).contains( "viewShop" ) );

        // Publish while the server is stopped fails: the Error Log view opens, and the job's problem shows (closed, so that no later one joins it)
        ui( () -> press( menuItem( view, server, "Publish" ) ) );
        // The failed publish brings up the Error Log view; its appearance shows the failure was
        // reported.
        waitFor( () -> ui( () -> PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().findView( "org.eclipse.pde.runtime.LogView" ) != null ) );
        closeProblemDialog();
        // The log view is hidden again so it does not take focus in later steps.
        ui( () -> PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().hideView(
            PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().findView( "org.eclipse.pde.runtime.LogView" ) ) );

        // Extend Domain... on the server's Domain Extensions: the wizard applies the installation's template, which the node then lists
        final Object extensions = ui( () -> child( view, server, "Domain Extensions" ) );
        // Looked up before later, because menuItem itself runs on the display thread through ui.
        final MenuItem extendDomain = menuItem( view, extensions, "Extend Domain..." );
        later( () -> press( extendDomain ) );
        // (the warning that a server not known to be stopped will be stopped is answered OK)
        final WizardDialog extend = await( () -> ui( () ->
        {
            for( Shell x : Display.getDefault().getShells() )
            {
                if( ! x.isVisible() || before.contains( x ) ) continue;
                if( x.getData() instanceof WizardDialog ) return (WizardDialog) x.getData();
                if( "Warning".equals( x.getText() ) ) press( button( x, "OK" ) );
            }
            return null;
        } ) );
        ui( () ->
        {
            ( (oracle.eclipse.tools.weblogic.server.operations.IExtendDomainOp) ( (org.eclipse.sapphire.ui.forms.swt.SapphireWizard<?>) extend.getCurrentPage().getWizard() ).element() )
                .getTemplates().insert().setName( "wls_jaxws_soapjms" );
            press( button( extend.getShell(), "Finish" ) );
        } );
        // The Domain Extensions node then lists the template's extension with its version.
        waitFor( () -> ui( () -> childTexts( view, child( view, server, "Domain Extensions" ) ) ).contains( "WebLogic JAX-WS SOAP/JMS Extension:12.1.3.0" ) );
        // requests.log must record the domain update.
        assertTrue( log().contains( "updateDomain()" ), log() );
        // Remove on the module's node in the tree takes the module off the server.
        ui( () -> press( menuItem( view, new ModuleServer( server, new IModule[] { module } ), "Remove" ) ) );
        // Checked at once, with no wait: the removal is done by the time the press returns.
        assertEquals( 0, server.getModules().length );
        addAndRemove( view, server, true );
        waitFor( () -> server.getModules().length == 1 );

        // started, the server is left collapsed: 032's published modules load only under an expanded one
        ui( () -> view.getCommonViewer().collapseAll() );
        ui( () -> press( menuItem( view, server, "Start" ) ) );
        waitFor( () -> server.getServerState() == IServer.STATE_STARTED );
        // requests.log must record the start of this domain.
        assertTrue( log().contains( "start " + domain() ), log() );
        // the label follows once the workbench's decorators have seen the new text
        waitFor( () -> ui( () -> texts( view, server, false ) ).get( 0 ).startsWith( "View Server  [Started" ) );

        // Publish: the behaviour delegate deploys the module, which the stand-in server records
        final WeblogicServerBehaviour behaviour = (WeblogicServerBehaviour) server.loadAdapter( WeblogicServerBehaviour.class, null );
        ui( () -> press( menuItem( view, server, "Publish" ) ) );
        // Publish runs in the background, so deployment is polled through the behaviour.
        waitFor( () -> deployed( behaviour ) );

        // Open: the editor's Deployed Modules list shows the domain with the module, each in a row of its own
        ui( () -> press( menuItem( view, server, "Open" ) ) );
        final ServerEditor editor = (ServerEditor) ui( () -> PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActiveEditor() );
        // Waits for a tree in the Overview holding one row, the domain, with viewShop among its
        // children. The tree must also be at least as tall as its preferred height, so every row
        // shows.
        waitFor( () -> ui( () -> widgets( widgets( editor.getSite().getShell(), ScrolledForm.class ).stream().filter( f -> "View Server - Overview".equals( f.getText() ) )
            .findFirst().get(), org.eclipse.swt.widgets.Tree.class ).stream().anyMatch( t -> t.getItemCount() == 1
                && Arrays.stream( t.getItem( 0 ).getItems() ).anyMatch( i -> "viewShop".equals( i.getText() ) ) && t.getSize().y >= t.computeSize( SWT.DEFAULT, SWT.DEFAULT ).y ) ) );
        ui( () -> editor.getSite().getPage().closeEditor( editor, false ) );

        // Run As > Run on Server of the changed project redeploys it with no error logged
        final List<IStatus> logged = new java.util.concurrent.CopyOnWriteArrayList<>();
        final List<IStatus> published = new java.util.concurrent.CopyOnWriteArrayList<>();
        final ILogListener listener = ( status, plugin ) -> logged.add( status );
        final org.eclipse.wst.server.core.IPublishListener publish = new org.eclipse.wst.server.core.IPublishListener()
        {
            public void publishStarted( final IServer s ) {}

            public void publishFinished( final IServer s, final IStatus status )
            {
                published.add( status );
            }
        };
        // Listeners are added just for the Run on Server step and removed in finally, so events
        // from other steps are not counted.
        Platform.addLogListener( listener );
        server.addPublishListener( publish );
        try
        {
            final IProject web = module.getProject();
            // A new file changes the project, so Run on Server must publish it again.
            web.getFile( "WebContent/index.html" ).create( new java.io.ByteArrayInputStream( "<html/>".getBytes( StandardCharsets.UTF_8 ) ), true, null );
            // The launch shortcut is made from its extension by id, as the Run As menu would make
            // it.
            final org.eclipse.debug.ui.ILaunchShortcut runOnServer = (org.eclipse.debug.ui.ILaunchShortcut) Arrays.stream( Platform.getExtensionRegistry()
                .getConfigurationElementsFor( "org.eclipse.debug.ui.launchShortcuts" ) )
                .filter( e -> "org.eclipse.wst.server.launchShortcut".equals( e.getAttribute( "id" ) ) ).findFirst().get().createExecutableExtension( "class" );
            // launch opens the Run On Server dialog, so it is posted.
            later( () -> runOnServer.launch( new StructuredSelection( web ), "run" ) );
            final Shell choose = shell( "Run On Server" );
            // The dialog's first text filters the server list by name.
            ui( () -> widgets( choose, Text.class ).get( 0 ).setText( "View Server" ) );
            Thread.sleep( 1000 );
            ui( () -> press( button( choose, "OK" ) ) );
            // Exactly one publish must finish, and that publish must be OK.
            waitFor( () -> published.size() == 1 );
            // Waits for the Run On Server job to end, then closes the problem dialog a missing
            // browser may raise.
            waitFor( () -> Arrays.stream( org.eclipse.core.runtime.jobs.Job.getJobManager().find( null ) ).noneMatch( j -> "Run On Server".equals( j.getName() ) ) );
            closeProblemDialog();
        }
        finally
        {
            Platform.removeLogListener( listener );
            server.removePublishListener( publish );
        }
        assertEquals( 1, published.size() );
        assertTrue( published.get( 0 ).isOK(), published.toString() );
        // No error may be logged by a plug-in whose id starts with oracle., though errors from
        // others are allowed.
        assertTrue( logged.stream().noneMatch( x -> x.getSeverity() == IStatus.ERROR && x.getPlugin().startsWith( "oracle." ) ), logged.toString() );

        // the MBean tree lists the application among the domain's AppDeployments, and the library its config.xml deploys among its Libraries
        waitFor( () -> ui( () -> childTexts( view, child( view, child( view, child( view, server, "MBean Hierarchy" ), "Domain Config" ), "AppDeployments" ) ) ).contains( "viewShop" ) );
        waitFor( () -> ui( () -> childTexts( view, child( view, child( view, child( view, server, "MBean Hierarchy" ), "Domain Config" ), "Libraries" ) ) ).contains( "adf.oracle.domain#1.0@12.1.3.0.0" ) );

        // taken off the server, then Publish: the module is undeployed
        addAndRemove( view, server, false );
        waitFor( () -> server.getModules().length == 0 );
        ui( () -> press( menuItem( view, server, "Publish" ) ) );
        waitFor( () -> ! deployed( behaviour ) );

        // published again, the module is listed under its target, whose Undeploy takes it off the server
        addAndRemove( view, server, true );
        waitFor( () -> server.getModules().length == 1 );
        // Open a browser after the server starts, ticked in the editor: the publish ends in the browser at the module
        final Path urls = home.resolve( "browser.log" );
        final Path script = home.resolve( "browser.sh" );
        // An external browser that appends the URL it is given to browser.log, so the test can
        // read what it was asked to open.
        Files.write( script, ( "#!/bin/sh\necho \"$1\" >> '" + urls + "'\n" ).getBytes( StandardCharsets.UTF_8 ) );
        assertTrue( script.toFile().setExecutable( true ) );
        // The browser choice and current browser are saved here and restored in finally.
        final int choice = WebBrowserPreference.getBrowserChoice();
        final IBrowserDescriptor current = BrowserManager.getInstance().getCurrentWebBrowser();
        final IBrowserDescriptorWorkingCopy logging = BrowserManager.getInstance().createExternalWebBrowser();
        logging.setName( "Logging browser" );
        logging.setLocation( script.toString() );
        logging.setParameters( "%URL%" );
        final IBrowserDescriptor browser = logging.save();
        try
        {
            BrowserManager.getInstance().setCurrentWebBrowser( browser );
            // EXTERNAL makes the workbench use the logging browser rather than an internal one.
            WebBrowserPreference.setBrowserChoice( WebBrowserPreference.EXTERNAL );
            ui( () -> press( menuItem( view, server, "Open" ) ) );
            final ServerEditor open = (ServerEditor) ui( () -> PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActiveEditor() );
            ui( () ->
            {
                final Button b = widgets( open.getSite().getShell(), Button.class ).stream()
                    .filter( x -> "Open a browser after the server starts".equals( x.getText() ) ).findFirst().get();
                b.setSelection( true );
                b.notifyListeners( SWT.Selection, new Event() );
                open.doSave( new NullProgressMonitor() );
                open.getSite().getPage().closeEditor( open, false );
            } );
            ui( () -> press( menuItem( view, server, "Publish" ) ) );
            waitFor( () -> deployed( behaviour ) );
            // The browser is given a local http URL that ends at the module's context root.
            waitFor( () -> Files.exists( urls ) && new String( Files.readAllBytes( urls ), StandardCharsets.UTF_8 ).startsWith( "http://localhost:" ) );
            assertTrue( new String( Files.readAllBytes( urls ), StandardCharsets.UTF_8 ).trim().endsWith( "/viewShop" ), urls.toString() );
        }
        finally
        {
            WebBrowserPreference.setBrowserChoice( choice );
            if( current != null ) BrowserManager.getInstance().setCurrentWebBrowser( current );
            // The logging browser is deleted so it does not remain among the workbench's browsers.
            browser.delete();
        }
        // The target node lists the deployed module; Undeploy on its viewShop node asks for
        // confirmation.
        final Object target = ui( () -> child( view, server, "AdminServer" ) );
        waitFor( () -> ui( () -> childTexts( view, target ) ).contains( "viewShop" ) );
        final MenuItem undeploy = menuItem( view, ui( () -> child( view, target, "viewShop" ) ), "Undeploy" );
        later( () -> press( undeploy ) );
        final Shell confirm = shell( "Undeploy Module" );
        ui( () -> press( button( confirm, "OK" ) ) );
        // The module leaves the domain without a publish.
        waitFor( () -> ! deployed( behaviour ) );

        ui( () -> press( menuItem( view, server, "Stop" ) ) );
        waitFor( () -> server.getServerState() == IServer.STATE_STOPPED );
        // requests.log must record the stop of this domain.
        assertTrue( log().contains( "stop " + domain() ), log() );
    }

    /** Add and Remove... on the server, the web project checked or not, then OK. */
    private static void addAndRemove( final CommonNavigator view, final IServer server, final boolean checked ) throws Exception
    {
        final MenuItem item = menuItem( view, server, "Add and Remove..." );
        later( () -> press( item ) );
        final Shell dialog = shell( "Add and Remove" );
        ui( () ->
        {
            for( org.eclipse.swt.widgets.TableItem i : widgets( dialog, Table.class ).get( 0 ).getItems() )
            {
                i.setChecked( checked && i.getText().equals( "viewShop" ) );
            }
            press( button( dialog, "OK" ) );
        } );
    }

    /** Whether the stand-in server lists the application deployed from the module. */
    private static boolean deployed( final WeblogicServerBehaviour behaviour ) throws Exception
    {
        // Matches any deployment name that contains viewShop.
        return Arrays.stream( behaviour.getModules( new NullProgressMonitor() ) ).anyMatch( m -> m.contains( "viewShop" ) );
    }

    /**
     * Saves a runtime of the type on the copied home; both ids are null, as the server tests pass
     * them.
     */
    private static IRuntime newRuntime( final String name ) throws Exception
    {
        final IRuntimeWorkingCopy rwc = ServerCore.findRuntimeType( "com.bea.weblogic1213" ).createRuntime( null, null );
        rwc.setName( name );
        rwc.setLocation( new org.eclipse.core.runtime.Path( home.toString() ) );
        return rwc.save( true, null );
    }

    /**
     * Returns the first runtime with that name.
     */
    private static IRuntime runtime( final String name )
    {
        for( IRuntime r : ServerCore.getRuntimes() )
        {
            if( name.equals( r.getName() ) ) return r;
        }
        throw new AssertionError( "no runtime " + name );
    }

    /** The server, once the wizard's Finish has saved it. */
    private static IServer server( final String name ) throws Exception
    {
        return await( () -> Arrays.stream( ServerCore.getServers() ).filter( s -> name.equals( s.getName() ) ).findFirst().orElse( null ) );
    }

    /**
     * The empty string stands for no log yet, so contains checks just fail, and their message
     * shows nothing logged.
     */
    private static String log() throws Exception
    {
        final Path log = home.resolve( "requests.log" );
        return Files.exists( log ) ? new String( Files.readAllBytes( log ), StandardCharsets.UTF_8 ) : "";
    }

    /** The Servers view, once it lists the server (a view open before gets it by its refresh). */
    private static CommonNavigator serversView( final IServer server ) throws Exception
    {
        final CommonNavigator view = (CommonNavigator) ui( () -> PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage()
            .showView( "org.eclipse.wst.server.ui.ServersView", null, IWorkbenchPage.VIEW_ACTIVATE ) );
        waitFor( () -> ! ui( () -> texts( view, server, false ) ).isEmpty() );
        return view;
    }

    /** The label of the server in the Servers view, then those of its children when it is expanded. */
    private static List<String> texts( final CommonNavigator view, final IServer server, final boolean expand )
    {
        if( expand ) view.getCommonViewer().expandToLevel( server, 1 );
        final List<String> l = new ArrayList<>();
        for( TreeItem i : view.getCommonViewer().getTree().getItems() )
        {
            if( i.getData() != server ) continue;
            l.add( i.getText() );
            for( TreeItem c : i.getItems() ) l.add( c.getText() );
        }
        return l;
    }

    /** The element of that label below the element in the view, expanded to it. */
    private static Object child( final CommonNavigator view, final Object parent, final String label )
    {
        view.getCommonViewer().expandToLevel( parent, 1 );
        final TreeItem item = (TreeItem) view.getCommonViewer().testFindItem( parent );
        for( TreeItem c : item.getItems() )
        {
            if( label.equals( c.getText() ) ) return c.getData();
        }
        throw new IllegalStateException( "no " + label + " under " + item.getText() );
    }

    /** The labels of the element's children in the view, expanded to them. */
    private static List<String> childTexts( final CommonNavigator view, final Object parent )
    {
        view.getCommonViewer().expandToLevel( parent, 1 );
        final List<String> l = new ArrayList<>();
        for( TreeItem c : ( (TreeItem) view.getCommonViewer().testFindItem( parent ) ).getItems() ) l.add( c.getText() );
        return l;
    }

    /** The problem dialog (of the web browser client's error where the machine has no web browser, of a failed publish), once it shows. */
    private static void closeProblemDialog() throws Exception
    {
        for( int i = 0; i < 30; i++ )
        {
            if( ui( () -> Arrays.stream( Display.getDefault().getShells() ).filter( x -> Arrays.asList( "Problem Occurred", "Multiple problems have occurred" )
                .contains( x.getText().trim() ) ).peek( Shell::close ).count() ) > 0 ) return;
            Thread.sleep( 100 );
        }
    }

    /** The item of the view's context menu on the element, after the menu was shown for it. */
    private static MenuItem menuItem( final CommonNavigator view, final Object element, final String label ) throws Exception
    {
        return ui( () ->
        {
            view.getCommonViewer().setSelection( new StructuredSelection( element ), true );
            final Menu menu = view.getCommonViewer().getTree().getMenu();
            menu.notifyListeners( SWT.Show, new Event() );
            menu.notifyListeners( SWT.Hide, new Event() );
            for( MenuItem item : menu.getItems() )
            {
                if( item.getText().replace( "&", "" ).equals( label ) && item.isEnabled() ) return item;
            }
            throw new AssertionError( "no enabled menu item " + label );
        } );
    }

    /** The check mark, name and action of an extension's row in the runtime page's Extensions. */
    private static Control[] extension( final Shell shell, final String name )
    {
        for( Label l : widgets( shell, Label.class ) )
        {
            if( name.equals( l.getText() ) )
            {
                final List<Control> row = Arrays.asList( l.getParent().getChildren() );
                final int i = row.indexOf( l );
                return new Control[] { row.get( i - 1 ), l, row.get( i + 1 ) };
            }
        }
        throw new AssertionError( "no extension " + name );
    }

    /**
     * The wizard shell's data is its WizardDialog. The result is the current page's message, or
     * null when the page shows none.
     */
    private static String message( final Shell wizard )
    {
        return ( (DialogPage) ( (WizardDialog) wizard.getData() ).getCurrentPage() ).getMessage();
    }

    /** The editable text fields of the wizard's current page, in order. */
    private static List<Text> fields( final Shell wizard )
    {
        final List<Text> l = new ArrayList<>();
        for( Text t : widgets( (Composite) ( (WizardDialog) wizard.getData() ).getCurrentPage().getControl(), Text.class ) )
        {
            if( t.getEditable() && ( t.getStyle() & SWT.MULTI ) == 0 ) l.add( t );
        }
        return l;
    }

    /**
     * Table rows are trimmed before matching. Among items starting with text, the shortest wins.
     * For text "ab" and items "ab c" and "ab", index becomes 0, then 1, since length 2 is below 4.
     * Setting a selection in code fires no event, so Selection is sent by hand. Returns Void so it
     * fits a Callable.
     */
    private static Void select( final Control list, final String text )
    {
        final String[] items = list instanceof Combo ? ( (Combo) list ).getItems() : list instanceof Table
            ? Arrays.stream( ( (Table) list ).getItems() ).map( i -> i.getText().trim() ).toArray( String[]::new )
            : ( (org.eclipse.swt.widgets.List) list ).getItems();
        int index = -1;
        for( int i = 0; i < items.length; i++ )
        {
            if( items[ i ].startsWith( text ) && ( index < 0 || items[ i ].length() < items[ index ].length() ) ) index = i;
        }
        assertTrue( index >= 0, text + " in " + Arrays.asList( items ) );
        if( list instanceof Combo ) ( (Combo) list ).select( index );
        else if( list instanceof Table ) ( (Table) list ).setSelection( index );
        else ( (org.eclipse.swt.widgets.List) list ).setSelection( index );
        list.notifyListeners( SWT.Selection, new Event() );
        return null;
    }

    /**
     * Returns the first match in depth-first order, ampersands stripped; otherwise the test fails.
     */
    private static Button button( final Shell shell, final String label )
    {
        for( Button b : widgets( shell, Button.class ) )
        {
            if( b.getText().replace( "&", "" ).equals( label ) ) return b;
        }
        throw new AssertionError( "no button " + label );
    }

    /**
     * Only sends the event; a check box's state does not change, which is why callers set it
     * first.
     */
    private static Void press( final org.eclipse.swt.widgets.Widget w )
    {
        w.notifyListeners( SWT.Selection, new Event() );
        return null;
    }

    /**
     * Depth-first; a composite that matches the type is both added and searched.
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
        // Up to 300 polls at 100 ms, about 30 seconds, shorter than await. Titles are trimmed and
        // must match exactly.
        for( int i = 0; i < 300; i++ )
        {
            final Shell s = ui( () -> Arrays.stream( Display.getDefault().getShells() )
                .filter( x -> x.isVisible() && ! before.contains( x ) && x.getText().trim().equals( title ) ).findFirst().orElse( null ) );
            if( s != null ) return s;
            Thread.sleep( 100 );
        }
        throw new AssertionError( "no shell " + title );
    }

    /** Waits up to two minutes for a value that is not null; one that throws is not there yet. */
    private static <T> T await( final Callable<T> value ) throws Exception
    {
        // 1200 polls at 100 ms make the two minutes. Only Exception is caught, so an
        // AssertionError from value fails at once.
        for( int i = 0; i < 1200; i++ )
        {
            try
            {
                final T t = value.call();
                if( t != null ) return t;
            }
            catch( Exception e )
            {
                // not yet
            }
            Thread.sleep( 100 );
        }
        throw new AssertionError( "timed out" );
    }

    /** Waits up to two minutes for the condition; one that throws is not met yet. */
    private static void waitFor( final Callable<Boolean> condition ) throws Exception
    {
        for( int i = 0; i < 1200; i++ )
        {
            try
            {
                // An AssertionError here is not caught and ends the wait at once.
                if( condition.call() ) return;
            }
            catch( Exception e )
            {
                // not yet
            }
            Thread.sleep( 100 );
        }
        // A last call outside the try, so a timeout fails with the condition's own exception or a
        // false assertion.
        assertTrue( condition.call() );
    }

    /** Runs it later on the display; the shells open now are not its. */
    private static void later( final Runnable r ) throws Exception
    {
        // The snapshot runs on the display thread before the post, so any shell the runnable opens
        // is absent from it.
        before = ui( () -> Arrays.asList( Display.getDefault().getShells() ) );
        // An exception thrown by r goes to the display's own handling, not to the test thread.
        Display.getDefault().asyncExec( r );
    }

    private static void ui( final Runnable r ) throws Exception
    {
        // Wraps r in the Callable form so both share one way of handing back failures.
        ui( () ->
        {
            r.run();
            return null;
        } );
    }

    private static <T> T ui( final Callable<T> c ) throws Exception
    {
        final AtomicReference<T> result = new AtomicReference<>();
        final AtomicReference<Throwable> failure = new AtomicReference<>();
        // syncExec blocks the test thread until c has run on the display thread, so the result is
        // ready afterwards.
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
        // Errors such as AssertionError are rethrown unchanged; other failures come back as the
        // checked Exception the callable threw.
        if( failure.get() instanceof Error ) throw (Error) failure.get();
        if( failure.get() != null ) throw (Exception) failure.get();
        return result.get();
    }
}
