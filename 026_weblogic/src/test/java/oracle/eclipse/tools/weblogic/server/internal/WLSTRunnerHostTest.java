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
        assertEquals( "", runner.executeWLST( "ls()", null ) );

        final String wlHome = Files.createTempDirectory( "wlhome" ).toString();
        assertTrue( runner.initWLSTInterpreter( wlHome ) );
        assertEquals( wlHome + "/server", System.getProperty( "wls.home" ) );
        assertTrue( runner.executeWLST( "ls()", null ).length() > 0 );
    }
}
