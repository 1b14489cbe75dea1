package oracle.eclipse.tools.webtier.jsf.model.core.util;

import oracle.eclipse.tools.webtier.jsf.model.core.ActionListenerType;
import oracle.eclipse.tools.webtier.jsf.model.core.AjaxType;
import oracle.eclipse.tools.webtier.jsf.model.core.AttributeType;
import oracle.eclipse.tools.webtier.jsf.model.core.ConvertDateTimeType;
import oracle.eclipse.tools.webtier.jsf.model.core.ConvertNumberType;
import oracle.eclipse.tools.webtier.jsf.model.core.ConverterType;
import oracle.eclipse.tools.webtier.jsf.model.core.EventType;
import oracle.eclipse.tools.webtier.jsf.model.core.FacetType;
import oracle.eclipse.tools.webtier.jsf.model.core.For;
import oracle.eclipse.tools.webtier.jsf.model.core.LoadBundleType;
import oracle.eclipse.tools.webtier.jsf.model.core.MetadataType;
import oracle.eclipse.tools.webtier.jsf.model.core.ParamType;
import oracle.eclipse.tools.webtier.jsf.model.core.SelectItemType;
import oracle.eclipse.tools.webtier.jsf.model.core.SelectItemsType;
import oracle.eclipse.tools.webtier.jsf.model.core.SubviewType;
import oracle.eclipse.tools.webtier.jsf.model.core.ValidateBeanType;
import oracle.eclipse.tools.webtier.jsf.model.core.ValidateDoubleRangeType;
import oracle.eclipse.tools.webtier.jsf.model.core.ValidateLengthType;
import oracle.eclipse.tools.webtier.jsf.model.core.ValidateLongRangeType;
import oracle.eclipse.tools.webtier.jsf.model.core.ValidateRegexType;
import oracle.eclipse.tools.webtier.jsf.model.core.ValidateRequiredType;
import oracle.eclipse.tools.webtier.jsf.model.core.ValidatorType;
import oracle.eclipse.tools.webtier.jsf.model.core.ValueChangeListenerType;
import oracle.eclipse.tools.webtier.jsf.model.core.VerbatimType;
import oracle.eclipse.tools.webtier.jsf.model.core.ViewActionType;
import oracle.eclipse.tools.webtier.jsf.model.core.ViewParamType;
import oracle.eclipse.tools.webtier.jsf.model.core.ViewType;
import oracle.eclipse.tools.webtier.jsf.model.facestagbase.AbstractJSFComponentTag;
import oracle.eclipse.tools.webtier.jsf.model.facestagbase.AbstractJSPComponentTag;
import oracle.eclipse.tools.webtier.jsf.model.facestagbase.ActionSourceTag;
import oracle.eclipse.tools.webtier.jsf.model.facestagbase.EditableValueHolderTag;
import oracle.eclipse.tools.webtier.jsf.model.facestagbase.UIInputTag;
import oracle.eclipse.tools.webtier.jsf.model.facestagbase.ValueHolderTag;
import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.AbstractBaseTag;
import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.AbstractFaceletsTag;
import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.AbstractJSPTag;
import oracle.eclipse.tools.webtier.jsf.model.core.JSFCorePackage;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

/**
 * The <b>Adapter Factory</b> for the model. It provides an adapter <code>createXXX</code> method
 * for each class of the model.
 * @see oracle.eclipse.tools.webtier.jsf.model.core.JSFCorePackage
 * @generated
 */
public class JSFCoreAdapterFactory extends AdapterFactoryImpl {
    protected static JSFCorePackage modelPackage;

