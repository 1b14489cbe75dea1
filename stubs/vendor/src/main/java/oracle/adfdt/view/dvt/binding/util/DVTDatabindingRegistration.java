/* Stand-in for the vendor's ADF design-time library (DVTDatabindingRegistration): only what the project's callers use. */
package oracle.adfdt.view.dvt.binding.util;

import oracle.adfdt.view.common.binding.registration.DatabindingPatternRegistration;

public class DVTDatabindingRegistration {
	/** The data visualization component patterns. */
	public static final DatabindingPatternRegistration.Source DVT_PATTERN_SOURCE = new DatabindingPatternRegistration.DeclarativeSource(
			"DVT Component Patterns", "oracle/adfdtinternal/view/dvt/binding/pattern/creator-configuration.xml");
}
