package oracle.eclipse.tools.webtier.jstl.model.jstlcore_10;

import oracle.eclipse.tools.webtier.jstl.model.jstlcore_10.impl.JstlCore10FactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * <!-- begin-user-doc -->
 * The <b>Factory</b> for the model.
 * It provides a create method for each non-abstract class of the model.
 * <!-- end-user-doc -->
 * @see oracle.eclipse.tools.webtier.jstl.model.jstlcore_10.JstlCore10Package
 * @generated NOT
 */
public interface JstlCore10Factory extends EFactory {
	/**
	 * The singleton instance of the factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	JstlCore10Factory eINSTANCE = JstlCore10FactoryImpl.init();

	/**
	 * Returns a new object of class '<em>Catch Type</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Catch Type</em>'.
	 * @generated NOT
	 */
	CatchType createCatchType();

	/**
	 * Returns a new object of class '<em>Choose Type</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Choose Type</em>'.
	 * @generated NOT
	 */
	ChooseType createChooseType();

	/**
	 * Returns a new object of class '<em>Out Type</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Out Type</em>'.
	 * @generated NOT
	 */
	OutType createOutType();

	/**
	 * Returns a new object of class '<em>If Type</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>If Type</em>'.
	 * @generated NOT
	 */
	IfType createIfType();

	/**
	 * Returns a new object of class '<em>Import Type</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Import Type</em>'.
	 * @generated NOT
	 */
	ImportType createImportType();

	/**
	 * Returns a new object of class '<em>For Each Type</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>For Each Type</em>'.
	 * @generated NOT
	 */
	ForEachType createForEachType();

	/**
	 * Returns a new object of class '<em>For Tokens Type</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>For Tokens Type</em>'.
	 * @generated NOT
	 */
	ForTokensType createForTokensType();

	/**
	 * Returns a new object of class '<em>Otherwise Type</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Otherwise Type</em>'.
	 * @generated NOT
	 */
	OtherwiseType createOtherwiseType();

	/**
	 * Returns a new object of class '<em>Param Type</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Param Type</em>'.
	 * @generated NOT
	 */
	ParamType createParamType();

	/**
	 * Returns a new object of class '<em>Redirect Type</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Redirect Type</em>'.
	 * @generated NOT
	 */
	RedirectType createRedirectType();

	/**
	 * Returns a new object of class '<em>Remove Type</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Remove Type</em>'.
	 * @generated NOT
	 */
	RemoveType createRemoveType();

	/**
	 * Returns a new object of class '<em>Set Type</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Set Type</em>'.
	 * @generated NOT
	 */
	SetType createSetType();

	/**
	 * Returns a new object of class '<em>Url Type</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Url Type</em>'.
	 * @generated NOT
	 */
	UrlType createUrlType();

	/**
	 * Returns a new object of class '<em>When Type</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>When Type</em>'.
	 * @generated NOT
	 */
	WhenType createWhenType();

	/**
	 * Returns the package supported by this factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the package supported by this factory.
	 * @generated NOT
	 */
	JstlCore10Package getJstlCore10Package();

} //JstlCore10Factory
