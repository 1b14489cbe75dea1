package oracle.eclipse.tools.weblogic.server.internal;

import oracle.eclipse.tools.weblogic.server.CorePlugin;

import org.eclipse.core.runtime.Platform;

/**
 * Debug tracing of the server adapter, switched on per level by the bundle's debug options
 * (oracle.eclipse.tools.weblogic/debug/finest and so on).
 */
public final class Trace
{
    private Trace()
    {
    }

    public static void trace( final String level, final String msg )
    {
        if( "true".equalsIgnoreCase( Platform.getDebugOption( CorePlugin.PLUGIN_ID + "/debug" + level ) ) ) //$NON-NLS-1$ //$NON-NLS-2$
        {
            System.out.println( CorePlugin.PLUGIN_ID + " " + level + ": " + msg ); //$NON-NLS-1$ //$NON-NLS-2$
        }
    }
}
