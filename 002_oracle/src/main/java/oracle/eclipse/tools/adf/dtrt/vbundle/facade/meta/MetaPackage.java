/*
 * Declares the Ecore meta-model of the definition model. It holds the name, namespace URI and
 * prefix of the package, one accessor for each class, attribute, reference and data type, and a
 * Literals view of most of them. The single instance comes from MetaPackageImpl.init(), which runs
 * when this interface is first initialised. Every getter and every Literals constant therefore
 * reads from the one package built by createPackageContents, completed by
 * initializePackageContents and then frozen.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta;

import oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta.impl.MetaPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

/**
 * The package of the definition model: data control, structure, attribute, accessor, operation and
 * parameter definitions decorating the design-time definitions.
 *
 * @see MetaFactory
 */
public interface MetaPackage extends EPackage {
    /**
     * Written into the package by initializePackageContents through setName.
     */
    String eNAME = "meta";

    /**
     * Key of the package in the global EPackage registry. init() looks the package up and
     * registers it under this value, the constructor passes it to EPackageImpl, and
     * initializePackageContents also uses it for setNsURI and createResource.
     */
    String eNS_URI = "http:///oracle/eclipse/donotship/emfmodelgen/binding/v11/meta.ecore";

    /**
     * Set on the package with setNsPrefix; EMF uses it as the namespace prefix when it writes
     * instances of this model as XML.
     */
    String eNS_PREFIX = "adfmeta";

    /**
     * Evaluated when the interface is first initialised. Later calls to init() return the package
     * found in the registry under eNS_URI, so this field and those calls normally yield the same
     * object.
     */
    MetaPackage eINSTANCE = MetaPackageImpl.init();

    /**
     * Each class getter returns the EClass built for that classifier. Each feature getter returns
     * one of the class's own features at a fixed position, and the part after the underscore is
     * the name given to that feature. Inherited features are not repeated in subclasses: an
     * operation's name is reached through getINamedDefinition_Name(), not through any
     * IOperationDefinition getter.
     */
    EClass getDecoratingObject();
    EAttribute getDecoratingObject_DecoratedObject();
    EClass getIAccessorDefinition();
    EAttribute getIAccessorDefinition_Collection();
    EAttribute getIAccessorDefinition_ScalarCollection();
    EReference getIAccessorDefinition_Structure();
    EReference getIAccessorDefinition_CollectionStructure();
    EReference getIAccessorDefinition_ParentAccessor();
    EClass getIAccessorParameterDefinition();
    EClass getIAttributeDefinition();
    EAttribute getIAttributeDefinition_ReadOnly();
    EAttribute getIAttributeDefinition_Key();
    EAttribute getIAttributeDefinition_SourceTypeString();
    EClass getIDataControlDefinition();
    EReference getIDataControlDefinition_Structure();
    EClass getIDefinition();
    EAttribute getIDefinition_DefinitionType();
    EClass getIDefinitionContainer();
    EAttribute getIDefinitionContainer_Empty();
    EClass getINamedDefinition();
    EReference getINamedDefinition_DefinitionParent();
    EAttribute getINamedDefinition_Name();
    EAttribute getINamedDefinition_FullName();
    EAttribute getINamedDefinition_Properties();
    EAttribute getINamedDefinition_Resolved();
    EClass getIOperationDefinition();
    EReference getIOperationDefinition_OperationParameters();
    EReference getIOperationDefinition_OperationReturnType();
    EAttribute getIOperationDefinition_OperationId();
    EReference getIOperationDefinition_DataControlDefinition();
    EAttribute getIOperationDefinition_Static();
    EAttribute getIOperationDefinition_Method();
    EAttribute getIOperationDefinition_Constructor();
    EClass getIOperationReturnDefinition();
    EClass getIParameterDefinition();
    EAttribute getIParameterDefinition_Accessor();
    EClass getIStructureDefinition();
    EReference getIStructureDefinition_AttributeDefinitions();
    EReference getIStructureDefinition_AccessorDefinitions();
    EReference getIStructureDefinition_OperationDefinitions();
    EReference getIStructureDefinition_ConstructorOperationDefinitions();
    EReference getIStructureDefinition_CriteriaDefinitions();
    EReference getIStructureDefinition_DataControlDefinition();
    EClass getIVariableDefinition();
    EAttribute getIVariableDefinition_JavaTypeString();
    EReference getIVariableDefinition_DataControlDefinition();
    /**
     * Modelled as an abstract interface class with no features; it serves only as a supertype of
     * IDefinition and IDefinitionContainer.
     */
    EClass getIAdaptable();
    EClass getUnresolvedDefinition();
    /**
     * Data types over java.util.Iterator and java.util.Hashtable; INamedDefinition's properties
     * attribute is typed with the Hashtable one.
     */
    EDataType getIterator();
    EDataType getHashtable();

    /**
     * The factory handed to the package when it was constructed, cast to MetaFactory.
     */
    MetaFactory getMetaFactory();

