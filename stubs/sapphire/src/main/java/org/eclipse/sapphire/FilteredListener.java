/* Stand-in for Sapphire: written from the callers in this tree. */
package org.eclipse.sapphire;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/** Passes on only the events of the type named by the subclass's type argument. */
public abstract class FilteredListener<E extends Event> extends Listener
{
    private Class<?> eventType;

    @Override
    public final void handle( final Event event )
    {
        if( this.eventType == null )
        {
            Class<?> eventType = Event.class;
            for( Class<?> c = getClass(); c != FilteredListener.class && c != null; c = c.getSuperclass() )
            {
                final Type t = c.getGenericSuperclass();
                if( t instanceof ParameterizedType && ( (ParameterizedType) t ).getRawType() == FilteredListener.class )
                {
                    final Type a = ( (ParameterizedType) t ).getActualTypeArguments()[ 0 ];
                    if( a instanceof Class ) eventType = (Class<?>) a;
                    else if( a instanceof ParameterizedType ) eventType = (Class<?>) ( (ParameterizedType) a ).getRawType();
                    break;
                }
            }
            this.eventType = eventType;
        }
        if( this.eventType.isInstance( event ) )
        {
            @SuppressWarnings( "unchecked" ) final E e = (E) event;
            handleTypedEvent( e );
        }
    }

    protected abstract void handleTypedEvent( E event );
}
