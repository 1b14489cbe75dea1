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

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc -->
 * The <b>Adapter Factory</b> for the model.
 * It provides an adapter <code>createXXX</code> method for each class of the model.
 * <!-- end-user-doc -->
 * @see oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ExecutablePackage
 * @generated
 */
public class ExecutableAdapterFactory extends AdapterFactoryImpl {
  /**
   * The cached model package.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  protected static ExecutablePackage modelPackage;

  /**
   * Creates an instance of the adapter factory.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public ExecutableAdapterFactory() {
    if (modelPackage == null) {
      modelPackage = ExecutablePackage.eINSTANCE;
    }
  }

  /**
   * Returns whether this factory is applicable for the type of the object.
   * <!-- begin-user-doc -->
   * This implementation returns <code>true</code> if the object is either the model's package or is an instance object of the model.
   * <!-- end-user-doc -->
   * @return whether this factory is applicable for the type of the object.
   * @generated
   */
  @Override
  public boolean isFactoryForType(Object object) {
    if (object == modelPackage) {
      return true;
    }
    if (object instanceof EObject) {
      if (((EObject)object).eClass().getEPackage() == modelPackage)
      {
        return true;
      }
      else
      {
        return false;
      }
    }
    return false;
  }

  /**
   * The switch that delegates to the <code>createXXX</code> methods.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  protected ExecutableSwitch<Adapter> modelSwitch = new ExecutableSwitch<Adapter>()
  {
    @Override
    public Adapter caseIPageDefinition(IPageDefinition object) {
      return createIPageDefinitionAdapter();
    }
    @Override
    public Adapter casePageDefinition(PageDefinition object) {
      return createPageDefinitionAdapter();
    }
    @Override
    public Adapter caseICtrlValue(ICtrlValue object) {
      return createICtrlValueAdapter();
    }
    @Override
    public Adapter caseICtrlAttrs(ICtrlAttrs object) {
      return createICtrlAttrsAdapter();
    }
    @Override
    public Adapter caseICtrlHier(ICtrlHier object) {
      return createICtrlHierAdapter();
    }
    @Override
    public Adapter caseICtrlHierTypeBinding(ICtrlHierTypeBinding object) {
      return createICtrlHierTypeBindingAdapter();
    }
    @Override
    public Adapter caseICtrlHierTypeBindingAttributes(ICtrlHierTypeBindingAttributes object) {
      return createICtrlHierTypeBindingAttributesAdapter();
    }
    @Override
    public Adapter caseICtrlHierTypeAccessors(ICtrlHierTypeAccessors object) {
      return createICtrlHierTypeAccessorsAdapter();
    }
    @Override
    public Adapter caseICtrlHierAttributeItem(ICtrlHierAttributeItem object) {
      return createICtrlHierAttributeItemAdapter();
    }
    @Override
    public Adapter caseICtrlHierTypeAccessor(ICtrlHierTypeAccessor object) {
      return createICtrlHierTypeAccessorAdapter();
    }
    @Override
    public Adapter caseICtrlList(ICtrlList object) {
      return createICtrlListAdapter();
    }
    @Override
    public Adapter caseIStaticListCtrl(IStaticListCtrl object) {
      return createIStaticListCtrlAdapter();
    }
    @Override
    public Adapter caseICtrlBool(ICtrlBool object) {
      return createICtrlBoolAdapter();
    }
    @Override
    public Adapter caseICtrlAction(ICtrlAction object) {
      return createICtrlActionAdapter();
    }
    @Override
    public Adapter caseICtrlMethodAction(ICtrlMethodAction object) {
      return createICtrlMethodActionAdapter();
    }
    @Override
    public Adapter caseIAccessorIterator(IAccessorIterator object) {
      return createIAccessorIteratorAdapter();
    }
    @Override
    public Adapter caseIControlBinding(IControlBinding object) {
      return createIControlBindingAdapter();
    }
    @Override
    public Adapter caseIteratorBinding(IteratorBinding object) {
      return createIteratorBindingAdapter();
    }
    @Override
    public Adapter caseIMethodIteratorBinding(IMethodIteratorBinding object) {
      return createIMethodIteratorBindingAdapter();
    }
    @Override
    public Adapter caseIVariablesIterator(IVariablesIterator object) {
      return createIVariablesIteratorAdapter();
    }
    @Override
    public Adapter caseIVariable(IVariable object) {
      return createIVariableAdapter();
    }
    @Override
    public Adapter caseGenericAttr(GenericAttr object) {
      return createGenericAttrAdapter();
    }
    @Override
    public Adapter caseIActionBindingReference(IActionBindingReference object) {
      return createIActionBindingReferenceAdapter();
    }
    @Override
    public Adapter caseExecutable(Executable object) {
      return createExecutableAdapter();
    }
    @Override
    public Adapter caseIVariableObject(IVariableObject object) {
      return createIVariableObjectAdapter();
    }
    @Override
    public Adapter caseIStructuredTypeObject(IStructuredTypeObject object) {
      return createIStructuredTypeObjectAdapter();
    }
    @Override
    public Adapter caseIObject(IObject object) {
      return createIObjectAdapter();
    }
    @Override
    public Adapter caseIPageDefinitionChild(IPageDefinitionChild object) {
      return createIPageDefinitionChildAdapter();
    }
    @Override
    public Adapter caseIBinding(IBinding object) {
      return createIBindingAdapter();
    }
    @Override
    public Adapter caseIExecutable(IExecutable object) {
      return createIExecutableAdapter();
    }
    @Override
    public Adapter caseIIteratorBinding(IIteratorBinding object) {
      return createIIteratorBindingAdapter();
    }
    @Override
    public Adapter caseIBaseElementObject(IBaseElementObject object) {
      return createIBaseElementObjectAdapter();
    }
    @Override
    public Adapter caseIBaseObject(IBaseObject object) {
      return createIBaseObjectAdapter();
    }
    @Override
    public Adapter caseIDescriptor(IDescriptor object) {
      return createIDescriptorAdapter();
    }
    @Override
    public Adapter caseNamedData(NamedData object) {
      return createNamedDataAdapter();
    }
    @Override
    public Adapter caseUnsupportedControlBinding(UnsupportedControlBinding object) {
      return createUnsupportedControlBindingAdapter();
    }
    @Override
    public Adapter caseDVTGraphBinding(DVTGraphBinding object) {
      return createDVTGraphBindingAdapter();
    }
    @Override
    public Adapter caseDTTaskFlowBinding(DTTaskFlowBinding object) {
      return createDTTaskFlowBindingAdapter();
    }
    @Override
    public Adapter caseUnsupportedExecutable(UnsupportedExecutable object) {
      return createUnsupportedExecutableAdapter();
    }
    @Override
    public <T> Adapter caseComparable(Comparable<T> object) {
      return createComparableAdapter();
    }
    @Override
    public Adapter caseDecoratingObject(DecoratingObject object) {
      return createDecoratingObjectAdapter();
    }
    @Override
    public Adapter defaultCase(EObject object) {
      return createEObjectAdapter();
    }
  };

  /**
   * Creates an adapter for the <code>target</code>.
   * <!-- begin-user-doc -->
   * This default implementation calls <code>modelSwitch.doSwitch(target)</code>.
   * <!-- end-user-doc -->
   * @param target the object to adapt.
   * @return the adapter for the <code>target</code>.
   * @generated
   */
  @Override
  public Adapter createAdapter(Notifier target) {
    return modelSwitch.doSwitch((EObject)target);
  }


