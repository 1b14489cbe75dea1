/*
 * Holds the localized wizard texts; the static initializer fills each public field from the
 * message bundle named after this class.
 */
package oracle.eclipse.tools.adf.dtrt.ui.wizard;

import org.eclipse.osgi.util.NLS;

class Messages extends NLS
{
  public static String selectAWizard;
  public static String noTypeDescribablesMessage;
  public static String clickFinishButton;

  static
  {
    NLS.initializeMessages( Messages.class.getName(), Messages.class );
  }
}
