package oracle.eclipse.tools.webtier.jsf.model.facestagbase.impl;

import oracle.eclipse.tools.webtier.jsf.model.facestagbase.FacesTagBaseFactory;
import oracle.eclipse.tools.webtier.jsf.model.facestagbase.FacesTagBasePackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

/**
 * An implementation of the model <b>Factory</b>.
 * @generated
 */
public class FacesTagBaseFactoryImpl extends EFactoryImpl implements FacesTagBaseFactory {
    /**
     * Creates the default factory implementation.
     * @generated
     */
    public static FacesTagBaseFactory init() {
        try {
            // A factory registered for the namespace (e.g. by a binding that creates node-backed
            // objects) wins over this default one.
            FacesTagBaseFactory theFacesTagBaseFactory = (FacesTagBaseFactory)EPackage.Registry.INSTANCE.getEFactory("http://com.oracle/facestagbase"); //$NON-NLS-1$
            if (theFacesTagBaseFactory != null) {
                return theFacesTagBaseFactory;
            }
        }
        catch (Exception exception) {
            EcorePlugin.INSTANCE.log(exception);
        }
        return new FacesTagBaseFactoryImpl();
    }

    /**
     * Creates an instance of the factory.
     * @generated
     */
    public FacesTagBaseFactoryImpl() {
        super();
    }

    /**
     * @generated
     */
    @Override
    public EObject create(EClass eClass) {
        // Abstract classes and mixins have no case and are refused.
        switch (eClass.getClassifierID()) {
            default:
                throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier"); //$NON-NLS-1$ //$NON-NLS-2$
        }
    }

    /**
     * @generated
     */
    public FacesTagBasePackage getFacesTagBasePackage() {
        return (FacesTagBasePackage)getEPackage();
    }

} // FacesTagBaseFactoryImpl
