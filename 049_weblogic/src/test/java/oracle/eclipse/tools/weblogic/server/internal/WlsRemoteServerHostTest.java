/*
 * Runs two tests. The first copies a stub WebLogic home, found by climbing from the install
 * location, and gives its domain a free port. It starts the domain with its shell script and
 * registers a runtime plus a remote server at localhost and that port. It then checks that the
 * server state follows the domain process: started, then stopped once the process is destroyed,
 * with publish failing and saying why, then started again after a restart. The second checks that
 * a listener given to a fetch of content already read is told once and not by a later forced
 * fetch. waitForState and answers poll every 100 ms.
 */
package oracle.eclipse.tools.weblogic.server.internal;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.stream.Stream;

import oracle.eclipse.tools.weblogic.fetch.RemoteData;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.sapphire.Event;
import org.eclipse.sapphire.Listener;
import org.eclipse.wst.server.core.IRuntime;
import org.eclipse.wst.server.core.IRuntimeWorkingCopy;
import org.eclipse.wst.server.core.IServer;
import org.eclipse.wst.server.core.IServerWorkingCopy;
import org.eclipse.wst.server.core.ServerCore;
import org.eclipse.wst.server.core.internal.PublishServerJob;
import org.eclipse.wst.server.core.internal.UpdateServerJob;
import org.junit.jupiter.api.Test;

class WlsRemoteServerHostTest
{
    @Test
    void remoteServerFollowsItsDomain() throws Exception
    {
        // Climbs parent directories from the install location until one contains the stub home.
        File dir = new File( Platform.getInstallLocation().getURL().getPath() );
        while( !new File( dir, "stubs/weblogic/target/wlhome" ).isDirectory() )
        {
            dir = dir.getParentFile();
        }
        final Path from = new File( dir, "stubs/weblogic/target/wlhome" ).toPath();
        final Path home = Files.createTempDirectory( "wlsremote" ).resolve( "wlserver" );
        try( Stream<Path> files = Files.walk( from ) )
        {
            // Files.walk yields each directory before its contents, so copying a directory creates
            // it empty before the files beneath it are copied in.
            for( Path p : (Iterable<Path>) files::iterator )
            {
                Files.copy( p, home.resolve( from.relativize( p ).toString() ), StandardCopyOption.COPY_ATTRIBUTES );
            }
        }
        final int port;
        // Binding port 0 makes the system pick a free port; the socket is closed at once so the
        // domain can bind that port.
        try( ServerSocket s = new ServerSocket( 0 ) )
        {
            port = s.getLocalPort();
        }
        final Path domain = home.resolve( "user_projects/domains/base_domain" );
        final Path config = domain.resolve( "config/config.xml" );
        // The domain's default listen port 7001 in config.xml is replaced with the chosen port.
        Files.write( config, new String( Files.readAllBytes( config ), StandardCharsets.UTF_8 )
            .replace( "<listen-port>7001</listen-port>", "<listen-port>" + port + "</listen-port>" ).getBytes( StandardCharsets.UTF_8 ) );
        // the domain runs, started outside the workbench
        final ProcessBuilder startDomain = new ProcessBuilder( "/bin/sh", domain.resolve( "bin/startWebLogic.sh" ).toString() ).redirectErrorStream( true )
            .redirectOutput( home.resolve( "server.log" ).toFile() );
        Process domainProcess = startDomain.start();
        // The runtime points at the copied home, so the stub domain is the one the server reads.
        final IRuntimeWorkingCopy rwc = ServerCore.findRuntimeType( "com.bea.weblogic1213" ).createRuntime( null, null );
        rwc.setName( "Remote State Runtime" );
        rwc.setLocation( new org.eclipse.core.runtime.Path( home.toString() ) );
        final IRuntime runtime = rwc.save( true, null );
        IServer server = null;
        try
        {
            // Waits up to 600 × 100 ms, about 60 s, for the port to accept connections; it does
            // not fail on its own, so a domain that never answers shows up as a failed state
            // assertion below.
            for( int i = 0; i < 600 && !answers( port ); i++ )
            {
                Thread.sleep( 100 );
            }
            // File > New > Server: a remote server at the domain's address
            final IServerWorkingCopy swc = ServerCore.findServerType( "com.bea.weblogic1213.server" ).createServer( null, null, runtime, null );
            swc.setName( "Remote State Server" );
            final WeblogicServer wls = (WeblogicServer) swc.loadAdapter( WeblogicServer.class, null );
            // A remote server is addressed by host and port instead of a process the workbench
            // starts itself.
            wls.setRemote( true );
            wls.setHostname( "localhost" );
            wls.setPort( port );
            server = swc.save( true, null );
            // what the WebLogic start-up's server listener runs for a new server of unknown state
            new UpdateServerJob( new IServer[] { server } ).schedule();
            // No start was requested from the workbench, so STARTED can only come from the domain
            // answering.
            waitForState( server, IServer.STATE_STARTED );

            // the domain stops during the run: the server shows Stopped, and Publish (the Servers view's job) says why it cannot on its first line
            domainProcess.destroy();
            waitForState( server, IServer.STATE_STOPPED );
            // The job runs on the stopped server; join waits until it ends so its result can be
            // read.
            final PublishServerJob publish = new PublishServerJob( server, IServer.PUBLISH_INCREMENTAL, false );
            publish.schedule();
            publish.join();
            assertEquals( IStatus.ERROR, publish.getResult().getSeverity() );
            assertEquals( "Remote State Server is stopped: its domain does not answer at localhost:" + port + ". Start the domain, then publish again.", publish.getResult().getMessage() );

            // the domain is back
            domainProcess = startDomain.start();
            waitForState( server, IServer.STATE_STARTED );
        }
        finally
        {
            // Destroys whichever domain process was started last, so a failure before the restart
            // still stops the first process.
            domainProcess.destroy();
            if( server != null )
            {
                // The server is deleted before the runtime it was created on.
                server.delete();
            }
            runtime.delete();
        }
    }

