/*
 * Exercises the WebLogic UI plug-in inside a running workbench. It does this against one WebLogic
 * runtime and server that `createServer` builds once from a copy of the stub installation under
 * `stubs/weblogic/target/wlhome`. Every test shares the static `server` and `home`. A test that
 * changes the server, such as the remote flag, saves it back and reassigns `server`, so later
 * tests still see a local server. Widget work runs on the display thread through `syncExec` or
 * `asyncExec`, and results come back through atomic references, arrays or lists. The helpers
 * `item`, `controls`, `openWizard`, `targetedProject`, `text` and `enterRuntimePage` find menu
 * items and controls, build faceted projects and drive wizards.
 */
package oracle.eclipse.tools.weblogic.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.concurrent.atomic.AtomicReference;
import java.util.stream.Stream;

import oracle.eclipse.tools.weblogic.server.internal.WeblogicServer;
import oracle.eclipse.tools.weblogic.ui.server.internal.cnf.domainext.DomainExtensionRoot;
import oracle.eclipse.tools.weblogic.ui.server.internal.cnf.domainext.DomainExtensionsContentProvider;
import oracle.eclipse.tools.weblogic.ui.server.internal.cnf.domainext.DomainExtensionsLabelProvider;

import org.eclipse.core.expressions.EvaluationContext;
import org.eclipse.core.expressions.EvaluationResult;
import org.eclipse.core.expressions.TestExpression;
import org.eclipse.core.runtime.Platform;
import org.eclipse.wst.server.core.IRuntime;
import org.eclipse.wst.server.core.IRuntimeWorkingCopy;
import org.eclipse.wst.server.core.IServer;
import org.eclipse.wst.server.core.IServerWorkingCopy;
import org.eclipse.wst.server.core.ServerCore;
import org.eclipse.jface.preference.PreferenceDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.PreferencesUtil;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.ILaunchConfigurationType;
import org.eclipse.debug.internal.ui.launchConfigurations.LaunchConfigurationPresentationManager;
import org.eclipse.debug.ui.ILaunchConfigurationTabGroup;
import org.eclipse.wst.server.core.model.PublishOperation;
import org.eclipse.wst.server.core.model.PublishTaskDelegate;
import oracle.eclipse.tools.weblogic.ui.debugger.WeblogicSourceLookupDirector;
import oracle.eclipse.tools.weblogic.ui.server.remote.RemotePublishTask;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.ui.IEditorPart;
import java.util.ArrayList;
import java.util.List;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.wst.server.core.TaskModel;
import org.eclipse.wst.server.ui.wizard.IWizardHandle;
import oracle.eclipse.tools.weblogic.ui.server.internal.WeblogicServerRuntimeWizardFragment;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.wst.server.core.internal.ServerWorkingCopy;
import org.eclipse.wst.server.ui.internal.editor.ServerEditor;
import org.eclipse.wst.server.ui.internal.editor.ServerEditorPartInput;
import org.eclipse.wst.server.ui.internal.editor.ServerResourceCommandManager;
import oracle.eclipse.tools.weblogic.ui.server.internal.Wls103DeploymentEditorSection;
import java.util.Arrays;
import java.util.Collections;
import oracle.eclipse.tools.weblogic.syslib.IPathBasedSystemLibrary;
import oracle.eclipse.tools.weblogic.syslib.ISystemLibrariesContainerDef;
import oracle.eclipse.tools.weblogic.syslib.SystemLibrariesContainer;
import oracle.eclipse.tools.weblogic.ui.syslib.internal.SystemLibrariesContainerPage;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IncrementalProjectBuilder;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.commands.ICommandService;
import org.eclipse.ui.navigator.CommonNavigator;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.wst.common.project.facet.core.runtime.RuntimeManager;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * JUnit 5 test class whose fixtures are static and created once, so the order in which tests run
 * can matter wherever one of them saves a change to `server`.
 */
class WlsServerUiHostTest
{
    /**
     * The saved local server used by every test. It is first set by `createServer` and replaced at
     * the end of `onlyRemoteServersGetTheRemotePublishOperations` with the re-saved copy whose
     * remote flag is cleared again.
     */
    private static IServer server;
    /**
     * Root of the copied installation: a `wlserver` directory under a fresh temp directory. The
     * runtimes point at it, and the extend domain test reads `requests.log` from it.
     */
    private static Path home;

    /**
     * Runs once before all tests. It must be static, which is why the fixtures it fills are static
     * fields.
     */
    @BeforeAll
    static void createServer() throws Exception
    {
        // The search for the stub installation starts at the directory of the platform's install
        // location URL.
        File dir = new File( Platform.getInstallLocation().getURL().getPath() );
        // Climbs one parent at a time until an ancestor holds the built stub home. For example, an
        // install at `/w/ui/target/eclipse` climbs to `/w` when `/w/stubs/weblogic/target/wlhome`
        // exists there.
        while( ! new File( dir, "stubs/weblogic/target/wlhome" ).isDirectory() )
        {
            dir = dir.getParentFile();
        }
        final Path from = new File( dir, "stubs/weblogic/target/wlhome" ).toPath();
        // Only the temp directory is created here; `wlserver` itself is made by the first copy
        // below.
        home = Files.createTempDirectory( "wlsui" ).resolve( "wlserver" );
        // Try-with-resources closes the directory stream that `Files.walk` keeps open.
        try( Stream<Path> files = Files.walk( from ) )
        {
            // `Files.walk` yields the root first and each directory before its entries. The root
            // relativizes to an empty path, so the first copy creates `home` itself, and every
            // parent exists before its children are copied. Casting the method reference to
            // `Iterable` allows a plain for-each, which keeps `Files.copy`'s checked `IOException`
            // out of a lambda.
            for( Path p : (Iterable<Path>) files::iterator )
            {
                // Copying a directory creates an empty directory; `COPY_ATTRIBUTES` also carries
                // over the attributes the filesystem supports. The relative path is resolved as a
                // string against `home`.
                Files.copy( p, home.resolve( from.relativize( p ).toString() ), StandardCopyOption.COPY_ATTRIBUTES );
            }
        }
        // The domain directory lives inside the copied installation, and the server's domain path
        // is set to it below.
        final Path domain = home.resolve( "user_projects/domains/base_domain" );
        Files.createDirectories( domain.resolve( "init-info" ) );
        // Writes a domain-info.xml that names one base template and exactly one extension
        // template. `serversViewListsTheDomainExtensionTemplates` expects precisely that single
        // extension with this name.
        Files.write( domain.resolve( "init-info/domain-info.xml" ),
                     ( "<domain-info><domain-template-descriptor name=\"Basic WebLogic Server Domain\" version=\"12.1.3.0\"/>"
                       + "<extension-template-ref name=\"WebLogic JAX-WS SOAP/JMS Extension\" version=\"12.1.3.0\" description=\"SOAP over JMS\"/>"
                       + "</domain-info>" ).getBytes( StandardCharsets.UTF_8 ) );

        // Creates the runtime with the id "WLS UI Runtime" and gives it the same name. Later tests
        // find it by this name in combos, through the facet `RuntimeManager` and in the runtime
        // preference table.
        final IRuntimeWorkingCopy rwc = ServerCore.findRuntimeType( "com.bea.weblogic1213" ).createRuntime( "WLS UI Runtime", null );
        rwc.setName( "WLS UI Runtime" );
        // Converts the NIO path into an Eclipse core `Path`, which is why that class is written
        // out in full here.
        rwc.setLocation( new org.eclipse.core.runtime.Path( home.toString() ) );
        // `save(true, …)` forces the save and returns the persisted `IRuntime` that the server is
        // bound to.
        final IRuntime runtime = rwc.save( true, null );

        // Creates the server of the matching 12.1.3 server type on the saved runtime.
        final IServerWorkingCopy swc = ServerCore.findServerType( "com.bea.weblogic1213.server" ).createServer( "WLS UI Server", null, runtime, null );
        swc.setName( "WLS UI Server" );
        // The WebLogic-specific settings are reached through the adapter. The domain path set here
        // is what the extend domain test expects in the `readDomain` call.
        final WeblogicServer wls = (WeblogicServer) swc.loadAdapter( WeblogicServer.class, null );
        wls.setDomainPath( new org.eclipse.core.runtime.Path( domain.toString() ) );
        // Saving returns the `IServer` that all tests share.
        server = swc.save( true, null );
    }

