/*
 * Reads and writes the ViewInstanceName and RowLevelBinds XML attributes of a ViewAccessor element
 * owned by a PDefViewObject.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.manager.persdef;

/**
 * ViewAccessor corresponds to the following XML element :
 * 
 * <UL>
 * 
 * <LI>ViewAccessor
 * 
 * </UL>
 */
public final class ViewAccessor extends BaseAttribute {
  public static final String ELEMENT_TAG="ViewAccessor";

  public ViewAccessor(PDefViewObject viewObject) {
    super(viewObject);
  }

  public String getXMLElementTag() {
    return ELEMENT_TAG;
  }

  public void setViewInstanceName(String viewInstanceName) {
    ViewObjectUtil.XMLAttribute.VIEW_INSTANCE_NAME.setValue(this, viewInstanceName);
  }

  public String getViewInstanceName() {
    return ViewObjectUtil.XMLAttribute.VIEW_INSTANCE_NAME.getValue(this);
  }

  /**
   * Stored as the text "true" or "false". The getter parses it back, so a missing or other value
   * reads as false.
   */
  public void setRowLevelBinds(boolean rowLevelBinds) {
    ViewObjectUtil.XMLAttribute.ROW_LEVEL_BINDS.setValue(this, Boolean.toString(rowLevelBinds));
  }

  public boolean isRowLevelBinds() {
    return Boolean.parseBoolean(ViewObjectUtil.XMLAttribute.ROW_LEVEL_BINDS.getValue(this));
  }
}
