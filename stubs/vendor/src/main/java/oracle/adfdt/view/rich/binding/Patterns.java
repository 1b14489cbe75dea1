/* Stand-in for the vendor's ADF design-time library (Patterns): only what the project's callers use. */
package oracle.adfdt.view.rich.binding;

import oracle.adfdt.view.common.binding.registration.DatabindingPatternRegistration;

public class Patterns {
	/** The ADF Faces component patterns. */
	public static final DatabindingPatternRegistration.Source ADF_FACES_PATTERN_SOURCE = new DatabindingPatternRegistration.DeclarativeSource(
			"ADF Faces Component Patterns", "oracle/adfdtinternal/view/rich/binding/pattern/creator-configuration.xml");
}
