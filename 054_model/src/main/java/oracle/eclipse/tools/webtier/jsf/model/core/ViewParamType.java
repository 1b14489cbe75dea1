package oracle.eclipse.tools.webtier.jsf.model.core;

import oracle.eclipse.tools.webtier.jsf.model.facestagbase.UIInputTag;

/**
 * A representation of the model object '<em><b>ViewParamType</b></em>'.
 *
 * @see oracle.eclipse.tools.webtier.jsf.model.core.JSFCorePackage#getViewParamType()
 * @model extendedMetaData="name='viewParam_._type' kind='mixed'"
 * @generated
 */
public interface ViewParamType extends UIInputTag, For {

    /** The '<em><b>ConverterMessage</b></em>' attribute. @model */
    String getConverterMessage();

    void setConverterMessage(String value);

    /** The '<em><b>Maxlength</b></em>' attribute. @model */
    String getMaxlength();

    void setMaxlength(String value);

    /** The '<em><b>Name</b></em>' attribute. @model */
    String getName();

    void setName(String value);

    /** The '<em><b>RequiredMessage</b></em>' attribute. @model */
    String getRequiredMessage();

    void setRequiredMessage(String value);

    /** The '<em><b>ValidatorMessage</b></em>' attribute. @model */
    String getValidatorMessage();

    void setValidatorMessage(String value);
} // ViewParamType
