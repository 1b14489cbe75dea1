package oracle.eclipse.tools.webtier.jsf.model.html;

import oracle.eclipse.tools.webtier.jsf.model.facestagbase.InputMessagesTag;
import oracle.eclipse.tools.webtier.jsf.model.facestagbase.UIInputTag;

/**
 * A representation of the model object '<em><b>SelectManyCheckboxType</b></em>'.
 *
 * @see oracle.eclipse.tools.webtier.jsf.model.html.HtmlPackage#getSelectManyCheckboxType()
 * @model extendedMetaData="name='selectManyCheckbox_._type' kind='mixed'"
 * @generated
 */
public interface SelectManyCheckboxType extends UIInputTag, ClientGestureListener, ClientFocusListener, ChangeableClientFocusListener, CSSStyledTag, Language, Clickable, Selectable, Enable, InputMessagesTag, SelectCommonAttrs {

    /** The '<em><b>Border</b></em>' attribute. @model */
    String getBorder();

    void setBorder(String value);

    /** The '<em><b>CollectionType</b></em>' attribute. @model */
    String getCollectionType();

    void setCollectionType(String value);

    /** The '<em><b>HideNoSelectionOption</b></em>' attribute. @model */
    String getHideNoSelectionOption();

    void setHideNoSelectionOption(String value);

    /** The '<em><b>Layout</b></em>' attribute. @model */
    String getLayout();

    void setLayout(String value);

    /** The '<em><b>SelectedClass</b></em>' attribute. @model */
    String getSelectedClass();

    void setSelectedClass(String value);

    /** The '<em><b>UnselectedClass</b></em>' attribute. @model */
    String getUnselectedClass();

    void setUnselectedClass(String value);
} // SelectManyCheckboxType
