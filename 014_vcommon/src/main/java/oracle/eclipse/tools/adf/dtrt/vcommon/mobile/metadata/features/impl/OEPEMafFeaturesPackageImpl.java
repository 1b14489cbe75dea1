package oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.features.impl;

import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.common.IOEPEMafCommonPackage;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.features.IDocumentRoot;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.features.IFeature;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.features.IFeatures;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.features.IOEPEMafFeaturesFactory;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.features.IOEPEMafFeaturesPackage;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.features.util.OEPEMafFeaturesValidator;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EValidator;
import org.eclipse.emf.ecore.impl.EPackageImpl;
import org.eclipse.emf.ecore.xml.type.XMLTypePackage;

/**
 * Metadata for the features namespace. Structural features are read back by list position, so the
 * order of creation in createPackageContents is part of the contract.
 */
public class OEPEMafFeaturesPackageImpl extends EPackageImpl implements IOEPEMafFeaturesPackage
{
    private EClass documentRootEClass = null;

    private EClass featureEClass = null;

    private EClass featuresEClass = null;

    private EDataType adfmfComponentIdEDataType = null;

    /**
     * Creates an instance of the model <b>Package</b>, registered with
     * {@link org.eclipse.emf.ecore.EPackage.Registry EPackage.Registry} by the
     * package package URI value. <p>Note: the correct way to create the
     * package is via the static factory method {@link #init init()}, which also
     * performs initialization of the package, or returns the registered
     * package, if one already exists.
     * 
     * @see org.eclipse.emf.ecore.EPackage.Registry
     * @see #init()
     */
    private OEPEMafFeaturesPackageImpl ()
    {
        super("http://xmlns.oracle.com/oepe/maf/features/1.0", IOEPEMafFeaturesFactory.eINSTANCE);
    }

    /**
     * Set before contents are built, so a re-entrant init from a dependent package returns the
     * registered package instead of recursing.
     */
    private static boolean isInited = false;

    /**
     * Creates, registers, and initializes the <b>Package</b> for this model,
     * and for any others upon which it depends. Simple dependencies are
     * satisfied by calling this method on all dependent packages before doing
     * anything else. <p>Invocation of this method will not affect any packages
     * that have already been initialized.
     */
    public static IOEPEMafFeaturesPackage init ()
    {
        if (isInited)
        {
            // After the first call this is a registry lookup; it can be null if the registry entry
            // was removed in between.
            return (IOEPEMafFeaturesPackage) EPackage.Registry.INSTANCE.getEPackage("http://xmlns.oracle.com/oepe/maf/features/1.0");
        }

        // Obtain or create and register package
        OEPEMafFeaturesPackageImpl theOEPEMafFeaturesPackage = (OEPEMafFeaturesPackageImpl) (EPackage.Registry.INSTANCE
                .get("http://xmlns.oracle.com/oepe/maf/features/1.0") instanceof OEPEMafFeaturesPackageImpl ? EPackage.Registry.INSTANCE
                .get("http://xmlns.oracle.com/oepe/maf/features/1.0")
                : new OEPEMafFeaturesPackageImpl());

        // Must precede the dependency calls below, which can call back into this init.
        isInited = true;

        // Initialize simple dependencies
        IOEPEMafCommonPackage.eINSTANCE.eClass();
        // Touching eClass forces these packages to register, so initializePackageContents can find
        // them in the registry.
        XMLTypePackage.eINSTANCE.eClass();

        // Create package meta-data objects
        theOEPEMafFeaturesPackage.createPackageContents();

        // Initialize created meta-data
        theOEPEMafFeaturesPackage.initializePackageContents();

        // Register package validator
        EValidator.Registry.INSTANCE.put(theOEPEMafFeaturesPackage, new EValidator.Descriptor()
        {
            @Override
            public EValidator getEValidator ()
            {
                return OEPEMafFeaturesValidator.INSTANCE;
            }
        });

        // Mark meta-data to indicate it can't be changed
        theOEPEMafFeaturesPackage.freeze();

        // Update the registry and return the package
        EPackage.Registry.INSTANCE.put("http://xmlns.oracle.com/oepe/maf/features/1.0", theOEPEMafFeaturesPackage);
        // Registering the URI last replaces any descriptor with the finished, frozen package.
        return theOEPEMafFeaturesPackage;
    }

