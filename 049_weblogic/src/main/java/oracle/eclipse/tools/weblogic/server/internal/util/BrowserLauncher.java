package oracle.eclipse.tools.weblogic.server.internal.util;

import java.io.IOException;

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

    /**
     * @throws IOException when the system has nothing that opens it
     */
    public static void displayURL( final String url ) throws IOException
    {
        final String location = url.startsWith( "file:" ) ? url.replaceFirst( "^file:(//)?", "" ) : url; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        final boolean[] launched = new boolean[ 1 ];
        Display.getDefault().syncExec( () -> launched[ 0 ] = Program.launch( location ) );
        if( !launched[ 0 ] )
        {
            throw new IOException( "Cannot open " + location ); //$NON-NLS-1$
        }
    }
}
