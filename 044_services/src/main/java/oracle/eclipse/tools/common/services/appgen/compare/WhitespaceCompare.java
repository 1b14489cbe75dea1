package oracle.eclipse.tools.common.services.appgen.compare;

import java.util.Comparator;

/**
 * Texts that differ only in white space compare as equal.
 */
public class WhitespaceCompare implements Comparator<String>
{
    public int compare( final String a, final String b )
    {
        return normalize( a ).compareTo( normalize( b ) );
    }

    static String normalize( final String s )
    {
        return s == null ? "" : s.replaceAll( "\\s+", " " ).trim(); //$NON-NLS-1$ //$NON-NLS-2$
    }
}
