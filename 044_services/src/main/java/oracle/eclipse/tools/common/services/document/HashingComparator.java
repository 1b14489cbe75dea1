package oracle.eclipse.tools.common.services.document;

/**
 * The key equality an adapter cache uses for adapter types; the default is plain class
 * equality. Subclasses let several types share one cached adapter.
 */
public class HashingComparator
{
    public boolean equals( final Object obj1, final Object obj2 )
    {
        return obj1 == null ? obj2 == null : obj1.equals( obj2 );
    }

    public int hashCode( final Class<?> adapterType )
    {
        return adapterType == null ? 0 : adapterType.hashCode();
    }
}
