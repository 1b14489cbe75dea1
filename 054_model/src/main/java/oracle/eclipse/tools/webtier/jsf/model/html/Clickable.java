package oracle.eclipse.tools.webtier.jsf.model.html;

import org.eclipse.emf.ecore.EObject;

/**
 * A representation of the model object '<em><b>Clickable</b></em>'.
 *
 * @see oracle.eclipse.tools.webtier.jsf.model.html.HtmlPackage#getClickable()
 * @model interface="true" abstract="true" extendedMetaData="name='Clickable' kind='mixed'"
 * @generated
 */
public interface Clickable extends EObject {

    /** The '<em><b>Ondblclick</b></em>' attribute. @model */
    String getOndblclick();

    void setOndblclick(String value);

    /** The '<em><b>Onclick</b></em>' attribute. @model */
    String getOnclick();

    void setOnclick(String value);
} // Clickable
