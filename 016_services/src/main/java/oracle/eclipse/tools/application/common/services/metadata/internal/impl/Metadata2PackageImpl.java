package oracle.eclipse.tools.application.common.services.metadata.internal.impl;

import oracle.eclipse.tools.application.common.services.metadata.IVariant;
import oracle.eclipse.tools.application.common.services.metadata.IVersion;
import oracle.eclipse.tools.application.common.services.metadata.Metadata2Factory;
import oracle.eclipse.tools.application.common.services.metadata.Metadata2Package;
import oracle.eclipse.tools.application.common.services.metadata.Model2;
import oracle.eclipse.tools.application.common.services.metadata.Trait2;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;
import org.eclipse.jst.jsf.common.metadata.MetadataPackage;

/**
 * <!-- begin-user-doc --> An implementation of the model <b>Package</b>. <!--
 * end-user-doc -->
 * 
 * @generated
 */
public class Metadata2PackageImpl extends EPackageImpl implements Metadata2Package
{
    /**
     * 
     * @generated
     */
    private EClass model2EClass = null;

    /**
     * 
     * @generated
     */
    private EClass trait2EClass = null;

    /**
     * 
     * @generated
     */
    private EDataType iVersionEDataType = null;

    /**
     * 
     * @generated
     */
    private EDataType iVariantEDataType = null;

    /**
     * Creates an instance of the model <b>Package</b>, registered with
     * {@link org.eclipse.emf.ecore.EPackage.Registry EPackage.Registry} by the
     * package package URI value.
     * <p>
     * Note: the correct way to create the package is via the static factory
     * method {@link #init init()}, which also performs initialization of the
     * package, or returns the registered package, if one already exists. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     * 
     * @see org.eclipse.emf.ecore.EPackage.Registry
     * @see #init()
     * @generated
     */
    private Metadata2PackageImpl()
    {
        super("oepemd/metadata2.ecore", Metadata2Factory.eINSTANCE);
    }

    /**
     * 
     * @generated
     */
    private static boolean isInited = false;

    /**
     * Creates, registers, and initializes the <b>Package</b> for this model,
     * and for any others upon which it depends.
     * 
     * <p>
     * This method is used to initialize {@link Metadata2Package#eINSTANCE}
     * when that field is accessed. Clients should not invoke it directly.
     * Instead, they should simply access that field to obtain the package. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return the package model.
     * @generated
     * @see #createPackageContents()
     * @see #initializePackageContents()
     */
    public static Metadata2Package init()
    {
        if (isInited)
        {
            return (Metadata2Package) EPackage.Registry.INSTANCE.getEPackage("oepemd/metadata2.ecore");
        }

        // Obtain or create and register package
        Metadata2PackageImpl theMetadata2Package = (Metadata2PackageImpl) (EPackage.Registry.INSTANCE.get("oepemd/metadata2.ecore") instanceof Metadata2PackageImpl ? EPackage.Registry.INSTANCE.get("oepemd/metadata2.ecore")
                : new Metadata2PackageImpl());

        isInited = true;

        // Initialize simple dependencies
        MetadataPackage.eINSTANCE.eClass();

        // Create package meta-data objects
        theMetadata2Package.createPackageContents();

        // Initialize created meta-data
        theMetadata2Package.initializePackageContents();

        // Mark meta-data to indicate it can't be changed
        theMetadata2Package.freeze();

        // Update the registry and return the package
        EPackage.Registry.INSTANCE.put("oepemd/metadata2.ecore", theMetadata2Package);
        return theMetadata2Package;
    }

    /**
     * 
     * @generated
     */
    public EClass getModel2()
    {
        return model2EClass;
    }

    /**
     * 
     * @generated
     */
    public EAttribute getModel2_DefaultTraitVersion()
    {
        return (EAttribute) model2EClass.getEStructuralFeatures().get(0);
    }

    /**
     * 
     * @generated
     */
    public EAttribute getModel2_DefaultTraitVariant()
    {
        return (EAttribute) model2EClass.getEStructuralFeatures().get(1);
    }

    /**
     * 
     * @generated
     */
    public EClass getTrait2()
    {
        return trait2EClass;
    }

