package oracle.eclipse.tools.webtier.jsf.model.ui.impl;

import oracle.eclipse.tools.webtier.jsf.model.ui.DebugType;
import oracle.eclipse.tools.webtier.jsf.model.ui.UiFactory;
import oracle.eclipse.tools.webtier.jsf.model.ui.UiPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

/**
 * An implementation of the model <b>Factory</b>.
 * @generated
 */
public class UiFactoryImpl extends EFactoryImpl implements UiFactory {
    /**
     * Creates the default factory implementation.
     * @generated
     */
    public static UiFactory init() {
        try {
            // A factory registered for the namespace (e.g. by a binding that creates node-backed
            // objects) wins over this default one.
            UiFactory theUiFactory = (UiFactory)EPackage.Registry.INSTANCE.getEFactory("http://java.sun.com/jsf/facelets"); //$NON-NLS-1$
            if (theUiFactory != null) {
                return theUiFactory;
            }
        }
        catch (Exception exception) {
            EcorePlugin.INSTANCE.log(exception);
        }
        return new UiFactoryImpl();
    }

    /**
     * Creates an instance of the factory.
     * @generated
     */
    public UiFactoryImpl() {
        super();
    }

    /**
     * @generated
     */
    @Override
    public EObject create(EClass eClass) {
        // Abstract classes and mixins have no case and are refused.
        switch (eClass.getClassifierID()) {
            case UiPackage.DEBUG_TYPE: return createDebugType();
            default:
                throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier"); //$NON-NLS-1$ //$NON-NLS-2$
        }
    }

    /**
     * @generated
     */
    public DebugType createDebugType() {
        DebugTypeImpl debugType = new DebugTypeImpl();
        return debugType;
    }

    /**
     * @generated
     */
    public UiPackage getUiPackage() {
        return (UiPackage)getEPackage();
    }

} // UiFactoryImpl
