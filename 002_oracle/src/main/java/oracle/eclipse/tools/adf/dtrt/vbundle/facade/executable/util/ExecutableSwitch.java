package oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.util;

import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.object.IStructuredTypeObject;
import oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinition;
import oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinitionChild;
import oracle.eclipse.tools.adf.dtrt.util.IDescriptor;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.DTTaskFlowBinding;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.DVTGraphBinding;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.Executable;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ExecutablePackage;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.GenericAttr;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IAccessorIterator;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IActionBindingReference;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IBaseElementObject;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IBaseObject;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IControlBinding;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ICtrlAction;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ICtrlAttrs;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ICtrlBool;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ICtrlHier;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ICtrlHierAttributeItem;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ICtrlHierTypeAccessor;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ICtrlHierTypeAccessors;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ICtrlHierTypeBinding;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ICtrlHierTypeBindingAttributes;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ICtrlList;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ICtrlMethodAction;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ICtrlValue;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IMethodIteratorBinding;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IStaticListCtrl;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IVariable;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IVariablesIterator;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IteratorBinding;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.NamedData;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.PageDefinition;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.UnsupportedControlBinding;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.UnsupportedExecutable;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.compatibility.IBinding;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.compatibility.IExecutable;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.compatibility.IIteratorBinding;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.compatibility.IVariableObject;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta.DecoratingObject;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.util.Switch;

/**
 * <!-- begin-user-doc --> The <b>Switch</b> for the model's inheritance
 * hierarchy. It supports the call {@link #doSwitch(EObject) doSwitch(object)}
 * to invoke the <code>caseXXX</code> method for each class of the model,
 * starting with the actual class of the object and proceeding up the
 * inheritance hierarchy until a non-null result is returned, which is the
 * result of the switch. <!-- end-user-doc -->
 * @see oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ExecutablePackage
 * @generated
 */
public class ExecutableSwitch<T1> extends Switch<T1> {
	/**
	 * The cached model package <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	protected static ExecutablePackage modelPackage;

	/**
	 * Creates an instance of the switch. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @generated
	 */
	public ExecutableSwitch() {
		if (modelPackage == null) {
			modelPackage = ExecutablePackage.eINSTANCE;
		}

	}

	/**
	 * Checks whether this is a switch for the given package. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @parameter ePackage the package in question.
	 * @return whether this is a switch for the given package.
	 * @generated
	 */
	protected boolean isSwitchFor(EPackage ePackage) {
		if (ePackage == modelPackage) {
			return true;
		}
		return false;
	}

