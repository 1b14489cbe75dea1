/* Stand-in for the vendor's ADF design-time library (JSFExpressionUtils): EL expressions over page bindings. */
package oracle.adfdt.view.rich.binding.util;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import oracle.adfdt.view.unified.binding.util.ExpressionUtils;

public class JSFExpressionUtils {
	public static String createBaseExpression(String id, String property) { return ExpressionUtils.createBaseExpression(id, property); }
	public static String getBindingIdFromExpression(String el) { return ExpressionUtils.getBindingIdFromExpression(el); }

	/** The ids of all bindings an EL text names. */
	public static Set<String> getAllBindingIdsFromExpression(String el) {
		Set<String> ids = new LinkedHashSet<>();
		if (el != null) {
			Matcher m = Pattern.compile("\\bbindings\\.([\\p{L}_$][\\p{L}\\p{N}_$]*)").matcher(el);
			while (m.find())
				ids.add(m.group(1));
		}
		return ids;
	}
}
