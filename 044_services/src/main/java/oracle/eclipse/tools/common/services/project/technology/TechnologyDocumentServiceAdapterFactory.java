/*
 * Creates document services through the subclass's doCreateAdapter and caches them per document
 * and service type. In each cache key, the type is compared by the HashingComparator that
 * getHashingComparator returns for the requested type. getAdapter, getCachedAdapters and dispose
 * share the cache under the instance lock. dispose disposes the cached services that are
 * IDisposable and empties the cache, after which getAdapter creates new services.
 */
package oracle.eclipse.tools.common.services.project.technology;

import java.util.Collection;

import oracle.eclipse.tools.common.services.document.HashingComparator;
import oracle.eclipse.tools.common.services.document.IDocument;
import oracle.eclipse.tools.common.services.document.IDocumentService;

/**
 * Creates and caches the document services of one technology extension, per document and
 * service type.
 */
public abstract class TechnologyDocumentServiceAdapterFactory
{
    private static final HashingComparator DEFAULT_COMPARATOR = new HashingComparator();

    /**
     * Maps Key to service; only non-null services are stored.
     */
    private final java.util.Map<Object, IDocumentService> cache = new java.util.HashMap<Object, IDocumentService>();

    protected abstract IDocumentService doCreateAdapter( Class<? extends IDocumentService> adapterType, IDocument document );

    public HashingComparator getHashingComparator( final Class<? extends IDocumentService> adapterType )
    {
        // Every type uses the same shared comparator unless a subclass overrides this per type.
        return DEFAULT_COMPARATOR;
    }

    public synchronized IDocumentService getAdapter( final Class<? extends IDocumentService> adapterType, final IDocument document )
    {
        final Object key = new Key( document, adapterType, getHashingComparator( adapterType ) );
        IDocumentService service = this.cache.get( key );
        if( service == null )
        {
            service = doCreateAdapter( adapterType, document );
            // A null result is not cached, so doCreateAdapter is asked again on every later call
            // with the same key.
            if( service != null )
            {
                this.cache.put( key, service );
            }
        }
        return service;
    }

    /** The cached services of the type, for every document. */
    public synchronized <T> Collection<T> getCachedAdapters( final Class<T> type )
    {
        final java.util.List<T> result = new java.util.ArrayList<T>();
        for( IDocumentService s : this.cache.values() )
        {
            // Services of subtypes are included as well, because the filter uses isInstance rather
            // than exact class equality.
            if( type.isInstance( s ) )
            {
                result.add( type.cast( s ) );
            }
        }
        return result;
    }

    public synchronized void dispose()
    {
        for( IDocumentService s : this.cache.values() )
        {
            if( s instanceof oracle.eclipse.tools.common.services.document.IDisposable )
            {
                ( (oracle.eclipse.tools.common.services.document.IDisposable) s ).dispose();
            }
        }
        // Cleared after disposing, so a later getAdapter never returns a disposed service from
        // this cache.
        this.cache.clear();
    }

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
            // The document is compared with its own equals, and the type with this key's
            // comparator.
            return obj instanceof Key && ( (Key) obj ).document.equals( this.document ) && this.comparator.equals( this.type, ( (Key) obj ).type );
        }

        @Override
        public int hashCode()
        {
            // Must stay consistent with equals: it combines the document's hash with the
            // comparator's hash of the type.
            return this.document.hashCode() * 31 + this.comparator.hashCode( this.type );
        }
    }
}
