package oracle.eclipse.tools.webtier.jsf.model.html;

import oracle.eclipse.tools.webtier.jsf.model.facestagbase.UIOutputTag;

/**
 * A representation of the model object '<em><b>OutputFormatType</b></em>'.
 *
 * @see oracle.eclipse.tools.webtier.jsf.model.html.HtmlPackage#getOutputFormatType()
 * @model extendedMetaData="name='outputFormat_._type' kind='mixed'"
 * @generated
 */
public interface OutputFormatType extends UIOutputTag, CSSStyledTag, Language {

    /** The '<em><b>Escape</b></em>' attribute. @model */
    Boolean getEscape();

    void setEscape(Boolean value);

    /** The '<em><b>Title</b></em>' attribute. @model */
    String getTitle();

    void setTitle(String value);
} // OutputFormatType
