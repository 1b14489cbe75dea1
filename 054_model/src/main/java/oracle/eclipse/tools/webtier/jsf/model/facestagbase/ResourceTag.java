package oracle.eclipse.tools.webtier.jsf.model.facestagbase;

import org.eclipse.emf.ecore.EObject;

/**
 * A representation of the model object '<em><b>ResourceTag</b></em>'.
 *
 * @see oracle.eclipse.tools.webtier.jsf.model.facestagbase.FacesTagBasePackage#getResourceTag()
 * @model interface="true" abstract="true" extendedMetaData="name='ResourceTag' kind='mixed'"
 * @generated
 */
public interface ResourceTag extends EObject {

    /** The '<em><b>Name</b></em>' attribute. @model */
    String getName();

    void setName(String value);

    /** The '<em><b>Library</b></em>' attribute. @model */
    String getLibrary();

    void setLibrary(String value);
} // ResourceTag
