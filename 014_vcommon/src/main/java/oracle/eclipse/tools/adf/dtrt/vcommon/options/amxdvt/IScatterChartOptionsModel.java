package oracle.eclipse.tools.adf.dtrt.vcommon.options.amxdvt;

import java.util.List;

import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.EdgeItemContext;

/**
 * Interface for managing all scatter chart related options
 */
public interface IScatterChartOptionsModel
    extends IChartOptionsModel {
    /**
     * Return the x-axis data point option
     * @return
     */
    EdgeItemContext getXAxisDataPoint();
    
    /**
     * Set the x-axis data point to be used
     * @param xAxisDataPoint
     */
    void setXAxisDataPoint(EdgeItemContext xAxisDataPoint);
    
    /**
     * Return the y-axis data point option
     * @return
     */
    EdgeItemContext getYAxisDataPoint();
    
    /**
     * Set the y-axis data point to be used
     * @param yAxisDataPoint
     */
    void setYAxisDataPoint(EdgeItemContext yAxisDataPoint);

    /**
     * Return the list of marker types available
     * @return
     */
    List<EdgeItemContext> getMarkerTypes();
    
    /**
     * Set the list of marker types
     * @param markerTypes
     */
    void setMarkerTypes(List<EdgeItemContext> markerTypes);

    /**
     * Return the marker color
     * @return
     */
    EdgeItemContext getMarkerColor();
    
    /**
     * Set the marker color to use
     * @param markerColor
     */
    void setMarkerColor(EdgeItemContext markerColor);

    /**
     * Return the marker shape
     * @return
     */
    EdgeItemContext getMarkerShape();

    /**
     * Set the marker shape to use
     * @param markerShape
     */
    void setMarkerShape(EdgeItemContext markerShape);

    /**
     * Return the list of tooltip options available for 
     * binding
     * @return
     */
    List<EdgeItemContext> getMarkerTooltips();
    
    /**
     * Set the tooltips used for the markers
     * @param tooltips
     */
    void setMarkerTooltips(List<EdgeItemContext> tooltips);
    
    /**
     * Determine if we want to programmatically
     * decide which features to bind. If this is set
     * the list of options will be ignored and 
     * their values will be calculated
     * @return
     */
    boolean isAutomaticallyAssigned();
     
    /**
     * Set the hint for determining automatic assignment.
     * @param automaticallyAssigned
     */
    void setAutomaticallyAssigned(boolean automaticallyAssigned);
    
    /**
     * Return whether this should be a polar scatter chart
     * @return
     */
    boolean isPolar();

}
