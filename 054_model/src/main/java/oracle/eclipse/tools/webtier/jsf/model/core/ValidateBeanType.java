package oracle.eclipse.tools.webtier.jsf.model.core;

import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.AbstractFaceletsTag;

/**
 * A representation of the model object '<em><b>ValidateBeanType</b></em>'.
 *
 * @see oracle.eclipse.tools.webtier.jsf.model.core.JSFCorePackage#getValidateBeanType()
 * @model extendedMetaData="name='validateBean_._type' kind='mixed'"
 * @generated
 */
public interface ValidateBeanType extends AbstractFaceletsTag, For {

    /** The '<em><b>Binding</b></em>' attribute. @model */
    String getBinding();

    void setBinding(String value);

    /** The '<em><b>Disabled</b></em>' attribute. @model */
    String getDisabled();

    void setDisabled(String value);

    /** The '<em><b>ValidationGroups</b></em>' attribute. @model */
    String getValidationGroups();

    void setValidationGroups(String value);
} // ValidateBeanType
