/*
 * Downloads a file over HTTP with basic authentication, following redirects by hand and writing
 * the body to the destination while reporting progress in KiB units. download opens the first
 * connection through open and walks through at most MAX_REDIRECTS redirect responses, sending the
 * account only to the first URL's origin as sameOrigin decides. It then copies the response in 64
 * KiB chunks. A 401 or 403 yields false, any other non-200 status an IOException, and a cancelled
 * monitor an InterruptedException after the partial file is removed.
 */
package oracle.eclipse.tools.common.ui.util.otn;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Downloads a file from a web site that asks for the user's account (HTTP basic
 * authentication), reporting progress and stopping when the monitor is cancelled.
 */
public final class OTNDownloadUIUtil
{
    /**
     * Hops allowed; if the last followed redirect still answers 3xx, the non-200 check below
     * throws an IOException.
     */
    private static final int MAX_REDIRECTS = 10;

    private OTNDownloadUIUtil()
    {
    }

    /** True when the whole file was written; a cancelled download leaves no file. */
    public static boolean download( final String url, final File destination, final String userName, final String password,
                                    final IProgressMonitor monitor )
        throws IOException, InterruptedException
    {
        final URL start = new URL( url );
        HttpURLConnection con = open( start, userName, password );
        // open turns automatic following off, so each 3xx response is replaced here by a fresh
        // connection to its Location.
        for( int i = 0; i < MAX_REDIRECTS && con.getResponseCode() / 100 == 3; i++ )
        {
            final String location = con.getHeaderField( "Location" ); //$NON-NLS-1$
            // Location may be relative, so it is resolved against the URL of the connection that
            // answered.
            final URL next = new URL( con.getURL(), location );
            con.disconnect();
            // The account goes along only when protocol, host and effective port match the first
            // URL; a hop to another host continues without an Authorization header.
            final boolean same = sameOrigin( start, next );
            con = open( next, same ? userName : null, same ? password : null );
        }
        if( con.getResponseCode() != HttpURLConnection.HTTP_OK )
        {
            final int code = con.getResponseCode();
            con.disconnect();
            // Returning false for a rejected account lets the caller tell it apart from other
            // failures, which throw.
            if( code == HttpURLConnection.HTTP_UNAUTHORIZED || code == HttpURLConnection.HTTP_FORBIDDEN )
            {
                return false;
            }
            throw new IOException( "Download failed: HTTP " + code ); //$NON-NLS-1$
        }
        final long length = con.getContentLengthLong();
        if( monitor != null )
        {
            // Work is counted in KiB, capped at Integer.MAX_VALUE; e.g. 5,000,000 bytes gives 4882
            // units, while an unknown length (-1) or 0 gives an indeterminate task.
            monitor.beginTask( destination.getName(), length > 0 ? (int) Math.min( Integer.MAX_VALUE, length / 1024 ) : IProgressMonitor.UNKNOWN );
        }
        if( destination.getParentFile() != null )
        {
            destination.getParentFile().mkdirs();
        }
        boolean complete = false;
        try( InputStream in = con.getInputStream(); OutputStream out = new FileOutputStream( destination ) )
        {
            final byte[] buf = new byte[ 64 * 1024 ];
            long done = 0;
            // read returns -1 at end of stream; cancellation is checked once per chunk, after each
            // read returns.
            for( int n; ( n = in.read( buf ) ) >= 0; )
            {
                if( monitor != null && monitor.isCanceled() )
                {
                    throw new InterruptedException();
                }
                out.write( buf, 0, n );
                // Only whole KiB boundaries crossed by this chunk are reported, so fractions carry
                // over: done 1000 plus n 100 gives before 0 and done/1024 1, one unit, where
                // 100/1024 alone would give none.
                final long before = done / 1024;
                done += n;
                if( monitor != null )
                {
                    monitor.worked( (int) ( done / 1024 - before ) );
                }
            }
            complete = true;
        }
        finally
        {
            con.disconnect();
            if( !complete )
            {
                // complete stays false on any exception from the copy, cancellation included, so
                // each of those paths removes the destination.
                destination.delete();
            }
            if( monitor != null )
            {
                monitor.done();
            }
        }
        return true;
    }

    private static boolean sameOrigin( final URL a, final URL b )
    {
        // An omitted port counts as the protocol default, so an https URL without a port and one
        // with port 443 are the same origin.
        final int portA = a.getPort() == -1 ? a.getDefaultPort() : a.getPort();
        final int portB = b.getPort() == -1 ? b.getDefaultPort() : b.getPort();
        return a.getProtocol().equalsIgnoreCase( b.getProtocol() ) && a.getHost().equalsIgnoreCase( b.getHost() ) && portA == portB;
    }

    private static HttpURLConnection open( final URL url, final String userName, final String password ) throws IOException
    {
        final HttpURLConnection con = (HttpURLConnection) url.openConnection();
        con.setInstanceFollowRedirects( false );
        if( userName != null && userName.length() > 0 )
        {
            // Credentials are sent up front as Basic, the Base64 of the UTF-8 bytes of
            // user:password; a null or empty user name sends no header, and a null password
            // becomes empty.
            final String auth = userName + ':' + ( password == null ? "" : password ); //$NON-NLS-1$
            con.setRequestProperty( "Authorization", "Basic " + Base64.getEncoder().encodeToString( auth.getBytes( StandardCharsets.UTF_8 ) ) ); //$NON-NLS-1$ //$NON-NLS-2$
        }
        return con;
    }
}
