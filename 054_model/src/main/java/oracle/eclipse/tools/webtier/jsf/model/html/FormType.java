package oracle.eclipse.tools.webtier.jsf.model.html;

import oracle.eclipse.tools.webtier.jsf.model.facestagbase.AbstractJSFComponentTag;

/**
 * A representation of the model object '<em><b>FormType</b></em>'.
 *
 * @see oracle.eclipse.tools.webtier.jsf.model.html.HtmlPackage#getFormType()
 * @model extendedMetaData="name='form_._type' kind='mixed'"
 * @generated
 */
public interface FormType extends AbstractJSFComponentTag, ClientGestureListener, CSSStyledTag, Language, Clickable {

    /** The '<em><b>Accept</b></em>' attribute. @model */
    String getAccept();

    void setAccept(String value);

    /** The '<em><b>Acceptcharset</b></em>' attribute. @model */
    String getAcceptcharset();

    void setAcceptcharset(String value);

    /** The '<em><b>Enctype</b></em>' attribute. @model */
    String getEnctype();

    void setEnctype(String value);

    /** The '<em><b>Onreset</b></em>' attribute. @model */
    String getOnreset();

    void setOnreset(String value);

    /** The '<em><b>Onsubmit</b></em>' attribute. @model */
    String getOnsubmit();

    void setOnsubmit(String value);

    /** The '<em><b>PrependId</b></em>' attribute. @model */
    String getPrependId();

    void setPrependId(String value);

    /** The '<em><b>Target</b></em>' attribute. @model */
    String getTarget();

    void setTarget(String value);

    /** The '<em><b>Title</b></em>' attribute. @model */
    String getTitle();

    void setTitle(String value);
} // FormType
