/*
 * Keeps the running activator in a static field so the static helpers can reach the bundle log and
 * state location. It builds ERROR statuses under the bundle id, logs them, and provides a scratch
 * folder. The constructor sets the field and stop clears it. Between those two calls the helpers
 * use the bundle; outside them they fall back to the platform log and the system temp folder.
 */
package oracle.eclipse.tools.weblogic.internal;

import java.io.File;

import org.eclipse.core.runtime.ILog;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.core.runtime.Status;
import org.osgi.framework.BundleContext;

/**
 * Activator of the WebLogic core bundle: logging, error statuses and the bundle's scratch folder.
 */
public final class WlsCorePlugin extends Plugin
{
    public static final String PLUGIN_ID = "oracle.eclipse.tools.weblogic"; //$NON-NLS-1$

    private static WlsCorePlugin instance;

    public WlsCorePlugin()
    {
        instance = this;
    }

    public static WlsCorePlugin getInstance()
    {
        return instance;
    }

    @Override
    public void stop( final BundleContext context ) throws Exception
    {
        // Cleared before the superclass stops, so from here on log and getTempDir take their
        // fallbacks.
        instance = null;
        super.stop( context );
    }

    public static IStatus createErrorStatus( final String msg )
    {
        return createErrorStatus( msg, null );
    }

    public static IStatus createErrorStatus( final String msg, final Throwable e )
    {
        // A null message becomes an empty one, and the status code is always 0.
        return new Status( IStatus.ERROR, PLUGIN_ID, 0, msg == null ? "" : msg, e ); //$NON-NLS-1$
    }

    public static void log( final IStatus status )
    {
        final ILog log = instance != null ? instance.getLog() : Platform.getLog( WlsCorePlugin.class );
        log.log( status );
    }

    public static void logException( final Throwable e )
    {
        logException( e, null );
    }

    public static void logException( final Throwable e, final String msg )
    {
        // With no message given, the exception's own message is used; String.valueOf turns a
        // missing message into the text "null".
        log( createErrorStatus( msg != null ? msg : String.valueOf( e.getMessage() ), e ) );
    }

    /**
     * A folder in the bundle's state location (or the system temp folder outside OSGi) for
     * extracted and generated files. Created on demand.
     */
    public static IPath getTempDir()
    {
        File dir;
        try
        {
            dir = instance.getStateLocation().append( "temp" ).toFile(); //$NON-NLS-1$
        }
        catch( RuntimeException e )
        {
            // Reached when getStateLocation fails, or when no activator is set, because calling it
            // on a null instance throws a NullPointerException. The folder is then
            // oracle.eclipse.tools.weblogic inside java.io.tmpdir.
            dir = new File( System.getProperty( "java.io.tmpdir" ), PLUGIN_ID ); //$NON-NLS-1$
        }
        dir.mkdirs();
        return new Path( dir.getAbsolutePath() );
    }
}
