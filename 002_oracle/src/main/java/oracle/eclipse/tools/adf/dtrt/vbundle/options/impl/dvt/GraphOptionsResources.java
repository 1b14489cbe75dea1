/*
 * Holds translatable texts for the graph options as public static fields that Eclipse NLS fills
 * from a properties bundle when the class loads. They cover default quick-layout titles,
 * per-graph-type edge labels and validation error messages.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.options.impl.dvt;

import org.eclipse.osgi.util.NLS;

/**
 * Provides translatable graph resources messages.
 */
/* package */class GraphOptionsResources extends NLS {
	/**
	 * Base name of the properties bundle; NLS matches each key in it to the public static field of
	 * the same name.
	 */
	private static final String BUNDLE_NAME = "oracle.eclipse.tools.adf.dtrt.vbundle.options.impl.dvt.graphOptionsResources"; //$NON-NLS-1$

	static {
		// Runs once at class load, so the fields are filled before any code reads them.
		NLS.initializeMessages(BUNDLE_NAME, GraphOptionsResources.class);
	}

	/**
	 * Private, so the class is used only through its static fields.
	 */
	private GraphOptionsResources() {
	}

	/**
	 * Default texts that configureQuickLayout2 puts on the title, subtitle, footnote and legend
	 * title.
	 */
	public static String quickLayout_graphTitle;
	public static String quickLayout_graphSubtitle;
	public static String quickLayout_graphFootnote;
	public static String quickLayout_legendTitle;
	public static String quickLayout_o1Title;
	public static String quickLayout_x1Title;
	public static String quickLayout_y1Title;
	public static String quickLayout_y2Title;
	/**
	 * Edge labels and data errors, each named by graph type and then by edge or message.
	 */
	public static String axisGraph_groupsLabel;
	public static String areaGraph_seriesLabel;
	public static String barGraph_seriesLabel;
	public static String bubbleGraph_sizeDataError;
	public static String comboGraph_seriesLabel;
	public static String funnelGraph_groupsLabel;
	public static String funnelGraph_seriesDataError;
	public static String horizBarGraph_groupsLabel;
	public static String lineGraph_seriesLabel;
	public static String paretoGraph_seriesLabel;
	public static String pieGraph_seriesLabel;
	public static String pieGraph_groupsLabel;
	public static String multiPieGraph_groupsLabel;
	public static String ringGraph_groupsLabel;
	public static String multiRingGraph_groupsLabel;
	public static String radarGraph_seriesLabel;
	public static String scatterGraph_shapeColorDataError;
	public static String sparkChart_areaLabel;
	public static String sparkChart_barLabel;
	public static String sparkChart_barFloatLabel;
	public static String sparkChart_barHeightLabel;
	public static String sparkChart_lineLabel;
	public static String stockGraph_validationError;

	// validation errors
	public static String error_missingAttribute;
	public static String error_missingSingleNumericDataPoint;
	public static String error_missingNumericDataPoint;
	public static String error_missingDualYNumericDataPoints;
	public static String error_missingPieRingBarSegments;
	public static String error_intermingledDataEdge;
	public static String error_dataPointsOnMultipleEdges;
	public static String error_duplicateValue;
    public static String error_emptyAttribute;
    public static String error_xyAxisDataPoints;
}
