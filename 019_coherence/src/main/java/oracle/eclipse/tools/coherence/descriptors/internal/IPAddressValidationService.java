/*
 * Checks that a value's text is a dotted IPv4 address: four parts separated by dots, each part
 * nonempty, all digits and no greater than 255. Empty or null text passes. The text is read one
 * part at a time, and the part and its dot are cut off before the next pass. Any failure gives an
 * error whose message includes the full text and the property's label.
 */
package oracle.eclipse.tools.coherence.descriptors.internal;

import org.eclipse.osgi.util.NLS;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.modeling.CapitalizationType;
import org.eclipse.sapphire.modeling.Status;
import org.eclipse.sapphire.services.ValidationService;

public class IPAddressValidationService extends ValidationService
{
    private static final class Resources extends NLS
    {
        public static String ipAddressError;
        
        static
        {
            initializeMessages ( IPAddressValidationService.class.getName (), Resources.class );
        }
    }

    @Override
    protected Status compute()
    {     
        Value<?> value = context ( Value.class );
        
        String address = value.text ();  
        
        if ( address == null )
        {
            return Status.createOkStatus ();            
        }
        else if ( address.equals (  "" ) )
        {
            return Status.createOkStatus ();
        }
        
        // Each pass handles one part. In the first three passes the part ends at the next dot, and
        // in the fourth it is all the remaining text. So with 1.2.3.4.5 the last pass sees 4.5,
        // and the dot fails the digit check.
        for ( int j = 0; j < 4; j++ )
        {              
            final int index = address.indexOf ( "." );
            
            // the last part needs no trailing dot
            if ( index == - 1 && j < 3 )
            {
                String label = value.definition ().getLabel ( true, CapitalizationType.NO_CAPS, false );
        
                return Status.createErrorStatus ( Resources.bind ( Resources.ipAddressError, value.text (), label ) );  
            }
            
            int len = j < 3 ? index : address.length (); 
            
            // Catches empty parts, as in 1..2.3 or a trailing dot.
            if ( len == 0 )
            {
                String label = value.definition ().getLabel ( true, CapitalizationType.NO_CAPS, false );
                
                return Status.createErrorStatus ( Resources.bind ( Resources.ipAddressError, value.text (), label ) );
            }
            
            int part = 0;
            
            for( int i = 0; i < len; i++ )
            {
                // The running value is tested after each digit. 256 fails at its last digit (2,
                // 25, 256), and 007 passes as 7.
                if ( !Character.isDigit (address.charAt ( i ) ) || ( part = part * 10 + Character.digit ( address.charAt ( i ), 10 ) ) > 255 )
                {
                    String label = value.definition ().getLabel ( true, CapitalizationType.NO_CAPS, false );
                    
                    return Status.createErrorStatus ( Resources.bind ( Resources.ipAddressError, value.text (), label ) );
                }   
            }
                                             
            if ( j < 3 )
            {
                // Removing the part and its dot lets the next indexOf find the following
                // separator.
                address = address.substring ( index + 1 );   
            } 
        } 
        
        return Status.createOkStatus ();
    }
}