  /**
   * Creates a new adapter for an object of class '{@link oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta.DecoratingObject <em>Decorating Object</em>}'.
   * <!-- begin-user-doc -->
   * This default implementation returns null so that we can easily ignore cases;
   * it's useful to ignore a case when inheritance will catch all the cases anyway.
   * <!-- end-user-doc -->
   * @return the new adapter.
   * @see oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta.DecoratingObject
   * @generated
   */
  public Adapter createDecoratingObjectAdapter() {
    return null;
  }


  /**
   * Creates a new adapter for an object of class '{@link oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IAccessorIterator <em>IAccessor Iterator</em>}'.
   * <!-- begin-user-doc -->
   * This default implementation returns null so that we can easily ignore cases;
   * it's useful to ignore a case when inheritance will catch all the cases anyway.
   * <!-- end-user-doc -->
   * @return the new adapter.
   * @see oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IAccessorIterator
   * @generated
   */
  public Adapter createIAccessorIteratorAdapter() {
    return null;
  }


  /**
   * Creates a new adapter for an object of class '{@link oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IBaseElementObject <em>IBase Element Object</em>}'.
   * <!-- begin-user-doc -->
   * This default implementation returns null so that we can easily ignore cases;
   * it's useful to ignore a case when inheritance will catch all the cases anyway.
   * <!-- end-user-doc -->
   * @return the new adapter.
   * @see oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IBaseElementObject
   * @generated
   */
  public Adapter createIBaseElementObjectAdapter() {
    return null;
  }


