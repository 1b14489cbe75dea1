/*
 * Creates the objects and converts the values of an EMF model for page definitions, control
 * bindings, iterators and executables. Code normally gets an instance through init, which prefers
 * the factory already registered for the package namespace and otherwise builds a new one. Generic
 * EMF code calls create with an EClass, or createFromString and convertToString with an EDataType,
 * and each switches on the classifier ID to a typed method. That method either builds a new
 * implementation object or converts a value. Enumerated types round-trip through their literals,
 * several other data types use the inherited EFactoryImpl conversion, and data control objects can
 * only be written out, as their URI.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.impl;

import java.util.ArrayList;

import javax.swing.Icon;

import oracle.adfdt.model.objects.BaseElementObject;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ActionOptions;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ActivationOptions;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.DTTaskFlowBinding;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.DVTGraphBinding;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.DataControl;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.Executable;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ExecutableFactory;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ExecutablePackage;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.GenericAttr;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IAccessorIterator;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IActionBindingReference;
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
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IDataControlStructureObject;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControl;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlChild;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlObject;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IMethodIteratorBinding;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IStaticListCtrl;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IVariable;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IVariablesIterator;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IteratorBinding;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.NamedData;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.PageDefinition;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.RefreshOption;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.UnsupportedControlBinding;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.UnsupportedExecutable;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

/**
 * An implementation of the model <b>Factory</b>.
 */
public class ExecutableFactoryImpl extends EFactoryImpl implements ExecutableFactory
{
  /**
   * Creates the default factory implementation.
   */
  public static ExecutableFactory init()
  {
    try
    {
      // Looks up the factory registered for the package namespace URI so that callers share the
      // one the registry holds. The cast is inside the try, so a registered factory of another
      // type raises ClassCastException and is handled by the catch below.
      ExecutableFactory theExecutableFactory = (ExecutableFactory)EPackage.Registry.INSTANCE.getEFactory("http:///oracle/eclipse/tools/adf/dtrt/v12/executable.ecore"); 
      if (theExecutableFactory != null)
      {
        // A registered factory wins over a new instance, so every caller going through init sees
        // the same package binding.
        return theExecutableFactory;
      }
    }
    catch (Exception exception)
    {
      // A failed lookup is logged, not rethrown, and control falls through to building a new
      // factory, so init still returns an instance.
      EcorePlugin.INSTANCE.log(exception);
    }
    // Reached when the registry returned null or the lookup threw. The new instance is not put
    // into the registry here.
    return new ExecutableFactoryImpl();
  }

  /**
   * Creates an instance of the factory.
   */
  public ExecutableFactoryImpl()
  {
    super();
  }

  /**
   * Maps the classifier ID of an EClass to its typed create method, each returning a new
   * implementation object. IDs with no case here, such as 0, 16, 25, 27 to 39 and 45, go to the
   * default branch.
   */
  public EObject create(EClass eClass)
  {
    switch (eClass.getClassifierID())
    {
      case 1: return createPageDefinition();
      case 2: return createICtrlValue();
      case 3: return createICtrlAttrs();
      case 4: return createICtrlHier();
      case 5: return createICtrlHierTypeBinding();
      case 6: return createICtrlHierTypeBindingAttributes();
      case 7: return createICtrlHierTypeAccessors();
      case 8: return createICtrlHierAttributeItem();
      case 9: return createICtrlHierTypeAccessor();
      case 10: return createICtrlList();
      case 11: return createIStaticListCtrl();
      case 12: return createICtrlBool();
      case 13: return createICtrlAction();
      case 14: return createICtrlMethodAction();
      case 15: return createIAccessorIterator();
      case 17: return createIteratorBinding();
      case 18: return createIMethodIteratorBinding();
      case 19: return createIVariablesIterator();
      case 20: return createIVariable();
      case 21: return createGenericAttr();
      case 22: return createIActionBindingReference();
      case 23: return createExecutable();
      case 24: return createDataControl();
      case 26: return createIDataControlStructureObject();
      case 40: return createNamedData();
      case 41: return createUnsupportedControlBinding();
      case 42: return createDVTGraphBinding();
      case 43: return createDTTaskFlowBinding();
      case 44: return createUnsupportedExecutable();
      default:
        // An unknown ID throws an exception naming the class instead of returning null, so a
        // missing case cannot be mistaken for an empty object.
        throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");

    }
  }

