package oracle.eclipse.tools.common.ui.util.otn;

import java.io.IOException;
import java.net.URL;

import org.eclipse.swt.program.Program;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.browser.IWorkbenchBrowserSupport;

/**
 * Shows a location outside the workbench: web pages in the external browser, local files and
 * folders with the program the system associates with them.
 */
public final class BrowserLauncher
{
    private BrowserLauncher()
    {
    }

    public static void displayURL( final String url ) throws IOException
    {
        if( url.startsWith( "file:" ) ) //$NON-NLS-1$
        {
            final String path = url.replaceFirst( "^file:(//)?", "" ); //$NON-NLS-1$ //$NON-NLS-2$
            if( !Program.launch( path ) )
            {
                throw new IOException( "Cannot open " + path ); //$NON-NLS-1$
            }
            return;
        }
        try
        {
            final IWorkbenchBrowserSupport support = PlatformUI.getWorkbench().getBrowserSupport();
            support.getExternalBrowser().openURL( new URL( url ) );
        }
        catch( PartInitException e )
        {
            if( !Program.launch( url ) )
            {
                throw new IOException( e.getMessage(), e );
            }
        }
    }
}