  /**
   * Creates a new adapter for an object of class '{@link oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IBaseObject <em>IBase Object</em>}'.
   * <!-- begin-user-doc -->
   * This default implementation returns null so that we can easily ignore cases;
   * it's useful to ignore a case when inheritance will catch all the cases anyway.
   * <!-- end-user-doc -->
   * @return the new adapter.
   * @see oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IBaseObject
   * @generated
   */
  public Adapter createIBaseObjectAdapter() {
    return null;
  }


  /**
   * Creates a new adapter for an object of class '{@link oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IControlBinding <em>IControl Binding</em>}'.
   * <!-- begin-user-doc -->
   * This default implementation returns null so that we can easily ignore cases;
   * it's useful to ignore a case when inheritance will catch all the cases anyway.
   * <!-- end-user-doc -->
   * @return the new adapter.
   * @see oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IControlBinding
   * @generated
   */
  public Adapter createIControlBindingAdapter() {
    return null;
  }


  /**
   * Creates a new adapter for an object of class '{@link oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.UnsupportedControlBinding <em>Unsupported Control Binding</em>}'.
   * <!-- begin-user-doc -->
   * This default implementation returns null so that we can easily ignore cases;
   * it's useful to ignore a case when inheritance will catch all the cases anyway.
   * <!-- end-user-doc -->
   * @return the new adapter.
   * @see oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.UnsupportedControlBinding
   * @generated
   */
  public Adapter createUnsupportedControlBindingAdapter() {
    return null;
  }


  /**
   * Creates a new adapter for an object of class '{@link oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.DVTGraphBinding <em>DVT Graph Binding</em>}'.
   * <!-- begin-user-doc -->
   * This default implementation returns null so that we can easily ignore cases;
   * it's useful to ignore a case when inheritance will catch all the cases anyway.
   * <!-- end-user-doc -->
   * @return the new adapter.
   * @see oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.DVTGraphBinding
   * @generated
   */
  public Adapter createDVTGraphBindingAdapter() {
    return null;
  }


  /**
   * Creates a new adapter for an object of class '{@link oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ICtrlAttrs <em>ICtrl Attrs</em>}'.
   * <!-- begin-user-doc -->
   * This default implementation returns null so that we can easily ignore cases;
   * it's useful to ignore a case when inheritance will catch all the cases anyway.
   * <!-- end-user-doc -->
   * @return the new adapter.
   * @see oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ICtrlAttrs
   * @generated
   */
  public Adapter createICtrlAttrsAdapter() {
    return null;
  }


  /**
   * Creates a new adapter for an object of class '{@link oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ICtrlHier <em>ICtrl Hier</em>}'.
   * <!-- begin-user-doc -->
   * This default implementation returns null so that we can easily ignore cases;
   * it's useful to ignore a case when inheritance will catch all the cases anyway.
   * <!-- end-user-doc -->
   * @return the new adapter.
   * @see oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ICtrlHier
   * @generated
   */
  public Adapter createICtrlHierAdapter() {
    return null;
  }


