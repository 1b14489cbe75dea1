/*
 * Holds this package's localized message strings as public static fields, which Eclipse's NLS
 * mechanism fills in from the properties bundle named by BUNDLE_NAME when the class is first
 * loaded.
 */
package oracle.eclipse.tools.application.common.services;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {
    
    /**
     * Base name of the properties file, resolved through this class's loader; each public String
     * field is assigned from the key with exactly the same name, so renaming a field means
     * renaming its key too.
     */
    private static final String BUNDLE_NAME = "oracle.eclipse.tools.application.common.services.messages";//$NON-NLS-1$
    
    /**
     * NLS assigns these fields reflectively, which is why they are public, static and non-final;
     * their values come from the bundle, not from code here.
     */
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
    
    public static String ValueReference_Source;
    
    public static String MethodReference_Name;
    
    public static String ResourceBundleExtElValueExpression_MissingResourceException_Msg;
    
    public static String TemplateVariablesNotSupported_Error;
    
    public static String MethodCreator_NoSourceCodeError;
    
    public static String MethodCreator_AutoGenTodoMsg;
    
    static {
        // initialize resource bundle
        NLS.initializeMessages(BUNDLE_NAME, Messages.class);
    }

    /**
     * The private constructor keeps the class from being instantiated, since it only holds static
     * strings.
     */
    private Messages() {}
    
}
