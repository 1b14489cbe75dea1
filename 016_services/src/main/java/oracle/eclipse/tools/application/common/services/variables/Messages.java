/*
 * Exposes localized strings as static fields. When the class loads, NLS fills each field from the
 * entry in the variables message bundle whose key matches the field's name.
 */
package oracle.eclipse.tools.application.common.services.variables;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS
{
  private static final String BUNDLE_NAME = "oracle.eclipse.tools.application.common.services.variables.messages"; //$NON-NLS-1$

  private Messages()
  {

  }

  public static String VariablesController_0;
  public static String VariablesController_discoveryTaskTitle;
  public static String VariablesController_jobName;

  static
  {
    // initialize resource bundle
    NLS.initializeMessages(BUNDLE_NAME, Messages.class);
  }
}
