package oracle.eclipse.tools.common.util;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Reads localized strings from the properties file named like the given class
 * (Foo.class reads Foo.properties beside it).
 */
public class ResourceLoader
{
    private final ResourceBundle bundle;

    public ResourceLoader( final Class<?> cl )
    {
        ResourceBundle rb;
        try
        {
            rb = ResourceBundle.getBundle( cl.getName(), java.util.Locale.getDefault(), cl.getClassLoader() );
        }
        catch( MissingResourceException e )
        {
            rb = null;
        }
        this.bundle = rb;
    }

    /** The string for the key, or the key itself when it is missing. */
    public String resource( final String key )
    {
        if( this.bundle != null )
        {
            try
            {
                return this.bundle.getString( key );
            }
            catch( MissingResourceException e )
            {
                // fall through
            }
        }
        return key;
    }

    public String resource( final String key, final Object... args )
    {
        return MessageFormat.format( resource( key ), args );
    }
}
