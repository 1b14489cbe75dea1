/*
 * Loads the localized display labels for the ADF context debugger nodes. The static block calls
 * NLS.initializeMessages with this class's name as the bundle name, which fills each public static
 * String field from the property key of the same name. Renaming a field therefore requires
 * renaming its key in the bundle.
 */
package oracle.adf.share.dt.debug;

import org.eclipse.osgi.util.NLS;

/**
 * Provides messages for the nodes displayed as children of the debuggee nodes in the Data Explorer
 * and Inspect views.
 */
public class AdfContextDebugArb extends NLS {

  static {
    initializeMessages(AdfContextDebugArb.class.getName(), AdfContextDebugArb.class);
  }

  public static String REQUEST_SCOPE_SHORT_LABEL;
  public static String VIEW_SCOPE_SHORT_LABEL;
  public static String SESSION_SCOPE_SHORT_LABEL;
  public static String APPLICATION_SCOPE_SHORT_LABEL;

  public static String ADF_CONTEXT_SHORT_LABEL;

  public static String ADF_CONTEXT_LONG_LABEL;

  public static String ADF_CONTEXT_TOOL_TIP_TEXT;

  public static String APPLICATION_NAME_SHORT_LABEL;

  public static String HTTP_CONTEXT_SHORT_LABEL;

  public static String LOCALE_SHORT_LABEL;

  public static String HAS_ENVIRONMENT_SHORT_LABEL;

  public static String ISDESIGNTIME_SHORT_LABEL;

  public static String CONTEXT_TYPE_SHORT_LABEL;

  public static String SKIPLEVEL_IDENTIFIER_SHORT_LABEL;

  public static String MDS_SESSION_SHORT_LABEL;

  public static String SECURITY_CONTEXT_SHORT_LABEL; 
}
