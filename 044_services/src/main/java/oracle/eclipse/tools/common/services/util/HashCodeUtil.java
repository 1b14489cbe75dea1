/*
 * Builds one hash code from a chain of values. Start with newInstance, call hash once for each
 * value in a fixed order, then read getHashCode. Each step sets code = 31 * code + x, starting
 * from 17, so the same values in another order give another result.
 */
package oracle.eclipse.tools.common.services.util;

import java.util.Arrays;

/**
 * Accumulates a hash code from a sequence of values, in the usual 31 * h + x way.
 */
public final class HashCodeUtil
{
    private static final int SEED = 17;
    private static final int PRIME = 31;

    private int hashCode = SEED;

    private HashCodeUtil()
    {
    }

    public static HashCodeUtil newInstance()
    {
        return new HashCodeUtil();
    }

    public HashCodeUtil hash( final Object obj )
    {
        final int h;
        if( obj == null )
        {
            // Null still advances the code: from the seed, 17 becomes 31 * 17 + 0 = 527.
            h = 0;
        }
        else if( obj instanceof Object[] )
        {
            // Arrays are hashed by content, nested arrays included, so arrays with equal elements
            // give the same step.
            h = Arrays.deepHashCode( (Object[]) obj );
        }
        else
        {
            h = obj.hashCode();
        }
        this.hashCode = PRIME * this.hashCode + h;
        return this;
    }

    public HashCodeUtil hash( final int value )
    {
        this.hashCode = PRIME * this.hashCode + value;
        return this;
    }

    public HashCodeUtil hash( final long value )
    {
        // Folds the high 32 bits into the low ones. For example, 1L << 32 becomes 0x100000001,
        // which casts to the int 1.
        return hash( (int) ( value ^ ( value >>> 32 ) ) );
    }

    public HashCodeUtil hash( final boolean value )
    {
        return hash( value ? 1 : 0 );
    }

    public HashCodeUtil hash( final char value )
    {
        return hash( (int) value );
    }

    public HashCodeUtil hash( final double value )
    {
        // Equal doubles with the same bit pattern hash alike; 0.0 and -0.0 differ in their bits.
        return hash( Double.doubleToLongBits( value ) );
    }

    public int getHashCode()
    {
        return this.hashCode;
    }
}
