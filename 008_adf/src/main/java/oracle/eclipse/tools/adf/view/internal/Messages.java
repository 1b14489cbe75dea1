/*
 * Holds localized UI and error strings for this package, loaded from the messages bundle when the
 * class is first initialized.
 */
package oracle.eclipse.tools.adf.view.internal;

import org.eclipse.osgi.util.NLS;

@SuppressWarnings("javadoc")
public class Messages
  extends NLS
{
  /**
   * This is the bundle base name, which NLS resolves to messages.properties and its locale
   * variants in this package.
   */
  private static final String BUNDLE_NAME = "oracle.eclipse.tools.adf.view.internal.messages"; //$NON-NLS-1$

  private Messages()
  {}

  /**
   * The static initializer runs on first class access and assigns each public static String field
   * the bundle value whose key equals the field name.
   */
  static
  {
    // initialize resource bundle
    NLS.initializeMessages ( BUNDLE_NAME, Messages.class );
  }

  /**
   * Field names double as bundle keys, so renaming a field needs the same change in the properties
   * file.
   */
  public static String TableGenerator_generator_name;
  public static String TableGenerator_validationColumnName;
  public static String OutputTextFieldGenerator_generator_name;
  public static String PanelFormLayoutFieldGenerator_generator_name;
  public static String StaticIdentifierValueType_NoELValues;
  public static String StaticIdentifierValueType_UniqueIdentifierValidation;
  public static String ValueBindableComponentProviderForADF_GoLink_Text;
  public static String ErrorADFWebProjectRequiresADFDomainExtension;
  public static String MafActionType_backNavCase;
  public static String MafActionType_backNavCaseDescription;

  public static String MafStyleClassType_ReadError;
  public static String MafStyleClassType_SearchError;
  public static String MafStyleClassType_addlInfo;
  public static String MafStyleClassType_addlInfoSource;
  public static String MafStyleClassType_addlInfoDescription;
}
