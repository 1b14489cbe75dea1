/*
 * Validates a model value as an XML NCName: compute reads the property's text and returns an error
 * status naming the offending text when NCNameValidator rejects it, or an OK status otherwise.
 */
package oracle.eclipse.tools.adf.controller.model.internal;

import oracle.eclipse.tools.common.util.xml.NCNameValidator;

import org.eclipse.osgi.util.NLS;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.modeling.Status;
import org.eclipse.sapphire.services.ValidationService;

/**
 * Property validator for NCName types in the ADF Task Flow model.
 */
public class IdValidator extends ValidationService
{
    @Override
    protected Status compute()
    {
        final Value<?> value = context( Value.class );
        final String text = value.text();
        Status result = null;

        // A null text, meaning the property is unset, skips the check and passes.
        if( text != null && NCNameValidator.isValidNCName( text ) == false )
        {
            // NLS.bind puts the rejected text into the message's {0} placeholder.
            final String msg = NLS.bind( Resources.invalidNCName, text );
            result = Status.createErrorStatus( msg );
        }

        if( result == null )
        {
            result = Status.createOkStatus();
        }

        return result;
    }

    /**
     * NLS support for localized text messages.
     */
    private static final class Resources extends NLS
    {
        // message-resource properties
        public static String invalidNCName;

        static
        {
            // Fills the public static message fields from the bundle named after this validator's
            // fully qualified class name.
            initializeMessages( IdValidator.class.getName(), Resources.class );
        }
    }
}
