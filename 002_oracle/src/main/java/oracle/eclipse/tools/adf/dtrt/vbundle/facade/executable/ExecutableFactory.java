package oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable;

import java.util.ArrayList;

import javax.swing.Icon;

import oracle.adfdt.model.objects.BaseElementObject;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControl;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlChild;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlObject;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.impl.ExecutableFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

public interface ExecutableFactory extends EFactory {


	/**
	 * The singleton instance of the factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	ExecutableFactory eINSTANCE = ExecutableFactoryImpl.init();

	/**
	 * Returns a new object of class '<em>IAccessor Iterator</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>IAccessor Iterator</em>'.
	 * @generated
	 */
	IAccessorIterator createIAccessorIterator();

	/**
	 * Returns a new object of class '<em>Unsupported Control Binding</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Unsupported Control Binding</em>'.
	 * @generated
	 */
	UnsupportedControlBinding createUnsupportedControlBinding();

	/**
	 * Returns a new object of class '<em>DVT Graph Binding</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>DVT Graph Binding</em>'.
	 * @generated
	 */
	DVTGraphBinding createDVTGraphBinding();

	/**
	 * Returns a new object of class '<em>ICtrl Attrs</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>ICtrl Attrs</em>'.
	 * @generated
	 */
	ICtrlAttrs createICtrlAttrs();

	/**
	 * Returns a new object of class '<em>ICtrl Hier</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>ICtrl Hier</em>'.
	 * @generated
	 */
	ICtrlHier createICtrlHier();

	/**
	 * Returns a new object of class '<em>ICtrl Hier Type Binding</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>ICtrl Hier Type Binding</em>'.
	 * @generated
	 */
	ICtrlHierTypeBinding createICtrlHierTypeBinding();

	/**
	 * Returns a new object of class '<em>ICtrl Hier Type Binding Attributes</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>ICtrl Hier Type Binding Attributes</em>'.
	 * @generated
	 */
	ICtrlHierTypeBindingAttributes createICtrlHierTypeBindingAttributes();

	/**
	 * Returns a new object of class '<em>ICtrl Hier Type Accessors</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>ICtrl Hier Type Accessors</em>'.
	 * @generated
	 */
	ICtrlHierTypeAccessors createICtrlHierTypeAccessors();

	/**
	 * Returns a new object of class '<em>ICtrl Hier Attribute Item</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>ICtrl Hier Attribute Item</em>'.
	 * @generated
	 */
	ICtrlHierAttributeItem createICtrlHierAttributeItem();

	/**
	 * Returns a new object of class '<em>ICtrl Hier Attribute Item</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>ICtrl Hier Attribute Item</em>'.
	 * @generated
	 */
	ICtrlHierAttributeItem createICtrlHierAttributeItem(String name);

	/**
	 * Returns a new object of class '<em>ICtrl Hier Type Accessor</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>ICtrl Hier Type Accessor</em>'.
	 * @generated
	 */
	ICtrlHierTypeAccessor createICtrlHierTypeAccessor();

	/**
	 * Returns a new object of class '<em>ICtrl List</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>ICtrl List</em>'.
	 * @generated
	 */
	ICtrlList createICtrlList();

	/**
	 * Returns a new object of class '<em>IStatic List Ctrl</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>IStatic List Ctrl</em>'.
	 * @generated
	 */
	IStaticListCtrl createIStaticListCtrl();

	/**
	 * Returns a new object of class '<em>ICtrl Bool</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>ICtrl Bool</em>'.
	 * @generated
	 */
	ICtrlBool createICtrlBool();

	/**
	 * Returns a new object of class '<em>ICtrl Value</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>ICtrl Value</em>'.
	 * @generated
	 */
	ICtrlValue createICtrlValue();

	/**
	 * Returns a new object of class '<em>Executable</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Executable</em>'.
	 * @generated
	 */
	Executable createExecutable();

	/**
	 * Returns a new object of class '<em>Unsupported Executable</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Unsupported Executable</em>'.
	 * @generated
	 */
	UnsupportedExecutable createUnsupportedExecutable();

