package oracle.eclipse.tools.webtier.jsf.model.html;

import org.eclipse.emf.ecore.EObject;

/**
 * A representation of the model object '<em><b>Enable</b></em>'.
 *
 * @see oracle.eclipse.tools.webtier.jsf.model.html.HtmlPackage#getEnable()
 * @model interface="true" abstract="true" extendedMetaData="name='Enable' kind='mixed'"
 * @generated
 */
public interface Enable extends EObject {

    /** The '<em><b>DisabledClass</b></em>' attribute. @model */
    String getDisabledClass();

    void setDisabledClass(String value);

    /** The '<em><b>Readonly</b></em>' attribute. @model */
    String getReadonly();

    void setReadonly(String value);

    /** The '<em><b>EnabledClass</b></em>' attribute. @model */
    String getEnabledClass();

    void setEnabledClass(String value);
} // Enable
