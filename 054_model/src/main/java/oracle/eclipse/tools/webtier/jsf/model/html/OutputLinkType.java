package oracle.eclipse.tools.webtier.jsf.model.html;

import oracle.eclipse.tools.webtier.jsf.model.facestagbase.UIOutputTag;

/**
 * A representation of the model object '<em><b>OutputLinkType</b></em>'.
 *
 * @see oracle.eclipse.tools.webtier.jsf.model.html.HtmlPackage#getOutputLinkType()
 * @model extendedMetaData="name='outputLink_._type' kind='mixed'"
 * @generated
 */
public interface OutputLinkType extends UIOutputTag, ClientGestureListener, ClientFocusListener, CSSStyledTag, Language, Clickable, AbstractLinkTag {

    /** The '<em><b>Fragment</b></em>' attribute. @model */
    String getFragment();

    void setFragment(String value);
} // OutputLinkType
