/*
 * Defines the viewer's column property strings and maps those strings back to enum constants for
 * the cell modifier.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.ui.mobile;

public class FragmentAttributeManager {
  public static enum ColumnName {
    ATTRIBUTE("attribute"), TYPE("type"), VALUE("value");
    
    private final String _name;
    
    private ColumnName(String name) {
      this._name = name;
    }
    
    @Override
    public String toString() {
      return this._name;
    }
    
    /**
     * Searches the three constants in order and returns null for an unknown or null name.
     */
    public static ColumnName forName(String name) {
      for (ColumnName columnName : ColumnName.values()) {
        if (columnName._name.equals(name)) {
          return columnName;
        }
      }
      return null;
    }
  }

  /**
   * The order matches the table's column creation order, so index 2 is "value". getColumnNames
   * hands out this same array on every call.
   */
  private static final String[] COLUMN_NAMES_LIST = { ColumnName.ATTRIBUTE.toString(), ColumnName.TYPE.toString(),
      ColumnName.VALUE.toString() };

  public static ColumnName getColumnName(String name) {
    return ColumnName.forName(name);
  }
  
  public static String[] getColumnNames() {
    return COLUMN_NAMES_LIST;
  }


}