	/**
	 * Returns a new object of class '<em>DT Task Flow Binding</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>DT Task Flow Binding</em>'.
	 * @generated
	 */
	DTTaskFlowBinding createDTTaskFlowBinding();

	/**
	 * Returns a new object of class '<em>Iterator Binding</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Iterator Binding</em>'.
	 * @generated
	 */
	IteratorBinding createIteratorBinding();

	/**
	 * Returns a new object of class '<em>IMethod Iterator Binding</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>IMethod Iterator Binding</em>'.
	 * @generated
	 */
	IMethodIteratorBinding createIMethodIteratorBinding();

	/**
	 * Returns a new object of class '<em>IAction Binding Reference</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>IAction Binding Reference</em>'.
	 * @generated
	 */
	IActionBindingReference createIActionBindingReference();

	/**
	 * Returns a new object of class '<em>IVariables Iterator</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>IVariables Iterator</em>'.
	 * @generated
	 */
	IVariablesIterator createIVariablesIterator();

	/**
	 * Returns a new object of class '<em>IVariable</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>IVariable</em>'.
	 * @generated
	 */
	IVariable createIVariable();

	/**
	 * Returns a new object of class '<em>Generic Attr</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Generic Attr</em>'.
	 * @generated
	 */
	GenericAttr createGenericAttr();

	/**
	 * Returns a new object of class '<em>ICtrl Action</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>ICtrl Action</em>'.
	 * @generated
	 */
	ICtrlAction createICtrlAction();

	/**
	 * Returns a new object of class '<em>Named Data</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Named Data</em>'.
	 * @generated
	 */
	NamedData createNamedData();

	/**
	 * Returns a new object of class '<em>ICtrl Method Action</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>ICtrl Method Action</em>'.
	 * @generated
	 */
	ICtrlMethodAction createICtrlMethodAction();

	/**
	 * Returns a new object of class '<em>Page Definition</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Page Definition</em>'.
	 * @generated
	 */
	PageDefinition createPageDefinition();

	/**
	 * Returns a new object of class '<em>Refresh Option</em>' from the given string value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param initialValue the initial value for the new enumerator.
	 * @return a new object of class '<em>Refresh Option</em>'.
	 * @generated
	 */
	RefreshOption createRefreshOption(String initialValue);

	/**
	 * Returns a literal value for the '<em>Refresh Option</em>' enumerator. 
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param instanceValue an instance of the enumerator
	 * @return a literal value for the type '<em>Refresh Option</em>'. 
	 * @generated
	 */
	String convertRefreshOption(RefreshOption instanceValue);

	/**
	 * Returns a new object of class '<em>Action Options</em>' from the given string value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param initialValue the initial value for the new enumerator.
	 * @return a new object of class '<em>Action Options</em>'.
	 * @generated
	 */
	ActionOptions createActionOptions(String initialValue);

	/**
	 * Returns a literal value for the '<em>Action Options</em>' enumerator. 
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param instanceValue an instance of the enumerator
	 * @return a literal value for the type '<em>Action Options</em>'. 
	 * @generated
	 */
	String convertActionOptions(ActionOptions instanceValue);

	/**
	 * Returns a new object of class '<em>Activation Options</em>' from the given string value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param initialValue the initial value for the new enumerator.
	 * @return a new object of class '<em>Activation Options</em>'.
	 * @generated
	 */
	ActivationOptions createActivationOptions(String initialValue);

	/**
	 * Returns a literal value for the '<em>Activation Options</em>' enumerator. 
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param instanceValue an instance of the enumerator
	 * @return a literal value for the type '<em>Activation Options</em>'. 
	 * @generated
	 */
	String convertActivationOptions(ActivationOptions instanceValue);

	/**
	 * Returns an instance of data type '<em>IData Control</em>' from the given string value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param initialValue the string value to convert.
	 * @return an instance of data type '<em>IData Control</em>'.
	 * @generated
	 */
	IDataControl createIDataControl(String initialValue);