  /**
   * Turns serialized text into a value of one of this package's data types, choosing the branch by
   * the data type's classifier ID. Only IDs 46 to 52 are handled; the data control types at the
   * end of the class have no case here.
   */
  public Object createFromString(EDataType eDataType, String initialValue)
  {
    switch (eDataType.getClassifierID())
    {
      case 46:
        return createRefreshOptionFromString(eDataType, initialValue);
      case 47:
        return createActionOptionsFromString(eDataType, initialValue);
      case 48:
        return createActivationOptionsFromString(eDataType, initialValue);
      case 49:
        return createBaseIModelElementBaseObjectFromString(eDataType, initialValue);
      case 50:
        return createIconFromString(eDataType, initialValue);
      case 51:
        return createListOfCtrlHierTypeBindingFromString(eDataType, initialValue);
      case 52:
        return createStringArrayFromString(eDataType, initialValue);
      default:
        throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
    }
  }

  /**
   * Inverse of createFromString for the same seven IDs. The eDataType argument only picks the
   * branch, because each helper below names its own data type.
   */
  public String convertToString(EDataType eDataType, Object instanceValue)
  {
    switch (eDataType.getClassifierID())
    {
      case 46:
        return convertRefreshOptionToString(eDataType, instanceValue);
      case 47:
        return convertActionOptionsToString(eDataType, instanceValue);
      case 48:
        return convertActivationOptionsToString(eDataType, instanceValue);
      case 49:
        return convertBaseIModelElementBaseObjectToString(eDataType, instanceValue);
      case 50:
        return convertIconToString(eDataType, instanceValue);
      case 51:
        return convertListOfCtrlHierTypeBindingToString(eDataType, instanceValue);
      case 52:
        return convertStringArrayToString(eDataType, instanceValue);
      default:
        throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
    }
  }

  /**
   * Each no-argument create method builds a new implementation object and returns it. The method
   * itself does not attach the object anywhere, so the caller must add it to a container or
   * resource.
   */
  public IAccessorIterator createIAccessorIterator()
  {
    IAccessorIteratorImpl iAccessorIterator = new IAccessorIteratorImpl();
    return iAccessorIterator;
  }

  public UnsupportedControlBinding createUnsupportedControlBinding()
  {
    UnsupportedControlBindingImpl unsupportedControlBinding = new UnsupportedControlBindingImpl();
    return unsupportedControlBinding;
  }

  public DVTGraphBinding createDVTGraphBinding()
  {
    DVTGraphBindingImpl dvtGraphBinding = new DVTGraphBindingImpl();
    return dvtGraphBinding;
  }

  public ICtrlAttrs createICtrlAttrs()
  {
    ICtrlAttrsImpl iCtrlAttrs = new ICtrlAttrsImpl();
    return iCtrlAttrs;
  }

  public ICtrlHier createICtrlHier()
  {
    ICtrlHierImpl iCtrlHier = new ICtrlHierImpl();
    return iCtrlHier;
  }

  public ICtrlHierTypeBinding createICtrlHierTypeBinding()
  {
    ICtrlHierTypeBindingImpl iCtrlHierTypeBinding = new ICtrlHierTypeBindingImpl();
    return iCtrlHierTypeBinding;
  }

  public ICtrlHierTypeBindingAttributes createICtrlHierTypeBindingAttributes()
  {
    ICtrlHierTypeBindingAttributesImpl iCtrlHierTypeBindingAttributes = new ICtrlHierTypeBindingAttributesImpl();
    return iCtrlHierTypeBindingAttributes;
  }

  public ICtrlHierTypeAccessors createICtrlHierTypeAccessors()
  {
    ICtrlHierTypeAccessorsImpl iCtrlHierTypeAccessors = new ICtrlHierTypeAccessorsImpl();
    return iCtrlHierTypeAccessors;
  }

  public ICtrlHierAttributeItem createICtrlHierAttributeItem()
  {
    ICtrlHierAttributeItemImpl iCtrlHierAttributeItem = new ICtrlHierAttributeItemImpl();
    return iCtrlHierAttributeItem;
  }

