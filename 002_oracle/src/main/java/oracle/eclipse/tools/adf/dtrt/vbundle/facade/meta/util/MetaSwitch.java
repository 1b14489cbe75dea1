package oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta.util;

import oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta.DecoratingObject;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta.IAccessorDefinition;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta.IAccessorParameterDefinition;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta.IAttributeDefinition;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta.IDataControlDefinition;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta.IDefinition;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta.IDefinitionContainer;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta.INamedDefinition;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta.IOperationDefinition;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta.IOperationReturnDefinition;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta.IParameterDefinition;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta.IStructureDefinition;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta.IVariableDefinition;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta.MetaPackage;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.util.Switch;

public class MetaSwitch<T> extends Switch<T> {

	/**
	 * The cached model package
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected static MetaPackage modelPackage;

	/**
	 * Creates an instance of the switch.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public MetaSwitch() {
		if (modelPackage == null) {
			modelPackage = MetaPackage.eINSTANCE;
		}
	}

	/**
	 * Checks whether this is a switch for the given package.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @parameter ePackage the package in question.
	 * @return whether this is a switch for the given package.
	 * @generated
	 */
	@Override
	protected boolean isSwitchFor(EPackage ePackage) {
		if (ePackage == modelPackage) {
			return true;
		}
		return false;
	}

