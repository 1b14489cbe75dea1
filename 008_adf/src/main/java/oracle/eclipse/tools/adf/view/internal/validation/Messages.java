/*
 * Holds localized strings for the validators in this package, loaded once from a resource bundle.
 */
package oracle.eclipse.tools.adf.view.internal.validation;

import org.eclipse.osgi.util.NLS;

@SuppressWarnings("nls")
public class Messages extends NLS
{
  private static final String BUNDLE_NAME = "oracle.eclipse.tools.adf.view.internal.validation.messages";

  public static String MAFApplicationArtifactValidator_featureFromFAR;

  public static String JSPPageADFValidationDelegate_1;
  
  public static String MAFFragmentAttributeValidator_error_duplicateAttributeName;
  
  public static String MobilePageELValidator_invalidVariable;
  public static String MobilePageELValidator_memberNotFound;
  
  static
  {
    // NLS fills each public static String field from the bundle entry whose key equals the field
    // name.
    NLS.initializeMessages(BUNDLE_NAME, Messages.class);
  }

  private Messages()
  {
    // Private constructor to prevent instantiation.
  }
}
