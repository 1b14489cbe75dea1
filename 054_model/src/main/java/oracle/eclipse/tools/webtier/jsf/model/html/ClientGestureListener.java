package oracle.eclipse.tools.webtier.jsf.model.html;

import org.eclipse.emf.ecore.EObject;

/**
 * A representation of the model object '<em><b>ClientGestureListener</b></em>'.
 *
 * @see oracle.eclipse.tools.webtier.jsf.model.html.HtmlPackage#getClientGestureListener()
 * @model interface="true" abstract="true" extendedMetaData="name='ClientGestureListener' kind='mixed'"
 * @generated
 */
public interface ClientGestureListener extends EObject {

    /** The '<em><b>Onkeyup</b></em>' attribute. @model */
    String getOnkeyup();

    void setOnkeyup(String value);

    /** The '<em><b>Onkeypress</b></em>' attribute. @model */
    String getOnkeypress();

    void setOnkeypress(String value);

    /** The '<em><b>Onmouseup</b></em>' attribute. @model */
    String getOnmouseup();

    void setOnmouseup(String value);

    /** The '<em><b>Onmouseout</b></em>' attribute. @model */
    String getOnmouseout();

    void setOnmouseout(String value);

    /** The '<em><b>Onmousemove</b></em>' attribute. @model */
    String getOnmousemove();

    void setOnmousemove(String value);

    /** The '<em><b>Onkeydown</b></em>' attribute. @model */
    String getOnkeydown();

    void setOnkeydown(String value);

    /** The '<em><b>Onmouseover</b></em>' attribute. @model */
    String getOnmouseover();

    void setOnmouseover(String value);

    /** The '<em><b>Onmousedown</b></em>' attribute. @model */
    String getOnmousedown();

    void setOnmousedown(String value);
} // ClientGestureListener
