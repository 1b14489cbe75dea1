/* Stand-in for Sapphire: written from the callers in this tree. */
package org.eclipse.sapphire;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.text.MessageFormat;

/** A message read from the Text annotation on a static field; init fills a class's fields. */
public final class LocalizableText
{
    private final String text;

    private LocalizableText( final String text )
    {
        this.text = text;
    }

    public static void init( final Class<?> cls )
    {
        for( Field field : cls.getDeclaredFields() )
        {
            if( field.getType() == LocalizableText.class && Modifier.isStatic( field.getModifiers() ) )
            {
                final Text t = field.getAnnotation( Text.class );
                try
                {
                    field.setAccessible( true );
                    field.set( null, new LocalizableText( t != null ? t.value() : field.getName() ) );
                }
                catch( Exception e )
                {
                    Sapphire.log( e );
                }
            }
        }
    }

    public String text()
    {
        return this.text;
    }

    public String format( final Object... args )
    {
        return MessageFormat.format( this.text.replace( "'", "''" ), args );
    }

    @Override
    public String toString()
    {
        return this.text;
    }
}
