package oracle.eclipse.tools.common.services.document;

import org.eclipse.core.runtime.IAdapterFactory;

/**
 * Base of the adapter factories, registered for {@link IDocument}, that create document
 * services. Each service is created once per document and adapter type and then reused.
 */
public abstract class DocumentServiceAdapterFactory implements IAdapterFactory
{
    private static final HashingComparator DEFAULT_COMPARATOR = new HashingComparator();

    private final AdapterCache cache = new AdapterCache();

    /** Creates the adapter of the type for the document, or null when this factory has none. */
    protected abstract Object doCreateAdapter( Class<?> adapterType, IDocument document );

    /** Creates a new adapter of the type for the document, bypassing (and not filling) the cache. */
    public Object createAdapter( final Class<?> adapterType, final IDocument document )
    {
        return doCreateAdapter( adapterType, document );
    }

    /** How adapter types are compared as cache keys. */
    public HashingComparator getHashingComparator( final Class<?> adapterType )
    {
        return DEFAULT_COMPARATOR;
    }

    @SuppressWarnings( "unchecked" )
    public <T> T getAdapter( final Object adaptableObject, final Class<T> adapterType )
    {
        if( !( adaptableObject instanceof IDocument ) )
        {
            return null;
        }
        final IDocument document = (IDocument) adaptableObject;
        final HashingComparator comparator = getHashingComparator( adapterType );
        Object adapter;
        synchronized( this.cache )
        {
            adapter = this.cache.get( document, adapterType, comparator );
            if( adapter == null )
            {
                adapter = doCreateAdapter( adapterType, document );
                if( adapter != null )
                {
                    this.cache.put( document, adapterType, comparator, adapter );
                }
            }
        }
        return adapterType.isInstance( adapter ) ? (T) adapter : null;
    }

    public Class<?>[] getAdapterList()
    {
        return new Class<?>[] { IDocumentService.class };
    }

    /** Forgets (and disposes) the services created for the document. */
    public void release( final IDocument document )
    {
        this.cache.remove( document );
    }
}
