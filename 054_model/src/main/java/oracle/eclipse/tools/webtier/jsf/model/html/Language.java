package oracle.eclipse.tools.webtier.jsf.model.html;

import org.eclipse.emf.ecore.EObject;

/**
 * A representation of the model object '<em><b>Language</b></em>'.
 *
 * @see oracle.eclipse.tools.webtier.jsf.model.html.HtmlPackage#getLanguage()
 * @model interface="true" abstract="true" extendedMetaData="name='Language' kind='mixed'"
 * @generated
 */
public interface Language extends EObject {

    /** The '<em><b>Lang</b></em>' attribute. @model */
    String getLang();

    void setLang(String value);

    /** The '<em><b>Dir</b></em>' attribute. @model */
    String getDir();

    void setDir(String value);
} // Language
