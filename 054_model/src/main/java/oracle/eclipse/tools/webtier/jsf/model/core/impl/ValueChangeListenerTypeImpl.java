package oracle.eclipse.tools.webtier.jsf.model.core.impl;

import oracle.eclipse.tools.webtier.jsf.model.core.JSFCorePackage;
import oracle.eclipse.tools.webtier.jsf.model.core.ValueChangeListenerType;
import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.impl.AbstractJSPTagImpl;
import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>ValueChangeListenerType</b></em>'. Values live in the node store
 * of the tag, read and written through the features of the package.
 *
 * @generated
 */
public class ValueChangeListenerTypeImpl extends AbstractJSPTagImpl implements ValueChangeListenerType {
    /**
     * @generated
     */
    protected ValueChangeListenerTypeImpl() {
        super();
    }

    /**
     * @generated
     */
    @Override
    protected EClass eStaticClass() {
        return JSFCorePackage.Literals.VALUE_CHANGE_LISTENER_TYPE;
    }

    public String getFor() {
        return (String)eGet(JSFCorePackage.Literals.FOR__FOR, true);
    }

    public void setFor(String newFor) {
        eSet(JSFCorePackage.Literals.FOR__FOR, newFor);
    }

    public String getType() {
        return (String)eGet(JSFCorePackage.Literals.VALUE_CHANGE_LISTENER_TYPE__TYPE, true);
    }

    public void setType(String newType) {
        eSet(JSFCorePackage.Literals.VALUE_CHANGE_LISTENER_TYPE__TYPE, newType);
    }

    public String getBinding() {
        return (String)eGet(JSFCorePackage.Literals.VALUE_CHANGE_LISTENER_TYPE__BINDING, true);
    }

    public void setBinding(String newBinding) {
        eSet(JSFCorePackage.Literals.VALUE_CHANGE_LISTENER_TYPE__BINDING, newBinding);
    }
} // ValueChangeListenerTypeImpl