  /**
   * Creates a new adapter for an object of class '{@link oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ICtrlHierTypeBinding <em>ICtrl Hier Type Binding</em>}'.
   * <!-- begin-user-doc -->
   * This default implementation returns null so that we can easily ignore cases;
   * it's useful to ignore a case when inheritance will catch all the cases anyway.
   * <!-- end-user-doc -->
   * @return the new adapter.
   * @see oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ICtrlHierTypeBinding
   * @generated
   */
  public Adapter createICtrlHierTypeBindingAdapter() {
    return null;
  }


  /**
   * Creates a new adapter for an object of class '{@link oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ICtrlHierTypeBindingAttributes <em>ICtrl Hier Type Binding Attributes</em>}'.
   * <!-- begin-user-doc -->
   * This default implementation returns null so that we can easily ignore cases;
   * it's useful to ignore a case when inheritance will catch all the cases anyway.
   * <!-- end-user-doc -->
   * @return the new adapter.
   * @see oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ICtrlHierTypeBindingAttributes
   * @generated
   */
  public Adapter createICtrlHierTypeBindingAttributesAdapter() {
    return null;
  }


  /**
   * Creates a new adapter for an object of class '{@link oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ICtrlHierTypeAccessors <em>ICtrl Hier Type Accessors</em>}'.
   * <!-- begin-user-doc -->
   * This default implementation returns null so that we can easily ignore cases;
   * it's useful to ignore a case when inheritance will catch all the cases anyway.
   * <!-- end-user-doc -->
   * @return the new adapter.
   * @see oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ICtrlHierTypeAccessors
   * @generated
   */
  public Adapter createICtrlHierTypeAccessorsAdapter() {
    return null;
  }


  /**
   * Creates a new adapter for an object of class '{@link oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ICtrlHierAttributeItem <em>ICtrl Hier Attribute Item</em>}'.
   * <!-- begin-user-doc -->
   * This default implementation returns null so that we can easily ignore cases;
   * it's useful to ignore a case when inheritance will catch all the cases anyway.
   * <!-- end-user-doc -->
   * @return the new adapter.
   * @see oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ICtrlHierAttributeItem
   * @generated
   */
  public Adapter createICtrlHierAttributeItemAdapter() {
    return null;
  }


  /**
   * Creates a new adapter for an object of class '{@link oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ICtrlHierTypeAccessor <em>ICtrl Hier Type Accessor</em>}'.
   * <!-- begin-user-doc -->
   * This default implementation returns null so that we can easily ignore cases;
   * it's useful to ignore a case when inheritance will catch all the cases anyway.
   * <!-- end-user-doc -->
   * @return the new adapter.
   * @see oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ICtrlHierTypeAccessor
   * @generated
   */
  public Adapter createICtrlHierTypeAccessorAdapter() {
    return null;
  }


  /**
   * Creates a new adapter for an object of class '{@link oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ICtrlList <em>ICtrl List</em>}'.
   * <!-- begin-user-doc -->
   * This default implementation returns null so that we can easily ignore cases;
   * it's useful to ignore a case when inheritance will catch all the cases anyway.
   * <!-- end-user-doc -->
   * @return the new adapter.
   * @see oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ICtrlList
   * @generated
   */
  public Adapter createICtrlListAdapter() {
    return null;
  }


  /**
   * Creates a new adapter for an object of class '{@link oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IStaticListCtrl <em>IStatic List Ctrl</em>}'.
   * <!-- begin-user-doc -->
   * This default implementation returns null so that we can easily ignore cases;
   * it's useful to ignore a case when inheritance will catch all the cases anyway.
   * <!-- end-user-doc -->
   * @return the new adapter.
   * @see oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IStaticListCtrl
   * @generated
   */
  public Adapter createIStaticListCtrlAdapter() {
    return null;
  }


  /**
   * Creates a new adapter for an object of class '{@link oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ICtrlBool <em>ICtrl Bool</em>}'.
   * <!-- begin-user-doc -->
   * This default implementation returns null so that we can easily ignore cases;
   * it's useful to ignore a case when inheritance will catch all the cases anyway.
   * <!-- end-user-doc -->
   * @return the new adapter.
   * @see oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ICtrlBool
   * @generated
   */
  public Adapter createICtrlBoolAdapter() {
    return null;
  }


