package oracle.eclipse.tools.webtier.jsf.model.core;

import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.AbstractJSPTag;

/**
 * A representation of the model object '<em><b>SelectItemType</b></em>'.
 *
 * @see oracle.eclipse.tools.webtier.jsf.model.core.JSFCorePackage#getSelectItemType()
 * @model extendedMetaData="name='selectItem_._type' kind='mixed'"
 * @generated
 */
public interface SelectItemType extends AbstractJSPTag {

    /** The '<em><b>Binding</b></em>' attribute. @model */
    String getBinding();

    void setBinding(String value);

    /** The '<em><b>Id</b></em>' attribute. @model */
    String getId();

    void setId(String value);

    /** The '<em><b>ItemDescription</b></em>' attribute. @model */
    String getItemDescription();

    void setItemDescription(String value);

    /** The '<em><b>ItemDisabled</b></em>' attribute. @model */
    String getItemDisabled();

    void setItemDisabled(String value);

    /** The '<em><b>ItemLabel</b></em>' attribute. @model */
    String getItemLabel();

    void setItemLabel(String value);

    /** The '<em><b>ItemValue</b></em>' attribute. @model */
    String getItemValue();

    void setItemValue(String value);

    /** The '<em><b>Value</b></em>' attribute. @model */
    String getValue();

    void setValue(String value);
} // SelectItemType
