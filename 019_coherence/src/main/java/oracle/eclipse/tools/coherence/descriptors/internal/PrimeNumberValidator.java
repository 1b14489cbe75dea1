/*
 * Reports an error when a value's text is a whole number that is not prime. Text that does not
 * parse as an int is accepted, so syntax problems are left to other validation.
 */
package oracle.eclipse.tools.coherence.descriptors.internal;

import org.eclipse.osgi.util.NLS;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.modeling.Status;
import org.eclipse.sapphire.services.ValidationService;

public class PrimeNumberValidator extends ValidationService
{
    @Override
    protected Status compute()
    {
        // Blank or null text skips the check and returns OK.
        final String number = context( Value.class ).text();
        
        if ( number != null && number.length() > 0 )
        {
            try
            {
                // For "9", isPrime finds 9 % 3 == 0 and an error is returned; for "abc", parseInt
                // throws and the catch below lets it pass.
                if ( ! isPrime( Integer.parseInt( number ) ) )
                {
                    return Status.createErrorStatus( Resources.bind( Resources.primeNumberError, number ) );
                }
            }
            catch( NumberFormatException e)
            {
                // validation condition should focus on prime error not syntactic error
            }
        }
        
        return Status.createOkStatus();
    }
    
    private boolean isPrime( int number )
    {
        // Numbers below two (zero, one and negatives) are not prime.
        if ( number < 2 ) {
            return false;
        }
        // Trial division by every j from 2 to number - 1. For 7, the divisors 2 through 6 leave
        // non-zero remainders, so 7 is prime.
        for( int j  = 2; j < number; j++ ) {
            int n = number % j ;
            if( n == 0  ) {
                return false;
            } 
        }
        return true;        
    }
    
    private static final class Resources extends NLS
    {
        public static String primeNumberError;
        
        static { initializeMessages( PrimeNumberValidator.class.getName(), Resources.class ); }
    }
}
