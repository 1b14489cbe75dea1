package oracle.eclipse.tools.webtier.jsf.model.html;

import oracle.eclipse.tools.webtier.jsf.model.facestagbase.InputMessagesTag;
import oracle.eclipse.tools.webtier.jsf.model.facestagbase.UIInputTag;

/**
 * A representation of the model object '<em><b>SelectOneListboxType</b></em>'.
 *
 * @see oracle.eclipse.tools.webtier.jsf.model.html.HtmlPackage#getSelectOneListboxType()
 * @model extendedMetaData="name='selectOneListbox_._type' kind='mixed'"
 * @generated
 */
public interface SelectOneListboxType extends UIInputTag, ClientGestureListener, ClientFocusListener, ChangeableClientFocusListener, CSSStyledTag, Language, Clickable, Selectable, Enable, InputMessagesTag, SelectCommonAttrs {

    /** The '<em><b>HideNoSelectionOption</b></em>' attribute. @model */
    String getHideNoSelectionOption();

    void setHideNoSelectionOption(String value);

    /** The '<em><b>Size</b></em>' attribute. @model */
    String getSize();

    void setSize(String value);
} // SelectOneListboxType