    public JSFCoreAdapterFactory() {
        if (modelPackage == null) {
            modelPackage = JSFCorePackage.eINSTANCE;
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
    protected JSFCoreSwitch<Adapter> modelSwitch = new JSFCoreSwitch<Adapter>() {
        @Override
        public Adapter caseFor(For object) {
            return createForAdapter();
        }

        @Override
        public Adapter caseActionListenerType(ActionListenerType object) {
            return createActionListenerTypeAdapter();
        }

        @Override
        public Adapter caseAjaxType(AjaxType object) {
            return createAjaxTypeAdapter();
        }

        @Override
        public Adapter caseAttributeType(AttributeType object) {
            return createAttributeTypeAdapter();
        }

        @Override
        public Adapter caseConvertDateTimeType(ConvertDateTimeType object) {
            return createConvertDateTimeTypeAdapter();
        }

        @Override
        public Adapter caseConvertNumberType(ConvertNumberType object) {
            return createConvertNumberTypeAdapter();
        }

        @Override
        public Adapter caseConverterType(ConverterType object) {
            return createConverterTypeAdapter();
        }

        @Override
        public Adapter caseEventType(EventType object) {
            return createEventTypeAdapter();
        }

        @Override
        public Adapter caseFacetType(FacetType object) {
            return createFacetTypeAdapter();
        }

        @Override
        public Adapter caseLoadBundleType(LoadBundleType object) {
            return createLoadBundleTypeAdapter();
        }

        @Override
        public Adapter caseMetadataType(MetadataType object) {
            return createMetadataTypeAdapter();
        }

        @Override
        public Adapter caseParamType(ParamType object) {
            return createParamTypeAdapter();
        }

        @Override
        public Adapter caseSelectItemType(SelectItemType object) {
            return createSelectItemTypeAdapter();
        }

        @Override
        public Adapter caseSelectItemsType(SelectItemsType object) {
            return createSelectItemsTypeAdapter();
        }

        @Override
        public Adapter caseSubviewType(SubviewType object) {
            return createSubviewTypeAdapter();
        }

        @Override
        public Adapter caseValidateBeanType(ValidateBeanType object) {
            return createValidateBeanTypeAdapter();
        }

        @Override
        public Adapter caseValidateDoubleRangeType(ValidateDoubleRangeType object) {
            return createValidateDoubleRangeTypeAdapter();
        }

        @Override
        public Adapter caseValidateLengthType(ValidateLengthType object) {
            return createValidateLengthTypeAdapter();
        }

        @Override
        public Adapter caseValidateLongRangeType(ValidateLongRangeType object) {
            return createValidateLongRangeTypeAdapter();
        }

        @Override
        public Adapter caseValidateRegexType(ValidateRegexType object) {
            return createValidateRegexTypeAdapter();
        }

        @Override
        public Adapter caseValidateRequiredType(ValidateRequiredType object) {
            return createValidateRequiredTypeAdapter();
        }

        @Override
        public Adapter caseValidatorType(ValidatorType object) {
            return createValidatorTypeAdapter();
        }

        @Override
        public Adapter caseValueChangeListenerType(ValueChangeListenerType object) {
            return createValueChangeListenerTypeAdapter();
        }

        @Override
        public Adapter caseVerbatimType(VerbatimType object) {
            return createVerbatimTypeAdapter();
        }

        @Override
        public Adapter caseViewActionType(ViewActionType object) {
            return createViewActionTypeAdapter();
        }

        @Override
        public Adapter caseViewParamType(ViewParamType object) {
            return createViewParamTypeAdapter();
        }

        @Override
        public Adapter caseViewType(ViewType object) {
            return createViewTypeAdapter();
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
        public Adapter caseAbstractJSFComponentTag(AbstractJSFComponentTag object) {
            return createAbstractJSFComponentTagAdapter();
        }

        @Override
        public Adapter caseAbstractJSPComponentTag(AbstractJSPComponentTag object) {
            return createAbstractJSPComponentTagAdapter();
        }

        @Override
        public Adapter caseAbstractJSPTag(AbstractJSPTag object) {
            return createAbstractJSPTagAdapter();
        }

        @Override
        public Adapter caseActionSourceTag(ActionSourceTag object) {
            return createActionSourceTagAdapter();
        }

        @Override
        public Adapter caseEditableValueHolderTag(EditableValueHolderTag object) {
            return createEditableValueHolderTagAdapter();
        }

        @Override
        public Adapter caseUIInputTag(UIInputTag object) {
            return createUIInputTagAdapter();
        }

        @Override
        public Adapter caseValueHolderTag(ValueHolderTag object) {
            return createValueHolderTagAdapter();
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

    public Adapter createForAdapter() {
        return null;
    }

    public Adapter createActionListenerTypeAdapter() {
        return null;
    }

    public Adapter createAjaxTypeAdapter() {
        return null;
    }

    public Adapter createAttributeTypeAdapter() {
        return null;
    }

    public Adapter createConvertDateTimeTypeAdapter() {
        return null;
    }

    public Adapter createConvertNumberTypeAdapter() {
        return null;
    }

    public Adapter createConverterTypeAdapter() {
        return null;
    }

    public Adapter createEventTypeAdapter() {
        return null;
    }

    public Adapter createFacetTypeAdapter() {
        return null;
    }

    public Adapter createLoadBundleTypeAdapter() {
        return null;
    }

    public Adapter createMetadataTypeAdapter() {
        return null;
    }

    public Adapter createParamTypeAdapter() {
        return null;
    }

    public Adapter createSelectItemTypeAdapter() {
        return null;
    }

    public Adapter createSelectItemsTypeAdapter() {
        return null;
    }

    public Adapter createSubviewTypeAdapter() {
        return null;
    }

    public Adapter createValidateBeanTypeAdapter() {
        return null;
    }

    public Adapter createValidateDoubleRangeTypeAdapter() {
        return null;
    }

    public Adapter createValidateLengthTypeAdapter() {
        return null;
    }

    public Adapter createValidateLongRangeTypeAdapter() {
        return null;
    }

    public Adapter createValidateRegexTypeAdapter() {
        return null;
    }

    public Adapter createValidateRequiredTypeAdapter() {
        return null;
    }

    public Adapter createValidatorTypeAdapter() {
        return null;
    }

    public Adapter createValueChangeListenerTypeAdapter() {
        return null;
    }

    public Adapter createVerbatimTypeAdapter() {
        return null;
    }

    public Adapter createViewActionTypeAdapter() {
        return null;
    }

    public Adapter createViewParamTypeAdapter() {
        return null;
    }

    public Adapter createViewTypeAdapter() {
        return null;
    }

    public Adapter createAbstractBaseTagAdapter() {
        return null;
    }

    public Adapter createAbstractFaceletsTagAdapter() {
        return null;
    }

    public Adapter createAbstractJSFComponentTagAdapter() {
        return null;
    }

    public Adapter createAbstractJSPComponentTagAdapter() {
        return null;
    }

    public Adapter createAbstractJSPTagAdapter() {
        return null;
    }

    public Adapter createActionSourceTagAdapter() {
        return null;
    }

    public Adapter createEditableValueHolderTagAdapter() {
        return null;
    }

    public Adapter createUIInputTagAdapter() {
        return null;
    }

    public Adapter createValueHolderTagAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for the default case. This default implementation returns null.
     * @generated
     */
    public Adapter createEObjectAdapter() {
        return null;
    }

} // JSFCoreAdapterFactory
