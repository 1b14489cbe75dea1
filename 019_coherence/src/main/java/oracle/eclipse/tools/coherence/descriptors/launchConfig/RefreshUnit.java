/*
 * Lists the time units a refresh interval can use, each with a display label and the short code it
 * is stored under when serialized.
 */
package oracle.eclipse.tools.coherence.descriptors.launchConfig;

import org.eclipse.sapphire.modeling.annotations.EnumSerialization;
import org.eclipse.sapphire.modeling.annotations.Label;

@Label(standard="refresh unit")
public enum RefreshUnit
{
	/**
	 * Constants run from the smallest unit to the largest.
	 */
	@Label(standard="milliseconds")
    @EnumSerialization(primary="ms")
    MILLISECONDS,
	
	@Label(standard="seconds")
    @EnumSerialization(primary="s")
    SECONDS,
    
	@Label(standard="minutes")
    @EnumSerialization(primary="m")
    MINUTES,
    
	@Label(standard="hours")
    @EnumSerialization(primary="h")
    HOURS,
    
    @Label(standard="days")
    @EnumSerialization(primary="d")
    DAYS;
	
}
