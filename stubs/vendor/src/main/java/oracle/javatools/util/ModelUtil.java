/* Stand-in for the vendor's Java tools library (ModelUtil): only what the project's callers use. */
package oracle.javatools.util;

public class ModelUtil {
	public static Object areEqual(String a0, String a1) { return null; }
}
