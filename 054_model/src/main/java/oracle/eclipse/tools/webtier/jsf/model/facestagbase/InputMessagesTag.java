package oracle.eclipse.tools.webtier.jsf.model.facestagbase;

import org.eclipse.emf.ecore.EObject;

/**
 * A representation of the model object '<em><b>InputMessagesTag</b></em>'.
 *
 * @see oracle.eclipse.tools.webtier.jsf.model.facestagbase.FacesTagBasePackage#getInputMessagesTag()
 * @model interface="true" abstract="true" extendedMetaData="name='InputMessagesTag' kind='mixed'"
 * @generated
 */
public interface InputMessagesTag extends EObject {

    /** The '<em><b>RequiredMessage</b></em>' attribute. @model */
    String getRequiredMessage();

    void setRequiredMessage(String value);

    /** The '<em><b>ConverterMessage</b></em>' attribute. @model */
    String getConverterMessage();

    void setConverterMessage(String value);

    /** The '<em><b>ValidatorMessage</b></em>' attribute. @model */
    String getValidatorMessage();

    void setValidatorMessage(String value);
} // InputMessagesTag
