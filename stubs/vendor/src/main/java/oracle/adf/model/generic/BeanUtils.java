/* Stand-in for the vendor's ADF model library (BeanUtils): only what the project's callers use. */
package oracle.adf.model.generic;

public class BeanUtils {
	public static Object skipMetaData(String a0) { return null; }
}
