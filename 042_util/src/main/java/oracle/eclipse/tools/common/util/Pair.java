/*
 * A value pair whose equality and hash both rest on the two parts, with null parts allowed.
 */
package oracle.eclipse.tools.common.util;

/**
 * Two values; equal when both parts are equal.
 */
public class Pair<F, S>
{
    private final F first;
    private final S second;

    public Pair( final F first, final S second )
    {
        this.first = first;
        this.second = second;
    }

    public F getFirst()
    {
        return this.first;
    }

    public S getSecond()
    {
        return this.second;
    }

    @Override
    public boolean equals( final Object obj )
    {
        if( obj == this )
        {
            return true;
        }
        if( !( obj instanceof Pair ) )
        {
            return false;
        }
        final Pair<?, ?> other = (Pair<?, ?>) obj;
        return ObjectUtil.equal( this.first, other.first ) && ObjectUtil.equal( this.second, other.second );
    }

    @Override
    public int hashCode()
    {
        // Each null part counts as 0. For example, ("a", null) hashes to 97 * 31 = 3007. Pairs
        // that are equal by equals() get the same hash.
        return ( this.first == null ? 0 : this.first.hashCode() ) * 31 + ( this.second == null ? 0 : this.second.hashCode() );
    }

    @Override
    public String toString()
    {
        return "(" + this.first + ", " + this.second + ")"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    }
}
