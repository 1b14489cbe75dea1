package oracle.eclipse.tools.webtier.jstl.model.jstlcore_12;

import oracle.eclipse.tools.webtier.jstl.model.jstlcore_12.impl.JstlCore12FactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * <!-- begin-user-doc -->
 * The <b>Factory</b> for the model.
 * It provides a create method for each non-abstract class of the model.
 * <!-- end-user-doc -->
 * @see oracle.eclipse.tools.webtier.jstl.model.jstlcore_12.JstlCore12Package
 * @generated
 */
public interface JstlCore12Factory extends EFactory
{
  /**
   * The singleton instance of the factory.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  JstlCore12Factory eINSTANCE = JstlCore12FactoryImpl.init();

  /**
   * Returns a new object of class '<em>Catch Type</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return a new object of class '<em>Catch Type</em>'.
   * @generated
   */
  CatchType createCatchType();

  /**
   * Returns a new object of class '<em>Choose Type</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return a new object of class '<em>Choose Type</em>'.
   * @generated
   */
  ChooseType createChooseType();

  /**
   * Returns a new object of class '<em>Out Type</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return a new object of class '<em>Out Type</em>'.
   * @generated
   */
  OutType createOutType();

  /**
   * Returns a new object of class '<em>If Type</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return a new object of class '<em>If Type</em>'.
   * @generated
   */
  IfType createIfType();

  /**
   * Returns a new object of class '<em>Import Type</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return a new object of class '<em>Import Type</em>'.
   * @generated
   */
  ImportType createImportType();

  /**
   * Returns a new object of class '<em>For Each Type</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return a new object of class '<em>For Each Type</em>'.
   * @generated
   */
  ForEachType createForEachType();

  /**
   * Returns a new object of class '<em>For Tokens Type</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return a new object of class '<em>For Tokens Type</em>'.
   * @generated
   */
  ForTokensType createForTokensType();

  /**
   * Returns a new object of class '<em>Otherwise Type</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return a new object of class '<em>Otherwise Type</em>'.
   * @generated
   */
  OtherwiseType createOtherwiseType();

  /**
   * Returns a new object of class '<em>Param Type</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return a new object of class '<em>Param Type</em>'.
   * @generated
   */
  ParamType createParamType();

  /**
   * Returns a new object of class '<em>Redirect Type</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return a new object of class '<em>Redirect Type</em>'.
   * @generated
   */
  RedirectType createRedirectType();

  /**
   * Returns a new object of class '<em>Remove Type</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return a new object of class '<em>Remove Type</em>'.
   * @generated
   */
  RemoveType createRemoveType();

  /**
   * Returns a new object of class '<em>Set Type</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return a new object of class '<em>Set Type</em>'.
   * @generated
   */
  SetType createSetType();

  /**
   * Returns a new object of class '<em>Url Type</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return a new object of class '<em>Url Type</em>'.
   * @generated
   */
  UrlType createUrlType();

  /**
   * Returns a new object of class '<em>When Type</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return a new object of class '<em>When Type</em>'.
   * @generated
   */
  WhenType createWhenType();

  /**
   * Returns the package supported by this factory.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the package supported by this factory.
   * @generated
   */
  JstlCore12Package getJstlCore12Package();

} //JstlCore12Factory
