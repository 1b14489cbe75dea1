package oracle.eclipse.tools.webtier.jsf.model.html;

import oracle.eclipse.tools.webtier.jsf.model.facestagbase.UICommandTag;

/**
 * A representation of the model object '<em><b>CommandButtonType</b></em>'.
 *
 * @see oracle.eclipse.tools.webtier.jsf.model.html.HtmlPackage#getCommandButtonType()
 * @model extendedMetaData="name='commandButton_._type' kind='mixed'"
 * @generated
 */
public interface CommandButtonType extends UICommandTag, ClientGestureListener, ClientFocusListener, ChangeableClientFocusListener, CSSStyledTag, Language, Clickable, Selectable {

    /** The '<em><b>Alt</b></em>' attribute. @model */
    String getAlt();

    void setAlt(String value);

    /** The '<em><b>Image</b></em>' attribute. @model */
    String getImage();

    void setImage(String value);

    /** The '<em><b>Label</b></em>' attribute. @model */
    String getLabel();

    void setLabel(String value);

    /** The '<em><b>Readonly</b></em>' attribute. @model */
    String getReadonly();

    void setReadonly(String value);

    /** The '<em><b>Title</b></em>' attribute. @model */
    String getTitle();

    void setTitle(String value);

    /** The '<em><b>Type</b></em>' attribute. @model */
    String getType();

    void setType(String value);
} // CommandButtonType
