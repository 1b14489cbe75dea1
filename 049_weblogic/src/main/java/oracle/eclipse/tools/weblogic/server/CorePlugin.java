package oracle.eclipse.tools.weblogic.server;

import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import oracle.eclipse.tools.weblogic.internal.WlsCorePlugin;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;

/**
 * Statuses, messages and logging of the WebLogic server adapter. The adapter lives in the
 * WebLogic core bundle and logs under its id.
 */
public final class CorePlugin
{
    public static final String PLUGIN_ID = WlsCorePlugin.PLUGIN_ID;

    public static final boolean IS_WINDOWS = Platform.OS_WIN32.equals( Platform.getOS() );

    public static final List<String> SHELLSCRIPT_WINDOWS_EXT = Collections.unmodifiableList( Arrays.asList( "*.cmd", "*.bat" ) ); //$NON-NLS-1$ //$NON-NLS-2$
    public static final List<String> SHELLSCRIPT_UNIX_EXT = Collections.unmodifiableList( Arrays.asList( "*.sh" ) ); //$NON-NLS-1$

    public static final IStatus STATUS_OK = new Status( IStatus.OK, PLUGIN_ID, 0, "", null ); //$NON-NLS-1$

    private static final String DEBUG_OPTION = PLUGIN_ID + "/debug"; //$NON-NLS-1$

    private static ResourceBundle resources;
    private static final LevelLog LOG = new LevelLog();

    private CorePlugin()
    {
    }

    /**
     * The start and stop scripts' extension on this platform: "cmd" on Windows, else "sh".
     */
    public static String getScriptExtension()
    {
        return IS_WINDOWS ? "cmd" : "sh"; //$NON-NLS-1$ //$NON-NLS-2$
    }

    /**
     * A message of the adapter's resource bundle, its {0} style arguments filled in. A missing
     * key comes back as itself.
     */
    public static String getString( final String key, final Object... args )
    {
        String text;
        try
        {
            if( resources == null )
            {
                resources = ResourceBundle.getBundle( CorePlugin.class.getName() );
            }
            text = resources.getString( key );
        }
        catch( MissingResourceException e )
        {
            text = key;
        }
        return args == null || args.length == 0 ? text : MessageFormat.format( text, args );
    }

    public static IStatus createErrorStatus( final String msg )
    {
        return createErrorStatus( msg, null, 0 );
    }

    public static IStatus createErrorStatus( final String msg, final Throwable e )
    {
        return createErrorStatus( msg, e, 0 );
    }

    public static IStatus createErrorStatus( final String msg, final Throwable e, final int code )
    {
        return new Status( IStatus.ERROR, PLUGIN_ID, code, msg == null ? "" : msg, e ); //$NON-NLS-1$
    }

    public static IStatus createWarnStatus( final String msg )
    {
        return createWarnStatus( msg, null );
    }

    public static IStatus createWarnStatus( final String msg, final Throwable e )
    {
        return new Status( IStatus.WARNING, PLUGIN_ID, 0, msg == null ? "" : msg, e ); //$NON-NLS-1$
    }

    public static IStatus createInfoStatus( final String msg )
    {
        return new Status( IStatus.INFO, PLUGIN_ID, 0, msg == null ? "" : msg, null ); //$NON-NLS-1$
    }

    public static MultiStatus createMultiStatus( final String msg, final IStatus[] children )
    {
        final MultiStatus ms = new MultiStatus( PLUGIN_ID, 0, msg == null ? "" : msg, null ); //$NON-NLS-1$
        for( IStatus st : children )
        {
            ms.add( st );
        }
        return ms;
    }

    public static LevelLog getLevelLog()
    {
        return LOG;
    }

    /**
     * Writes to the bundle's log; debug and info entries only while the bundle's debug option is
     * on (or the adapter runs outside OSGi tracing, where info is kept and debug dropped).
     */
    public static final class LevelLog
    {
        private LevelLog()
        {
        }

        public boolean isDebugEnabled()
        {
            return "true".equalsIgnoreCase( Platform.getDebugOption( DEBUG_OPTION ) ); //$NON-NLS-1$
        }

        public void log( final IStatus status )
        {
            WlsCorePlugin.log( status );
        }

        public void log( final Throwable e )
        {
            log( createErrorStatus( String.valueOf( e.getMessage() ), e ) );
        }

        public void log( final String msg, final Throwable e )
        {
            log( createErrorStatus( msg, e ) );
        }

        public void logDebug( final IStatus status )
        {
            if( isDebugEnabled() )
            {
                log( status );
            }
        }

        public void logDebug( final String msg )
        {
            logDebug( createInfoStatus( msg ) );
        }

        public void logInfo( final IStatus status )
        {
            log( status );
        }

        public void logInfo( final String msg )
        {
            log( createInfoStatus( msg ) );
        }
    }
}