  /**
   * Creates a new adapter for an object of class '{@link oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ICtrlValue <em>ICtrl Value</em>}'.
   * <!-- begin-user-doc -->
   * This default implementation returns null so that we can easily ignore cases;
   * it's useful to ignore a case when inheritance will catch all the cases anyway.
   * <!-- end-user-doc -->
   * @return the new adapter.
   * @see oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ICtrlValue
   * @generated
   */
  public Adapter createICtrlValueAdapter() {
    return null;
  }


  /**
   * Creates a new adapter for an object of class '{@link oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.Executable <em>Executable</em>}'.
   * <!-- begin-user-doc -->
   * This default implementation returns null so that we can easily ignore cases;
   * it's useful to ignore a case when inheritance will catch all the cases anyway.
   * <!-- end-user-doc -->
   * @return the new adapter.
   * @see oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.Executable
   * @generated
   */
  public Adapter createExecutableAdapter() {
    return null;
  }


  /**
   * Creates a new adapter for an object of class '{@link oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.UnsupportedExecutable <em>Unsupported Executable</em>}'.
   * <!-- begin-user-doc -->
   * This default implementation returns null so that we can easily ignore cases;
   * it's useful to ignore a case when inheritance will catch all the cases anyway.
   * <!-- end-user-doc -->
   * @return the new adapter.
   * @see oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.UnsupportedExecutable
   * @generated
   */
  public Adapter createUnsupportedExecutableAdapter() {
    return null;
  }


  /**
   * Creates a new adapter for an object of class '{@link oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.DTTaskFlowBinding <em>DT Task Flow Binding</em>}'.
   * <!-- begin-user-doc -->
   * This default implementation returns null so that we can easily ignore cases;
   * it's useful to ignore a case when inheritance will catch all the cases anyway.
   * <!-- end-user-doc -->
   * @return the new adapter.
   * @see oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.DTTaskFlowBinding
   * @generated
   */
  public Adapter createDTTaskFlowBindingAdapter() {
    return null;
  }


  /**
   * Creates a new adapter for an object of class '{@link oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IteratorBinding <em>Iterator Binding</em>}'.
   * <!-- begin-user-doc -->
   * This default implementation returns null so that we can easily ignore cases;
   * it's useful to ignore a case when inheritance will catch all the cases anyway.
   * <!-- end-user-doc -->
   * @return the new adapter.
   * @see oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IteratorBinding
   * @generated
   */
  public Adapter createIteratorBindingAdapter() {
    return null;
  }


  /**
   * Creates a new adapter for an object of class '{@link oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IMethodIteratorBinding <em>IMethod Iterator Binding</em>}'.
   * <!-- begin-user-doc -->
   * This default implementation returns null so that we can easily ignore cases;
   * it's useful to ignore a case when inheritance will catch all the cases anyway.
   * <!-- end-user-doc -->
   * @return the new adapter.
   * @see oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IMethodIteratorBinding
   * @generated
   */
  public Adapter createIMethodIteratorBindingAdapter() {
    return null;
  }


  /**
   * Creates a new adapter for an object of class '{@link oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IActionBindingReference <em>IAction Binding Reference</em>}'.
   * <!-- begin-user-doc -->
   * This default implementation returns null so that we can easily ignore cases;
   * it's useful to ignore a case when inheritance will catch all the cases anyway.
   * <!-- end-user-doc -->
   * @return the new adapter.
   * @see oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IActionBindingReference
   * @generated
   */
  public Adapter createIActionBindingReferenceAdapter() {
    return null;
  }


  /**
   * Creates a new adapter for an object of class '{@link oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IVariablesIterator <em>IVariables Iterator</em>}'.
   * <!-- begin-user-doc -->
   * This default implementation returns null so that we can easily ignore cases;
   * it's useful to ignore a case when inheritance will catch all the cases anyway.
   * <!-- end-user-doc -->
   * @return the new adapter.
   * @see oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IVariablesIterator
   * @generated
   */
  public Adapter createIVariablesIteratorAdapter() {
    return null;
  }


