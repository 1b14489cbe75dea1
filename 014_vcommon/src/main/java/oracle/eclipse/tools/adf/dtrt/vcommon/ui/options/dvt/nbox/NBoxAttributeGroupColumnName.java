package oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.dvt.nbox;

/**
 * Names the four columns of the NBox attribute group table. Each constant's string is the column
 * property given to the viewer and read back by the cell modifier. Its ordinal is the column's
 * index in the table, the cell editor array and the label provider.
 */
public enum NBoxAttributeGroupColumnName {

    GROUP_BY("groupByValue"),             //$NON-NLS-1$
    AREA("area"),                         //$NON-NLS-1$
    LEGENDLABEL("legendLabel"),           //$NON-NLS-1$
    SECTIONLABEL("sectionLabel");         //$NON-NLS-1$

    private final String _name;

    private NBoxAttributeGroupColumnName(String name) {
        _name = name;
    }

    @Override    
    public String toString() {
        return _name;
    }

    /**
     * Linear search comparing each constant's property string, for example "area" gives AREA. A
     * name that matches none, including null, returns null.
     */
    public static NBoxAttributeGroupColumnName forName(String name) {
        for (NBoxAttributeGroupColumnName columnName : values()) {
            if (columnName._name.equals(name)) {
                return columnName;
            }
        }
        return null;
    }

    /**
     * Returns NBoxAttributeGroupColumnName for a given column
     * @param columnName column
     * @return NBoxAttributeGroupColumnName for a given column name
     */
    public static NBoxAttributeGroupColumnName getColumnName(String columnName) {
        // Same lookup as forName.
        return NBoxAttributeGroupColumnName.forName(columnName);
       
    }
}
