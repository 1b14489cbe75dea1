package oracle.eclipse.tools.webtier.jsf.model.core.impl;

import oracle.eclipse.tools.webtier.jsf.model.core.JSFCorePackage;
import oracle.eclipse.tools.webtier.jsf.model.core.ValidatorType;
import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.impl.AbstractJSPTagImpl;
import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>ValidatorType</b></em>'. Values live in the node store
 * of the tag, read and written through the features of the package.
 *
 * @generated
 */
public class ValidatorTypeImpl extends AbstractJSPTagImpl implements ValidatorType {
    /**
     * @generated
     */
    protected ValidatorTypeImpl() {
        super();
    }

    /**
     * @generated
     */
    @Override
    protected EClass eStaticClass() {
        return JSFCorePackage.Literals.VALIDATOR_TYPE;
    }

    public String getFor() {
        return (String)eGet(JSFCorePackage.Literals.FOR__FOR, true);
    }

    public void setFor(String newFor) {
        eSet(JSFCorePackage.Literals.FOR__FOR, newFor);
    }

    public String getBinding() {
        return (String)eGet(JSFCorePackage.Literals.VALIDATOR_TYPE__BINDING, true);
    }

    public void setBinding(String newBinding) {
        eSet(JSFCorePackage.Literals.VALIDATOR_TYPE__BINDING, newBinding);
    }

    public String getDisabled() {
        return (String)eGet(JSFCorePackage.Literals.VALIDATOR_TYPE__DISABLED, true);
    }

    public void setDisabled(String newDisabled) {
        eSet(JSFCorePackage.Literals.VALIDATOR_TYPE__DISABLED, newDisabled);
    }

    public String getValidatorId() {
        return (String)eGet(JSFCorePackage.Literals.VALIDATOR_TYPE__VALIDATOR_ID, true);
    }

    public void setValidatorId(String newValidatorId) {
        eSet(JSFCorePackage.Literals.VALIDATOR_TYPE__VALIDATOR_ID, newValidatorId);
    }
} // ValidatorTypeImpl
