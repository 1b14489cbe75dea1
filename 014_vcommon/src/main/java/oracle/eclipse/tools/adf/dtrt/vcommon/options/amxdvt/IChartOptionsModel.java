package oracle.eclipse.tools.adf.dtrt.vcommon.options.amxdvt;

import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.IBaseGraphOptionsModel;

/**
 * Base interface definition for Chart models
 */
public interface IChartOptionsModel
    extends IBaseGraphOptionsModel {
    
    /**
     * Return the chart type for this model
     * @return
     */
    ChartType getType();
}
