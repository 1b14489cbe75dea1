package oracle.eclipse.tools.webtier.jsf.model.html;

import oracle.eclipse.tools.webtier.jsf.model.facestagbase.UICommandTag;

/**
 * A representation of the model object '<em><b>CommandLinkType</b></em>'.
 *
 * @see oracle.eclipse.tools.webtier.jsf.model.html.HtmlPackage#getCommandLinkType()
 * @model extendedMetaData="name='commandLink_._type' kind='mixed'"
 * @generated
 */
public interface CommandLinkType extends UICommandTag, ClientGestureListener, ClientFocusListener, CSSStyledTag, Language, Clickable, AbstractLinkTag {
} // CommandLinkType
