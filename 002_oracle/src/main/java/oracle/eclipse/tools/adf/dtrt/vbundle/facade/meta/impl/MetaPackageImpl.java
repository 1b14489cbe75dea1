/*
 * Builds the definition model's Ecore meta-model in two passes and hands it out through init().
 * createPackageContents makes the classes, data types and features with explicit ids.
 * initializePackageContents then adds supertypes, names, types and bounds, after which the package
 * is frozen and registered under its namespace URI. Every feature getter reads a fixed position in
 * a class's own feature list, so the order of the create calls is what those getters depend on. A
 * static flag makes init() build only once, and two instance flags make each pass run only once
 * per package object.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta.impl;

import java.util.Hashtable;
import java.util.Iterator;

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
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta.MetaFactory;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta.MetaPackage;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta.UnresolvedDefinition;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * The definition model's package: builds its classes, features and data types. Feature ids
 * follow the supertypes' features, so DecoratingObject's one feature comes first in every class of
 * the executable package that extends it.
 */
public class MetaPackageImpl extends EPackageImpl implements MetaPackage {
    /**
     * All fields start as null and are filled by createPackageContents. The getters read them
     * without any check, so a class getter called before creation returns null and a feature
     * getter throws.
     */
    private EClass decoratingObjectEClass = null;
    private EClass iAccessorDefinitionEClass = null;
    private EClass iAccessorParameterDefinitionEClass = null;
    private EClass iAttributeDefinitionEClass = null;
    private EClass iDataControlDefinitionEClass = null;
    private EClass iDefinitionEClass = null;
    private EClass iDefinitionContainerEClass = null;
    private EClass iNamedDefinitionEClass = null;
    private EClass iOperationDefinitionEClass = null;
    private EClass iOperationReturnDefinitionEClass = null;
    private EClass iParameterDefinitionEClass = null;
    private EClass iStructureDefinitionEClass = null;
    private EClass iVariableDefinitionEClass = null;
    private EClass iAdaptableEClass = null;
    private EClass unresolvedDefinitionEClass = null;
    private EDataType iteratorEDataType = null;
    private EDataType hashtableEDataType = null;

    /**
     * Static, unlike the two flags below: it records that init() has run once for this class,
     * whichever package object that run used.
     */
    private static boolean isInited = false;

    /**
     * Per-instance guards that make createPackageContents and initializePackageContents run only
     * once. A package that has already been built is not built again when another init() calls
     * these methods.
     */
    private boolean isCreated = false;

    private boolean isInitialized = false;

    /**
     * Private, so instances come only from init(). The namespace URI and the factory singleton are
     * handed to EPackageImpl here.
     */
    private MetaPackageImpl() {
        super(eNS_URI, MetaFactory.eINSTANCE);
    }

    /**
     * Creates, registers and initializes the package; a second call returns the registered one.
     * The executable package links to it from its own init(), whose create and initialize calls
     * here then do nothing.
     */
    public static MetaPackage init() {
        // After the first run, the registry supplies the package rather than a field. getEPackage
        // also resolves the entry if the registry holds a descriptor for this URI.
        if (isInited) {
            return (MetaPackage) EPackage.Registry.INSTANCE.getEPackage(eNS_URI);
        }
        // The registry maps a URI either to a package or to a descriptor. An existing entry is
        // reused only when it is already a MetaPackageImpl; in any other case a new package is
        // made.
        MetaPackageImpl theMetaPackage = (MetaPackageImpl) (EPackage.Registry.INSTANCE.get(eNS_URI) instanceof MetaPackageImpl
                ? EPackage.Registry.INSTANCE.get(eNS_URI) : new MetaPackageImpl());
        // Set before the contents are built, so a nested call to init() made during the build
        // takes the registry path instead of starting a second build.
        isInited = true;
        // Creation must come before initialization, because initializePackageContents reaches the
        // classes and features through the getters, and those index the lists that
        // createPackageContents fills.
        theMetaPackage.createPackageContents();
        theMetaPackage.initializePackageContents();
        // Frozen only once both passes are complete, and registered under eNS_URI only after that,
        // so the registry never receives a half-built model from this path.
        theMetaPackage.freeze();
        EPackage.Registry.INSTANCE.put(eNS_URI, theMetaPackage);
        return theMetaPackage;
    }