  /**
   * This overload is not reached from create, which always uses the no-argument form. It sets the
   * attribute name before returning, so createICtrlHierAttributeItem("price") yields an item whose
   * attrName is already "price".
   */
  public ICtrlHierAttributeItem createICtrlHierAttributeItem(String attrName)
  {
    ICtrlHierAttributeItemImpl iCtrlHierAttributeItem = new ICtrlHierAttributeItemImpl();
    iCtrlHierAttributeItem.setAttrName(attrName);
    return iCtrlHierAttributeItem;
  }

  public ICtrlHierTypeAccessor createICtrlHierTypeAccessor()
  {
    ICtrlHierTypeAccessorImpl iCtrlHierTypeAccessor = new ICtrlHierTypeAccessorImpl();
    return iCtrlHierTypeAccessor;
  }

  public ICtrlList createICtrlList()
  {
    ICtrlListImpl iCtrlList = new ICtrlListImpl();
    return iCtrlList;
  }

  public IStaticListCtrl createIStaticListCtrl()
  {
    IStaticListCtrlImpl iStaticListCtrl = new IStaticListCtrlImpl();
    return iStaticListCtrl;
  }

  public ICtrlBool createICtrlBool()
  {
    ICtrlBoolImpl iCtrlBool = new ICtrlBoolImpl();
    return iCtrlBool;
  }

  public ICtrlValue createICtrlValue()
  {
    ICtrlValueImpl iCtrlValue = new ICtrlValueImpl();
    return iCtrlValue;
  }

  public Executable createExecutable()
  {
    ExecutableImpl executable = new ExecutableImpl();
    return executable;
  }

  public UnsupportedExecutable createUnsupportedExecutable()
  {
    UnsupportedExecutableImpl unsupportedExecutable = new UnsupportedExecutableImpl();
    return unsupportedExecutable;
  }

  public DTTaskFlowBinding createDTTaskFlowBinding()
  {
    DTTaskFlowBindingImpl dtTaskFlowBinding = new DTTaskFlowBindingImpl();
    return dtTaskFlowBinding;
  }

  public IteratorBinding createIteratorBinding()
  {
    IteratorBindingImpl iteratorBinding = new IteratorBindingImpl();
    return iteratorBinding;
  }

  public IMethodIteratorBinding createIMethodIteratorBinding()
  {
    IMethodIteratorBindingImpl iMethodIteratorBinding = new IMethodIteratorBindingImpl();
    return iMethodIteratorBinding;
  }

  public IActionBindingReference createIActionBindingReference()
  {
    IActionBindingReferenceImpl iActionBindingReference = new IActionBindingReferenceImpl();
    return iActionBindingReference;
  }

  public IVariablesIterator createIVariablesIterator()
  {
    IVariablesIteratorImpl iVariablesIterator = new IVariablesIteratorImpl();
    return iVariablesIterator;
  }

  public IVariable createIVariable()
  {
    IVariableImpl iVariable = new IVariableImpl();
    return iVariable;
  }

  public GenericAttr createGenericAttr()
  {
    GenericAttrImpl genericAttr = new GenericAttrImpl();
    return genericAttr;
  }

  public DataControl createDataControl()
  {
    DataControlImpl dataControl = new DataControlImpl();
    return dataControl;
  }

  public IDataControlStructureObject createIDataControlStructureObject()
  {
    IDataControlStructureObjectImpl iDataControlStructureObject = new IDataControlStructureObjectImpl();
    return iDataControlStructureObject;
  }

  public ICtrlAction createICtrlAction()
  {
    ICtrlActionImpl iCtrlAction = new ICtrlActionImpl();
    return iCtrlAction;
  }

  public NamedData createNamedData()
  {
    NamedDataImpl namedData = new NamedDataImpl();
    return namedData;
  }

  public ICtrlMethodAction createICtrlMethodAction()
  {
    ICtrlMethodActionImpl iCtrlMethodAction = new ICtrlMethodActionImpl();
    return iCtrlMethodAction;
  }

  public PageDefinition createPageDefinition()
  {
    PageDefinitionImpl pageDefinition = new PageDefinitionImpl();
    return pageDefinition;
  }

  /**
   * get returns null for a literal it does not know. That null becomes an IllegalArgumentException
   * naming both the literal and the enum type, so unrecognised text stops deserialization instead
   * of storing null.
   */
  public RefreshOption createRefreshOption(String literal)
  {
    RefreshOption result = RefreshOption.get(literal);
    if (result == null) throw new IllegalArgumentException("The value '" + literal + "' is not a valid enumerator of '" + ExecutablePackage.Literals.REFRESH_OPTION.getName() + "'");
    return result;
  }

