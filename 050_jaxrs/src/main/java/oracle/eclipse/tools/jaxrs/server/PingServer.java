/*
 * Probes a URL once, inside the constructor, and keeps the outcome as an IStatus. The status is OK
 * on the first attempt that gets an answer; otherwise it is the error from the last attempt.
 * getStatus only returns that stored result and never probes again.
 */
package oracle.eclipse.tools.jaxrs.server;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * Checks that a URL answers: up to the given number of tries, a second apart, each waiting at
 * most five seconds. An HTTP status below 400 counts as an answer.
 */
public final class PingServer
{
    private static final String PLUGIN_ID = "oracle.eclipse.tools.jaxrs"; //$NON-NLS-1$
    private static final int TIMEOUT = 5000;

    private final IStatus status;

    public PingServer( final URL url, final int tries )
    {
        // A count of zero or below still makes one attempt.
        this.status = ping( url, Math.max( tries, 1 ) );
    }

    public IStatus getStatus()
    {
        return this.status;
    }

    private static IStatus ping( final URL url, final int tries )
    {
        IStatus result = Status.CANCEL_STATUS;
        for( int i = 0; i < tries; i++ )
        {
            if( i > 0 )
            {
                try
                {
                    Thread.sleep( 1000 );
                }
                catch( InterruptedException e )
                {
                    // On interrupt, the thread's interrupt flag is set again and retrying stops,
                    // so the error from the last attempt is returned.
                    Thread.currentThread().interrupt();
                    break;
                }
            }
            try
            {
                final URLConnection connection = url.openConnection();
                connection.setConnectTimeout( TIMEOUT );
                connection.setReadTimeout( TIMEOUT );
                if( connection instanceof HttpURLConnection )
                {
                    // getResponseCode sends the request and waits for the reply. A refused
                    // connection or a timeout surfaces as an IOException.
                    final int code = ( (HttpURLConnection) connection ).getResponseCode();
                    ( (HttpURLConnection) connection ).disconnect();
                    if( code < 400 )
                    {
                        return Status.OK_STATUS;
                    }
                    // A status of 400 or above, for example 404, is kept as the error, and the
                    // next try follows.
                    result = new Status( IStatus.ERROR, PLUGIN_ID, url + ": HTTP " + code ); //$NON-NLS-1$
                }
                else
                {
                    // A connection that is not HTTP, such as one to a file URL, counts as
                    // answering once its stream opens.
                    connection.getInputStream().close();
                    return Status.OK_STATUS;
                }
            }
            catch( IOException e )
            {
                // The exception's text becomes the message, and the loop goes on to the next try.
                result = new Status( IStatus.ERROR, PLUGIN_ID, e.toString(), e );
            }
        }
        return result;
    }
}
