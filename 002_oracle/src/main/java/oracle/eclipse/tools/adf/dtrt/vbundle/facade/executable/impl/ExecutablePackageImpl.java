/*
 * Builds and publishes an EMF Ecore metamodel whose classes describe bindings, iterators,
 * executables, data controls and page definitions, together with their attributes, references,
 * operations, enums and data types. init() is the entry point. It reuses or creates the single
 * package object and lets both this package and the meta package create their classifiers before
 * either one initializes them, because supertypes and feature types cross between the two
 * packages. It then registers ExecutableValidator, freezes the package and stores it in the global
 * registry under its namespace URI. createPackageContents() allocates classifiers and features by
 * numeric ID, and initializePackageContents() names, types and links them. The feature getters
 * read back by position, so those positions must keep matching the creation order.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.impl;

import java.util.ArrayList;

import javax.swing.Icon;

import oracle.adfdt.model.objects.BaseElementObject;
import oracle.eclipse.tools.adf.dtrt.object.IBinding;
import oracle.eclipse.tools.adf.dtrt.object.IBindingObject;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControl;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlChild;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlObject;
import oracle.eclipse.tools.adf.dtrt.object.IExecutable;
import oracle.eclipse.tools.adf.dtrt.object.IIteratorBinding;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinition;
import oracle.eclipse.tools.adf.dtrt.object.IStructuredTypeObject;
import oracle.eclipse.tools.adf.dtrt.object.IVariableObject;
import oracle.eclipse.tools.adf.dtrt.util.IDescriptor;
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
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IDataControlChildObject;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IDataControlStructureObject;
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
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.util.ExecutableValidator;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta.MetaPackage;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta.impl.MetaPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EGenericType;
import org.eclipse.emf.ecore.EOperation;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EValidator;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * Holds one EClass, EEnum or EDataType handle per classifier. Every handle is null until
 * createPackageContents() runs, so any getter called before that returns null or throws on the
 * feature lookup. Afterwards the handles are shared by all getters and by
 * initializePackageContents(), which fills in names, types and supertypes on the same objects.
 */
public class ExecutablePackageImpl extends EPackageImpl implements ExecutablePackage {

    /**
     * Creates, registers, and initializes the <b>Package</b> for this model, and for any others upon which it depends.
     */
    public static ExecutablePackage init() {
        // The flag is static, so after the first full run every later call skips all setup. Those
        // calls fetch the package from the global registry, where the last step of the first run
        // stored it under the namespace URI.
        if (isInited) {
            // getEPackage resolves a registered descriptor into its package. The plain map get
            // used just below can instead return a descriptor, which is why that branch checks
            // instanceof before casting.
            return (ExecutablePackage) EPackage.Registry.INSTANCE.getEPackage("http:///oracle/eclipse/tools/adf/dtrt/v11/executable.ecore");
        }

        // Obtain or create and register package
        ExecutablePackageImpl theExecutablePackage =
                (ExecutablePackageImpl) (EPackage.Registry.INSTANCE.get("http:///oracle/eclipse/tools/adf/dtrt/v11/executable.ecore") instanceof ExecutablePackageImpl
                        ? EPackage.Registry.INSTANCE.get("http:///oracle/eclipse/tools/adf/dtrt/v11/executable.ecore")
                        : new ExecutablePackageImpl());

        // Set before the meta package is obtained. A call back into init() during that step
        // therefore takes the early registry branch instead of building a second
        // ExecutablePackageImpl. The instanceof check above reuses an existing registry value only
        // when it is already an ExecutablePackageImpl; a descriptor or any other value leads to a
        // new instance.
        isInited = true;

        // Obtain or create and register interdependencies
        MetaPackageImpl theMetaPackage = (MetaPackageImpl) (EPackage.Registry.INSTANCE.getEPackage("http:///oracle/eclipse/donotship/emfmodelgen/binding/v11/meta.ecore") instanceof MetaPackageImpl
                ? EPackage.Registry.INSTANCE.getEPackage("http:///oracle/eclipse/donotship/emfmodelgen/binding/v11/meta.ecore")
                : MetaPackage.eINSTANCE);

        // Create package meta-data objects
        theExecutablePackage.createPackageContents();
        // Both packages allocate all their classifiers before either one initializes them.
        // initializePackageContents() below asks the meta package for DecoratingObject,
        // IDefinition and INamedDefinition, and those objects must already exist at that point.
        theMetaPackage.createPackageContents();

        // Initialize created meta-data
        theExecutablePackage.initializePackageContents();
        // The same two-phase order is applied to the meta package. For this package, a second call
        // of either phase returns at once through the isCreated and isInitialized guards.
        theMetaPackage.initializePackageContents();
        
        // The validator is registered through a descriptor, so ExecutableValidator.INSTANCE is
        // fetched only when EMF first asks for this package's validator. Registration happens
        // before freeze() and before the final registry put, so the package is never published
        // without its validator.
        EValidator.Registry.INSTANCE.put(
                theExecutablePackage, 
                new EValidator.Descriptor() {
                    // Returns the shared static singleton on every call rather than building a new
                    // validator per request.
                    public EValidator getEValidator() {
                        return ExecutableValidator.INSTANCE;
                    }
                });
        

        // Mark meta-data to indicate it can't be changed
        theExecutablePackage.freeze();

        // Update the registry and return the package
        EPackage.Registry.INSTANCE.put("http:///oracle/eclipse/tools/adf/dtrt/v11/executable.ecore", theExecutablePackage);
        // This is the same instance that later calls reach through the registry branch at the top
        // of init().
        return theExecutablePackage;
    }

    /**
     * Private, so new instances come only through init(). super receives the namespace URI and the
     * factory singleton, and getExecutableFactory() later returns that factory through
     * getEFactoryInstance().
     */
    private ExecutablePackageImpl() {
        super("http:///oracle/eclipse/tools/adf/dtrt/v11/executable.ecore", ExecutableFactory.eINSTANCE);
    }

    /**
     * Static, so it guards init() for the whole class. isCreated and isInitialized below are
     * per-instance guards for the two construction phases.
     */
    private static boolean isInited = false;

    /**
     * Each classifier handle below is assigned exactly once, inside createPackageContents(). Until
     * then it is null.
     */
    private EClass iAccessorIteratorEClass = null;

    private EClass iBaseElementObjectEClass = null;

    private EClass iBaseObjectEClass = null;

    private EClass iControlBindingEClass = null;

    private EClass unsupportedControlBindingEClass = null;
    
    private EClass dvtGraphBindingEClass = null;

    private EClass iCtrlAttrsEClass = null;

    private EClass iCtrlHierEClass = null;

    private EClass iCtrlHierTypeBindingEClass = null;

    private EClass iCtrlHierTypeBindingAttributesEClass = null;

    private EClass iCtrlHierTypeAccessorsEClass = null;

    private EClass iCtrlHierAttributeItemEClass = null;

    private EClass iCtrlHierTypeAccessorEClass = null;

    private EClass iCtrlListEClass = null;

    private EClass iStaticListCtrlEClass = null;

    private EClass iCtrlBoolEClass = null;

    private EClass iCtrlValueEClass = null;

    private EClass executableEClass = null;

    private EClass unsupportedExecutableEClass = null;

    private EClass dtTaskFlowBindingEClass = null;

    private EClass iteratorBindingEClass = null;
    
    private EClass iMethodIteratorBindingEClass = null;
    
    private EClass iActionBindingReferenceEClass = null;

    private EClass iVariablesIteratorEClass = null;

    private EClass iVariableEClass = null;

    private EClass genericAttrEClass = null;

    private EClass dataControlEClass = null;

    private EClass iDataControlChildObjectEClass = null;

    private EClass iDataControlStructureObjectEClass = null;

    /**
     * Models java.lang.Comparable. Its type parameter T is added in initializePackageContents(),
     * not when the class is created.
     */
    private EClass comparableEClass = null;

    private EClass iObjectEClass = null;

    private EClass iBindingObjectEClass = null;

    private EClass iBindingEClass = null;

    private EClass iExecutableEClass = null;

    private EClass iIteratorBindingEClass = null;

    private EClass iDescriptorEClass = null;

    private EClass iPageDefinitionEClass = null;
    
    private EClass iCtrlActionEClass = null;
    
    private EClass namedDataEClass = null;
    
    private EClass iCtrlMethodActionEClass = null;

    private EClass iDataControlEClass = null;

    private EClass pageDefinitionEClass = null;

    private EClass iDataControlChildEClass = null;

    private EClass iDataControlObjectEClass = null;

    private EClass iVariableObjectEClass = null;

    private EClass iStructuredTypeObjectEClass = null;

    /**
     * Enum handles get classifier IDs 47 to 49. They stay without literals until
     * initializePackageContents() adds them in a fixed order.
     */
    private EEnum refreshOptionEEnum = null;

    private EEnum actionOptionsEEnum = null;

    private EEnum activationOptionsEEnum = null;

    /**
     * Data type handles are created with IDs 50 to 53, in a different order from these field
     * declarations. They let attributes carry Java types such as Icon, ArrayList and String[].
     */
    private EDataType iconEDataType = null;

    private EDataType listOfCtrlHierTypeBindingEDataType = null;

    private EDataType stringArrayEDataType = null;

    /**
     * Maps to the BaseElementObject class, not to the IBaseObject EClass that this package models.
     */
    private EDataType baseIModelElementBaseObjectEDataType = null;

    /**
     * Returns the handle assigned in createPackageContents(). It is null if
     * createPackageContents() has not yet run on this instance.
     */
    public EClass getIAccessorIterator() {
        return iAccessorIteratorEClass;
    }

    /**
     * Feature getters index the class's own feature list, which excludes inherited features. Index
     * 0 is therefore the first feature created for IAccessorIterator (ID 40), not an inherited
     * one. The cast must match how that position was created: createEAttribute here,
     * createEReference at index 1.
     */
    public EAttribute getIAccessorIterator_MasterIteratorBinding() {
        return (EAttribute) iAccessorIteratorEClass.getEStructuralFeatures().get(0);
    }

    /**
     * Index 1 is the second feature created for IAccessorIterator (ID 41), made by
     * createEReference, so the cast is to EReference. Swapping creation order would turn this into
     * a ClassCastException.
     */
    public EReference getIAccessorIterator_MasterIterator() {
        return (EReference) iAccessorIteratorEClass.getEStructuralFeatures().get(1);
    }

    public EAttribute getIAccessorIterator_BeanClass() {
        // Indexes 2 and 3 map to IDs 42 and 43, the last two attributes created for
        // IAccessorIterator.
        return (EAttribute) iAccessorIteratorEClass.getEStructuralFeatures().get(2);
    }

    public EAttribute getIAccessorIterator_CustomDialogToolTipText() {
        return (EAttribute) iAccessorIteratorEClass.getEStructuralFeatures().get(3);
    }

    public EClass getIBaseElementObject() {
        // IBaseElementObject has no own features, so it only exposes the class handle.
        return iBaseElementObjectEClass;
    }

    public EClass getIBaseObject() {
        return iBaseObjectEClass;
    }

    /**
     * IBaseObject's own features are IDs 1 to 12, so list index n corresponds to ID n + 1. For
     * example, XMLElementTag at index 0 is ID 1, and NameSpaceUrl at index 7 is ID 8.
     */
    public EAttribute getIBaseObject_XMLElementTag() {
        return (EAttribute) iBaseObjectEClass.getEStructuralFeatures().get(0);
    }

    public EAttribute getIBaseObject_Id() {
        return (EAttribute) iBaseObjectEClass.getEStructuralFeatures().get(1);
    }

    public EAttribute getIBaseObject_DefXMLElementTag() {
        return (EAttribute) iBaseObjectEClass.getEStructuralFeatures().get(2);
    }

    public EAttribute getIBaseObject_NewInstance() {
        return (EAttribute) iBaseObjectEClass.getEStructuralFeatures().get(3);
    }

    public EAttribute getIBaseObject_DefClassName() {
        return (EAttribute) iBaseObjectEClass.getEStructuralFeatures().get(4);
    }

    public EAttribute getIBaseObject_DefaultDefClassName() {
        return (EAttribute) iBaseObjectEClass.getEStructuralFeatures().get(5);
    }

    public EAttribute getIBaseObject_HelpTopicId() {
        return (EAttribute) iBaseObjectEClass.getEStructuralFeatures().get(6);
    }

    public EAttribute getIBaseObject_NameSpaceUrl() {
        return (EAttribute) iBaseObjectEClass.getEStructuralFeatures().get(7);
    }

    /**
     * Index 8 is ID 9, the first reference created for IBaseObject. Indexes 0 to 7 are all
     * attributes.
     */
    public EReference getIBaseObject_Parent() {
        return (EReference) iBaseObjectEClass.getEStructuralFeatures().get(8);
    }

    /**
     * Index 9 is ID 10, an attribute created between the Parent reference and the two descriptor
     * references.
     */
    public EAttribute getIBaseObject_Label() {
        return (EAttribute) iBaseObjectEClass.getEStructuralFeatures().get(9);
    }

    /**
     * TypeDescriptor and Descriptor, at indexes 10 and 11, are IDs 11 and 12. They are the last
     * two features created for IBaseObject.
     */
    public EReference getIBaseObject_TypeDescriptor() {
        return (EReference) iBaseObjectEClass.getEStructuralFeatures().get(10);
    }

    public EReference getIBaseObject_Descriptor() {
        return (EReference) iBaseObjectEClass.getEStructuralFeatures().get(11);
    }

    public EClass getIControlBinding() {
        return iControlBindingEClass;
    }

    /**
     * IControlBinding's own features are IDs 13 to 22, so index n maps to ID 13 + n. These getters
     * are not in index order: indexes 8 and 9 come next, and indexes 5 to 7 appear further down.
     */
    public EAttribute getIControlBinding_InstanceName() {
        return (EAttribute) iControlBindingEClass.getEStructuralFeatures().get(0);
    }

    public EAttribute getIControlBinding_ControlClassName() {
        return (EAttribute) iControlBindingEClass.getEStructuralFeatures().get(1);
    }

    public EAttribute getIControlBinding_BindingClassName() {
        return (EAttribute) iControlBindingEClass.getEStructuralFeatures().get(2);
    }

    public EAttribute getIControlBinding_ActualBindingClassName() {
        return (EAttribute) iControlBindingEClass.getEStructuralFeatures().get(3);
    }

