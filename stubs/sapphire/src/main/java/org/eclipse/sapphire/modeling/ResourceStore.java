/* Stand-in for Sapphire: written from the callers in this tree. */
package org.eclipse.sapphire.modeling;

public abstract class ResourceStore
{
    public abstract void save() throws ResourceStoreException;

    public void validateEdit()
    {
    }

    public <A> A adapt( final Class<A> adapterType )
    {
        return adapterType.isInstance( this ) ? adapterType.cast( this ) : null;
    }

    public boolean isOutOfDate()
    {
        return false;
    }

    public void dispose()
    {
    }
}
