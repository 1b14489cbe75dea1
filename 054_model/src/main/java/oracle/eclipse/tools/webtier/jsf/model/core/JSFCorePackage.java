package oracle.eclipse.tools.webtier.jsf.model.core;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;

/**
 * The <b>Package</b> for the model. It contains accessors for the meta objects to represent
 * each class and each feature of each class. Feature ids count the three features every tag
 * inherits from the JSP tag base (mixed content, child tags, template text) first, then the
 * features of each supertype in declaration order, then the class's own.
 *
 * @see oracle.eclipse.tools.webtier.jsf.model.core.JSFCoreFactory
 * @model kind="package"
 * @generated
 */
public interface JSFCorePackage extends EPackage {
    /** The package name. @generated */
    String eNAME = "core"; //$NON-NLS-1$

    /** The package namespace URI. @generated */
    String eNS_URI = "http://java.sun.com/jsf/core"; //$NON-NLS-1$

    /** The package namespace name. @generated */
    String eNS_PREFIX = "f"; //$NON-NLS-1$

    /** The singleton instance of the package. @generated */
    JSFCorePackage eINSTANCE = oracle.eclipse.tools.webtier.jsf.model.core.impl.JSFCorePackageImpl.init();

    /** The meta object id for the '{@link oracle.eclipse.tools.webtier.jsf.model.core.For <em>For</em>}' class. @generated */
    int FOR = 0;
    int FOR__FOR = 0;
    int FOR_FEATURE_COUNT = 1;

    /** The meta object id for the '{@link oracle.eclipse.tools.webtier.jsf.model.core.ActionListenerType <em>ActionListenerType</em>}' class. @generated */
    int ACTION_LISTENER_TYPE = 1;
    int ACTION_LISTENER_TYPE__TYPE = 4;
    int ACTION_LISTENER_TYPE__BINDING = 5;
    int ACTION_LISTENER_TYPE_FEATURE_COUNT = 6;

    /** The meta object id for the '{@link oracle.eclipse.tools.webtier.jsf.model.core.AjaxType <em>AjaxType</em>}' class. @generated */
    int AJAX_TYPE = 2;
    int AJAX_TYPE__DELAY = 3;
    int AJAX_TYPE__DISABLED = 4;
    int AJAX_TYPE__EVENT = 5;
    int AJAX_TYPE__EXECUTE = 6;
    int AJAX_TYPE__IMMEDIATE = 7;
    int AJAX_TYPE__LISTENER = 8;
    int AJAX_TYPE__ONEVENT = 9;
    int AJAX_TYPE__ONERROR = 10;
    int AJAX_TYPE__RENDER = 11;
    int AJAX_TYPE_FEATURE_COUNT = 12;

    /** The meta object id for the '{@link oracle.eclipse.tools.webtier.jsf.model.core.AttributeType <em>AttributeType</em>}' class. @generated */
    int ATTRIBUTE_TYPE = 3;
    int ATTRIBUTE_TYPE__NAME = 3;
    int ATTRIBUTE_TYPE__VALUE = 4;
    int ATTRIBUTE_TYPE_FEATURE_COUNT = 5;

    /** The meta object id for the '{@link oracle.eclipse.tools.webtier.jsf.model.core.ConvertDateTimeType <em>ConvertDateTimeType</em>}' class. @generated */
    int CONVERT_DATE_TIME_TYPE = 4;
    int CONVERT_DATE_TIME_TYPE__BINDING = 4;
    int CONVERT_DATE_TIME_TYPE__DATE_STYLE = 5;
    int CONVERT_DATE_TIME_TYPE__LOCALE = 6;
    int CONVERT_DATE_TIME_TYPE__PATTERN = 7;
    int CONVERT_DATE_TIME_TYPE__TIME_STYLE = 8;
    int CONVERT_DATE_TIME_TYPE__TIME_ZONE = 9;
    int CONVERT_DATE_TIME_TYPE__TYPE = 10;
    int CONVERT_DATE_TIME_TYPE_FEATURE_COUNT = 11;

    /** The meta object id for the '{@link oracle.eclipse.tools.webtier.jsf.model.core.ConvertNumberType <em>ConvertNumberType</em>}' class. @generated */
    int CONVERT_NUMBER_TYPE = 5;
    int CONVERT_NUMBER_TYPE__BINDING = 4;
    int CONVERT_NUMBER_TYPE__CURRENCY_CODE = 5;
    int CONVERT_NUMBER_TYPE__CURRENCY_SYMBOL = 6;
    int CONVERT_NUMBER_TYPE__GROUPING_USED = 7;
    int CONVERT_NUMBER_TYPE__INTEGER_ONLY = 8;
    int CONVERT_NUMBER_TYPE__LOCALE = 9;
    int CONVERT_NUMBER_TYPE__MAX_FRACTION_DIGITS = 10;
    int CONVERT_NUMBER_TYPE__MAX_INTEGER_DIGITS = 11;
    int CONVERT_NUMBER_TYPE__MIN_FRACTION_DIGITS = 12;
    int CONVERT_NUMBER_TYPE__MIN_INTEGER_DIGITS = 13;
    int CONVERT_NUMBER_TYPE__PATTERN = 14;
    int CONVERT_NUMBER_TYPE__TYPE = 15;
    int CONVERT_NUMBER_TYPE_FEATURE_COUNT = 16;

