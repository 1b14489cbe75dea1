package oracle.eclipse.tools.common.util;

import java.util.Collection;
import java.util.Iterator;

/**
 * Null-safe equality.
 */
public class ObjectUtil
{
    protected ObjectUtil()
    {
    }

    /** True when both are null or they are equal. */
    public static boolean equal( final Object a, final Object b )
    {
        return a == b || ( a != null && a.equals( b ) );
    }

    public static boolean equals( final Object a, final Object b )
    {
        return equal( a, b );
    }

    /**
     * Like {@link #equal(Object, Object)}, but two collections are equal when they hold equal
     * elements in the same order, whatever their classes.
     */
    public static boolean areEqual( final Object a, final Object b )
    {
        if( a instanceof Collection && b instanceof Collection )
        {
            final Collection<?> ca = (Collection<?>) a;
            final Collection<?> cb = (Collection<?>) b;
            if( ca.size() != cb.size() )
            {
                return false;
            }
            final Iterator<?> ib = cb.iterator();
            for( Object x : ca )
            {
                if( !areEqual( x, ib.next() ) )
                {
                    return false;
                }
            }
            return true;
        }
        return equal( a, b );
    }
}