	/**
	 * Calls <code>caseXXX</code> for each class of the model until one returns
	 * a non null result; it yields that result. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @return the first non-null result returned by a <code>caseXXX</code>
	 *         call.
	 * @generated
	 */
	protected T1 doSwitch(int classifierID, EObject theEObject) {
		switch (classifierID) {
			case 0: {
				IPageDefinition iPageDefinition = (IPageDefinition)theEObject;
				T1 result = caseIPageDefinition(iPageDefinition);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 1: {
				PageDefinition pageDefinition = (PageDefinition)theEObject;
				T1 result = casePageDefinition(pageDefinition);
				if (result == null) result = caseIBaseObject(pageDefinition);
				if (result == null) result = caseIPageDefinition(pageDefinition);
				if (result == null) result = caseIObject(pageDefinition);
				if (result == null) result = caseIDescriptor(pageDefinition);
				if (result == null) result = caseDecoratingObject(pageDefinition);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 2: {
				ICtrlValue iCtrlValue = (ICtrlValue)theEObject;
				T1 result = caseICtrlValue(iCtrlValue);
				if (result == null) result = caseIControlBinding(iCtrlValue);
				if (result == null) result = caseIBinding(iCtrlValue);
				if (result == null) result = caseIBaseElementObject(iCtrlValue);
				if (result == null) result = caseIPageDefinitionChild(iCtrlValue);
				if (result == null) result = caseIBaseObject(iCtrlValue);
				if (result == null) result = caseIObject(iCtrlValue);
				if (result == null) result = caseIDescriptor(iCtrlValue);
				if (result == null) result = caseDecoratingObject(iCtrlValue);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 3: {
				ICtrlAttrs iCtrlAttrs = (ICtrlAttrs)theEObject;
				T1 result = caseICtrlAttrs(iCtrlAttrs);
				if (result == null) result = caseICtrlValue(iCtrlAttrs);
				if (result == null) result = caseIControlBinding(iCtrlAttrs);
				if (result == null) result = caseIBinding(iCtrlAttrs);
				if (result == null) result = caseIBaseElementObject(iCtrlAttrs);
				if (result == null) result = caseIPageDefinitionChild(iCtrlAttrs);
				if (result == null) result = caseIBaseObject(iCtrlAttrs);
				if (result == null) result = caseIObject(iCtrlAttrs);
				if (result == null) result = caseIDescriptor(iCtrlAttrs);
				if (result == null) result = caseDecoratingObject(iCtrlAttrs);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 4: {
				ICtrlHier iCtrlHier = (ICtrlHier)theEObject;
				T1 result = caseICtrlHier(iCtrlHier);
				if (result == null) result = caseICtrlValue(iCtrlHier);
				if (result == null) result = caseIControlBinding(iCtrlHier);
				if (result == null) result = caseIBinding(iCtrlHier);
				if (result == null) result = caseIBaseElementObject(iCtrlHier);
				if (result == null) result = caseIPageDefinitionChild(iCtrlHier);
				if (result == null) result = caseIBaseObject(iCtrlHier);
				if (result == null) result = caseIObject(iCtrlHier);
				if (result == null) result = caseIDescriptor(iCtrlHier);
				if (result == null) result = caseDecoratingObject(iCtrlHier);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 5: {
				ICtrlHierTypeBinding iCtrlHierTypeBinding = (ICtrlHierTypeBinding)theEObject;
				T1 result = caseICtrlHierTypeBinding(iCtrlHierTypeBinding);
				if (result == null) result = caseICtrlValue(iCtrlHierTypeBinding);
				if (result == null) result = caseIControlBinding(iCtrlHierTypeBinding);
				if (result == null) result = caseIBinding(iCtrlHierTypeBinding);
				if (result == null) result = caseIBaseElementObject(iCtrlHierTypeBinding);
				if (result == null) result = caseIPageDefinitionChild(iCtrlHierTypeBinding);
				if (result == null) result = caseIBaseObject(iCtrlHierTypeBinding);
				if (result == null) result = caseIObject(iCtrlHierTypeBinding);
				if (result == null) result = caseIDescriptor(iCtrlHierTypeBinding);
				if (result == null) result = caseDecoratingObject(iCtrlHierTypeBinding);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 6: {
				ICtrlHierTypeBindingAttributes iCtrlHierTypeBindingAttributes = (ICtrlHierTypeBindingAttributes)theEObject;
				T1 result = caseICtrlHierTypeBindingAttributes(iCtrlHierTypeBindingAttributes);
				if (result == null) result = caseIBaseObject(iCtrlHierTypeBindingAttributes);
				if (result == null) result = caseIObject(iCtrlHierTypeBindingAttributes);
				if (result == null) result = caseIDescriptor(iCtrlHierTypeBindingAttributes);
				if (result == null) result = caseDecoratingObject(iCtrlHierTypeBindingAttributes);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 7: {
				ICtrlHierTypeAccessors iCtrlHierTypeAccessors = (ICtrlHierTypeAccessors)theEObject;
				T1 result = caseICtrlHierTypeAccessors(iCtrlHierTypeAccessors);
				if (result == null) result = caseIBaseObject(iCtrlHierTypeAccessors);
				if (result == null) result = caseIObject(iCtrlHierTypeAccessors);
				if (result == null) result = caseIDescriptor(iCtrlHierTypeAccessors);
				if (result == null) result = caseDecoratingObject(iCtrlHierTypeAccessors);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 8: {
				ICtrlHierAttributeItem iCtrlHierAttributeItem = (ICtrlHierAttributeItem)theEObject;
				T1 result = caseICtrlHierAttributeItem(iCtrlHierAttributeItem);
				if (result == null) result = caseIBaseElementObject(iCtrlHierAttributeItem);
				if (result == null) result = caseIBaseObject(iCtrlHierAttributeItem);
				if (result == null) result = caseIObject(iCtrlHierAttributeItem);
				if (result == null) result = caseIDescriptor(iCtrlHierAttributeItem);
				if (result == null) result = caseDecoratingObject(iCtrlHierAttributeItem);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 9: {
				ICtrlHierTypeAccessor iCtrlHierTypeAccessor = (ICtrlHierTypeAccessor)theEObject;
				T1 result = caseICtrlHierTypeAccessor(iCtrlHierTypeAccessor);
				if (result == null) result = caseIBaseElementObject(iCtrlHierTypeAccessor);
				if (result == null) result = caseIBaseObject(iCtrlHierTypeAccessor);
				if (result == null) result = caseIObject(iCtrlHierTypeAccessor);
				if (result == null) result = caseIDescriptor(iCtrlHierTypeAccessor);
				if (result == null) result = caseDecoratingObject(iCtrlHierTypeAccessor);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 10: {
				ICtrlList iCtrlList = (ICtrlList)theEObject;
				T1 result = caseICtrlList(iCtrlList);
				if (result == null) result = caseICtrlAttrs(iCtrlList);
				if (result == null) result = caseICtrlValue(iCtrlList);
				if (result == null) result = caseIControlBinding(iCtrlList);
				if (result == null) result = caseIBinding(iCtrlList);
				if (result == null) result = caseIBaseElementObject(iCtrlList);
				if (result == null) result = caseIPageDefinitionChild(iCtrlList);
				if (result == null) result = caseIBaseObject(iCtrlList);
				if (result == null) result = caseIObject(iCtrlList);
				if (result == null) result = caseIDescriptor(iCtrlList);
				if (result == null) result = caseDecoratingObject(iCtrlList);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 11: {
				IStaticListCtrl iStaticListCtrl = (IStaticListCtrl)theEObject;
				T1 result = caseIStaticListCtrl(iStaticListCtrl);
				if (result == null) result = caseICtrlList(iStaticListCtrl);
				if (result == null) result = caseICtrlAttrs(iStaticListCtrl);
				if (result == null) result = caseICtrlValue(iStaticListCtrl);
				if (result == null) result = caseIControlBinding(iStaticListCtrl);
				if (result == null) result = caseIBinding(iStaticListCtrl);
				if (result == null) result = caseIBaseElementObject(iStaticListCtrl);
				if (result == null) result = caseIPageDefinitionChild(iStaticListCtrl);
				if (result == null) result = caseIBaseObject(iStaticListCtrl);
				if (result == null) result = caseIObject(iStaticListCtrl);
				if (result == null) result = caseIDescriptor(iStaticListCtrl);
				if (result == null) result = caseDecoratingObject(iStaticListCtrl);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 12: {
				ICtrlBool iCtrlBool = (ICtrlBool)theEObject;
				T1 result = caseICtrlBool(iCtrlBool);
				if (result == null) result = caseIStaticListCtrl(iCtrlBool);
				if (result == null) result = caseICtrlList(iCtrlBool);
				if (result == null) result = caseICtrlAttrs(iCtrlBool);
				if (result == null) result = caseICtrlValue(iCtrlBool);
				if (result == null) result = caseIControlBinding(iCtrlBool);
				if (result == null) result = caseIBinding(iCtrlBool);
				if (result == null) result = caseIBaseElementObject(iCtrlBool);
				if (result == null) result = caseIPageDefinitionChild(iCtrlBool);
				if (result == null) result = caseIBaseObject(iCtrlBool);
				if (result == null) result = caseIObject(iCtrlBool);
				if (result == null) result = caseIDescriptor(iCtrlBool);
				if (result == null) result = caseDecoratingObject(iCtrlBool);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 13: {
				ICtrlAction iCtrlAction = (ICtrlAction)theEObject;
				T1 result = caseICtrlAction(iCtrlAction);
				if (result == null) result = caseIControlBinding(iCtrlAction);
				if (result == null) result = caseIBinding(iCtrlAction);
				if (result == null) result = caseIBaseElementObject(iCtrlAction);
				if (result == null) result = caseIPageDefinitionChild(iCtrlAction);
				if (result == null) result = caseIBaseObject(iCtrlAction);
				if (result == null) result = caseIObject(iCtrlAction);
				if (result == null) result = caseIDescriptor(iCtrlAction);
				if (result == null) result = caseDecoratingObject(iCtrlAction);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 14: {
				ICtrlMethodAction iCtrlMethodAction = (ICtrlMethodAction)theEObject;
				T1 result = caseICtrlMethodAction(iCtrlMethodAction);
				if (result == null) result = caseICtrlAction(iCtrlMethodAction);
				if (result == null) result = caseIControlBinding(iCtrlMethodAction);
				if (result == null) result = caseIBinding(iCtrlMethodAction);
				if (result == null) result = caseIBaseElementObject(iCtrlMethodAction);
				if (result == null) result = caseIPageDefinitionChild(iCtrlMethodAction);
				if (result == null) result = caseIBaseObject(iCtrlMethodAction);
				if (result == null) result = caseIObject(iCtrlMethodAction);
				if (result == null) result = caseIDescriptor(iCtrlMethodAction);
				if (result == null) result = caseDecoratingObject(iCtrlMethodAction);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 15: {
				IAccessorIterator iAccessorIterator = (IAccessorIterator)theEObject;
				T1 result = caseIAccessorIterator(iAccessorIterator);
				if (result == null) result = caseIteratorBinding(iAccessorIterator);
				if (result == null) result = caseExecutable(iAccessorIterator);
				if (result == null) result = caseIIteratorBinding(iAccessorIterator);
				if (result == null) result = caseIControlBinding(iAccessorIterator);
				if (result == null) result = caseIExecutable(iAccessorIterator);
				if (result == null) result = caseIBaseElementObject(iAccessorIterator);
				if (result == null) result = caseIPageDefinitionChild(iAccessorIterator);
				if (result == null) result = caseIBaseObject(iAccessorIterator);
				if (result == null) result = caseIObject(iAccessorIterator);
				if (result == null) result = caseIDescriptor(iAccessorIterator);
				if (result == null) result = caseDecoratingObject(iAccessorIterator);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 16: {
				IControlBinding iControlBinding = (IControlBinding)theEObject;
				T1 result = caseIControlBinding(iControlBinding);
				if (result == null) result = caseIBaseElementObject(iControlBinding);
				if (result == null) result = caseIPageDefinitionChild(iControlBinding);
				if (result == null) result = caseIBaseObject(iControlBinding);
				if (result == null) result = caseIObject(iControlBinding);
				if (result == null) result = caseIDescriptor(iControlBinding);
				if (result == null) result = caseDecoratingObject(iControlBinding);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 17: {
				IteratorBinding iteratorBinding = (IteratorBinding)theEObject;
				T1 result = caseIteratorBinding(iteratorBinding);
				if (result == null) result = caseExecutable(iteratorBinding);
				if (result == null) result = caseIIteratorBinding(iteratorBinding);
				if (result == null) result = caseIControlBinding(iteratorBinding);
				if (result == null) result = caseIExecutable(iteratorBinding);
				if (result == null) result = caseIBaseElementObject(iteratorBinding);
				if (result == null) result = caseIPageDefinitionChild(iteratorBinding);
				if (result == null) result = caseIBaseObject(iteratorBinding);
				if (result == null) result = caseIObject(iteratorBinding);
				if (result == null) result = caseIDescriptor(iteratorBinding);
				if (result == null) result = caseDecoratingObject(iteratorBinding);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 18: {
				IMethodIteratorBinding iMethodIteratorBinding = (IMethodIteratorBinding)theEObject;
				T1 result = caseIMethodIteratorBinding(iMethodIteratorBinding);
				if (result == null) result = caseIteratorBinding(iMethodIteratorBinding);
				if (result == null) result = caseExecutable(iMethodIteratorBinding);
				if (result == null) result = caseIIteratorBinding(iMethodIteratorBinding);
				if (result == null) result = caseIControlBinding(iMethodIteratorBinding);
				if (result == null) result = caseIExecutable(iMethodIteratorBinding);
				if (result == null) result = caseIBaseElementObject(iMethodIteratorBinding);
				if (result == null) result = caseIPageDefinitionChild(iMethodIteratorBinding);
				if (result == null) result = caseIBaseObject(iMethodIteratorBinding);
				if (result == null) result = caseIObject(iMethodIteratorBinding);
				if (result == null) result = caseIDescriptor(iMethodIteratorBinding);
				if (result == null) result = caseDecoratingObject(iMethodIteratorBinding);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 19: {
				IVariablesIterator iVariablesIterator = (IVariablesIterator)theEObject;
				T1 result = caseIVariablesIterator(iVariablesIterator);
				if (result == null) result = caseIteratorBinding(iVariablesIterator);
				if (result == null) result = caseExecutable(iVariablesIterator);
				if (result == null) result = caseIIteratorBinding(iVariablesIterator);
				if (result == null) result = caseIControlBinding(iVariablesIterator);
				if (result == null) result = caseIExecutable(iVariablesIterator);
				if (result == null) result = caseIBaseElementObject(iVariablesIterator);
				if (result == null) result = caseIPageDefinitionChild(iVariablesIterator);
				if (result == null) result = caseIBaseObject(iVariablesIterator);
				if (result == null) result = caseIObject(iVariablesIterator);
				if (result == null) result = caseIDescriptor(iVariablesIterator);
				if (result == null) result = caseDecoratingObject(iVariablesIterator);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 20: {
				IVariable iVariable = (IVariable)theEObject;
				T1 result = caseIVariable(iVariable);
				if (result == null) result = caseGenericAttr(iVariable);
				if (result == null) result = caseIVariableObject(iVariable);
				if (result == null) result = caseIBaseElementObject(iVariable);
				if (result == null) result = caseIBaseObject(iVariable);
				if (result == null) result = caseIObject(iVariable);
				if (result == null) result = caseIDescriptor(iVariable);
				if (result == null) result = caseDecoratingObject(iVariable);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 21: {
				GenericAttr genericAttr = (GenericAttr)theEObject;
				T1 result = caseGenericAttr(genericAttr);
				if (result == null) result = caseIBaseElementObject(genericAttr);
				if (result == null) result = caseIBaseObject(genericAttr);
				if (result == null) result = caseIObject(genericAttr);
				if (result == null) result = caseIDescriptor(genericAttr);
				if (result == null) result = caseDecoratingObject(genericAttr);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 22: {
				IActionBindingReference iActionBindingReference = (IActionBindingReference)theEObject;
				T1 result = caseIActionBindingReference(iActionBindingReference);
				if (result == null) result = caseExecutable(iActionBindingReference);
				if (result == null) result = caseIControlBinding(iActionBindingReference);
				if (result == null) result = caseIExecutable(iActionBindingReference);
				if (result == null) result = caseIBaseElementObject(iActionBindingReference);
				if (result == null) result = caseIPageDefinitionChild(iActionBindingReference);
				if (result == null) result = caseIBaseObject(iActionBindingReference);
				if (result == null) result = caseIObject(iActionBindingReference);
				if (result == null) result = caseIDescriptor(iActionBindingReference);
				if (result == null) result = caseDecoratingObject(iActionBindingReference);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 23: {
				Executable executable = (Executable)theEObject;
				T1 result = caseExecutable(executable);
				if (result == null) result = caseIControlBinding(executable);
				if (result == null) result = caseIExecutable(executable);
				if (result == null) result = caseIBaseElementObject(executable);
				if (result == null) result = caseIPageDefinitionChild(executable);
				if (result == null) result = caseIBaseObject(executable);
				if (result == null) result = caseIObject(executable);
				if (result == null) result = caseIDescriptor(executable);
				if (result == null) result = caseDecoratingObject(executable);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 24: {
				IVariableObject iVariableObject = (IVariableObject)theEObject;
				T1 result = caseIVariableObject(iVariableObject);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}

			case 25: {
				IStructuredTypeObject iStructuredTypeObject = (IStructuredTypeObject)theEObject;
				T1 result = caseIStructuredTypeObject(iStructuredTypeObject);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}

			case 26: {
				IObject iObject = (IObject)theEObject;
				T1 result = caseIObject(iObject);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 27: {
				IPageDefinitionChild iPageDefinitionChild = (IPageDefinitionChild)theEObject;
				T1 result = caseIPageDefinitionChild(iPageDefinitionChild);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 28: {
				IBinding iBinding = (IBinding)theEObject;
				T1 result = caseIBinding(iBinding);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 29: {
				IExecutable iExecutable = (IExecutable)theEObject;
				T1 result = caseIExecutable(iExecutable);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 30: {
				IIteratorBinding iIteratorBinding = (IIteratorBinding)theEObject;
				T1 result = caseIIteratorBinding(iIteratorBinding);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 31: {
				IBaseElementObject iBaseElementObject = (IBaseElementObject)theEObject;
				T1 result = caseIBaseElementObject(iBaseElementObject);
				if (result == null) result = caseIBaseObject(iBaseElementObject);
				if (result == null) result = caseIObject(iBaseElementObject);
				if (result == null) result = caseIDescriptor(iBaseElementObject);
				if (result == null) result = caseDecoratingObject(iBaseElementObject);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 32: {
				IBaseObject iBaseObject = (IBaseObject)theEObject;
				T1 result = caseIBaseObject(iBaseObject);
				if (result == null) result = caseIObject(iBaseObject);
				if (result == null) result = caseIDescriptor(iBaseObject);
				if (result == null) result = caseDecoratingObject(iBaseObject);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 33: {
				IDescriptor iDescriptor = (IDescriptor)theEObject;
				T1 result = caseIDescriptor(iDescriptor);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 34: {
				NamedData namedData = (NamedData)theEObject;
				T1 result = caseNamedData(namedData);
				if (result == null) result = caseIBaseObject(namedData);
				if (result == null) result = caseIObject(namedData);
				if (result == null) result = caseIDescriptor(namedData);
				if (result == null) result = caseDecoratingObject(namedData);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 35: {
				UnsupportedControlBinding unsupportedControlBinding = (UnsupportedControlBinding)theEObject;
				T1 result = caseUnsupportedControlBinding(unsupportedControlBinding);
				if (result == null) result = caseIControlBinding(unsupportedControlBinding);
				if (result == null) result = caseIBinding(unsupportedControlBinding);
				if (result == null) result = caseIBaseElementObject(unsupportedControlBinding);
				if (result == null) result = caseIPageDefinitionChild(unsupportedControlBinding);
				if (result == null) result = caseIBaseObject(unsupportedControlBinding);
				if (result == null) result = caseIObject(unsupportedControlBinding);
				if (result == null) result = caseIDescriptor(unsupportedControlBinding);
				if (result == null) result = caseDecoratingObject(unsupportedControlBinding);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 36: {
				DVTGraphBinding dvtGraphBinding = (DVTGraphBinding)theEObject;
				T1 result = caseDVTGraphBinding(dvtGraphBinding);
				if (result == null) result = caseUnsupportedControlBinding(dvtGraphBinding);
				if (result == null) result = caseIControlBinding(dvtGraphBinding);
				if (result == null) result = caseIBinding(dvtGraphBinding);
				if (result == null) result = caseIBaseElementObject(dvtGraphBinding);
				if (result == null) result = caseIPageDefinitionChild(dvtGraphBinding);
				if (result == null) result = caseIBaseObject(dvtGraphBinding);
				if (result == null) result = caseIObject(dvtGraphBinding);
				if (result == null) result = caseIDescriptor(dvtGraphBinding);
				if (result == null) result = caseDecoratingObject(dvtGraphBinding);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 37: {
				DTTaskFlowBinding dtTaskFlowBinding = (DTTaskFlowBinding)theEObject;
				T1 result = caseDTTaskFlowBinding(dtTaskFlowBinding);
				if (result == null) result = caseExecutable(dtTaskFlowBinding);
				if (result == null) result = caseIControlBinding(dtTaskFlowBinding);
				if (result == null) result = caseIExecutable(dtTaskFlowBinding);
				if (result == null) result = caseIBaseElementObject(dtTaskFlowBinding);
				if (result == null) result = caseIPageDefinitionChild(dtTaskFlowBinding);
				if (result == null) result = caseIBaseObject(dtTaskFlowBinding);
				if (result == null) result = caseIObject(dtTaskFlowBinding);
				if (result == null) result = caseIDescriptor(dtTaskFlowBinding);
				if (result == null) result = caseDecoratingObject(dtTaskFlowBinding);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 38: {
				UnsupportedExecutable unsupportedExecutable = (UnsupportedExecutable)theEObject;
				T1 result = caseUnsupportedExecutable(unsupportedExecutable);
				if (result == null) result = caseExecutable(unsupportedExecutable);
				if (result == null) result = caseIControlBinding(unsupportedExecutable);
				if (result == null) result = caseIExecutable(unsupportedExecutable);
				if (result == null) result = caseIBaseElementObject(unsupportedExecutable);
				if (result == null) result = caseIPageDefinitionChild(unsupportedExecutable);
				if (result == null) result = caseIBaseObject(unsupportedExecutable);
				if (result == null) result = caseIObject(unsupportedExecutable);
				if (result == null) result = caseIDescriptor(unsupportedExecutable);
				if (result == null) result = caseDecoratingObject(unsupportedExecutable);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 39: {
				Comparable<?> comparable = (Comparable<?>)theEObject;
				T1 result = caseComparable(comparable);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			default:
				return defaultCase(theEObject);
		}
	}

	/**
	 * Returns the result of interpreting the object as an instance of
	 * '<em>Decorating Object</em>'. <!-- begin-user-doc --> This
	 * implementation returns null; returning a non-null result will terminate
	 * the switch. <!-- end-user-doc -->
	 * @parameter object the target of the switch. @return the result of
	 *            interpreting the object as an instance of
	 *            '<em>Decorating Object</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T1 caseDecoratingObject(DecoratingObject object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>IAccessor Iterator</em>'. <!--
	 * begin-user-doc --> This implementation returns null; returning a non-null
	 * result will terminate the switch. <!-- end-user-doc -->
	 * @parameter object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>IAccessor Iterator</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T1 caseIAccessorIterator(IAccessorIterator object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>IBase Element Object</em>'.
	 * <!-- begin-user-doc --> This implementation returns null; returning a
	 * non-null result will terminate the switch. <!-- end-user-doc -->
	 * @parameter object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>IBase Element Object</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T1 caseIBaseElementObject(IBaseElementObject object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>IBase Object</em>'. <!--
	 * begin-user-doc --> This implementation returns null; returning a non-null
	 * result will terminate the switch. <!-- end-user-doc -->
	 * @parameter object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>IBase Object</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T1 caseIBaseObject(IBaseObject object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>IDescriptor</em>'.
	 * <!-- begin-user-doc --> This implementation returns null; returning a
	 * non-null result will terminate the switch. <!-- end-user-doc -->
	 * @parameter object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>IDescriptor</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T1 caseIDescriptor(IDescriptor object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>IControl Binding</em>'.
	 * <!-- begin-user-doc --> This implementation returns null; returning a
	 * non-null result will terminate the switch. <!-- end-user-doc -->
	 * @parameter object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>IControl Binding</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T1 caseIControlBinding(IControlBinding object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Unsupported Control Binding</em>'.
	 * <!-- begin-user-doc --> This implementation returns null; returning a
	 * non-null result will terminate the switch. <!-- end-user-doc -->
	 * @parameter object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Unsupported Control Binding</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T1 caseUnsupportedControlBinding(UnsupportedControlBinding object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>DVT Graph Binding</em>'.
	 * <!-- begin-user-doc --> This implementation returns null; returning a
	 * non-null result will terminate the switch. <!-- end-user-doc -->
	 * @parameter object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>DVT Graph Binding</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T1 caseDVTGraphBinding(DVTGraphBinding object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>ICtrl Attrs</em>'.
	 * <!-- begin-user-doc --> This implementation returns null; returning a
	 * non-null result will terminate the switch. <!-- end-user-doc -->
	 * @parameter object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>ICtrl Attrs</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T1 caseICtrlAttrs(ICtrlAttrs object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>ICtrl Hier</em>'.
	 * <!-- begin-user-doc --> This implementation returns null; returning a
	 * non-null result will terminate the switch. <!-- end-user-doc -->
	 * @parameter object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>ICtrl Hier</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T1 caseICtrlHier(ICtrlHier object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>ICtrl Hier Type Binding</em>'.
	 * <!-- begin-user-doc --> This implementation returns null; returning a
	 * non-null result will terminate the switch. <!-- end-user-doc -->
	 * @parameter object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>ICtrl Hier Type Binding</em>
	 *         '.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T1 caseICtrlHierTypeBinding(ICtrlHierTypeBinding object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>ICtrl Hier Type Binding Attributes
	 * </em>'. <!-- begin-user-doc --> This implementation returns null;
	 * returning a non-null result will terminate the switch. <!--
	 * end-user-doc -->
	 * @parameter object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>ICtrl Hier Type Binding Attributes
	 *         </em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T1 caseICtrlHierTypeBindingAttributes(ICtrlHierTypeBindingAttributes object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>ICtrl Hier Type Accessors</em>
	 * '. <!-- begin-user-doc --> This implementation returns null; returning a
	 * non-null result will terminate the switch. <!-- end-user-doc -->
	 * @parameter object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>ICtrl Hier Type Accessors</em>
	 *         '.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T1 caseICtrlHierTypeAccessors(ICtrlHierTypeAccessors object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>ICtrl Hier Attribute Item</em>
	 * '. <!-- begin-user-doc --> This implementation returns null; returning a
	 * non-null result will terminate the switch. <!-- end-user-doc -->
	 * @parameter object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>ICtrl Hier Attribute Item</em>
	 *         '.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T1 caseICtrlHierAttributeItem(ICtrlHierAttributeItem object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>ICtrl Hier Type Accessor</em>
	 * '. <!-- begin-user-doc --> This implementation returns null; returning a
	 * non-null result will terminate the switch. <!-- end-user-doc -->
	 * @parameter object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>ICtrl Hier Type Accessor</em>
	 *         '.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T1 caseICtrlHierTypeAccessor(ICtrlHierTypeAccessor object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>ICtrl List</em>'.
	 * <!-- begin-user-doc --> This implementation returns null; returning a
	 * non-null result will terminate the switch. <!-- end-user-doc -->
	 * @parameter object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>ICtrl List</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T1 caseICtrlList(ICtrlList object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>IStatic List Ctrl</em>'.
	 * <!-- begin-user-doc --> This implementation returns null; returning a
	 * non-null result will terminate the switch. <!-- end-user-doc -->
	 * @parameter object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>IStatic List Ctrl</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T1 caseIStaticListCtrl(IStaticListCtrl object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>ICtrl Bool</em>'.
	 * <!-- begin-user-doc --> This implementation returns null; returning a
	 * non-null result will terminate the switch. <!-- end-user-doc -->
	 * @parameter object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>ICtrl Bool</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T1 caseICtrlBool(ICtrlBool object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>ICtrl Value</em>'.
	 * <!-- begin-user-doc --> This implementation returns null; returning a
	 * non-null result will terminate the switch. <!-- end-user-doc -->
	 * @parameter object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>ICtrl Value</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T1 caseICtrlValue(ICtrlValue object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Executable</em>'.
	 * <!-- begin-user-doc --> This implementation returns null; returning a
	 * non-null result will terminate the switch. <!-- end-user-doc -->
	 * @parameter object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Executable</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T1 caseExecutable(Executable object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Unsupported Executable</em>'.
	 * <!-- begin-user-doc --> This implementation returns null; returning a
	 * non-null result will terminate the switch. <!-- end-user-doc -->
	 * @parameter object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Unsupported Executable</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T1 caseUnsupportedExecutable(UnsupportedExecutable object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>DT Task Flow Binding</em>'.
	 * <!-- begin-user-doc --> This implementation returns null; returning a
	 * non-null result will terminate the switch. <!-- end-user-doc -->
	 * @parameter object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>DT Task Flow Binding</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T1 caseDTTaskFlowBinding(DTTaskFlowBinding object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Iterator Binding</em>'.
	 * <!-- begin-user-doc --> This implementation returns null; returning a
	 * non-null result will terminate the switch. <!-- end-user-doc -->
	 * @parameter object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Iterator Binding</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T1 caseIteratorBinding(IteratorBinding object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>IMethod Iterator Binding</em>'.
	 * <!-- begin-user-doc --> This implementation returns null; returning a
	 * non-null result will terminate the switch. <!-- end-user-doc -->
	 * @parameter object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>IMethod Iterator Binding</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T1 caseIMethodIteratorBinding(IMethodIteratorBinding object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>IAction Binding Reference</em>'.
	 * <!-- begin-user-doc --> This implementation returns null; returning a
	 * non-null result will terminate the switch. <!-- end-user-doc -->
	 * @parameter object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>IAction Binding Reference</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T1 caseIActionBindingReference(IActionBindingReference object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>IVariables Iterator</em>'.
	 * <!-- begin-user-doc --> This implementation returns null; returning a
	 * non-null result will terminate the switch. <!-- end-user-doc -->
	 * @parameter object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>IVariables Iterator</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T1 caseIVariablesIterator(IVariablesIterator object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>IVariable</em>'.
	 * <!-- begin-user-doc --> This implementation returns null; returning a
	 * non-null result will terminate the switch. <!-- end-user-doc -->
	 * @parameter object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>IVariable</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T1 caseIVariable(IVariable object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Generic Attr</em>'.
	 * <!-- begin-user-doc --> This implementation returns null; returning a
	 * non-null result will terminate the switch. <!-- end-user-doc -->
	 * @parameter object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Generic Attr</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T1 caseGenericAttr(GenericAttr object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Comparable</em>'.
	 * <!-- begin-user-doc --> This implementation returns null; returning a
	 * non-null result will terminate the switch. <!-- end-user-doc -->
	 * @parameter object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Comparable</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public <T> T1 caseComparable(Comparable<T> object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>IObject</em>'.
	 * <!-- begin-user-doc --> This implementation returns null; returning a
	 * non-null result will terminate the switch. <!-- end-user-doc -->
	 * @parameter object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>IObject</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T1 caseIObject(IObject object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>IPage Definition Child</em>'.
	 * <!-- begin-user-doc --> This implementation returns null; returning a
	 * non-null result will terminate the switch. <!-- end-user-doc -->
	 * @parameter object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>IPage Definition Child</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T1 caseIPageDefinitionChild(IPageDefinitionChild object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>IBinding</em>'.
	 * <!-- begin-user-doc --> This implementation returns null; returning a
	 * non-null result will terminate the switch. <!-- end-user-doc -->
	 * @parameter object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>IBinding</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T1 caseIBinding(IBinding object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>IExecutable</em>'.
	 * <!-- begin-user-doc --> This implementation returns null; returning a
	 * non-null result will terminate the switch. <!-- end-user-doc -->
	 * @parameter object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>IExecutable</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T1 caseIExecutable(IExecutable object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>IIterator Binding</em>'.
	 * <!-- begin-user-doc --> This implementation returns null; returning a
	 * non-null result will terminate the switch. <!-- end-user-doc -->
	 * @parameter object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>IIterator Binding</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T1 caseIIteratorBinding(IIteratorBinding object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>IPage Definition</em>'.
	 * <!-- begin-user-doc --> This implementation returns null; returning a
	 * non-null result will terminate the switch. <!-- end-user-doc -->
	 * @parameter object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>IPage Definition</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T1 caseIPageDefinition(IPageDefinition object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>ICtrl Action</em>'.
	 * <!-- begin-user-doc --> This implementation returns null; returning a
	 * non-null result will terminate the switch. <!-- end-user-doc -->
	 * @parameter object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>ICtrl Action</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T1 caseICtrlAction(ICtrlAction object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Named Data</em>'.
	 * <!-- begin-user-doc --> This implementation returns null; returning a
	 * non-null result will terminate the switch. <!-- end-user-doc -->
	 * @parameter object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Named Data</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T1 caseNamedData(NamedData object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>ICtrl Method Action</em>'.
	 * <!-- begin-user-doc --> This implementation returns null; returning a
	 * non-null result will terminate the switch. <!-- end-user-doc -->
	 * @parameter object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>ICtrl Method Action</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T1 caseICtrlMethodAction(ICtrlMethodAction object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Page Definition</em>'.
	 * <!-- begin-user-doc --> This implementation returns null; returning a
	 * non-null result will terminate the switch. <!-- end-user-doc -->
	 * @parameter object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Page Definition</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T1 casePageDefinition(PageDefinition object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>IVariable Object</em>'.
	 * <!-- begin-user-doc --> This implementation returns null; returning a
	 * non-null result will terminate the switch. <!-- end-user-doc -->
	 * @parameter object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>IVariable Object</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T1 caseIVariableObject(IVariableObject object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>IStructured Type Object</em>'.
	 * <!-- begin-user-doc --> This implementation returns null; returning a
	 * non-null result will terminate the switch. <!-- end-user-doc -->
	 * @parameter object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>IStructured Type Object</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T1 caseIStructuredTypeObject(IStructuredTypeObject object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>EObject</em>'.
	 * <!-- begin-user-doc --> This implementation returns null; returning a
	 * non-null result will terminate the switch, but this is the last case
	 * anyway. <!-- end-user-doc -->
	 * @parameter object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>EObject</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T1 defaultCase(EObject object) {
		return null;
	}

} //ExecutableSwitch
