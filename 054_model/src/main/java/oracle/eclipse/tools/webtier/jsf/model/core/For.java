package oracle.eclipse.tools.webtier.jsf.model.core;

import org.eclipse.emf.ecore.EObject;

/**
 * A representation of the model object '<em><b>For</b></em>'.
 *
 * @see oracle.eclipse.tools.webtier.jsf.model.core.JSFCorePackage#getFor()
 * @model interface="true" abstract="true" extendedMetaData="name='For' kind='mixed'"
 * @generated
 */
public interface For extends EObject {

    /** The '<em><b>For</b></em>' attribute. @model */
    String getFor();

    void setFor(String value);
} // For
