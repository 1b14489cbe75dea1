/* Stand-in for the vendor's ADF model library (BeanUtils): which Java types are simple values that get no structure metadata. */
package oracle.adf.model.generic;

public class BeanUtils {
	public static boolean skipMetaData(String type) {
		if (type == null) return true;
		String t = type.endsWith("[]") ? type.substring(0, type.length() - 2) : type;
		return t.indexOf('.') < 0 || t.startsWith("java.lang.") || t.startsWith("java.math.") || t.startsWith("java.sql.")
				|| t.equals("java.util.Date") || t.equals("java.util.Calendar");
	}
}