    public EClass getDecoratingObject() {
        return decoratingObjectEClass;
    }

    /**
     * Index 0 in DecoratingObject's own feature list. Its single feature is created first and also
     * has id 0, so here the list position and the feature id happen to agree.
     */
    public EAttribute getDecoratingObject_DecoratedObject() {
        return (EAttribute) decoratingObjectEClass.getEStructuralFeatures().get(0);
    }

    public EClass getIAccessorDefinition() {
        return iAccessorDefinitionEClass;
    }

    /**
     * Positions 0 to 4 follow the order of IAccessorDefinition's five create calls: collection,
     * scalarCollection, structure, collectionStructure, parentAccessor. Their feature ids are 12
     * to 16 instead, because twelve inherited features, ids 0 to 11, come before them.
     */
    public EAttribute getIAccessorDefinition_Collection() {
        return (EAttribute) iAccessorDefinitionEClass.getEStructuralFeatures().get(0);
    }

    public EAttribute getIAccessorDefinition_ScalarCollection() {
        return (EAttribute) iAccessorDefinitionEClass.getEStructuralFeatures().get(1);
    }

    public EReference getIAccessorDefinition_Structure() {
        return (EReference) iAccessorDefinitionEClass.getEStructuralFeatures().get(2);
    }

    public EReference getIAccessorDefinition_CollectionStructure() {
        return (EReference) iAccessorDefinitionEClass.getEStructuralFeatures().get(3);
    }

    public EReference getIAccessorDefinition_ParentAccessor() {
        return (EReference) iAccessorDefinitionEClass.getEStructuralFeatures().get(4);
    }

    public EClass getIAccessorParameterDefinition() {
        return iAccessorParameterDefinitionEClass;
    }

    public EClass getIAttributeDefinition() {
        return iAttributeDefinitionEClass;
    }

    /**
     * readOnly, key and sourceTypeString sit at positions 0 to 2 and take ids 9 to 11, after the
     * nine ids (0 to 8) inherited through IVariableDefinition.
     */
    public EAttribute getIAttributeDefinition_ReadOnly() {
        return (EAttribute) iAttributeDefinitionEClass.getEStructuralFeatures().get(0);
    }

    public EAttribute getIAttributeDefinition_Key() {
        return (EAttribute) iAttributeDefinitionEClass.getEStructuralFeatures().get(1);
    }

    public EAttribute getIAttributeDefinition_SourceTypeString() {
        return (EAttribute) iAttributeDefinitionEClass.getEStructuralFeatures().get(2);
    }

    public EClass getIDataControlDefinition() {
        return iDataControlDefinitionEClass;
    }

    public EReference getIDataControlDefinition_Structure() {
        return (EReference) iDataControlDefinitionEClass.getEStructuralFeatures().get(0);
    }

    public EClass getIDefinition() {
        return iDefinitionEClass;
    }

    public EAttribute getIDefinition_DefinitionType() {
        // IDefinition's own feature has id 1, because decoratedObject, with id 0, comes from
        // DecoratingObject and IAdaptable adds no features.
        return (EAttribute) iDefinitionEClass.getEStructuralFeatures().get(0);
    }

    public EClass getIDefinitionContainer() {
        return iDefinitionContainerEClass;
    }

    public EAttribute getIDefinitionContainer_Empty() {
        // IDefinitionContainer extends only IAdaptable, which has no features, so its one feature
        // is both position 0 and id 0.
        return (EAttribute) iDefinitionContainerEClass.getEStructuralFeatures().get(0);
    }

    public EClass getINamedDefinition() {
        return iNamedDefinitionEClass;
    }

    public EReference getINamedDefinition_DefinitionParent() {
        // The list mixes references and attributes, so each cast must match the create call at
        // that position. definitionParent at 0 is a reference and positions 1 to 4 are attributes,
        // with ids 2 to 6. Moving a create call without changing the getter would make the cast
        // throw ClassCastException.
        return (EReference) iNamedDefinitionEClass.getEStructuralFeatures().get(0);
    }

