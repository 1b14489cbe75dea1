package oracle.eclipse.tools.webtier.jsf.model.html;

import oracle.eclipse.tools.webtier.jsf.model.facestagbase.UIMessageTag;

/**
 * A representation of the model object '<em><b>MessagesType</b></em>'.
 *
 * @see oracle.eclipse.tools.webtier.jsf.model.html.HtmlPackage#getMessagesType()
 * @model extendedMetaData="name='messages_._type' kind='mixed'"
 * @generated
 */
public interface MessagesType extends UIMessageTag, HtmlMessageTag, CSSStyledTag, Language {

    /** The '<em><b>GlobalOnly</b></em>' attribute. @model */
    String getGlobalOnly();

    void setGlobalOnly(String value);

    /** The '<em><b>Layout</b></em>' attribute. @model */
    String getLayout();

    void setLayout(String value);

    /** The '<em><b>Title</b></em>' attribute. @model */
    String getTitle();

    void setTitle(String value);

    /** The '<em><b>Tooltip</b></em>' attribute. @model */
    String getTooltip();

    void setTooltip(String value);
} // MessagesType
