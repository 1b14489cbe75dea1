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
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class WlsServerUiHostTest
{
    private static IServer server;

    @BeforeAll
    static void createServer() throws Exception
    {
        File dir = new File( Platform.getInstallLocation().getURL().getPath() );
        while( ! new File( dir, "stubs/weblogic/target/wlhome" ).isDirectory() )
        {
            dir = dir.getParentFile();
        }
        final Path from = new File( dir, "stubs/weblogic/target/wlhome" ).toPath();
        final Path home = Files.createTempDirectory( "wlsui" ).resolve( "wlserver" );
        try( Stream<Path> files = Files.walk( from ) )
        {
            for( Path p : (Iterable<Path>) files::iterator )
            {
                Files.copy( p, home.resolve( from.relativize( p ).toString() ), StandardCopyOption.COPY_ATTRIBUTES );
            }
        }
        final Path domain = home.resolve( "user_projects/domains/base_domain" );
        Files.createDirectories( domain.resolve( "init-info" ) );
        Files.write( domain.resolve( "init-info/domain-info.xml" ),
                     ( "<domain-info><domain-template-descriptor name=\"Basic WebLogic Server Domain\" version=\"12.1.3.0\"/>"
                       + "<extension-template-ref name=\"WebLogic JAX-WS SOAP/JMS Extension\" version=\"12.1.3.0\" description=\"SOAP over JMS\"/>"
                       + "</domain-info>" ).getBytes( StandardCharsets.UTF_8 ) );

        final IRuntimeWorkingCopy rwc = ServerCore.findRuntimeType( "com.bea.weblogic1213" ).createRuntime( "WLS UI Runtime", null );
        rwc.setName( "WLS UI Runtime" );
        rwc.setLocation( new org.eclipse.core.runtime.Path( home.toString() ) );
        final IRuntime runtime = rwc.save( true, null );

        final IServerWorkingCopy swc = ServerCore.findServerType( "com.bea.weblogic1213.server" ).createServer( "WLS UI Server", null, runtime, null );
        swc.setName( "WLS UI Server" );
        final WeblogicServer wls = (WeblogicServer) swc.loadAdapter( WeblogicServer.class, null );
        wls.setDomainPath( new org.eclipse.core.runtime.Path( domain.toString() ) );
        server = swc.save( true, null );
    }

    @Test
    void registeredPropertyTesterKnowsLocalWebLogicServers() throws Exception
    {
        final TestExpression local = new TestExpression( "oracle.eclipse.tools.weblogic.ui", "isLocalWeblogicServer", null, null );
        assertEquals( EvaluationResult.TRUE, local.evaluate( new EvaluationContext( null, server ) ) );
        final TestExpression wls = new TestExpression( "oracle.eclipse.tools.weblogic.ui", "isWeblogicServer", null, null );
        assertEquals( EvaluationResult.TRUE, wls.evaluate( new EvaluationContext( null, server ) ) );
    }

    @Test
    void serversViewListsTheDomainExtensionTemplates()
    {
        final DomainExtensionsContentProvider content = new DomainExtensionsContentProvider();
        final Object[] roots = content.getChildren( server );
        assertEquals( 1, roots.length );
        assertTrue( roots[ 0 ] instanceof DomainExtensionRoot );

        final Object[] templates = content.getChildren( roots[ 0 ] );
        assertEquals( 1, templates.length );
        final String label = new DomainExtensionsLabelProvider().getText( templates[ 0 ] );
        assertTrue( label.contains( "WebLogic JAX-WS SOAP/JMS Extension" ), label );
        assertFalse( content.hasChildren( templates[ 0 ] ) );
    }

    @Test
    void serverPropertiesOpenOnTheWebLogicPages()
    {
        final AtomicReference<String> page = new AtomicReference<>();
        Display.getDefault().syncExec( () ->
        {
            final PreferenceDialog dialog = PreferencesUtil.createPropertyDialogOn( PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(),
                server, "oracle.eclipse.tools.weblogic.ui.serverPage", null, null );
            dialog.create();
            page.set( dialog.getSelectedPage().getClass().getSimpleName() );
            dialog.close();
        } );
        assertEquals( "ServerPropertyPage", page.get() );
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
        assertEquals( 4, tabs.get() );
        assertTrue( DebugPlugin.getDefault().getLaunchManager()
            .newSourceLocator( "oracle.eclipse.tools.weblogic.ui.sourceLocator" ) instanceof WeblogicSourceLookupDirector );
    }

    @Test
    void onlyRemoteServersGetTheRemotePublishOperations() throws Exception
    {
        PublishTaskDelegate task = null;
        for( IConfigurationElement e : Platform.getExtensionRegistry().getConfigurationElementsFor( "org.eclipse.wst.server.core.publishTasks" ) )
        {
            if( RemotePublishTask.class.getName().equals( e.getAttribute( "class" ) ) )
            {
                task = (PublishTaskDelegate) e.createExecutableExtension( "class" );
            }
        }
        assertEquals( 0, task.getTasks( server, IServer.PUBLISH_INCREMENTAL, null, null ).length );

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
            final IServerWorkingCopy back = remote.createWorkingCopy();
            ( (WeblogicServer) back.loadAdapter( WeblogicServer.class, null ) ).setRemote( false );
            server = back.save( true, null );
        }
    }
}
