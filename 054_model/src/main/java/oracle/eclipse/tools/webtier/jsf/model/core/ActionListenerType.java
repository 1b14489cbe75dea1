package oracle.eclipse.tools.webtier.jsf.model.core;

import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.AbstractJSPTag;

/**
 * A representation of the model object '<em><b>ActionListenerType</b></em>'.
 *
 * @see oracle.eclipse.tools.webtier.jsf.model.core.JSFCorePackage#getActionListenerType()
 * @model extendedMetaData="name='actionListener_._type' kind='mixed'"
 * @generated
 */
public interface ActionListenerType extends AbstractJSPTag, For {

    /** The '<em><b>Type</b></em>' attribute. @model */
    String getType();

    void setType(String value);

    /** The '<em><b>Binding</b></em>' attribute. @model */
    String getBinding();

    void setBinding(String value);
} // ActionListenerType