    /**
     * Index 4 (ID 17) is the first reference in IControlBinding's list. It sits between four
     * attributes before it and three after it.
     */
    public EReference getIControlBinding_IteratorBinding() {
        return (EReference) iControlBindingEClass.getEStructuralFeatures().get(4);
    }

    /**
     * Index 8 is ID 21, the second reference created for IControlBinding. ClientDataControl below
     * is index 9, ID 22, the last one.
     */
    public EReference getIControlBinding_DataControl() {
        return (EReference) iControlBindingEClass.getEStructuralFeatures().get(8);
    }

    public EReference getIControlBinding_ClientDataControl() {
        return (EReference) iControlBindingEClass.getEStructuralFeatures().get(9);
    }

    /**
     * UnsupportedControlBinding and DVTGraphBinding have no own features, so only their class
     * handles are exposed.
     */
    public EClass getUnsupportedControlBinding() {
        return unsupportedControlBindingEClass;
    }
    
    public EClass getDVTGraphBinding() {
        return dvtGraphBindingEClass;
    }
    
    /**
     * Indexes 5 to 7 (IDs 18 to 20) are attributes created between the IteratorBinding reference
     * (index 4) and the DataControl reference (index 8).
     */
    public EAttribute getIControlBinding_IterBindingName() {
        return (EAttribute) iControlBindingEClass.getEStructuralFeatures().get(5);
    }

    public EAttribute getIControlBinding_InitialValue() {
        return (EAttribute) iControlBindingEClass.getEStructuralFeatures().get(6);
    }

    public EAttribute getIControlBinding_ViewableExpression() {
        return (EAttribute) iControlBindingEClass.getEStructuralFeatures().get(7);
    }

    public EClass getICtrlAttrs() {
        return iCtrlAttrsEClass;
    }

    /**
     * ICtrlAttrs adds one feature, ID 37, which follows the fourteen features ICtrlValue adds with
     * IDs 23 to 36.
     */
    public EAttribute getICtrlAttrs_CustomDialogToolTipText() {
        return (EAttribute) iCtrlAttrsEClass.getEStructuralFeatures().get(0);
    }

    public EClass getICtrlHier() {
        return iCtrlHierEClass;
    }

    /**
     * ICtrlHier extends ICtrlValue directly, not ICtrlAttrs, so its own IDs also start at 37. This
     * attribute shares its name with the one in ICtrlAttrs, but it is a separate feature object in
     * a separate class.
     */
    public EAttribute getICtrlHier_CustomDialogToolTipText() {
        return (EAttribute) iCtrlHierEClass.getEStructuralFeatures().get(0);
    }

    public EAttribute getICtrlHier_TypeBindings() {
        return (EAttribute) iCtrlHierEClass.getEStructuralFeatures().get(1);
    }

    /**
     * The only reference of ICtrlHier, created third with ID 39, after two attributes at 37 and
     * 38.
     */
    public EReference getICtrlHier_NodeDefinitions() {
        return (EReference) iCtrlHierEClass.getEStructuralFeatures().get(2);
    }

    public EClass getICtrlHierTypeBinding() {
        return iCtrlHierTypeBindingEClass;
    }

    /**
     * ICtrlHierTypeBinding also extends ICtrlValue, so indexes 0 to 3 are IDs 37 to 40. The single
     * reference is at index 2.
     */
    public EAttribute getICtrlHierTypeBinding_TypebindingName() {
        return (EAttribute) iCtrlHierTypeBindingEClass.getEStructuralFeatures().get(0);
    }

    public EAttribute getICtrlHierTypeBinding_ViewDefName() {
        return (EAttribute) iCtrlHierTypeBindingEClass.getEStructuralFeatures().get(1);
    }

    public EReference getICtrlHierTypeBinding_Attributes() {
        return (EReference) iCtrlHierTypeBindingEClass.getEStructuralFeatures().get(2);
    }

    public EAttribute getICtrlHierTypeBinding_AccessorNamesArray() {
        return (EAttribute) iCtrlHierTypeBindingEClass.getEStructuralFeatures().get(3);
    }

    public EClass getICtrlHierTypeBindingAttributes() {
        return iCtrlHierTypeBindingAttributesEClass;
    }

    /**
     * The only feature of ICtrlHierTypeBindingAttributes. Its ID 13 follows IBaseObject's last ID
     * 12.
     */
    public EReference getICtrlHierTypeBindingAttributes_Items() {
        return (EReference) iCtrlHierTypeBindingAttributesEClass.getEStructuralFeatures().get(0);
    }

    /**
     * ICtrlHierTypeAccessors has no own features; it only gains IBaseObject's features through its
     * supertype.
     */
    public EClass getICtrlHierTypeAccessors() {
        return iCtrlHierTypeAccessorsEClass;
    }

    public EClass getICtrlHierAttributeItem() {
        return iCtrlHierAttributeItemEClass;
    }

    /**
     * IDs 13 and 14. IBaseElementObject adds no features, so numbering continues straight after
     * IBaseObject's 12.
     */
    public EAttribute getICtrlHierAttributeItem_AttrName() {
        return (EAttribute) iCtrlHierAttributeItemEClass.getEStructuralFeatures().get(0);
    }

    public EAttribute getICtrlHierAttributeItem_Binds() {
        return (EAttribute) iCtrlHierAttributeItemEClass.getEStructuralFeatures().get(1);
    }

    public EClass getICtrlHierTypeAccessor() {
        return iCtrlHierTypeAccessorEClass;
    }

    /**
     * ICtrlHierTypeAccessor mirrors ICtrlHierAttributeItem: two string attributes with IDs 13 and
     * 14 under IBaseElementObject.
     */
    public EAttribute getICtrlHierTypeAccessor_AccName() {
        return (EAttribute) iCtrlHierTypeAccessorEClass.getEStructuralFeatures().get(0);
    }

    public EAttribute getICtrlHierTypeAccessor_FolderLabel() {
        return (EAttribute) iCtrlHierTypeAccessorEClass.getEStructuralFeatures().get(1);
    }

    public EClass getICtrlList() {
        return iCtrlListEClass;
    }

    /**
     * ICtrlList extends ICtrlAttrs (last ID 37), so its twenty own features take IDs 38 to 57.
     * Attributes occupy indexes 0 to 14 and references indexes 15 to 19. For example,
     * ListDataControl at index 19 is ID 38 + 19 = 57.
     */
    public EAttribute getICtrlList_ValueList() {
        return (EAttribute) iCtrlListEClass.getEStructuralFeatures().get(0);
    }

    public EAttribute getICtrlList_LabelList() {
        return (EAttribute) iCtrlListEClass.getEStructuralFeatures().get(1);
    }

    public EAttribute getICtrlList_ListOperMode() {
        return (EAttribute) iCtrlListEClass.getEStructuralFeatures().get(2);
    }

    public EAttribute getICtrlList_NullValueFlag() {
        return (EAttribute) iCtrlListEClass.getEStructuralFeatures().get(3);
    }

    public EAttribute getICtrlList_StaticList() {
        return (EAttribute) iCtrlListEClass.getEStructuralFeatures().get(4);
    }

    public EAttribute getICtrlList_MRUCount() {
        return (EAttribute) iCtrlListEClass.getEStructuralFeatures().get(5);
    }

    public EAttribute getICtrlList_ComboDisplayAttributeCount() {
        return (EAttribute) iCtrlListEClass.getEStructuralFeatures().get(6);
    }

    public EAttribute getICtrlList_Delimiter() {
        return (EAttribute) iCtrlListEClass.getEStructuralFeatures().get(7);
    }

    public EAttribute getICtrlList_MRUId() {
        return (EAttribute) iCtrlListEClass.getEStructuralFeatures().get(8);
    }

    public EAttribute getICtrlList_MRUValueString() {
        return (EAttribute) iCtrlListEClass.getEStructuralFeatures().get(9);
    }

    public EAttribute getICtrlList_ListIteratorBindingName() {
        return (EAttribute) iCtrlListEClass.getEStructuralFeatures().get(10);
    }

    public EAttribute getICtrlList_ListVOName() {
        return (EAttribute) iCtrlListEClass.getEStructuralFeatures().get(11);
    }

    public EAttribute getICtrlList_ListAttrNames() {
        return (EAttribute) iCtrlListEClass.getEStructuralFeatures().get(12);
    }

    public EAttribute getICtrlList_ListDisplayAttrNames() {
        return (EAttribute) iCtrlListEClass.getEStructuralFeatures().get(13);
    }

    public EAttribute getICtrlList_ServerListBindingName() {
        return (EAttribute) iCtrlListEClass.getEStructuralFeatures().get(14);
    }

    /**
     * From index 15 on, every ICtrlList feature is a reference. A cast to EAttribute at these
     * positions would fail.
     */
    public EReference getICtrlList_ListAttributes() {
        return (EReference) iCtrlListEClass.getEStructuralFeatures().get(15);
    }

    public EReference getICtrlList_ListDisplayAttributes() {
        return (EReference) iCtrlListEClass.getEStructuralFeatures().get(16);
    }

    public EReference getICtrlList_ListIteratorBinding() {
        return (EReference) iCtrlListEClass.getEStructuralFeatures().get(17);
    }

    public EReference getICtrlList_ListSourceBinding() {
        return (EReference) iCtrlListEClass.getEStructuralFeatures().get(18);
    }

    public EReference getICtrlList_ListDataControl() {
        return (EReference) iCtrlListEClass.getEStructuralFeatures().get(19);
    }

    /**
     * IStaticListCtrl adds no features. It is a level between ICtrlList and ICtrlBool in the
     * hierarchy.
     */
    public EClass getIStaticListCtrl() {
        return iStaticListCtrlEClass;
    }

    public EClass getICtrlBool() {
        return iCtrlBoolEClass;
    }

    /**
     * ICtrlBool's single feature is ID 58, one past ICtrlList's last ID 57, because
     * IStaticListCtrl adds none.
     */
    public EAttribute getICtrlBool_BoolValue() {
        return (EAttribute) iCtrlBoolEClass.getEStructuralFeatures().get(0);
    }

    public EClass getICtrlValue() {
        return iCtrlValueEClass;
    }

    /**
     * ICtrlValue's own features are IDs 23 to 36, continuing after IControlBinding's 22. Its
     * getters are out of index order: index 4 follows index 2, indexes 5 and 6 come after 13, and
     * index 3 is returned by the last getter. For example, PayLoadType at index 13 is ID 23 + 13 =
     * 36.
     */
    public EAttribute getICtrlValue_NullValueId() {
        return (EAttribute) iCtrlValueEClass.getEStructuralFeatures().get(0);
    }

    public EAttribute getICtrlValue_NullValueString() {
        return (EAttribute) iCtrlValueEClass.getEStructuralFeatures().get(1);
    }

    public EAttribute getICtrlValue_AttrNames() {
        return (EAttribute) iCtrlValueEClass.getEStructuralFeatures().get(2);
    }

    /**
     * Index 4 is the attribute created between the AttributeDefinitions reference at index 3 and
     * the FirstAttributeDefinition reference at index 5.
     */
    public EAttribute getICtrlValue_FirstAttribute() {
        return (EAttribute) iCtrlValueEClass.getEStructuralFeatures().get(4);
    }

    /**
     * Indexes 7 to 13 (IDs 30 to 36) are the attributes created after the last ICtrlValue
     * reference.
     */
    public EAttribute getICtrlValue_AttrViewableExpressions() {
        return (EAttribute) iCtrlValueEClass.getEStructuralFeatures().get(7);
    }

    public EAttribute getICtrlValue_InputValueHandler() {
        return (EAttribute) iCtrlValueEClass.getEStructuralFeatures().get(8);
    }

    public EAttribute getICtrlValue_ApplyValidation() {
        return (EAttribute) iCtrlValueEClass.getEStructuralFeatures().get(9);
    }

    public EAttribute getICtrlValue_UseRowHints() {
        return (EAttribute) iCtrlValueEClass.getEStructuralFeatures().get(10);
    }

    public EAttribute getICtrlValue_ChangeEventPolicy() {
        return (EAttribute) iCtrlValueEClass.getEStructuralFeatures().get(11);
    }

    public EAttribute getICtrlValue_Name() {
        return (EAttribute) iCtrlValueEClass.getEStructuralFeatures().get(12);
    }

    public EAttribute getICtrlValue_PayLoadType() {
        return (EAttribute) iCtrlValueEClass.getEStructuralFeatures().get(13);
    }

    /**
     * Indexes 3, 5 and 6 are the only references among ICtrlValue's fourteen own features. Every
     * other index is an attribute.
     */
    public EReference getICtrlValue_FirstAttributeDefinition() {
        return (EReference) iCtrlValueEClass.getEStructuralFeatures().get(5);
    }

    public EReference getICtrlValue_TargetBinding() {
        return (EReference) iCtrlValueEClass.getEStructuralFeatures().get(6);
    }

    public EReference getICtrlValue_AttributeDefinitions() {
        return (EReference) iCtrlValueEClass.getEStructuralFeatures().get(3);
    }

    public EClass getExecutable() {
        return executableEClass;
    }

    /**
     * Executable extends IControlBinding, so its three attributes are IDs 23 to 25. These are the
     * same numbers ICtrlValue and ICtrlAction use in their own subtrees.
     */
    public EAttribute getExecutable_ImplicitRefreshFlag() {
        return (EAttribute) executableEClass.getEStructuralFeatures().get(0);
    }

    public EAttribute getExecutable_ImplicitRefreshExpression() {
        return (EAttribute) executableEClass.getEStructuralFeatures().get(1);
    }

    public EAttribute getExecutable_ImplicitRefreshFlagEnum() {
        return (EAttribute) executableEClass.getEStructuralFeatures().get(2);
    }

    public EClass getUnsupportedExecutable() {
        return unsupportedExecutableEClass;
    }

    public EClass getDTTaskFlowBinding() {
        return dtTaskFlowBindingEClass;
    }

    /**
     * DTTaskFlowBinding extends Executable, so its four attributes continue at IDs 26 to 29.
     */
    public EAttribute getDTTaskFlowBinding_TaskFlowId() {
        return (EAttribute) dtTaskFlowBindingEClass.getEStructuralFeatures().get(0);
    }

