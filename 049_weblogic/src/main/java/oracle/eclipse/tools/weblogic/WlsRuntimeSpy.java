package oracle.eclipse.tools.weblogic;

import java.util.Arrays;
import java.util.EnumSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import oracle.eclipse.tools.weblogic.internal.WlsCorePlugin;

import org.eclipse.wst.server.core.IRuntime;
import org.eclipse.wst.server.core.IRuntimeLifecycleListener;
import org.eclipse.wst.server.core.ServerCore;

/**
 * Tells listeners when WebLogic runtimes are added, changed or removed, and on request (refresh)
 * about every WebLogic runtime there is; a listener hears of the runtimes that exist when it is
 * added as on a refresh.
 */
public final class WlsRuntimeSpy
{
    public enum EventType
    {
        ADDED,
        CHANGED,
        REMOVED,
        REFRESH
    }

    public interface IListener
    {
        void handleEvent( IRuntime runtime, EventType type );
    }

    private static final Map<IListener, Set<EventType>> LISTENERS = new ConcurrentHashMap<IListener, Set<EventType>>();
    private static boolean hooked;

    private WlsRuntimeSpy()
    {
    }

    public static synchronized void addListener( final IListener listener, final EventType[] types )
    {
        LISTENERS.put( listener, types == null || types.length == 0 ? EnumSet.allOf( EventType.class ) : EnumSet.copyOf( Arrays.asList( types ) ) );
        if( !hooked )
        {
            hooked = true;
            ServerCore.addRuntimeLifecycleListener( new IRuntimeLifecycleListener()
            {
                public void runtimeAdded( final IRuntime runtime )
                {
                    fire( runtime, EventType.ADDED );
                }

                public void runtimeChanged( final IRuntime runtime )
                {
                    fire( runtime, EventType.CHANGED );
                }

                public void runtimeRemoved( final IRuntime runtime )
                {
                    fire( runtime, EventType.REMOVED );
                }
            } );
        }
        // a listener added after runtimes were added hears of them as on a refresh
        for( IRuntime r : ServerCore.getRuntimes() )
        {
            fire( r, EventType.REFRESH, listener );
        }
    }

    public static void addListener( final IListener listener )
    {
        addListener( listener, null );
    }

    public static void removeListener( final IListener listener )
    {
        LISTENERS.remove( listener );
    }

    /**
     * Sends a refresh event about every WebLogic runtime.
     */
    public static void refreshWlsRuntimes()
    {
        for( IRuntime r : ServerCore.getRuntimes() )
        {
            fire( r, EventType.REFRESH );
        }
    }

    private static void fire( final IRuntime runtime, final EventType type )
    {
        fire( runtime, type, null );
    }

    /**
     * Tells the listeners of the event type, or only the one given, about the runtime.
     */
    private static void fire( final IRuntime runtime, final EventType type, final IListener only )
    {
        if( !WlsRuntimeUtil.isWlsRuntime( runtime ) )
        {
            return;
        }
        for( Map.Entry<IListener, Set<EventType>> e : LISTENERS.entrySet() )
        {
            if( ( only == null || e.getKey() == only ) && e.getValue().contains( type ) )
            {
                try
                {
                    e.getKey().handleEvent( runtime, type );
                }
                catch( RuntimeException ex )
                {
                    WlsCorePlugin.logException( ex );
                }
            }
        }
    }
}
