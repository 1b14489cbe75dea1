package oracle.eclipse.tools.webtier.jsf.model.ui.util;

import oracle.eclipse.tools.webtier.jsf.model.ui.DebugType;
import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.AbstractBaseTag;
import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.AbstractFaceletsTag;
import oracle.eclipse.tools.webtier.jsf.model.ui.UiPackage;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

/**
 * The <b>Adapter Factory</b> for the model. It provides an adapter <code>createXXX</code> method
 * for each class of the model.
 * @see oracle.eclipse.tools.webtier.jsf.model.ui.UiPackage
 * @generated
 */
public class UiAdapterFactory extends AdapterFactoryImpl {
    protected static UiPackage modelPackage;

    public UiAdapterFactory() {
        if (modelPackage == null) {
            modelPackage = UiPackage.eINSTANCE;
        }
    }

    /**
     * Returns whether this factory is applicable for the type of the object: the package itself
     * or an object whose class belongs to it.
     * @generated
     */
    @Override
    public boolean isFactoryForType(Object object) {
        if (object == modelPackage) {
            return true;
        }
        if (object instanceof EObject) {
            return ((EObject)object).eClass().getEPackage() == modelPackage;
        }
        return false;
    }

    /**
     * The switch that delegates to the <code>createXXX</code> methods.
     * @generated
     */
    protected UiSwitch<Adapter> modelSwitch = new UiSwitch<Adapter>() {
        @Override
        public Adapter caseDebugType(DebugType object) {
            return createDebugTypeAdapter();
        }

        @Override
        public Adapter caseAbstractBaseTag(AbstractBaseTag object) {
            return createAbstractBaseTagAdapter();
        }

        @Override
        public Adapter caseAbstractFaceletsTag(AbstractFaceletsTag object) {
            return createAbstractFaceletsTagAdapter();
        }

        @Override
        public Adapter defaultCase(EObject object) {
            return createEObjectAdapter();
        }
    };

    /**
     * Creates an adapter for the <code>target</code>.
     * @generated
     */
    @Override
    public Adapter createAdapter(Notifier target) {
        return modelSwitch.doSwitch((EObject)target);
    }

    public Adapter createDebugTypeAdapter() {
        return null;
    }

    public Adapter createAbstractBaseTagAdapter() {
        return null;
    }

    public Adapter createAbstractFaceletsTagAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for the default case. This default implementation returns null.
     * @generated
     */
    public Adapter createEObjectAdapter() {
        return null;
    }

} // UiAdapterFactory