    /** The meta object id for the '{@link oracle.eclipse.tools.webtier.jsf.model.core.ConverterType <em>ConverterType</em>}' class. @generated */
    int CONVERTER_TYPE = 6;
    int CONVERTER_TYPE__CONVERTER_ID = 4;
    int CONVERTER_TYPE__BINDING = 5;
    int CONVERTER_TYPE_FEATURE_COUNT = 6;

    /** The meta object id for the '{@link oracle.eclipse.tools.webtier.jsf.model.core.EventType <em>EventType</em>}' class. @generated */
    int EVENT_TYPE = 7;
    int EVENT_TYPE__TYPE = 3;
    int EVENT_TYPE__LISTENER = 4;
    int EVENT_TYPE_FEATURE_COUNT = 5;

    /** The meta object id for the '{@link oracle.eclipse.tools.webtier.jsf.model.core.FacetType <em>FacetType</em>}' class. @generated */
    int FACET_TYPE = 8;
    int FACET_TYPE__NAME = 3;
    int FACET_TYPE_FEATURE_COUNT = 4;

    /** The meta object id for the '{@link oracle.eclipse.tools.webtier.jsf.model.core.LoadBundleType <em>LoadBundleType</em>}' class. @generated */
    int LOAD_BUNDLE_TYPE = 9;
    int LOAD_BUNDLE_TYPE__BASENAME = 3;
    int LOAD_BUNDLE_TYPE__VAR = 4;
    int LOAD_BUNDLE_TYPE_FEATURE_COUNT = 5;

    /** The meta object id for the '{@link oracle.eclipse.tools.webtier.jsf.model.core.MetadataType <em>MetadataType</em>}' class. @generated */
    int METADATA_TYPE = 10;
    int METADATA_TYPE_FEATURE_COUNT = 3;

    /** The meta object id for the '{@link oracle.eclipse.tools.webtier.jsf.model.core.ParamType <em>ParamType</em>}' class. @generated */
    int PARAM_TYPE = 11;
    int PARAM_TYPE__BINDING = 3;
    int PARAM_TYPE__ID = 4;
    int PARAM_TYPE__NAME = 5;
    int PARAM_TYPE__VALUE = 6;
    int PARAM_TYPE__DISABLE = 7;
    int PARAM_TYPE_FEATURE_COUNT = 8;

    /** The meta object id for the '{@link oracle.eclipse.tools.webtier.jsf.model.core.SelectItemType <em>SelectItemType</em>}' class. @generated */
    int SELECT_ITEM_TYPE = 12;
    int SELECT_ITEM_TYPE__BINDING = 3;
    int SELECT_ITEM_TYPE__ID = 4;
    int SELECT_ITEM_TYPE__ITEM_DESCRIPTION = 5;
    int SELECT_ITEM_TYPE__ITEM_DISABLED = 6;
    int SELECT_ITEM_TYPE__ITEM_LABEL = 7;
    int SELECT_ITEM_TYPE__ITEM_VALUE = 8;
    int SELECT_ITEM_TYPE__VALUE = 9;
    int SELECT_ITEM_TYPE_FEATURE_COUNT = 10;

    /** The meta object id for the '{@link oracle.eclipse.tools.webtier.jsf.model.core.SelectItemsType <em>SelectItemsType</em>}' class. @generated */
    int SELECT_ITEMS_TYPE = 13;
    int SELECT_ITEMS_TYPE__BINDING = 3;
    int SELECT_ITEMS_TYPE__ID = 4;
    int SELECT_ITEMS_TYPE__VALUE = 5;
    int SELECT_ITEMS_TYPE__VAR = 6;
    int SELECT_ITEMS_TYPE__ITEM_VALUE = 7;
    int SELECT_ITEMS_TYPE__ITEM_LABEL = 8;
    int SELECT_ITEMS_TYPE__ITEM_DESCRIPTION = 9;
    int SELECT_ITEMS_TYPE__ITEM_DISABLED = 10;
    int SELECT_ITEMS_TYPE__ITEM_LABEL_ESCAPED = 11;
    int SELECT_ITEMS_TYPE__NO_SELECTION_VALUE = 12;
    int SELECT_ITEMS_TYPE_FEATURE_COUNT = 13;

    /** The meta object id for the '{@link oracle.eclipse.tools.webtier.jsf.model.core.SubviewType <em>SubviewType</em>}' class. @generated */
    int SUBVIEW_TYPE = 14;
    int SUBVIEW_TYPE_FEATURE_COUNT = 6;

    /** The meta object id for the '{@link oracle.eclipse.tools.webtier.jsf.model.core.ValidateBeanType <em>ValidateBeanType</em>}' class. @generated */
    int VALIDATE_BEAN_TYPE = 15;
    int VALIDATE_BEAN_TYPE__BINDING = 4;
    int VALIDATE_BEAN_TYPE__DISABLED = 5;
    int VALIDATE_BEAN_TYPE__VALIDATION_GROUPS = 6;
    int VALIDATE_BEAN_TYPE_FEATURE_COUNT = 7;