  public RefreshOption createRefreshOptionFromString(EDataType eDataType, String initialValue)
  {
    // The eDataType argument is ignored; this method fixes the enum type.
    return createRefreshOption(initialValue);
  }

  public String convertRefreshOption(RefreshOption instanceValue)
  {
    // A null value stays null so that an unset value is not written as text. Otherwise toString
    // gives the enumerator's literal, which createRefreshOption reads back.
    return instanceValue == null ? null : instanceValue.toString();
  }

  public String convertRefreshOptionToString(EDataType eDataType, Object instanceValue)
  {
    // A null value passes the cast and comes back as null; a value of any other type throws
    // ClassCastException.
    return convertRefreshOption((RefreshOption)instanceValue);
  }

  public ActionOptions createActionOptions(String literal)
  {
    // Uses the same strict literal lookup as createRefreshOption and reports the ACTION_OPTIONS
    // type name on failure.
    ActionOptions result = ActionOptions.get(literal);
    if (result == null) throw new IllegalArgumentException("The value '" + literal + "' is not a valid enumerator of '" + ExecutablePackage.Literals.ACTION_OPTIONS.getName() + "'");
    return result;
  }

  public ActionOptions createActionOptionsFromString(EDataType eDataType, String initialValue)
  {
    return createActionOptions(initialValue);
  }

  public String convertActionOptions(ActionOptions instanceValue)
  {
    // Null maps to null; otherwise the literal text is returned, which createActionOptions
    // accepts.
    return instanceValue == null ? null : instanceValue.toString();
  }

  public String convertActionOptionsToString(EDataType eDataType, Object instanceValue)
  {
    return convertActionOptions((ActionOptions)instanceValue);
  }

  public ActivationOptions createActivationOptions(String literal)
  {
    // Uses the same strict lookup for activation options; an unknown literal throws instead of
    // yielding null.
    ActivationOptions result = ActivationOptions.get(literal);
    if (result == null) throw new IllegalArgumentException("The value '" + literal + "' is not a valid enumerator of '" + ExecutablePackage.Literals.ACTIVATION_OPTIONS.getName() + "'");
    return result;
  }

  public ActivationOptions createActivationOptionsFromString(EDataType eDataType, String initialValue)
  {
    return createActivationOptions(initialValue);
  }

  public String convertActivationOptions(ActivationOptions instanceValue)
  {
    // Null maps to null, so a round trip through createActivationOptions is only needed for
    // non-null values.
    return instanceValue == null ? null : instanceValue.toString();
  }

  public String convertActivationOptionsToString(EDataType eDataType, Object instanceValue)
  {
    return convertActivationOptions((ActivationOptions)instanceValue);
  }

  public Icon createIcon(String literal)
  {
    // Icons have no parser of their own here. The inherited EFactoryImpl conversion for the ICON
    // data type is called and its result cast, so a non-Icon result fails with ClassCastException.
    return (Icon)super.createFromString(ExecutablePackage.Literals.ICON, literal);
  }

  public Icon createIconFromString(EDataType eDataType, String initialValue)
  {
    return createIcon(initialValue);
  }

  public String convertIcon(Icon instanceValue)
  {
    // Writes an icon through the inherited default conversion for the ICON data type, matching
    // createIcon.
    return super.convertToString(ExecutablePackage.Literals.ICON, instanceValue);
  }

  public String convertIconToString(EDataType eDataType, Object instanceValue)
  {
    // A null value passes the cast unchanged; any object that is not an Icon throws
    // ClassCastException before conversion.
    return convertIcon((Icon)instanceValue);
  }

  public ArrayList createListOfCtrlHierTypeBinding(String literal)
  {
    // Returns the raw ArrayList from the inherited conversion for this list data type. Elements
    // are not checked, so callers get whatever element types that conversion produced.
    return (ArrayList)super.createFromString(ExecutablePackage.Literals.LIST_OF_CTRL_HIER_TYPE_BINDING, literal);
  }

  public ArrayList createListOfCtrlHierTypeBindingFromString(EDataType eDataType, String initialValue)
  {
    return createListOfCtrlHierTypeBinding(initialValue);
  }

