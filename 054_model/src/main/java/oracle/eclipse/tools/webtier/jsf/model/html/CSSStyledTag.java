package oracle.eclipse.tools.webtier.jsf.model.html;

import org.eclipse.emf.ecore.EObject;

/**
 * A representation of the model object '<em><b>CSSStyledTag</b></em>'.
 *
 * @see oracle.eclipse.tools.webtier.jsf.model.html.HtmlPackage#getCSSStyledTag()
 * @model interface="true" abstract="true" extendedMetaData="name='CSSStyledTag' kind='mixed'"
 * @generated
 */
public interface CSSStyledTag extends EObject {

    /** The '<em><b>StyleClass</b></em>' attribute. @model */
    String getStyleClass();

    void setStyleClass(String value);

    /** The '<em><b>Style</b></em>' attribute. @model */
    String getStyle();

    void setStyle(String value);
} // CSSStyledTag
