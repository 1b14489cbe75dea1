/* Stand-in for Sapphire: written from the callers in this tree. */
package org.eclipse.sapphire.util;

import java.util.AbstractSet;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.Map;

/** A set comparing its members by identity. */
public final class IdentityHashSet<T> extends AbstractSet<T>
{
    private final Map<T,Boolean> map = new IdentityHashMap<T,Boolean>();

    @Override
    public boolean add( final T e )
    {
        return this.map.put( e, Boolean.TRUE ) == null;
    }

    @Override
    public boolean contains( final Object o )
    {
        return this.map.containsKey( o );
    }

    @Override
    public boolean remove( final Object o )
    {
        return this.map.remove( o ) != null;
    }

    @Override
    public Iterator<T> iterator()
    {
        return this.map.keySet().iterator();
    }

    @Override
    public int size()
    {
        return this.map.size();
    }
}
