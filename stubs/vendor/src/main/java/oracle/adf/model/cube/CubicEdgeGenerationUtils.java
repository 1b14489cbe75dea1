/* Stand-in for the vendor's ADF model library (CubicEdgeGenerationUtils): only what the project's callers use. */
package oracle.adf.model.cube;

public class CubicEdgeGenerationUtils {
	public static boolean isCDFQuery(Object a0) { return false; }
}
