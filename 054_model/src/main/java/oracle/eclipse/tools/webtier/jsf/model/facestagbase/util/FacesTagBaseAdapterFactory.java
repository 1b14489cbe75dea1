package oracle.eclipse.tools.webtier.jsf.model.facestagbase.util;

import oracle.eclipse.tools.webtier.jsf.model.facestagbase.AbstractJSFComponentTag;
import oracle.eclipse.tools.webtier.jsf.model.facestagbase.AbstractJSPComponentTag;
import oracle.eclipse.tools.webtier.jsf.model.facestagbase.ActionSourceTag;
import oracle.eclipse.tools.webtier.jsf.model.facestagbase.EditableValueHolderTag;
import oracle.eclipse.tools.webtier.jsf.model.facestagbase.InputMessagesTag;
import oracle.eclipse.tools.webtier.jsf.model.facestagbase.ResourceTag;
import oracle.eclipse.tools.webtier.jsf.model.facestagbase.UICommandTag;
import oracle.eclipse.tools.webtier.jsf.model.facestagbase.UIDataTag;
import oracle.eclipse.tools.webtier.jsf.model.facestagbase.UIGraphicTag;
import oracle.eclipse.tools.webtier.jsf.model.facestagbase.UIInputTag;
import oracle.eclipse.tools.webtier.jsf.model.facestagbase.UIMessageTag;
import oracle.eclipse.tools.webtier.jsf.model.facestagbase.UIOutputTag;
import oracle.eclipse.tools.webtier.jsf.model.facestagbase.ValueHolderTag;
import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.AbstractBaseTag;
import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.AbstractJSPTag;
import oracle.eclipse.tools.webtier.jsf.model.facestagbase.FacesTagBasePackage;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

/**
 * The <b>Adapter Factory</b> for the model. It provides an adapter <code>createXXX</code> method
 * for each class of the model.
 * @see oracle.eclipse.tools.webtier.jsf.model.facestagbase.FacesTagBasePackage
 * @generated
 */
public class FacesTagBaseAdapterFactory extends AdapterFactoryImpl {
    protected static FacesTagBasePackage modelPackage;

    public FacesTagBaseAdapterFactory() {
        if (modelPackage == null) {
            modelPackage = FacesTagBasePackage.eINSTANCE;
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
    protected FacesTagBaseSwitch<Adapter> modelSwitch = new FacesTagBaseSwitch<Adapter>() {
        @Override
        public Adapter caseAbstractJSFComponentTag(AbstractJSFComponentTag object) {
            return createAbstractJSFComponentTagAdapter();
        }

        @Override
        public Adapter caseAbstractJSPComponentTag(AbstractJSPComponentTag object) {
            return createAbstractJSPComponentTagAdapter();
        }

        @Override
        public Adapter caseActionSourceTag(ActionSourceTag object) {
            return createActionSourceTagAdapter();
        }

        @Override
        public Adapter caseValueHolderTag(ValueHolderTag object) {
            return createValueHolderTagAdapter();
        }

        @Override
        public Adapter caseEditableValueHolderTag(EditableValueHolderTag object) {
            return createEditableValueHolderTagAdapter();
        }

        @Override
        public Adapter caseInputMessagesTag(InputMessagesTag object) {
            return createInputMessagesTagAdapter();
        }

        @Override
        public Adapter caseResourceTag(ResourceTag object) {
            return createResourceTagAdapter();
        }

        @Override
        public Adapter caseUICommandTag(UICommandTag object) {
            return createUICommandTagAdapter();
        }

        @Override
        public Adapter caseUIDataTag(UIDataTag object) {
            return createUIDataTagAdapter();
        }

        @Override
        public Adapter caseUIGraphicTag(UIGraphicTag object) {
            return createUIGraphicTagAdapter();
        }

        @Override
        public Adapter caseUIInputTag(UIInputTag object) {
            return createUIInputTagAdapter();
        }

        @Override
        public Adapter caseUIMessageTag(UIMessageTag object) {
            return createUIMessageTagAdapter();
        }

        @Override
        public Adapter caseUIOutputTag(UIOutputTag object) {
            return createUIOutputTagAdapter();
        }

        @Override
        public Adapter caseAbstractBaseTag(AbstractBaseTag object) {
            return createAbstractBaseTagAdapter();
        }

        @Override
        public Adapter caseAbstractJSPTag(AbstractJSPTag object) {
            return createAbstractJSPTagAdapter();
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

    public Adapter createAbstractJSFComponentTagAdapter() {
        return null;
    }

    public Adapter createAbstractJSPComponentTagAdapter() {
        return null;
    }

    public Adapter createActionSourceTagAdapter() {
        return null;
    }

    public Adapter createValueHolderTagAdapter() {
        return null;
    }

    public Adapter createEditableValueHolderTagAdapter() {
        return null;
    }

    public Adapter createInputMessagesTagAdapter() {
        return null;
    }

    public Adapter createResourceTagAdapter() {
        return null;
    }

    public Adapter createUICommandTagAdapter() {
        return null;
    }

    public Adapter createUIDataTagAdapter() {
        return null;
    }

    public Adapter createUIGraphicTagAdapter() {
        return null;
    }

    public Adapter createUIInputTagAdapter() {
        return null;
    }

    public Adapter createUIMessageTagAdapter() {
        return null;
    }

    public Adapter createUIOutputTagAdapter() {
        return null;
    }

    public Adapter createAbstractBaseTagAdapter() {
        return null;
    }

    public Adapter createAbstractJSPTagAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for the default case. This default implementation returns null.
     * @generated
     */
    public Adapter createEObjectAdapter() {
        return null;
    }

} // FacesTagBaseAdapterFactory
