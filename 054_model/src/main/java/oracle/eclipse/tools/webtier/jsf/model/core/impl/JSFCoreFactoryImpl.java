package oracle.eclipse.tools.webtier.jsf.model.core.impl;

import oracle.eclipse.tools.webtier.jsf.model.core.ActionListenerType;
import oracle.eclipse.tools.webtier.jsf.model.core.AjaxType;
import oracle.eclipse.tools.webtier.jsf.model.core.AttributeType;
import oracle.eclipse.tools.webtier.jsf.model.core.ConvertDateTimeType;
import oracle.eclipse.tools.webtier.jsf.model.core.ConvertNumberType;
import oracle.eclipse.tools.webtier.jsf.model.core.ConverterType;
import oracle.eclipse.tools.webtier.jsf.model.core.EventType;
import oracle.eclipse.tools.webtier.jsf.model.core.FacetType;
import oracle.eclipse.tools.webtier.jsf.model.core.JSFCoreFactory;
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

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

/**
 * An implementation of the model <b>Factory</b>.
 * @generated
 */
public class JSFCoreFactoryImpl extends EFactoryImpl implements JSFCoreFactory {
    /**
     * Creates the default factory implementation.
     * @generated
     */
    public static JSFCoreFactory init() {
        try {
            // A factory registered for the namespace (e.g. by a binding that creates node-backed
            // objects) wins over this default one.
            JSFCoreFactory theJSFCoreFactory = (JSFCoreFactory)EPackage.Registry.INSTANCE.getEFactory("http://java.sun.com/jsf/core"); //$NON-NLS-1$
            if (theJSFCoreFactory != null) {
                return theJSFCoreFactory;
            }
        }
        catch (Exception exception) {
            EcorePlugin.INSTANCE.log(exception);
        }
        return new JSFCoreFactoryImpl();
    }

    /**
     * Creates an instance of the factory.
     * @generated
     */
    public JSFCoreFactoryImpl() {
        super();
    }

    /**
     * @generated
     */
    @Override
    public EObject create(EClass eClass) {
        // Abstract classes and mixins have no case and are refused.
        switch (eClass.getClassifierID()) {
            case JSFCorePackage.ACTION_LISTENER_TYPE: return createActionListenerType();
            case JSFCorePackage.AJAX_TYPE: return createAjaxType();
            case JSFCorePackage.ATTRIBUTE_TYPE: return createAttributeType();
            case JSFCorePackage.CONVERT_DATE_TIME_TYPE: return createConvertDateTimeType();
            case JSFCorePackage.CONVERT_NUMBER_TYPE: return createConvertNumberType();
            case JSFCorePackage.CONVERTER_TYPE: return createConverterType();
            case JSFCorePackage.EVENT_TYPE: return createEventType();
            case JSFCorePackage.FACET_TYPE: return createFacetType();
            case JSFCorePackage.LOAD_BUNDLE_TYPE: return createLoadBundleType();
            case JSFCorePackage.METADATA_TYPE: return createMetadataType();
            case JSFCorePackage.PARAM_TYPE: return createParamType();
            case JSFCorePackage.SELECT_ITEM_TYPE: return createSelectItemType();
            case JSFCorePackage.SELECT_ITEMS_TYPE: return createSelectItemsType();
            case JSFCorePackage.SUBVIEW_TYPE: return createSubviewType();
            case JSFCorePackage.VALIDATE_BEAN_TYPE: return createValidateBeanType();
            case JSFCorePackage.VALIDATE_DOUBLE_RANGE_TYPE: return createValidateDoubleRangeType();
            case JSFCorePackage.VALIDATE_LENGTH_TYPE: return createValidateLengthType();
            case JSFCorePackage.VALIDATE_LONG_RANGE_TYPE: return createValidateLongRangeType();
            case JSFCorePackage.VALIDATE_REGEX_TYPE: return createValidateRegexType();
            case JSFCorePackage.VALIDATE_REQUIRED_TYPE: return createValidateRequiredType();
            case JSFCorePackage.VALIDATOR_TYPE: return createValidatorType();
            case JSFCorePackage.VALUE_CHANGE_LISTENER_TYPE: return createValueChangeListenerType();
            case JSFCorePackage.VERBATIM_TYPE: return createVerbatimType();
            case JSFCorePackage.VIEW_ACTION_TYPE: return createViewActionType();
            case JSFCorePackage.VIEW_PARAM_TYPE: return createViewParamType();
            case JSFCorePackage.VIEW_TYPE: return createViewType();
            default:
                throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier"); //$NON-NLS-1$ //$NON-NLS-2$
        }
    }

    /**
     * @generated
     */
    public ActionListenerType createActionListenerType() {
        ActionListenerTypeImpl actionListenerType = new ActionListenerTypeImpl();
        return actionListenerType;
    }

    /**
     * @generated
     */
    public AjaxType createAjaxType() {
        AjaxTypeImpl ajaxType = new AjaxTypeImpl();
        return ajaxType;
    }

