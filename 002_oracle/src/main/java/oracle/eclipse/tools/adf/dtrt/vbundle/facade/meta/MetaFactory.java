package oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta;

import oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta.impl.MetaFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * <!-- begin-user-doc -->
 * The <b>Factory</b> for the model.
 * It provides a create method for each non-abstract class of the model.
 * <!-- end-user-doc -->
 * @see oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta.MetaPackage
 * @generated
 */
public interface MetaFactory extends EFactory
{
  /**
   * The singleton instance of the factory.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  MetaFactory eINSTANCE = MetaFactoryImpl.init();

  /**
   * Returns a new object of class '<em>IAccessor Definition</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return a new object of class '<em>IAccessor Definition</em>'.
   * @generated
   */
  IAccessorDefinition createIAccessorDefinition();

  /**
   * Returns a new object of class '<em>IAccessor Parameter Definition</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return a new object of class '<em>IAccessor Parameter Definition</em>'.
   * @generated
   */
  IAccessorParameterDefinition createIAccessorParameterDefinition();

  /**
   * Returns a new object of class '<em>IAttribute Definition</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return a new object of class '<em>IAttribute Definition</em>'.
   * @generated
   */
  IAttributeDefinition createIAttributeDefinition();

  /**
   * Returns a new object of class '<em>IData Control Definition</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return a new object of class '<em>IData Control Definition</em>'.
   * @generated
   */
  IDataControlDefinition createIDataControlDefinition();

  /**
   * Returns a new object of class '<em>IDefinition</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return a new object of class '<em>IDefinition</em>'.
   * @generated
   */
  IDefinition createIDefinition();

  /**
   * Returns a new object of class '<em>IDefinition Container</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return a new object of class '<em>IDefinition Container</em>'.
   * @generated
   */
  IDefinitionContainer createIDefinitionContainer();

  /**
   * Returns a new object of class '<em>INamed Definition</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return a new object of class '<em>INamed Definition</em>'.
   * @generated
   */
  INamedDefinition createINamedDefinition();

  /**
   * Returns a new object of class '<em>IOperation Definition</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return a new object of class '<em>IOperation Definition</em>'.
   * @generated
   */
  IOperationDefinition createIOperationDefinition();

  /**
   * Returns a new object of class '<em>IOperation Return Definition</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return a new object of class '<em>IOperation Return Definition</em>'.
   * @generated
   */
  IOperationReturnDefinition createIOperationReturnDefinition();

  /**
   * Returns a new object of class '<em>IParameter Definition</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return a new object of class '<em>IParameter Definition</em>'.
   * @generated
   */
  IParameterDefinition createIParameterDefinition();

  /**
   * Returns a new object of class '<em>IStructure Definition</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return a new object of class '<em>IStructure Definition</em>'.
   * @generated
   */
  IStructureDefinition createIStructureDefinition();

  /**
   * Returns a new object of class '<em>IVariable Definition</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return a new object of class '<em>IVariable Definition</em>'.
   * @generated
   */
  IVariableDefinition createIVariableDefinition();

  /**
   * Returns the package supported by this factory.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the package supported by this factory.
   * @generated
   */
  MetaPackage getMetaPackage();

} //MetaFactory