    /** The meta object id for the '{@link oracle.eclipse.tools.webtier.jsf.model.core.ValidateDoubleRangeType <em>ValidateDoubleRangeType</em>}' class. @generated */
    int VALIDATE_DOUBLE_RANGE_TYPE = 16;
    int VALIDATE_DOUBLE_RANGE_TYPE__BINDING = 4;
    int VALIDATE_DOUBLE_RANGE_TYPE__DISABLED = 5;
    int VALIDATE_DOUBLE_RANGE_TYPE__MAXIMUM = 6;
    int VALIDATE_DOUBLE_RANGE_TYPE__MINIMUM = 7;
    int VALIDATE_DOUBLE_RANGE_TYPE_FEATURE_COUNT = 8;

    /** The meta object id for the '{@link oracle.eclipse.tools.webtier.jsf.model.core.ValidateLengthType <em>ValidateLengthType</em>}' class. @generated */
    int VALIDATE_LENGTH_TYPE = 17;
    int VALIDATE_LENGTH_TYPE__BINDING = 4;
    int VALIDATE_LENGTH_TYPE__DISABLED = 5;
    int VALIDATE_LENGTH_TYPE__MAXIMUM = 6;
    int VALIDATE_LENGTH_TYPE__MINIMUM = 7;
    int VALIDATE_LENGTH_TYPE_FEATURE_COUNT = 8;

    /** The meta object id for the '{@link oracle.eclipse.tools.webtier.jsf.model.core.ValidateLongRangeType <em>ValidateLongRangeType</em>}' class. @generated */
    int VALIDATE_LONG_RANGE_TYPE = 18;
    int VALIDATE_LONG_RANGE_TYPE__BINDING = 4;
    int VALIDATE_LONG_RANGE_TYPE__DISABLED = 5;
    int VALIDATE_LONG_RANGE_TYPE__MAXIMUM = 6;
    int VALIDATE_LONG_RANGE_TYPE__MINIMUM = 7;
    int VALIDATE_LONG_RANGE_TYPE_FEATURE_COUNT = 8;

    /** The meta object id for the '{@link oracle.eclipse.tools.webtier.jsf.model.core.ValidateRegexType <em>ValidateRegexType</em>}' class. @generated */
    int VALIDATE_REGEX_TYPE = 19;
    int VALIDATE_REGEX_TYPE__BINDING = 4;
    int VALIDATE_REGEX_TYPE__DISABLED = 5;
    int VALIDATE_REGEX_TYPE__PATTERN = 6;
    int VALIDATE_REGEX_TYPE_FEATURE_COUNT = 7;

    /** The meta object id for the '{@link oracle.eclipse.tools.webtier.jsf.model.core.ValidateRequiredType <em>ValidateRequiredType</em>}' class. @generated */
    int VALIDATE_REQUIRED_TYPE = 20;
    int VALIDATE_REQUIRED_TYPE__BINDING = 4;
    int VALIDATE_REQUIRED_TYPE__DISABLED = 5;
    int VALIDATE_REQUIRED_TYPE_FEATURE_COUNT = 6;

    /** The meta object id for the '{@link oracle.eclipse.tools.webtier.jsf.model.core.ValidatorType <em>ValidatorType</em>}' class. @generated */
    int VALIDATOR_TYPE = 21;
    int VALIDATOR_TYPE__BINDING = 4;
    int VALIDATOR_TYPE__DISABLED = 5;
    int VALIDATOR_TYPE__VALIDATOR_ID = 6;
    int VALIDATOR_TYPE_FEATURE_COUNT = 7;

    /** The meta object id for the '{@link oracle.eclipse.tools.webtier.jsf.model.core.ValueChangeListenerType <em>ValueChangeListenerType</em>}' class. @generated */
    int VALUE_CHANGE_LISTENER_TYPE = 22;
    int VALUE_CHANGE_LISTENER_TYPE__TYPE = 4;
    int VALUE_CHANGE_LISTENER_TYPE__BINDING = 5;
    int VALUE_CHANGE_LISTENER_TYPE_FEATURE_COUNT = 6;

    /** The meta object id for the '{@link oracle.eclipse.tools.webtier.jsf.model.core.VerbatimType <em>VerbatimType</em>}' class. @generated */
    int VERBATIM_TYPE = 23;
    int VERBATIM_TYPE__ESCAPE = 3;
    int VERBATIM_TYPE_FEATURE_COUNT = 4;

    /** The meta object id for the '{@link oracle.eclipse.tools.webtier.jsf.model.core.ViewActionType <em>ViewActionType</em>}' class. @generated */
    int VIEW_ACTION_TYPE = 24;
    int VIEW_ACTION_TYPE__ON_POSTBACK = 6;
    int VIEW_ACTION_TYPE__PHASE = 7;
    int VIEW_ACTION_TYPE__RENDERED = 8;
    int VIEW_ACTION_TYPE_FEATURE_COUNT = 9;

