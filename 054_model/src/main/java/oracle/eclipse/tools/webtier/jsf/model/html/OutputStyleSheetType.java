package oracle.eclipse.tools.webtier.jsf.model.html;

import oracle.eclipse.tools.webtier.jsf.model.facestagbase.ResourceTag;
import oracle.eclipse.tools.webtier.jsf.model.facestagbase.UIOutputTag;

/**
 * A representation of the model object '<em><b>OutputStyleSheetType</b></em>'.
 *
 * @see oracle.eclipse.tools.webtier.jsf.model.html.HtmlPackage#getOutputStyleSheetType()
 * @model extendedMetaData="name='outputStylesheet_._type' kind='mixed'"
 * @generated
 */
public interface OutputStyleSheetType extends UIOutputTag, ResourceTag {

    /** The '<em><b>Media</b></em>' attribute. @model */
    String getMedia();

    void setMedia(String value);
} // OutputStyleSheetType
