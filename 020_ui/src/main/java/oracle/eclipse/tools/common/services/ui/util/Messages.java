/*
 * Holds the labels for copying resources and files. It is loaded from the properties bundle that
 * shares this class's package and name.
 */
package oracle.eclipse.tools.common.services.ui.util;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS
{
  public static String copyResourceTitle;

  public static String copyResourceToTarget;

  public static String copyResourcesToTarget;

  public static String copyFileTitle;

  public static String copyFileToTarget;

  public static String copyFilesToTarget;

  static
  {
    // Using the class name as the bundle name ties the properties file to this class's package and
    // name.
    NLS.initializeMessages(Messages.class.getName(), Messages.class);
  }

  private Messages()
  {
  }

}