    /** The meta object id for the '{@link oracle.eclipse.tools.webtier.jsf.model.core.ViewParamType <em>ViewParamType</em>}' class. @generated */
    int VIEW_PARAM_TYPE = 25;
    int VIEW_PARAM_TYPE__CONVERTER_MESSAGE = 13;
    int VIEW_PARAM_TYPE__MAXLENGTH = 14;
    int VIEW_PARAM_TYPE__NAME = 15;
    int VIEW_PARAM_TYPE__REQUIRED_MESSAGE = 16;
    int VIEW_PARAM_TYPE__VALIDATOR_MESSAGE = 17;
    int VIEW_PARAM_TYPE_FEATURE_COUNT = 18;

    /** The meta object id for the '{@link oracle.eclipse.tools.webtier.jsf.model.core.ViewType <em>ViewType</em>}' class. @generated */
    int VIEW_TYPE = 26;
    int VIEW_TYPE__LOCALE = 6;
    int VIEW_TYPE__RENDER_KIT_ID = 7;
    int VIEW_TYPE__BEFORE_PHASE = 8;
    int VIEW_TYPE__AFTER_PHASE = 9;
    int VIEW_TYPE__CONTENT_TYPE = 10;
    int VIEW_TYPE__ENCODING = 11;
    int VIEW_TYPE_FEATURE_COUNT = 12;

    /** Returns the meta object for class '{@link For <em>For</em>}'. @generated */
    EClass getFor();
    EAttribute getFor_For();

    /** Returns the meta object for class '{@link ActionListenerType <em>ActionListenerType</em>}'. @generated */
    EClass getActionListenerType();
    EAttribute getActionListenerType_Type();
    EAttribute getActionListenerType_Binding();

    /** Returns the meta object for class '{@link AjaxType <em>AjaxType</em>}'. @generated */
    EClass getAjaxType();
    EAttribute getAjaxType_Delay();
    EAttribute getAjaxType_Disabled();
    EAttribute getAjaxType_Event();
    EAttribute getAjaxType_Execute();
    EAttribute getAjaxType_Immediate();
    EAttribute getAjaxType_Listener();
    EAttribute getAjaxType_Onevent();
    EAttribute getAjaxType_Onerror();
    EAttribute getAjaxType_Render();

    /** Returns the meta object for class '{@link AttributeType <em>AttributeType</em>}'. @generated */
    EClass getAttributeType();
    EAttribute getAttributeType_Name();
    EAttribute getAttributeType_Value();

    /** Returns the meta object for class '{@link ConvertDateTimeType <em>ConvertDateTimeType</em>}'. @generated */
    EClass getConvertDateTimeType();
    EAttribute getConvertDateTimeType_Binding();
    EAttribute getConvertDateTimeType_DateStyle();
    EAttribute getConvertDateTimeType_Locale();
    EAttribute getConvertDateTimeType_Pattern();
    EAttribute getConvertDateTimeType_TimeStyle();
    EAttribute getConvertDateTimeType_TimeZone();
    EAttribute getConvertDateTimeType_Type();

    /** Returns the meta object for class '{@link ConvertNumberType <em>ConvertNumberType</em>}'. @generated */
    EClass getConvertNumberType();
    EAttribute getConvertNumberType_Binding();
    EAttribute getConvertNumberType_CurrencyCode();
    EAttribute getConvertNumberType_CurrencySymbol();
    EAttribute getConvertNumberType_GroupingUsed();
    EAttribute getConvertNumberType_IntegerOnly();
    EAttribute getConvertNumberType_Locale();
    EAttribute getConvertNumberType_MaxFractionDigits();
    EAttribute getConvertNumberType_MaxIntegerDigits();
    EAttribute getConvertNumberType_MinFractionDigits();
    EAttribute getConvertNumberType_MinIntegerDigits();
    EAttribute getConvertNumberType_Pattern();
    EAttribute getConvertNumberType_Type();

    /** Returns the meta object for class '{@link ConverterType <em>ConverterType</em>}'. @generated */
    EClass getConverterType();
    EAttribute getConverterType_ConverterId();
    EAttribute getConverterType_Binding();

    /** Returns the meta object for class '{@link EventType <em>EventType</em>}'. @generated */
    EClass getEventType();
    EAttribute getEventType_Type();
    EAttribute getEventType_Listener();

    /** Returns the meta object for class '{@link FacetType <em>FacetType</em>}'. @generated */
    EClass getFacetType();
    EAttribute getFacetType_Name();

    /** Returns the meta object for class '{@link LoadBundleType <em>LoadBundleType</em>}'. @generated */
    EClass getLoadBundleType();
    EAttribute getLoadBundleType_Basename();
    EAttribute getLoadBundleType_Var();

    /** Returns the meta object for class '{@link MetadataType <em>MetadataType</em>}'. @generated */
    EClass getMetadataType();

    /** Returns the meta object for class '{@link ParamType <em>ParamType</em>}'. @generated */
    EClass getParamType();
    EAttribute getParamType_Binding();
    EAttribute getParamType_Id();
    EAttribute getParamType_Name();
    EAttribute getParamType_Value();
    EAttribute getParamType_Disable();

    /** Returns the meta object for class '{@link SelectItemType <em>SelectItemType</em>}'. @generated */
    EClass getSelectItemType();
    EAttribute getSelectItemType_Binding();
    EAttribute getSelectItemType_Id();
    EAttribute getSelectItemType_ItemDescription();
    EAttribute getSelectItemType_ItemDisabled();
    EAttribute getSelectItemType_ItemLabel();
    EAttribute getSelectItemType_ItemValue();
    EAttribute getSelectItemType_Value();

