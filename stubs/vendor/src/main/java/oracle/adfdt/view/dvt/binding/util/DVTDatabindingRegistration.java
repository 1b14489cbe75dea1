/* Stand-in for the vendor's ADF design-time library (DVTDatabindingRegistration): only what the project's callers use. */
package oracle.adfdt.view.dvt.binding.util;

public class DVTDatabindingRegistration {
	public static final String DVT_PATTERN_SOURCE = "DVT_PATTERN_SOURCE";
}