    @Test
    void registeredPropertyTesterKnowsLocalWebLogicServers() throws Exception
    {
        // Evaluates the plug-in's registered property testers with the server as the default
        // variable. The server is local at this point, so both "isLocalWeblogicServer" and
        // "isWeblogicServer" must answer TRUE.
        final TestExpression local = new TestExpression( "oracle.eclipse.tools.weblogic.ui", "isLocalWeblogicServer", null, null );
        assertEquals( EvaluationResult.TRUE, local.evaluate( new EvaluationContext( null, server ) ) );
        final TestExpression wls = new TestExpression( "oracle.eclipse.tools.weblogic.ui", "isWeblogicServer", null, null );
        assertEquals( EvaluationResult.TRUE, wls.evaluate( new EvaluationContext( null, server ) ) );
    }

    @Test
    void serversViewListsTheDomainExtensionTemplates()
    {
        // The content provider forms a three-level tree: the server has one `DomainExtensionRoot`,
        // that root has one child per extension template in domain-info.xml, and each template is
        // a leaf.
        final DomainExtensionsContentProvider content = new DomainExtensionsContentProvider();
        final Object[] roots = content.getChildren( server );
        assertEquals( 1, roots.length );
        assertTrue( roots[ 0 ] instanceof DomainExtensionRoot );

        final Object[] templates = content.getChildren( roots[ 0 ] );
        assertEquals( 1, templates.length );
        // The label of the only template must carry the template name written in `createServer`;
        // the label is also the failure message.
        final String label = new DomainExtensionsLabelProvider().getText( templates[ 0 ] );
        assertTrue( label.contains( "WebLogic JAX-WS SOAP/JMS Extension" ), label );
        assertFalse( content.hasChildren( templates[ 0 ] ) );
    }

    @Test
    void extendDomainWizardAppliesTheTemplateWithOfflineWlst() throws Exception
    {
        // what the Servers view's extend domain action opens, finished by the user
        final oracle.eclipse.tools.weblogic.server.operations.IExtendDomainOp op = oracle.eclipse.tools.weblogic.server.operations.IExtendDomainOp.TYPE.instantiate();
        op.setServerid( server.getId() );
        // Inserts a single template entry. Its name must then show up in the recorded WLST script.
        op.getTemplates().insert().setName( "wls_jaxws_soapjms" );
        // The finish result leaves the UI-thread lambda through an atomic reference, because
        // locals captured by a lambda must be effectively final.
        final AtomicReference<Boolean> finished = new AtomicReference<>();
        // Loads the "ExtendDomainWizard" definition relative to `DomainExtensionsActionProvider`'s
        // class and calls `performFinish` on the display thread, without opening a dialog.
        Display.getDefault().syncExec( () -> finished.set( new org.eclipse.sapphire.ui.forms.swt.SapphireWizard<>( op,
            org.eclipse.sapphire.ui.def.DefinitionLoader.context( oracle.eclipse.tools.weblogic.ui.server.internal.cnf.domainext.DomainExtensionsActionProvider.class )
                .sdef( "ExtendDomainWizard" ).wizard() ).performFinish() ) );

        assertTrue( finished.get() );
        // The stub installation records the offline WLST commands it receives in `requests.log`
        // under `home`. The test asks for `readDomain` on the domain path, `addTemplate` with the
        // chosen template, and `updateDomain`.
        final String log = new String( Files.readAllBytes( home.resolve( "requests.log" ) ), StandardCharsets.UTF_8 );
        assertTrue( log.contains( "readDomain('" + home.resolve( "user_projects/domains/base_domain" ) ) && log.contains( "addTemplate(" )
            && log.contains( "wls_jaxws_soapjms" ) && log.contains( "updateDomain()" ), log );
    }

    @Test
    void jaxrsResourceRunsAtTheWadlOfItsWebModule() throws Exception
    {
        // Builds a plain web project: Java nature, a `src` source entry and the `jst.web` 3.0
        // facet. No runtime is targeted.
        final IProject web = ResourcesPlugin.getWorkspace().getRoot().getProject( "jaxrsWeb" );
        web.create( null );
        web.open( null );
        final org.eclipse.core.resources.IProjectDescription d = web.getDescription();
        d.setNatureIds( new String[] { org.eclipse.jdt.core.JavaCore.NATURE_ID } );
        web.setDescription( d, null );
        web.getFolder( "src" ).create( true, true, null );
        web.getFolder( "src/shop" ).create( true, true, null );
        org.eclipse.jdt.core.JavaCore.create( web ).setRawClasspath( new org.eclipse.jdt.core.IClasspathEntry[] {
            org.eclipse.jdt.core.JavaCore.newSourceEntry( web.getFullPath().append( "src" ) ) }, null );
        org.eclipse.wst.common.project.facet.core.ProjectFacetsManager.create( web, true, null ).installProjectFacet(
            org.eclipse.wst.common.project.facet.core.ProjectFacetsManager.getProjectFacet( "jst.web" ).getVersion( "3.0" ), null, null );
        final org.eclipse.core.resources.IFile source = web.getFile( "src/shop/Orders.java" );
        // One resource class annotated with path "orders" in package `shop`.
        source.create( new java.io.ByteArrayInputStream( "package shop;\n@javax.ws.rs.Path(\"orders\")\npublic class Orders {}\n".getBytes( StandardCharsets.UTF_8 ) ), true, null );
        IConfigurationElement registered = null;
        // Finds the JAX-RS launchable adapter among all registered launchable adapters by its
        // extension id.
        for( IConfigurationElement e : Platform.getExtensionRegistry().getConfigurationElementsFor( "org.eclipse.wst.server.core.launchableAdapters" ) )
        {
            if( "oracle.eclipse.tools.weblogic.ui.jaxrs".equals( e.getAttribute( "id" ) ) ) registered = e;
        }
        // Instantiates the adapter class named in the registration, as the server framework would.
        final org.eclipse.wst.server.core.model.LaunchableAdapterDelegate adapter = (org.eclipse.wst.server.core.model.LaunchableAdapterDelegate) registered.createExecutableExtension( "class" );

        // The launchable object wraps the project's server module and the compilation unit of the
        // resource.
        final Object launchable = adapter.getLaunchable( server, new oracle.eclipse.tools.jaxrs.launcher.JaxrsResource(
            org.eclipse.wst.server.core.ServerUtil.getModule( web ), org.eclipse.jdt.core.JavaCore.createCompilationUnitFrom( source ) ) );

        final java.net.URL url = ( (org.eclipse.wst.server.core.util.HttpLaunchable) launchable ).getURL();
        // The adapter must point at the module's `application.wadl` under the context root
        // "/jaxrsWeb", not at the resource path "orders". The full URL is the failure message.
        assertEquals( "/jaxrsWeb/application.wadl", url.getPath(), url.toString() );
    }

