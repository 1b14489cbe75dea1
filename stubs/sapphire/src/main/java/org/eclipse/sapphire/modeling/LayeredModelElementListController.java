/* Stand-in for Sapphire: written from the callers in this tree. */
package org.eclipse.sapphire.modeling;

import java.util.ArrayList;
import java.util.List;

/** A list controller over underlying objects: each object keeps its element while it stays. */
public abstract class LayeredModelElementListController<T,U> extends ModelElementListController<T>
{
    protected abstract T wrap( U object );

    protected abstract U unwrap( T element );

    protected List<T> refresh( final List<T> contents, final List<U> objects )
    {
        final List<T> result = new ArrayList<T>();
        for( U object : objects )
        {
            T found = null;
            if( contents != null )
            {
                for( T element : contents )
                {
                    if( unwrap( element ) == object || ( unwrap( element ) != null && unwrap( element ).equals( object ) ) )
                    {
                        found = element;
                        break;
                    }
                }
            }
            result.add( found != null ? found : wrap( object ) );
        }
        return result;
    }
}
