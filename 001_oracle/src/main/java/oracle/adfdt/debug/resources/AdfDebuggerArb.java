/*
 * Holds the translatable strings for scope labels, scope tooltips and column names as public
 * static fields that NLS fills in when the class is first loaded.
 */
package oracle.adfdt.debug.resources;

import org.eclipse.osgi.util.NLS;

/**
 * String IDs for accessing the internationalized resources.
 */
public class AdfDebuggerArb extends NLS
{
  public static String SCOPE_LONG_LABEL_SINGULAR;
  public static String SCOPE_LONG_LABEL_PLURAL;
  public static String SCOPES_SHORT_LABEL;
  public static String SCOPES_LONG_LABEL;
  public static String SCOPES_TOOL_TIP_TEXT;
  public static String TYPE_COLUMN_NAME;
  public static String DEFAULT_DATA_COLUMN_NAME;

  /**
   * NLS matches each public static String field to the same-named key in the bundle named after
   * this class, so a field's name must equal its key.
   */
  static
  {
      // initialize resource bundle
      NLS.initializeMessages(AdfDebuggerArb.class.getName(), AdfDebuggerArb.class);
  }
}