    @Test
    void aFetchOfContentAlreadyReadTellsItsListenerOnceAndNotALaterFetch() throws Exception
    {
        // read returns a fixed string at once, so the fetch completes without any remote access.
        final RemoteData<String> data = new RemoteData<String>( "Fetch test" )
        {
            @Override
            protected String read()
            {
                return "modules";
            }
        };
        data.fetch();
        // Waits up to 100 × 100 ms, about 10 s, for the first fetch to finish, so the next fetch
        // finds content already read.
        for( int i = 0; i < 100 && !data.available(); i++ )
        {
            Thread.sleep( 100 );
        }
        final java.util.List<Event> heard = new java.util.concurrent.CopyOnWriteArrayList<Event>();
        data.fetch( false, new Listener()
        {
            @Override
            public void handle( final Event event )
            {
                heard.add( event );
            }
        } );
        // The count is checked right after the call without waiting, so the listener must be told
        // before fetch returns.
        assertEquals( 1, heard.size() );
        // a later forced fetch is none of that listener's business
        final java.util.concurrent.CountDownLatch done = new java.util.concurrent.CountDownLatch( 1 );
        // A separate listener is attached only to learn when the forced fetch has finished.
        data.attach( new Listener()
        {
            @Override
            public void handle( final Event event )
            {
                done.countDown();
            }
        } );
        data.fetch( true );
        // await returns after 10 s even if no event comes, so the check below still runs.
        done.await( 10, java.util.concurrent.TimeUnit.SECONDS );
        // The first listener still heard just one event, so the forced fetch did not tell it.
        assertEquals( 1, heard.size() );
    }

    /**
     * Polls up to 600 times at 100 ms, about 60 s, then asserts, so a timeout is reported with the
     * last state seen.
     */
    private static void waitForState( final IServer server, final int state ) throws InterruptedException
    {
        for( int i = 0; i < 600 && server.getServerState() != state; i++ )
        {
            Thread.sleep( 100 );
        }
        assertEquals( state, server.getServerState() );
    }

    /**
     * True when a TCP connection to localhost on the port opens; any exception, such as a refused
     * connection, gives false. The socket is closed at once.
     */
    private static boolean answers( final int port )
    {
        try( Socket s = new Socket( "localhost", port ) )
        {
            return true;
        }
        catch( Exception e )
        {
            return false;
        }
    }
}