    /**
     * @generated
     */
    public AttributeType createAttributeType() {
        AttributeTypeImpl attributeType = new AttributeTypeImpl();
        return attributeType;
    }

    /**
     * @generated
     */
    public ConvertDateTimeType createConvertDateTimeType() {
        ConvertDateTimeTypeImpl convertDateTimeType = new ConvertDateTimeTypeImpl();
        return convertDateTimeType;
    }

    /**
     * @generated
     */
    public ConvertNumberType createConvertNumberType() {
        ConvertNumberTypeImpl convertNumberType = new ConvertNumberTypeImpl();
        return convertNumberType;
    }

    /**
     * @generated
     */
    public ConverterType createConverterType() {
        ConverterTypeImpl converterType = new ConverterTypeImpl();
        return converterType;
    }

    /**
     * @generated
     */
    public EventType createEventType() {
        EventTypeImpl eventType = new EventTypeImpl();
        return eventType;
    }

    /**
     * @generated
     */
    public FacetType createFacetType() {
        FacetTypeImpl facetType = new FacetTypeImpl();
        return facetType;
    }

    /**
     * @generated
     */
    public LoadBundleType createLoadBundleType() {
        LoadBundleTypeImpl loadBundleType = new LoadBundleTypeImpl();
        return loadBundleType;
    }

    /**
     * @generated
     */
    public MetadataType createMetadataType() {
        MetadataTypeImpl metadataType = new MetadataTypeImpl();
        return metadataType;
    }

    /**
     * @generated
     */
    public ParamType createParamType() {
        ParamTypeImpl paramType = new ParamTypeImpl();
        return paramType;
    }

    /**
     * @generated
     */
    public SelectItemType createSelectItemType() {
        SelectItemTypeImpl selectItemType = new SelectItemTypeImpl();
        return selectItemType;
    }

    /**
     * @generated
     */
    public SelectItemsType createSelectItemsType() {
        SelectItemsTypeImpl selectItemsType = new SelectItemsTypeImpl();
        return selectItemsType;
    }

    /**
     * @generated
     */
    public SubviewType createSubviewType() {
        SubviewTypeImpl subviewType = new SubviewTypeImpl();
        return subviewType;
    }

    /**
     * @generated
     */
    public ValidateBeanType createValidateBeanType() {
        ValidateBeanTypeImpl validateBeanType = new ValidateBeanTypeImpl();
        return validateBeanType;
    }

    /**
     * @generated
     */
    public ValidateDoubleRangeType createValidateDoubleRangeType() {
        ValidateDoubleRangeTypeImpl validateDoubleRangeType = new ValidateDoubleRangeTypeImpl();
        return validateDoubleRangeType;
    }

    /**
     * @generated
     */
    public ValidateLengthType createValidateLengthType() {
        ValidateLengthTypeImpl validateLengthType = new ValidateLengthTypeImpl();
        return validateLengthType;
    }

    /**
     * @generated
     */
    public ValidateLongRangeType createValidateLongRangeType() {
        ValidateLongRangeTypeImpl validateLongRangeType = new ValidateLongRangeTypeImpl();
        return validateLongRangeType;
    }

    /**
     * @generated
     */
    public ValidateRegexType createValidateRegexType() {
        ValidateRegexTypeImpl validateRegexType = new ValidateRegexTypeImpl();
        return validateRegexType;
    }

    /**
     * @generated
     */
    public ValidateRequiredType createValidateRequiredType() {
        ValidateRequiredTypeImpl validateRequiredType = new ValidateRequiredTypeImpl();
        return validateRequiredType;
    }

    /**
     * @generated
     */
    public ValidatorType createValidatorType() {
        ValidatorTypeImpl validatorType = new ValidatorTypeImpl();
        return validatorType;
    }

    /**
     * @generated
     */
    public ValueChangeListenerType createValueChangeListenerType() {
        ValueChangeListenerTypeImpl valueChangeListenerType = new ValueChangeListenerTypeImpl();
        return valueChangeListenerType;
    }

    /**
     * @generated
     */
    public VerbatimType createVerbatimType() {
        VerbatimTypeImpl verbatimType = new VerbatimTypeImpl();
        return verbatimType;
    }

    /**
     * @generated
     */
    public ViewActionType createViewActionType() {
        ViewActionTypeImpl viewActionType = new ViewActionTypeImpl();
        return viewActionType;
    }

    /**
     * @generated
     */
    public ViewParamType createViewParamType() {
        ViewParamTypeImpl viewParamType = new ViewParamTypeImpl();
        return viewParamType;
    }

    /**
     * @generated
     */
    public ViewType createViewType() {
        ViewTypeImpl viewType = new ViewTypeImpl();
        return viewType;
    }

    /**
     * @generated
     */
    public JSFCorePackage getJSFCorePackage() {
        return (JSFCorePackage)getEPackage();
    }

} // JSFCoreFactoryImpl
