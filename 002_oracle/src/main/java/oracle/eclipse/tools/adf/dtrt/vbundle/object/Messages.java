/*
 * Holds the localized strings for widget labels, widget categories and the data bindings registry
 * descriptor. The static initializer has NLS fill each public static String field from the
 * properties bundle named after this class, matching field names to keys.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.object;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {
  /**
   * Each field name must equal its key in the properties file exactly. Renaming a field without
   * renaming its key leaves that field without its text.
   */
  public static String WidgetLabel_dialGauge;
  public static String WidgetLabel_ledGauge;
  public static String WidgetLabel_statusMeterGauge;
  public static String WidgetLabel_vertStatusMeterGauge;
  public static String WidgetLabel_queryPanel;
  public static String WidgetLabel_quickQueryPanel;
  public static String WidgetLabel_selectBooleanCheckbox;
  public static String WidgetLabel_selectOneChoice;
  public static String WidgetLabel_selectOneList;
  public static String WidgetLabel_selectOneRadio;
  public static String WidgetLabel_selectManyCheckbox;
  public static String WidgetLabel_selectManyChoice;
  public static String WidgetLabel_selectManyListbox;
  public static String WidgetLabel_selectManyShuttle;
  public static String WidgetCategory_gauge;
  public static String WidgetCategory_graph;
  public static String WidgetCategory_map;
  public static String WidgetCategory_pivotTable;
  public static String WidgetCategory_sparkchart;
  public static String WidgetCategory_table;
  public static String WidgetCategory_timeline;
  public static String WidgetCategory_treemap;
  public static String labelWithEllipsis;
  public static String dataBindingsRegistry;
  public static String dataBindingsRegistryToolTipText;

  static {
    // initialize resource bundle
    NLS.initializeMessages(Messages.class.getName(), Messages.class);
  }
}
