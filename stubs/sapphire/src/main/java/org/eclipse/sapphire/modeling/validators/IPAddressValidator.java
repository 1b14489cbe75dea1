/* Stand-in for Sapphire: written from the callers in this tree. */
package org.eclipse.sapphire.modeling.validators;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.sapphire.modeling.Value;
import org.eclipse.sapphire.modeling.annotations.ModelPropertyValidator;

/** Accepts dotted IPv4 addresses, IPv6 addresses and host names. */
public class IPAddressValidator extends ModelPropertyValidator<Value<?>>
{
    public static boolean isValid( final String text )
    {
        if( text.matches( "[0-9.]+" ) )
        {
            final String[] parts = text.split( "\\.", -1 );
            if( parts.length != 4 ) return false;
            for( String p : parts )
            {
                if( p.length() == 0 || p.length() > 3 || Integer.parseInt( p ) > 255 ) return false;
            }
            return true;
        }
        if( text.contains( ":" ) ) return text.matches( "[0-9a-fA-F:.]+" );
        return text.matches( "[A-Za-z0-9]([A-Za-z0-9-]*[A-Za-z0-9])?(\\.[A-Za-z0-9]([A-Za-z0-9-]*[A-Za-z0-9])?)*" );
    }

    @Override
    public IStatus validate( final Value<?> value )
    {
        final String text = value.getText();
        if( text == null || isValid( text ) ) return Status.OK_STATUS;
        return new Status( IStatus.ERROR, "org.eclipse.sapphire", "\"" + text + "\" is not a valid IP address." );
    }
}