    @Override
    public EClass getDocumentRoot ()
    {
        return documentRootEClass;
    }

    @Override
    public EAttribute getDocumentRoot_Mixed ()
    {
        // Index 0 to 3 follow the create calls for documentRootEClass: mixed, xMLNSPrefixMap,
        // xSISchemaLocation, features.
        return (EAttribute) documentRootEClass.getEStructuralFeatures().get(0);
    }

    @Override
    public EReference getDocumentRoot_XMLNSPrefixMap ()
    {
        return (EReference) documentRootEClass.getEStructuralFeatures().get(1);
    }

    @Override
    public EReference getDocumentRoot_XSISchemaLocation ()
    {
        return (EReference) documentRootEClass.getEStructuralFeatures().get(2);
    }

    @Override
    public EReference getDocumentRoot_Features ()
    {
        return (EReference) documentRootEClass.getEStructuralFeatures().get(3);
    }

    @Override
    public EClass getFeature ()
    {
        return featureEClass;
    }

    @Override
    public EReference getFeature_PluginReferences ()
    {
        // Feature indices: 0 pluginReferences, 1 featureReference, 2 requestsNativeAccess.
        return (EReference) featureEClass.getEStructuralFeatures().get(0);
    }

    @Override
    public EAttribute getFeature_FeatureReference ()
    {
        return (EAttribute) featureEClass.getEStructuralFeatures().get(1);
    }

    @Override
    public EAttribute getFeature_RequestsNativeAccess ()
    {
        return (EAttribute) featureEClass.getEStructuralFeatures().get(2);
    }

    @Override
    public EClass getFeatures ()
    {
        return featuresEClass;
    }

    @Override
    public EReference getFeatures_Feature ()
    {
        return (EReference) featuresEClass.getEStructuralFeatures().get(0);
    }

    @Override
    public EDataType getAdfmfComponentId ()
    {
        return adfmfComponentIdEDataType;
    }

    @Override
    public IOEPEMafFeaturesFactory getOEPEMafFeaturesFactory ()
    {
        return (IOEPEMafFeaturesFactory) getEFactoryInstance();
    }

    private boolean isCreated = false;

    /**
     * Creates the meta-model objects for the package. This method is guarded to
     * have no affect on any invocation but its first.
     */
    public void createPackageContents ()
    {
        if (isCreated)
        {
            return;
        }
        // Flag is set first, so any repeat call, even one during creation, does nothing.
        isCreated = true;

        // Create classes and their features
        documentRootEClass = createEClass(DOCUMENT_ROOT);
        // Feature IDs restart at 0 in each class and decide the index the getters above use.
        createEAttribute(documentRootEClass, DOCUMENT_ROOT__MIXED);
        createEReference(documentRootEClass, DOCUMENT_ROOT__XMLNS_PREFIX_MAP);
        createEReference(documentRootEClass, DOCUMENT_ROOT__XSI_SCHEMA_LOCATION);
        createEReference(documentRootEClass, DOCUMENT_ROOT__FEATURES);

        featureEClass = createEClass(FEATURE);
        createEReference(featureEClass, FEATURE__PLUGIN_REFERENCES);
        createEAttribute(featureEClass, FEATURE__FEATURE_REFERENCE);
        createEAttribute(featureEClass, FEATURE__REQUESTS_NATIVE_ACCESS);

        featuresEClass = createEClass(FEATURES);
        createEReference(featuresEClass, FEATURES__FEATURE);

        // Create data types
        adfmfComponentIdEDataType = createEDataType(ADFMF_COMPONENT_ID);
    }

    private boolean isInitialized = false;