    /** Returns the meta object for class '{@link SelectItemsType <em>SelectItemsType</em>}'. @generated */
    EClass getSelectItemsType();
    EAttribute getSelectItemsType_Binding();
    EAttribute getSelectItemsType_Id();
    EAttribute getSelectItemsType_Value();
    EAttribute getSelectItemsType_Var();
    EAttribute getSelectItemsType_ItemValue();
    EAttribute getSelectItemsType_ItemLabel();
    EAttribute getSelectItemsType_ItemDescription();
    EAttribute getSelectItemsType_ItemDisabled();
    EAttribute getSelectItemsType_ItemLabelEscaped();
    EAttribute getSelectItemsType_NoSelectionValue();

    /** Returns the meta object for class '{@link SubviewType <em>SubviewType</em>}'. @generated */
    EClass getSubviewType();

    /** Returns the meta object for class '{@link ValidateBeanType <em>ValidateBeanType</em>}'. @generated */
    EClass getValidateBeanType();
    EAttribute getValidateBeanType_Binding();
    EAttribute getValidateBeanType_Disabled();
    EAttribute getValidateBeanType_ValidationGroups();

    /** Returns the meta object for class '{@link ValidateDoubleRangeType <em>ValidateDoubleRangeType</em>}'. @generated */
    EClass getValidateDoubleRangeType();
    EAttribute getValidateDoubleRangeType_Binding();
    EAttribute getValidateDoubleRangeType_Disabled();
    EAttribute getValidateDoubleRangeType_Maximum();
    EAttribute getValidateDoubleRangeType_Minimum();

    /** Returns the meta object for class '{@link ValidateLengthType <em>ValidateLengthType</em>}'. @generated */
    EClass getValidateLengthType();
    EAttribute getValidateLengthType_Binding();
    EAttribute getValidateLengthType_Disabled();
    EAttribute getValidateLengthType_Maximum();
    EAttribute getValidateLengthType_Minimum();

    /** Returns the meta object for class '{@link ValidateLongRangeType <em>ValidateLongRangeType</em>}'. @generated */
    EClass getValidateLongRangeType();
    EAttribute getValidateLongRangeType_Binding();
    EAttribute getValidateLongRangeType_Disabled();
    EAttribute getValidateLongRangeType_Maximum();
    EAttribute getValidateLongRangeType_Minimum();

    /** Returns the meta object for class '{@link ValidateRegexType <em>ValidateRegexType</em>}'. @generated */
    EClass getValidateRegexType();
    EAttribute getValidateRegexType_Binding();
    EAttribute getValidateRegexType_Disabled();
    EAttribute getValidateRegexType_Pattern();

    /** Returns the meta object for class '{@link ValidateRequiredType <em>ValidateRequiredType</em>}'. @generated */
    EClass getValidateRequiredType();
    EAttribute getValidateRequiredType_Binding();
    EAttribute getValidateRequiredType_Disabled();

    /** Returns the meta object for class '{@link ValidatorType <em>ValidatorType</em>}'. @generated */
    EClass getValidatorType();
    EAttribute getValidatorType_Binding();
    EAttribute getValidatorType_Disabled();
    EAttribute getValidatorType_ValidatorId();

    /** Returns the meta object for class '{@link ValueChangeListenerType <em>ValueChangeListenerType</em>}'. @generated */
    EClass getValueChangeListenerType();
    EAttribute getValueChangeListenerType_Type();
    EAttribute getValueChangeListenerType_Binding();

    /** Returns the meta object for class '{@link VerbatimType <em>VerbatimType</em>}'. @generated */
    EClass getVerbatimType();
    EAttribute getVerbatimType_Escape();

    /** Returns the meta object for class '{@link ViewActionType <em>ViewActionType</em>}'. @generated */
    EClass getViewActionType();
    EAttribute getViewActionType_OnPostback();
    EAttribute getViewActionType_Phase();
    EAttribute getViewActionType_Rendered();

    /** Returns the meta object for class '{@link ViewParamType <em>ViewParamType</em>}'. @generated */
    EClass getViewParamType();
    EAttribute getViewParamType_ConverterMessage();
    EAttribute getViewParamType_Maxlength();
    EAttribute getViewParamType_Name();
    EAttribute getViewParamType_RequiredMessage();
    EAttribute getViewParamType_ValidatorMessage();

    /** Returns the meta object for class '{@link ViewType <em>ViewType</em>}'. @generated */
    EClass getViewType();
    EAttribute getViewType_Locale();
    EAttribute getViewType_RenderKitId();
    EAttribute getViewType_BeforePhase();
    EAttribute getViewType_AfterPhase();
    EAttribute getViewType_ContentType();
    EAttribute getViewType_Encoding();

    /**
     * Returns the factory that creates the instances of the model.
     * @generated
     */
    JSFCoreFactory getJSFCoreFactory();

    /**
     * Defines literals for the meta objects that represent each class and each feature of
     * each class.
     * @generated
     */
    interface Literals {
        EClass FOR = eINSTANCE.getFor();
        EAttribute FOR__FOR = eINSTANCE.getFor_For();

