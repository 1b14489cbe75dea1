/* Stand-in for the vendor's graph library (CommonGraph): only what the project's callers use. */
package oracle.dss.graph;

public class CommonGraph {
	public static int convertGraphTypeToInt(String a0) { return 0; }
}