  public String convertListOfCtrlHierTypeBinding(ArrayList instanceValue)
  {
    // Writes the list through the same inherited conversion that createListOfCtrlHierTypeBinding
    // reads with.
    return super.convertToString(ExecutablePackage.Literals.LIST_OF_CTRL_HIER_TYPE_BINDING, instanceValue);
  }

  public String convertListOfCtrlHierTypeBindingToString(EDataType eDataType, Object instanceValue)
  {
    // The cast rejects any value that is not an ArrayList, but lets null through to the inherited
    // conversion.
    return convertListOfCtrlHierTypeBinding((ArrayList)instanceValue);
  }

  public String[] createStringArray(String literal)
  {
    // Unlike the helpers around it, this uses the inherited single-argument createFromString,
    // which takes no data type, and casts the result to a String array.
    return (String[])super.createFromString(literal);
  }

  public String[] createStringArrayFromString(EDataType eDataType, String initialValue)
  {
    return createStringArray(initialValue);
  }

  public String convertStringArray(String[] instanceValue)
  {
    // Writes a String array through the matching single-argument inherited conversion, again
    // without naming a data type.
    return super.convertToString(instanceValue);
  }

  public String convertStringArrayToString(EDataType eDataType, Object instanceValue)
  {
    return convertStringArray((String[])instanceValue);
  }

  public BaseElementObject createBaseIModelElementBaseObject(String literal)
  {
    // Delegates in the same way for base element objects: the inherited conversion for
    // BASE_ELEMENT_BASE_OBJECT, cast to BaseElementObject.
    return (BaseElementObject)super.createFromString(ExecutablePackage.Literals.BASE_ELEMENT_BASE_OBJECT, literal);
  }

  public BaseElementObject createBaseIModelElementBaseObjectFromString(EDataType eDataType, String initialValue)
  {
    return createBaseIModelElementBaseObject(initialValue);
  }

  public String convertBaseIModelElementBaseObject(BaseElementObject instanceValue)
  {
    // Writes the object through the inherited default conversion for the same data type, matching
    // createBaseIModelElementBaseObject.
    return super.convertToString(ExecutablePackage.Literals.BASE_ELEMENT_BASE_OBJECT, instanceValue);
  }

  public String convertBaseIModelElementBaseObjectToString(EDataType eDataType, Object instanceValue)
  {
    return convertBaseIModelElementBaseObject((BaseElementObject)instanceValue);
  }

  public ExecutablePackage getExecutablePackage()
  {
    // Returns the package EMF bound to this factory, cast to the typed package interface.
    return (ExecutablePackage)getEPackage();
  }

  @Deprecated
  public static ExecutablePackage getPackage()
  {
    // Gives static access to the package singleton without needing a factory instance;
    // getExecutablePackage is the instance-based alternative.
    return ExecutablePackage.eINSTANCE;
  }


  /**
   * Data control objects have no string form to be created from.
   */
  public IDataControl createIDataControl(String initialValue) {
    // No case in createFromString leads here, so only direct calls reach this method, and each of
    // them throws.
    throw new UnsupportedOperationException();
  }

  /**
   * A data control object is written as its URI.
   */
  public String convertIDataControl(IDataControl instanceValue) {
    // String.valueOf turns the URI into text. A null control gives null, not text.
    return instanceValue == null ? null : String.valueOf(instanceValue.getURI());
  }

  /**
   * Child objects, like data controls, cannot be rebuilt from text, and any direct call throws.
   */
  public IDataControlChild createIDataControlChild(String initialValue) {
    throw new UnsupportedOperationException();
  }

  public String convertIDataControlChild(IDataControlChild instanceValue) {
    // Writes a child the same way as a data control, as the text of its URI; null in gives null
    // out.
    return instanceValue == null ? null : String.valueOf(instanceValue.getURI());
  }

  /**
   * Data control objects also have no text form to be created from, so this always throws
   * UnsupportedOperationException.
   */
  public IDataControlObject createIDataControlObject(String initialValue) {
    throw new UnsupportedOperationException();
  }

  public String convertIDataControlObject(IDataControlObject instanceValue) {
    // Writes the object as the text of its URI, like the other data control converters;
    // convertToString has no case that calls it.
    return instanceValue == null ? null : String.valueOf(instanceValue.getURI());
  }
}
