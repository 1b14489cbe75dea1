/* Stand-in for Sapphire: written from the callers in this tree. */
package org.eclipse.sapphire.modeling;

/** Holds the resource's bytes in memory; subclasses load and save them elsewhere. */
public class ByteArrayResourceStore extends ResourceStore
{
    private byte[] contents;

    public ByteArrayResourceStore()
    {
        this( new byte[ 0 ] );
    }

    public ByteArrayResourceStore( final byte[] contents )
    {
        this.contents = contents;
    }

    public byte[] getContents()
    {
        return this.contents;
    }

    public void setContents( final byte[] contents )
    {
        this.contents = contents;
    }

    @Override
    public void save() throws ResourceStoreException
    {
    }
}
