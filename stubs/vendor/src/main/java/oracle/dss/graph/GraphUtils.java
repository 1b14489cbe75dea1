/* Stand-in for the vendor's graph library (GraphUtils): what a graph sub type supports, read from its name. */
package oracle.dss.graph;

public class GraphUtils {
	public static boolean isRadarGraph(int type) { return CommonGraph.name(type).startsWith("RADAR"); }

	/** Graphs with an ordinal (category) axis. */
	public static boolean isO1AxisSupported(int type) {
		return CommonGraph.name(type).matches("(BAR|LINE|AREA|COMBO|STOCK|PARETO|RADAR).*");
	}

	public static boolean isAssignedToY2Supported(int type) { return CommonGraph.name(type).contains("2Y"); }
}
