package oracle.eclipse.tools.common.services.util;

import java.util.ArrayList;
import java.util.List;

/**
 * String helpers of the services; the general ones are inherited from
 * {@link oracle.eclipse.tools.common.util.StringUtil}.
 */
public class StringUtil extends oracle.eclipse.tools.common.util.StringUtil
{
    private StringUtil()
    {
    }

    public static List<String> strToList( final String s, final char separator )
    {
        return strToList( s, separator, false );
    }

    /** The parts between separators; with trim they are trimmed and empty ones dropped. */
    public static List<String> strToList( final String s, final char separator, final boolean trim )
    {
        return split( s, separator, trim, new ArrayList<String>() );
    }

    /** The string cut to the maximum length, ending with "..." when cut. */
    public static String truncate( final String s, final int max )
    {
        if( s == null || s.length() <= max )
        {
            return s;
        }
        return max <= 3 ? s.substring( 0, max ) : s.substring( 0, max - 3 ) + "..."; //$NON-NLS-1$
    }

    /** Removes one pair of surrounding double or single quotes. */
    public static String unquote( final String s )
    {
        if( s != null && s.length() >= 2 )
        {
            final char first = s.charAt( 0 );
            if( ( first == '"' || first == '\'' ) && s.charAt( s.length() - 1 ) == first )
            {
                return s.substring( 1, s.length() - 1 );
            }
        }
        return s;
    }

    /** Replaces every run of white space with one blank and trims the ends. */
    public static String collapseWhiteSpaces( final String s )
    {
        return s == null ? null : s.trim().replaceAll( "\\s+", " " ); //$NON-NLS-1$ //$NON-NLS-2$
    }
}
