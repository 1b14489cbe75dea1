package oracle.eclipse.tools.webtier.jsf.model.facestagbase;

import org.eclipse.emf.ecore.EObject;

/**
 * A representation of the model object '<em><b>EditableValueHolderTag</b></em>'.
 *
 * @see oracle.eclipse.tools.webtier.jsf.model.facestagbase.FacesTagBasePackage#getEditableValueHolderTag()
 * @model interface="true" abstract="true" extendedMetaData="name='EditableValueHolderTag' kind='mixed'"
 * @generated
 */
public interface EditableValueHolderTag extends EObject {

    /** The '<em><b>Validator</b></em>' attribute. @model */
    String getValidator();

    void setValidator(String value);

    /** The '<em><b>Required</b></em>' attribute. @model */
    String getRequired();

    void setRequired(String value);

    /** The '<em><b>Immediate</b></em>' attribute. @model */
    String getImmediate();

    void setImmediate(String value);

    /** The '<em><b>ValueChangeListener</b></em>' attribute. @model */
    String getValueChangeListener();

    void setValueChangeListener(String value);
} // EditableValueHolderTag