    /**
     * The classifiers and features of the package, for use in reflective calls.
     */
    interface Literals {
        /**
         * Each constant is copied from eINSTANCE when Literals is first used, so reading any of
         * them first initialises MetaPackage and builds the package. There is no constant for
         * DecoratingObject or its feature, for IAdaptable, or for the two data types; reach those
         * through eINSTANCE.
         */
        EClass IACCESSOR_DEFINITION = eINSTANCE.getIAccessorDefinition();
        EAttribute IACCESSOR_DEFINITION__COLLECTION = eINSTANCE.getIAccessorDefinition_Collection();
        EAttribute IACCESSOR_DEFINITION__SCALAR_COLLECTION = eINSTANCE.getIAccessorDefinition_ScalarCollection();
        EReference IACCESSOR_DEFINITION__STRUCTURE = eINSTANCE.getIAccessorDefinition_Structure();
        EReference IACCESSOR_DEFINITION__COLLECTION_STRUCTURE = eINSTANCE.getIAccessorDefinition_CollectionStructure();
        EReference IACCESSOR_DEFINITION__PARENT_ACCESSOR = eINSTANCE.getIAccessorDefinition_ParentAccessor();
        EClass IACCESSOR_PARAMETER_DEFINITION = eINSTANCE.getIAccessorParameterDefinition();
        EClass IATTRIBUTE_DEFINITION = eINSTANCE.getIAttributeDefinition();
        EAttribute IATTRIBUTE_DEFINITION__READ_ONLY = eINSTANCE.getIAttributeDefinition_ReadOnly();
        EAttribute IATTRIBUTE_DEFINITION__KEY = eINSTANCE.getIAttributeDefinition_Key();
        EAttribute IATTRIBUTE_DEFINITION__SOURCE_TYPE_STRING = eINSTANCE.getIAttributeDefinition_SourceTypeString();
        EClass IDATA_CONTROL_DEFINITION = eINSTANCE.getIDataControlDefinition();
        EReference IDATA_CONTROL_DEFINITION__STRUCTURE = eINSTANCE.getIDataControlDefinition_Structure();
        EClass IDEFINITION = eINSTANCE.getIDefinition();
        EAttribute IDEFINITION__DEFINITION_TYPE = eINSTANCE.getIDefinition_DefinitionType();
        EClass IDEFINITION_CONTAINER = eINSTANCE.getIDefinitionContainer();
        EAttribute IDEFINITION_CONTAINER__EMPTY = eINSTANCE.getIDefinitionContainer_Empty();
        EClass INAMED_DEFINITION = eINSTANCE.getINamedDefinition();
        EReference INAMED_DEFINITION__DEFINITION_PARENT = eINSTANCE.getINamedDefinition_DefinitionParent();
        EAttribute INAMED_DEFINITION__NAME = eINSTANCE.getINamedDefinition_Name();
        EAttribute INAMED_DEFINITION__FULL_NAME = eINSTANCE.getINamedDefinition_FullName();
        EAttribute INAMED_DEFINITION__PROPERTIES = eINSTANCE.getINamedDefinition_Properties();
        /**
         * The derived, read-only feature of INamedDefinition; like every constant here, it is the
         * same EAttribute object that its getter returns.
         */
        EAttribute INAMED_DEFINITION__RESOLVED = eINSTANCE.getINamedDefinition_Resolved();
        EClass IOPERATION_DEFINITION = eINSTANCE.getIOperationDefinition();
        EReference IOPERATION_DEFINITION__OPERATION_PARAMETERS = eINSTANCE.getIOperationDefinition_OperationParameters();
        EReference IOPERATION_DEFINITION__OPERATION_RETURN_TYPE = eINSTANCE.getIOperationDefinition_OperationReturnType();
        EAttribute IOPERATION_DEFINITION__OPERATION_ID = eINSTANCE.getIOperationDefinition_OperationId();
        EReference IOPERATION_DEFINITION__DATA_CONTROL_DEFINITION = eINSTANCE.getIOperationDefinition_DataControlDefinition();
        EAttribute IOPERATION_DEFINITION__STATIC = eINSTANCE.getIOperationDefinition_Static();
        EAttribute IOPERATION_DEFINITION__METHOD = eINSTANCE.getIOperationDefinition_Method();
        EAttribute IOPERATION_DEFINITION__CONSTRUCTOR = eINSTANCE.getIOperationDefinition_Constructor();
        EClass IOPERATION_RETURN_DEFINITION = eINSTANCE.getIOperationReturnDefinition();
        EClass IPARAMETER_DEFINITION = eINSTANCE.getIParameterDefinition();
        EAttribute IPARAMETER_DEFINITION__ACCESSOR = eINSTANCE.getIParameterDefinition_Accessor();
        EClass ISTRUCTURE_DEFINITION = eINSTANCE.getIStructureDefinition();
        EReference ISTRUCTURE_DEFINITION__ATTRIBUTE_DEFINITIONS = eINSTANCE.getIStructureDefinition_AttributeDefinitions();
        EReference ISTRUCTURE_DEFINITION__ACCESSOR_DEFINITIONS = eINSTANCE.getIStructureDefinition_AccessorDefinitions();
        EReference ISTRUCTURE_DEFINITION__OPERATION_DEFINITIONS = eINSTANCE.getIStructureDefinition_OperationDefinitions();
        EReference ISTRUCTURE_DEFINITION__CONSTRUCTOR_OPERATION_DEFINITIONS = eINSTANCE.getIStructureDefinition_ConstructorOperationDefinitions();
        EReference ISTRUCTURE_DEFINITION__CRITERIA_DEFINITIONS = eINSTANCE.getIStructureDefinition_CriteriaDefinitions();
        EReference ISTRUCTURE_DEFINITION__DATA_CONTROL_DEFINITION = eINSTANCE.getIStructureDefinition_DataControlDefinition();
        EClass IVARIABLE_DEFINITION = eINSTANCE.getIVariableDefinition();
        EAttribute IVARIABLE_DEFINITION__JAVA_TYPE_STRING = eINSTANCE.getIVariableDefinition_JavaTypeString();
        EReference IVARIABLE_DEFINITION__DATA_CONTROL_DEFINITION = eINSTANCE.getIVariableDefinition_DataControlDefinition();
        EClass UNRESOLVED_DEFINITION = eINSTANCE.getUnresolvedDefinition();
    }
}
