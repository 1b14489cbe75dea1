package oracle.eclipse.tools.common.services.util;

import java.util.Collection;

import org.eclipse.jface.viewers.IStructuredSelection;

public final class UsefulUtil
{
    private UsefulUtil()
    {
    }

    /** Removes one leading '/' or '\'. */
    public static String trimLeadingSeparator( final String path )
    {
        if( path != null && path.length() > 0 && ( path.charAt( 0 ) == '/' || path.charAt( 0 ) == '\\' ) )
        {
            return path.substring( 1 );
        }
        return path;
    }

    /** The first element of a structured selection, a collection or an array; else the object. */
    public static Object getFirstElement( final Object source )
    {
        if( source instanceof IStructuredSelection )
        {
            return ( (IStructuredSelection) source ).getFirstElement();
        }
        if( source instanceof Collection )
        {
            final Collection<?> c = (Collection<?>) source;
            return c.isEmpty() ? null : c.iterator().next();
        }
        if( source instanceof Object[] )
        {
            final Object[] a = (Object[]) source;
            return a.length == 0 ? null : a[ 0 ];
        }
        return source;
    }

    /** The trimmed string, or null when it is null or blank. */
    public static String toNotEmptyString( final String s )
    {
        return s == null || s.trim().length() == 0 ? null : s.trim();
    }

    public static String toNotNullString( final String s )
    {
        return s == null ? "" : s; //$NON-NLS-1$
    }
}