        EClass ACTION_LISTENER_TYPE = eINSTANCE.getActionListenerType();
        EAttribute ACTION_LISTENER_TYPE__TYPE = eINSTANCE.getActionListenerType_Type();
        EAttribute ACTION_LISTENER_TYPE__BINDING = eINSTANCE.getActionListenerType_Binding();

        EClass AJAX_TYPE = eINSTANCE.getAjaxType();
        EAttribute AJAX_TYPE__DELAY = eINSTANCE.getAjaxType_Delay();
        EAttribute AJAX_TYPE__DISABLED = eINSTANCE.getAjaxType_Disabled();
        EAttribute AJAX_TYPE__EVENT = eINSTANCE.getAjaxType_Event();
        EAttribute AJAX_TYPE__EXECUTE = eINSTANCE.getAjaxType_Execute();
        EAttribute AJAX_TYPE__IMMEDIATE = eINSTANCE.getAjaxType_Immediate();
        EAttribute AJAX_TYPE__LISTENER = eINSTANCE.getAjaxType_Listener();
        EAttribute AJAX_TYPE__ONEVENT = eINSTANCE.getAjaxType_Onevent();
        EAttribute AJAX_TYPE__ONERROR = eINSTANCE.getAjaxType_Onerror();
        EAttribute AJAX_TYPE__RENDER = eINSTANCE.getAjaxType_Render();

        EClass ATTRIBUTE_TYPE = eINSTANCE.getAttributeType();
        EAttribute ATTRIBUTE_TYPE__NAME = eINSTANCE.getAttributeType_Name();
        EAttribute ATTRIBUTE_TYPE__VALUE = eINSTANCE.getAttributeType_Value();

        EClass CONVERT_DATE_TIME_TYPE = eINSTANCE.getConvertDateTimeType();
        EAttribute CONVERT_DATE_TIME_TYPE__BINDING = eINSTANCE.getConvertDateTimeType_Binding();
        EAttribute CONVERT_DATE_TIME_TYPE__DATE_STYLE = eINSTANCE.getConvertDateTimeType_DateStyle();
        EAttribute CONVERT_DATE_TIME_TYPE__LOCALE = eINSTANCE.getConvertDateTimeType_Locale();
        EAttribute CONVERT_DATE_TIME_TYPE__PATTERN = eINSTANCE.getConvertDateTimeType_Pattern();
        EAttribute CONVERT_DATE_TIME_TYPE__TIME_STYLE = eINSTANCE.getConvertDateTimeType_TimeStyle();
        EAttribute CONVERT_DATE_TIME_TYPE__TIME_ZONE = eINSTANCE.getConvertDateTimeType_TimeZone();
        EAttribute CONVERT_DATE_TIME_TYPE__TYPE = eINSTANCE.getConvertDateTimeType_Type();

        EClass CONVERT_NUMBER_TYPE = eINSTANCE.getConvertNumberType();
        EAttribute CONVERT_NUMBER_TYPE__BINDING = eINSTANCE.getConvertNumberType_Binding();
        EAttribute CONVERT_NUMBER_TYPE__CURRENCY_CODE = eINSTANCE.getConvertNumberType_CurrencyCode();
        EAttribute CONVERT_NUMBER_TYPE__CURRENCY_SYMBOL = eINSTANCE.getConvertNumberType_CurrencySymbol();
        EAttribute CONVERT_NUMBER_TYPE__GROUPING_USED = eINSTANCE.getConvertNumberType_GroupingUsed();
        EAttribute CONVERT_NUMBER_TYPE__INTEGER_ONLY = eINSTANCE.getConvertNumberType_IntegerOnly();
        EAttribute CONVERT_NUMBER_TYPE__LOCALE = eINSTANCE.getConvertNumberType_Locale();
        EAttribute CONVERT_NUMBER_TYPE__MAX_FRACTION_DIGITS = eINSTANCE.getConvertNumberType_MaxFractionDigits();
        EAttribute CONVERT_NUMBER_TYPE__MAX_INTEGER_DIGITS = eINSTANCE.getConvertNumberType_MaxIntegerDigits();
        EAttribute CONVERT_NUMBER_TYPE__MIN_FRACTION_DIGITS = eINSTANCE.getConvertNumberType_MinFractionDigits();
        EAttribute CONVERT_NUMBER_TYPE__MIN_INTEGER_DIGITS = eINSTANCE.getConvertNumberType_MinIntegerDigits();
        EAttribute CONVERT_NUMBER_TYPE__PATTERN = eINSTANCE.getConvertNumberType_Pattern();
        EAttribute CONVERT_NUMBER_TYPE__TYPE = eINSTANCE.getConvertNumberType_Type();

        EClass CONVERTER_TYPE = eINSTANCE.getConverterType();
        EAttribute CONVERTER_TYPE__CONVERTER_ID = eINSTANCE.getConverterType_ConverterId();
        EAttribute CONVERTER_TYPE__BINDING = eINSTANCE.getConverterType_Binding();

