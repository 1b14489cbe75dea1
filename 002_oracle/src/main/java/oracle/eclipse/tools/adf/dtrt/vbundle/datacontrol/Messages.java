/*
 * Holds the localized texts of this package as public static fields that Eclipse's NLS fills by
 * reflection when the class loads, from the properties bundle named after this class. The fields
 * stay non-final because NLS assigns them. Each field is matched to the key of the same name, so
 * renaming a field needs the same change in the bundle, and a field without a key gets a
 * placeholder text noting the missing message. Callers fill texts that have placeholders with
 * NLS.bind, as JavaHandler does with existingDataControl and the data-control id.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol;

import org.eclipse.osgi.util.NLS;

class Messages extends NLS
{
  public static String BeanFeaturesPage_crud;
  public static String updateStructure;
  public static String BeanFeaturesPage_crud_exists;
  public static String BeanFeaturesPage_crud_summary;
  public static String BeanFeaturesPage_crud_support;
  public static String BeanFeaturesPage_description;
  public static String BeanFeaturesPage_failover;
  public static String BeanFeaturesPage_failover_exists;
  public static String BeanFeaturesPage_failover_summary;
  public static String BeanFeaturesPage_failover_support;
  public static String BeanFeaturesPage_features;
  public static String BeanFeaturesPage_features_summary;
  public static String BeanFeaturesPage_implementation_dec;
  public static String BeanFeaturesPage_implementation_label;
  public static String BeanFeaturesPage_implementation_summary;
  public static String BeanFeaturesPage_none_summary;
  public static String BeanFeaturesPage_title;
  public static String BeanFeaturesPage_transaction_summary;
  public static String BeanFeaturesPage_transactions;
  public static String BeanFeaturesPage_transactions_exist;
  public static String BeanFeaturesPage_transactions_support;
  public static String BeanFeaturesPage_wrapper_class_tooltip;
  public static String BeanFeaturesPage_wrapperClassPickerTooltip;
  public static String BeanFeaturesPage_wrapper_class_delete;
  public static String BeanFeaturesPage_add_jrf;

  /**
   * These refusal texts, together with invalidType and missingDefaultPublicConstructor, are the
   * messages JavaHandler.validateTypeAsDataControl returns.
   */
  public static String cannotBeAbstract;
  public static String cannotBeAnonType;
  public static String cannotBeInnerClass;
  
  public static String ChooseWrapperClassDialog_class;
  public static String ChooseWrapperClassDialog_class_empty;
  public static String ChooseWrapperClassDialog_class_exists;
  public static String ChooseWrapperClassDialog_class_qualified;
  
  public static String ChooseWrapperClassDialog_package;
  public static String ChooseWrapperClassDialog_title;
  public static String createDataControl;
  public static String dataControlTypeNotSet;
  
  /**
   * Takes the data-control id as its one argument; JavaHandler uses it in both the command-stack
   * check and the configuration check.
   */
  public static String existingDataControl;
  public static String invalidLocalInterface;
  public static String invalidType;
  public static String localInterfaceNotInSameProject;

  public static String missingDefaultPublicConstructor;
 
  public static String OptionsPage_accessMode;
  public static String OptionsPage_accessMode_summary;
  public static String OptionsPage_description;
  public static String OptionsPage_metadata;
  public static String OptionsPage_metadata_summary;
  public static String OptionsPage_metadata_tooltip;
  
  public static String OptionsPage_namedCriteria;
  
  public static String OptionsPage_namedCriteria_summary;
  public static String OptionsPage_namedCriteriaAvailable;
  
  public static String OptionsPage_namedCriteriaNeedsPaging;
  public static String OptionsPage_namedCriteriaNotAvailable;
  public static String OptionsPage_noPaging;
  public static String OptionsPage_options_summary;
  public static String OptionsPage_rangePaging;
  public static String OptionsPage_rangePagingDesc;
  public static String OptionsPage_scrollable;
  public static String OptionsPage_scrollableDesc;
  public static String OptionsPage_title;
   
  public static String unknownDataControlHandlerForSource;
  public static String unknownDataControlSource;
  /**
   * unknownJavaProject is the failure text of JavaHandler.assertExecution, and unknownSourceType
   * is returned for a null type.
   */
  public static String unknownJavaProject;
  public static String unknownSourceType;

  public static String dataControl;
  public static String classLabel;
  public static String dcSourcePageNoSourceTitle;
  public static String dcSourcePageNoSourceText;
  public static String selectSourceDialogTitle;
  public static String selectSourceDialogMessage;
  
  /**
   * Runs once when the class is first used, so every field holds its text before any is read.
   */
  static
    {
    // initialize resource bundle
    NLS.initializeMessages(Messages.class.getName(), Messages.class);
    }
}
