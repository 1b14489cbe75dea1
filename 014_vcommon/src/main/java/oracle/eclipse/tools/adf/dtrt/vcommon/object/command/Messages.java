/*
 * NLS fills these static message fields from the bundle named after this class when the class
 * first loads.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.object.command;

import org.eclipse.osgi.util.NLS;

class Messages extends NLS {
  public static String invalidProperty;
  public static String notMultiValuedProperty;
  public static String propertyCannotBeModified;
  public static String readOnlyProperty;

  static {
    // initialize resource bundle
    NLS.initializeMessages(Messages.class.getName(), Messages.class);
  }
}
