/* Stand-in for the vendor's graph library (GraphUtils): only what the project's callers use. */
package oracle.dss.graph;

public class GraphUtils {
	public static boolean isAssignedToY2Supported(int a0) { return false; }
	public static boolean isO1AxisSupported(int a0) { return false; }
	public static boolean isRadarGraph(int a0) { return false; }
}
