package oracle.eclipse.tools.webtier.jsf.model.core;

import org.eclipse.emf.ecore.EFactory;

/**
 * The <b>Factory</b> for the model. It provides a create method for each non-abstract class of
 * the model.
 *
 * @see oracle.eclipse.tools.webtier.jsf.model.core.JSFCorePackage
 * @generated
 */
public interface JSFCoreFactory extends EFactory {
    /** The singleton instance of the factory. @generated */
    JSFCoreFactory eINSTANCE = oracle.eclipse.tools.webtier.jsf.model.core.impl.JSFCoreFactoryImpl.init();

    /**
     * Returns a new object of class '<em>ActionListenerType</em>'.
     * @generated
     */
    ActionListenerType createActionListenerType();

    /**
     * Returns a new object of class '<em>AjaxType</em>'.
     * @generated
     */
    AjaxType createAjaxType();

    /**
     * Returns a new object of class '<em>AttributeType</em>'.
     * @generated
     */
    AttributeType createAttributeType();

    /**
     * Returns a new object of class '<em>ConvertDateTimeType</em>'.
     * @generated
     */
    ConvertDateTimeType createConvertDateTimeType();

    /**
     * Returns a new object of class '<em>ConvertNumberType</em>'.
     * @generated
     */
    ConvertNumberType createConvertNumberType();

    /**
     * Returns a new object of class '<em>ConverterType</em>'.
     * @generated
     */
    ConverterType createConverterType();

    /**
     * Returns a new object of class '<em>EventType</em>'.
     * @generated
     */
    EventType createEventType();

    /**
     * Returns a new object of class '<em>FacetType</em>'.
     * @generated
     */
    FacetType createFacetType();

    /**
     * Returns a new object of class '<em>LoadBundleType</em>'.
     * @generated
     */
    LoadBundleType createLoadBundleType();

    /**
     * Returns a new object of class '<em>MetadataType</em>'.
     * @generated
     */
    MetadataType createMetadataType();

    /**
     * Returns a new object of class '<em>ParamType</em>'.
     * @generated
     */
    ParamType createParamType();

    /**
     * Returns a new object of class '<em>SelectItemType</em>'.
     * @generated
     */
    SelectItemType createSelectItemType();

    /**
     * Returns a new object of class '<em>SelectItemsType</em>'.
     * @generated
     */
    SelectItemsType createSelectItemsType();

    /**
     * Returns a new object of class '<em>SubviewType</em>'.
     * @generated
     */
    SubviewType createSubviewType();

    /**
     * Returns a new object of class '<em>ValidateBeanType</em>'.
     * @generated
     */
    ValidateBeanType createValidateBeanType();

    /**
     * Returns a new object of class '<em>ValidateDoubleRangeType</em>'.
     * @generated
     */
    ValidateDoubleRangeType createValidateDoubleRangeType();

    /**
     * Returns a new object of class '<em>ValidateLengthType</em>'.
     * @generated
     */
    ValidateLengthType createValidateLengthType();

    /**
     * Returns a new object of class '<em>ValidateLongRangeType</em>'.
     * @generated
     */
    ValidateLongRangeType createValidateLongRangeType();

    /**
     * Returns a new object of class '<em>ValidateRegexType</em>'.
     * @generated
     */
    ValidateRegexType createValidateRegexType();

    /**
     * Returns a new object of class '<em>ValidateRequiredType</em>'.
     * @generated
     */
    ValidateRequiredType createValidateRequiredType();

    /**
     * Returns a new object of class '<em>ValidatorType</em>'.
     * @generated
     */
    ValidatorType createValidatorType();

    /**
     * Returns a new object of class '<em>ValueChangeListenerType</em>'.
     * @generated
     */
    ValueChangeListenerType createValueChangeListenerType();

    /**
     * Returns a new object of class '<em>VerbatimType</em>'.
     * @generated
     */
    VerbatimType createVerbatimType();

    /**
     * Returns a new object of class '<em>ViewActionType</em>'.
     * @generated
     */
    ViewActionType createViewActionType();

    /**
     * Returns a new object of class '<em>ViewParamType</em>'.
     * @generated
     */
    ViewParamType createViewParamType();

    /**
     * Returns a new object of class '<em>ViewType</em>'.
     * @generated
     */
    ViewType createViewType();

    /**
     * Returns the package supported by this factory.
     * @generated
     */
    JSFCorePackage getJSFCorePackage();

} // JSFCoreFactory
