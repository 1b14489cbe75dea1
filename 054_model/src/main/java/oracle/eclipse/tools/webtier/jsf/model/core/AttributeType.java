package oracle.eclipse.tools.webtier.jsf.model.core;

import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.AbstractJSPTag;

/**
 * A representation of the model object '<em><b>AttributeType</b></em>'.
 *
 * @see oracle.eclipse.tools.webtier.jsf.model.core.JSFCorePackage#getAttributeType()
 * @model extendedMetaData="name='attribute_._type' kind='mixed'"
 * @generated
 */
public interface AttributeType extends AbstractJSPTag {

    /** The '<em><b>Name</b></em>' attribute. @model */
    String getName();

    void setName(String value);

    /** The '<em><b>Value</b></em>' attribute. @model */
    String getValue();

    void setValue(String value);
} // AttributeType
