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
import oracle.eclipse.tools.webtier.jsf.model.core.JSFCorePackage;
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

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.util.Switch;

/**
 * The <b>Switch</b> for the model's inheritance hierarchy. It supports the call
 * {@link #doSwitch(EObject) doSwitch(object)} to invoke the <code>caseXXX</code> method for each
 * class of the model, starting with the actual class of the object and proceeding up the
 * inheritance hierarchy until a non-null result is returned, which is the result of the switch.
 * @see oracle.eclipse.tools.webtier.jsf.model.core.JSFCorePackage
 * @generated
 */
public class JSFCoreSwitch<T> extends Switch<T> {
    protected static JSFCorePackage modelPackage;

    public JSFCoreSwitch() {
        if (modelPackage == null) {
            modelPackage = JSFCorePackage.eINSTANCE;
        }
    }

    @Override
    protected boolean isSwitchFor(EPackage ePackage) {
        return ePackage == modelPackage;
    }

    @Override
    protected T doSwitch(int classifierID, EObject theEObject) {
        switch (classifierID) {
            case JSFCorePackage.FOR: {
                For for_ = (For)theEObject;
                T result = caseFor(for_);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case JSFCorePackage.ACTION_LISTENER_TYPE: {
                ActionListenerType actionListenerType = (ActionListenerType)theEObject;
                T result = caseActionListenerType(actionListenerType);
                if (result == null) result = caseAbstractJSPTag(actionListenerType);
                if (result == null) result = caseAbstractBaseTag(actionListenerType);
                if (result == null) result = caseFor(actionListenerType);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case JSFCorePackage.AJAX_TYPE: {
                AjaxType ajaxType = (AjaxType)theEObject;
                T result = caseAjaxType(ajaxType);
                if (result == null) result = caseAbstractFaceletsTag(ajaxType);
                if (result == null) result = caseAbstractBaseTag(ajaxType);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case JSFCorePackage.ATTRIBUTE_TYPE: {
                AttributeType attributeType = (AttributeType)theEObject;
                T result = caseAttributeType(attributeType);
                if (result == null) result = caseAbstractJSPTag(attributeType);
                if (result == null) result = caseAbstractBaseTag(attributeType);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case JSFCorePackage.CONVERT_DATE_TIME_TYPE: {
                ConvertDateTimeType convertDateTimeType = (ConvertDateTimeType)theEObject;
                T result = caseConvertDateTimeType(convertDateTimeType);
                if (result == null) result = caseAbstractJSPTag(convertDateTimeType);
                if (result == null) result = caseAbstractBaseTag(convertDateTimeType);
                if (result == null) result = caseFor(convertDateTimeType);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case JSFCorePackage.CONVERT_NUMBER_TYPE: {
                ConvertNumberType convertNumberType = (ConvertNumberType)theEObject;
                T result = caseConvertNumberType(convertNumberType);
                if (result == null) result = caseAbstractJSPTag(convertNumberType);
                if (result == null) result = caseAbstractBaseTag(convertNumberType);
                if (result == null) result = caseFor(convertNumberType);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case JSFCorePackage.CONVERTER_TYPE: {
                ConverterType converterType = (ConverterType)theEObject;
                T result = caseConverterType(converterType);
                if (result == null) result = caseAbstractJSPTag(converterType);
                if (result == null) result = caseAbstractBaseTag(converterType);
                if (result == null) result = caseFor(converterType);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case JSFCorePackage.EVENT_TYPE: {
                EventType eventType = (EventType)theEObject;
                T result = caseEventType(eventType);
                if (result == null) result = caseAbstractFaceletsTag(eventType);
                if (result == null) result = caseAbstractBaseTag(eventType);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case JSFCorePackage.FACET_TYPE: {
                FacetType facetType = (FacetType)theEObject;
                T result = caseFacetType(facetType);
                if (result == null) result = caseAbstractJSPTag(facetType);
                if (result == null) result = caseAbstractBaseTag(facetType);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case JSFCorePackage.LOAD_BUNDLE_TYPE: {
                LoadBundleType loadBundleType = (LoadBundleType)theEObject;
                T result = caseLoadBundleType(loadBundleType);
                if (result == null) result = caseAbstractJSPTag(loadBundleType);
                if (result == null) result = caseAbstractBaseTag(loadBundleType);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case JSFCorePackage.METADATA_TYPE: {
                MetadataType metadataType = (MetadataType)theEObject;
                T result = caseMetadataType(metadataType);
                if (result == null) result = caseAbstractFaceletsTag(metadataType);
                if (result == null) result = caseAbstractBaseTag(metadataType);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case JSFCorePackage.PARAM_TYPE: {
                ParamType paramType = (ParamType)theEObject;
                T result = caseParamType(paramType);
                if (result == null) result = caseAbstractJSPTag(paramType);
                if (result == null) result = caseAbstractBaseTag(paramType);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case JSFCorePackage.SELECT_ITEM_TYPE: {
                SelectItemType selectItemType = (SelectItemType)theEObject;
                T result = caseSelectItemType(selectItemType);
                if (result == null) result = caseAbstractJSPTag(selectItemType);
                if (result == null) result = caseAbstractBaseTag(selectItemType);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case JSFCorePackage.SELECT_ITEMS_TYPE: {
                SelectItemsType selectItemsType = (SelectItemsType)theEObject;
                T result = caseSelectItemsType(selectItemsType);
                if (result == null) result = caseAbstractJSPTag(selectItemsType);
                if (result == null) result = caseAbstractBaseTag(selectItemsType);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case JSFCorePackage.SUBVIEW_TYPE: {
                SubviewType subviewType = (SubviewType)theEObject;
                T result = caseSubviewType(subviewType);
                if (result == null) result = caseAbstractJSPComponentTag(subviewType);
                if (result == null) result = caseAbstractJSPTag(subviewType);
                if (result == null) result = caseAbstractBaseTag(subviewType);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case JSFCorePackage.VALIDATE_BEAN_TYPE: {
                ValidateBeanType validateBeanType = (ValidateBeanType)theEObject;
                T result = caseValidateBeanType(validateBeanType);
                if (result == null) result = caseAbstractFaceletsTag(validateBeanType);
                if (result == null) result = caseAbstractBaseTag(validateBeanType);
                if (result == null) result = caseFor(validateBeanType);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case JSFCorePackage.VALIDATE_DOUBLE_RANGE_TYPE: {
                ValidateDoubleRangeType validateDoubleRangeType = (ValidateDoubleRangeType)theEObject;
                T result = caseValidateDoubleRangeType(validateDoubleRangeType);
                if (result == null) result = caseAbstractJSPTag(validateDoubleRangeType);
                if (result == null) result = caseAbstractBaseTag(validateDoubleRangeType);
                if (result == null) result = caseFor(validateDoubleRangeType);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case JSFCorePackage.VALIDATE_LENGTH_TYPE: {
                ValidateLengthType validateLengthType = (ValidateLengthType)theEObject;
                T result = caseValidateLengthType(validateLengthType);
                if (result == null) result = caseAbstractJSPTag(validateLengthType);
                if (result == null) result = caseAbstractBaseTag(validateLengthType);
                if (result == null) result = caseFor(validateLengthType);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case JSFCorePackage.VALIDATE_LONG_RANGE_TYPE: {
                ValidateLongRangeType validateLongRangeType = (ValidateLongRangeType)theEObject;
                T result = caseValidateLongRangeType(validateLongRangeType);
                if (result == null) result = caseAbstractJSPTag(validateLongRangeType);
                if (result == null) result = caseAbstractBaseTag(validateLongRangeType);
                if (result == null) result = caseFor(validateLongRangeType);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case JSFCorePackage.VALIDATE_REGEX_TYPE: {
                ValidateRegexType validateRegexType = (ValidateRegexType)theEObject;
                T result = caseValidateRegexType(validateRegexType);
                if (result == null) result = caseAbstractFaceletsTag(validateRegexType);
                if (result == null) result = caseAbstractBaseTag(validateRegexType);
                if (result == null) result = caseFor(validateRegexType);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case JSFCorePackage.VALIDATE_REQUIRED_TYPE: {
                ValidateRequiredType validateRequiredType = (ValidateRequiredType)theEObject;
                T result = caseValidateRequiredType(validateRequiredType);
                if (result == null) result = caseAbstractFaceletsTag(validateRequiredType);
                if (result == null) result = caseAbstractBaseTag(validateRequiredType);
                if (result == null) result = caseFor(validateRequiredType);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case JSFCorePackage.VALIDATOR_TYPE: {
                ValidatorType validatorType = (ValidatorType)theEObject;
                T result = caseValidatorType(validatorType);
                if (result == null) result = caseAbstractJSPTag(validatorType);
                if (result == null) result = caseAbstractBaseTag(validatorType);
                if (result == null) result = caseFor(validatorType);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case JSFCorePackage.VALUE_CHANGE_LISTENER_TYPE: {
                ValueChangeListenerType valueChangeListenerType = (ValueChangeListenerType)theEObject;
                T result = caseValueChangeListenerType(valueChangeListenerType);
                if (result == null) result = caseAbstractJSPTag(valueChangeListenerType);
                if (result == null) result = caseAbstractBaseTag(valueChangeListenerType);
                if (result == null) result = caseFor(valueChangeListenerType);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case JSFCorePackage.VERBATIM_TYPE: {
                VerbatimType verbatimType = (VerbatimType)theEObject;
                T result = caseVerbatimType(verbatimType);
                if (result == null) result = caseAbstractJSPTag(verbatimType);
                if (result == null) result = caseAbstractBaseTag(verbatimType);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case JSFCorePackage.VIEW_ACTION_TYPE: {
                ViewActionType viewActionType = (ViewActionType)theEObject;
                T result = caseViewActionType(viewActionType);
                if (result == null) result = caseAbstractFaceletsTag(viewActionType);
                if (result == null) result = caseAbstractBaseTag(viewActionType);
                if (result == null) result = caseActionSourceTag(viewActionType);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case JSFCorePackage.VIEW_PARAM_TYPE: {
                ViewParamType viewParamType = (ViewParamType)theEObject;
                T result = caseViewParamType(viewParamType);
                if (result == null) result = caseUIInputTag(viewParamType);
                if (result == null) result = caseAbstractJSFComponentTag(viewParamType);
                if (result == null) result = caseAbstractJSPTag(viewParamType);
                if (result == null) result = caseAbstractBaseTag(viewParamType);
                if (result == null) result = caseValueHolderTag(viewParamType);
                if (result == null) result = caseEditableValueHolderTag(viewParamType);
                if (result == null) result = caseFor(viewParamType);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case JSFCorePackage.VIEW_TYPE: {
                ViewType viewType = (ViewType)theEObject;
                T result = caseViewType(viewType);
                if (result == null) result = caseAbstractJSPComponentTag(viewType);
                if (result == null) result = caseAbstractJSPTag(viewType);
                if (result == null) result = caseAbstractBaseTag(viewType);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            default: return defaultCase(theEObject);
        }
    }

    public T caseFor(For object) {
        return null;
    }

    public T caseActionListenerType(ActionListenerType object) {
        return null;
    }

    public T caseAjaxType(AjaxType object) {
        return null;
    }

    public T caseAttributeType(AttributeType object) {
        return null;
    }

    public T caseConvertDateTimeType(ConvertDateTimeType object) {
        return null;
    }

    public T caseConvertNumberType(ConvertNumberType object) {
        return null;
    }

    public T caseConverterType(ConverterType object) {
        return null;
    }

    public T caseEventType(EventType object) {
        return null;
    }

    public T caseFacetType(FacetType object) {
        return null;
    }

    public T caseLoadBundleType(LoadBundleType object) {
        return null;
    }

    public T caseMetadataType(MetadataType object) {
        return null;
    }

    public T caseParamType(ParamType object) {
        return null;
    }

    public T caseSelectItemType(SelectItemType object) {
        return null;
    }

    public T caseSelectItemsType(SelectItemsType object) {
        return null;
    }

    public T caseSubviewType(SubviewType object) {
        return null;
    }

    public T caseValidateBeanType(ValidateBeanType object) {
        return null;
    }

    public T caseValidateDoubleRangeType(ValidateDoubleRangeType object) {
        return null;
    }

    public T caseValidateLengthType(ValidateLengthType object) {
        return null;
    }

    public T caseValidateLongRangeType(ValidateLongRangeType object) {
        return null;
    }

    public T caseValidateRegexType(ValidateRegexType object) {
        return null;
    }

    public T caseValidateRequiredType(ValidateRequiredType object) {
        return null;
    }

    public T caseValidatorType(ValidatorType object) {
        return null;
    }

    public T caseValueChangeListenerType(ValueChangeListenerType object) {
        return null;
    }

    public T caseVerbatimType(VerbatimType object) {
        return null;
    }

    public T caseViewActionType(ViewActionType object) {
        return null;
    }

    public T caseViewParamType(ViewParamType object) {
        return null;
    }

    public T caseViewType(ViewType object) {
        return null;
    }

    public T caseAbstractBaseTag(AbstractBaseTag object) {
        return null;
    }

    public T caseAbstractFaceletsTag(AbstractFaceletsTag object) {
        return null;
    }

    public T caseAbstractJSFComponentTag(AbstractJSFComponentTag object) {
        return null;
    }

    public T caseAbstractJSPComponentTag(AbstractJSPComponentTag object) {
        return null;
    }

    public T caseAbstractJSPTag(AbstractJSPTag object) {
        return null;
    }

    public T caseActionSourceTag(ActionSourceTag object) {
        return null;
    }

    public T caseEditableValueHolderTag(EditableValueHolderTag object) {
        return null;
    }

    public T caseUIInputTag(UIInputTag object) {
        return null;
    }

    public T caseValueHolderTag(ValueHolderTag object) {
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

} // JSFCoreSwitch
