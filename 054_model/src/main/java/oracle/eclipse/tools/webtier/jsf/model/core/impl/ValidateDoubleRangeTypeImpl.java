package oracle.eclipse.tools.webtier.jsf.model.core.impl;

import oracle.eclipse.tools.webtier.jsf.model.core.JSFCorePackage;
import oracle.eclipse.tools.webtier.jsf.model.core.ValidateDoubleRangeType;
import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.impl.AbstractJSPTagImpl;
import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>ValidateDoubleRangeType</b></em>'. Values live in the node store
 * of the tag, read and written through the features of the package.
 *
 * @generated
 */
public class ValidateDoubleRangeTypeImpl extends AbstractJSPTagImpl implements ValidateDoubleRangeType {
    /**
     * @generated
     */
    protected ValidateDoubleRangeTypeImpl() {
        super();
    }

    /**
     * @generated
     */
    @Override
    protected EClass eStaticClass() {
        return JSFCorePackage.Literals.VALIDATE_DOUBLE_RANGE_TYPE;
    }

    public String getFor() {
        return (String)eGet(JSFCorePackage.Literals.FOR__FOR, true);
    }

    public void setFor(String newFor) {
        eSet(JSFCorePackage.Literals.FOR__FOR, newFor);
    }

    public String getBinding() {
        return (String)eGet(JSFCorePackage.Literals.VALIDATE_DOUBLE_RANGE_TYPE__BINDING, true);
    }

    public void setBinding(String newBinding) {
        eSet(JSFCorePackage.Literals.VALIDATE_DOUBLE_RANGE_TYPE__BINDING, newBinding);
    }

    public String getDisabled() {
        return (String)eGet(JSFCorePackage.Literals.VALIDATE_DOUBLE_RANGE_TYPE__DISABLED, true);
    }

    public void setDisabled(String newDisabled) {
        eSet(JSFCorePackage.Literals.VALIDATE_DOUBLE_RANGE_TYPE__DISABLED, newDisabled);
    }

    public String getMaximum() {
        return (String)eGet(JSFCorePackage.Literals.VALIDATE_DOUBLE_RANGE_TYPE__MAXIMUM, true);
    }

    public void setMaximum(String newMaximum) {
        eSet(JSFCorePackage.Literals.VALIDATE_DOUBLE_RANGE_TYPE__MAXIMUM, newMaximum);
    }

    public String getMinimum() {
        return (String)eGet(JSFCorePackage.Literals.VALIDATE_DOUBLE_RANGE_TYPE__MINIMUM, true);
    }

    public void setMinimum(String newMinimum) {
        eSet(JSFCorePackage.Literals.VALIDATE_DOUBLE_RANGE_TYPE__MINIMUM, newMinimum);
    }
} // ValidateDoubleRangeTypeImpl
