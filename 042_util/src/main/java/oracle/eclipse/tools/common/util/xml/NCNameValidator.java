/*
 * Walks the name one char at a time: the first char must pass isStart, and each later char may
 * also be a digit, '-', '.', or one of the extra ranges tested in the loop.
 */
package oracle.eclipse.tools.common.util.xml;

/**
 * Checks names against the XML "NCName" production (a name without colons).
 */
public final class NCNameValidator
{
    private NCNameValidator()
    {
    }

    public static boolean isValidNCName( final String name )
    {
        if( name == null || name.length() == 0 )
        {
            return false;
        }
        for( int i = 0; i < name.length(); i++ )
        {
            final char c = name.charAt( i );
            // For example, "a-1" passes, while "-a" and "1a" fail on their first char, and a colon
            // fails anywhere because it lies in no allowed range.
            final boolean ok = i == 0 ? isStart( c ) : isStart( c ) || c == '-' || c == '.' || ( c >= '0' && c <= '9' ) || c == 0xB7
                || ( c >= 0x300 && c <= 0x36F ) || ( c >= 0x203F && c <= 0x2040 );
            if( !ok )
            {
                return false;
            }
        }
        return true;
    }

    private static boolean isStart( final char c )
    {
        return ( c >= 'A' && c <= 'Z' ) || c == '_' || ( c >= 'a' && c <= 'z' ) || ( c >= 0xC0 && c <= 0xD6 ) || ( c >= 0xD8 && c <= 0xF6 )
            || ( c >= 0xF8 && c <= 0x2FF ) || ( c >= 0x370 && c <= 0x37D ) || ( c >= 0x37F && c <= 0x1FFF ) || ( c >= 0x200C && c <= 0x200D )
            || ( c >= 0x2070 && c <= 0x218F ) || ( c >= 0x2C00 && c <= 0x2FEF ) || ( c >= 0x3001 && c <= 0xD7FF ) || ( c >= 0xF900 && c <= 0xFDCF )
            || ( c >= 0xFDF0 && c <= 0xFFFD );
    }
}
