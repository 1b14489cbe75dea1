package oracle.eclipse.tools.weblogic.server.internal.util;

import org.eclipse.swt.program.Program;
import org.eclipse.swt.widgets.Display;

/**
 * Opens a URL (web page or local folder) with the system's handler.
 */
public final class BrowserLauncher
{
    private BrowserLauncher()
    {
    }

    public static void displayURL( final String url )
    {
        final Display display = Display.getDefault();
        display.asyncExec( () -> Program.launch( url ) );
    }
}