    /**
     * Complete the initialization of the package and its meta-model. This
     * method is guarded to have no affect on any invocation but its first.
     */
    public void initializePackageContents ()
    {
        if (isInitialized)
        {
            return;
        }
        // Depends on createPackageContents having run; otherwise the getters return null and the
        // init calls fail.
        isInitialized = true;

        // Initialize package
        setName("features");
        setNsPrefix("omf");
        setNsURI("http://xmlns.oracle.com/oepe/maf/features/1.0");

        // Obtain other dependent packages
        IOEPEMafCommonPackage theOEPEMafCommonPackage = (IOEPEMafCommonPackage) EPackage.Registry.INSTANCE
                .getEPackage("http://xmlns.oracle.com/oepe/maf/common/1.0");
        // Both lookups assume init already registered these packages; a null here causes a
        // NullPointerException further down.
        XMLTypePackage theXMLTypePackage = (XMLTypePackage) EPackage.Registry.INSTANCE
                .getEPackage(XMLTypePackage.eNS_URI);

        // Initialize classes, features, and operations; add parameters
        initEClass(documentRootEClass, IDocumentRoot.class, "DocumentRoot", !IS_ABSTRACT, !IS_INTERFACE, //$NON-NLS-1$
                IS_GENERATED_INSTANCE_CLASS);
        // Upper bound -1 means unbounded; !IS_UNIQUE lets a feature map hold repeated entries.
        initEAttribute(getDocumentRoot_Mixed(), ecorePackage.getEFeatureMapEntry(), "mixed", null, 0, -1, null, !IS_TRANSIENT, !IS_VOLATILE, //$NON-NLS-1$
                IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEReference(getDocumentRoot_XMLNSPrefixMap(), ecorePackage.getEStringToStringMapEntry(), null,
                "xMLNSPrefixMap", null, 0, -1, null, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, //$NON-NLS-1$
                IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEReference(getDocumentRoot_XSISchemaLocation(), ecorePackage.getEStringToStringMapEntry(), null,
                "xSISchemaLocation", null, 0, -1, null, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, //$NON-NLS-1$
                IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        // Upper bound -2 is EMF's unspecified multiplicity; transient, volatile and derived, so
        // the value is computed from the mixed feature map and not stored.
        initEReference(getDocumentRoot_Features(), getFeatures(), null, "features", null, 0, -2, null, IS_TRANSIENT, IS_VOLATILE, //$NON-NLS-1$
                IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);

        initEClass(featureEClass, IFeature.class, "Feature", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
        initEReference(getFeature_PluginReferences(), theOEPEMafCommonPackage.getPluginReferences(), null,
                "pluginReferences", null, 0, 1, IFeature.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, //$NON-NLS-1$
                !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        // Lower bound 1 makes featureReference required; validation reports an empty value.
        initEAttribute(getFeature_FeatureReference(), this.getAdfmfComponentId(), "featureReference", null, 1, 1, //$NON-NLS-1$
                IFeature.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
                IS_ORDERED);
        // Unsettable with default "true": an unset value reads as true but can be told apart from
        // an explicit true.
        initEAttribute(getFeature_RequestsNativeAccess(), theXMLTypePackage.getBoolean(), "requestsNativeAccess", //$NON-NLS-1$
                "true", 0, 1, IFeature.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, //$NON-NLS-1$
                IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

        initEClass(featuresEClass, IFeatures.class, "Features", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
        initEReference(getFeatures_Feature(), getFeature(), null, "feature", null, 0, -1, IFeatures.class, !IS_TRANSIENT, //$NON-NLS-1$
                !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

        // Initialize data types
        initEDataType(adfmfComponentIdEDataType, String.class, "AdfmfComponentId", IS_SERIALIZABLE, !IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$

        // Create resource
        createResource("http://xmlns.oracle.com/oepe/maf/features/1.0");

        // Create annotations
        // http:///org/eclipse/emf/ecore/util/ExtendedMetaData
        createExtendedMetaDataAnnotations();
    }

    /**
     * Initializes the annotations for
     * <b>http:///org/eclipse/emf/ecore/util/ExtendedMetaData</b>.
     */
    protected void createExtendedMetaDataAnnotations ()
    {
        String source = "http:///org/eclipse/emf/ecore/util/ExtendedMetaData"; //$NON-NLS-1$
        // Validation restricts IDs to dot-separated segments: the first begins with a letter or
        // underscore, later ones with a letter or digit. For example "a.b-1" matches, while "1a"
        // and "a." do not.
        addAnnotation(adfmfComponentIdEDataType, source, new String[]
        { "name", "AdfmfComponentId", "baseType", "http://www.eclipse.org/emf/2003/XMLType#string", "pattern", //$NON-NLS-1$ //$NON-NLS-2$ $NON-NLS-3$ $NON-NLS-4$ $NON-NLS-5$
                "[a-zA-Z_][a-zA-Z0-9_-]*(\\.[a-zA-Z0-9][a-zA-Z0-9_-]*)*" //$NON-NLS-1$
        });
        // An empty name with mixed kind marks the document root used for XML parsing and writing.
        addAnnotation(documentRootEClass, source, new String[]
        { "name", "", "kind", "mixed" //$NON-NLS-1$ //$NON-NLS-2$ $NON-NLS-3$ $NON-NLS-4$
        });
        addAnnotation(getDocumentRoot_Mixed(), source, new String[]
        { "kind", "elementWildcard", "name", ":mixed" //$NON-NLS-1$ //$NON-NLS-2$ $NON-NLS-3$ $NON-NLS-4$
        });
        addAnnotation(getDocumentRoot_XMLNSPrefixMap(), source, new String[]
        { "kind", "attribute", "name", "xmlns:prefix" //$NON-NLS-1$ //$NON-NLS-2$ $NON-NLS-3$ $NON-NLS-4$
        });
        addAnnotation(getDocumentRoot_XSISchemaLocation(), source, new String[]
        { "kind", "attribute", "name", "xsi:schemaLocation" //$NON-NLS-1$ //$NON-NLS-2$ $NON-NLS-3$ $NON-NLS-4$
        });
        // The "features" element is the only root element defined in this package's own namespace.
        addAnnotation(getDocumentRoot_Features(), source, new String[]
        { "kind", "element", "name", "features", "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$ $NON-NLS-3$ $NON-NLS-4$ $NON-NLS-5$ $NON-NLS-6$
        });
        addAnnotation(featureEClass, source, new String[]
        { "name", "Feature", "kind", "elementOnly" //$NON-NLS-1$ //$NON-NLS-2$ $NON-NLS-3$ $NON-NLS-4$
        });
        addAnnotation(getFeature_PluginReferences(), source, new String[]
        { "kind", "element", "name", "pluginReferences" //$NON-NLS-1$ //$NON-NLS-2$ $NON-NLS-3$ $NON-NLS-4$
        });
        addAnnotation(getFeature_FeatureReference(), source, new String[]
        { "kind", "attribute", "name", "featureReference" //$NON-NLS-1$ //$NON-NLS-2$ $NON-NLS-3$ $NON-NLS-4$
        });
        addAnnotation(getFeature_RequestsNativeAccess(), source, new String[]
        { "kind", "attribute", "name", "requestsNativeAccess" //$NON-NLS-1$ //$NON-NLS-2$ $NON-NLS-3$ $NON-NLS-4$
        });
        addAnnotation(featuresEClass, source, new String[]
        { "name", "Features", "kind", "elementOnly" //$NON-NLS-1$ //$NON-NLS-2$ $NON-NLS-3$ $NON-NLS-4$
        });
        addAnnotation(getFeatures_Feature(), source, new String[]
        { "kind", "element", "name", "feature" //$NON-NLS-1$ //$NON-NLS-2$ $NON-NLS-3$ $NON-NLS-4$
        });
    }

} //OEPEMafFeaturesPackageImpl