        EClass EVENT_TYPE = eINSTANCE.getEventType();
        EAttribute EVENT_TYPE__TYPE = eINSTANCE.getEventType_Type();
        EAttribute EVENT_TYPE__LISTENER = eINSTANCE.getEventType_Listener();

        EClass FACET_TYPE = eINSTANCE.getFacetType();
        EAttribute FACET_TYPE__NAME = eINSTANCE.getFacetType_Name();

        EClass LOAD_BUNDLE_TYPE = eINSTANCE.getLoadBundleType();
        EAttribute LOAD_BUNDLE_TYPE__BASENAME = eINSTANCE.getLoadBundleType_Basename();
        EAttribute LOAD_BUNDLE_TYPE__VAR = eINSTANCE.getLoadBundleType_Var();

        EClass METADATA_TYPE = eINSTANCE.getMetadataType();

        EClass PARAM_TYPE = eINSTANCE.getParamType();
        EAttribute PARAM_TYPE__BINDING = eINSTANCE.getParamType_Binding();
        EAttribute PARAM_TYPE__ID = eINSTANCE.getParamType_Id();
        EAttribute PARAM_TYPE__NAME = eINSTANCE.getParamType_Name();
        EAttribute PARAM_TYPE__VALUE = eINSTANCE.getParamType_Value();
        EAttribute PARAM_TYPE__DISABLE = eINSTANCE.getParamType_Disable();

        EClass SELECT_ITEM_TYPE = eINSTANCE.getSelectItemType();
        EAttribute SELECT_ITEM_TYPE__BINDING = eINSTANCE.getSelectItemType_Binding();
        EAttribute SELECT_ITEM_TYPE__ID = eINSTANCE.getSelectItemType_Id();
        EAttribute SELECT_ITEM_TYPE__ITEM_DESCRIPTION = eINSTANCE.getSelectItemType_ItemDescription();
        EAttribute SELECT_ITEM_TYPE__ITEM_DISABLED = eINSTANCE.getSelectItemType_ItemDisabled();
        EAttribute SELECT_ITEM_TYPE__ITEM_LABEL = eINSTANCE.getSelectItemType_ItemLabel();
        EAttribute SELECT_ITEM_TYPE__ITEM_VALUE = eINSTANCE.getSelectItemType_ItemValue();
        EAttribute SELECT_ITEM_TYPE__VALUE = eINSTANCE.getSelectItemType_Value();

        EClass SELECT_ITEMS_TYPE = eINSTANCE.getSelectItemsType();
        EAttribute SELECT_ITEMS_TYPE__BINDING = eINSTANCE.getSelectItemsType_Binding();
        EAttribute SELECT_ITEMS_TYPE__ID = eINSTANCE.getSelectItemsType_Id();
        EAttribute SELECT_ITEMS_TYPE__VALUE = eINSTANCE.getSelectItemsType_Value();
        EAttribute SELECT_ITEMS_TYPE__VAR = eINSTANCE.getSelectItemsType_Var();
        EAttribute SELECT_ITEMS_TYPE__ITEM_VALUE = eINSTANCE.getSelectItemsType_ItemValue();
        EAttribute SELECT_ITEMS_TYPE__ITEM_LABEL = eINSTANCE.getSelectItemsType_ItemLabel();
        EAttribute SELECT_ITEMS_TYPE__ITEM_DESCRIPTION = eINSTANCE.getSelectItemsType_ItemDescription();
        EAttribute SELECT_ITEMS_TYPE__ITEM_DISABLED = eINSTANCE.getSelectItemsType_ItemDisabled();
        EAttribute SELECT_ITEMS_TYPE__ITEM_LABEL_ESCAPED = eINSTANCE.getSelectItemsType_ItemLabelEscaped();
        EAttribute SELECT_ITEMS_TYPE__NO_SELECTION_VALUE = eINSTANCE.getSelectItemsType_NoSelectionValue();

        EClass SUBVIEW_TYPE = eINSTANCE.getSubviewType();

        EClass VALIDATE_BEAN_TYPE = eINSTANCE.getValidateBeanType();
        EAttribute VALIDATE_BEAN_TYPE__BINDING = eINSTANCE.getValidateBeanType_Binding();
        EAttribute VALIDATE_BEAN_TYPE__DISABLED = eINSTANCE.getValidateBeanType_Disabled();
        EAttribute VALIDATE_BEAN_TYPE__VALIDATION_GROUPS = eINSTANCE.getValidateBeanType_ValidationGroups();

        EClass VALIDATE_DOUBLE_RANGE_TYPE = eINSTANCE.getValidateDoubleRangeType();
        EAttribute VALIDATE_DOUBLE_RANGE_TYPE__BINDING = eINSTANCE.getValidateDoubleRangeType_Binding();
        EAttribute VALIDATE_DOUBLE_RANGE_TYPE__DISABLED = eINSTANCE.getValidateDoubleRangeType_Disabled();
        EAttribute VALIDATE_DOUBLE_RANGE_TYPE__MAXIMUM = eINSTANCE.getValidateDoubleRangeType_Maximum();
        EAttribute VALIDATE_DOUBLE_RANGE_TYPE__MINIMUM = eINSTANCE.getValidateDoubleRangeType_Minimum();

