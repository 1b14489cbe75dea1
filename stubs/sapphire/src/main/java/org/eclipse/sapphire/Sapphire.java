/* Stand-in for Sapphire: written from the callers in this tree. */
package org.eclipse.sapphire;

import org.eclipse.core.runtime.ILog;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.osgi.framework.Bundle;

public final class Sapphire
{
    public static final String PLUGIN_ID = "org.eclipse.sapphire";

    private Sapphire()
    {
    }

    /**
     * Only the logging service is supplied here and any other type yields null, whereas Sapphire
     * looks services up among those it has registered.
     */
    public static <S> S service( final Class<S> type )
    {
        if( type == LoggingService.class ) return type.cast( LoggingService.INSTANCE );
        return null;
    }

    public static void log( final Throwable e )
    {
        final Bundle bundle = Platform.isRunning() ? Platform.getBundle( PLUGIN_ID ) : null;
        if( bundle != null )
        {
            final ILog log = Platform.getLog( bundle );
            log.log( new org.eclipse.core.runtime.Status( IStatus.ERROR, PLUGIN_ID, String.valueOf( e.getMessage() ), e ) );
        }
        else
        {
            e.printStackTrace();
        }
    }
}
