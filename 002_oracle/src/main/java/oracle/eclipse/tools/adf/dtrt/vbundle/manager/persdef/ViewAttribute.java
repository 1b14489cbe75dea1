/*
 * Maps a ViewAttribute element's Type, SQLType and IsUpdateable XML attributes to typed accessors.
 * ViewAttributeDefinition forwards its Java type, source type, read-only and key queries to these
 * methods.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.manager.persdef;

/**
 * ViewAttribute corresponds to the following XML element :
 * 
 * <UL>
 * 
 * <LI>ViewAttribute
 * 
 * </UL>
 */
public final class ViewAttribute extends BaseAttribute {
  public static final String ELEMENT_TAG="ViewAttribute";

  public ViewAttribute(PDefViewObject viewObject) {
    super(viewObject);
  }

  public String getXMLElementTag() {
    return ELEMENT_TAG;
  }

  public void setType(String typeName) {
    ViewObjectUtil.XMLAttribute.TYPE.setValue(this, typeName);
  }

  public String getType() {
    return ViewObjectUtil.XMLAttribute.TYPE.getValue(this);
  }

  public void setSQLType(String sqlType) {
    ViewObjectUtil.XMLAttribute.SQL_TYPE.setValue(this, sqlType);
  }

  public String getSQLType() {
    return ViewObjectUtil.XMLAttribute.SQL_TYPE.getValue(this);
  }

  /**
   * Read-only unless IsUpdateable parses as true, so a missing attribute makes the attribute
   * read-only.
   */
  public boolean isReadOnly() {
    return !Boolean.parseBoolean(ViewObjectUtil.XMLAttribute.UPDATEABLE.getValue(this));
  }
  
  /**
   * These attributes are never reported as keys.
   */
  public boolean isKey() {
    return false;
  }
}
