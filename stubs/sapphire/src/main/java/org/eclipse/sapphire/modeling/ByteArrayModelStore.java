/* Stand-in for Sapphire: written from the callers in this tree. */
package org.eclipse.sapphire.modeling;

public class ByteArrayModelStore extends ModelStore
{
    private byte[] contents;

    public ByteArrayModelStore()
    {
        this( new byte[ 0 ] );
    }

    public ByteArrayModelStore( final byte[] contents )
    {
        this.contents = contents;
    }

    @Override
    public byte[] getContents()
    {
        return this.contents;
    }

    @Override
    public void setContents( final byte[] contents )
    {
        this.contents = contents;
    }
}