	/**
	 * Calls <code>caseXXX</code> for each class of the model, until one returns a non null value; it yields that value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the first non-null result returned by a <code>caseXXX</code> call.
	 * @generated
	 */
	@Override
	protected T doSwitch(int classifierID, EObject theEObject) {
		switch (classifierID) {
			case 0: {
				DecoratingObject decoratingObject = (DecoratingObject)theEObject;
				T result = caseDecoratingObject(decoratingObject);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 1: {
				IAccessorDefinition iAccessorDefinition = (IAccessorDefinition)theEObject;
				T result = caseIAccessorDefinition(iAccessorDefinition);
				if (result == null) result = caseIAttributeDefinition(iAccessorDefinition);
				if (result == null) result = caseIVariableDefinition(iAccessorDefinition);
				if (result == null) result = caseINamedDefinition(iAccessorDefinition);
				if (result == null) result = caseIDefinition(iAccessorDefinition);
				if (result == null) result = caseDecoratingObject(iAccessorDefinition);
				if (result == null) result = caseIAdaptable(iAccessorDefinition);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 2: {
				IAccessorParameterDefinition iAccessorParameterDefinition = (IAccessorParameterDefinition)theEObject;
				T result = caseIAccessorParameterDefinition(iAccessorParameterDefinition);
				if (result == null) result = caseIAccessorDefinition(iAccessorParameterDefinition);
				if (result == null) result = caseIAttributeDefinition(iAccessorParameterDefinition);
				if (result == null) result = caseIVariableDefinition(iAccessorParameterDefinition);
				if (result == null) result = caseINamedDefinition(iAccessorParameterDefinition);
				if (result == null) result = caseIDefinition(iAccessorParameterDefinition);
				if (result == null) result = caseDecoratingObject(iAccessorParameterDefinition);
				if (result == null) result = caseIAdaptable(iAccessorParameterDefinition);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 3: {
				IAttributeDefinition iAttributeDefinition = (IAttributeDefinition)theEObject;
				T result = caseIAttributeDefinition(iAttributeDefinition);
				if (result == null) result = caseIVariableDefinition(iAttributeDefinition);
				if (result == null) result = caseINamedDefinition(iAttributeDefinition);
				if (result == null) result = caseIDefinition(iAttributeDefinition);
				if (result == null) result = caseDecoratingObject(iAttributeDefinition);
				if (result == null) result = caseIAdaptable(iAttributeDefinition);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 4: {
				IDataControlDefinition iDataControlDefinition = (IDataControlDefinition)theEObject;
				T result = caseIDataControlDefinition(iDataControlDefinition);
				if (result == null) result = caseINamedDefinition(iDataControlDefinition);
				if (result == null) result = caseIDefinition(iDataControlDefinition);
				if (result == null) result = caseDecoratingObject(iDataControlDefinition);
				if (result == null) result = caseIAdaptable(iDataControlDefinition);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 5: {
				IDefinition iDefinition = (IDefinition)theEObject;
				T result = caseIDefinition(iDefinition);
				if (result == null) result = caseDecoratingObject(iDefinition);
				if (result == null) result = caseIAdaptable(iDefinition);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 6: {
				IDefinitionContainer iDefinitionContainer = (IDefinitionContainer)theEObject;
				T result = caseIDefinitionContainer(iDefinitionContainer);
				if (result == null) result = caseIAdaptable(iDefinitionContainer);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 7: {
				INamedDefinition iNamedDefinition = (INamedDefinition)theEObject;
				T result = caseINamedDefinition(iNamedDefinition);
				if (result == null) result = caseIDefinition(iNamedDefinition);
				if (result == null) result = caseDecoratingObject(iNamedDefinition);
				if (result == null) result = caseIAdaptable(iNamedDefinition);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 8: {
				IOperationDefinition iOperationDefinition = (IOperationDefinition)theEObject;
				T result = caseIOperationDefinition(iOperationDefinition);
				if (result == null) result = caseINamedDefinition(iOperationDefinition);
				if (result == null) result = caseIDefinition(iOperationDefinition);
				if (result == null) result = caseDecoratingObject(iOperationDefinition);
				if (result == null) result = caseIAdaptable(iOperationDefinition);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 9: {
				IOperationReturnDefinition iOperationReturnDefinition = (IOperationReturnDefinition)theEObject;
				T result = caseIOperationReturnDefinition(iOperationReturnDefinition);
				if (result == null) result = caseIParameterDefinition(iOperationReturnDefinition);
				if (result == null) result = caseIAttributeDefinition(iOperationReturnDefinition);
				if (result == null) result = caseIVariableDefinition(iOperationReturnDefinition);
				if (result == null) result = caseINamedDefinition(iOperationReturnDefinition);
				if (result == null) result = caseIDefinition(iOperationReturnDefinition);
				if (result == null) result = caseDecoratingObject(iOperationReturnDefinition);
				if (result == null) result = caseIAdaptable(iOperationReturnDefinition);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 10: {
				IParameterDefinition iParameterDefinition = (IParameterDefinition)theEObject;
				T result = caseIParameterDefinition(iParameterDefinition);
				if (result == null) result = caseIAttributeDefinition(iParameterDefinition);
				if (result == null) result = caseIVariableDefinition(iParameterDefinition);
				if (result == null) result = caseINamedDefinition(iParameterDefinition);
				if (result == null) result = caseIDefinition(iParameterDefinition);
				if (result == null) result = caseDecoratingObject(iParameterDefinition);
				if (result == null) result = caseIAdaptable(iParameterDefinition);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 11: {
				IStructureDefinition iStructureDefinition = (IStructureDefinition)theEObject;
				T result = caseIStructureDefinition(iStructureDefinition);
				if (result == null) result = caseINamedDefinition(iStructureDefinition);
				if (result == null) result = caseIDefinition(iStructureDefinition);
				if (result == null) result = caseDecoratingObject(iStructureDefinition);
				if (result == null) result = caseIAdaptable(iStructureDefinition);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 12: {
				IVariableDefinition iVariableDefinition = (IVariableDefinition)theEObject;
				T result = caseIVariableDefinition(iVariableDefinition);
				if (result == null) result = caseINamedDefinition(iVariableDefinition);
				if (result == null) result = caseIDefinition(iVariableDefinition);
				if (result == null) result = caseDecoratingObject(iVariableDefinition);
				if (result == null) result = caseIAdaptable(iVariableDefinition);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 13: {
				IAdaptable iAdaptable = (IAdaptable)theEObject;
				T result = caseIAdaptable(iAdaptable);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			default: return defaultCase(theEObject);
		}
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Decorating Object</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Decorating Object</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseDecoratingObject(DecoratingObject object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>IAccessor Definition</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>IAccessor Definition</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseIAccessorDefinition(IAccessorDefinition object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>IAccessor Parameter Definition</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>IAccessor Parameter Definition</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseIAccessorParameterDefinition(IAccessorParameterDefinition object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>IAttribute Definition</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>IAttribute Definition</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseIAttributeDefinition(IAttributeDefinition object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>IData Control Definition</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>IData Control Definition</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseIDataControlDefinition(IDataControlDefinition object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>IDefinition</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>IDefinition</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseIDefinition(IDefinition object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>IDefinition Container</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>IDefinition Container</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseIDefinitionContainer(IDefinitionContainer object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>INamed Definition</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>INamed Definition</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseINamedDefinition(INamedDefinition object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>IOperation Definition</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>IOperation Definition</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseIOperationDefinition(IOperationDefinition object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>IOperation Return Definition</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>IOperation Return Definition</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseIOperationReturnDefinition(IOperationReturnDefinition object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>IParameter Definition</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>IParameter Definition</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseIParameterDefinition(IParameterDefinition object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>IStructure Definition</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>IStructure Definition</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseIStructureDefinition(IStructureDefinition object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>IVariable Definition</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>IVariable Definition</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseIVariableDefinition(IVariableDefinition object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>IAdaptable</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>IAdaptable</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseIAdaptable(IAdaptable object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>EObject</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch, but this is the last case anyway.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>EObject</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject)
	 * @generated
	 */
	@Override
	public T defaultCase(EObject object) {
		return null;
	}

} //MetaSwitch