  /**
   * Creates a new adapter for an object of class '{@link oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IVariable <em>IVariable</em>}'.
   * <!-- begin-user-doc -->
   * This default implementation returns null so that we can easily ignore cases;
   * it's useful to ignore a case when inheritance will catch all the cases anyway.
   * <!-- end-user-doc -->
   * @return the new adapter.
   * @see oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IVariable
   * @generated
   */
  public Adapter createIVariableAdapter() {
    return null;
  }


  /**
   * Creates a new adapter for an object of class '{@link oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.GenericAttr <em>Generic Attr</em>}'.
   * <!-- begin-user-doc -->
   * This default implementation returns null so that we can easily ignore cases;
   * it's useful to ignore a case when inheritance will catch all the cases anyway.
   * <!-- end-user-doc -->
   * @return the new adapter.
   * @see oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.GenericAttr
   * @generated
   */
  public Adapter createGenericAttrAdapter() {
    return null;
  }


  /**
   * Creates a new adapter for an object of class '{@link java.lang.Comparable <em>Comparable</em>}'.
   * <!-- begin-user-doc -->
   * This default implementation returns null so that we can easily ignore cases;
   * it's useful to ignore a case when inheritance will catch all the cases anyway.
   * <!-- end-user-doc -->
   * @return the new adapter.
   * @see java.lang.Comparable
   * @generated
   */
  public Adapter createComparableAdapter() {
    return null;
  }


  /**
   * Creates a new adapter for an object of class '{@link oracle.eclipse.tools.adf.dtrt.object.IObject <em>IObject</em>}'.
   * <!-- begin-user-doc -->
   * This default implementation returns null so that we can easily ignore cases;
   * it's useful to ignore a case when inheritance will catch all the cases anyway.
   * <!-- end-user-doc -->
   * @return the new adapter.
   * @see oracle.eclipse.tools.adf.dtrt.object.IObject
   * @generated
   */
  public Adapter createIObjectAdapter() {
    return null;
  }


  /**
   * Creates a new adapter for an object of class '{@link oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinitionChild <em>IPage Definition Child</em>}'.
   * <!-- begin-user-doc -->
   * This default implementation returns null so that we can easily ignore cases;
   * it's useful to ignore a case when inheritance will catch all the cases anyway.
   * <!-- end-user-doc -->
   * @return the new adapter.
   * @see oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinitionChild
   * @generated
   */
  public Adapter createIPageDefinitionChildAdapter() {
    return null;
  }


  /**
   * Creates a new adapter for an object of class '{@link oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.compatibility.IBinding <em>IBinding</em>}'.
   * <!-- begin-user-doc -->
   * This default implementation returns null so that we can easily ignore cases;
   * it's useful to ignore a case when inheritance will catch all the cases anyway.
   * <!-- end-user-doc -->
   * @return the new adapter.
   * @see oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.compatibility.IBinding
   * @generated
   */
  public Adapter createIBindingAdapter() {
    return null;
  }


  /**
   * Creates a new adapter for an object of class '{@link oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.compatibility.IExecutable <em>IExecutable</em>}'.
   * <!-- begin-user-doc -->
   * This default implementation returns null so that we can easily ignore cases;
   * it's useful to ignore a case when inheritance will catch all the cases anyway.
   * <!-- end-user-doc -->
   * @return the new adapter.
   * @see oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.compatibility.IExecutable
   * @generated
   */
  public Adapter createIExecutableAdapter() {
    return null;
  }


  /**
   * Creates a new adapter for an object of class '{@link oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.compatibility.IIteratorBinding <em>IIterator Binding</em>}'.
   * <!-- begin-user-doc -->
   * This default implementation returns null so that we can easily ignore cases;
   * it's useful to ignore a case when inheritance will catch all the cases anyway.
   * <!-- end-user-doc -->
   * @return the new adapter.
   * @see oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.compatibility.IIteratorBinding
   * @generated
   */
  public Adapter createIIteratorBindingAdapter() {
    return null;
  }


  /**
   * Creates a new adapter for an object of class '{@link oracle.eclipse.tools.adf.dtrt.util.IDescriptor <em>IDescriptor</em>}'.
   * <!-- begin-user-doc -->
   * This default implementation returns null so that we can easily ignore cases;
   * it's useful to ignore a case when inheritance will catch all the cases anyway.
   * <!-- end-user-doc -->
   * @return the new adapter.
   * @see oracle.eclipse.tools.adf.dtrt.util.IDescriptor
   * @generated
   */
  public Adapter createIDescriptorAdapter() {
    return null;
  }


