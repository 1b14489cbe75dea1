/* Stand-in for the vendor's Java tools library (ModelUtil): null-safe comparisons. */
package oracle.javatools.util;

public class ModelUtil {
	public static boolean areEqual(Object a, Object b) { return java.util.Objects.equals(a, b); }
}
