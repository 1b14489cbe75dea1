package oracle.eclipse.tools.webtier.jsf.model.core.impl;

import oracle.eclipse.tools.webtier.jsf.model.core.JSFCorePackage;
import oracle.eclipse.tools.webtier.jsf.model.core.ViewParamType;
import oracle.eclipse.tools.webtier.jsf.model.facestagbase.impl.UIInputTagImpl;
import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>ViewParamType</b></em>'. Values live in the node store
 * of the tag, read and written through the features of the package.
 *
 * @generated
 */
public class ViewParamTypeImpl extends UIInputTagImpl implements ViewParamType {
    /**
     * @generated
     */
    protected ViewParamTypeImpl() {
        super();
    }

    /**
     * @generated
     */
    @Override
    protected EClass eStaticClass() {
        return JSFCorePackage.Literals.VIEW_PARAM_TYPE;
    }

    public String getFor() {
        return (String)eGet(JSFCorePackage.Literals.FOR__FOR, true);
    }

    public void setFor(String newFor) {
        eSet(JSFCorePackage.Literals.FOR__FOR, newFor);
    }

    public String getConverterMessage() {
        return (String)eGet(JSFCorePackage.Literals.VIEW_PARAM_TYPE__CONVERTER_MESSAGE, true);
    }

    public void setConverterMessage(String newConverterMessage) {
        eSet(JSFCorePackage.Literals.VIEW_PARAM_TYPE__CONVERTER_MESSAGE, newConverterMessage);
    }

    public String getMaxlength() {
        return (String)eGet(JSFCorePackage.Literals.VIEW_PARAM_TYPE__MAXLENGTH, true);
    }

    public void setMaxlength(String newMaxlength) {
        eSet(JSFCorePackage.Literals.VIEW_PARAM_TYPE__MAXLENGTH, newMaxlength);
    }

    public String getName() {
        return (String)eGet(JSFCorePackage.Literals.VIEW_PARAM_TYPE__NAME, true);
    }

    public void setName(String newName) {
        eSet(JSFCorePackage.Literals.VIEW_PARAM_TYPE__NAME, newName);
    }

    public String getRequiredMessage() {
        return (String)eGet(JSFCorePackage.Literals.VIEW_PARAM_TYPE__REQUIRED_MESSAGE, true);
    }

    public void setRequiredMessage(String newRequiredMessage) {
        eSet(JSFCorePackage.Literals.VIEW_PARAM_TYPE__REQUIRED_MESSAGE, newRequiredMessage);
    }

    public String getValidatorMessage() {
        return (String)eGet(JSFCorePackage.Literals.VIEW_PARAM_TYPE__VALIDATOR_MESSAGE, true);
    }

    public void setValidatorMessage(String newValidatorMessage) {
        eSet(JSFCorePackage.Literals.VIEW_PARAM_TYPE__VALIDATOR_MESSAGE, newValidatorMessage);
    }
} // ViewParamTypeImpl
