package oracle.eclipse.tools.webtier.jsf.model.html;

import oracle.eclipse.tools.webtier.jsf.model.facestagbase.AbstractJSFComponentTag;

/**
 * A representation of the model object '<em><b>HLinkType</b></em>'.
 *
 * @see oracle.eclipse.tools.webtier.jsf.model.html.HtmlPackage#getHLinkType()
 * @model extendedMetaData="name='link_._type' kind='mixed'"
 * @generated
 */
public interface HLinkType extends AbstractJSFComponentTag, ClientFocusListener, Language, Clickable, ClientGestureListener, CSSStyledTag, AbstractLinkTag {

    /** The '<em><b>Outcome</b></em>' attribute. @model */
    String getOutcome();

    void setOutcome(String value);

    /** The '<em><b>IncludeViewParams</b></em>' attribute. @model */
    String getIncludeViewParams();

    void setIncludeViewParams(String value);

    /** The '<em><b>Value</b></em>' attribute. @model */
    String getValue();

    void setValue(String value);

    /** The '<em><b>Fragment</b></em>' attribute. @model */
    String getFragment();

    void setFragment(String value);
} // HLinkType
