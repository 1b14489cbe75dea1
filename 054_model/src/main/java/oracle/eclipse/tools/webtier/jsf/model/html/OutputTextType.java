package oracle.eclipse.tools.webtier.jsf.model.html;

import oracle.eclipse.tools.webtier.jsf.model.facestagbase.UIOutputTag;

/**
 * A representation of the model object '<em><b>OutputTextType</b></em>'.
 *
 * @see oracle.eclipse.tools.webtier.jsf.model.html.HtmlPackage#getOutputTextType()
 * @model extendedMetaData="name='outputText_._type' kind='mixed'"
 * @generated
 */
public interface OutputTextType extends UIOutputTag, CSSStyledTag, Language {

    /** The '<em><b>Escape</b></em>' attribute. @model */
    Boolean getEscape();

    void setEscape(Boolean value);

    /** The '<em><b>Title</b></em>' attribute. @model */
    String getTitle();

    void setTitle(String value);
} // OutputTextType
