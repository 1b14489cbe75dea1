/*
 * Holds the dialog's localized strings, which NLS fills from the resource bundle named after this
 * class when the class loads.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.ui.mobile;

import org.eclipse.osgi.util.NLS;

class Messages extends NLS {
  public static String amxFragmentConfigTitle;
  public static String amxFragmentConfigMessage;
  public static String amxFragmentConfigAttributeLabel;
  public static String amxFragmentConfigTypeLabel;
  public static String amxFragmentConfigValueLabel;
  public static String amxFragmentConfigDescriptionLabel;

  static {
    // initialize resource bundle
    NLS.initializeMessages(Messages.class.getName(), Messages.class);
  }
}
