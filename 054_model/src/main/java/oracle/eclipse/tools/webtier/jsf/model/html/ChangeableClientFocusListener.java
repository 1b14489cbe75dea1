package oracle.eclipse.tools.webtier.jsf.model.html;

import org.eclipse.emf.ecore.EObject;

/**
 * A representation of the model object '<em><b>ChangeableClientFocusListener</b></em>'.
 *
 * @see oracle.eclipse.tools.webtier.jsf.model.html.HtmlPackage#getChangeableClientFocusListener()
 * @model interface="true" abstract="true" extendedMetaData="name='ChangeableClientFocusListener' kind='mixed'"
 * @generated
 */
public interface ChangeableClientFocusListener extends EObject {

    /** The '<em><b>Onchange</b></em>' attribute. @model */
    String getOnchange();

    void setOnchange(String value);

    /** The '<em><b>Disabled</b></em>' attribute. @model */
    String getDisabled();

    void setDisabled(String value);
} // ChangeableClientFocusListener
