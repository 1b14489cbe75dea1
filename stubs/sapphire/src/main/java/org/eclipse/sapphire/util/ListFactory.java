/* Stand-in for Sapphire: written from the callers in this tree. */
package org.eclipse.sapphire.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/** Builds an unmodifiable list. */
public final class ListFactory<E>
{
    private final List<E> list = new ArrayList<E>();

    private ListFactory()
    {
    }

    public static <E> ListFactory<E> start()
    {
        return new ListFactory<E>();
    }

    public ListFactory<E> add( final E element )
    {
        if( element != null ) this.list.add( element );
        return this;
    }

    @SafeVarargs
    public final ListFactory<E> add( final E... elements )
    {
        for( E e : elements ) add( e );
        return this;
    }

    public ListFactory<E> add( final Collection<? extends E> elements )
    {
        for( E e : elements ) add( e );
        return this;
    }

    public int size()
    {
        return this.list.size();
    }

    public List<E> result()
    {
        return Collections.unmodifiableList( new ArrayList<E>( this.list ) );
    }
}
