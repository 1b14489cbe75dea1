package oracle.eclipse.tools.coherence.descriptors.internal;

import java.util.Arrays;
import java.util.List;

import org.eclipse.sapphire.LocalizableText;
import org.eclipse.sapphire.Text;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.modeling.Status;
import org.eclipse.sapphire.services.ValidationService;

/**
 * Accepts an empty parameter type, one of the short type names of the configuration (ignoring
 * case) or a fully qualified Java class name; anything else is an error.
 */
public final class ParamTypeValidator extends ValidationService
{
    private static final List<String> SHORT_NAMES = Arrays.asList( "string", "int", "long", "boolean", "double", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
            "float", "decimal", "file", "date", "time", "datetime", "xml" ); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$

    @Text( "\"{0}\" is neither a parameter type name nor a Java class name." )
    private static LocalizableText invalidType;

    static
    {
        LocalizableText.init( ParamTypeValidator.class );
    }

    @Override
    protected Status compute()
    {
        final Value<?> value = context( Value.class );
        final String type = value.text();

        if( type == null || type.length() == 0 || SHORT_NAMES.contains( type.toLowerCase() ) || isClassName( type ) )
        {
            return Status.createOkStatus();
        }

        return Status.createErrorStatus( invalidType.format( type ) );
    }

    static boolean isClassName( final String name )
    {
        for( String part : name.split( "\\.", -1 ) ) //$NON-NLS-1$
        {
            if( part.length() == 0 || !Character.isJavaIdentifierStart( part.charAt( 0 ) ) )
            {
                return false;
            }

            for( int i = 1; i < part.length(); i++ )
            {
                if( !Character.isJavaIdentifierPart( part.charAt( i ) ) )
                {
                    return false;
                }
            }
        }

        return true;
    }
}