    public EAttribute getINamedDefinition_Name() {
        return (EAttribute) iNamedDefinitionEClass.getEStructuralFeatures().get(1);
    }

    public EAttribute getINamedDefinition_FullName() {
        return (EAttribute) iNamedDefinitionEClass.getEStructuralFeatures().get(2);
    }

    public EAttribute getINamedDefinition_Properties() {
        return (EAttribute) iNamedDefinitionEClass.getEStructuralFeatures().get(3);
    }

    public EAttribute getINamedDefinition_Resolved() {
        return (EAttribute) iNamedDefinitionEClass.getEStructuralFeatures().get(4);
    }

    public EClass getIOperationDefinition() {
        return iOperationDefinitionEClass;
    }

    public EReference getIOperationDefinition_OperationParameters() {
        // References sit at positions 0, 1 and 3 and attributes at 2, 4, 5 and 6, as created with
        // ids 7 to 13 after INamedDefinition's seven features.
        return (EReference) iOperationDefinitionEClass.getEStructuralFeatures().get(0);
    }

    public EReference getIOperationDefinition_OperationReturnType() {
        return (EReference) iOperationDefinitionEClass.getEStructuralFeatures().get(1);
    }

    public EAttribute getIOperationDefinition_OperationId() {
        return (EAttribute) iOperationDefinitionEClass.getEStructuralFeatures().get(2);
    }

    public EReference getIOperationDefinition_DataControlDefinition() {
        return (EReference) iOperationDefinitionEClass.getEStructuralFeatures().get(3);
    }

    public EAttribute getIOperationDefinition_Static() {
        return (EAttribute) iOperationDefinitionEClass.getEStructuralFeatures().get(4);
    }

    public EAttribute getIOperationDefinition_Method() {
        return (EAttribute) iOperationDefinitionEClass.getEStructuralFeatures().get(5);
    }

    public EAttribute getIOperationDefinition_Constructor() {
        return (EAttribute) iOperationDefinitionEClass.getEStructuralFeatures().get(6);
    }

    public EClass getIOperationReturnDefinition() {
        return iOperationReturnDefinitionEClass;
    }

    public EClass getIParameterDefinition() {
        return iParameterDefinitionEClass;
    }

    public EAttribute getIParameterDefinition_Accessor() {
        // One feature, id 12, after the twelve it inherits through IAttributeDefinition.
        // IOperationReturnDefinition gains this accessor flag by extending IParameterDefinition.
        return (EAttribute) iParameterDefinitionEClass.getEStructuralFeatures().get(0);
    }

    public EClass getIStructureDefinition() {
        return iStructureDefinitionEClass;
    }

    public EReference getIStructureDefinition_AttributeDefinitions() {
        // All six structure features are references, at positions 0 to 5 with ids 7 to 12.
        return (EReference) iStructureDefinitionEClass.getEStructuralFeatures().get(0);
    }

    public EReference getIStructureDefinition_AccessorDefinitions() {
        return (EReference) iStructureDefinitionEClass.getEStructuralFeatures().get(1);
    }

    public EReference getIStructureDefinition_OperationDefinitions() {
        return (EReference) iStructureDefinitionEClass.getEStructuralFeatures().get(2);
    }

    public EReference getIStructureDefinition_ConstructorOperationDefinitions() {
        return (EReference) iStructureDefinitionEClass.getEStructuralFeatures().get(3);
    }

    public EReference getIStructureDefinition_CriteriaDefinitions() {
        return (EReference) iStructureDefinitionEClass.getEStructuralFeatures().get(4);
    }

    public EReference getIStructureDefinition_DataControlDefinition() {
        return (EReference) iStructureDefinitionEClass.getEStructuralFeatures().get(5);
    }

    public EClass getIVariableDefinition() {
        return iVariableDefinitionEClass;
    }

    public EAttribute getIVariableDefinition_JavaTypeString() {
        // javaTypeString at position 0 with id 7, and the dataControlDefinition reference at
        // position 1 with id 8.
        return (EAttribute) iVariableDefinitionEClass.getEStructuralFeatures().get(0);
    }

