package oracle.eclipse.tools.webtier.jsf.model.html;

import oracle.eclipse.tools.webtier.jsf.model.facestagbase.InputMessagesTag;
import oracle.eclipse.tools.webtier.jsf.model.facestagbase.UIInputTag;

/**
 * A representation of the model object '<em><b>InputTextareaType</b></em>'.
 *
 * @see oracle.eclipse.tools.webtier.jsf.model.html.HtmlPackage#getInputTextareaType()
 * @model extendedMetaData="name='inputTextarea_._type' kind='mixed'"
 * @generated
 */
public interface InputTextareaType extends UIInputTag, ClientGestureListener, ClientFocusListener, ChangeableClientFocusListener, CSSStyledTag, Language, Clickable, Selectable, InputMessagesTag {

    /** The '<em><b>Cols</b></em>' attribute. @model */
    String getCols();

    void setCols(String value);

    /** The '<em><b>Label</b></em>' attribute. @model */
    String getLabel();

    void setLabel(String value);

    /** The '<em><b>Readonly</b></em>' attribute. @model */
    String getReadonly();

    void setReadonly(String value);

    /** The '<em><b>Rows</b></em>' attribute. @model */
    String getRows();

    void setRows(String value);

    /** The '<em><b>Title</b></em>' attribute. @model */
    String getTitle();

    void setTitle(String value);
} // InputTextareaType
