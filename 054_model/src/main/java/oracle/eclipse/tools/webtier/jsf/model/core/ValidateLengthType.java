package oracle.eclipse.tools.webtier.jsf.model.core;

import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.AbstractJSPTag;

/**
 * A representation of the model object '<em><b>ValidateLengthType</b></em>'.
 *
 * @see oracle.eclipse.tools.webtier.jsf.model.core.JSFCorePackage#getValidateLengthType()
 * @model extendedMetaData="name='validateLength_._type' kind='mixed'"
 * @generated
 */
public interface ValidateLengthType extends AbstractJSPTag, For {

    /** The '<em><b>Binding</b></em>' attribute. @model */
    String getBinding();

    void setBinding(String value);

    /** The '<em><b>Disabled</b></em>' attribute. @model */
    String getDisabled();

    void setDisabled(String value);

    /** The '<em><b>Maximum</b></em>' attribute. @model */
    String getMaximum();

    void setMaximum(String value);

    /** The '<em><b>Minimum</b></em>' attribute. @model */
    String getMinimum();

    void setMinimum(String value);
} // ValidateLengthType
