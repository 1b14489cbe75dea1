/*
 * Time units for a refresh interval, each with a display label and the short text form, such as ms
 * or h, that Sapphire reads and writes for that value.
 */
package oracle.eclipse.tools.coherence.override;

import org.eclipse.sapphire.modeling.annotations.EnumSerialization;
import org.eclipse.sapphire.modeling.annotations.Label;

@Label(standard = "refresh unit")
public enum AllRefreshUnit {
	/**
	 * Units run from smallest to largest.
	 */
	@Label(standard = "nanoseconds") @EnumSerialization(primary = "ns") NANOSECONDS,
	@Label(standard = "microseconds") @EnumSerialization(primary = "us") MICROSECONDS,
	@Label(standard = "milliseconds") @EnumSerialization(primary = "ms") MILLISECONDS,
	@Label(standard = "seconds") @EnumSerialization(primary = "s") SECONDS,
	@Label(standard = "minutes") @EnumSerialization(primary = "m") MINUTES,
	@Label(standard = "hours") @EnumSerialization(primary = "h") HOURS,
	@Label(standard = "days") @EnumSerialization(primary = "d") DAYS
}
