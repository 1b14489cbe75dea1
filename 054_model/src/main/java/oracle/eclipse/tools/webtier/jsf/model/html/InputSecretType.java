package oracle.eclipse.tools.webtier.jsf.model.html;

import oracle.eclipse.tools.webtier.jsf.model.facestagbase.InputMessagesTag;
import oracle.eclipse.tools.webtier.jsf.model.facestagbase.UIInputTag;

/**
 * A representation of the model object '<em><b>InputSecretType</b></em>'.
 *
 * @see oracle.eclipse.tools.webtier.jsf.model.html.HtmlPackage#getInputSecretType()
 * @model extendedMetaData="name='inputSecret_._type' kind='mixed'"
 * @generated
 */
public interface InputSecretType extends UIInputTag, ClientGestureListener, ClientFocusListener, ChangeableClientFocusListener, CSSStyledTag, Language, Clickable, Selectable, InputMessagesTag {

    /** The '<em><b>Alt</b></em>' attribute. @model */
    String getAlt();

    void setAlt(String value);

    /** The '<em><b>Autocomplete</b></em>' attribute. @model */
    String getAutocomplete();

    void setAutocomplete(String value);

    /** The '<em><b>Label</b></em>' attribute. @model */
    String getLabel();

    void setLabel(String value);

    /** The '<em><b>Maxlength</b></em>' attribute. @model */
    String getMaxlength();

    void setMaxlength(String value);

    /** The '<em><b>Readonly</b></em>' attribute. @model */
    String getReadonly();

    void setReadonly(String value);

    /** The '<em><b>Redisplay</b></em>' attribute. @model */
    String getRedisplay();

    void setRedisplay(String value);

    /** The '<em><b>Size</b></em>' attribute. @model */
    String getSize();

    void setSize(String value);

    /** The '<em><b>Title</b></em>' attribute. @model */
    String getTitle();

    void setTitle(String value);
} // InputSecretType