    @Test
    void serverPropertiesOpenOnTheWebLogicPages()
    {
        final AtomicReference<String> page = new AtomicReference<>();
        Display.getDefault().syncExec( () ->
        {
            // Opens the property dialog on the server at the given page id. `create()` builds its
            // controls without opening it, so the selected page can be read and the dialog closed
            // at once.
            final PreferenceDialog dialog = PreferencesUtil.createPropertyDialogOn( PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(),
                server, "oracle.eclipse.tools.weblogic.ui.serverPage", null, null );
            dialog.create();
            page.set( dialog.getSelectedPage().getClass().getSimpleName() );
            dialog.close();
        } );
        // The page must be the one named by that id, identified by its class's simple name.
        assertEquals( "ServerPropertyPage", page.get() );
    }

    @Test
    void twoDebugSessionsEndTheirOwnSourceLookup()
    {
        // Two directors live side by side and are disposed only after both have initialized. The
        // test passes as long as no step throws.
        final WeblogicSourceLookupDirector one = new WeblogicSourceLookupDirector();
        final WeblogicSourceLookupDirector two = new WeblogicSourceLookupDirector();
        one.initializeParticipants();
        two.initializeParticipants();
        one.dispose();
        two.dispose();
    }

    @Test
    void webLogicLaunchesGetTheWebLogicTabsAndSourceLookup() throws Exception
    {
        final ILaunchConfigurationType type = DebugPlugin.getDefault().getLaunchManager()
            .getLaunchConfigurationType( "oracle.eclipse.tools.weblogic.launchConfigurationType" );
        final AtomicReference<Object> tabs = new AtomicReference<>();
        Display.getDefault().syncExec( () ->
        {
            try
            {
                // Gets the tab group for debug mode and creates its tabs with no dialog. The tab
                // count is stored, or else the exception, so a failure shows the exception in
                // place of the number.
                final ILaunchConfigurationTabGroup group = LaunchConfigurationPresentationManager.getDefault().getTabGroup( type, "debug" );
                group.createTabs( null, "debug" );
                tabs.set( group.getTabs().length );
                group.dispose();
            }
            catch( Exception e )
            {
                tabs.set( e );
            }
        } );
        // The expected count is boxed as an `Integer`, which is equal to the stored `int` count
        // but never to a stored exception.
        assertEquals( 4, tabs.get() );
        // The source locator id from the plug-in must produce the WebLogic source lookup director.
        assertTrue( DebugPlugin.getDefault().getLaunchManager()
            .newSourceLocator( "oracle.eclipse.tools.weblogic.ui.sourceLocator" ) instanceof WeblogicSourceLookupDirector );
    }

    @Test
    void onlyRemoteServersGetTheRemotePublishOperations() throws Exception
    {
        // Finds the remote publish task among the registered publish tasks by its class attribute
        // and instantiates it.
        PublishTaskDelegate task = null;
        for( IConfigurationElement e : Platform.getExtensionRegistry().getConfigurationElementsFor( "org.eclipse.wst.server.core.publishTasks" ) )
        {
            if( RemotePublishTask.class.getName().equals( e.getAttribute( "class" ) ) )
            {
                task = (PublishTaskDelegate) e.createExecutableExtension( "class" );
            }
        }
        // For the local server the task must contribute zero operations.
        assertEquals( 0, task.getTasks( server, IServer.PUBLISH_INCREMENTAL, null, null ).length );

        // Saves a copy of the server with the remote flag set; it must then contribute two publish
        // operations.
        final IServerWorkingCopy swc = server.createWorkingCopy();
        ( (WeblogicServer) swc.loadAdapter( WeblogicServer.class, null ) ).setRemote( true );
        final IServer remote = swc.save( true, null );
        try
        {
            final PublishOperation[] ops = task.getTasks( remote, IServer.PUBLISH_INCREMENTAL, null, null );
            assertEquals( 2, ops.length );
        }
        finally
        {
            // Always clears the remote flag again and reassigns the static `server`, so later
            // tests that expect a local server are unaffected even when the assertion fails.
            final IServerWorkingCopy back = remote.createWorkingCopy();
            ( (WeblogicServer) back.loadAdapter( WeblogicServer.class, null ) ).setRemote( false );
            server = back.save( true, null );
        }
    }

    /**
     * Finds a menu item by its exact text. It first fires `SWT.Show` so that menus filled by show
     * listeners build their items. A missing item throws an `AssertionError` whose message is the
     * text that was searched for.
     */
    private static MenuItem item( final Menu menu, final String text )
    {
        menu.notifyListeners( SWT.Show, new Event() );
        return Stream.of( menu.getItems() ).filter( i -> i.getText().equals( text ) ).findFirst().orElseThrow( () -> new AssertionError( text ) );
    }

