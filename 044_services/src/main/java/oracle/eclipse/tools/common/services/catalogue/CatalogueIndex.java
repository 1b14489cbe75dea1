package oracle.eclipse.tools.common.services.catalogue;

/**
 * An entry of a catalogue, identified by its source id and its id within that source.
 */
public class CatalogueIndex
{
    private final String srcId;
    private final String id;

    public CatalogueIndex( final String srcId, final String id )
    {
        this.srcId = srcId;
        this.id = id;
    }

    public String getSrcId()
    {
        return this.srcId;
    }

    public String getId()
    {
        return this.id;
    }

    /** The key the entry is found by: source id and id joined with a '.'. */
    public String getKey()
    {
        return createKey( this.srcId, this.id );
    }

    public static String createKey( final String srcId, final String id )
    {
        return srcId + "." + id; //$NON-NLS-1$
    }

    @Override
    public boolean equals( final Object obj )
    {
        return obj instanceof CatalogueIndex && getKey().equals( ( (CatalogueIndex) obj ).getKey() );
    }

    @Override
    public int hashCode()
    {
        return getKey().hashCode();
    }

    @Override
    public String toString()
    {
        return getKey();
    }
}