  /**
   * Creates a new adapter for an object of class '{@link oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinition <em>IPage Definition</em>}'.
   * <!-- begin-user-doc -->
   * This default implementation returns null so that we can easily ignore cases;
   * it's useful to ignore a case when inheritance will catch all the cases anyway.
   * <!-- end-user-doc -->
   * @return the new adapter.
   * @see oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinition
   * @generated
   */
  public Adapter createIPageDefinitionAdapter() {
    return null;
  }


  /**
   * Creates a new adapter for an object of class '{@link oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ICtrlAction <em>ICtrl Action</em>}'.
   * <!-- begin-user-doc -->
   * This default implementation returns null so that we can easily ignore cases;
   * it's useful to ignore a case when inheritance will catch all the cases anyway.
   * <!-- end-user-doc -->
   * @return the new adapter.
   * @see oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ICtrlAction
   * @generated
   */
  public Adapter createICtrlActionAdapter() {
    return null;
  }


  /**
   * Creates a new adapter for an object of class '{@link oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.NamedData <em>Named Data</em>}'.
   * <!-- begin-user-doc -->
   * This default implementation returns null so that we can easily ignore cases;
   * it's useful to ignore a case when inheritance will catch all the cases anyway.
   * <!-- end-user-doc -->
   * @return the new adapter.
   * @see oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.NamedData
   * @generated
   */
  public Adapter createNamedDataAdapter() {
    return null;
  }


  /**
   * Creates a new adapter for an object of class '{@link oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ICtrlMethodAction <em>ICtrl Method Action</em>}'.
   * <!-- begin-user-doc -->
   * This default implementation returns null so that we can easily ignore cases;
   * it's useful to ignore a case when inheritance will catch all the cases anyway.
   * <!-- end-user-doc -->
   * @return the new adapter.
   * @see oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ICtrlMethodAction
   * @generated
   */
  public Adapter createICtrlMethodActionAdapter() {
    return null;
  }


  /**
   * Creates a new adapter for an object of class '{@link oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.PageDefinition <em>Page Definition</em>}'.
   * <!-- begin-user-doc -->
   * This default implementation returns null so that we can easily ignore cases;
   * it's useful to ignore a case when inheritance will catch all the cases anyway.
   * <!-- end-user-doc -->
   * @return the new adapter.
   * @see oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.PageDefinition
   * @generated
   */
  public Adapter createPageDefinitionAdapter() {
    return null;
  }


  /**
   * Creates a new adapter for an object of class '{@link oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.compatibility.IVariableObject <em>IVariable Object</em>}'.
   * <!-- begin-user-doc -->
   * This default implementation returns null so that we can easily ignore cases;
   * it's useful to ignore a case when inheritance will catch all the cases anyway.
   * <!-- end-user-doc -->
   * @return the new adapter.
   * @see oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.compatibility.IVariableObject
   * @generated
   */
  public Adapter createIVariableObjectAdapter() {
    return null;
  }


  /**
   * Creates a new adapter for an object of class '{@link oracle.eclipse.tools.adf.dtrt.object.IStructuredTypeObject <em>IStructured Type Object</em>}'.
   * <!-- begin-user-doc -->
   * This default implementation returns null so that we can easily ignore cases;
   * it's useful to ignore a case when inheritance will catch all the cases anyway.
   * <!-- end-user-doc -->
   * @return the new adapter.
   * @see oracle.eclipse.tools.adf.dtrt.object.IStructuredTypeObject
   * @generated
   */
  public Adapter createIStructuredTypeObjectAdapter() {
    return null;
  }


  /**
   * Creates a new adapter for the default case.
   * <!-- begin-user-doc -->
   * This default implementation returns null.
   * <!-- end-user-doc -->
   * @return the new adapter.
   * @generated
   */
  public Adapter createEObjectAdapter() {
    return null;
  }

} //ExecutableAdapterFactory
