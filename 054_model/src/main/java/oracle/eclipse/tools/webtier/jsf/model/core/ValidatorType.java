package oracle.eclipse.tools.webtier.jsf.model.core;

import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.AbstractJSPTag;

/**
 * A representation of the model object '<em><b>ValidatorType</b></em>'.
 *
 * @see oracle.eclipse.tools.webtier.jsf.model.core.JSFCorePackage#getValidatorType()
 * @model extendedMetaData="name='validator_._type' kind='mixed'"
 * @generated
 */
public interface ValidatorType extends AbstractJSPTag, For {

    /** The '<em><b>Binding</b></em>' attribute. @model */
    String getBinding();

    void setBinding(String value);

    /** The '<em><b>Disabled</b></em>' attribute. @model */
    String getDisabled();

    void setDisabled(String value);

    /** The '<em><b>ValidatorId</b></em>' attribute. @model */
    String getValidatorId();

    void setValidatorId(String value);
} // ValidatorType
