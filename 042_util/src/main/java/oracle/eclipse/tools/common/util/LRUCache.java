/*
 * Built on an access-ordered LinkedHashMap, so each get or put moves an entry to the most-recent
 * end. After each insertion the map asks removeEldestEntry whether to drop the oldest entry, and
 * this class answers from maxSize.
 */
package oracle.eclipse.tools.common.util;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A map holding at most the given number of entries; reads and writes refresh an entry and the
 * least recently used one is dropped when the map overflows. Optional statistics count hits,
 * misses and evictions.
 */
public class LRUCache<KEY, VALUE> extends LinkedHashMap<KEY, VALUE>
{
    private static final long serialVersionUID = 1L;

    public static class CacheStats
    {
        private long numHits;
        private long numMisses;
        private long numEvictions;

        public void incNumHits()
        {
            this.numHits++;
        }

        public void incNumMisses()
        {
            this.numMisses++;
        }

        public void incNumEvictions()
        {
            this.numEvictions++;
        }

        public long getNumHits()
        {
            return this.numHits;
        }

        public long getNumMisses()
        {
            return this.numMisses;
        }

        public long getNumEvictions()
        {
            return this.numEvictions;
        }

        @Override
        public String toString()
        {
            return "hits=" + this.numHits + " misses=" + this.numMisses + " evictions=" + this.numEvictions; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        }
    }

    private final int maxSize;
    protected final CacheStats _cacheStats;

    public LRUCache( final int maxSize )
    {
        this( maxSize, null );
    }

    public LRUCache( final int maxSize, final CacheStats stats )
    {
        // The third argument true selects access order. For example, with maxSize 2: put a, put b,
        // get a, put c makes the size 3, and b, now the least recent, is evicted.
        super( 16, 0.75f, true );
        this.maxSize = maxSize;
        // Without given statistics a private counter set is used, so _cacheStats is never null.
        this._cacheStats = stats != null ? stats : new CacheStats();
    }

    @Override
    public VALUE get( final Object key )
    {
        final VALUE value = super.get( key );
        // A hit is counted only for a non-null value.
        if( value != null )
        {
            this._cacheStats.incNumHits();
        }
        return value;
    }

    @Override
    protected boolean removeEldestEntry( final Map.Entry<KEY, VALUE> eldest )
    {
        // The check runs after the new entry is added, so the size briefly reaches maxSize plus
        // one before the eldest is dropped.
        if( size() > this.maxSize )
        {
            this._cacheStats.incNumEvictions();
            return true;
        }
        return false;
    }

    public CacheStats getCacheStats()
    {
        return this._cacheStats;
    }

    public void dumpStats()
    {
        System.out.println( getClass().getSimpleName() + " size=" + size() + " " + this._cacheStats ); //$NON-NLS-1$ //$NON-NLS-2$
    }
}
