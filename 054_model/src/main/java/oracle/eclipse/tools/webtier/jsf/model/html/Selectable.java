package oracle.eclipse.tools.webtier.jsf.model.html;

import org.eclipse.emf.ecore.EObject;

/**
 * A representation of the model object '<em><b>Selectable</b></em>'.
 *
 * @see oracle.eclipse.tools.webtier.jsf.model.html.HtmlPackage#getSelectable()
 * @model interface="true" abstract="true" extendedMetaData="name='Selectable' kind='mixed'"
 * @generated
 */
public interface Selectable extends EObject {

    /** The '<em><b>Onselect</b></em>' attribute. @model */
    String getOnselect();

    void setOnselect(String value);
} // Selectable
