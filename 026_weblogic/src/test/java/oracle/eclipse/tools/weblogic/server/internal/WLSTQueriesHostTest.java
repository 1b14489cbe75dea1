/*
 * Starts a real server process from a copied WebLogic installation on a free port and registers a
 * runtime and a server for it in the server framework. It then queries the server's configuration
 * MBeans through the runtime's WLST runner. The installation is copied to a temporary directory so
 * that its config.xml can be rewritten with the chosen port without touching the source tree. The
 * finally block destroys the server process whether or not the assertions pass.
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
import java.nio.file.StandardCopyOption;
import java.util.Collections;
import java.util.stream.Stream;

import oracle.eclipse.tools.weblogic.server.WlsDeployRuntimeFactory;
import oracle.eclipse.tools.weblogic.wlst.IWLSTRunner;

import org.eclipse.core.runtime.Platform;
import org.eclipse.wst.server.core.IRuntime;
import org.eclipse.wst.server.core.IRuntimeWorkingCopy;
import org.eclipse.wst.server.core.IServer;
import org.eclipse.wst.server.core.IServerWorkingCopy;
import org.eclipse.wst.server.core.ServerCore;
import org.junit.jupiter.api.Test;

public class WLSTQueriesHostTest
{
    @Test
    public void wlstOfTheRuntimeBrowsesTheMBeansOfTheRunningServer() throws Exception
    {
        // a copy of the stand-in installation whose domain server runs on a free port
        File dir = new File( Platform.getInstallLocation().getURL().getPath() );
        // Walks up from the platform install location until an ancestor holds the prepared
        // installation tree.
        while( !new File( dir, "stubs/weblogic/target/wlhome" ).isDirectory() )
        {
            dir = dir.getParentFile();
        }
        final Path from = new File( dir, "stubs/weblogic/target/wlhome" ).toPath();
        final Path home = Files.createTempDirectory( "wlst" ).resolve( "wlserver" );
        try( Stream<Path> files = Files.walk( from ) )
        {
            // Files.walk yields each directory before its contents, so copying a directory creates
            // it empty before its files are copied into it.
            for( Path p : (Iterable<Path>) files::iterator )
            {
                Files.copy( p, home.resolve( from.relativize( p ).toString() ), StandardCopyOption.COPY_ATTRIBUTES );
            }
        }
        final Path domain = home.resolve( "user_projects/domains/base_domain" );
        final int port;
        // Port 0 asks the operating system for any free port, and the socket is closed at once so
        // the server can bind that port itself.
        try( ServerSocket free = new ServerSocket( 0 ) )
        {
            port = free.getLocalPort();
        }
        final Path config = domain.resolve( "config/config.xml" );
        // Replaces the literal listen port 7001 in config.xml with the chosen port; for port
        // 54321, >7001< becomes >54321<.
        Files.write( config, new String( Files.readAllBytes( config ), StandardCharsets.UTF_8 ).replace( ">7001<", ">" + port + "<" ).getBytes( StandardCharsets.UTF_8 ) );
        final Process process = new ProcessBuilder( System.getProperty( "java.home" ) + "/bin/java", "-cp", home.resolve( "server/lib/weblogic.jar" ).toString(),
            "weblogic.Server", domain.toString() ).redirectErrorStream( true ).redirectOutput( new File( home.toFile(), "server.log" ) ).start();
        try
        {
            // Polls up to 100 times with a 100 ms pause, about ten seconds in all, until the port
            // accepts a connection. If it never does, the loop simply ends and the queries below
            // fail.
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
            final IRuntimeWorkingCopy rwc = ServerCore.findRuntimeType( "com.bea.weblogic1213" ).createRuntime( "WLST Queries Runtime", null );
            rwc.setName( "WLST Queries Runtime" );
            rwc.setLocation( new org.eclipse.core.runtime.Path( home.toString() ) );
            final IRuntime rt = rwc.save( true, null );
            final IServerWorkingCopy swc = ServerCore.findServerType( "com.bea.weblogic1213.server" ).createServer( "WLST Queries Server", null, rt, null );
            swc.setName( "WLST Queries Server" );
            ( (WeblogicServer) swc.loadAdapter( WeblogicServer.class, null ) ).setDomainPath( new org.eclipse.core.runtime.Path( domain.toString() ) );
            final IServer server = swc.save( true, null );
            // the server framework saw it start
            ( (org.eclipse.wst.server.core.internal.Server) server ).setServerState( IServer.STATE_STARTED );
            final WeblogicServer wls = (WeblogicServer) server.loadAdapter( WeblogicServer.class, null );
            // The runner comes from the runtime that points at the copied installation.
            final IWLSTRunner runner = WlsDeployRuntimeFactory.create( rt ).getWLSTRunner();

            // The serverConfig root must list Servers among its children, and that child must hold
            // exactly one server, AdminServer.
            assertTrue( runner.getChildMBeanNames( wls, "serverConfig" ).contains( "Servers" ) );
            assertEquals( Collections.singletonList( "AdminServer" ), runner.getChildMBeanNames( wls, "serverConfig:/Servers" ) );
            // ListenPort must equal the rewritten port, which proves the queries reached this
            // process and not one on the default port.
            assertEquals( String.valueOf( port ), runner.getMBeanAttributes( wls, "serverConfig:/Servers/AdminServer" ).get( "ListenPort" ) );
        }
        finally
        {
            process.destroy();
        }
    }
}
