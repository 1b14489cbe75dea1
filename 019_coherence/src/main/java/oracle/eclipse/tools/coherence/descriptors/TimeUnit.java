package oracle.eclipse.tools.coherence.descriptors;

import org.eclipse.sapphire.modeling.annotations.EnumSerialization;
import org.eclipse.sapphire.modeling.annotations.Label;

/**
 * Time unit of a duration such as "15s"; the serialized form is the short suffix, ignoring case.
 * Declaration order runs from smallest to largest.
 */
@Label( standard = "unit" )
public enum TimeUnit
{
    @Label( standard = "milliseconds" )
    @EnumSerialization( primary = "ms", caseSensitive = false )
    MILLISECONDS,

    @Label( standard = "seconds" )
    @EnumSerialization( primary = "s", caseSensitive = false )
    SECONDS,

    @Label( standard = "minutes" )
    @EnumSerialization( primary = "m", caseSensitive = false )
    MINUTES,

    @Label( standard = "hours" )
    @EnumSerialization( primary = "h", caseSensitive = false )
    HOURS,

    @Label( standard = "days" )
    @EnumSerialization( primary = "d", caseSensitive = false )
    DAYS
}