    public EReference getIVariableDefinition_DataControlDefinition() {
        return (EReference) iVariableDefinitionEClass.getEStructuralFeatures().get(1);
    }

    public EClass getIAdaptable() {
        return iAdaptableEClass;
    }

    public EClass getUnresolvedDefinition() {
        return unresolvedDefinitionEClass;
    }

    public EDataType getIterator() {
        return iteratorEDataType;
    }

    public EDataType getHashtable() {
        return hashtableEDataType;
    }

    public MetaFactory getMetaFactory() {
        // Casts the factory that the constructor handed to EPackageImpl, MetaFactory.eINSTANCE.
        return (MetaFactory) getEFactoryInstance();
    }

    /**
     * Creates the meta-model objects; only the first call does anything.
     */
    public void createPackageContents() {
        // A repeated pass would replace the class fields and add duplicate classifiers to the
        // package, so only the first call builds anything.
        if (isCreated) {
            return;
        }
        isCreated = true;
        // createEClass and createEDataType give each classifier the id passed in. createEAttribute
        // and createEReference append a feature with the given id to the owner's own list. The
        // rule kept throughout is that id = number of features inherited through the supertypes
        // set in initializePackageContents + position in the class's own list. For example,
        // IAccessorDefinition's first feature has 12 inherited + position 0 = id 12.
        decoratingObjectEClass = createEClass(0);
        createEAttribute(decoratingObjectEClass, 0);
        iAccessorDefinitionEClass = createEClass(1);
        createEAttribute(iAccessorDefinitionEClass, 12);
        createEAttribute(iAccessorDefinitionEClass, 13);
        createEReference(iAccessorDefinitionEClass, 14);
        createEReference(iAccessorDefinitionEClass, 15);
        createEReference(iAccessorDefinitionEClass, 16);
        // Declares no features of its own; through IAccessorDefinition it carries seventeen, ids 0
        // to 16.
        iAccessorParameterDefinitionEClass = createEClass(2);
        iAttributeDefinitionEClass = createEClass(3);
        createEAttribute(iAttributeDefinitionEClass, 9);
        createEAttribute(iAttributeDefinitionEClass, 10);
        createEAttribute(iAttributeDefinitionEClass, 11);
        iDataControlDefinitionEClass = createEClass(4);
        // The structure reference takes id 7, the first id after INamedDefinition's ids 0 to 6.
        createEReference(iDataControlDefinitionEClass, 7);
        iDefinitionEClass = createEClass(5);
        createEAttribute(iDefinitionEClass, 1);
        iDefinitionContainerEClass = createEClass(6);
        createEAttribute(iDefinitionContainerEClass, 0);
        iNamedDefinitionEClass = createEClass(7);
        // Ids 2 to 6 come after the two inherited features: decoratedObject (0) and definitionType
        // (1).
        createEReference(iNamedDefinitionEClass, 2);
        createEAttribute(iNamedDefinitionEClass, 3);
        createEAttribute(iNamedDefinitionEClass, 4);
        createEAttribute(iNamedDefinitionEClass, 5);
        createEAttribute(iNamedDefinitionEClass, 6);
        iOperationDefinitionEClass = createEClass(8);
        createEReference(iOperationDefinitionEClass, 7);
        createEReference(iOperationDefinitionEClass, 8);
        createEAttribute(iOperationDefinitionEClass, 9);
        createEReference(iOperationDefinitionEClass, 10);
        createEAttribute(iOperationDefinitionEClass, 11);
        createEAttribute(iOperationDefinitionEClass, 12);
        createEAttribute(iOperationDefinitionEClass, 13);
        iOperationReturnDefinitionEClass = createEClass(9);
        iParameterDefinitionEClass = createEClass(10);
        // IParameterDefinition inherits ids 0 to 11 through IAttributeDefinition, so its accessor
        // attribute is 12, the same id as IAccessorDefinition's collection attribute in a sibling
        // branch.
        createEAttribute(iParameterDefinitionEClass, 12);
        iStructureDefinitionEClass = createEClass(11);
        createEReference(iStructureDefinitionEClass, 7);
        createEReference(iStructureDefinitionEClass, 8);
        createEReference(iStructureDefinitionEClass, 9);
        createEReference(iStructureDefinitionEClass, 10);
        createEReference(iStructureDefinitionEClass, 11);
        createEReference(iStructureDefinitionEClass, 12);
        iVariableDefinitionEClass = createEClass(12);
        createEAttribute(iVariableDefinitionEClass, 7);
        createEReference(iVariableDefinitionEClass, 8);
        iAdaptableEClass = createEClass(13);
        // Classifier ids are given explicitly rather than taken from the order of the calls.
        // UnresolvedDefinition gets 16, while the two data types created after it get 14 and 15.
        unresolvedDefinitionEClass = createEClass(16);
        iteratorEDataType = createEDataType(14);
        hashtableEDataType = createEDataType(15);
    }

