/*
 * Enumerates the supported chart kinds, each paired with a tag string that toString returns and
 * forType maps back to the constant.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.options.amxdvt;

public enum ChartType {
    AREA("areaChart"), //$NON-NLS-1$
    
    BAR("barChart"), //$NON-NLS-1$
    
    BUBBLE("bubbleChart"), //$NON-NLS-1$
    
    COMBO("comboChart"), //$NON-NLS-1$
    
    HORIZ_BAR("horizontalBarChart"), //$NON-NLS-1$
    
    LINE("lineChart"), //$NON-NLS-1$
    
    PIE("pieChart"), //$NON-NLS-1$
    
    SCATTER("scatterChart"), //$NON-NLS-1$
    
    SPARKCHART("sparkChart"),  //$NON-NLS-1$
    
    FUNNEL("funnelChart"); //$NON-NLS-1$
    
    private final String _type;
    
    ChartType (String type) {
        _type = type;
    }
    
    @Override
    public String toString () {
        return _type;
    }
    
    /**
     * Scans values() in declaration order using case-sensitive equals. For example, "pieChart"
     * gives PIE, while "PieChart" or null gives null.
     */
    public static ChartType forType(String type) {
        for (ChartType chartType : values()) {
            if (chartType._type.equals(type)) {
                return chartType;
            }
        }
        return null;
    }
}
