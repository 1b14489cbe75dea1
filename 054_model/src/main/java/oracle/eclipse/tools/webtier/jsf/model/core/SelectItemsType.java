package oracle.eclipse.tools.webtier.jsf.model.core;

import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.AbstractJSPTag;

/**
 * A representation of the model object '<em><b>SelectItemsType</b></em>'.
 *
 * @see oracle.eclipse.tools.webtier.jsf.model.core.JSFCorePackage#getSelectItemsType()
 * @model extendedMetaData="name='selectItems_._type' kind='mixed'"
 * @generated
 */
public interface SelectItemsType extends AbstractJSPTag {

    /** The '<em><b>Binding</b></em>' attribute. @model */
    String getBinding();

    void setBinding(String value);

    /** The '<em><b>Id</b></em>' attribute. @model */
    String getId();

    void setId(String value);

    /** The '<em><b>Value</b></em>' attribute. @model */
    String getValue();

    void setValue(String value);

    /** The '<em><b>Var</b></em>' attribute. @model */
    String getVar();

    void setVar(String value);

    /** The '<em><b>ItemValue</b></em>' attribute. @model */
    String getItemValue();

    void setItemValue(String value);

    /** The '<em><b>ItemLabel</b></em>' attribute. @model */
    String getItemLabel();

    void setItemLabel(String value);

    /** The '<em><b>ItemDescription</b></em>' attribute. @model */
    String getItemDescription();

    void setItemDescription(String value);

    /** The '<em><b>ItemDisabled</b></em>' attribute. @model */
    String getItemDisabled();

    void setItemDisabled(String value);

    /** The '<em><b>ItemLabelEscaped</b></em>' attribute. @model */
    String getItemLabelEscaped();

    void setItemLabelEscaped(String value);

    /** The '<em><b>NoSelectionValue</b></em>' attribute. @model */
    String getNoSelectionValue();

    void setNoSelectionValue(String value);
} // SelectItemsType
