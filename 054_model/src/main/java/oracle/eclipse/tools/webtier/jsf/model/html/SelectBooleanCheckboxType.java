package oracle.eclipse.tools.webtier.jsf.model.html;

import oracle.eclipse.tools.webtier.jsf.model.facestagbase.InputMessagesTag;
import oracle.eclipse.tools.webtier.jsf.model.facestagbase.UIInputTag;

/**
 * A representation of the model object '<em><b>SelectBooleanCheckboxType</b></em>'.
 *
 * @see oracle.eclipse.tools.webtier.jsf.model.html.HtmlPackage#getSelectBooleanCheckboxType()
 * @model extendedMetaData="name='selectBooleanCheckbox_._type' kind='mixed'"
 * @generated
 */
public interface SelectBooleanCheckboxType extends UIInputTag, ClientGestureListener, ClientFocusListener, ChangeableClientFocusListener, CSSStyledTag, Language, Clickable, Selectable, InputMessagesTag, SelectCommonAttrs {

    /** The '<em><b>Readonly</b></em>' attribute. @model */
    String getReadonly();

    void setReadonly(String value);
} // SelectBooleanCheckboxType
