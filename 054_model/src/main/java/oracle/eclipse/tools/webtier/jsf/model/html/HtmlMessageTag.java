package oracle.eclipse.tools.webtier.jsf.model.html;

import org.eclipse.emf.ecore.EObject;

/**
 * A representation of the model object '<em><b>HtmlMessageTag</b></em>'.
 *
 * @see oracle.eclipse.tools.webtier.jsf.model.html.HtmlPackage#getHtmlMessageTag()
 * @model interface="true" abstract="true" extendedMetaData="name='HtmlMessageTag' kind='mixed'"
 * @generated
 */
public interface HtmlMessageTag extends EObject {

    /** The '<em><b>FatalClass</b></em>' attribute. @model */
    String getFatalClass();

    void setFatalClass(String value);

    /** The '<em><b>FatalStyle</b></em>' attribute. @model */
    String getFatalStyle();

    void setFatalStyle(String value);

    /** The '<em><b>WarnStyle</b></em>' attribute. @model */
    String getWarnStyle();

    void setWarnStyle(String value);

    /** The '<em><b>InfoStyle</b></em>' attribute. @model */
    String getInfoStyle();

    void setInfoStyle(String value);

    /** The '<em><b>ErrorStyle</b></em>' attribute. @model */
    String getErrorStyle();

    void setErrorStyle(String value);

    /** The '<em><b>WarnClass</b></em>' attribute. @model */
    String getWarnClass();

    void setWarnClass(String value);

    /** The '<em><b>InfoClass</b></em>' attribute. @model */
    String getInfoClass();

    void setInfoClass(String value);

    /** The '<em><b>ErrorClass</b></em>' attribute. @model */
    String getErrorClass();

    void setErrorClass(String value);
} // HtmlMessageTag
