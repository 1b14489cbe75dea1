/*
 * Stores one adapter per document and adapter type, leaving type equality to a comparator carried
 * in each key. When one document's entries or all entries are dropped, adapters that implement
 * IDisposable are disposed. Every method synchronizes on the cache object, so lookups, insertions
 * and removals never interleave.
 */
package oracle.eclipse.tools.common.services.document;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Adapters created per document and adapter type, with the type keys compared through a
 * {@link HashingComparator}.
 */
final class AdapterCache
{
    private static final class Key
    {
        final IDocument document;
        final Class<?> type;
        final HashingComparator comparator;

        Key( final IDocument document, final Class<?> type, final HashingComparator comparator )
        {
            this.document = document;
            this.type = type;
            this.comparator = comparator;
        }

        @Override
        public boolean equals( final Object obj )
        {
            // The document is compared with its own equals, the adapter type through this key's
            // comparator.
            return obj instanceof Key && ( (Key) obj ).document.equals( this.document ) && this.comparator.equals( this.type, ( (Key) obj ).type );
        }

        @Override
        public int hashCode()
        {
            // Must agree with the comparator's equality: a comparator that treats two types as
            // equal has to give them the same hashCode, or lookups will miss the stored adapter.
            return this.document.hashCode() * 31 + this.comparator.hashCode( this.type );
        }
    }

    private final Map<Key, Object> cache = new HashMap<Key, Object>();

    synchronized Object get( final IDocument document, final Class<?> type, final HashingComparator comparator )
    {
        return this.cache.get( new Key( document, type, comparator ) );
    }

    synchronized void put( final IDocument document, final Class<?> type, final HashingComparator comparator, final Object adapter )
    {
        this.cache.put( new Key( document, type, comparator ), adapter );
    }

    /**
     * Returns a new list of the cached adapters, across all documents, that are instances of the
     * type; later changes to the cache do not affect it.
     */
    synchronized <T> Collection<T> values( final Class<T> type )
    {
        final List<T> result = new ArrayList<T>();
        for( Object o : this.cache.values() )
        {
            if( type.isInstance( o ) )
            {
                result.add( type.cast( o ) );
            }
        }
        return result;
    }

    /** Drops the adapters of the document, disposing those that can be disposed. */
    synchronized void remove( final IDocument document )
    {
        // Deletes through the iterator while walking; removing through the map during iteration
        // would throw ConcurrentModificationException.
        for( java.util.Iterator<Map.Entry<Key, Object>> it = this.cache.entrySet().iterator(); it.hasNext(); )
        {
            final Map.Entry<Key, Object> e = it.next();
            if( e.getKey().document.equals( document ) )
            {
                if( e.getValue() instanceof IDisposable )
                {
                    ( (IDisposable) e.getValue() ).dispose();
                }
                it.remove();
            }
        }
    }

    synchronized void clear()
    {
        for( Object o : this.cache.values() )
        {
            if( o instanceof IDisposable )
            {
                ( (IDisposable) o ).dispose();
            }
        }
        // Disposal runs before the entries are removed; if one dispose throws, every entry stays
        // in the map.
        this.cache.clear();
    }
}
