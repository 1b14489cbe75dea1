/*
 * Holds the user-visible texts of the binding editors as static string fields that Eclipse NLS
 * fills from a properties bundle when the class is first used. Callers read a field directly, for
 * example EditorLabelMessages.BaseIteratorBindingEditor_RangeSize. The class has no methods and no
 * other state.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor;

import org.eclipse.osgi.util.NLS;

/**
 * Labels, titles and messages of the binding editors and their dialogs.
 */
public class EditorLabelMessages extends NLS
{
  /**
   * The static initializer runs once, on first access to the class, so every field holds its text
   * before any caller can read it.
   */
  static
  {
    // initializeMessages takes the bundle name from the class's fully qualified name, so the
    // properties file must sit in this package and be named EditorLabelMessages. It assigns each
    // public static field the value of the key spelled exactly like the field. A field with no
    // matching key gets an NLS missing-message text instead of a label.
    NLS.initializeMessages(EditorLabelMessages.class.getName(), EditorLabelMessages.class);
  }

  /**
   * The fields are kept in ASCII name order, with uppercase before lowercase. For example,
   * ActionTargetSelectionValueCreationAdvisor_0 comes before _RebindActionTarget, and both come
   * before _caption, so each new key has exactly one place to go.
   */
  public static String AbstractAttributeSelectionValueCreationAdvisor_CreateNew;
  public static String AbstractAttributeSelectionValueCreationAdvisor_CreateNewIterator;
  public static String AbstractAttributeSelectionValueCreationAdvisor_UseExistingIterator;
  public static String AbstractSimplifiedTreeSelectionDialog_ThereAreNoAvailableSelection;
  public static String AccessorIteratorSelectionValueCreationAdvisor_EditAccessorIteratorBinding;
  public static String AccessorIteratorSelectionValueCreationAdvisor_RebindAccessorIterator;
  public static String AccessorIteratorSelectionValueCreationAdvisor_SelectADataCollection;
  public static String AccessorIteratorSelectionValueCreationAdvisor_SelectionIsNotADataCollection;
  public static String ActionBindingSelectionDialogEditorCreationAdvisor_SelectAMethodActionBinding;
  public static String ActionTargetSelectionValueCreationAdvisor_0;
  public static String ActionTargetSelectionValueCreationAdvisor_RebindActionTarget;
  public static String ActionTargetSelectionValueCreationAdvisor_caption;
  public static String ActionTargetSelectionValueCreationAdvisor_title;
  public static String AssignableTypeValidator_TypeIsNotAssignable;
  public static String AttributeBindingDialogCreationStrategy_Browse;
  public static String AttributeSelectionValueCreationAdvisor_1;
  public static String AttributeSelectionValueCreationAdvisor_3;
  public static String AttributeSelectionValueCreationAdvisor_RebindAttributeSelection;
  public static String AttributeValueBindingEditor_Attribute;
  public static String BaseActionBindingEditor_Action;
  public static String BaseActionBindingEditor_Name;
  public static String BaseActionBindingEditor_Parameters;
  public static String BaseActionBindingEditor_RequiresUpdateModel;
  public static String BaseActionBindingEditor_Type;
  public static String BaseActionBindingEditor_Value;
  /**
   * A field can be renamed only together with its key in the properties file. Otherwise nothing
   * fails at compile time, and the editor shows the missing-message text at run time.
   */
  public static String BaseBindingEditor_0;
  public static String BaseBindingEditor_1;
  public static String BaseCtrlValueBindingEditor_DataControl;
  public static String BaseCtrlValueBindingEditor_Iterator;
  public static String BaseIteratorBindingEditor_BeanClass;
  public static String BaseIteratorBindingEditor_Binds;
  public static String BaseIteratorBindingEditor_DataControl;
  public static String BaseIteratorBindingEditor_Id;
  public static String BaseIteratorBindingEditor_MasterBinding;
  public static String BaseIteratorBindingEditor_RangeSize;
  public static String BooleanCheckboxBindingEditor_EditButtonBinding;
  public static String BooleanCheckboxBindingEditor_SelectedValue;
  public static String BooleanCheckboxBindingEditor_TargetAttribute;
  public static String BooleanCheckboxBindingEditor_UnselectedValue;
  public static String DataControlSelectionValueCreationAdvisor_RebindDataControlSelection;
  /**
   * Not every name follows the Prefix_Text pattern; this one and PageDefinitionValidation are
   * matched by their full spelling like any other key.
   */
  public static String EMFObjectManager_id_uniqueness;
  public static String IAccessorIteratorEditor_Binds;
  public static String IMethodIteratorEditor_Binds;
  public static String IMethodIteratorEditor_EditMethodIteratorBinding;
  public static String InvokeActionBindingSelectionDialogEditorCreationAdvisor_InvokeActionBindingSelectionTitle;
  public static String InvokeActionBindingSelectionDialogEditorCreationAdvisor_RebindInvokeActionBinding;
  public static String InvokeActionBindingSelectionDialogEditorCreationAdvisor_SelectAnActionBinding;
  public static String InvokeActionEditor_Binds;
  public static String IteratorSelectionValueCreationAdvisor_ChangeIteratorBinding;
  public static String IteratorSelectionValueCreationAdvisor_PleaseSelectADataControl;
  public static String IteratorSelectionValueCreationAdvisor_PleaseSelectANewDataControl;
  public static String LOVBindingEditor_LOVLabel;
  public static String ListSourceAttributeSelectionValueCreationAdvisor_PleaseSelectANewListSourceToBind;
  public static String ListSourceAttributeSelectionValueCreationAdvisor_RebindListBindingSource;
  public static String ListSourceAttributeSelectionValueCreationAdvisor_SelectionIsNotADataCollection;
  public static String ListTargetAttributeSelectionValueCreationAdvisor_ChangeAttributeBinding;
  public static String ListTargetAttributeSelectionValueCreationAdvisor_PleaseSelectANewAttributeToBindTo;
  public static String ListTargetAttributeSelectionValueCreationAdvisor_PleaseSelectAnAttribute;
  public static String ListTargetAttributeSelectionValueCreationAdvisor_RebindListTargetAttribute;
  public static String MethodActionBindingEditor_Method;
  public static String MethodActionTargetSelectionValueCreationAdvisor_RebindMethodActionTarget;
  public static String MethodActionTargetSelectionValueCreationAdvisor_SelectANewMethod;
  public static String PageDefinitionValidation;
  public static String ParameterListLabelProvider_Unresolved;
  public static String PropertyDecorationPopup_Problems;
  public static String RebindIteratorBinding_ChangeIteratorDataControl;
  public static String TableEditorFactory_AddActionTooltip;
  public static String TableEditorFactory_RemoveActionTooltip;
  public static String TaskFlowBindingEditor_Activation;
  public static String TaskFlowBindingEditor_Active;
  public static String TaskFlowBindingEditor_RefreshCondition;
  public static String TaskFlowBinding_TaskFlowId;
  public static String TreeBindingUtil_InvalidNode;
  public static String TreeTargetAttributeSelectionValueCreationAdvisor_ChangeAttributeBinding;
  public static String TreeTargetAttributeSelectionValueCreationAdvisor_PleaseSelectANewListSourceToBindTo;
  public static String TreeTargetAttributeSelectionValueCreationAdvisor_PleaseSelectAnAccessor;
  public static String TreeTargetAttributeSelectionValueCreationAdvisor_RebindTreeTargetAttribute;
  public static String VariablesIteratorEditor_Name;
  public static String VariablesIteratorEditor_RefreshOption;
  public static String VariablesIteratorEditor_RemoveVariable;
  public static String VariablesIteratorEditor_Variables;
  public static String VariablesIteratorEditor_VariablesIteratorEditor_AddNewVariable;
  /**
   * Fields stay public, static and non-final because NLS assigns them by reflection. Adding a text
   * takes both a field here and a key of the same spelling in the bundle.
   */
  public static String VariablesIteratorEditor_VariablesIteratorEditor_Type;
}
