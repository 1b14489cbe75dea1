/*
 * Host test that starts a server domain as a separate Java process on a free port, saves a
 * workbench server for it, and checks the deployment helper and its JMX helper against that live
 * server. startDomain runs once before all tests: it takes the runtime from
 * PlanGenRunnerHostTest.runtime, rewrites the domain's config.xml, starts the process and polls
 * until the port accepts connections. Each test builds and initializes its own helper on the
 * shared server and disconnects when done. stopDomain destroys the process after the last test.
 */
package oracle.eclipse.tools.weblogic.server.internal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Collections;

import oracle.eclipse.tools.weblogic.server.IWlsJMXHelper;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.wst.server.core.IRuntime;
import org.eclipse.wst.server.core.IServerWorkingCopy;
import org.eclipse.wst.server.core.ServerCore;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The deployment and JMX helpers against the running server of a stand-in domain. */
public class WlsJ2EEDeploymentHelperHostTest
{
    /**
     * Shared by all tests: the server process, its domain directory and the saved server adapter
     * that the helpers connect to.
     */
    private static Process process;
    private static Path domain;
    private static WeblogicServer wls;

    @BeforeAll
    public static void startDomain() throws Exception
    {
        final IRuntime rt = PlanGenRunnerHostTest.runtime( "Deploy Runtime" );
        final Path home = rt.getLocation().toFile().toPath();
        domain = home.resolve( "user_projects/domains/base_domain" );
        // Binding port 0 makes the system pick a free port; the socket closes at once so the
        // server process can bind it.
        final int port;
        try( ServerSocket free = new ServerSocket( 0 ) )
        {
            port = free.getLocalPort();
        }
        final Path config = domain.resolve( "config/config.xml" );
        // Every element text of exactly 7001 in config.xml becomes the free port, read and written
        // as UTF-8.
        Files.write( config, new String( Files.readAllBytes( config ), StandardCharsets.UTF_8 ).replace( ">7001<", ">" + port + "<" ).getBytes( StandardCharsets.UTF_8 ) );
        // Starts weblogic.Server with the test's own JVM and the installation's weblogic.jar,
        // sending stdout and stderr to server.log in the installation.
        process = new ProcessBuilder( System.getProperty( "java.home" ) + "/bin/java", "-cp", home.resolve( "server/lib/weblogic.jar" ).toString(),
            "weblogic.Server", domain.toString() ).redirectErrorStream( true ).redirectOutput( new File( home.toFile(), "server.log" ) ).start();
        // Tries to connect up to 100 times, 100 ms apart; after about ten seconds the loop ends
        // without an error.
        for( int i = 0; i < 100; i++ )
        {
            try( Socket s = new Socket( "localhost", port ) )
            {
                break;
            }
            catch( java.io.IOException e )
            {
                Thread.sleep( 100 );
            }
        }
        // The domain path goes on the working copy's adapter before save, so wls, the adapter of
        // the saved server, carries it.
        final IServerWorkingCopy swc = ServerCore.findServerType( "com.bea.weblogic1213.server" ).createServer( "Deploy Server", null, rt, null );
        swc.setName( "Deploy Server" );
        ( (WeblogicServer) swc.loadAdapter( WeblogicServer.class, null ) ).setDomainPath( new org.eclipse.core.runtime.Path( domain.toString() ) );
        wls = (WeblogicServer) swc.save( true, null ).loadAdapter( WeblogicServer.class, null );
    }

    @AfterAll
    public static void stopDomain()
    {
        process.destroy();
    }

    @Test
    public void deployedArchiveIsListedAmongTheServersModules() throws Exception
    {
        final File archive = Files.createTempDirectory( "deploy" ).resolve( "shop.war" ).toFile();
        // Empty content is enough, because only the module id the server then lists is checked.
        Files.write( archive.toPath(), new byte[ 0 ] );
        final WlsJ2EEDeploymentHelper helper = new WlsJ2EEDeploymentHelper();
        helper.initialize( wls );

        helper.deploy( "shop", archive, new NullProgressMonitor() );

        final String[] modules = helper.getJ2EEModules( new NullProgressMonitor() );
        // The expected id has the form type:name/, here war:shop/; the whole list is the failure
        // message.
        assertTrue( Arrays.asList( modules ).contains( "war:shop/" ), Arrays.toString( modules ) );
        helper.disconnect();
    }

    @Test
    public void moduleNamesEndEachWarWithTheSeparator() throws Exception
    {
        final File archive = Files.createTempDirectory( "deploy" ).resolve( "cart.war" ).toFile();
        Files.write( archive.toPath(), new byte[ 0 ] );
        final WlsJ2EEDeploymentHelper helper = new WlsJ2EEDeploymentHelper();
        helper.initialize( wls );

        helper.deploy( "cart", archive, new NullProgressMonitor() );

        final String names = helper.getJ2EEModuleNames( new NullProgressMonitor() );
        // The names come back as one string of ';'-separated ids.
        assertTrue( Arrays.asList( names.split( ";" ) ).contains( "war:cart/" ), names );
        helper.disconnect();
    }

    @Test
    public void jmxHelperReadsTheDomainOfTheRunningServer() throws Exception
    {
        final WlsJ2EEDeploymentHelper helper = new WlsJ2EEDeploymentHelper();
        helper.initialize( wls );
        final IWlsJMXHelper jmx = helper.getWlsJMXHelper();

        // The domain's only server is AdminServer, and its root directory is the domain path set
        // in startDomain.
        assertEquals( "AdminServer", jmx.getAdminServerName() );
        assertEquals( Collections.singletonList( "AdminServer" ), jmx.getServers() );
        assertEquals( domain.toString(), jmx.getDomainRootDirectory() );
        jmx.disconnect();
    }
}
