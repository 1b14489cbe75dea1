/*
 * Wraps a Label, Tooltip or ControlType style child element, reading its tag from the element's
 * local name. It exposes the element's Value and ResId XML attributes and classifies the tag into
 * SchemaBasedPropertyType.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.manager.persdef;

/**
 * SchemaBasedProperty corresponds to the following XML elements :
 * 
 * <UL>
 * 
 * <LI>Label
 * <LI>Tooltip
 * <LI>ControlType
 * 
 * </UL>
 */
public class SchemaBasedProperty extends BaseViewObjectChild {
  public static final String ELEMENT_TAG="SchemaBasedProperties";

  /**
   * Matching is exact and case-sensitive against the tag strings listed on these constants.
   */
  public enum SchemaBasedPropertyType {
    UNKNOWN ("<unknown>"),
    LABEL ("LABEL"),
    TOOL_TIP_TEXT("TOOLTIP"),
    CONTROL_TYPE("CONTROLTYPE");

    /** 
     * Element tag used in the XML file */
    private String elementTag;

    SchemaBasedPropertyType(String elementTag) {
      this.elementTag=elementTag;
    }

    public String getElementTag() {
      return elementTag;
    }

    /**
     * A null property yields null, unlike the String overload, which yields UNKNOWN for a null or
     * unmatched tag.
     */
    public static SchemaBasedPropertyType getType(SchemaBasedProperty schemaBasedProperty) {
      return null!=schemaBasedProperty ? getType(schemaBasedProperty.getXMLElementTag()) : null;
    }
    
    private static SchemaBasedPropertyType getType(String elementTag) {
      if (null!=elementTag) {
        for (SchemaBasedPropertyType type : values()) {
          if (elementTag.equals(type.getElementTag())) {
            return type;
          }
        }
      }
      return SchemaBasedPropertyType.UNKNOWN;
    }
  }

  private SchemaBasedPropertyType schemaBasedPropertyType;

  public SchemaBasedProperty(BaseViewObjectChild parent) {
    super(parent);
  }

  /**
   * Null until the wrapper has an element, which makes getType() report UNKNOWN without caching
   * anything.
   */
  public String getXMLElementTag() {
    return getElement() != null ? getElement().getLocalName() : null;
  }

  public SchemaBasedPropertyType getType() {
    final String elementTag=getXMLElementTag();
    if (null==elementTag) {
      return SchemaBasedPropertyType.UNKNOWN;
    } else {
      // The type is computed once from the first non-null tag and reused afterwards, even if the
      // element is later replaced.
      if (null==schemaBasedPropertyType) {
        // Cache the type
        schemaBasedPropertyType=SchemaBasedPropertyType.getType(elementTag);
      }
      return schemaBasedPropertyType;
    }
  }

  public void setValue(String value) {
    ViewObjectUtil.XMLAttribute.VALUE.setValue(this, value);
  }

  public String getValue() {
    return ViewObjectUtil.XMLAttribute.VALUE.getValue(this);
  }

  public void setResId(String resId) {
    ViewObjectUtil.XMLAttribute.RES_ID.setValue(this, resId);
  }

  public String getResId() {
    return ViewObjectUtil.XMLAttribute.RES_ID.getValue(this);
  }
}
