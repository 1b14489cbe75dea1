/* Stand-in for the vendor's ADF design-time library (ModelProviderUtils): only what the project's callers use. */
package oracle.adfdt.view.rich.binding.util;

import oracle.adfdt.ADFDesignTimeContext;
import oracle.adfdt.view.rich.binding.provider.TableModelProvider;

public class ModelProviderUtils {
	public static TableModelProvider getTableModelProvider(ADFDesignTimeContext a0, Object a1, String a2) { return null; }
}
