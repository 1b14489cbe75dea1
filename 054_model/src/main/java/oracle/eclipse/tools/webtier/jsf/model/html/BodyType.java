package oracle.eclipse.tools.webtier.jsf.model.html;

import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.AbstractFaceletsTag;

/**
 * A representation of the model object '<em><b>BodyType</b></em>'.
 *
 * @see oracle.eclipse.tools.webtier.jsf.model.html.HtmlPackage#getBodyType()
 * @model extendedMetaData="name='body_._type' kind='mixed'"
 * @generated
 */
public interface BodyType extends AbstractFaceletsTag, Language, Clickable, ClientGestureListener, CSSStyledTag {

    /** The '<em><b>Onload</b></em>' attribute. @model */
    String getOnload();

    void setOnload(String value);

    /** The '<em><b>Onunload</b></em>' attribute. @model */
    String getOnunload();

    void setOnunload(String value);

    /** The '<em><b>Title</b></em>' attribute. @model */
    String getTitle();

    void setTitle(String value);

    /** The '<em><b>Binding</b></em>' attribute. @model */
    String getBinding();

    void setBinding(String value);
} // BodyType
