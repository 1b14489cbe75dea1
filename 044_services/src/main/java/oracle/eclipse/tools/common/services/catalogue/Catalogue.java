/*
 * Keeps catalogue entries in two levels: a map from source id to a per-source map from id to
 * entry. A lookup by source and id takes two map reads, while a lookup by the joined key scans
 * every entry. size sums the per-source counts.
 */
package oracle.eclipse.tools.common.services.catalogue;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Entries grouped by source id and keyed by id within their source.
 */
public class Catalogue
{
    /**
     * Sources are hashed, so their order is unspecified; entries inside one source keep their
     * insertion order.
     */
    private final Map<String, Map<String, CatalogueIndex>> bySource = new HashMap<String, Map<String, CatalogueIndex>>();

    /** Adds the entry, replacing one with the same key. */
    public void addIndex( final CatalogueIndex index )
    {
        Map<String, CatalogueIndex> map = this.bySource.get( index.getSrcId() );
        if( map == null )
        {
            map = new LinkedHashMap<String, CatalogueIndex>();
            this.bySource.put( index.getSrcId(), map );
        }
        // Replacing an entry whose id is already present keeps the original position in the
        // LinkedHashMap.
        map.put( index.getId(), index );
    }

    public CatalogueIndex getIndex( final String srcId, final String id )
    {
        final Map<String, CatalogueIndex> map = this.bySource.get( srcId );
        return map == null ? null : map.get( id );
    }

    /** The entry with the key ("srcId.id"), or null. */
    public CatalogueIndex findByKey( final String key )
    {
        // Returns the first match in iteration order; the cost grows with the total number of
        // entries.
        for( Map<String, CatalogueIndex> map : this.bySource.values() )
        {
            for( CatalogueIndex index : map.values() )
            {
                if( index.getKey().equals( key ) )
                {
                    return index;
                }
            }
        }
        return null;
    }

    /** The entries of the source by id. */
    public Map<String, ? extends CatalogueIndex> getIndices( final String srcId )
    {
        final Map<String, CatalogueIndex> map = this.bySource.get( srcId );
        // A copy is wrapped, so later additions do not show in a map already returned.
        return map == null ? Collections.<String, CatalogueIndex> emptyMap() : Collections.unmodifiableMap( new LinkedHashMap<String, CatalogueIndex>( map ) );
    }

    public int size()
    {
        int size = 0;
        for( Map<String, CatalogueIndex> map : this.bySource.values() )
        {
            size += map.size();
        }
        return size;
    }
}