    public EAttribute getDTTaskFlowBinding_Activation() {
        return (EAttribute) dtTaskFlowBindingEClass.getEStructuralFeatures().get(1);
    }

    public EAttribute getDTTaskFlowBinding_ActivationEnum() {
        return (EAttribute) dtTaskFlowBindingEClass.getEStructuralFeatures().get(2);
    }

    public EAttribute getDTTaskFlowBinding_Active() {
        return (EAttribute) dtTaskFlowBindingEClass.getEStructuralFeatures().get(3);
    }

    public EClass getIteratorBinding() {
        return iteratorBindingEClass;
    }

    /**
     * IteratorBinding extends Executable. Its fourteen own features are IDs 26 to 39, with
     * references only at indexes 1 and 13.
     */
    public EAttribute getIteratorBinding_DataControlName() {
        return (EAttribute) iteratorBindingEClass.getEStructuralFeatures().get(0);
    }

    /**
     * Index 1 (ID 27) is a reference placed between the DataControlName and VOName attributes.
     */
    public EReference getIteratorBinding_DataControlObject() {
        return (EReference) iteratorBindingEClass.getEStructuralFeatures().get(1);
    }

    public EAttribute getIteratorBinding_VOName() {
        return (EAttribute) iteratorBindingEClass.getEStructuralFeatures().get(2);
    }

    public EAttribute getIteratorBinding_ViewDefName() {
        return (EAttribute) iteratorBindingEClass.getEStructuralFeatures().get(3);
    }

    public EAttribute getIteratorBinding_RangeSize() {
        return (EAttribute) iteratorBindingEClass.getEStructuralFeatures().get(4);
    }

    public EAttribute getIteratorBinding_RowCountThreshold() {
        return (EAttribute) iteratorBindingEClass.getEStructuralFeatures().get(5);
    }

    public EAttribute getIteratorBinding_ChangeEventRate() {
        return (EAttribute) iteratorBindingEClass.getEStructuralFeatures().get(6);
    }

    public EAttribute getIteratorBinding_Sortable() {
        return (EAttribute) iteratorBindingEClass.getEStructuralFeatures().get(7);
    }

    public EAttribute getIteratorBinding_CacheResults() {
        return (EAttribute) iteratorBindingEClass.getEStructuralFeatures().get(8);
    }

    public EAttribute getIteratorBinding_ObjectType() {
        return (EAttribute) iteratorBindingEClass.getEStructuralFeatures().get(9);
    }

    public EAttribute getIteratorBinding_ModelPath() {
        return (EAttribute) iteratorBindingEClass.getEStructuralFeatures().get(10);
    }

    public EAttribute getIteratorBinding_RSIName() {
        return (EAttribute) iteratorBindingEClass.getEStructuralFeatures().get(11);
    }

    public EAttribute getIteratorBinding_ChangeEventPolicy() {
        return (EAttribute) iteratorBindingEClass.getEStructuralFeatures().get(12);
    }

    /**
     * Index 13 (ID 39) is the last IteratorBinding feature, so every subclass of IteratorBinding
     * numbers its own features from 40.
     */
    public EReference getIteratorBinding_NamedDefinition() {
        return (EReference) iteratorBindingEClass.getEStructuralFeatures().get(13);
    }

    public EClass getIMethodIteratorBinding() {
        return iMethodIteratorBindingEClass;
    }

    /**
     * IMethodIteratorBinding starts after IteratorBinding's last ID 39, so these are IDs 40 to 42.
     * The reference is at index 2.
     */
    public EAttribute getIMethodIteratorBinding_BeanClassName() {
        return (EAttribute) iMethodIteratorBindingEClass.getEStructuralFeatures().get(0);
    }

    public EAttribute getIMethodIteratorBinding_CustomDialogToolTipText() {
        return (EAttribute) iMethodIteratorBindingEClass.getEStructuralFeatures().get(1);
    }

    public EReference getIMethodIteratorBinding_MethodAction() {
        return (EReference) iMethodIteratorBindingEClass.getEStructuralFeatures().get(2);
    }
    
    public EClass getIActionBindingReference() {
        return iActionBindingReferenceEClass;
    }

    /**
     * IActionBindingReference extends Executable. Its reference comes first (ID 26), before the
     * attribute (ID 27), so here index 0 is the EReference.
     */
    public EReference getIActionBindingReference_ReferenceActionBinding() {
        return (EReference) iActionBindingReferenceEClass.getEStructuralFeatures().get(0);
    }

    public EAttribute getIActionBindingReference_BindsName() {
        return (EAttribute) iActionBindingReferenceEClass.getEStructuralFeatures().get(1);
    }
    
    public EClass getIVariablesIterator() {
        return iVariablesIteratorEClass;
    }

    /**
     * IVariablesIterator extends IteratorBinding, so its attribute and reference are IDs 40 and
     * 41. These are the same numbers IMethodIteratorBinding uses, since both are siblings under
     * IteratorBinding.
     */
    public EAttribute getIVariablesIterator_VariableNames() {
        return (EAttribute) iVariablesIteratorEClass.getEStructuralFeatures().get(0);
    }

    public EReference getIVariablesIterator_StructuredTypeObject() {
        return (EReference) iVariablesIteratorEClass.getEStructuralFeatures().get(1);
    }

    /**
     * IVariable has no own features; it gets name and type from GenericAttr.
     */
    public EClass getIVariable() {
        return iVariableEClass;
    }

    public EClass getGenericAttr() {
        return genericAttrEClass;
    }

    /**
     * GenericAttr extends IBaseElementObject, so its two attributes are IDs 13 and 14.
     */
    public EAttribute getGenericAttr_Name() {
        return (EAttribute) genericAttrEClass.getEStructuralFeatures().get(0);
    }

    public EAttribute getGenericAttr_Type() {
        return (EAttribute) genericAttrEClass.getEStructuralFeatures().get(1);
    }

    public EClass getDataControl() {
        return dataControlEClass;
    }

    public EClass getIDataControlChildObject() {
        return iDataControlChildObjectEClass;
    }

    public EClass getIDataControlStructureObject() {
        return iDataControlStructureObjectEClass;
    }

    /**
     * The only own feature of IDataControlStructureObject, ID 13.
     */
    public EAttribute getIDataControlStructureObject_FullName() {
        return (EAttribute) iDataControlStructureObjectEClass.getEStructuralFeatures().get(0);
    }

    /**
     * The classes from here to IPageDefinition have no own features, so each getter only returns
     * the class handle.
     */
    public EClass getComparable() {
        return comparableEClass;
    }

    public EClass getIObject() {
        return iObjectEClass;
    }

    public EClass getIBindingObject() {
        return iBindingObjectEClass;
    }

    public EClass getIBinding() {
        return iBindingEClass;
    }

    public EClass getIExecutable() {
        return iExecutableEClass;
    }

    public EClass getIIteratorBinding() {
        return iIteratorBindingEClass;
    }

    public EClass getIDescriptor() {
        return iDescriptorEClass;
    }

    public EClass getIPageDefinition() {
        return iPageDefinitionEClass;
    }
    
    public EClass getICtrlAction() {
        return iCtrlActionEClass;
    }

    /**
     * ICtrlAction extends IControlBinding, so indexes 0 to 6 are IDs 23 to 29. References sit at
     * indexes 3 and 4, and the rest are attributes.
     */
    public EAttribute getICtrlAction_ActionOptions() {
        return (EAttribute) iCtrlActionEClass.getEStructuralFeatures().get(0);
    }

    public EAttribute getICtrlAction_Action() {
        return (EAttribute) iCtrlActionEClass.getEStructuralFeatures().get(1);
    }

    public EAttribute getICtrlAction_RequiresUpdateModel() {
        return (EAttribute) iCtrlActionEClass.getEStructuralFeatures().get(2);
    }

    /**
     * Indexes 3 and 4 (IDs 26 and 27) are ICtrlAction's two references: a target and a parameter
     * list.
     */
    public EReference getICtrlAction_TargetBinding() {
        return (EReference) iCtrlActionEClass.getEStructuralFeatures().get(3);
    }
    
    public EReference getICtrlAction_Parameters() {
        return (EReference) iCtrlActionEClass.getEStructuralFeatures().get(4);
    }
    
    public EAttribute getICtrlAction_MethodName() {
        return (EAttribute) iCtrlActionEClass.getEStructuralFeatures().get(5);
    }
    
    public EAttribute getICtrlAction_ActionBindingInstanceName() {
        return (EAttribute) iCtrlActionEClass.getEStructuralFeatures().get(6);
    }
    
    public EClass getNamedData() {
        return namedDataEClass;
    }

    /**
     * NamedData extends IBaseObject, so its four attributes are IDs 13 to 16.
     */
    public EAttribute getNamedData_Name() {
        return (EAttribute) namedDataEClass.getEStructuralFeatures().get(0);
    }

    public EAttribute getNamedData_Type() {
        return (EAttribute) namedDataEClass.getEStructuralFeatures().get(1);
    }

    public EAttribute getNamedData_Value() {
        return (EAttribute) namedDataEClass.getEStructuralFeatures().get(2);
    }

    public EAttribute getNamedData_TypeName() {
        return (EAttribute) namedDataEClass.getEStructuralFeatures().get(3);
    }
  
    public EClass getICtrlMethodAction() {
        return iCtrlMethodActionEClass;
    }

    /**
     * ICtrlMethodAction extends ICtrlAction, so its one attribute is ID 30, right after
     * ICtrlAction's 29.
     */
    public EAttribute getICtrlMethodAction_ClassName() {
        return (EAttribute) iCtrlMethodActionEClass.getEStructuralFeatures().get(0);
    }

    public EClass getIDataControl() {
        return iDataControlEClass;
    }

    public EClass getPageDefinition() {
        return pageDefinitionEClass;
    }

    /**
     * PageDefinition's six own features are all references, IDs 13 to 18, after IBaseObject's last
     * ID 12. IPageDefinition, its other supertype, contributes none.
     */
    public EReference getPageDefinition_Bindings() {
        return (EReference) pageDefinitionEClass.getEStructuralFeatures().get(0);
    }

    public EReference getPageDefinition_Executables() {
        return (EReference) pageDefinitionEClass.getEStructuralFeatures().get(1);
    }

    public EReference getPageDefinition_ControlDefs() {
        return (EReference) pageDefinitionEClass.getEStructuralFeatures().get(2);
    }

    public EReference getPageDefinition_VariablesIterator() {
        return (EReference) pageDefinitionEClass.getEStructuralFeatures().get(3);
    }

    public EReference getPageDefinition_Variables() {
        return (EReference) pageDefinitionEClass.getEStructuralFeatures().get(4);
    }

    public EReference getPageDefinition_RawVariables() {
        return (EReference) pageDefinitionEClass.getEStructuralFeatures().get(5);
    }

    public EClass getIDataControlChild() {
        return iDataControlChildEClass;
    }

    public EClass getIDataControlObject() {
        return iDataControlObjectEClass;
    }

    public EClass getIVariableObject() {
        return iVariableObjectEClass;
    }

    public EClass getIStructuredTypeObject() {
        return iStructuredTypeObjectEClass;
    }

    /**
     * Enum handles returned as assigned in createPackageContents(). Their literals exist only
     * after initializePackageContents().
     */
    public EEnum getRefreshOption() {
        return refreshOptionEEnum;
    }

    public EEnum getActionOptions() {
        return actionOptionsEEnum;
    }

    public EEnum getActivationOptions() {
        return activationOptionsEEnum;
    }

    /**
     * Data type handles, each bound to a Java class during initializePackageContents().
     */
    public EDataType getIcon() {
        return iconEDataType;
    }

    public EDataType getListOfCtrlHierTypeBinding() {
        return listOfCtrlHierTypeBindingEDataType;
    }

    public EDataType getStringArray() {
        return stringArrayEDataType;
    }

    public EDataType getBaseIModelElementBaseObject() {
        return baseIModelElementBaseObjectEDataType;
    }

    /**
     * Casts the factory that the constructor passed to EPackageImpl, which getEFactoryInstance()
     * returns.
     */
    public ExecutableFactory getExecutableFactory() {
        return (ExecutableFactory) getEFactoryInstance();
    }

    /**
     * Per-instance guard, so createPackageContents() allocates classifiers only once even if it is
     * called from init() and from elsewhere.
     */
    private boolean isCreated = false;