    @Test
    void serversViewWebLogicMenuRunsItsActionsOnTheSelectedServer() throws Exception
    {
        final AtomicReference<Object> editor = new AtomicReference<>();
        Display.getDefault().syncExec( () ->
        {
            try
            {
                // Opens the Servers view, selects the server and reads the tree's context menu,
                // then the "WebLogic" submenu inside it.
                final CommonNavigator view = (CommonNavigator) PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().showView( "org.eclipse.wst.server.ui.ServersView" );
                view.getCommonViewer().setSelection( new StructuredSelection( server ), true );
                final Menu weblogic = item( view.getCommonViewer().getTree().getMenu(), "WebLogic" ).getMenu();
                // Runs "Domain Home" and then "Startup Script". Because the script is opened last,
                // the active editor afterwards is expected to be the startup script.
                item( weblogic, "Domain Home" ).notifyListeners( SWT.Selection, new Event() );
                item( weblogic, "Startup Script" ).notifyListeners( SWT.Selection, new Event() );
            }
            catch( PartInitException e )
            {
                throw new RuntimeException( e );
            }
            final IEditorPart part = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActiveEditor();
            // Stores the editor input's name, or null when no editor is active.
            editor.set( part == null ? null : part.getEditorInput().getName() );
        } );
        // Opening these targets is expected to leave a "Servers" project in the workspace.
        final IProject servers = ResourcesPlugin.getWorkspace().getRoot().getProject( "Servers" );
        assertTrue( servers.exists() );
        assertTrue( String.valueOf( editor.get() ).endsWith( "startWebLogic.sh" ), String.valueOf( editor.get() ) );
        final ICommandService commands = PlatformUI.getWorkbench().getService( ICommandService.class );
        // Each WebLogic menu action must also exist as a defined command under the plug-in's
        // action id prefix. The id that fails is the message.
        for( String id : new String[] { "openOnlineDoc", "openLaunchConfig", "openStartupScript", "openWebLogicHome", "openDomainHome", "openAdminConsole" } )
        {
            assertTrue( commands.getCommand( "oracle.eclipse.tools.weblogic.ui.server.internal.action." + id ).isDefined(), id );
        }
    }

    @Test
    void webLogicMenuActionIsDisabledOnceNoServerIsSelected()
    {
        // A bare JFace action acts as the proxy the delegate enables or disables. Selecting the
        // server enables it; selecting a plain string, as for a non-server node, disables it.
        final org.eclipse.jface.action.Action action = new org.eclipse.jface.action.Action() {};
        final oracle.eclipse.tools.weblogic.ui.server.internal.actions.OpenDomainHomeAction delegate = new oracle.eclipse.tools.weblogic.ui.server.internal.actions.OpenDomainHomeAction();
        delegate.selectionChanged( action, new StructuredSelection( server ) );
        assertTrue( action.isEnabled() );
        delegate.selectionChanged( action, new StructuredSelection( "Published Modules" ) );
        assertFalse( action.isEnabled() );
    }

    @Test
    void launchConfigurationOfARemoteServerShowsThatServer() throws Exception
    {
        // A second server on the same runtime, remote with host "localhost". It is deleted in the
        // `finally` block together with any launch configuration it got.
        final IServerWorkingCopy swc = ServerCore.findServerType( "com.bea.weblogic1213.server" ).createServer( "WLS UI Remote", null, server.getRuntime(), null );
        swc.setName( "WLS UI Remote" );
        final WeblogicServer wls = (WeblogicServer) swc.loadAdapter( WeblogicServer.class, null );
        wls.setRemote( true );
        wls.setHostname( "localhost" );
        final IServer remote = swc.save( true, null );
        final AtomicReference<String> shown = new AtomicReference<>();
        final List<Shell> before = new ArrayList<>();
        // Records the shells already open so that cleanup closes only the ones the test opened.
        Display.getDefault().syncExec( () -> before.addAll( Arrays.asList( Display.getDefault().getShells() ) ) );
        try
        {
            // Servers view > the remote server > WebLogic > Launch Configuration (a modal dialog)
            Display.getDefault().asyncExec( () ->
            {
                try
                {
                    final CommonNavigator view = (CommonNavigator) PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().showView( "org.eclipse.wst.server.ui.ServersView" );
                    view.getCommonViewer().setSelection( new StructuredSelection( remote ), true );
                    item( item( view.getCommonViewer().getTree().getMenu(), "WebLogic" ).getMenu(), "Launch Configuration" ).notifyListeners( SWT.Selection, new Event() );
                }
                catch( PartInitException e )
                {
                    throw new RuntimeException( e );
                }
            } );
            // Polls up to 600 times at 100 ms, about 60 seconds. Each poll looks in every shell
            // for a combo that lists the remote server's name, records the combo's selected text
            // and closes that shell, which ends the loop.
            for( int i = 0; i < 600 && shown.get() == null; i++ )
            {
                Thread.sleep( 100 );
                Display.getDefault().syncExec( () ->
                {
                    for( Shell s : Display.getDefault().getShells() )
                    {
                        for( Combo c : controls( s, Combo.class ) )
                        {
                            if( shown.get() == null && Arrays.asList( c.getItems() ).contains( remote.getName() ) )
                            {
                                shown.set( c.getText() );
                                s.close();
                            }
                        }
                    }
                } );
            }
        }
        finally
        {
            // Closes every shell opened since the snapshot, for example the dialog left open when
            // the poll timed out.
            Display.getDefault().syncExec( () -> Stream.of( Display.getDefault().getShells() ).filter( x -> !before.contains( x ) ).forEach( Shell::close ) );
            // Asks the server for its launch configuration with create set to false and deletes
            // one only if it exists, then deletes the server.
            final org.eclipse.debug.core.ILaunchConfiguration lc = ( (org.eclipse.wst.server.core.internal.Server) remote ).getLaunchConfiguration( false, null );
            if( lc != null )
            {
                lc.delete();
            }
            remote.delete();
        }
        // The dialog must show the remote server selected, not merely listed.
        assertEquals( remote.getName(), shown.get() );
    }

    /** A Java project with the facet, targeting the server's runtime. */
    private static IProject targetedProject( final String name, final String facet, final String version, final String source ) throws Exception
    {
        // Creates and opens the project, then gives it the Java nature so that `JavaCore.create`
        // yields a Java project.
        final IProject p = ResourcesPlugin.getWorkspace().getRoot().getProject( name );
        p.create( null );
        p.open( null );
        final org.eclipse.core.resources.IProjectDescription d = p.getDescription();
        d.setNatureIds( new String[] { JavaCore.NATURE_ID } );
        p.setDescription( d, null );
        p.getFolder( source ).create( true, true, null );
        // Sets one source entry and the output folder `bin`; the raw classpath holds no JRE
        // container.
        JavaCore.create( p ).setRawClasspath( new IClasspathEntry[] { JavaCore.newSourceEntry( p.getFullPath().append( source ) ) }, p.getFullPath().append( "bin" ), null );
        final IFacetedProject fp = ProjectFacetsManager.create( p, true, null );
        // Targets the facet runtime that has the same name as the server's runtime, then installs
        // the facet.
        fp.setTargetedRuntimes( Collections.singleton( RuntimeManager.getRuntime( server.getRuntime().getName() ) ), null );
        fp.installProjectFacet( ProjectFacetsManager.getProjectFacet( facet ).getVersion( version ), null, null );
        return p;
    }

