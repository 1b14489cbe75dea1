package oracle.eclipse.tools.webtier.jsf.model.html;

import org.eclipse.emf.ecore.EObject;

/**
 * A representation of the model object '<em><b>ClientFocusListener</b></em>'.
 *
 * @see oracle.eclipse.tools.webtier.jsf.model.html.HtmlPackage#getClientFocusListener()
 * @model interface="true" abstract="true" extendedMetaData="name='ClientFocusListener' kind='mixed'"
 * @generated
 */
public interface ClientFocusListener extends EObject {

    /** The '<em><b>Onfocus</b></em>' attribute. @model */
    String getOnfocus();

    void setOnfocus(String value);

    /** The '<em><b>Onblur</b></em>' attribute. @model */
    String getOnblur();

    void setOnblur(String value);

    /** The '<em><b>Tabindex</b></em>' attribute. @model */
    String getTabindex();

    void setTabindex(String value);

    /** The '<em><b>Accesskey</b></em>' attribute. @model */
    String getAccesskey();

    void setAccesskey(String value);
} // ClientFocusListener
