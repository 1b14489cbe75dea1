/*
 * Holds localized strings for the task-flow widget package; when the class is first loaded, NLS
 * fills each public static String field from the message bundle named after this class.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.object.taskflowwidget;

import org.eclipse.osgi.util.NLS;

class Messages extends NLS
{
  /**
   * Format with two arguments, filled in TaskFlowWidget with a binding ID and a managed bean name.
   */
  public static String TaskFlowWidget_ForTaskFlowBinding_StringFormatTwoArgs;

  public static String labelRegion;
  public static String labelRegionWithParameters;
  public static String labelDynamicRegion;
  public static String labelTaskFlowCallButton;
  public static String labelTaskFlowCallLink;
  public static String labelDynamicRegionLink;
  public static String unableToLocateManagedBeanForPageDefinitionObject;
  public static String mustBeUsedManagedBean;
  public static String unableToCreatePageDefinitionFor;

  static
  {
    // initialize resource bundle
    NLS.initializeMessages(Messages.class.getName(), Messages.class);
  }
}
