package oracle.eclipse.tools.webtier.jsf.model.facestagbase;

import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.AbstractJSPTag;

/**
 * A representation of the model object '<em><b>AbstractJSPComponentTag</b></em>'.
 *
 * @see oracle.eclipse.tools.webtier.jsf.model.facestagbase.FacesTagBasePackage#getAbstractJSPComponentTag()
 * @model abstract="true" extendedMetaData="name='AbstractJSPComponentTag' kind='mixed'"
 * @generated
 */
public interface AbstractJSPComponentTag extends AbstractJSPTag {

    /** The '<em><b>Rendered</b></em>' attribute. @model */
    String getRendered();

    void setRendered(String value);

    /** The '<em><b>Id</b></em>' attribute. @model */
    String getId();

    void setId(String value);

    /** The '<em><b>Binding</b></em>' attribute. @model */
    String getBinding();

    void setBinding(String value);
} // AbstractJSPComponentTag