    /**
     * Instantiates a registered new-wizard by id and initializes it with a one-element selection.
     * The dialog is created but not opened, so its pages and controls exist while the caller keeps
     * control. It must run on the display thread. `CoreException` is rethrown unchecked because
     * the callers run inside lambdas.
     */
    private static WizardDialog openWizard( final String id, final Object selected )
    {
        final IWorkbench wb = PlatformUI.getWorkbench();
        final INewWizard wizard;
        try
        {
            wizard = (INewWizard) wb.getNewWizardRegistry().findWizard( id ).createWizard();
        }
        catch( CoreException e )
        {
            throw new RuntimeException( e );
        }
        wizard.init( wb, new StructuredSelection( selected ) );
        final WizardDialog dialog = new WizardDialog( wb.getActiveWorkbenchWindow().getShell(), wizard );
        dialog.create();
        return dialog;
    }

    private static String text( final IFile file ) throws Exception
    {
        // Reads the whole workspace file as UTF-8. The stream from `getContents` is not closed
        // here.
        return new String( file.getContents().readAllBytes(), StandardCharsets.UTF_8 );
    }

    @Test
    void deploymentPlanWizardWritesThePlanOfAWebModuleForTheChosenRuntime() throws Exception
    {
        // A web module targeted at the WLS UI runtime, for which the plan is written.
        final IProject web = targetedProject( "planWeb", "jst.web", "3.0", "src" );
        final List<Object> seen = new ArrayList<>();
        Display.getDefault().syncExec( () ->
        {
            final WizardDialog dialog = openWizard( "oracle.eclipse.tools.weblogic.ui.newDeploymentPlan", web );
            final IWizard wizard = dialog.getCurrentPage().getWizard();
            // Moves to the second page. Its second combo in `controls` order is the runtime
            // selection.
            dialog.showPage( wizard.getPages()[ 1 ] );
            final Combo runtimes = controls( (Composite) wizard.getPages()[ 1 ].getControl(), Combo.class ).get( 1 );
            // Records the runtime choices, which must include "WLS UI Runtime".
            seen.add( Arrays.asList( runtimes.getItems() ) );
            // Selecting the first runtime must leave Finish disabled. Only after "WLS UI Runtime"
            // is picked may the wizard finish, so the recorded list is `[items, false, true]`.
            runtimes.select( 0 );
            // The selection listener runs only when the event is fired by hand, because `select`
            // alone notifies no listeners.
            runtimes.notifyListeners( SWT.Selection, new Event() );
            seen.add( wizard.canFinish() );
            runtimes.select( runtimes.indexOf( "WLS UI Runtime" ) );
            runtimes.notifyListeners( SWT.Selection, new Event() );
            seen.add( wizard.canFinish() && wizard.performFinish() );
            dialog.close();
        } );
        assertTrue( seen.get( 0 ).toString().contains( "WLS UI Runtime" ), seen.toString() );
        assertEquals( Arrays.asList( false, true ), seen.subList( 1, 3 ) );
        // The written plan must be a deployment plan that names the module's archive
        // "planWeb.war".
        final String plan = text( web.getFile( "plan.xml" ) );
        assertTrue( plan.contains( "<deployment-plan" ) && plan.contains( "planWeb.war" ), plan );
        // the name of the existing plan: Finish once "Overwrite the existing file" is ticked, not once it is unticked
        web.getFile( "plan.xml" ).setContents( new java.io.ByteArrayInputStream( "<old/>".getBytes() ), true, false, null );
        // The second run starts from an existing plan.xml whose content is replaced by a marker,
        // so the expected outcome is a real overwrite.
        seen.clear();
        Display.getDefault().syncExec( () ->
        {
            final WizardDialog dialog = openWizard( "oracle.eclipse.tools.weblogic.ui.newDeploymentPlan", web );
            final IWizard wizard = dialog.getCurrentPage().getWizard();
            // Finds the overwrite checkbox on the first page by its label.
            final Button overwrite = controls( (Composite) wizard.getPages()[ 0 ].getControl(), Button.class ).stream()
                .filter( b -> b.getText().equals( "Overwrite the existing file" ) ).findFirst().get();
            // Expected sequence: the page starts incomplete; ticking gives "true null"; unticking
            // gives "false The file already exists."; ticking again gives "true null". Finishing
            // with the WLS UI runtime then gives true.
            seen.add( wizard.getPages()[ 0 ].isPageComplete() );
            for( boolean tick : new boolean[] { true, false, true } )
            {
                overwrite.setSelection( tick );
                overwrite.notifyListeners( SWT.Selection, new Event() );
                seen.add( wizard.getPages()[ 0 ].isPageComplete() + " " + ( (org.eclipse.jface.wizard.WizardPage) wizard.getPages()[ 0 ] ).getErrorMessage() );
            }
            dialog.showPage( wizard.getPages()[ 1 ] );
            final Combo runtimes = controls( (Composite) wizard.getPages()[ 1 ].getControl(), Combo.class ).get( 1 );
            runtimes.select( runtimes.indexOf( "WLS UI Runtime" ) );
            runtimes.notifyListeners( SWT.Selection, new Event() );
            seen.add( wizard.canFinish() && wizard.performFinish() );
            dialog.close();
        } );
        assertEquals( Arrays.asList( false, "true null", "false The file already exists.", "true null", true ), seen );
        // After the overwrite, the marker content has been replaced by a deployment plan.
        assertTrue( text( web.getFile( "plan.xml" ) ).contains( "<deployment-plan" ) );
    }

