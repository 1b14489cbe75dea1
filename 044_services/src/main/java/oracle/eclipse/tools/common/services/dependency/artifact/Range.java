package oracle.eclipse.tools.common.services.dependency.artifact;

import java.io.Serializable;

/**
 * A span of characters in a document: offset and length.
 */
public final class Range implements Serializable
{
    private static final long serialVersionUID = 1L;

    private final int offset;
    private final int length;

    public Range( final int offset, final int length )
    {
        this.offset = offset;
        this.length = length;
    }

    /** A range from offsets that callers computed as long values. */
    public Range( final long offset, final long length )
    {
        this( (int) offset, (int) length );
    }

    public int getOffset()
    {
        return this.offset;
    }

    public int getLength()
    {
        return this.length;
    }

    /** The offset just after the range. */
    public int getEndOffset()
    {
        return this.offset + this.length;
    }

    /** True when the offset lies within the range (its end included). */
    public boolean contains( final int pos )
    {
        return pos >= this.offset && pos <= getEndOffset();
    }

    public boolean contains( final Range other )
    {
        return other != null && other.offset >= this.offset && other.getEndOffset() <= getEndOffset();
    }

    @Override
    public boolean equals( final Object obj )
    {
        return obj instanceof Range && ( (Range) obj ).offset == this.offset && ( (Range) obj ).length == this.length;
    }

    @Override
    public int hashCode()
    {
        return this.offset * 31 + this.length;
    }

    @Override
    public String toString()
    {
        return "[" + this.offset + "," + getEndOffset() + ")"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    }
}
