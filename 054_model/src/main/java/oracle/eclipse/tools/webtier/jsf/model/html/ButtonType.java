package oracle.eclipse.tools.webtier.jsf.model.html;

import oracle.eclipse.tools.webtier.jsf.model.facestagbase.AbstractJSFComponentTag;

/**
 * A representation of the model object '<em><b>ButtonType</b></em>'.
 *
 * @see oracle.eclipse.tools.webtier.jsf.model.html.HtmlPackage#getButtonType()
 * @model extendedMetaData="name='button_._type' kind='mixed'"
 * @generated
 */
public interface ButtonType extends AbstractJSFComponentTag, Language, ClientGestureListener, CSSStyledTag, Clickable, ClientFocusListener {

    /** The '<em><b>Outcome</b></em>' attribute. @model */
    String getOutcome();

    void setOutcome(String value);

    /** The '<em><b>IncludeViewParams</b></em>' attribute. @model */
    String getIncludeViewParams();

    void setIncludeViewParams(String value);

    /** The '<em><b>Value</b></em>' attribute. @model */
    String getValue();

    void setValue(String value);

    /** The '<em><b>Alt</b></em>' attribute. @model */
    String getAlt();

    void setAlt(String value);

    /** The '<em><b>Fragment</b></em>' attribute. @model */
    String getFragment();

    void setFragment(String value);

    /** The '<em><b>Image</b></em>' attribute. @model */
    String getImage();

    void setImage(String value);

    /** The '<em><b>Title</b></em>' attribute. @model */
    String getTitle();

    void setTitle(String value);
} // ButtonType
