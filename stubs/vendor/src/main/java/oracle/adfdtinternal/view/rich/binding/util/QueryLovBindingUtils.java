/* Stand-in for the vendor's ADF design-time library (QueryLovBindingUtils): only what the project's callers use. */
package oracle.adfdtinternal.view.rich.binding.util;

public class QueryLovBindingUtils {
	public static class AdfBaseQueryLovFacesSource {
	}
}
