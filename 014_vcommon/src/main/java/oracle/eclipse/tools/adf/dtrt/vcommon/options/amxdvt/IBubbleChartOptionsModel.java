package oracle.eclipse.tools.adf.dtrt.vcommon.options.amxdvt;

import java.util.List;

import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.EdgeItemContext;

/**
 * Interface for managing bubble chart related options
 */
public interface IBubbleChartOptionsModel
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
     * Return the size option
     * @return
     */
    EdgeItemContext getSize();
    
    /**
     * Set the size to be used
     * @param size
     */
    void setSize(EdgeItemContext size);

    /**
     * Return the list of colors available for binding
     * @return
     */
    List<EdgeItemContext> getColors();
    
    /**
     * Set the list of colors that should be bound to this
     * chart
     * @param colors
     */
    void setColors(List<EdgeItemContext> colors);
    
    /**
     * Return the list of tooltip options available for 
     * binding
     * @return
     */
    List<EdgeItemContext> getTooltips();
    
    /**
     * Set the list of tooltips that should be bound to this
     * chart
     * @param tooltip
     */
    void setTooltips(List<EdgeItemContext> tooltip);
    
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
}