    @Test
    void beanWizardsWriteTheirEjbGenBeanClasses() throws Exception
    {
        // An EJB 3.0 module targeted at the runtime, with the EJBGen 12.1.3 facet added on top.
        // The beans are generated into its `shop` package folder.
        final IProject ejb = targetedProject( "beansEjb", "jst.ejb", "3.0", "ejbModule" );
        ProjectFacetsManager.create( ejb ).installProjectFacet( ProjectFacetsManager.getProjectFacet( "wls.ejbgen" ).getVersion( "12.1.3" ), null, null );
        final org.eclipse.core.resources.IFolder shop = ejb.getFolder( "ejbModule/shop" );
        shop.create( true, true, null );
        // Each row gives the wizard id suffix, the class name to enter, and a snippet the
        // generated source must contain.
        final String[][] beans = { { "newSessionBean", "Cart", "@Session( ejbName = \"Cart\" )" },
            { "newEntityBean", "Order", "public java.lang.Integer ejbCreate()" }, { "newMdb", "Listener", "@MessageDriven" } };
        final List<String> empty = new ArrayList<>();
        for( String[] bean : beans )
        {
            Display.getDefault().syncExec( () ->
            {
                final WizardDialog dialog = openWizard( "oracle.eclipse.tools.weblogic.ui." + bean[ 0 ], shop );
                final Composite page = (Composite) dialog.getCurrentPage().getControl();
                // no error while the name is empty, as opened and once emptied; Finish greyed
                final String opened = dialog.getCurrentPage().getErrorMessage() + " " + dialog.getCurrentPage().isPageComplete();
                // Types the name and clears it again. The page must then still show no error and
                // stay incomplete, so every bean's entry reads "null false null false".
                controls( page, Text.class ).get( 0 ).setText( bean[ 1 ] );
                controls( page, Text.class ).get( 0 ).setText( "" );
                empty.add( opened + " " + dialog.getCurrentPage().getErrorMessage() + " " + dialog.getCurrentPage().isPageComplete() );
                controls( page, Text.class ).get( 0 ).setText( bean[ 1 ] );
                // the entity bean with its key generated
                controls( page, Button.class ).forEach( b -> b.setSelection( b.getText().equals( "Automatic key generation" ) ) );
                assertTrue( dialog.getCurrentPage().getWizard().performFinish(), bean[ 0 ] );
                dialog.close();
            } );
            final String source = text( shop.getFile( bean[ 1 ] + ".java" ) );
            // Each generated class must sit in package `shop` and carry its bean-specific snippet.
            assertTrue( source.startsWith( "package shop;" ) && source.contains( bean[ 2 ] ), source );
        }
        assertEquals( Arrays.asList( "null false null false", "null false null false", "null false null false" ), empty );
        // on WebLogic System Libraries (the installation's weblogic.jar) the beans compile, the message-driven bean on its JMS API
        final ISystemLibrariesContainerDef def = SystemLibrariesContainer.getContainerDef( ejb );
        ( (IPathBasedSystemLibrary) def.getSystemLibraries().insert( IPathBasedSystemLibrary.TYPE ) ).setRelativePath( "server/lib/weblogic.jar" );
        def.resource().save();
        def.dispose();
        // Rebuilds the classpath from the original source entry (the first raw entry), the JRE
        // container and the system libraries container. Only with these does a full build resolve
        // the EJB annotations.
        JavaCore.create( ejb ).setRawClasspath( new IClasspathEntry[] { JavaCore.create( ejb ).getRawClasspath()[ 0 ],
            JavaCore.newContainerEntry( new org.eclipse.core.runtime.Path( "org.eclipse.jdt.launching.JRE_CONTAINER" ) ),
            JavaCore.newContainerEntry( SystemLibrariesContainer.CONTAINER_PATH ) }, null );
        ejb.build( IncrementalProjectBuilder.FULL_BUILD, null );
        final List<String> errors = new ArrayList<>();
        // Collects every error-severity problem marker on the project and its members after the
        // build.
        for( IMarker m : ejb.findMarkers( IMarker.PROBLEM, true, IResource.DEPTH_INFINITE ) )
        {
            // Markers with no severity attribute read as 0, which is not `SEVERITY_ERROR`, so they
            // are skipped.
            if( m.getAttribute( IMarker.SEVERITY, 0 ) == IMarker.SEVERITY_ERROR )
            {
                errors.add( m.getResource().getName() + ": " + m.getAttribute( IMarker.MESSAGE, "" ) );
            }
        }
        // Any compile error fails the test, and the list of file names and messages is the failure
        // message.
        assertTrue( errors.isEmpty(), errors.toString() );
    }

    @Test
    void systemLibrariesWithNoLibraryReadBack() throws Exception
    {
        final IProject web = targetedProject( "syslibWeb", "jst.web", "3.0", "src" );
        Display.getDefault().syncExec( () ->
        {
            final Shell shell = new Shell( PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell() );
            try
            {
                // Drives the classpath container page with no existing entries and no library
                // added. Finishing it must still succeed and write the settings file.
                final SystemLibrariesContainerPage page = new SystemLibrariesContainerPage();
                page.initialize( JavaCore.create( web ), new IClasspathEntry[ 0 ] );
                // `setSelection(null)` passes no existing container entry, as when the container
                // is added for the first time.
                page.setSelection( null );
                page.createControl( shell );
                assertTrue( page.finish() );
            }
            finally
            {
                shell.dispose();
            }
        } );
        assertTrue( web.getFile( ".settings/oracle.eclipse.tools.weblogic.syslib.xml" ).exists() );
        // what the container reads at each start
        SystemLibrariesContainer.getContainerDef( web ).dispose();
    }

    @Test
    void systemLibrariesPageDoesNotFinishWhenItsFileIsReadOnly() throws Exception
    {
        final IProject web = targetedProject( "syslibReadOnlyWeb", "jst.web", "3.0", "src" );
        final IFile def = web.getFile( ".settings/oracle.eclipse.tools.weblogic.syslib.xml" );
        // Collects the finish result of each of the two runs.
        final boolean[] finished = new boolean[ 2 ];
        // Run 0 finishes while the settings file is writable and then marks it read-only. Run 1
        // finishes against the read-only file and then clears the flag (`run == 0` is false), so
        // the workspace is left writable.
        for( int i = 0; i < 2; i++ )
        {
            final int run = i;
            Display.getDefault().syncExec( () ->
            {
                final Shell shell = new Shell( PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell() );
                try
                {
                    final SystemLibrariesContainerPage page = new SystemLibrariesContainerPage();
                    page.initialize( JavaCore.create( web ), new IClasspathEntry[ 0 ] );
                    page.setSelection( null );
                    page.createControl( shell );
                    // Writes through the array, because a lambda cannot assign a captured local.
                    finished[ run ] = page.finish();
                }
                finally
                {
                    shell.dispose();
                }
            } );
            final org.eclipse.core.resources.ResourceAttributes attrs = def.getResourceAttributes();
            attrs.setReadOnly( run == 0 );
            def.setResourceAttributes( attrs );
        }
        assertTrue( finished[ 0 ] );
        // Finishing must report failure when the definition cannot be saved into the read-only
        // file.
        assertFalse( finished[ 1 ], "the save into the read-only file failed, yet finish accepted it" );
    }

    @Test
    void systemLibrariesPageShowsTheJarItAddsAndSavesItsPath() throws Exception
    {
        final IProject web = targetedProject( "syslibAddWeb", "jst.web", "3.0", "src" );
        // The page and its shell outlive a single UI call, so the shell is kept in a one-element
        // array that the lambdas can set.
        final Shell[] shell = new Shell[ 1 ];
        final SystemLibrariesContainerPage page = new SystemLibrariesContainerPage();
        final List<Text> texts = new ArrayList<>();
        Display.getDefault().syncExec( () ->
        {
            shell[ 0 ] = new Shell( PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell() );
            page.initialize( JavaCore.create( web ), new IClasspathEntry[ 0 ] );
            page.setSelection( null );
            page.createControl( shell[ 0 ] );
            // Clicks "Add JAR". The row for the new JAR may appear only after later UI events,
            // hence the polling below.
            for( Button b : controls( shell[ 0 ], Button.class ) ) if( b.getText().equals( "Add JAR" ) ) b.notifyListeners( SWT.Selection, new Event() );
        } );
        try
        {
            // Polls up to 100 times at 100 ms, about 10 seconds, until any `Text` control exists
            // under the shell.
            for( int i = 0; i < 100 && texts.isEmpty(); i++ )
            {
                Thread.sleep( 100 );
                Display.getDefault().syncExec( () -> texts.addAll( controls( shell[ 0 ], Text.class ) ) );
            }
            assertFalse( texts.isEmpty(), "no row for the added jar" );
            Display.getDefault().syncExec( () ->
            {
                // Types the path into the last text field, taken to be the new row, and finishing
                // must save that path into the settings file.
                texts.get( texts.size() - 1 ).setText( "server/lib/weblogic.jar" );
                assertTrue( page.finish() );
            } );
        }
        finally
        {
            // Disposes the shell on the display thread even when an assertion above failed.
            Display.getDefault().syncExec( () -> shell[ 0 ].dispose() );
        }
        assertTrue( text( web.getFile( ".settings/oracle.eclipse.tools.weblogic.syslib.xml" ) ).contains( "server/lib/weblogic.jar" ) );
    }

