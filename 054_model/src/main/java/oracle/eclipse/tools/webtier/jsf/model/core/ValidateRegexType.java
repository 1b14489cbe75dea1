package oracle.eclipse.tools.webtier.jsf.model.core;

import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.AbstractFaceletsTag;

/**
 * A representation of the model object '<em><b>ValidateRegexType</b></em>'.
 *
 * @see oracle.eclipse.tools.webtier.jsf.model.core.JSFCorePackage#getValidateRegexType()
 * @model extendedMetaData="name='validateRegex_._type' kind='mixed'"
 * @generated
 */
public interface ValidateRegexType extends AbstractFaceletsTag, For {

    /** The '<em><b>Binding</b></em>' attribute. @model */
    String getBinding();

    void setBinding(String value);

    /** The '<em><b>Disabled</b></em>' attribute. @model */
    String getDisabled();

    void setDisabled(String value);

    /** The '<em><b>Pattern</b></em>' attribute. @model */
    String getPattern();

    void setPattern(String value);
} // ValidateRegexType
