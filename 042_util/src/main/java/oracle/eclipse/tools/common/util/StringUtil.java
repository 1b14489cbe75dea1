package oracle.eclipse.tools.common.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * String helpers; all of them accept null where a string is expected.
 */
public class StringUtil
{
    protected StringUtil()
    {
    }

    public static boolean isEmpty( final String s )
    {
        return s == null || s.trim().length() == 0;
    }

    /** The trimmed string, or null for null. */
    public static String trim( final String s )
    {
        return s == null ? null : s.trim();
    }

    public static String toStringNullable( final Object obj )
    {
        return obj == null ? null : obj.toString();
    }

    /** The parts between the separators; an empty or null string gives an empty list. */
    public static List<String> split( final String s, final char separator )
    {
        return split( s, separator, false, new ArrayList<String>() );
    }

    /**
     * Adds the parts between the separators to the given list and returns it; with trim the
     * parts are trimmed and empty ones dropped.
     */
    public static List<String> split( final String s, final char separator, final boolean trim, final List<String> result )
    {
        if( s == null || s.length() == 0 )
        {
            return result;
        }
        int start = 0;
        for( int i = 0; i <= s.length(); i++ )
        {
            if( i == s.length() || s.charAt( i ) == separator )
            {
                String part = s.substring( start, i );
                if( trim )
                {
                    part = part.trim();
                }
                if( !trim || part.length() > 0 )
                {
                    result.add( part );
                }
                start = i + 1;
            }
        }
        return result;
    }

    public static String join( final Collection<?> parts, final char separator )
    {
        return join( parts, String.valueOf( separator ) );
    }

    public static String join( final Object[] parts, final char separator )
    {
        return join( Arrays.asList( parts ), separator );
    }

    public static String join( final Collection<?> parts, final String separator )
    {
        final StringBuilder buf = new StringBuilder();
        boolean first = true;
        for( Object part : parts )
        {
            if( !first )
            {
                buf.append( separator );
            }
            buf.append( part );
            first = false;
        }
        return buf.toString();
    }

    /** Replaces every literal occurrence of the pattern. */
    public static String replaceAll( final String s, final String pattern, final String replacement )
    {
        return s == null ? null : s.replace( pattern, replacement );
    }

    public static String capitalizeFirstLetter( final String s )
    {
        if( s == null || s.length() == 0 )
        {
            return s;
        }
        return Character.toUpperCase( s.charAt( 0 ) ) + s.substring( 1 );
    }

    public static int getCharCount( final String s, final char c )
    {
        int count = 0;
        if( s != null )
        {
            for( int i = 0; i < s.length(); i++ )
            {
                if( s.charAt( i ) == c )
                {
                    count++;
                }
            }
        }
        return count;
    }

    /** The simple name of a qualified type name ("java.lang.String" gives "String"). */
    public static String stripPackage( final String typeName )
    {
        if( typeName == null )
        {
            return null;
        }
        final int generic = typeName.indexOf( '<' );
        final String raw = generic < 0 ? typeName : typeName.substring( 0, generic );
        final int dot = raw.lastIndexOf( '.' );
        return dot < 0 ? typeName : typeName.substring( dot + 1 );
    }
}
