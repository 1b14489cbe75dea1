package oracle.eclipse.tools.webtier.jsf.model.html;

import oracle.eclipse.tools.webtier.jsf.model.facestagbase.UIOutputTag;

/**
 * A representation of the model object '<em><b>OutputLabelType</b></em>'.
 *
 * @see oracle.eclipse.tools.webtier.jsf.model.html.HtmlPackage#getOutputLabelType()
 * @model extendedMetaData="name='outputLabel_._type' kind='mixed'"
 * @generated
 */
public interface OutputLabelType extends UIOutputTag, ClientGestureListener, ClientFocusListener, CSSStyledTag, Language, Clickable {

    /** The '<em><b>For</b></em>' attribute. @model */
    String getFor();

    void setFor(String value);

    /** The '<em><b>Title</b></em>' attribute. @model */
    String getTitle();

    void setTitle(String value);

    /** The '<em><b>Escape</b></em>' attribute. @model */
    Boolean getEscape();

    void setEscape(Boolean value);
} // OutputLabelType