    /**
     * Allocates every classifier and its features by numeric ID. An EClass ID is its classifier
     * ID. A feature ID counts the class's inherited features first, so a subclass's first own
     * feature takes the number after its supertype's last one: IControlBinding ends at 22,
     * ICtrlValue starts at 23, ICtrlAttrs at 37, ICtrlList at 38. The IDs assume the supertypes
     * set in initializePackageContents(), so changing a supertype there means renumbering here.
     */
    public void createPackageContents() {
        if (isCreated) {
            return;
        }
        isCreated = true;

        // Create classes and their features
        iPageDefinitionEClass = createEClass(0);

        // PageDefinition's references take IDs 13 to 18, continuing after IBaseObject's last ID
        // 12. The call order fixes the list indexes 0 to 5 used by its getters.
        pageDefinitionEClass = createEClass(1);
        createEReference(pageDefinitionEClass, 13);
        createEReference(pageDefinitionEClass, 14);
        createEReference(pageDefinitionEClass, 15);
        createEReference(pageDefinitionEClass, 16);
        createEReference(pageDefinitionEClass, 17);
        createEReference(pageDefinitionEClass, 18);

        // ICtrlValue inherits IDs up to 22 from IControlBinding, and IBinding adds none, so it
        // starts at 23. References are created at IDs 26, 28 and 29, giving list indexes 3, 5 and
        // 6.
        iCtrlValueEClass = createEClass(2);
        createEAttribute(iCtrlValueEClass, 23);
        createEAttribute(iCtrlValueEClass, 24);
        createEAttribute(iCtrlValueEClass, 25);
        createEReference(iCtrlValueEClass, 26);
        createEAttribute(iCtrlValueEClass, 27);
        createEReference(iCtrlValueEClass, 28);
        createEReference(iCtrlValueEClass, 29);
        createEAttribute(iCtrlValueEClass, 30);
        createEAttribute(iCtrlValueEClass, 31);
        createEAttribute(iCtrlValueEClass, 32);
        createEAttribute(iCtrlValueEClass, 33);
        createEAttribute(iCtrlValueEClass, 34);
        createEAttribute(iCtrlValueEClass, 35);
        createEAttribute(iCtrlValueEClass, 36);

        // Single feature at 37, after ICtrlValue's last ID 36.
        iCtrlAttrsEClass = createEClass(3);
        createEAttribute(iCtrlAttrsEClass, 37);

        // Extends ICtrlValue, not ICtrlAttrs, so numbering starts again at 37 rather than 38.
        iCtrlHierEClass = createEClass(4);
        createEAttribute(iCtrlHierEClass, 37);
        createEAttribute(iCtrlHierEClass, 38);
        createEReference(iCtrlHierEClass, 39);

        // Also under ICtrlValue, so it uses IDs 37 to 40, with the reference at 39.
        iCtrlHierTypeBindingEClass = createEClass(5);
        createEAttribute(iCtrlHierTypeBindingEClass, 37);
        createEAttribute(iCtrlHierTypeBindingEClass, 38);
        createEReference(iCtrlHierTypeBindingEClass, 39);
        createEAttribute(iCtrlHierTypeBindingEClass, 40);

        // Extends IBaseObject directly, so its one reference is ID 13.
        iCtrlHierTypeBindingAttributesEClass = createEClass(6);
        createEReference(iCtrlHierTypeBindingAttributesEClass, 13);

        // No own features, so no feature calls follow.
        iCtrlHierTypeAccessorsEClass = createEClass(7);

        // IBaseElementObject adds nothing, so IDs 13 and 14 follow IBaseObject's 12.
        iCtrlHierAttributeItemEClass = createEClass(8);
        createEAttribute(iCtrlHierAttributeItemEClass, 13);
        createEAttribute(iCtrlHierAttributeItemEClass, 14);

        // Same numbering as the attribute item above, for the same reason.
        iCtrlHierTypeAccessorEClass = createEClass(9);
        createEAttribute(iCtrlHierTypeAccessorEClass, 13);
        createEAttribute(iCtrlHierTypeAccessorEClass, 14);

        // Extends ICtrlAttrs (last ID 37), so the fifteen attributes take IDs 38 to 52 and the
        // five references IDs 53 to 57.
        iCtrlListEClass = createEClass(10);
        createEAttribute(iCtrlListEClass, 38);
        createEAttribute(iCtrlListEClass, 39);
        createEAttribute(iCtrlListEClass, 40);
        createEAttribute(iCtrlListEClass, 41);
        createEAttribute(iCtrlListEClass, 42);
        createEAttribute(iCtrlListEClass, 43);
        createEAttribute(iCtrlListEClass, 44);
        createEAttribute(iCtrlListEClass, 45);
        createEAttribute(iCtrlListEClass, 46);
        createEAttribute(iCtrlListEClass, 47);
        createEAttribute(iCtrlListEClass, 48);
        createEAttribute(iCtrlListEClass, 49);
        createEAttribute(iCtrlListEClass, 50);
        createEAttribute(iCtrlListEClass, 51);
        createEAttribute(iCtrlListEClass, 52);
        createEReference(iCtrlListEClass, 53);
        createEReference(iCtrlListEClass, 54);
        createEReference(iCtrlListEClass, 55);
        createEReference(iCtrlListEClass, 56);
        createEReference(iCtrlListEClass, 57);

        // No own features. ICtrlBool below still counts on from ICtrlList's last ID.
        iStaticListCtrlEClass = createEClass(11);

        // 58 = ICtrlList's last ID 57 + 1, since IStaticListCtrl in between adds nothing.
        iCtrlBoolEClass = createEClass(12);
        createEAttribute(iCtrlBoolEClass, 58);

        // Reuses IDs 23 to 29, as ICtrlValue does. Feature IDs are counted within each class's own
        // supertype chain, so sibling subclasses of IControlBinding can share numbers.
        iCtrlActionEClass = createEClass(13);
        createEAttribute(iCtrlActionEClass, 23);
        createEAttribute(iCtrlActionEClass, 24);
        createEAttribute(iCtrlActionEClass, 25);
        createEReference(iCtrlActionEClass, 26);
        createEReference(iCtrlActionEClass, 27);
        createEAttribute(iCtrlActionEClass, 28);
        createEAttribute(iCtrlActionEClass, 29);
        
        // ID 30, after ICtrlAction's 23 to 29.
        iCtrlMethodActionEClass = createEClass(14);
        createEAttribute(iCtrlMethodActionEClass, 30);

        // Extends IteratorBinding (IDs up to 39), so it starts at 40. Its classifier ID 15 is
        // lower than IteratorBinding's 17; classifier IDs do not follow the supertype order.
        iAccessorIteratorEClass = createEClass(15);
        createEAttribute(iAccessorIteratorEClass, 40);
        createEReference(iAccessorIteratorEClass, 41);
        createEAttribute(iAccessorIteratorEClass, 42);
        createEAttribute(iAccessorIteratorEClass, 43);

        // Own features start at 13 because IBaseElementObject and IBindingObject add none beyond
        // IBaseObject's. References are created at IDs 17, 21 and 22.
        iControlBindingEClass = createEClass(16);
        createEAttribute(iControlBindingEClass, 13);
        createEAttribute(iControlBindingEClass, 14);
        createEAttribute(iControlBindingEClass, 15);
        createEAttribute(iControlBindingEClass, 16);
        createEReference(iControlBindingEClass, 17);
        createEAttribute(iControlBindingEClass, 18);
        createEAttribute(iControlBindingEClass, 19);
        createEAttribute(iControlBindingEClass, 20);
        createEReference(iControlBindingEClass, 21);
        createEReference(iControlBindingEClass, 22);

        // Extends Executable (last ID 25), so its features take 26 to 39. References are at 27 and
        // 39.
        iteratorBindingEClass = createEClass(17);
        createEAttribute(iteratorBindingEClass, 26);
        createEReference(iteratorBindingEClass, 27);
        createEAttribute(iteratorBindingEClass, 28);
        createEAttribute(iteratorBindingEClass, 29);
        createEAttribute(iteratorBindingEClass, 30);
        createEAttribute(iteratorBindingEClass, 31);
        createEAttribute(iteratorBindingEClass, 32);
        createEAttribute(iteratorBindingEClass, 33);
        createEAttribute(iteratorBindingEClass, 34);
        createEAttribute(iteratorBindingEClass, 35);
        createEAttribute(iteratorBindingEClass, 36);
        createEAttribute(iteratorBindingEClass, 37);
        createEAttribute(iteratorBindingEClass, 38);
        createEReference(iteratorBindingEClass, 39);

        // IDs 40 to 42, after IteratorBinding's 39.
        iMethodIteratorBindingEClass = createEClass(18);
        createEAttribute(iMethodIteratorBindingEClass, 40);
        createEAttribute(iMethodIteratorBindingEClass, 41);
        createEReference(iMethodIteratorBindingEClass, 42);

        // IDs 40 and 41, the same base as IMethodIteratorBinding since both extend
        // IteratorBinding.
        iVariablesIteratorEClass = createEClass(19);
        createEAttribute(iVariablesIteratorEClass, 40);
        createEReference(iVariablesIteratorEClass, 41);

        // No own features; IVariable's attributes come from GenericAttr.
        iVariableEClass = createEClass(20);

        // IDs 13 and 14, after the IDs inherited through IBaseElementObject.
        genericAttrEClass = createEClass(21);
        createEAttribute(genericAttrEClass, 13);
        createEAttribute(genericAttrEClass, 14);

        // Reference first at 26, then the attribute at 27, after Executable's 25.
        iActionBindingReferenceEClass = createEClass(22);
        createEReference(iActionBindingReferenceEClass, 26);
        createEAttribute(iActionBindingReferenceEClass, 27);

        // Executable extends IControlBinding, so its attributes are 23 to 25.
        executableEClass = createEClass(23);
        createEAttribute(executableEClass, 23);
        createEAttribute(executableEClass, 24);
        createEAttribute(executableEClass, 25);

        // DataControl and the classes created up to IBaseElementObject have no own features.
        dataControlEClass = createEClass(24);

        iDataControlChildObjectEClass = createEClass(25);

        // One attribute at 13, after IBaseObject's features.
        iDataControlStructureObjectEClass = createEClass(26);
        createEAttribute(iDataControlStructureObjectEClass, 13);

        iDataControlEClass = createEClass(27);

        iDataControlChildEClass = createEClass(28);

        iDataControlObjectEClass = createEClass(29);

        iVariableObjectEClass = createEClass(30);

        iStructuredTypeObjectEClass = createEClass(31);

        iObjectEClass = createEClass(32);

        iBindingObjectEClass = createEClass(33);

        iBindingEClass = createEClass(34);

        iExecutableEClass = createEClass(35);

        iIteratorBindingEClass = createEClass(36);

        iBaseElementObjectEClass = createEClass(37);

        // IDs begin at 1, not 0. Every subclass of IBaseObject in this package starts its own
        // numbering at 13, one past this class's last ID 12.
        iBaseObjectEClass = createEClass(38);
        createEAttribute(iBaseObjectEClass, 1);
        createEAttribute(iBaseObjectEClass, 2);
        createEAttribute(iBaseObjectEClass, 3);
        createEAttribute(iBaseObjectEClass, 4);
        createEAttribute(iBaseObjectEClass, 5);
        createEAttribute(iBaseObjectEClass, 6);
        createEAttribute(iBaseObjectEClass, 7);
        createEAttribute(iBaseObjectEClass, 8);
        createEReference(iBaseObjectEClass, 9);
        createEAttribute(iBaseObjectEClass, 10);
        createEReference(iBaseObjectEClass, 11);
        createEReference(iBaseObjectEClass, 12);

        // IDescriptor has no own features.
        iDescriptorEClass = createEClass(39);

        // NamedData extends IBaseObject, so its four attributes are 13 to 16.
        namedDataEClass = createEClass(41);
        createEAttribute(namedDataEClass, 13);
        createEAttribute(namedDataEClass, 14);
        createEAttribute(namedDataEClass, 15);
        createEAttribute(namedDataEClass, 16);

        // UnsupportedControlBinding and DVTGraphBinding add no features. DVTGraphBinding is linked
        // to UnsupportedControlBinding only through the supertype set later.
        unsupportedControlBindingEClass = createEClass(42);
        
        dvtGraphBindingEClass = createEClass(43);

        // Extends Executable, so its attributes are 26 to 29.
        dtTaskFlowBindingEClass = createEClass(44);
        createEAttribute(dtTaskFlowBindingEClass, 26);
        createEAttribute(dtTaskFlowBindingEClass, 27);
        createEAttribute(dtTaskFlowBindingEClass, 28);
        createEAttribute(dtTaskFlowBindingEClass, 29);

        // UnsupportedExecutable adds no features to Executable.
        unsupportedExecutableEClass = createEClass(45);

        // Comparable has no features. Its type parameter T is added during initialization.
        comparableEClass = createEClass(46);

        // Create enums
        refreshOptionEEnum = createEEnum(47);
        // Enums take IDs 48 and 49 here, after RefreshOption's 47 and after every EClass. Their
        // literals are added only during initialization.
        actionOptionsEEnum = createEEnum(48);
        activationOptionsEEnum = createEEnum(49);

        // Create data types
        baseIModelElementBaseObjectEDataType = createEDataType(50);
        // Data types take the last IDs, 51 to 53 here after 50 above. They are bound to Java
        // classes only in initializePackageContents().
        iconEDataType = createEDataType(51);
        listOfCtrlHierTypeBindingEDataType = createEDataType(52);
        stringArrayEDataType = createEDataType(53);
    }

    /**
     * Per-instance guard for initializePackageContents(). It is kept separate from isCreated so
     * each phase runs once on its own terms.
     */
    private boolean isInitialized = false;

