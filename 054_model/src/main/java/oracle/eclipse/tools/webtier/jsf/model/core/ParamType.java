package oracle.eclipse.tools.webtier.jsf.model.core;

import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.AbstractJSPTag;

/**
 * A representation of the model object '<em><b>ParamType</b></em>'.
 *
 * @see oracle.eclipse.tools.webtier.jsf.model.core.JSFCorePackage#getParamType()
 * @model extendedMetaData="name='param_._type' kind='mixed'"
 * @generated
 */
public interface ParamType extends AbstractJSPTag {

    /** The '<em><b>Binding</b></em>' attribute. @model */
    String getBinding();

    void setBinding(String value);

    /** The '<em><b>Id</b></em>' attribute. @model */
    String getId();

    void setId(String value);

    /** The '<em><b>Name</b></em>' attribute. @model */
    String getName();

    void setName(String value);

    /** The '<em><b>Value</b></em>' attribute. @model */
    String getValue();

    void setValue(String value);

    /** The '<em><b>Disable</b></em>' attribute. @model */
    String getDisable();

    void setDisable(String value);
} // ParamType
