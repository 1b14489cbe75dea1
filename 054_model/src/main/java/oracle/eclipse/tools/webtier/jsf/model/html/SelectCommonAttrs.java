package oracle.eclipse.tools.webtier.jsf.model.html;

import org.eclipse.emf.ecore.EObject;

/**
 * A representation of the model object '<em><b>SelectCommonAttrs</b></em>'.
 *
 * @see oracle.eclipse.tools.webtier.jsf.model.html.HtmlPackage#getSelectCommonAttrs()
 * @model interface="true" abstract="true" extendedMetaData="name='SelectCommonAttrs' kind='mixed'"
 * @generated
 */
public interface SelectCommonAttrs extends EObject {

    /** The '<em><b>Label</b></em>' attribute. @model */
    String getLabel();

    void setLabel(String value);

    /** The '<em><b>Title</b></em>' attribute. @model */
    String getTitle();

    void setTitle(String value);
} // SelectCommonAttrs
