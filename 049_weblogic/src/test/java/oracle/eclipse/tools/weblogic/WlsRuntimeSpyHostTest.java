/*
 * Checks that WlsRuntimeSpy reports already-known runtimes to a newly added listener. A runtime
 * saved before addListener must be reported to that listener as a REFRESH event. Because the
 * assertion runs right after addListener returns, the report has to arrive within that call.
 */
package oracle.eclipse.tools.weblogic;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.wst.server.core.IRuntime;
import org.eclipse.wst.server.core.IRuntimeWorkingCopy;
import org.eclipse.wst.server.core.ServerCore;
import org.junit.jupiter.api.Test;

class WlsRuntimeSpyHostTest
{
    @Test
    void aListenerAddedAfterARuntimeHearsOfItAsOnARefresh() throws Exception
    {
        File dir = new File( Platform.getInstallLocation().getURL().getPath() );
        // Walks up from the platform install location to the first ancestor holding the stub
        // WebLogic home, so the test needs that stub build output above the install location.
        while( !new File( dir, "stubs/weblogic/target/wlhome" ).isDirectory() )
        {
            dir = dir.getParentFile();
        }
        // createRuntime with null id and monitor. The location is set to the stub home so the spy
        // treats it as a WebLogic installation.
        final IRuntimeWorkingCopy rwc = ServerCore.findRuntimeType( "com.bea.weblogic1213" ).createRuntime( null, null );
        rwc.setName( "Spied Runtime" );
        rwc.setLocation( new Path( new File( dir, "stubs/weblogic/target/wlhome" ).getAbsolutePath() ) );
        final IRuntime runtime = rwc.save( true, null );
        final List<String> heard = new CopyOnWriteArrayList<String>();
        // CopyOnWriteArrayList lets events delivered from other threads be added while the
        // assertion reads the list.
        final WlsRuntimeSpy.IListener listener = ( r, type ) -> heard.add( r.getName() + " " + type );
        try
        {
            // as a plug-in started after the runtime was added registers its listener
            WlsRuntimeSpy.addListener( listener );
            assertTrue( heard.contains( "Spied Runtime REFRESH" ), heard.toString() );
        }
        finally
        {
            // The listener is removed before the runtime is deleted, so the deletion is not
            // recorded. Deleting the runtime keeps it from affecting other tests.
            WlsRuntimeSpy.removeListener( listener );
            runtime.delete();
        }
    }
}
