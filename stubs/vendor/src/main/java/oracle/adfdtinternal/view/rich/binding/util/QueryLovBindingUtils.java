/* Stand-in for the vendor's ADF design-time library (QueryLovBindingUtils): only what the project's callers use. */
package oracle.adfdtinternal.view.rich.binding.util;

import oracle.adfdt.view.common.binding.registration.DatabindingPatternRegistration;

public class QueryLovBindingUtils {
	/** The query and list-of-values patterns of ADF Faces. */
	public static class AdfBaseQueryLovFacesSource extends DatabindingPatternRegistration.DeclarativeSource {
		public AdfBaseQueryLovFacesSource() {
			super("ADF Faces Query and LOV Patterns", "oracle/adfdtinternal/view/rich/binding/pattern/query-lov-creator-configuration.xml");
		}
	}
}
