package oracle.eclipse.tools.webtier.jsf.model.core;

import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.AbstractJSPTag;

/**
 * A representation of the model object '<em><b>ConverterType</b></em>'.
 *
 * @see oracle.eclipse.tools.webtier.jsf.model.core.JSFCorePackage#getConverterType()
 * @model extendedMetaData="name='converter_._type' kind='mixed'"
 * @generated
 */
public interface ConverterType extends AbstractJSPTag, For {

    /** The '<em><b>ConverterId</b></em>' attribute. @model */
    String getConverterId();

    void setConverterId(String value);

    /** The '<em><b>Binding</b></em>' attribute. @model */
    String getBinding();

    void setBinding(String value);
} // ConverterType