    /**
     * Collects matching controls depth-first, each parent before its children and in child order.
     * A matching `Composite` is still searched. The tests' `get(0)` and `get(1)` rely on this
     * order.
     */
    private static <T extends Control> List<T> controls( final Composite parent, final Class<T> type )
    {
        final List<T> out = new ArrayList<>();
        for( Control c : parent.getChildren() )
        {
            if( type.isInstance( c ) ) out.add( type.cast( c ) );
            if( c instanceof Composite ) out.addAll( controls( (Composite) c, type ) );
        }
        return out;
    }

    private static boolean enterRuntimePage( final Path location, final List<String> messages, final String[] homeText ) throws Exception
    {
        // A runtime working copy with no id. Its location is set only when given, so a null
        // location tests an empty home.
        final IRuntimeWorkingCopy rwc = ServerCore.findRuntimeType( "com.bea.weblogic1213" ).createRuntime( null, null );
        if( location != null ) rwc.setLocation( new org.eclipse.core.runtime.Path( location.toString() ) );
        // The wizard fragment reads the runtime from the task model under `TASK_RUNTIME`, so the
        // model must be set before the composite is created.
        final TaskModel model = new TaskModel();
        model.putObject( TaskModel.TASK_RUNTIME, rwc );
        final WeblogicServerRuntimeWizardFragment fragment = new WeblogicServerRuntimeWizardFragment();
        fragment.setTaskModel( model );
        final boolean[] complete = new boolean[ 1 ];
        Display.getDefault().syncExec( () ->
        {
            final Shell shell = new Shell( PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell() );
            try
            {
                // The wizard handle ignores everything but messages, which are appended to the
                // caller's list for the failure message.
                fragment.createComposite( shell, new IWizardHandle()
                {
                    public void update() {}
                    public void setTitle( String title ) {}
                    public void setDescription( String desc ) {}
                    public void setImageDescriptor( ImageDescriptor image ) {}
                    public void setMessage( String message, int type ) { messages.add( message ); }
                    public void run( boolean fork, boolean cancelable, IRunnableWithProgress runnable ) {}
                } );
                // `enter()` fills the page from the runtime. The second `Text` control is then
                // read as the home field, and `isComplete` is the result.
                fragment.enter();
                final List<Text> texts = controls( shell, Text.class );
                homeText[ 0 ] = texts.get( 1 ).getText();
                complete[ 0 ] = fragment.isComplete();
            }
            finally
            {
                shell.dispose();
            }
        } );
        return complete[ 0 ];
    }

    @Test
    void runtimeWizardPageCompletesOnlyForAWebLogicHome() throws Exception
    {
        final List<String> messages = new ArrayList<>();
        final String[] text = new String[ 1 ];
        // With no location the page must not complete. With the copied installation it must
        // complete and show that path in the home field.
        assertFalse( enterRuntimePage( null, messages, text ) );

        messages.clear();
        assertTrue( enterRuntimePage( home, messages, text ), messages.toString() );
        assertEquals( home.toString(), text[ 0 ] );
    }

    @Test
    void runtimeEnvironmentsPageRefusesAnEmptyOrTakenName() throws Exception
    {
        // A second runtime on the same installation, whose name the edited runtime then tries to
        // take. It is deleted in the `finally` block.
        final IRuntimeWorkingCopy rwc = ServerCore.findRuntimeType( "com.bea.weblogic1213" ).createRuntime( "WLS UI Other Runtime", null );
        rwc.setName( "WLS UI Other Runtime" );
        rwc.setLocation( new org.eclipse.core.runtime.Path( home.toString() ) );
        final IRuntime other = rwc.save( true, null );
        final List<String> seen = new ArrayList<>();
        try
        {
            // Window > Preferences > Server > Runtime Environments: Edit... on the runtime, its Name emptied, then another runtime's
            Display.getDefault().syncExec( () ->
            {
                final Display display = Display.getCurrent();
                // Opens the runtime preference page without blocking, so the table can be driven
                // inside this UI call.
                final PreferenceDialog dialog = PreferencesUtil.createPreferenceDialogOn( display.getActiveShell(), "org.eclipse.wst.server.ui.runtime.preferencePage", null, null );
                dialog.setBlockOnOpen( false );
                dialog.open();
                final org.eclipse.swt.widgets.Table table = controls( dialog.getShell(), org.eclipse.swt.widgets.Table.class ).get( 0 );
                for( org.eclipse.swt.widgets.TableItem item : table.getItems() )
                {
                    // Selects only the row for "WLS UI Runtime", whose label continues after two
                    // spaces and a parenthesis. The selection event is fired by hand with the item
                    // set.
                    if( ! item.getText().startsWith( "WLS UI Runtime  (" ) ) continue;
                    table.setSelection( item );
                    final Event e = new Event();
                    e.item = item;
                    table.notifyListeners( SWT.Selection, e );
                }
                // "Edit..." opens a modal wizard whose event loop blocks this runnable. A 300 ms
                // timer, re-armed up to 100 times (about 30 seconds), runs inside that loop and
                // looks for a visible shell whose data is a `WizardDialog`.
                display.timerExec( 300, new Runnable()
                {
                    int ticks;

                    public void run()
                    {
                        for( Shell s : display.getShells() )
                        {
                            if( s.isDisposed() || ! s.isVisible() || ! ( s.getData() instanceof WizardDialog ) ) continue;
                            final WizardDialog wizard = (WizardDialog) s.getData();
                            // Empties the name, then enters the other runtime's name. For each it
                            // records the page error and whether the button tagged `FINISH_ID` is
                            // enabled; both must show an error and a disabled Finish.
                            for( String name : new String[] { "", "WLS UI Other Runtime" } )
                            {
                                controls( s, Text.class ).get( 0 ).setText( name );
                                final boolean finish = controls( s, Button.class ).stream()
                                    .anyMatch( b -> Integer.valueOf( org.eclipse.jface.dialogs.IDialogConstants.FINISH_ID ).equals( b.getData() ) && b.isEnabled() );
                                seen.add( wizard.getCurrentPage().getErrorMessage() + " " + finish );
                            }
                            // Closes the wizard without finishing, so the runtime keeps its name,
                            // as the final assertion checks.
                            wizard.close();
                            return;
                        }
                        if( ++ticks < 100 ) display.timerExec( 300, this );
                    }
                } );
                for( Button b : controls( dialog.getShell(), Button.class ) )
                {
                    // Fires the "&Edit..." button, whose text keeps its mnemonic marker.
                    if( b.getText().equals( "&Edit..." ) ) b.notifyListeners( SWT.Selection, new Event() );
                }
                dialog.close();
            } );
        }
        finally
        {
            other.delete();
        }
        assertEquals( Arrays.asList( "Enter a name for the runtime environment. false",
                                     "The name WLS UI Other Runtime is already used by another runtime environment. false" ), seen );
        assertEquals( "WLS UI Runtime", server.getRuntime().getName() );
    }

