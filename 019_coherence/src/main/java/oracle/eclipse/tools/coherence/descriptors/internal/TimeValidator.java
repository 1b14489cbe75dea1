/*
 * Validates a numeric time value against optional lower and upper bounds given in seconds, after
 * converting it from the unit held in a sibling property. The unit property name and the bounds
 * come from service parameters read once at initialization. A listener on the unit property
 * re-runs validation whenever the unit changes, and dispose detaches that listener. Empty or zero
 * values are accepted without any check.
 */
package oracle.eclipse.tools.coherence.descriptors.internal;

import java.math.BigDecimal;

import oracle.eclipse.tools.coherence.descriptors.TimeUnit;

import org.eclipse.osgi.util.NLS;
import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.FilteredListener;
import org.eclipse.sapphire.PropertyContentEvent;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.modeling.Status;
import org.eclipse.sapphire.services.ValidationService;

public class TimeValidator extends ValidationService
{
    private String unitProp;
    private BigDecimal minSec;
    private BigDecimal maxSec;
    private FilteredListener<PropertyContentEvent> listener;

    private static final class Resources extends NLS
    {
        public static String time_boundary;
        public static String min_time_boundary;

        static
        {
            initializeMessages( TimeValidator.class.getName(), Resources.class );
        }
    }

    @Override
    protected void initValidationService()
    {
        this.unitProp = param( "unitProp" );
        // If "min" parses but "max" does not, only minSec is set and just the lower bound applies;
        // if "min" fails, neither bound is set and no range is enforced.
        try
        {
            final int minSecInt = Integer.parseInt( param( "min" ) );
            this.minSec = new BigDecimal( minSecInt );
            final int maxSecInt = Integer.parseInt( param( "max" ) );
            this.maxSec = new BigDecimal( maxSecInt );
        }
        catch( NumberFormatException e )
        {
        }
        // Without this listener, switching the unit (say from seconds to minutes) would leave a
        // stale status on the value.
        this.listener = new FilteredListener<PropertyContentEvent>()
        {
            @Override
            protected void handleTypedEvent( PropertyContentEvent event )
            {
                refresh();
            }
        };
        final Element element = context( Element.class );
        element.attach( this.listener, this.unitProp );
    }

    @Override
    public void dispose()
    {
        // Clearing the field after detaching makes a repeated dispose skip the detach.
        if( this.listener != null )
        {
            context( Element.class ).detach( this.listener, this.unitProp );
            this.listener = null;
        }
        super.dispose();
    }

    @Override
    protected Status compute()
    {
        final Value<?> value = context( Value.class );
        if( value.content() != null )
        {
            BigDecimal digit = (BigDecimal) value.content();

            // Zero bypasses every bound, so 0 passes even when the minimum is positive.
            if( BigDecimal.ZERO.compareTo( digit ) != 0 )
            {
                Element element = value.element();
                // With no unit property configured, the value is never converted or compared and
                // validation returns OK.
                if( this.unitProp != null )
                {
                    ElementType type = element.type();
                    ValueProperty prop = (ValueProperty) type.property( this.unitProp );
                    TimeUnit unit = (TimeUnit) element.property( prop ).content();

                    BigDecimal time = getTimeInSeconds( digit, unit );
                    if( this.minSec != null && this.maxSec != null )
                    {
                        // Bounds are inclusive: with min 1 and max 60, 60000 milliseconds becomes
                        // 60 seconds and passes, while 2 minutes becomes 120 and fails.
                        if( time.compareTo( this.minSec ) < 0 || time.compareTo( this.maxSec ) > 0 )
                        {
                            return Status.createErrorStatus(
                                    Resources.bind( Resources.time_boundary, this.minSec, this.maxSec ) );
                        }
                    }
                    else
                    {
                        // Reached when maxSec is null, which leaves only the lower bound to test.
                        if( this.minSec != null && time.compareTo( this.minSec ) < 0 )
                        {
                            return Status
                                    .createErrorStatus( Resources.bind( Resources.min_time_boundary, this.minSec ) );
                        }
                    }
                }
            }
        }
        return Status.createOkStatus();
    }

    private BigDecimal getTimeInSeconds( BigDecimal digit, TimeUnit unit )
    {
        switch( unit )
        {
        case MILLISECONDS:
            // The exact quotient always terminates because the divisor is 1000, so 1500 gives 1.5
            // rather than an exception.
            return digit.divide( new BigDecimal( 1000 ) );
        case MINUTES:
            return digit.multiply( new BigDecimal( 60 ) );
        case HOURS:
            return digit.multiply( new BigDecimal( 60 * 60 ) );
        case DAYS:
            return digit.multiply( new BigDecimal( 24 * 60 * 60 ) );
        case SECONDS:
        // Any unit not listed above is treated as seconds and returned unchanged.
        default:
            return digit;
        }

    }

}