    /**
     * Completes the meta-model: names, supertypes, features and data types; only the first call
     * does anything.
     */
    public void initializePackageContents() {
        // Guarded like createPackageContents: a second pass would add every supertype again and
        // reinitialise classes that are already complete.
        if (isInitialized) {
            return;
        }
        isInitialized = true;
        // Name, prefix and URI are taken from the interface constants; the URI is the same one the
        // package is registered under.
        setName(eNAME);
        setNsPrefix(eNS_PREFIX);
        setNsURI(eNS_URI);
        // Supertypes are added before any class is initialised, and they are what the ids in
        // createPackageContents rely on. IAccessorParameterDefinition extends IAccessorDefinition,
        // which extends IAttributeDefinition, then IVariableDefinition, INamedDefinition and
        // IDefinition, which extends DecoratingObject and IAdaptable. Changing a supertype here
        // shifts the inherited count and breaks the ids of every class below it.
        iAccessorDefinitionEClass.getESuperTypes().add(getIAttributeDefinition());
        iAccessorParameterDefinitionEClass.getESuperTypes().add(getIAccessorDefinition());
        iAttributeDefinitionEClass.getESuperTypes().add(getIVariableDefinition());
        iDataControlDefinitionEClass.getESuperTypes().add(getINamedDefinition());
        // DecoratingObject is listed before IAdaptable, so decoratedObject is the first inherited
        // feature and keeps id 0.
        iDefinitionEClass.getESuperTypes().add(getDecoratingObject());
        iDefinitionEClass.getESuperTypes().add(getIAdaptable());
        iDefinitionContainerEClass.getESuperTypes().add(getIAdaptable());
        iNamedDefinitionEClass.getESuperTypes().add(getIDefinition());
        iOperationDefinitionEClass.getESuperTypes().add(getINamedDefinition());
        // IOperationReturnDefinition adds nothing itself; it is a parameter definition and,
        // through that, an attribute definition.
        iOperationReturnDefinitionEClass.getESuperTypes().add(getIParameterDefinition());
        iParameterDefinitionEClass.getESuperTypes().add(getIAttributeDefinition());
        iStructureDefinitionEClass.getESuperTypes().add(getINamedDefinition());
        iVariableDefinitionEClass.getESuperTypes().add(getINamedDefinition());
        // UnresolvedDefinition has only the named-definition features, ids 0 to 6.
        unresolvedDefinitionEClass.getESuperTypes().add(getINamedDefinition());
        // Abstract and an interface, so EMF will not instantiate it. decoratedObject is typed as
        // any Java object and is transient and volatile: it is not saved, and EMF keeps no field
        // for it, so its value comes from the implementing classes.
        initEClass(decoratingObjectEClass, DecoratingObject.class, "DecoratingObject", IS_ABSTRACT, IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        initEAttribute(getDecoratingObject_DecoratedObject(), ecorePackage.getEJavaObject(), "decoratedObject", null, 0, 1, DecoratingObject.class, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
                IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        // The definition classes are concrete, non-interface classes. Every attribute and
        // reference in this package has bounds 0 and 1, so each is optional and single-valued.
        initEClass(iAccessorDefinitionEClass, IAccessorDefinition.class, "IAccessorDefinition", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        initEAttribute(getIAccessorDefinition_Collection(), ecorePackage.getEBoolean(), "collection", null, 0, 1, IAccessorDefinition.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
                IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getIAccessorDefinition_ScalarCollection(), ecorePackage.getEBoolean(), "scalarCollection", null, 0, 1, IAccessorDefinition.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
                IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        // All references here are non-containing and resolve proxies: an accessor points to a
        // structure held elsewhere rather than owning it.
        initEReference(getIAccessorDefinition_Structure(), getIStructureDefinition(), null, "structure", null, 0, 1, IAccessorDefinition.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
                !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEReference(getIAccessorDefinition_CollectionStructure(), getIStructureDefinition(), null, "collectionStructure", null, 0, 1, IAccessorDefinition.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
                !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEReference(getIAccessorDefinition_ParentAccessor(), getIAccessorDefinition(), null, "parentAccessor", null, 0, 1, IAccessorDefinition.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
                !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEClass(iAccessorParameterDefinitionEClass, IAccessorParameterDefinition.class, "IAccessorParameterDefinition", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        initEClass(iAttributeDefinitionEClass, IAttributeDefinition.class, "IAttributeDefinition", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        initEAttribute(getIAttributeDefinition_ReadOnly(), ecorePackage.getEBoolean(), "readOnly", null, 0, 1, IAttributeDefinition.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
                IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getIAttributeDefinition_Key(), ecorePackage.getEBoolean(), "key", null, 0, 1, IAttributeDefinition.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
                IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getIAttributeDefinition_SourceTypeString(), ecorePackage.getEString(), "sourceTypeString", null, 0, 1, IAttributeDefinition.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
                IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEClass(iDataControlDefinitionEClass, IDataControlDefinition.class, "IDataControlDefinition", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        initEReference(getIDataControlDefinition_Structure(), getIStructureDefinition(), null, "structure", null, 0, 1, IDataControlDefinition.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
                !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEClass(iDefinitionEClass, IDefinition.class, "IDefinition", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        initEAttribute(getIDefinition_DefinitionType(), ecorePackage.getEInt(), "definitionType", null, 0, 1, IDefinition.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
                IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEClass(iDefinitionContainerEClass, IDefinitionContainer.class, "IDefinitionContainer", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        initEAttribute(getIDefinitionContainer_Empty(), ecorePackage.getEBoolean(), "empty", null, 0, 1, IDefinitionContainer.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
                IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEClass(iNamedDefinitionEClass, INamedDefinition.class, "INamedDefinition", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        initEReference(getINamedDefinition_DefinitionParent(), getIDefinition(), null, "definitionParent", null, 0, 1, INamedDefinition.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
                !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getINamedDefinition_Name(), ecorePackage.getEString(), "name", null, 0, 1, INamedDefinition.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
                IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getINamedDefinition_FullName(), ecorePackage.getEString(), "fullName", null, 0, 1, INamedDefinition.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
                IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        // Typed with the package's own Hashtable data type rather than an Ecore type.
        initEAttribute(getINamedDefinition_Properties(), getHashtable(), "properties", null, 0, 1, INamedDefinition.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
                IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        // Unlike every other feature, resolved is transient, volatile, unchangeable and derived.
        // It is computed when read and is never set through EMF or saved.
        initEAttribute(getINamedDefinition_Resolved(), ecorePackage.getEBoolean(), "resolved", null, 0, 1, INamedDefinition.class, IS_TRANSIENT, IS_VOLATILE, !IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
                IS_UNIQUE, IS_DERIVED, IS_ORDERED);
        initEClass(iOperationDefinitionEClass, IOperationDefinition.class, "IOperationDefinition", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        // A single IDefinitionContainer reference, not a many-valued list; the four definition
        // lists of a structure below are modelled the same way.
        initEReference(getIOperationDefinition_OperationParameters(), getIDefinitionContainer(), null, "operationParameters", null, 0, 1, IOperationDefinition.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
                !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEReference(getIOperationDefinition_OperationReturnType(), getIOperationReturnDefinition(), null, "operationReturnType", null, 0, 1, IOperationDefinition.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
                !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        // An int attribute. With lower bound 0 and no default given, an operation whose id was
        // never set reads as Ecore's int default, 0.
        initEAttribute(getIOperationDefinition_OperationId(), ecorePackage.getEInt(), "operationId", null, 0, 1, IOperationDefinition.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
                IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEReference(getIOperationDefinition_DataControlDefinition(), getIDataControlDefinition(), null, "dataControlDefinition", null, 0, 1, IOperationDefinition.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
                !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getIOperationDefinition_Static(), ecorePackage.getEBoolean(), "static", null, 0, 1, IOperationDefinition.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
                IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getIOperationDefinition_Method(), ecorePackage.getEBoolean(), "method", null, 0, 1, IOperationDefinition.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
                IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getIOperationDefinition_Constructor(), ecorePackage.getEBoolean(), "constructor", null, 0, 1, IOperationDefinition.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
                IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEClass(iOperationReturnDefinitionEClass, IOperationReturnDefinition.class, "IOperationReturnDefinition", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        initEClass(iParameterDefinitionEClass, IParameterDefinition.class, "IParameterDefinition", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        initEAttribute(getIParameterDefinition_Accessor(), ecorePackage.getEBoolean(), "accessor", null, 0, 1, IParameterDefinition.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
                IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEClass(iStructureDefinitionEClass, IStructureDefinition.class, "IStructureDefinition", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        initEReference(getIStructureDefinition_AttributeDefinitions(), getIDefinitionContainer(), null, "attributeDefinitions", null, 0, 1, IStructureDefinition.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
                !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEReference(getIStructureDefinition_AccessorDefinitions(), getIDefinitionContainer(), null, "accessorDefinitions", null, 0, 1, IStructureDefinition.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
                !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEReference(getIStructureDefinition_OperationDefinitions(), getIDefinitionContainer(), null, "operationDefinitions", null, 0, 1, IStructureDefinition.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
                !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEReference(getIStructureDefinition_ConstructorOperationDefinitions(), getIDefinitionContainer(), null, "constructorOperationDefinitions", null, 0, 1, IStructureDefinition.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
                !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEReference(getIStructureDefinition_CriteriaDefinitions(), getIDefinitionContainer(), null, "criteriaDefinitions", null, 0, 1, IStructureDefinition.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
                !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEReference(getIStructureDefinition_DataControlDefinition(), getIDataControlDefinition(), null, "dataControlDefinition", null, 0, 1, IStructureDefinition.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
                !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEClass(iVariableDefinitionEClass, IVariableDefinition.class, "IVariableDefinition", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        initEAttribute(getIVariableDefinition_JavaTypeString(), ecorePackage.getEString(), "javaTypeString", null, 0, 1, IVariableDefinition.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
                IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEReference(getIVariableDefinition_DataControlDefinition(), getIDataControlDefinition(), null, "dataControlDefinition", null, 0, 1, IVariableDefinition.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
                !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        // Uses the platform's IAdaptable interface as its instance class and, unlike the other
        // classes, is not marked as a generated instance class.
        initEClass(iAdaptableEClass, IAdaptable.class, "IAdaptable", IS_ABSTRACT, IS_INTERFACE, !IS_GENERATED_INSTANCE_CLASS);
        initEClass(unresolvedDefinitionEClass, UnresolvedDefinition.class, "UnresolvedDefinition", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        // Both data types map directly to java.util classes and are marked serializable, so EMF
        // may convert their values to and from strings through the package's factory.
        initEDataType(iteratorEDataType, Iterator.class, "Iterator", IS_SERIALIZABLE, !IS_GENERATED_INSTANCE_CLASS);
        initEDataType(hashtableEDataType, Hashtable.class, "Hashtable", IS_SERIALIZABLE, !IS_GENERATED_INSTANCE_CLASS);
        // The only annotation in the package: one details entry, syntheticFeature set to true, on
        // the resolved attribute.
        addAnnotation(getINamedDefinition_Resolved(), "http://oracle.com/eclipse/tools/OEPE", new String[] { "syntheticFeature", "true" });
        // Last step: the package is placed in a resource with its namespace URI, so its
        // classifiers have URIs under that resource.
        createResource(eNS_URI);
    }
}
