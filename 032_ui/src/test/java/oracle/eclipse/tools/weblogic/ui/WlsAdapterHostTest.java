/*
 * Checks that WeblogicServerBehaviour exposes a WlsAdapter as its adapter listener, and that text
 * written to the listener's error stream appears in the console named "WebLogic Server Command
 * Line Console".
 */
package oracle.eclipse.tools.weblogic.ui;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import oracle.eclipse.tools.weblogic.server.IWlsAdapterListener;
import oracle.eclipse.tools.weblogic.server.internal.WeblogicServerBehaviour;
import oracle.eclipse.tools.weblogic.ui.server.internal.WlsAdapter;

import org.eclipse.ui.console.ConsolePlugin;
import org.eclipse.ui.console.IConsole;
import org.eclipse.ui.console.MessageConsole;
import org.junit.jupiter.api.Test;

class WlsAdapterHostTest
{
    @Test
    void serverMessagesReachTheWebLogicConsoleThroughTheRegisteredAdapter() throws Exception
    {
        final IWlsAdapterListener listener = WeblogicServerBehaviour.getAdapterListener();
        assertTrue( listener instanceof WlsAdapter, String.valueOf( listener ) );

        // Try-with-resources closes the stream once the message has been written.
        try( OutputStream out = listener.newMessageErrorStream() )
        {
            out.write( "deployment failed\n".getBytes( StandardCharsets.UTF_8 ) );
        }

        String text = "";
        // Polls up to 50 times with 100 ms pauses, about 5 seconds in all, because the text can
        // reach the console after the write returns.
        for( int i = 0; i < 50 && ! text.contains( "deployment failed" ); i++ )
        {
            Thread.sleep( 100 );
            for( IConsole c : ConsolePlugin.getDefault().getConsoleManager().getConsoles() )
            {
                if( c.getName().equals( "WebLogic Server Command Line Console" ) )
                {
                    // Reads the whole document on each pass; the cast assumes the console with
                    // this name is a MessageConsole.
                    text = ( (MessageConsole) c ).getDocument().get();
                }
            }
        }
        // On failure, the text that was read is shown as the assertion message.
        assertTrue( text.contains( "deployment failed" ), text );
    }
}
