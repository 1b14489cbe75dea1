/* Stand-in for the vendor's ADF design-time library (ExpressionUtils): only what the project's callers use. */
package oracle.adfdt.view.unified.binding.util;

public class ExpressionUtils {
	public static String createBaseExpression(String a0, String a1) { return null; }
	public static Object createExpression(String[] a0) { return null; }
	public static Object createPropertyExpression(String a0, String a1) { return null; }
	public static String getBindingIdFromExpression(String a0) { return null; }
}
