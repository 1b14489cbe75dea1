/*
 * Holds the localized strings for the services package. When the class is first loaded, NLS fills
 * each public static String field from the properties bundle named below, matching each field to
 * the key with the same name.
 */
package oracle.eclipse.tools.webtier.common.services;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS
{
  /**
   * Base name of the properties bundle; each field name below must equal a key in that bundle for
   * NLS to fill it.
   */
  private static final String BUNDLE_NAME = "oracle.eclipse.tools.webtier.common.services.messages"; //$NON-NLS-1$

  public static String AbstractResourceBundleExt_1;
  public static String AbstractResourceBundleExt_3;
  public static String AbstractResourceBundleExt_5;
  public static String AbstractResourceBundleExt_6;
  
  public static String ComponentGenerationInfo_Checkbox;  
  public static String ComponentGenerationInfo_CheckboxGroup;  
  public static String ComponentGenerationInfo_Image;  
  public static String ComponentGenerationInfo_Label;  
  public static String ComponentGenerationInfo_Link;  
  public static String ComponentGenerationInfo_Menu;  
  public static String ComponentGenerationInfo_MultiSelectMenu;
  public static String ComponentGenerationInfo_MultiSelectList;
  public static String ComponentGenerationInfo_PasswordField;  
  public static String ComponentGenerationInfo_RadiobuttonGroup;  
  public static String ComponentGenerationInfo_SingleSelectList;  
  public static String ComponentGenerationInfo_TextArea;  
  public static String ComponentGenerationInfo_TextField;  

  public static String DesignTimeLocaleService_CannotRetrieveLocale_Error;
  public static String DesignTimeLocaleService_CannotSaveLocale_Error;
  
  public static String ResourceBundleExtLocalizationContext_UnableToLoadResourceBundle;
  public static String ResourceBundleExtLocalizationContext_ResourceNowMissing;
  
  
  public static String ValueReference_Field;

  public static String ValueReference_Name;

  public static String ValueReference_Scope;

  public static String ValueReference_Type;

  public static String MethodReference_Name;

  public static String ResourceBundleExtElValueExpression_MissingResourceException_Msg;  

  /**
   * Runs once, on class load, so the fields are filled before any of them is read through
   * Messages.
   */
  static
  {
    // initialize resource bundle
    NLS.initializeMessages(BUNDLE_NAME, Messages.class);
  }

  /**
   * The private constructor prevents instances, since the class is only a holder for static
   * fields.
   */
  private Messages()
  {
  }
}