	/**
	 * Returns a string value for the '<em>IData Control</em>' data type. 
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param instanceValue an instance of the data type
	 * @return a string value for the type '<em>IData Control</em>'. 
	 * @generated
	 */
	String convertIDataControl(IDataControl instanceValue);

	/**
	 * Returns an instance of data type '<em>IData Control Child</em>' from the given string value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param initialValue the string value to convert.
	 * @return an instance of data type '<em>IData Control Child</em>'.
	 * @generated
	 */
	IDataControlChild createIDataControlChild(String initialValue);

	/**
	 * Returns a string value for the '<em>IData Control Child</em>' data type. 
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param instanceValue an instance of the data type
	 * @return a string value for the type '<em>IData Control Child</em>'. 
	 * @generated
	 */
	String convertIDataControlChild(IDataControlChild instanceValue);

	/**
	 * Returns an instance of data type '<em>IData Control Object</em>' from the given string value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param initialValue the string value to convert.
	 * @return an instance of data type '<em>IData Control Object</em>'.
	 * @generated
	 */
	IDataControlObject createIDataControlObject(String initialValue);

	/**
	 * Returns a string value for the '<em>IData Control Object</em>' data type. 
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param instanceValue an instance of the data type
	 * @return a string value for the type '<em>IData Control Object</em>'. 
	 * @generated
	 */
	String convertIDataControlObject(IDataControlObject instanceValue);

	/**
	 * Returns an instance of data type '<em>Icon</em>' from the given string value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param initialValue the string value to convert.
	 * @return an instance of data type '<em>Icon</em>'.
	 * @generated
	 */
	Icon createIcon(String initialValue);

	/**
	 * Returns a string value for the '<em>Icon</em>' data type. 
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param instanceValue an instance of the data type
	 * @return a string value for the type '<em>Icon</em>'. 
	 * @generated
	 */
	String convertIcon(Icon instanceValue);

	/**
	 * Returns an instance of data type '<em>List Of Ctrl Hier Type Binding</em>' from the given string value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param initialValue the string value to convert.
	 * @return an instance of data type '<em>List Of Ctrl Hier Type Binding</em>'.
	 * @generated
	 */
	ArrayList createListOfCtrlHierTypeBinding(String initialValue);

	/**
	 * Returns a string value for the '<em>List Of Ctrl Hier Type Binding</em>' data type. 
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param instanceValue an instance of the data type
	 * @return a string value for the type '<em>List Of Ctrl Hier Type Binding</em>'. 
	 * @generated
	 */
	String convertListOfCtrlHierTypeBinding(ArrayList instanceValue);

	/**
	 * Returns an instance of data type '<em>String Array</em>' from the given string value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param initialValue the string value to convert.
	 * @return an instance of data type '<em>String Array</em>'.
	 * @generated
	 */
	String[] createStringArray(String initialValue);

	/**
	 * Returns a string value for the '<em>String Array</em>' data type. 
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param instanceValue an instance of the data type
	 * @return a string value for the type '<em>String Array</em>'. 
	 * @generated
	 */
	String convertStringArray(String[] instanceValue);

	/**
	 * Returns an instance of data type '<em>Base IModel Element Base Object</em>' from the given string value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param initialValue the string value to convert.
	 * @return an instance of data type '<em>Base IModel Element Base Object</em>'.
	 * @generated
	 */
	BaseElementObject createBaseIModelElementBaseObject(String initialValue);

	/**
	 * Returns a string value for the '<em>Base IModel Element Base Object</em>' data type. 
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param instanceValue an instance of the data type
	 * @return a string value for the type '<em>Base IModel Element Base Object</em>'. 
	 * @generated
	 */
	String convertBaseIModelElementBaseObject(BaseElementObject instanceValue);

	/**
	 * Returns the package supported by this factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the package supported by this factory.
	 * @generated
	 */
	ExecutablePackage getExecutablePackage();

} // ExecutableFactory
