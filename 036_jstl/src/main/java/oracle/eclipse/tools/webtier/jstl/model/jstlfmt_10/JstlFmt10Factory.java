package oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10;

import oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.impl.JstlFmt10FactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * <!-- begin-user-doc -->
 * The <b>Factory</b> for the model.
 * It provides a create method for each non-abstract class of the model.
 * <!-- end-user-doc -->
 * @see oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.JstlFmt10Package
 * @generated
 */
public interface JstlFmt10Factory extends EFactory {
	/**
	 * The singleton instance of the factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	JstlFmt10Factory eINSTANCE = JstlFmt10FactoryImpl.init();

	/**
	 * Returns a new object of class '<em>Request Encoding Type</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Request Encoding Type</em>'.
	 * @generated
	 */
	RequestEncodingType createRequestEncodingType();

	/**
	 * Returns a new object of class '<em>Set Locale Type</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Set Locale Type</em>'.
	 * @generated
	 */
	SetLocaleType createSetLocaleType();

	/**
	 * Returns a new object of class '<em>Time Zone Type</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Time Zone Type</em>'.
	 * @generated
	 */
	TimeZoneType createTimeZoneType();

	/**
	 * Returns a new object of class '<em>Set Time Zone Type</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Set Time Zone Type</em>'.
	 * @generated
	 */
	SetTimeZoneType createSetTimeZoneType();

	/**
	 * Returns a new object of class '<em>Bundle Type</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Bundle Type</em>'.
	 * @generated
	 */
	BundleType createBundleType();

	/**
	 * Returns a new object of class '<em>Set Bundle Type</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Set Bundle Type</em>'.
	 * @generated
	 */
	SetBundleType createSetBundleType();

	/**
	 * Returns a new object of class '<em>Message Type</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Message Type</em>'.
	 * @generated
	 */
	MessageType createMessageType();

	/**
	 * Returns a new object of class '<em>Param Type</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Param Type</em>'.
	 * @generated
	 */
	ParamType createParamType();

	/**
	 * Returns a new object of class '<em>Format Number Type</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Format Number Type</em>'.
	 * @generated
	 */
	FormatNumberType createFormatNumberType();

	/**
	 * Returns a new object of class '<em>Parse Number Type</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Parse Number Type</em>'.
	 * @generated
	 */
	ParseNumberType createParseNumberType();

	/**
	 * Returns a new object of class '<em>Format Date Type</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Format Date Type</em>'.
	 * @generated
	 */
	FormatDateType createFormatDateType();

	/**
	 * Returns a new object of class '<em>Parse Date Type</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Parse Date Type</em>'.
	 * @generated
	 */
	ParseDateType createParseDateType();

	/**
	 * Returns a new object of class '<em>Format Number Types</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param initialValue the initial value for the enumeration.
	 * @return a new object of class '<em>Format Number Types</em>'.
	 * @generated
	 */
	FormatNumberTypes createFormatNumberTypes(String initialValue);

	/**
	 * Returns the string value of enumerated type '<em>Format Number Types</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param instance an instance of enumerated type '<em>Format Number Types</em>'.
	 * @return the string value of the enumerated type.
	 * @generated
	 */
	String convertFormatNumberTypes(FormatNumberTypes instance);

	/**
	 * Returns a new object of class '<em>Format Date Types</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param initialValue the initial value for the enumeration.
	 * @return a new object of class '<em>Format Date Types</em>'.
	 * @generated
	 */
	FormatDateTypes createFormatDateTypes(String initialValue);

	/**
	 * Returns the string value of enumerated type '<em>Format Date Types</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param instance an instance of enumerated type '<em>Format Date Types</em>'.
	 * @return the string value of the enumerated type.
	 * @generated
	 */
	String convertFormatDateTypes(FormatDateTypes instance);

	/**
	 * Returns a new object of class '<em>Date Time Styles</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param initialValue the initial value for the enumeration.
	 * @return a new object of class '<em>Date Time Styles</em>'.
	 * @generated
	 */
	DateTimeStyles createDateTimeStyles(String initialValue);

	/**
	 * Returns the string value of enumerated type '<em>Date Time Styles</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param instance an instance of enumerated type '<em>Date Time Styles</em>'.
	 * @return the string value of the enumerated type.
	 * @generated
	 */
	String convertDateTimeStyles(DateTimeStyles instance);

	/**
	 * Returns the package supported by this factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the package supported by this factory.
	 * @generated
	 */
	JstlFmt10Package getJstlFmt10Package();

} //JstlFmt10Factory
