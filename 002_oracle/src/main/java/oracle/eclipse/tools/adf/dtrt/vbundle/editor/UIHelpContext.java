package oracle.eclipse.tools.adf.dtrt.vbundle.editor;

/**
 * Lists the help context ids for the editor's dialogs. Each id is a fixed prefix plus the
 * constant's suffix, so SELECT_DC_DLG.getId() returns
 * "oracle.eclipse.tools.adf.view.ui.selectDCDlg".
 */
public enum UIHelpContext {

  SELECT_DC_DLG("selectDCDlg"),
  EDIT_ATTRIBUTE_VALUE_BINDING_DLG("editAttributeBindingDlg"),
  EDIT_LIST_TARGET_BINDING_DLG("editListTargetBindingDlg"),
  EDIT_LIST_SOURCE_BINDING_DLG("editListSourceBindingDlg"),
  EDIT_ACTION_BINDING_DLG("editActionBindingDlg"),
  EDIT_ITERATOR_BINDING_DLG("editIteratorBindingDlg"),
  EDIT_BUTTION_BINDING_DLG("editButtonBindingDlg"),
  EDIT_METHOD_ACTION_BINDING_DLG("editMethodActionBindingDlg"),
  METHOD_ITERATOR_DLG("editMethodIteratorDlg"),
  INVOKE_ACTION_DLG("editInvokeActionDlg"),
  ACCESSOR_ITERATOR_DLG("editAccessorIteratorDlg"),
  EDIT_TREE_BINDING_DLG("editTreeBindingDlg")
;
  private final String id;
  private UIHelpContext(String value) {
    // The full id is built once here and does not change afterwards.
    id = "oracle.eclipse.tools.adf.view.ui." + value;
  }

  public String getId() {
    return id;
  }
}
