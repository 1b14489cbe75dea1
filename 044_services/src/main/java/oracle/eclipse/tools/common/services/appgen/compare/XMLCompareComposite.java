package oracle.eclipse.tools.common.services.appgen.compare;

import java.util.Comparator;

/**
 * XML texts compare as equal when they differ only in white space, in white space between
 * tags, or in the quotes around attribute values.
 */
public class XMLCompareComposite implements Comparator<String>
{
    public int compare( final String a, final String b )
    {
        return normalize( a ).compareTo( normalize( b ) );
    }

    static String normalize( final String s )
    {
        return WhitespaceCompare.normalize( s ).replaceAll( ">\\s+<", "><" ).replace( '\'', '"' ).replaceAll( "\\s*=\\s*", "=" ).replaceAll( "\\s*/>", "/>" ); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
    }
}
