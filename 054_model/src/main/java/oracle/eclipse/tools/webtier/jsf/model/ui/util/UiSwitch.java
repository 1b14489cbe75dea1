package oracle.eclipse.tools.webtier.jsf.model.ui.util;

import oracle.eclipse.tools.webtier.jsf.model.ui.DebugType;
import oracle.eclipse.tools.webtier.jsf.model.ui.UiPackage;
import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.AbstractBaseTag;
import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.AbstractFaceletsTag;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.util.Switch;

/**
 * The <b>Switch</b> for the model's inheritance hierarchy. It supports the call
 * {@link #doSwitch(EObject) doSwitch(object)} to invoke the <code>caseXXX</code> method for each
 * class of the model, starting with the actual class of the object and proceeding up the
 * inheritance hierarchy until a non-null result is returned, which is the result of the switch.
 * @see oracle.eclipse.tools.webtier.jsf.model.ui.UiPackage
 * @generated
 */
public class UiSwitch<T> extends Switch<T> {
    protected static UiPackage modelPackage;

    public UiSwitch() {
        if (modelPackage == null) {
            modelPackage = UiPackage.eINSTANCE;
        }
    }

    @Override
    protected boolean isSwitchFor(EPackage ePackage) {
        return ePackage == modelPackage;
    }

    @Override
    protected T doSwitch(int classifierID, EObject theEObject) {
        switch (classifierID) {
            case UiPackage.DEBUG_TYPE: {
                DebugType debugType = (DebugType)theEObject;
                T result = caseDebugType(debugType);
                if (result == null) result = caseAbstractFaceletsTag(debugType);
                if (result == null) result = caseAbstractBaseTag(debugType);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            default: return defaultCase(theEObject);
        }
    }

    public T caseDebugType(DebugType object) {
        return null;
    }

    public T caseAbstractBaseTag(AbstractBaseTag object) {
        return null;
    }

    public T caseAbstractFaceletsTag(AbstractFaceletsTag object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>EObject</em>'; the
     * last case anyway.
     * @generated
     */
    @Override
    public T defaultCase(EObject object) {
        return null;
    }

} // UiSwitch
