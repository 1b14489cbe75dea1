/* Stand-in for the vendor's ADF model library (CubicEdgeGenerationUtils): reads the query flag of an accessor. */
package oracle.adf.model.cube;

public class CubicEdgeGenerationUtils {
	public static boolean isCDFQuery(String flag) { return Boolean.parseBoolean(flag); }
}
