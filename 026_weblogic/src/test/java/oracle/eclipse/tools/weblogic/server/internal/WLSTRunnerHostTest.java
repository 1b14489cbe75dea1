/*
 * Checks that the WLST runner yields nothing before its interpreter is initialised and runs
 * scripts afterwards. It also checks that initialising leaves the Python home and path system
 * properties as it found them.
 */
package oracle.eclipse.tools.weblogic.server.internal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;

import org.junit.jupiter.api.Test;

public class WLSTRunnerHostTest
{
    @Test
    public void scriptRunsInTheInterpreterOfTheRuntime() throws Exception
    {
        final WLSTRunnerImpl runner = new WLSTRunnerImpl();
        // Before initialisation, a script yields an empty string.
        assertEquals( "", runner.executeWLST( "ls()", null ) );

        final String wlHome = Files.createTempDirectory( "wlhome" ).toString();
        assertTrue( runner.initWLSTInterpreter( wlHome ) );
        // Initialisation points wls.home at the server directory under the given home.
        assertEquals( wlHome + "/server", System.getProperty( "wls.home" ) );
        assertTrue( runner.executeWLST( "ls()", null ).length() > 0 );
    }

    @Test
    public void pythonHomeWithoutPythonPathIsPutBack() throws Exception
    {
        final String home = System.getProperty( "python.home" );
        final String path = System.getProperty( "python.path" );
        // Sets python.home and removes python.path, so the test can check that initialisation puts
        // both back as they were.
        System.setProperty( "python.home", "/opt/python" );
        System.clearProperty( "python.path" );
        try
        {
            assertTrue( new WLSTRunnerImpl().initWLSTInterpreter( Files.createTempDirectory( "wlhome" ).toString() ) );
            assertEquals( "/opt/python", System.getProperty( "python.home" ) );
            assertEquals( null, System.getProperty( "python.path" ) );
        }
        finally
        {
            // Restores both properties to their values from before the test, so later tests see
            // the original state.
            if( home == null ) System.clearProperty( "python.home" ); else System.setProperty( "python.home", home );
            if( path != null ) System.setProperty( "python.path", path );
        }
    }
}
