/* Stand-in for Sapphire: written from the callers in this tree. */
package org.eclipse.sapphire.internal;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.eclipse.sapphire.PropertyDef;
import org.eclipse.sapphire.Serialization;
import org.eclipse.sapphire.modeling.annotations.EnumSerialization;

/** Text to typed content and back, as value properties declare them. */
public final class Conversions
{
    private Conversions()
    {
    }

    @SuppressWarnings( { "unchecked", "rawtypes" } )
    public static <T> T convert( final Object object, final Class<T> type, final PropertyDef property )
    {
        if( object == null || type == null ) return null;
        if( type.isInstance( object ) ) return (T) object;
        if( type == String.class ) return (T) toText( object, property );
        if( ! ( object instanceof String ) ) return convert( toText( object, property ), type, property );
        final String text = ( (String) object ).trim();
        try
        {
            if( type == Integer.class ) return (T) Integer.valueOf( text );
            if( type == Long.class ) return (T) Long.valueOf( text );
            if( type == Short.class ) return (T) Short.valueOf( text );
            if( type == Double.class ) return (T) Double.valueOf( text );
            if( type == Float.class ) return (T) Float.valueOf( text );
            if( type == Boolean.class )
            {
                if( text.equalsIgnoreCase( "true" ) ) return (T) Boolean.TRUE;
                if( text.equalsIgnoreCase( "false" ) ) return (T) Boolean.FALSE;
                return null;
            }
            if( type.isEnum() ) return (T) toEnum( text, (Class<? extends Enum>) type );
            if( type == Date.class )
            {
                final Serialization s = property == null ? null : property.getAnnotation( Serialization.class );
                final SimpleDateFormat format = new SimpleDateFormat( s != null ? s.primary() : "yyyy-MM-dd" );
                format.setLenient( false );
                return (T) format.parse( text );
            }
            for( String name : new String[] { "valueOf", "parse", "fromString" } )
            {
                try
                {
                    final Method m = type.getMethod( name, String.class );
                    if( Modifier.isStatic( m.getModifiers() ) && type.isAssignableFrom( m.getReturnType() ) ) return (T) m.invoke( null, text );
                }
                catch( NoSuchMethodException e )
                {
                    // try the next way
                }
            }
            final Constructor<T> c = type.getConstructor( String.class );
            return c.newInstance( text );
        }
        catch( Exception e )
        {
            return null;
        }
    }

    @SuppressWarnings( "rawtypes" )
    private static Enum<?> toEnum( final String text, final Class<? extends Enum> type )
    {
        for( Object constant : type.getEnumConstants() )
        {
            final Enum<?> e = (Enum<?>) constant;
            final EnumSerialization s = annotation( e );
            if( s != null )
            {
                if( s.caseSensitive() ? s.primary().equals( text ) : s.primary().equalsIgnoreCase( text ) ) return e;
                for( String alt : s.alternative() )
                {
                    if( s.caseSensitive() ? alt.equals( text ) : alt.equalsIgnoreCase( text ) ) return e;
                }
            }
            else if( e.name().equals( text ) || e.toString().equals( text ) )
            {
                return e;
            }
        }
        for( Object constant : type.getEnumConstants() )
        {
            if( ( (Enum<?>) constant ).name().equalsIgnoreCase( text ) && annotation( (Enum<?>) constant ) == null ) return (Enum<?>) constant;
        }
        return null;
    }

    private static EnumSerialization annotation( final Enum<?> e )
    {
        try
        {
            final Field f = e.getDeclaringClass().getField( e.name() );
            return f.getAnnotation( EnumSerialization.class );
        }
        catch( NoSuchFieldException x )
        {
            return null;
        }
    }

    public static String toText( final Object object, final PropertyDef property )
    {
        if( object == null ) return null;
        if( object instanceof Enum )
        {
            final EnumSerialization s = annotation( (Enum<?>) object );
            return s != null ? s.primary() : ( (Enum<?>) object ).name();
        }
        if( object instanceof Date )
        {
            final Serialization s = property == null ? null : property.getAnnotation( Serialization.class );
            return new SimpleDateFormat( s != null ? s.primary() : "yyyy-MM-dd" ).format( (Date) object );
        }
        return object.toString();
    }
}
