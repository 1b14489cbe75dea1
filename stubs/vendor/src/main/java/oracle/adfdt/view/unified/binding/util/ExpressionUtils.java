/* Stand-in for the vendor's ADF design-time library (ExpressionUtils): EL expressions over page bindings. */
package oracle.adfdt.view.unified.binding.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ExpressionUtils {
	static final Pattern BINDING = Pattern.compile("\\bbindings\\.([\\p{L}_$][\\p{L}\\p{N}_$]*)");

	/** The text inside #{...} or ${...}. */
	public static String strip(String el) {
		String s = el.trim();
		return (s.startsWith("#{") || s.startsWith("${")) && s.endsWith("}") ? s.substring(2, s.length() - 1) : s;
	}

	public static String createBaseExpression(String id, String property) {
		return "#{bindings." + id + (property != null ? "." + property : "") + "}";
	}

	public static String createPropertyExpression(String base, String property) { return strip(base) + "." + property; }

	public static String createExpression(String[] parts) {
		StringBuilder b = new StringBuilder("#{");
		for (String p : parts)
			b.append(b.length() > 2 ? " " : "").append(strip(p));
		return b.append('}').toString();
	}

	/** The id of the first binding an EL expression names, or null. */
	public static String getBindingIdFromExpression(String el) {
		if (el == null || !(el.contains("#{") || el.contains("${"))) return null;
		Matcher m = BINDING.matcher(el);
		return m.find() ? m.group(1) : null;
	}
}
