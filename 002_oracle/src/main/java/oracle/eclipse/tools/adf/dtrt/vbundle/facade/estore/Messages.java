/*
 * Holds localized message strings for this package; when the class loads, NLS fills each public
 * static String field from the bundle entry whose key matches the field name.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.facade.estore;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {
  private static final String BUNDLE_NAME = "oracle.eclipse.tools.adf.dtrt.vbundle.facade.estore.messages"; //$NON-NLS-1$
  public static String ExceptionHandler_ANumericValueWasExpected;
  public static String ExceptionHandler_UnknownError;

  static {
    // initialize resource bundle
    NLS.initializeMessages(BUNDLE_NAME, Messages.class);
  }

  private Messages() {
    // prevent instantiation
  }

}
