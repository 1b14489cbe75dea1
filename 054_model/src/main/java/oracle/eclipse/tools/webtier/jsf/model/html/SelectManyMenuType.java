package oracle.eclipse.tools.webtier.jsf.model.html;

import oracle.eclipse.tools.webtier.jsf.model.facestagbase.InputMessagesTag;
import oracle.eclipse.tools.webtier.jsf.model.facestagbase.UIInputTag;

/**
 * A representation of the model object '<em><b>SelectManyMenuType</b></em>'.
 *
 * @see oracle.eclipse.tools.webtier.jsf.model.html.HtmlPackage#getSelectManyMenuType()
 * @model extendedMetaData="name='selectManyMenu_._type' kind='mixed'"
 * @generated
 */
public interface SelectManyMenuType extends UIInputTag, ClientGestureListener, ClientFocusListener, ChangeableClientFocusListener, CSSStyledTag, Language, Clickable, Selectable, Enable, InputMessagesTag, SelectCommonAttrs {

    /** The '<em><b>CollectionType</b></em>' attribute. @model */
    String getCollectionType();

    void setCollectionType(String value);

    /** The '<em><b>HideNoSelectionOption</b></em>' attribute. @model */
    String getHideNoSelectionOption();

    void setHideNoSelectionOption(String value);
} // SelectManyMenuType
