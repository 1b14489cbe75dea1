package oracle.eclipse.tools.webtier.jsf.model.html;

import oracle.eclipse.tools.webtier.jsf.model.facestagbase.InputMessagesTag;
import oracle.eclipse.tools.webtier.jsf.model.facestagbase.UIInputTag;

/**
 * A representation of the model object '<em><b>SelectOneRadioType</b></em>'.
 *
 * @see oracle.eclipse.tools.webtier.jsf.model.html.HtmlPackage#getSelectOneRadioType()
 * @model extendedMetaData="name='selectOneRadio_._type' kind='mixed'"
 * @generated
 */
public interface SelectOneRadioType extends UIInputTag, ClientGestureListener, ClientFocusListener, ChangeableClientFocusListener, CSSStyledTag, Language, Clickable, Selectable, Enable, InputMessagesTag, SelectCommonAttrs {

    /** The '<em><b>Border</b></em>' attribute. @model */
    String getBorder();

    void setBorder(String value);

    /** The '<em><b>HideNoSelectionOption</b></em>' attribute. @model */
    String getHideNoSelectionOption();

    void setHideNoSelectionOption(String value);

    /** The '<em><b>Layout</b></em>' attribute. @model */
    String getLayout();

    void setLayout(String value);
} // SelectOneRadioType
