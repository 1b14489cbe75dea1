/*
 * Checks a numeric time value against a range given in seconds by service parameters.
 * Initialization reads the name of a sibling unit property and the integer min and max bounds.
 * Compute converts a nonzero value to seconds using that unit, and returns an error naming both
 * bounds when the result falls outside them. Empty or zero values pass, as does any value when no
 * unit property name is set.
 */
package oracle.eclipse.tools.coherence.descriptors.cacheConfig.internal;

import java.math.BigDecimal;

import oracle.eclipse.tools.coherence.descriptors.TimeUnit;

import org.eclipse.osgi.util.NLS;
import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.modeling.Status;
import org.eclipse.sapphire.services.ValidationService;

public class TimeValidator extends ValidationService {
    private BigDecimal minSec;
    private BigDecimal maxSec;
    private String unitProp;

    @Override
    protected void initValidationService() {
        unitProp = param("unitProp");
        // Min is parsed before max; a non-integer min leaves both bounds unset, while a
        // non-integer max leaves only max unset.
        try {
            int minSecInt = Integer.parseInt(param("min"));
            minSec = new BigDecimal(minSecInt);
            int maxSecInt = Integer.parseInt(param("max"));
            maxSec = new BigDecimal(maxSecInt);
        } catch (NumberFormatException nfe) {
            // ignore
        }
    }

    @Override
    protected Status compute() {
        final Value<?> value = context(Value.class);
        if (value.content() != null) {
            final BigDecimal digit = (BigDecimal) value.content();
            // Zero skips the range check by numeric comparison, so both 0 and 0.00 pass even when
            // min is above zero.
            if (BigDecimal.ZERO.compareTo(digit) != 0) {
                final Element element = value.element();
                if (unitProp != null) {
                    ElementType type = element.type();
                    // The unit comes from the same element through the property named by unitProp,
                    // so the number is read in whatever unit that element currently holds.
                    ValueProperty prop = (ValueProperty) type.property(unitProp);
                    final TimeUnit unit = (TimeUnit) element.property(prop).content();
                    BigDecimal time = getTimeInSeconds(digit, unit);
                    // Example: 2 MINUTES becomes 120 seconds, which exceeds a max of 60 and yields
                    // the error.
                    if ((time.compareTo(minSec) < 0 || (time.compareTo(maxSec) > 0))) {
                        return Status.createErrorStatus(Resources.bind(Resources.time_boundary, minSec, maxSec));
                    }
                }
            }
        }
        return Status.createOkStatus();
    }

    // Converts the given amount in the given unit to seconds.
    private BigDecimal getTimeInSeconds(BigDecimal digit, TimeUnit unit) {
        switch (unit) {
        case MILLISECONDS:
            // Dividing by 1000 always gives an exact decimal, so this division without a scale
            // does not throw; 1500 milliseconds becomes 1.5 seconds.
            return digit.divide(new BigDecimal(1000));
        case MINUTES:
            return digit.multiply(new BigDecimal(60));
        case HOURS:
            return digit.multiply(new BigDecimal(3600));
        case DAYS:
            return digit.multiply(new BigDecimal(86400));
        case SECONDS:
            return digit;
        default:
            return digit;
        }
    }

    private static final class Resources extends NLS {

        public static String time_boundary;

        static {
            // Loads time_boundary from a message bundle named after TimeValidator's fully
            // qualified class name.
            initializeMessages(TimeValidator.class.getName(), Resources.class);
        }

    }
}
