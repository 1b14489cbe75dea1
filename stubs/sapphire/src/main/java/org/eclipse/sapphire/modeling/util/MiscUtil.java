/* Stand-in for Sapphire: written from the callers in this tree. */
package org.eclipse.sapphire.modeling.util;

import java.security.MessageDigest;

public final class MiscUtil
{
    private MiscUtil()
    {
    }

    public static <T> T checkNotNull( final T object )
    {
        if( object == null ) throw new IllegalArgumentException();
        return object;
    }

    public static int indexOf( final Object[] array, final Object object )
    {
        for( int i = 0; i < array.length; i++ ) if( array[ i ] == null ? object == null : array[ i ].equals( object ) ) return i;
        return -1;
    }

    public static String createStringDigest( final String text )
    {
        try
        {
            final StringBuilder b = new StringBuilder();
            for( byte x : MessageDigest.getInstance( "SHA-256" ).digest( text.getBytes( "UTF-8" ) ) ) b.append( String.format( "%02x", x ) );
            return b.toString();
        }
        catch( Exception e )
        {
            throw new IllegalStateException( e );
        }
    }
}