    /**
     * Complete the initialization of the package and its meta-model. This method is guarded to have no affect on any invocation but its first.
     * 
     * @see #createPackageContents()
     */
    public void initializePackageContents() {
        if (isInitialized) {
            return;
        }
        isInitialized = true;

        // Initialize package
        setName("executable");
        // The prefix and namespace URI set here match the URI the constructor receives and init()
        // registers.
        setNsPrefix("adfdtrt");
        setNsURI("http:///oracle/eclipse/tools/adf/dtrt/v11/executable.ecore");

        // Obtain other dependent packages
        MetaPackage theMetaPackage = (MetaPackage) EPackage.Registry.INSTANCE.getEPackage("http:///oracle/eclipse/donotship/emfmodelgen/binding/v11/meta.ecore");

        // Create type parameters
        addETypeParameter(comparableEClass, "T");

        // Add supertypes to classes
        pageDefinitionEClass.getESuperTypes().add(this.getIBaseObject());
        // Supertypes are added in list order, which fixes each class's inheritance order.
        // PageDefinition lists IBaseObject first, whose features supply IDs up to 12, and then
        // IPageDefinition, which adds none.
        pageDefinitionEClass.getESuperTypes().add(this.getIPageDefinition());
        // ICtrlValue gets its inherited IDs through IControlBinding. IBinding, listed second, adds
        // no features.
        iCtrlValueEClass.getESuperTypes().add(this.getIControlBinding());
        iCtrlValueEClass.getESuperTypes().add(this.getIBinding());
        // ICtrlAttrs, ICtrlHier and ICtrlHierTypeBinding all extend ICtrlValue directly, which is
        // why each starts its own IDs at 37.
        iCtrlAttrsEClass.getESuperTypes().add(this.getICtrlValue());
        iCtrlHierEClass.getESuperTypes().add(this.getICtrlValue());
        iCtrlHierTypeBindingEClass.getESuperTypes().add(this.getICtrlValue());
        iCtrlHierTypeBindingAttributesEClass.getESuperTypes().add(this.getIBaseObject());
        iCtrlHierTypeAccessorsEClass.getESuperTypes().add(this.getIBaseObject());
        iCtrlHierAttributeItemEClass.getESuperTypes().add(this.getIBaseElementObject());
        iCtrlHierTypeAccessorEClass.getESuperTypes().add(this.getIBaseElementObject());
        // The chain ICtrlValue, ICtrlAttrs, ICtrlList, IStaticListCtrl, ICtrlBool matches the ID
        // ranges 23 to 36, 37, 38 to 57, none, and 58.
        iCtrlListEClass.getESuperTypes().add(this.getICtrlAttrs());
        iStaticListCtrlEClass.getESuperTypes().add(this.getICtrlList());
        iCtrlBoolEClass.getESuperTypes().add(this.getIStaticListCtrl());
        // ICtrlAction parallels ICtrlValue: both take IControlBinding and then IBinding.
        iCtrlActionEClass.getESuperTypes().add(this.getIControlBinding());
        iCtrlActionEClass.getESuperTypes().add(this.getIBinding());

        iCtrlMethodActionEClass.getESuperTypes().add(this.getICtrlAction());

        // IAccessorIterator, IMethodIteratorBinding and IVariablesIterator all extend
        // IteratorBinding, which extends Executable, which extends IControlBinding. Their own IDs
        // start at 40 accordingly.
        iAccessorIteratorEClass.getESuperTypes().add(this.getIteratorBinding());
        // IControlBinding rests on IBaseElementObject, which ties the whole binding hierarchy to
        // IBaseObject and its features 1 to 12.
        iControlBindingEClass.getESuperTypes().add(this.getIBaseElementObject());
        iControlBindingEClass.getESuperTypes().add(this.getIBindingObject());
        iteratorBindingEClass.getESuperTypes().add(this.getExecutable());
        iteratorBindingEClass.getESuperTypes().add(this.getIIteratorBinding());
        iMethodIteratorBindingEClass.getESuperTypes().add(this.getIteratorBinding());
        iVariablesIteratorEClass.getESuperTypes().add(this.getIteratorBinding());
        // IVariable combines GenericAttr's name and type with the IVariableObject interface.
        iVariableEClass.getESuperTypes().add(this.getGenericAttr());
        iVariableEClass.getESuperTypes().add(this.getIVariableObject());
        genericAttrEClass.getESuperTypes().add(this.getIBaseElementObject());
        iActionBindingReferenceEClass.getESuperTypes().add(this.getExecutable());
        executableEClass.getESuperTypes().add(this.getIControlBinding());
        executableEClass.getESuperTypes().add(this.getIExecutable());
        dataControlEClass.getESuperTypes().add(this.getIBaseElementObject());
        dataControlEClass.getESuperTypes().add(this.getIDataControl());
        // theMetaPackage comes from the registry lookup above. init() makes sure the meta package
        // exists before this runs; without a registered meta package the lookup returns null and
        // this line throws.
        iDataControlChildObjectEClass.getESuperTypes().add(theMetaPackage.getDecoratingObject());
        iDataControlChildObjectEClass.getESuperTypes().add(this.getIDataControlChild());
        iDataControlStructureObjectEClass.getESuperTypes().add(this.getIBaseObject());
        iDataControlStructureObjectEClass.getESuperTypes().add(this.getIDataControlChild());
        iDataControlEClass.getESuperTypes().add(this.getIDataControlChild());
        iBaseElementObjectEClass.getESuperTypes().add(this.getIBaseObject());
        // IBaseObject is the root of the modeled class tree. It takes the IObject and IDescriptor
        // interfaces plus the meta package's DecoratingObject.
        iBaseObjectEClass.getESuperTypes().add(this.getIObject());
        iBaseObjectEClass.getESuperTypes().add(this.getIDescriptor());
        iBaseObjectEClass.getESuperTypes().add(theMetaPackage.getDecoratingObject());
        namedDataEClass.getESuperTypes().add(this.getIBaseObject());
        
        // UnsupportedControlBinding has the same two supertypes as ICtrlValue and ICtrlAction.
        // DVTGraphBinding specializes it without adding features.
        unsupportedControlBindingEClass.getESuperTypes().add(this.getIControlBinding());
        unsupportedControlBindingEClass.getESuperTypes().add(this.getIBinding());
        
        dvtGraphBindingEClass.getESuperTypes().add(this.getUnsupportedControlBinding());
        
        // DTTaskFlowBinding and UnsupportedExecutable both extend Executable and so carry its
        // refresh attributes.
        dtTaskFlowBindingEClass.getESuperTypes().add(this.getExecutable());
        unsupportedExecutableEClass.getESuperTypes().add(this.getExecutable());

        // Initialize classes and features; add operations and parameters
        initEClass(iPageDefinitionEClass, IPageDefinition.class, "IPageDefinition", IS_ABSTRACT, IS_INTERFACE, !IS_GENERATED_INSTANCE_CLASS);

        // initEClass flags are abstract, interface, and whether the instance class is generated.
        // PageDefinition is concrete and has a generated instance class.
        initEClass(pageDefinitionEClass, PageDefinition.class, "PageDefinition", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        // The bounds 0 and -1 make an unbounded list. bindings is volatile, derived and not
        // composite, so its value is computed rather than kept in a stored list, and it does not
        // own what it returns.
        initEReference(getPageDefinition_Bindings(), this.getIBinding(), null, "bindings", null, 0, -1, PageDefinition.class, !IS_TRANSIENT, IS_VOLATILE,
                IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
        initEReference(getPageDefinition_Executables(), this.getIExecutable(), null, "executables", null, 0, -1, PageDefinition.class, !IS_TRANSIENT,
                IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
        initEReference(getPageDefinition_ControlDefs(), this.getIBinding(), null, "controlDefs", null, 0, -1, PageDefinition.class, !IS_TRANSIENT, IS_VOLATILE,
                IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
        // variablesIterator is single-valued and not changeable, so the model declares no setter
        // for it. The getOrCreateVariablesIterator operation below is declared to supply one.
        initEReference(getPageDefinition_VariablesIterator(), this.getIVariablesIterator(), null, "variablesIterator", null, 0, 1, PageDefinition.class,
                !IS_TRANSIENT, IS_VOLATILE, !IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
        initEReference(getPageDefinition_Variables(), this.getIVariable(), null, "variables", null, 0, -1, PageDefinition.class, !IS_TRANSIENT, IS_VOLATILE,
                IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
        // rawVariables is the only composite PageDefinition reference. It contains its IVariable
        // objects and does not resolve proxies, while variables above returns IVariable objects it
        // does not own.
        initEReference(getPageDefinition_RawVariables(), this.getIVariable(), null, "rawVariables", null, 0, -1, PageDefinition.class, !IS_TRANSIENT, IS_VOLATILE,
                IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);

        // findVariable takes an optional string name and returns at most one IVariable.
        // addEOperation only declares the signature; the behaviour lives in the instance class.
        EOperation op = addEOperation(pageDefinitionEClass, this.getIVariable(), "findVariable", 0, 1, IS_UNIQUE, IS_ORDERED);
        addEParameter(op, ecorePackage.getEString(), "name", 0, 1, IS_UNIQUE, IS_ORDERED);

        // A null return type declares a void operation. addVariable takes a single IVariable.
        op = addEOperation(pageDefinitionEClass, null, "addVariable", 0, 1, IS_UNIQUE, IS_ORDERED);
        addEParameter(op, this.getIVariable(), "variable", 0, 1, IS_UNIQUE, IS_ORDERED);

        addEOperation(pageDefinitionEClass, this.getIVariablesIterator(), "getOrCreateVariablesIterator", 0, 1, IS_UNIQUE, IS_ORDERED);

        // ICtrlValue is concrete, with a generated instance class.
        initEClass(iCtrlValueEClass, ICtrlValue.class, "ICtrlValue", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        // The fourth argument of initEAttribute is the default literal. null means no default is
        // declared for the attribute.
        initEAttribute(getICtrlValue_NullValueId(), ecorePackage.getEString(), "nullValueId", null, 0, 1, ICtrlValue.class, !IS_TRANSIENT, !IS_VOLATILE,
                IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        // Typed EJavaObject, so any Java object is accepted as the value.
        initEAttribute(getICtrlValue_NullValueString(), ecorePackage.getEJavaObject(), "nullValueString", null, 0, 1, ICtrlValue.class, !IS_TRANSIENT, !IS_VOLATILE,
                IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        // Uses the StringArray data type: one String[] value with upper bound 1, not a
        // multi-valued feature.
        initEAttribute(getICtrlValue_AttrNames(), this.getStringArray(), "attrNames", null, 0, 1, ICtrlValue.class, !IS_TRANSIENT, !IS_VOLATILE,
                IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        // attributeDefinitions is derived, volatile and unchangeable, and typed by the meta
        // package's IDefinition. The OEPE annotation later ties it to attrNames.
        initEReference(getICtrlValue_AttributeDefinitions(), theMetaPackage.getIDefinition(), null, "attributeDefinitions", null, 0, -1, ICtrlValue.class,
                !IS_TRANSIENT, IS_VOLATILE, !IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
        initEAttribute(getICtrlValue_FirstAttribute(), ecorePackage.getEString(), "firstAttribute", null, 0, 1, ICtrlValue.class, !IS_TRANSIENT, !IS_VOLATILE,
                IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        // firstAttributeDefinition likewise derives from firstAttribute, according to its OEPE
        // annotation.
        initEReference(getICtrlValue_FirstAttributeDefinition(), theMetaPackage.getIDefinition(), null, "firstAttributeDefinition", null, 0, 1, ICtrlValue.class,
                !IS_TRANSIENT, IS_VOLATILE, !IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
        // targetBinding is derived and volatile but still changeable, so it accepts a value
        // without being kept as a stored field.
        initEReference(getICtrlValue_TargetBinding(), this.getIStructuredTypeObject(), null, "targetBinding", null, 0, 1, ICtrlValue.class, !IS_TRANSIENT,
                IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
        initEAttribute(getICtrlValue_AttrViewableExpressions(), this.getStringArray(), "attrViewableExpressions", null, 0, 1, ICtrlValue.class, !IS_TRANSIENT,
                !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getICtrlValue_InputValueHandler(), ecorePackage.getEString(), "inputValueHandler", null, 0, 1, ICtrlValue.class, !IS_TRANSIENT, !IS_VOLATILE,
                IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        // EBoolean attributes without a default literal start as false.
        initEAttribute(getICtrlValue_ApplyValidation(), ecorePackage.getEBoolean(), "applyValidation", null, 0, 1, ICtrlValue.class, !IS_TRANSIENT, !IS_VOLATILE,
                IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getICtrlValue_UseRowHints(), ecorePackage.getEBoolean(), "useRowHints", null, 0, 1, ICtrlValue.class, !IS_TRANSIENT, !IS_VOLATILE,
                IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getICtrlValue_ChangeEventPolicy(), ecorePackage.getEString(), "changeEventPolicy", null, 0, 1, ICtrlValue.class, !IS_TRANSIENT, !IS_VOLATILE,
                IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getICtrlValue_Name(), ecorePackage.getEString(), "name", null, 0, 1, ICtrlValue.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
                !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getICtrlValue_PayLoadType(), ecorePackage.getEString(), "payLoadType", null, 0, 1, ICtrlValue.class, !IS_TRANSIENT, !IS_VOLATILE,
                IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

        // ICtrlAttrs adds only a stored tooltip text string.
        initEClass(iCtrlAttrsEClass, ICtrlAttrs.class, "ICtrlAttrs", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        initEAttribute(getICtrlAttrs_CustomDialogToolTipText(), ecorePackage.getEString(), "customDialogToolTipText", null, 0, 1, ICtrlAttrs.class, !IS_TRANSIENT,
                !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

        initEClass(iCtrlHierEClass, ICtrlHier.class, "ICtrlHier", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        initEAttribute(getICtrlHier_CustomDialogToolTipText(), ecorePackage.getEString(), "customDialogToolTipText", null, 0, 1, ICtrlHier.class, !IS_TRANSIENT,
                !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        // typeBindings holds one whole ArrayList through the ListOfCtrlHierTypeBinding data type.
        // nodeDefinitions below is a separate derived reference list of ICtrlHierTypeBinding
        // objects.
        initEAttribute(getICtrlHier_TypeBindings(), this.getListOfCtrlHierTypeBinding(), "typeBindings", null, 0, 1, ICtrlHier.class, !IS_TRANSIENT, !IS_VOLATILE,
                IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEReference(getICtrlHier_NodeDefinitions(), this.getICtrlHierTypeBinding(), null, "nodeDefinitions", null, 0, -1, ICtrlHier.class, !IS_TRANSIENT,
                IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);

        initEClass(iCtrlHierTypeBindingEClass, ICtrlHierTypeBinding.class, "ICtrlHierTypeBinding", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        initEAttribute(getICtrlHierTypeBinding_TypebindingName(), ecorePackage.getEString(), "typebindingName", null, 0, 1, ICtrlHierTypeBinding.class, !IS_TRANSIENT,
                !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getICtrlHierTypeBinding_ViewDefName(), ecorePackage.getEString(), "viewDefName", null, 0, 1, ICtrlHierTypeBinding.class, !IS_TRANSIENT,
                !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        // attributes is a single, non-contained, derived ICtrlHierTypeBindingAttributes.
        initEReference(getICtrlHierTypeBinding_Attributes(), this.getICtrlHierTypeBindingAttributes(), null, "attributes", null, 0, 1, ICtrlHierTypeBinding.class,
                !IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
        // accessorNamesArray is another String[] value attribute.
        initEAttribute(getICtrlHierTypeBinding_AccessorNamesArray(), this.getStringArray(), "accessorNamesArray", null, 0, 1, ICtrlHierTypeBinding.class,
                !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

        initEClass(iCtrlHierTypeBindingAttributesEClass, ICtrlHierTypeBindingAttributes.class, "ICtrlHierTypeBindingAttributes", !IS_ABSTRACT, !IS_INTERFACE,
                IS_GENERATED_INSTANCE_CLASS);
        // items is a derived, unbounded list of ICtrlHierAttributeItem that is not contained by
        // this object.
        initEReference(getICtrlHierTypeBindingAttributes_Items(), this.getICtrlHierAttributeItem(), null, "items", null, 0, -1, ICtrlHierTypeBindingAttributes.class,
                !IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);

        // applyChangesToDtrt is a void operation with no parameters.
        addEOperation(iCtrlHierTypeBindingAttributesEClass, null, "applyChangesToDtrt", 0, 1, IS_UNIQUE, IS_ORDERED);

        initEClass(iCtrlHierTypeAccessorsEClass, ICtrlHierTypeAccessors.class, "ICtrlHierTypeAccessors", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

        initEClass(iCtrlHierAttributeItemEClass, ICtrlHierAttributeItem.class, "ICtrlHierAttributeItem", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        // attrName and binds are volatile and derived, and both are also marked synthetic in the
        // OEPE annotations.
        initEAttribute(getICtrlHierAttributeItem_AttrName(), ecorePackage.getEString(), "attrName", null, 0, 1, ICtrlHierAttributeItem.class, !IS_TRANSIENT,
                IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
        initEAttribute(getICtrlHierAttributeItem_Binds(), ecorePackage.getEString(), "binds", null, 0, 1, ICtrlHierAttributeItem.class, !IS_TRANSIENT,
                IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, IS_DERIVED, IS_ORDERED);

        initEClass(iCtrlHierTypeAccessorEClass, ICtrlHierTypeAccessor.class, "ICtrlHierTypeAccessor", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        // accName and folderLabel are stored strings, although the OEPE annotations also mark them
        // synthetic.
        initEAttribute(getICtrlHierTypeAccessor_AccName(), ecorePackage.getEString(), "accName", null, 0, 1, ICtrlHierTypeAccessor.class, !IS_TRANSIENT, !IS_VOLATILE,
                IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getICtrlHierTypeAccessor_FolderLabel(), ecorePackage.getEString(), "folderLabel", null, 0, 1, ICtrlHierTypeAccessor.class, !IS_TRANSIENT,
                !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

        initEClass(iCtrlListEClass, ICtrlList.class, "ICtrlList", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        // valueList and labelList are each a single String[] value.
        initEAttribute(getICtrlList_ValueList(), this.getStringArray(), "valueList", null, 0, 1, ICtrlList.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
                !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getICtrlList_LabelList(), this.getStringArray(), "labelList", null, 0, 1, ICtrlList.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
                !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        // listOperMode and nullValueFlag are ints with no declared default, so they read 0 until
        // set.
        initEAttribute(getICtrlList_ListOperMode(), ecorePackage.getEInt(), "listOperMode", null, 0, 1, ICtrlList.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
                !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getICtrlList_NullValueFlag(), ecorePackage.getEInt(), "nullValueFlag", null, 0, 1, ICtrlList.class, !IS_TRANSIENT, !IS_VOLATILE,
                IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        // staticList is the only ICtrlList attribute with an explicit default literal, and that
        // literal is parsed as false.
        initEAttribute(getICtrlList_StaticList(), ecorePackage.getEBoolean(), "staticList", "false", 0, 1, ICtrlList.class, !IS_TRANSIENT, !IS_VOLATILE,
                IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        // mRUCount and comboDisplayAttributeCount are ints that read 0 until set.
        initEAttribute(getICtrlList_MRUCount(), ecorePackage.getEInt(), "mRUCount", null, 0, 1, ICtrlList.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
                !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getICtrlList_ComboDisplayAttributeCount(), ecorePackage.getEInt(), "comboDisplayAttributeCount", null, 0, 1, ICtrlList.class, !IS_TRANSIENT,
                !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getICtrlList_Delimiter(), ecorePackage.getEString(), "delimiter", null, 0, 1, ICtrlList.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
                !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getICtrlList_MRUId(), ecorePackage.getEString(), "mRUId", null, 0, 1, ICtrlList.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
                !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getICtrlList_MRUValueString(), ecorePackage.getEString(), "mRUValueString", null, 0, 1, ICtrlList.class, !IS_TRANSIENT, !IS_VOLATILE,
                IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getICtrlList_ListIteratorBindingName(), ecorePackage.getEString(), "listIteratorBindingName", null, 0, 1, ICtrlList.class, !IS_TRANSIENT,
                !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getICtrlList_ListVOName(), ecorePackage.getEString(), "listVOName", null, 0, 1, ICtrlList.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
                !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        // listAttrNames and listDisplayAttrNames are String[] values. Their derived counterparts
        // are listAttributes and listDisplayAttributes below.
        initEAttribute(getICtrlList_ListAttrNames(), this.getStringArray(), "listAttrNames", null, 0, 1, ICtrlList.class, !IS_TRANSIENT, !IS_VOLATILE,
                IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getICtrlList_ListDisplayAttrNames(), this.getStringArray(), "listDisplayAttrNames", null, 0, 1, ICtrlList.class, !IS_TRANSIENT, !IS_VOLATILE,
                IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getICtrlList_ServerListBindingName(), ecorePackage.getEString(), "serverListBindingName", null, 0, 1, ICtrlList.class, !IS_TRANSIENT,
                !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        // listAttributes and listDisplayAttributes are unbounded, read-only, derived lists of the
        // meta package's INamedDefinition.
        initEReference(getICtrlList_ListAttributes(), theMetaPackage.getINamedDefinition(), null, "listAttributes", null, 0, -1, ICtrlList.class, !IS_TRANSIENT,
                IS_VOLATILE, !IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
        initEReference(getICtrlList_ListDisplayAttributes(), theMetaPackage.getINamedDefinition(), null, "listDisplayAttributes", null, 0, -1, ICtrlList.class,
                !IS_TRANSIENT, IS_VOLATILE, !IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
        // listIteratorBinding is read-only and derived from listIteratorBindingName, per the OEPE
        // annotations. listSourceBinding and listDataControl below are derived but changeable.
        initEReference(getICtrlList_ListIteratorBinding(), this.getIteratorBinding(), null, "listIteratorBinding", null, 0, 1, ICtrlList.class, !IS_TRANSIENT,
                IS_VOLATILE, !IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
        initEReference(getICtrlList_ListSourceBinding(), this.getIDataControlObject(), null, "listSourceBinding", null, 0, 1, ICtrlList.class, !IS_TRANSIENT,
                IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
        initEReference(getICtrlList_ListDataControl(), this.getDataControl(), null, "listDataControl", null, 0, 1, ICtrlList.class, !IS_TRANSIENT, IS_VOLATILE,
                IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);

        // IStaticListCtrl declares no features of its own.
        initEClass(iStaticListCtrlEClass, IStaticListCtrl.class, "IStaticListCtrl", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

        initEClass(iCtrlBoolEClass, ICtrlBool.class, "ICtrlBool", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        // boolValue is stored as a plain boolean.
        initEAttribute(getICtrlBool_BoolValue(), ecorePackage.getEBoolean(), "boolValue", null, 0, 1, ICtrlBool.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
                !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

        initEClass(iCtrlActionEClass, ICtrlAction.class, "ICtrlAction", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        // actionOptions is a volatile, derived view over the int action attribute that follows.
        // The OEPE annotation links the two, so they express the same setting as an enum and as an
        // int.
        initEAttribute(getICtrlAction_ActionOptions(), this.getActionOptions(), "actionOptions", null, 0, 1, ICtrlAction.class, !IS_TRANSIENT,
                IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
        initEAttribute(getICtrlAction_Action(), ecorePackage.getEInt(), "action", null, 0, 1, ICtrlAction.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
                !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getICtrlAction_RequiresUpdateModel(), ecorePackage.getEBoolean(), "requiresUpdateModel", null, 0, 1, ICtrlAction.class, !IS_TRANSIENT,
                !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        // This targetBinding is typed IDataControlObject and is read-only, unlike ICtrlValue's
        // changeable IStructuredTypeObject one.
        initEReference(getICtrlAction_TargetBinding(), this.getIDataControlObject(), null, "targetBinding", null, 0, 1, ICtrlAction.class, !IS_TRANSIENT, IS_VOLATILE,
                !IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
        // parameters is composite and stored, so each ICtrlAction owns its NamedData list. The
        // list is also marked not changeable.
        initEReference(getICtrlAction_Parameters(), this.getNamedData(), null, "parameters", null, 0, -1, ICtrlAction.class, !IS_TRANSIENT,
                !IS_VOLATILE, !IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        // methodName is flagged derived but not volatile, so a value is still stored.
        initEAttribute(getICtrlAction_MethodName(), ecorePackage.getEString(), "methodName", null, 0, 1, ICtrlAction.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
        initEAttribute(getICtrlAction_ActionBindingInstanceName(), ecorePackage.getEString(), "actionBindingInstanceName", null, 0, 1, ICtrlAction.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEClass(iCtrlMethodActionEClass, ICtrlMethodAction.class, "ICtrlMethodAction", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        initEAttribute(getICtrlMethodAction_ClassName(), ecorePackage.getEString(), "className", null, 0, 1, ICtrlMethodAction.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        
        // IAccessorIterator stores masterIteratorBinding as a string and masterIterator as a
        // stored, non-derived reference to another IteratorBinding.
        initEClass(iAccessorIteratorEClass, IAccessorIterator.class, "IAccessorIterator", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        initEAttribute(getIAccessorIterator_MasterIteratorBinding(), ecorePackage.getEString(), "masterIteratorBinding", null, 0, 1, IAccessorIterator.class,
                !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEReference(getIAccessorIterator_MasterIterator(), this.getIteratorBinding(), null, "masterIterator", null, 0, 1, IAccessorIterator.class, !IS_TRANSIENT,
                !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getIAccessorIterator_BeanClass(), ecorePackage.getEString(), "beanClass", null, 0, 1, IAccessorIterator.class, !IS_TRANSIENT, !IS_VOLATILE,
                IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getIAccessorIterator_CustomDialogToolTipText(), ecorePackage.getEString(), "customDialogToolTipText", null, 0, 1, IAccessorIterator.class,
                !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

        // IControlBinding is abstract yet has a generated instance class. Concrete subclasses such
        // as ICtrlValue and ICtrlAction provide the instances.
        initEClass(iControlBindingEClass, IControlBinding.class, "IControlBinding", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        initEAttribute(getIControlBinding_InstanceName(), ecorePackage.getEString(), "instanceName", null, 0, 1, IControlBinding.class, !IS_TRANSIENT, !IS_VOLATILE,
                IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getIControlBinding_ControlClassName(), ecorePackage.getEString(), "controlClassName", null, 0, 1, IControlBinding.class, !IS_TRANSIENT,
                !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getIControlBinding_BindingClassName(), ecorePackage.getEString(), "bindingClassName", null, 0, 1, IControlBinding.class, !IS_TRANSIENT,
                !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getIControlBinding_ActualBindingClassName(), ecorePackage.getEString(), "actualBindingClassName", null, 0, 1, IControlBinding.class,
                !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        // iteratorBinding is a stored reference that resolves proxies. iterBindingName next to it
        // is a separate stored string.
        initEReference(getIControlBinding_IteratorBinding(), this.getIteratorBinding(), null, "iteratorBinding", null, 0, 1, IControlBinding.class, !IS_TRANSIENT,
                !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getIControlBinding_IterBindingName(), ecorePackage.getEString(), "iterBindingName", null, 0, 1, IControlBinding.class, !IS_TRANSIENT,
                !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        // initialValue accepts any Java object.
        initEAttribute(getIControlBinding_InitialValue(), ecorePackage.getEJavaObject(), "initialValue", null, 0, 1, IControlBinding.class, !IS_TRANSIENT,
                !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getIControlBinding_ViewableExpression(), ecorePackage.getEString(), "viewableExpression", null, 0, 1, IControlBinding.class, !IS_TRANSIENT,
                !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        // dataControl is volatile but not derived, whereas clientDataControl below is a plain
        // stored reference.
        initEReference(getIControlBinding_DataControl(), this.getDataControl(), null, "dataControl", null, 0, 1, IControlBinding.class, !IS_TRANSIENT, IS_VOLATILE,
                IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEReference(getIControlBinding_ClientDataControl(), this.getDataControl(), null, "clientDataControl", null, 0, 1, IControlBinding.class, !IS_TRANSIENT,
                !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

        // IteratorBinding is concrete. Its subclasses add their features from ID 40 on.
        initEClass(iteratorBindingEClass, IteratorBinding.class, "IteratorBinding", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        initEAttribute(getIteratorBinding_DataControlName(), ecorePackage.getEString(), "dataControlName", null, 0, 1, IteratorBinding.class, !IS_TRANSIENT,
                !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        // dataControlObject is read-only and derived, while dataControlName above is the stored
        // string.
        initEReference(getIteratorBinding_DataControlObject(), this.getIDataControlObject(), null, "dataControlObject", null, 0, 1, IteratorBinding.class,
                !IS_TRANSIENT, IS_VOLATILE, !IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
        initEAttribute(getIteratorBinding_VOName(), ecorePackage.getEString(), "VOName", null, 0, 1, IteratorBinding.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
                !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getIteratorBinding_ViewDefName(), ecorePackage.getEString(), "viewDefName", null, 0, 1, IteratorBinding.class, !IS_TRANSIENT, !IS_VOLATILE,
                IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        // rangeSize reads 0 until set and is the only feature carrying the
        // clearXmlAttributeOnEmpty OEPE annotation.
        initEAttribute(getIteratorBinding_RangeSize(), ecorePackage.getEInt(), "rangeSize", null, 0, 1, IteratorBinding.class, !IS_TRANSIENT, !IS_VOLATILE,
                IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        // rowCountThreshold is the only ELong attribute in this package.
        initEAttribute(getIteratorBinding_RowCountThreshold(), ecorePackage.getELong(), "rowCountThreshold", null, 0, 1, IteratorBinding.class, !IS_TRANSIENT,
                !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getIteratorBinding_ChangeEventRate(), ecorePackage.getEInt(), "changeEventRate", null, 0, 1, IteratorBinding.class, !IS_TRANSIENT,
                !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getIteratorBinding_Sortable(), ecorePackage.getEBoolean(), "sortable", null, 0, 1, IteratorBinding.class, !IS_TRANSIENT, !IS_VOLATILE,
                IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getIteratorBinding_CacheResults(), ecorePackage.getEBoolean(), "cacheResults", null, 0, 1, IteratorBinding.class, !IS_TRANSIENT,
                !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getIteratorBinding_ObjectType(), ecorePackage.getEBoolean(), "objectType", null, 0, 1, IteratorBinding.class, !IS_TRANSIENT, !IS_VOLATILE,
                IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getIteratorBinding_ModelPath(), ecorePackage.getEString(), "modelPath", null, 0, 1, IteratorBinding.class, !IS_TRANSIENT, !IS_VOLATILE,
                IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getIteratorBinding_RSIName(), ecorePackage.getEString(), "rSIName", null, 0, 1, IteratorBinding.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
                !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getIteratorBinding_ChangeEventPolicy(), ecorePackage.getEString(), "changeEventPolicy", null, 0, 1, IteratorBinding.class, !IS_TRANSIENT,
                !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        // namedDefinition is stored but not changeable, and typed by the meta package's
        // INamedDefinition.
        initEReference(getIteratorBinding_NamedDefinition(), theMetaPackage.getINamedDefinition(), null, "namedDefinition", null, 0, 1, IteratorBinding.class,
                !IS_TRANSIENT, !IS_VOLATILE, !IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

        initEClass(iMethodIteratorBindingEClass, IMethodIteratorBinding.class, "IMethodIteratorBinding", !IS_ABSTRACT, !IS_INTERFACE,
                IS_GENERATED_INSTANCE_CLASS);
        initEAttribute(getIMethodIteratorBinding_BeanClassName(), ecorePackage.getEString(), "beanClassName", null, 0, 1, IMethodIteratorBinding.class, !IS_TRANSIENT,
                !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getIMethodIteratorBinding_CustomDialogToolTipText(), ecorePackage.getEString(), "customDialogToolTipText", null, 0, 1,
                IMethodIteratorBinding.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        // methodAction is a stored, unchangeable, non-contained ICtrlAction reference.
        initEReference(getIMethodIteratorBinding_MethodAction(), this.getICtrlAction(), null, "methodAction", null, 0, 1, IMethodIteratorBinding.class, !IS_TRANSIENT,
                !IS_VOLATILE, !IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

        initEClass(iVariablesIteratorEClass, IVariablesIterator.class, "IVariablesIterator", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        // variableNames is the only multi-valued attribute here. Upper bound -1 gives a list of
        // strings rather than one String[] value.
        initEAttribute(getIVariablesIterator_VariableNames(), ecorePackage.getEString(), "variableNames", null, 0, -1, IVariablesIterator.class, !IS_TRANSIENT,
                !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        // structuredTypeObject is derived and read-only.
        initEReference(getIVariablesIterator_StructuredTypeObject(), this.getIStructuredTypeObject(), null, "structuredTypeObject", null, 0, 1,
                IVariablesIterator.class, !IS_TRANSIENT, IS_VOLATILE, !IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED,
                IS_ORDERED);

        // IVariable adds no features; name and type come from GenericAttr.
        initEClass(iVariableEClass, IVariable.class, "IVariable", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

        initEClass(genericAttrEClass, GenericAttr.class, "GenericAttr", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        initEAttribute(getGenericAttr_Name(), ecorePackage.getEString(), "name", null, 0, 1, GenericAttr.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
                !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getGenericAttr_Type(), ecorePackage.getEString(), "type", null, 0, 1, GenericAttr.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
                !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

        initEClass(iActionBindingReferenceEClass, IActionBindingReference.class, "IActionBindingReference", !IS_ABSTRACT, !IS_INTERFACE,
                IS_GENERATED_INSTANCE_CLASS);
        // The feature name ReferenceActionBinding starts with a capital letter, and reflective
        // lookups by name must use it exactly as written.
        initEReference(getIActionBindingReference_ReferenceActionBinding(), this.getICtrlAction(), null, "ReferenceActionBinding", null, 0, 1,
                IActionBindingReference.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE,
                !IS_DERIVED, IS_ORDERED);
        initEAttribute(getIActionBindingReference_BindsName(), ecorePackage.getEString(), "bindsName", null, 0, 1, IActionBindingReference.class, !IS_TRANSIENT,
                !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

        // Executable is concrete with a generated instance class. UnsupportedExecutable and
        // DTTaskFlowBinding extend it.
        initEClass(executableEClass, Executable.class, "Executable", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        // implicitRefreshFlag is an int whose default is given as the text "8192", which EMF
        // converts to the int default. The ExtendedMetaData annotation maps it to an XML attribute
        // named Refresh.
        initEAttribute(getExecutable_ImplicitRefreshFlag(), ecorePackage.getEInt(), "implicitRefreshFlag", "8192", 0, 1, Executable.class, !IS_TRANSIENT, !IS_VOLATILE,
                IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getExecutable_ImplicitRefreshExpression(), ecorePackage.getEString(), "implicitRefreshExpression", null, 0, 1, Executable.class,
                !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        // implicitRefreshFlagEnum is the volatile, derived RefreshOption view of the int above.
        initEAttribute(getExecutable_ImplicitRefreshFlagEnum(), this.getRefreshOption(), "implicitRefreshFlagEnum", null, 0, 1, Executable.class, !IS_TRANSIENT,
                IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, IS_DERIVED, IS_ORDERED);

        initEClass(dataControlEClass, DataControl.class, "DataControl", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

        // IDataControlChildObject is abstract and an interface, but unlike the other interfaces
        // here its instance class is marked generated.
        initEClass(iDataControlChildObjectEClass, IDataControlChildObject.class, "IDataControlChildObject", IS_ABSTRACT, IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

        initEClass(iDataControlStructureObjectEClass, IDataControlStructureObject.class, "IDataControlStructureObject", !IS_ABSTRACT, !IS_INTERFACE,
                IS_GENERATED_INSTANCE_CLASS);
        // fullName is volatile and unchangeable but not flagged derived.
        initEAttribute(getIDataControlStructureObject_FullName(), ecorePackage.getEString(), "fullName", "", 0, 1, IDataControlStructureObject.class, !IS_TRANSIENT,
                IS_VOLATILE, !IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

        // These interfaces use !IS_GENERATED_INSTANCE_CLASS, so the model refers to existing Java
        // types instead of types produced from this model.
        initEClass(iDataControlEClass, IDataControl.class, "IDataControl", IS_ABSTRACT, IS_INTERFACE, !IS_GENERATED_INSTANCE_CLASS);

        initEClass(iDataControlChildEClass, IDataControlChild.class, "IDataControlChild", IS_ABSTRACT, IS_INTERFACE, !IS_GENERATED_INSTANCE_CLASS);

        initEClass(iDataControlObjectEClass, IDataControlObject.class, "IDataControlObject", IS_ABSTRACT, IS_INTERFACE, !IS_GENERATED_INSTANCE_CLASS);

        initEClass(iVariableObjectEClass, IVariableObject.class, "IVariableObject", IS_ABSTRACT, IS_INTERFACE, !IS_GENERATED_INSTANCE_CLASS);

        initEClass(iStructuredTypeObjectEClass, IStructuredTypeObject.class, "IStructuredTypeObject", IS_ABSTRACT, IS_INTERFACE, !IS_GENERATED_INSTANCE_CLASS);

        initEClass(iObjectEClass, IObject.class, "IObject", IS_ABSTRACT, IS_INTERFACE, !IS_GENERATED_INSTANCE_CLASS);

        initEClass(iBindingObjectEClass, IBindingObject.class, "IBindingObject", IS_ABSTRACT, IS_INTERFACE, !IS_GENERATED_INSTANCE_CLASS);

        initEClass(iBindingEClass, IBinding.class, "IBinding", IS_ABSTRACT, IS_INTERFACE, !IS_GENERATED_INSTANCE_CLASS);

        initEClass(iExecutableEClass, IExecutable.class, "IExecutable", IS_ABSTRACT, IS_INTERFACE, !IS_GENERATED_INSTANCE_CLASS);

        initEClass(iIteratorBindingEClass, IIteratorBinding.class, "IIteratorBinding", IS_ABSTRACT, IS_INTERFACE, !IS_GENERATED_INSTANCE_CLASS);

        // IBaseElementObject and IBaseObject are abstract classes, not interfaces, and both have
        // generated instance classes.
        initEClass(iBaseElementObjectEClass, IBaseElementObject.class, "IBaseElementObject", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

        initEClass(iBaseObjectEClass, IBaseObject.class, "IBaseObject", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        initEAttribute(getIBaseObject_XMLElementTag(), ecorePackage.getEString(), "xMLElementTag", null, 0, 1, IBaseObject.class, !IS_TRANSIENT, !IS_VOLATILE,
                IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getIBaseObject_Id(), ecorePackage.getEString(), "id", null, 0, 1, IBaseObject.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
                !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getIBaseObject_DefXMLElementTag(), ecorePackage.getEString(), "defXMLElementTag", null, 0, 1, IBaseObject.class, !IS_TRANSIENT,
                !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        // newInstance is an EBoolean without a default literal, so it starts false.
        initEAttribute(getIBaseObject_NewInstance(), ecorePackage.getEBoolean(), "newInstance", null, 0, 1, IBaseObject.class, !IS_TRANSIENT, !IS_VOLATILE,
                IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getIBaseObject_DefClassName(), ecorePackage.getEString(), "defClassName", null, 0, 1, IBaseObject.class, !IS_TRANSIENT, !IS_VOLATILE,
                IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getIBaseObject_DefaultDefClassName(), ecorePackage.getEString(), "defaultDefClassName", null, 0, 1, IBaseObject.class, !IS_TRANSIENT,
                !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getIBaseObject_HelpTopicId(), ecorePackage.getEString(), "helpTopicId", null, 0, 1, IBaseObject.class, !IS_TRANSIENT, !IS_VOLATILE,
                IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getIBaseObject_NameSpaceUrl(), ecorePackage.getEString(), "nameSpaceUrl", null, 0, 1, IBaseObject.class, !IS_TRANSIENT, !IS_VOLATILE,
                IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        // parent is an ordinary stored reference to an IObject. It is not a container reference,
        // so setting it does not place the object in a containment tree.
        initEReference(getIBaseObject_Parent(), this.getIObject(), null, "parent", null, 0, 1, IBaseObject.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
                !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        // label is read-only, volatile and derived. The OEPE annotation derives it from id.
        initEAttribute(getIBaseObject_Label(), ecorePackage.getEString(), "label", null, 0, 1, IBaseObject.class, !IS_TRANSIENT, IS_VOLATILE, !IS_CHANGEABLE,
                !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
        initEReference(getIBaseObject_TypeDescriptor(), this.getIDescriptor(), null, "typeDescriptor", null, 0, 1, IBaseObject.class, !IS_TRANSIENT, IS_VOLATILE,
                !IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
        initEReference(getIBaseObject_Descriptor(), this.getIDescriptor(), null, "descriptor", null, 0, 1, IBaseObject.class, !IS_TRANSIENT, IS_VOLATILE,
                !IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);

        // isSameDefinition takes any object and returns a boolean. hasCustomDialog below takes no
        // parameters.
        op = addEOperation(iBaseObjectEClass, ecorePackage.getEBoolean(), "isSameDefinition", 0, 1, IS_UNIQUE, IS_ORDERED);
        addEParameter(op, ecorePackage.getEJavaObject(), "object", 0, 1, IS_UNIQUE, IS_ORDERED);

        addEOperation(iBaseObjectEClass, ecorePackage.getEBoolean(), "hasCustomDialog", 0, 1, IS_UNIQUE, IS_ORDERED);

        initEClass(iDescriptorEClass, IDescriptor.class, "IDescriptor", IS_ABSTRACT, IS_INTERFACE, !IS_GENERATED_INSTANCE_CLASS);

        initEClass(namedDataEClass, NamedData.class, "NamedData", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        // Every NamedData attribute is flagged derived but not volatile, so each still keeps a
        // stored value.
        initEAttribute(getNamedData_Name(), ecorePackage.getEString(), "name", null, 0, 1, NamedData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
            !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
        // Class<?> type for the "type" attribute
        EGenericType g1 = createEGenericType(ecorePackage.getEJavaClass());
        // A generic type with no classifier stands for a wildcard. Adding g2 as the argument of g1
        // gives a Java class type parameterized by that wildcard.
        EGenericType g2 = createEGenericType();
        g1.getETypeArguments().add(g2);
        // The generic type g1, not a plain classifier, is passed as the attribute type.
        initEAttribute(getNamedData_Type(), g1, "type", null, 0, 1, NamedData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE,
            !IS_ID, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
        initEAttribute(getNamedData_Value(), ecorePackage.getEJavaObject(), "value", null, 0, 1, NamedData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
            !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
        initEAttribute(getNamedData_TypeName(), ecorePackage.getEString(), "typeName", null, 0, 1, NamedData.class, !IS_TRANSIENT, !IS_VOLATILE,
            IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, IS_DERIVED, IS_ORDERED);

        // UnsupportedControlBinding and DVTGraphBinding are concrete and declare no features.
        initEClass(unsupportedControlBindingEClass, UnsupportedControlBinding.class, "UnsupportedControlBinding", !IS_ABSTRACT, !IS_INTERFACE,
            IS_GENERATED_INSTANCE_CLASS);
        initEClass(dvtGraphBindingEClass, DVTGraphBinding.class, "DVTGraphBinding", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        initEClass(dtTaskFlowBindingEClass, DTTaskFlowBinding.class, "DTTaskFlowBinding", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        // taskFlowId has lower bound 1, which makes it the only required feature declared in this
        // package. Every other feature has lower bound 0.
        initEAttribute(getDTTaskFlowBinding_TaskFlowId(), ecorePackage.getEString(), "taskFlowId", null, 1, 1, DTTaskFlowBinding.class, !IS_TRANSIENT,
            !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getDTTaskFlowBinding_Activation(), ecorePackage.getEString(), "activation", null, 0, 1, DTTaskFlowBinding.class, !IS_TRANSIENT,
            !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        // activationEnum is the derived ActivationOptions view of the activation string above,
        // according to the OEPE annotation.
        initEAttribute(getDTTaskFlowBinding_ActivationEnum(), this.getActivationOptions(), "activationEnum", null, 0, 1, DTTaskFlowBinding.class, !IS_TRANSIENT,
            IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
        initEAttribute(getDTTaskFlowBinding_Active(), ecorePackage.getEString(), "active", null, 0, 1, DTTaskFlowBinding.class, !IS_TRANSIENT,
            !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

        initEClass(unsupportedExecutableEClass, UnsupportedExecutable.class, "UnsupportedExecutable", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

        // Comparable maps to the raw java.lang.Comparable class; the parameter T added earlier
        // carries no bound.
        initEClass(comparableEClass, Comparable.class, "Comparable", IS_ABSTRACT, IS_INTERFACE, !IS_GENERATED_INSTANCE_CLASS);

        // Initialize enums and add enum literals
        initEEnum(refreshOptionEEnum, RefreshOption.class, "RefreshOption");
        // Literals are added in this order, which becomes their order in the enum's literal list.
        // The literal objects themselves come from the RefreshOption class.
        addEEnumLiteral(refreshOptionEEnum, RefreshOption.PNAME_OPTION_DEFER);
        addEEnumLiteral(refreshOptionEEnum, RefreshOption.PNAME_OPTION_DEFAULT);
        addEEnumLiteral(refreshOptionEEnum, RefreshOption.PNAME_OPTION_IF_NEEDED);
        addEEnumLiteral(refreshOptionEEnum, RefreshOption.PNAME_OPTION_NEVER);
        addEEnumLiteral(refreshOptionEEnum, RefreshOption.PNAME_OPTION_PREPARE);
        addEEnumLiteral(refreshOptionEEnum, RefreshOption.PNAME_OPTION_PREPARE_OPT);
        addEEnumLiteral(refreshOptionEEnum, RefreshOption.PNAME_OPTION_RENDER);
        addEEnumLiteral(refreshOptionEEnum, RefreshOption.PNAME_OPTION_ALWAYS);
        addEEnumLiteral(refreshOptionEEnum, RefreshOption.PNAME_OPTION_RENDER_OPT);
        addEEnumLiteral(refreshOptionEEnum, RefreshOption.REFRESH_AFTER);

        initEEnum(actionOptionsEEnum, ActionOptions.class, "ActionOptions");
        // The twenty-four ActionOptions literals are added in the same way, and their order here
        // fixes their list order.
        addEEnumLiteral(actionOptionsEEnum, ActionOptions.ACTION_BINDING_CONTAINER_EXECUTE);
        addEEnumLiteral(actionOptionsEEnum, ActionOptions.ACTION_BINDING_CONTAINER_FIND);
        addEEnumLiteral(actionOptionsEEnum, ActionOptions.ACTION_ITERATOR_BINDING_EXECUTE);
        addEEnumLiteral(actionOptionsEEnum, ActionOptions.ACTION_ITERATOR_BINDING_FIND);
        addEEnumLiteral(actionOptionsEEnum, ActionOptions.ACTION_NEXT);
        addEEnumLiteral(actionOptionsEEnum, ActionOptions.ACTION_PREVIOUS);
        addEEnumLiteral(actionOptionsEEnum, ActionOptions.ACTION_FIRST);
        addEEnumLiteral(actionOptionsEEnum, ActionOptions.ACTION_LAST);
        addEEnumLiteral(actionOptionsEEnum, ActionOptions.ACTION_NEXT_SET);
        addEEnumLiteral(actionOptionsEEnum, ActionOptions.ACTION_PREVIOUS_SET);
        addEEnumLiteral(actionOptionsEEnum, ActionOptions.ACTION_RESET);
        addEEnumLiteral(actionOptionsEEnum, ActionOptions.ACTION_REMOVE_CURRENT_ROW);
        addEEnumLiteral(actionOptionsEEnum, ActionOptions.ACTION_CREATE_INSERT_ROW);
        addEEnumLiteral(actionOptionsEEnum, ActionOptions.ACTION_CREATE_ROW);
        addEEnumLiteral(actionOptionsEEnum, ActionOptions.ACTION_CREATE_WITH_PARAMS);
        addEEnumLiteral(actionOptionsEEnum, ActionOptions.ACTION_CREATE_TEMP_WITH_PARAMS);
        addEEnumLiteral(actionOptionsEEnum, ActionOptions.ACTION_EXECUTE_WITH_PARAMS);
        addEEnumLiteral(actionOptionsEEnum, ActionOptions.ACTION_SETCURRENTROW_WITH_KEY);
        addEEnumLiteral(actionOptionsEEnum, ActionOptions.ACTION_SETCURRENTROW_WITH_KEYVALUE);
        addEEnumLiteral(actionOptionsEEnum, ActionOptions.ACTION_REMOVEROW_WITH_KEY);
        addEEnumLiteral(actionOptionsEEnum, ActionOptions.ACTION_COMMIT_TRANSACTION);
        addEEnumLiteral(actionOptionsEEnum, ActionOptions.ACTION_ROLLBACK_TRANSACTION);
        addEEnumLiteral(actionOptionsEEnum, ActionOptions.ACTION_RESET_STATE);
        addEEnumLiteral(actionOptionsEEnum, ActionOptions.ACTION_INVOKE_METHOD);
        
        initEEnum(activationOptionsEEnum, ActivationOptions.class, "ActivationOptions");
        // ActivationOptions has three literals, added in this order.
        addEEnumLiteral(activationOptionsEEnum, ActivationOptions.IMMEDIATE);
        addEEnumLiteral(activationOptionsEEnum, ActivationOptions.DEFERRED);
        addEEnumLiteral(activationOptionsEEnum, ActivationOptions.CONDITIONAL);
        
        // Initialize data types
        initEDataType(baseIModelElementBaseObjectEDataType, BaseElementObject.class, "BaseIModelElementBaseObject", IS_SERIALIZABLE, !IS_GENERATED_INSTANCE_CLASS);
        // Each data type binds a Java class and is marked serializable, so attributes of these
        // types can be written out as values.
        initEDataType(iconEDataType, Icon.class, "Icon", IS_SERIALIZABLE, !IS_GENERATED_INSTANCE_CLASS);
        // ListOfCtrlHierTypeBinding maps to the raw ArrayList class, so the model does not check
        // element types.
        initEDataType(listOfCtrlHierTypeBindingEDataType, ArrayList.class, "ListOfCtrlHierTypeBinding", IS_SERIALIZABLE, !IS_GENERATED_INSTANCE_CLASS);
        // StringArray maps to String[] and types attrNames, attrViewableExpressions,
        // accessorNamesArray, valueList, labelList, listAttrNames and listDisplayAttrNames.
        initEDataType(stringArrayEDataType, String[].class, "StringArray", IS_SERIALIZABLE, !IS_GENERATED_INSTANCE_CLASS);

        // Create resource
        createResource("http:///oracle/eclipse/tools/adf/dtrt/v11/executable.ecore");

        // Create annotations
        // http://oracle.com/eclipse/tools/OEPE
        createOEPEAnnotations();
        // http://www.eclipse.org/emf/2002/Ecore
        createEcoreAnnotations();
        // http://www.eclipse.org/emf/2002/GenModel
        createGenModelAnnotations();
        // http:///org/eclipse/emf/ecore/util/ExtendedMetaData
        createExtendedMetaDataAnnotations();
    }

    /**
     * Initializes the annotations for <b>http://www.eclipse.org/emf/2002/Ecore</b>.
     */
    protected void createEcoreAnnotations() {
        // Each entry pairs the key constraints with a space-separated list of constraint names for
        // that class. Those names are the constraint identifiers the class declares to EMF
        // validation.
        String source = "http://www.eclipse.org/emf/2002/Ecore";
        addAnnotation(iCtrlValueEClass, source, new String[] { "constraints", "AttrNamesMustBeValid" });
        // ICtrlList declares five constraints in one string, separated by single spaces.
        addAnnotation(iCtrlListEClass, source, new String[] { "constraints",
            "ListIteratorMustBeValid ListIteratorMustBeCollection ListSourceBindingMustBeAssignableToTarget ListAttributesMustBeValid ListDisplayAttributesMustBeValid" });
        addAnnotation(iCtrlBoolEClass, source, new String[] { "constraints", "BoolValueExpectTwoValues" });
        addAnnotation(iCtrlActionEClass, source, new String[] { "constraints",
            "ParametersMustBeValid ActionMustBeValid MethodNameMustBeValid" });
        // Each remaining class declares one to three constraints in the same space-separated form.
        addAnnotation(iAccessorIteratorEClass, source, new String[] { "constraints", "MasterBindingMustBeValid" });
        addAnnotation(iControlBindingEClass, source, new String[] { "constraints", "IteratorMustBeValid" });
        addAnnotation(iteratorBindingEClass, source, new String[] { "constraints", "BindsMustBeValid DataControlMustBeValid RangeSizeMustBeValid " });
        addAnnotation(iMethodIteratorBindingEClass, source, new String[] { "constraints", "methodActionMustBeValid beanClassNameMustBeValid" });
        addAnnotation(iActionBindingReferenceEClass, source, new String[] { "constraints", "ActionBindingMustBeValid BindsNameMustBeValid" });
    }

    /**
     * Initializes the annotations for <b>http:///org/eclipse/emf/ecore/util/ExtendedMetaData</b>.
     */
    protected void createExtendedMetaDataAnnotations() {
        // The ExtendedMetaData keys name and kind make EMF's XML mapping read and write
        // implicitRefreshFlag as an attribute named Refresh.
        String source = "http:///org/eclipse/emf/ecore/util/ExtendedMetaData";
        addAnnotation(getExecutable_ImplicitRefreshFlag(), source, new String[] { "name", "Refresh", "kind", "attribute" });
    }

    /**
     * Initializes the annotations for <b>http://www.eclipse.org/emf/2002/GenModel</b>.
     */
    protected void createGenModelAnnotations() {
        // These details attach documentation text to two ICtrlValue references, two derived enum
        // views and the ActionOptions enum.
        String source = "http://www.eclipse.org/emf/2002/GenModel";
        addAnnotation(getICtrlValue_AttributeDefinitions(), source, new String[] { "documentation",
            "Derived value that allows us to use the attrNames to get the first attribute definition if set.  We don't delegate straight the wrapper currently because of a bug (cached value on CtrlValue.getAttrDefinitions()." });
        addAnnotation(getICtrlValue_FirstAttributeDefinition(), source, new String[] { "documentation",
            "Derived value that allows us to use the attrNames to get the first attribute definition if set.  We don't delegate straight the wrapper currently because of a bug." });
        addAnnotation(getICtrlAction_ActionOptions(), source, new String[] { "documentation",
            "Derived value that allows type-safe get/set of the action attribute." });
        addAnnotation(getExecutable_ImplicitRefreshFlagEnum(), source, new String[] { "documentation",
            "Derived value that allows type-safe get/set of the implicitRefreshFlag attribute." });
        addAnnotation(actionOptionsEEnum, source, new String[] { "documentation", "Taken from JUCtrlActionBinding." });
    }

    /**
     * Initializes the annotations for <b>http://oracle.com/eclipse/tools/OEPE</b>.
     */
    protected void createOEPEAnnotations() {
        // Keys under this source: syntheticFeature is set to true on many features.
        // derivedEAttribute names another feature of the same class, for example listAttributes to
        // listAttrNames or label to id. clearXmlAttributeOnEmpty appears once.
        String source = "http://oracle.com/eclipse/tools/OEPE";
        addAnnotation(getPageDefinition_Variables(), source, new String[] { "syntheticFeature", "true" });
        addAnnotation(getPageDefinition_RawVariables(), source, new String[] { "syntheticFeature", "true" });
        // attributeDefinitions is paired with attrNames, and firstAttributeDefinition with
        // firstAttribute, matching the derived flags set on them during initialization.
        addAnnotation(getICtrlValue_AttributeDefinitions(), source, new String[] { "derivedEAttribute", "attrNames" });
        addAnnotation(getICtrlValue_FirstAttributeDefinition(), source, new String[] { "derivedEAttribute", "firstAttribute" });
        addAnnotation(getICtrlValue_TargetBinding(), source, new String[] { "syntheticFeature", "true" });
        addAnnotation(getICtrlHier_NodeDefinitions(), source, new String[] { "syntheticFeature", "true" });
        addAnnotation(getICtrlHierTypeBinding_Attributes(), source, new String[] { "syntheticFeature", "true" });
        addAnnotation(getICtrlHierTypeBindingAttributes_Items(), source, new String[] { "syntheticFeature", "true" });
        addAnnotation(getICtrlHierAttributeItem_AttrName(), source, new String[] { "syntheticFeature", "true" });
        addAnnotation(getICtrlHierAttributeItem_Binds(), source, new String[] { "syntheticFeature", "true" });
        addAnnotation(getICtrlHierTypeAccessor_AccName(), source, new String[] { "syntheticFeature", "true" });
        addAnnotation(getICtrlHierTypeAccessor_FolderLabel(), source, new String[] { "syntheticFeature", "true" });
        // The three derived ICtrlList references each name the string or String[] attribute of the
        // same class they pair with.
        addAnnotation(getICtrlList_ListAttributes(), source, new String[] { "derivedEAttribute", "listAttrNames" });
        addAnnotation(getICtrlList_ListDisplayAttributes(), source, new String[] { "derivedEAttribute", "listDisplayAttrNames" });
        addAnnotation(getICtrlList_ListIteratorBinding(), source, new String[] { "derivedEAttribute", "listIteratorBindingName" });
        addAnnotation(getICtrlList_ListSourceBinding(), source, new String[] { "syntheticFeature", "true" });
        addAnnotation(getICtrlList_ListDataControl(), source, new String[] { "syntheticFeature", "true" });
        // actionOptions pairs with the int action attribute, and activationEnum below pairs with
        // the activation string.
        addAnnotation(getICtrlAction_ActionOptions(), source, new String[] { "derivedEAttribute", "action" });
        addAnnotation(getICtrlAction_TargetBinding(), source, new String[] { "syntheticFeature", "true" });
        addAnnotation(getIteratorBinding_DataControlObject(), source, new String[] { "syntheticFeature", "true" });
        // rangeSize is the only feature that gets clearXmlAttributeOnEmpty.
        addAnnotation(getIteratorBinding_RangeSize(), source, new String[] { "clearXmlAttributeOnEmpty", "true" });
        addAnnotation(getExecutable_ImplicitRefreshFlagEnum(), source, new String[] { "syntheticFeature", "true" });
        // label is paired with id, which matches label being read-only and derived in
        // initializePackageContents().
        addAnnotation(getIBaseObject_Label(), source, new String[] { "derivedEAttribute", "id" });
        addAnnotation(getIBaseObject_TypeDescriptor(), source, new String[] { "syntheticFeature", "true" });
        addAnnotation(getIBaseObject_Descriptor(), source, new String[] { "syntheticFeature", "true" });
        addAnnotation(getNamedData_Name(), source, new String[] { "syntheticFeature", "true" });
        addAnnotation(getNamedData_Type(), source, new String[] { "syntheticFeature", "true" });
        addAnnotation(getNamedData_Value(), source, new String[] { "syntheticFeature", "true" });
        addAnnotation(getNamedData_TypeName(), source, new String[] { "syntheticFeature", "true" });
        // The last pairing links DTTaskFlowBinding's enum view to its activation string.
        addAnnotation(getDTTaskFlowBinding_ActivationEnum(), source, new String[] { "derivedEAttribute", "activation" });
    }

} // ExecutablePackageImpl