    /**
     * 
     * @generated
     */
    public EAttribute getTrait2_Version()
    {
        return (EAttribute) trait2EClass.getEStructuralFeatures().get(0);
    }

    /**
     * 
     * @generated
     */
    public EAttribute getTrait2_Variant()
    {
        return (EAttribute) trait2EClass.getEStructuralFeatures().get(1);
    }

    /**
     * 
     * @generated
     */
    public EDataType getIVersion()
    {
        return iVersionEDataType;
    }

    /**
     * 
     * @generated
     */
    public EDataType getIVariant()
    {
        return iVariantEDataType;
    }

    /**
     * 
     * @generated
     */
    public Metadata2Factory getMetadata2Factory()
    {
        return (Metadata2Factory) getEFactoryInstance();
    }

    /**
     * 
     * @generated
     */
    private boolean isCreated = false;

    /**
     * Creates the meta-model objects for the package. This method is guarded to
     * have no affect on any invocation but its first. <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * 
     * @generated
     */
    public void createPackageContents()
    {
        if (isCreated)
        {
            return;
        }
        isCreated = true;

        // Create classes and their features
        model2EClass = createEClass(0);
        createEAttribute(model2EClass, 8);
        createEAttribute(model2EClass, 9);

        trait2EClass = createEClass(1);
        createEAttribute(trait2EClass, 3);
        createEAttribute(trait2EClass, 4);

        // Create data types
        iVersionEDataType = createEDataType(2);
        iVariantEDataType = createEDataType(3);
    }

    /**
     * 
     * @generated
     */
    private boolean isInitialized = false;

    /**
     * Complete the initialization of the package and its meta-model. This
     * method is guarded to have no affect on any invocation but its first. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    public void initializePackageContents()
    {
        if (isInitialized)
        {
            return;
        }
        isInitialized = true;

        // Initialize package
        setName("metadata");
        setNsPrefix("md2");
        setNsURI("oepemd/metadata2.ecore");

        // Obtain other dependent packages
        MetadataPackage theMetadataPackage = (MetadataPackage) EPackage.Registry.INSTANCE.getEPackage("http://org.eclipse.jst.jsf.common.metadata/metadata.ecore");

        // Add supertypes to classes
        model2EClass.getESuperTypes().add(theMetadataPackage.getModel());
        trait2EClass.getESuperTypes().add(theMetadataPackage.getTrait());

        // Initialize classes and features; add operations and parameters
        initEClass(model2EClass, Model2.class, "Model2", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
        initEAttribute(getModel2_DefaultTraitVersion(), getIVersion(), "defaultTraitVersion", "0.0", 0, 1, Model2.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$ //$NON-NLS-2$
        initEAttribute(getModel2_DefaultTraitVariant(), getIVariant(), "defaultTraitVariant", "*", 0, 1, Model2.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$ //$NON-NLS-2$

        initEClass(trait2EClass, Trait2.class, "Trait2", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
        initEAttribute(getTrait2_Version(), getIVersion(), "version", null, 0, 1, Trait2.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
        initEAttribute(getTrait2_Variant(), getIVariant(), "variant", null, 0, 1, Trait2.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

        // Initialize data types
        initEDataType(iVersionEDataType, IVersion.class, "IVersion", IS_SERIALIZABLE, !IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
        initEDataType(iVariantEDataType, IVariant.class, "IVariant", IS_SERIALIZABLE, !IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$

        // Create resource
        createResource("oepemd/metadata2.ecore");

        // Create annotations
        // http:///org/eclipse/emf/ecore/util/ExtendedMetaData
        createExtendedMetaDataAnnotations();
    }

    /**
     * Initializes the annotations for <b>http:///org/eclipse/emf/ecore/util/ExtendedMetaData</b>. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     * @generated
     */
    protected void createExtendedMetaDataAnnotations() {
        String source = "http:///org/eclipse/emf/ecore/util/ExtendedMetaData"; 
        addAnnotation
        (model2EClass, 
         source, 
         new String[] {
         "kind", "element",
         "name", "metadatamodel"
         });
        addAnnotation
        (trait2EClass, 
         source, 
         new String[] {
         "kind", "element",
         "name", "trait2"
         });
    }

} // Metadata2PackageImpl
