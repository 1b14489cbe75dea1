package oracle.eclipse.tools.webtier.jsf.model.core.impl;

import oracle.eclipse.tools.webtier.jsf.model.core.JSFCorePackage;
import oracle.eclipse.tools.webtier.jsf.model.core.ParamType;
import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.impl.AbstractJSPTagImpl;
import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>ParamType</b></em>'. Values live in the node store
 * of the tag, read and written through the features of the package.
 *
 * @generated
 */
public class ParamTypeImpl extends AbstractJSPTagImpl implements ParamType {
    /**
     * @generated
     */
    protected ParamTypeImpl() {
        super();
    }

    /**
     * @generated
     */
    @Override
    protected EClass eStaticClass() {
        return JSFCorePackage.Literals.PARAM_TYPE;
    }

    public String getBinding() {
        return (String)eGet(JSFCorePackage.Literals.PARAM_TYPE__BINDING, true);
    }

    public void setBinding(String newBinding) {
        eSet(JSFCorePackage.Literals.PARAM_TYPE__BINDING, newBinding);
    }

    public String getId() {
        return (String)eGet(JSFCorePackage.Literals.PARAM_TYPE__ID, true);
    }

    public void setId(String newId) {
        eSet(JSFCorePackage.Literals.PARAM_TYPE__ID, newId);
    }

    public String getName() {
        return (String)eGet(JSFCorePackage.Literals.PARAM_TYPE__NAME, true);
    }

    public void setName(String newName) {
        eSet(JSFCorePackage.Literals.PARAM_TYPE__NAME, newName);
    }

    public String getValue() {
        return (String)eGet(JSFCorePackage.Literals.PARAM_TYPE__VALUE, true);
    }

    public void setValue(String newValue) {
        eSet(JSFCorePackage.Literals.PARAM_TYPE__VALUE, newValue);
    }

    public String getDisable() {
        return (String)eGet(JSFCorePackage.Literals.PARAM_TYPE__DISABLE, true);
    }

    public void setDisable(String newDisable) {
        eSet(JSFCorePackage.Literals.PARAM_TYPE__DISABLE, newDisable);
    }
} // ParamTypeImpl
