/* Stand-in for the vendor's ADF design-time library (ProviderUtils): only what the project's callers use. */
package oracle.adfdt.view.unified.binding.util;

import oracle.adfdt.model.objects.CtrlHier;
import oracle.binding.meta.AccessorDefinition;

public class ProviderUtils {
	public static boolean isAccessorDefinitionCompatibleWithBinding(AccessorDefinition a0, CtrlHier a1) { return false; }
}