    @Test
    void deploymentSectionWritesStartInConsoleToTheServer()
    {
        // The editor section writes into a working copy that is never saved, so the shared server
        // stays unchanged.
        final ServerWorkingCopy swc = (ServerWorkingCopy) server.createWorkingCopy();
        final boolean[] value = new boolean[ 1 ];
        final List<String> seen = new ArrayList<>();
        Display.getDefault().syncExec( () ->
        {
            final Shell shell = new Shell( PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell() );
            try
            {
                final Wls103DeploymentEditorSection section = new Wls103DeploymentEditorSection();
                // The section is given an editor input that wraps the working copy and a command
                // manager for a fresh server editor.
                section.init( null, new ServerEditorPartInput( new ServerResourceCommandManager( new ServerEditor() ), swc, false ) );
                section.createSection( shell );
                final List<Button> buttons = controls( shell, Button.class );
                Button console = null;
                for( Button b : buttons )
                {
                    // Records each button's text and state for the failure message.
                    seen.add( b.getText() + "=" + b.getSelection() );
                    if( b.getText().equals( "Start the server in a console" ) ) console = b;
                }
                // The attribute is read with the value it had as default: an unset attribute
                // returns `before`, so the check is true only if the click changed it.
                final boolean before = swc.getAttribute( "START_SERVER_IN_CONSOLE", true );
                // Flips the console checkbox and fires the selection event, which the section
                // turns into a change of the working copy's attribute.
                console.setSelection( ! before );
                console.notifyListeners( SWT.Selection, new org.eclipse.swt.widgets.Event() );
                value[ 0 ] = swc.getAttribute( "START_SERVER_IN_CONSOLE", before ) != before;
                section.dispose();
            }
            finally
            {
                shell.dispose();
            }
        } );
        assertTrue( value[ 0 ], seen + " " + swc.getAttribute( "START_SERVER_IN_CONSOLE", "unset" ) );
    }

    @Test
    void deploymentSectionUndoOfAnUnsetCheckBoxLeavesItOff()
    {
        final ServerWorkingCopy swc = (ServerWorkingCopy) server.createWorkingCopy();
        final List<String> after = new ArrayList<>();
        Display.getDefault().syncExec( () ->
        {
            final Shell shell = new Shell( PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell() );
            try
            {
                // The overridden command manager records each operation it runs, so the test can
                // undo the last one.
                final List<org.eclipse.core.commands.operations.IUndoableOperation> done = new ArrayList<>();
                final Wls103DeploymentEditorSection section = new Wls103DeploymentEditorSection();
                section.init( null, new ServerEditorPartInput( new ServerResourceCommandManager( new ServerEditor() )
                {
                    @Override
                    public void execute( final org.eclipse.core.commands.operations.IUndoableOperation operation )
                    {
                        super.execute( operation );
                        done.add( operation );
                    }
                }, swc, false ) );
                section.createSection( shell );
                // Each row pairs a checkbox label with the attribute it writes.
                final String[][] boxes = { { "Start the server in debug mode", "start_with_debug" }, { "Start the server in WLX mode", "start_as_wlx" } };
                for( String[] box : boxes )
                {
                    for( Button b : controls( shell, Button.class ) )
                    {
                        // Only an unticked box is used. It is ticked, the event fired, and its
                        // command undone; reading the attribute with default false must then give
                        // false. A box that is already ticked adds no entry, and the assertion
                        // then fails.
                        if( b.getText().equals( box[ 0 ] ) && ! b.getSelection() )
                        {
                            b.setSelection( true );
                            b.notifyListeners( SWT.Selection, new org.eclipse.swt.widgets.Event() );
                            done.get( done.size() - 1 ).undo( null, null );
                            after.add( box[ 1 ] + "=" + swc.getAttribute( box[ 1 ], false ) );
                        }
                    }
                }
                section.dispose();
            }
            catch( org.eclipse.core.commands.ExecutionException e )
            {
                throw new RuntimeException( e );
            }
            finally
            {
                shell.dispose();
            }
        } );
        assertEquals( "[start_with_debug=false, start_as_wlx=false]", after.toString() );
    }

    @Test
    void aNewWebLogicRuntimeComesFirstInTheJavaEeRuntimeList() throws Exception
    {
        // the test runner is itself a startup, so the part's startup may not have run yet
        for( IConfigurationElement e : Platform.getExtensionRegistry().getConfigurationElementsFor( "org.eclipse.ui.startup" ) )
        {
            // Runs every early-startup class contributed by this plug-in by hand, so the listener
            // that records new runtimes is active before the runtime is saved.
            if( e.getContributor().getName().equals( "oracle.eclipse.tools.weblogic.ui" ) ) ( (org.eclipse.ui.IStartup) e.createExecutableExtension( "class" ) ).earlyStartup();
        }
        final IRuntimeWorkingCopy rwc = ServerCore.findRuntimeType( "com.bea.weblogic1213" ).createRuntime( "WLS UI Runtime MRU", null );
        rwc.setName( "WLS UI Runtime MRU" );
        rwc.setLocation( new org.eclipse.core.runtime.Path( home.toString() ) );
        final IRuntime runtime = rwc.save( true, null );
        try
        {
            // The Java EE UI's dialog settings keep the recent runtimes under "MRU_RUNTIME_STORE".
            // The new runtime must be first; a missing array compares as null.
            final String[] mru = org.eclipse.jst.j2ee.internal.plugin.J2EEUIPlugin.getDefault().getDialogSettings().getArray( "MRU_RUNTIME_STORE" );
            assertEquals( "WLS UI Runtime MRU", mru == null ? null : mru[ 0 ] );
        }
        finally
        {
            // Deletes the runtime even if the assertion failed, so the runtime list in later tests
            // is unaffected.
            runtime.delete();
        }
    }
}