        EClass VALIDATE_LENGTH_TYPE = eINSTANCE.getValidateLengthType();
        EAttribute VALIDATE_LENGTH_TYPE__BINDING = eINSTANCE.getValidateLengthType_Binding();
        EAttribute VALIDATE_LENGTH_TYPE__DISABLED = eINSTANCE.getValidateLengthType_Disabled();
        EAttribute VALIDATE_LENGTH_TYPE__MAXIMUM = eINSTANCE.getValidateLengthType_Maximum();
        EAttribute VALIDATE_LENGTH_TYPE__MINIMUM = eINSTANCE.getValidateLengthType_Minimum();

        EClass VALIDATE_LONG_RANGE_TYPE = eINSTANCE.getValidateLongRangeType();
        EAttribute VALIDATE_LONG_RANGE_TYPE__BINDING = eINSTANCE.getValidateLongRangeType_Binding();
        EAttribute VALIDATE_LONG_RANGE_TYPE__DISABLED = eINSTANCE.getValidateLongRangeType_Disabled();
        EAttribute VALIDATE_LONG_RANGE_TYPE__MAXIMUM = eINSTANCE.getValidateLongRangeType_Maximum();
        EAttribute VALIDATE_LONG_RANGE_TYPE__MINIMUM = eINSTANCE.getValidateLongRangeType_Minimum();

        EClass VALIDATE_REGEX_TYPE = eINSTANCE.getValidateRegexType();
        EAttribute VALIDATE_REGEX_TYPE__BINDING = eINSTANCE.getValidateRegexType_Binding();
        EAttribute VALIDATE_REGEX_TYPE__DISABLED = eINSTANCE.getValidateRegexType_Disabled();
        EAttribute VALIDATE_REGEX_TYPE__PATTERN = eINSTANCE.getValidateRegexType_Pattern();

        EClass VALIDATE_REQUIRED_TYPE = eINSTANCE.getValidateRequiredType();
        EAttribute VALIDATE_REQUIRED_TYPE__BINDING = eINSTANCE.getValidateRequiredType_Binding();
        EAttribute VALIDATE_REQUIRED_TYPE__DISABLED = eINSTANCE.getValidateRequiredType_Disabled();

        EClass VALIDATOR_TYPE = eINSTANCE.getValidatorType();
        EAttribute VALIDATOR_TYPE__BINDING = eINSTANCE.getValidatorType_Binding();
        EAttribute VALIDATOR_TYPE__DISABLED = eINSTANCE.getValidatorType_Disabled();
        EAttribute VALIDATOR_TYPE__VALIDATOR_ID = eINSTANCE.getValidatorType_ValidatorId();

        EClass VALUE_CHANGE_LISTENER_TYPE = eINSTANCE.getValueChangeListenerType();
        EAttribute VALUE_CHANGE_LISTENER_TYPE__TYPE = eINSTANCE.getValueChangeListenerType_Type();
        EAttribute VALUE_CHANGE_LISTENER_TYPE__BINDING = eINSTANCE.getValueChangeListenerType_Binding();

        EClass VERBATIM_TYPE = eINSTANCE.getVerbatimType();
        EAttribute VERBATIM_TYPE__ESCAPE = eINSTANCE.getVerbatimType_Escape();

        EClass VIEW_ACTION_TYPE = eINSTANCE.getViewActionType();
        EAttribute VIEW_ACTION_TYPE__ON_POSTBACK = eINSTANCE.getViewActionType_OnPostback();
        EAttribute VIEW_ACTION_TYPE__PHASE = eINSTANCE.getViewActionType_Phase();
        EAttribute VIEW_ACTION_TYPE__RENDERED = eINSTANCE.getViewActionType_Rendered();

        EClass VIEW_PARAM_TYPE = eINSTANCE.getViewParamType();
        EAttribute VIEW_PARAM_TYPE__CONVERTER_MESSAGE = eINSTANCE.getViewParamType_ConverterMessage();
        EAttribute VIEW_PARAM_TYPE__MAXLENGTH = eINSTANCE.getViewParamType_Maxlength();
        EAttribute VIEW_PARAM_TYPE__NAME = eINSTANCE.getViewParamType_Name();
        EAttribute VIEW_PARAM_TYPE__REQUIRED_MESSAGE = eINSTANCE.getViewParamType_RequiredMessage();
        EAttribute VIEW_PARAM_TYPE__VALIDATOR_MESSAGE = eINSTANCE.getViewParamType_ValidatorMessage();

        EClass VIEW_TYPE = eINSTANCE.getViewType();
        EAttribute VIEW_TYPE__LOCALE = eINSTANCE.getViewType_Locale();
        EAttribute VIEW_TYPE__RENDER_KIT_ID = eINSTANCE.getViewType_RenderKitId();
        EAttribute VIEW_TYPE__BEFORE_PHASE = eINSTANCE.getViewType_BeforePhase();
        EAttribute VIEW_TYPE__AFTER_PHASE = eINSTANCE.getViewType_AfterPhase();
        EAttribute VIEW_TYPE__CONTENT_TYPE = eINSTANCE.getViewType_ContentType();
        EAttribute VIEW_TYPE__ENCODING = eINSTANCE.getViewType_Encoding();
    }

} // JSFCorePackage
