package oracle.eclipse.tools.webtier.jsf.model.html.impl;

import oracle.eclipse.tools.webtier.jsf.model.facestagbase.FacesTagBasePackage;
import oracle.eclipse.tools.webtier.jsf.model.facestagbase.impl.UIInputTagImpl;
import oracle.eclipse.tools.webtier.jsf.model.html.HtmlPackage;
import oracle.eclipse.tools.webtier.jsf.model.html.InputHiddenType;
import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>InputHiddenType</b></em>'. Values live in the node store
 * of the tag, read and written through the features of the package.
 *
 * @generated
 */
public class InputHiddenTypeImpl extends UIInputTagImpl implements InputHiddenType {
    /**
     * @generated
     */
    protected InputHiddenTypeImpl() {
        super();
    }

    /**
     * @generated
     */
    @Override
    protected EClass eStaticClass() {
        return HtmlPackage.Literals.INPUT_HIDDEN_TYPE;
    }

    public String getRequiredMessage() {
        return (String)eGet(FacesTagBasePackage.Literals.INPUT_MESSAGES_TAG__REQUIRED_MESSAGE, true);
    }

    public void setRequiredMessage(String newRequiredMessage) {
        eSet(FacesTagBasePackage.Literals.INPUT_MESSAGES_TAG__REQUIRED_MESSAGE, newRequiredMessage);
    }

    public String getConverterMessage() {
        return (String)eGet(FacesTagBasePackage.Literals.INPUT_MESSAGES_TAG__CONVERTER_MESSAGE, true);
    }

    public void setConverterMessage(String newConverterMessage) {
        eSet(FacesTagBasePackage.Literals.INPUT_MESSAGES_TAG__CONVERTER_MESSAGE, newConverterMessage);
    }

    public String getValidatorMessage() {
        return (String)eGet(FacesTagBasePackage.Literals.INPUT_MESSAGES_TAG__VALIDATOR_MESSAGE, true);
    }

    public void setValidatorMessage(String newValidatorMessage) {
        eSet(FacesTagBasePackage.Literals.INPUT_MESSAGES_TAG__VALIDATOR_MESSAGE, newValidatorMessage);
    }
} // InputHiddenTypeImpl
