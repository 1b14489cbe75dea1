/*
 * Lists the time units for a refresh setting, each written in XML as a short suffix, for example
 * "ms" for MILLISECONDS or "d" for DAYS.
 */
package oracle.eclipse.tools.coherence.descriptors.override;

import org.eclipse.sapphire.modeling.annotations.EnumSerialization;
import org.eclipse.sapphire.modeling.annotations.Label;

@Label( standard = "refresh unit" )
public enum AllRefreshUnit
{

    @Label( standard = "nanoseconds" )
    @EnumSerialization(primary="ns")
    NANOSECONDS,

    @Label( standard = "microseconds" )
    @EnumSerialization(primary="us")
    MICROSECONDS,
    
    @Label( standard = "milliseconds" )
    @EnumSerialization(primary="ms")
    MILLISECONDS,
    
    @Label( standard = "seconds" )
    @EnumSerialization(primary="s")
    SECONDS,
    
    /**
     * Minutes serialize as "m" and microseconds as "us", so no two constants share a suffix.
     */
    @Label( standard = "minutes" )
    @EnumSerialization(primary="m")
    MINUTES,
    
    @Label( standard = "hours" )
    @EnumSerialization(primary="h")
    HOURS,
    
    @Label( standard = "days" )
    @EnumSerialization(primary="d")
    DAYS
    
}
