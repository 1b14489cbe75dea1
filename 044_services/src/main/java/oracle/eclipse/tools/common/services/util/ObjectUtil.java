package oracle.eclipse.tools.common.services.util;

/**
 * Equality and class name helpers; the null-safe equality lives in
 * {@link oracle.eclipse.tools.common.util.ObjectUtil}.
 */
public class ObjectUtil extends oracle.eclipse.tools.common.util.ObjectUtil
{
    /**
     * Decides whether two objects count as equal.
     */
    public interface EqualsComparator
    {
        boolean equals( Object o1, Object o2 );
    }

    private static final EqualsComparator IDENTITY = new EqualsComparator()
    {
        public boolean equals( final Object o1, final Object o2 )
        {
            return o1 == o2;
        }
    };

    private static final EqualsComparator EQUALITY = new EqualsComparator()
    {
        public boolean equals( final Object o1, final Object o2 )
        {
            return equalObjects( o1, o2 );
        }
    };

    private ObjectUtil()
    {
    }

    public static boolean equalObjects( final Object o1, final Object o2 )
    {
        return equal( o1, o2 );
    }

    /** Compares by identity when asked to, otherwise with null-safe equals. */
    public static EqualsComparator getDefaultEqualsComparator( final boolean identity )
    {
        return identity ? IDENTITY : EQUALITY;
    }

    /** The package part of a qualified class name, or "" when it has none. */
    public static String getPackageName( final String className )
    {
        final int i = className.lastIndexOf( '.' );
        return i < 0 ? "" : className.substring( 0, i ); //$NON-NLS-1$
    }

    /** The simple name of a qualified class name. */
    public static String getClassName( final String className )
    {
        return className.substring( className.lastIndexOf( '.' ) + 1 );
    }
}
