/* Stand-in for the vendor's ADF design-time library (ReferenceUtils): only what the project's callers use. */
package oracle.adfdt.view.common.binding.utils;

import java.util.HashSet;
import java.util.Set;
import oracle.adfdt.ADFDesignTimeContext;
import org.w3c.dom.Element;

public class ReferenceUtils {
	public static Set<String> getBindingIds(ADFDesignTimeContext a0, Element a1, boolean a2) { return new HashSet<>(); }
	public static void safeDeleteBindings(ADFDesignTimeContext a0, Element a1) { }
}
