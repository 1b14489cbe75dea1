/*
 * Filled by NLS from the messages bundle when the class loads, holding the validator's warning
 * text.
 */
package oracle.eclipse.tools.adf.model.internal.validation;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS
{
  private static final String BUNDLE_NAME = "oracle.eclipse.tools.adf.model.internal.validation.messages"; //$NON-NLS-1$

  /**
   * Text placed before the file name; msg2 follows it.
   */
  public static String ADFXmlFilesValidator_msg1;
  public static String ADFXmlFilesValidator_msg2;

  static
  {
    // initialize resource bundle
    NLS.initializeMessages(BUNDLE_NAME, Messages.class);
  }

  private Messages()
  {
  }
}
