package oracle.eclipse.tools.webtier.jsf.model.facestagbase;

import org.eclipse.emf.ecore.EObject;

/**
 * A representation of the model object '<em><b>ActionSourceTag</b></em>'.
 *
 * @see oracle.eclipse.tools.webtier.jsf.model.facestagbase.FacesTagBasePackage#getActionSourceTag()
 * @model interface="true" abstract="true" extendedMetaData="name='ActionSourceTag' kind='mixed'"
 * @generated
 */
public interface ActionSourceTag extends EObject {

    /** The '<em><b>ActionListener</b></em>' attribute. @model */
    String getActionListener();

    void setActionListener(String value);

    /** The '<em><b>Action</b></em>' attribute. @model */
    String getAction();

    void setAction(String value);

    /** The '<em><b>Immediate</b></em>' attribute. @model */
    String getImmediate();

    void setImmediate(String value);
} // ActionSourceTag
