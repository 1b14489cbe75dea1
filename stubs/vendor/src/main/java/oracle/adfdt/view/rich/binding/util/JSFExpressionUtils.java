/* Stand-in for the vendor's ADF design-time library (JSFExpressionUtils): only what the project's callers use. */
package oracle.adfdt.view.rich.binding.util;

import java.util.HashSet;
import java.util.Set;

public class JSFExpressionUtils {
	public static String createBaseExpression(String a0, String a1) { return null; }
	public static Set<String> getAllBindingIdsFromExpression(String a0) { return new HashSet<>(); }
	public static String getBindingIdFromExpression(String a0) { return null; }
}
