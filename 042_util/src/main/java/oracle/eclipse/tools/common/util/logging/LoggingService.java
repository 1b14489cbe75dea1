/*
 * Every public method ends in the private log method, which wraps the text and throwable in a
 * status and writes it to the bundle's platform log. The Plugin overloads first reduce the plug-in
 * to an identifier through id. Exceptions, fatal reports and errors use ERROR severity, warnings
 * use WARNING, and info, trace and debug output use INFO, so trace and debug differ from info only
 * by the debug check before them.
 */
package oracle.eclipse.tools.common.util.logging;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.core.runtime.Status;
import org.osgi.framework.Bundle;

/**
 * Writes messages and exceptions to the Eclipse log of the bundle that reports them. The bundle
 * is given either as its plug-in object or by its symbolic name. Debug messages and traced
 * exceptions are logged only when the platform runs in debug mode or the bundle's "/debug"
 * tracing option is "true".
 */
public final class LoggingService
{
    private LoggingService()
    {
    }

    public static void logException( final Plugin plugin, final Throwable e )
    {
        // A null message lets log fall back to the exception's own message or class name.
        logException( plugin, e, null );
    }

    public static void logException( final String pluginId, final Throwable e )
    {
        logException( pluginId, e, null );
    }

    public static void logException( final Plugin plugin, final Throwable e, final String message )
    {
        logException( id( plugin ), e, message );
    }

    public static void logException( final String pluginId, final Throwable e, final String message )
    {
        log( pluginId, IStatus.ERROR, message, e );
    }

    public static void traceException( final Plugin plugin, final Throwable e )
    {
        traceException( id( plugin ), e );
    }

    public static void traceException( final String pluginId, final Throwable e )
    {
        if( isDebugging( pluginId ) )
        {
            log( pluginId, IStatus.INFO, null, e );
        }
    }

    public static void logFatal( final Plugin plugin, final Throwable e )
    {
        logFatal( id( plugin ), e );
    }

    public static void logFatal( final String pluginId, final Throwable e )
    {
        // Concatenating the throwable uses its toString, which by default gives the class name and
        // message, so that detail appears in the text beside the attached stack trace.
        log( pluginId, IStatus.ERROR, "Fatal: " + e, e ); //$NON-NLS-1$
    }

    public static void logFatal( final String pluginId, final String message )
    {
        log( pluginId, IStatus.ERROR, "Fatal: " + message, null ); //$NON-NLS-1$
    }

    public static void logError( final Plugin plugin, final String message )
    {
        logError( id( plugin ), message );
    }

    public static void logError( final String pluginId, final String message )
    {
        log( pluginId, IStatus.ERROR, message, null );
    }

    public static void logWarning( final Plugin plugin, final String message )
    {
        logWarning( id( plugin ), message );
    }

    public static void logWarning( final String pluginId, final String message )
    {
        log( pluginId, IStatus.WARNING, message, null );
    }

    public static void logInfo( final Plugin plugin, final String message )
    {
        logInfo( id( plugin ), message );
    }

    public static void logInfo( final String pluginId, final String message )
    {
        log( pluginId, IStatus.INFO, message, null );
    }

    public static void logDebug( final Plugin plugin, final String message )
    {
        logDebug( id( plugin ), message );
    }

    public static void logDebug( final String pluginId, final String message )
    {
        // The tracing option is read again on every call, so a debug message is dropped unless
        // debugging is on at that moment.
        if( isDebugging( pluginId ) )
        {
            log( pluginId, IStatus.INFO, message, null );
        }
    }

    private static String id( final Plugin plugin )
    {
        // A null plug-in, or one without a bundle, is logged under this utility's own identifier
        // instead of failing.
        return plugin == null || plugin.getBundle() == null ? "oracle.eclipse.tools.common.util" : plugin.getBundle().getSymbolicName(); //$NON-NLS-1$
    }

    private static boolean isDebugging( final String pluginId )
    {
        // The option key is the identifier plus "/debug", so for "my.plugin" it is
        // "my.plugin/debug", and "true" is accepted in any letter case.
        return Platform.inDebugMode() || "true".equalsIgnoreCase( Platform.getDebugOption( pluginId + "/debug" ) ); //$NON-NLS-1$ //$NON-NLS-2$
    }

    private static void log( final String pluginId, final int severity, final String message, final Throwable e )
    {
        String msg = message;
        if( msg == null )
        {
            // Without a message, the exception's message is used, then its class name; a
            // NullPointerException with no text is logged as "java.lang.NullPointerException", and
            // with neither argument the text is empty.
            msg = e == null ? "" : e.getMessage() != null ? e.getMessage() : e.getClass().getName(); //$NON-NLS-1$
        }
        final IStatus status = new Status( severity, pluginId, msg, e );
        // When the platform is not running or no bundle has this identifier, there is no log to
        // write to, so the output goes to standard error.
        final Bundle bundle = Platform.isRunning() ? Platform.getBundle( pluginId ) : null;
        if( bundle != null )
        {
            Platform.getLog( bundle ).log( status );
        }
        else
        {
            // This fallback prints only the identifier and text, without the severity, followed by
            // the stack trace when there is one.
            System.err.println( pluginId + ": " + msg ); //$NON-NLS-1$
            if( e != null )
            {
                e.printStackTrace();
            }
        }
    }
}
