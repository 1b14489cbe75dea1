package oracle.eclipse.tools.webtier.jsf.model.html;

import oracle.eclipse.tools.webtier.jsf.model.facestagbase.UIMessageTag;

/**
 * A representation of the model object '<em><b>MessageType</b></em>'.
 *
 * @see oracle.eclipse.tools.webtier.jsf.model.html.HtmlPackage#getMessageType()
 * @model extendedMetaData="name='message_._type' kind='mixed'"
 * @generated
 */
public interface MessageType extends UIMessageTag, HtmlMessageTag, CSSStyledTag, Language {

    /** The '<em><b>For</b></em>' attribute. @model */
    String getFor();

    void setFor(String value);

    /** The '<em><b>Title</b></em>' attribute. @model */
    String getTitle();

    void setTitle(String value);

    /** The '<em><b>Tooltip</b></em>' attribute. @model */
    String getTooltip();

    void setTooltip(String value);
} // MessageType
