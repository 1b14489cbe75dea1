/* Stand-in for Sapphire: written from the callers in this tree. */
package org.eclipse.sapphire;

import java.util.concurrent.CopyOnWriteArrayList;

public class ListenerContext
{
    private final CopyOnWriteArrayList<Listener> listeners = new CopyOnWriteArrayList<Listener>();

    public boolean attach( final Listener listener )
    {
        return listener != null && this.listeners.addIfAbsent( listener );
    }

    public boolean detach( final Listener listener )
    {
        return this.listeners.remove( listener );
    }

    public boolean isEmpty()
    {
        return this.listeners.isEmpty();
    }

    public void broadcast( final Event event )
    {
        for( Listener listener : this.listeners )
        {
            try
            {
                listener.handle( event );
            }
            catch( RuntimeException e )
            {
                Sapphire.log( e );
            }
        }
    }
}
