package oracle.eclipse.tools.webtier.jsf.model.html;

import oracle.eclipse.tools.webtier.jsf.model.facestagbase.InputMessagesTag;
import oracle.eclipse.tools.webtier.jsf.model.facestagbase.UIInputTag;

/**
 * A representation of the model object '<em><b>SelectManyListboxType</b></em>'.
 *
 * @see oracle.eclipse.tools.webtier.jsf.model.html.HtmlPackage#getSelectManyListboxType()
 * @model extendedMetaData="name='selectManyListbox_._type' kind='mixed'"
 * @generated
 */
public interface SelectManyListboxType extends UIInputTag, ClientGestureListener, ClientFocusListener, ChangeableClientFocusListener, CSSStyledTag, Language, Clickable, Selectable, Enable, InputMessagesTag, SelectCommonAttrs {

    /** The '<em><b>CollectionType</b></em>' attribute. @model */
    String getCollectionType();

    void setCollectionType(String value);

    /** The '<em><b>Size</b></em>' attribute. @model */
    String getSize();

    void setSize(String value);
} // SelectManyListboxType
