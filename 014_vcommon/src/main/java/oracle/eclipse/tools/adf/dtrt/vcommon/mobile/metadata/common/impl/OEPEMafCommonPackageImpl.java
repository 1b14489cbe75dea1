/*
 * Builds the common model's metadata at run time and registers it under its namespace URI: six
 * classes with their attributes and containment references, plus two String data types. init runs
 * a fixed order of steps. It finds or creates the instance and loads the XML type package.
 * createPackageContents then makes the bare classes and features, and initializePackageContents
 * names and types them, links supertypes and adds XML mapping annotations. Finally init registers
 * a validator, freezes the package and registers it. The feature getters read by position from
 * each class's own feature list, so they depend on the order of creation in createPackageContents.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.common.impl;

import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.common.ICordovaPluginReference;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.common.ICordovaPluginReferences;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.common.ICoreCordovaPluginReference;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.common.ICoreCordovaPluginReferences;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.common.IOEPEMafCommonFactory;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.common.IOEPEMafCommonPackage;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.common.IPluginReference;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.common.IPluginReferences;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.common.util.OEPEMafCommonValidator;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EValidator;
import org.eclipse.emf.ecore.impl.EPackageImpl;
import org.eclipse.emf.ecore.xml.type.XMLTypePackage;

/** 
 * This is the <b>Package</b> for the model.
 * It contains accessors for the meta objects to represent
 * <ul>
 *   <li>each class,</li>
 *   <li>each feature of each class,</li>
 *   <li>and each data type</li>
 * </ul>
 * @see oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.common.IOEPEMafCommonFactory
 */
public class OEPEMafCommonPackageImpl extends EPackageImpl implements IOEPEMafCommonPackage {
    /**
     * These meta objects stay null until createPackageContents runs; every getter returns one of
     * them or indexes into its feature list, so a getter called earlier gives null or throws a
     * NullPointerException.
     */
    private EClass cordovaPluginReferenceEClass = null;

    private EClass cordovaPluginReferencesEClass = null;

    private EClass coreCordovaPluginReferenceEClass = null;

    private EClass coreCordovaPluginReferencesEClass = null;

    private EClass pluginReferenceEClass = null;

    private EClass pluginReferencesEClass = null;

    private EDataType componentIdEDataType = null;

    private EDataType notEmptyStringEDataType = null;

    /** 
	 * Creates an instance of the model <b>Package</b>, registered with
	 * {@link org.eclipse.emf.ecore.EPackage.Registry EPackage.Registry} by the package
	 * package URI value.
	 * <p>Note: the correct way to create the package is via the static
	 * factory method {@link #init init()}, which also performs
	 * initialization of the package, or returns the registered package,
	 * if one already exists.
	 * @see org.eclipse.emf.ecore.EPackage.Registry
	 * @see #init()
	 */
    private OEPEMafCommonPackageImpl() {
        // Private, so instances come only from init; the factory eINSTANCE passed here becomes
        // this package's factory, which getOEPEMafCommonFactory later casts back.
        super("http://xmlns.oracle.com/oepe/maf/common/1.0", IOEPEMafCommonFactory.eINSTANCE);
    }

    /**
     * Static, so it covers the whole class rather than one instance; once set, every init call
     * takes the early return.
     */
    private static boolean isInited = false;

    /** 
	 * Creates, registers, and initializes the <b>Package</b> for this model, and for any others upon which it depends.  
	 * @see #createPackageContents()
	 * @see #initializePackageContents()
	 */
    public static IOEPEMafCommonPackage init() {
        // Later calls return whatever the registry holds for the URI, which init itself puts there
        // once the package is built.
        if (isInited) {
            return (IOEPEMafCommonPackage)EPackage.Registry.INSTANCE.getEPackage("http://xmlns.oracle.com/oepe/maf/common/1.0");
        }
        // Obtain or create and register package
        OEPEMafCommonPackageImpl theOEPEMafCommonPackage =
            (OEPEMafCommonPackageImpl)(EPackage.Registry.INSTANCE.get("http://xmlns.oracle.com/oepe/maf/common/1.0") instanceof OEPEMafCommonPackageImpl ?
                                       EPackage.Registry.INSTANCE.get("http://xmlns.oracle.com/oepe/maf/common/1.0") :
                                       new OEPEMafCommonPackageImpl());

        // Set before the contents are built, so an init call made while the steps below run
        // returns early instead of building twice; the next step loads XMLTypePackage so
        // initializePackageContents can fetch it from the registry for its boolean, string and
        // NMTOKEN types.
        isInited = true;

        // Initialize dependencies
        XMLTypePackage.eINSTANCE.eClass();

        // Create package meta-data objects
        theOEPEMafCommonPackage.createPackageContents();

        // Initialize created meta-data
        theOEPEMafCommonPackage.initializePackageContents();

        // Register package validator
        EValidator.Registry.INSTANCE.put(theOEPEMafCommonPackage,
                                         new EValidator.Descriptor() {
                                             // Resolved only when a validator is requested, so
                                             // OEPEMafCommonValidator.INSTANCE is not touched
                                             // while the package is being built.
                                             public EValidator getEValidator() {
                                                 return OEPEMafCommonValidator.INSTANCE;
                                             }
                                         });

        // Mark meta-data to indicate it can't be changed
        theOEPEMafCommonPackage.freeze();

        // Update the registry and return the package
        EPackage.Registry.INSTANCE.put("http://xmlns.oracle.com/oepe/maf/common/1.0", theOEPEMafCommonPackage);
        // By now the package is frozen and registered under its URI, replacing any descriptor
        // entry, so later init calls return this same object.
        return theOEPEMafCommonPackage;
    }

    @Override
    public EClass getCordovaPluginReference() {
        return cordovaPluginReferenceEClass;
    }

    @Override
    public EAttribute getCordovaPluginReference_EnabledAndroid() {
        // Index 0 is a position in the class's own feature list, not a feature ID. That list holds
        // only the three attributes created in createPackageContents, in the order enabledAndroid,
        // enabledIOS, enabledWindows, so enabledIOS is 1 and enabledWindows is 2 even though their
        // feature IDs come after the four inherited ones.
        return (EAttribute)cordovaPluginReferenceEClass.getEStructuralFeatures().get(0);
    }

    @Override
    public EAttribute getCordovaPluginReference_EnabledIOS() {
        return (EAttribute)cordovaPluginReferenceEClass.getEStructuralFeatures().get(1);
    }

    @Override
    public EAttribute getCordovaPluginReference_EnabledWindows() {
        return (EAttribute)cordovaPluginReferenceEClass.getEStructuralFeatures().get(2);
    }

    @Override
    public EClass getCordovaPluginReferences() {
        return cordovaPluginReferencesEClass;
    }

    @Override
    public EReference getCordovaPluginReferences_PluginReference() {
        // The single own feature of CordovaPluginReferences, so position 0.
        return (EReference)cordovaPluginReferencesEClass.getEStructuralFeatures().get(0);
    }

    @Override
    public EClass getCoreCordovaPluginReference() {
        return coreCordovaPluginReferenceEClass;
    }

    @Override
    public EAttribute getCoreCordovaPluginReference_EnabledAndroid() {
        // Same positional scheme as CordovaPluginReference: 0, 1 and 2 follow the creation order
        // of the three enabled attributes.
        return (EAttribute)coreCordovaPluginReferenceEClass.getEStructuralFeatures().get(0);
    }

    @Override
    public EAttribute getCoreCordovaPluginReference_EnabledIOS() {
        return (EAttribute)coreCordovaPluginReferenceEClass.getEStructuralFeatures().get(1);
    }

    @Override
    public EAttribute getCoreCordovaPluginReference_EnabledWindows() {
        return (EAttribute)coreCordovaPluginReferenceEClass.getEStructuralFeatures().get(2);
    }

    @Override
    public EClass getCoreCordovaPluginReferences() {
        return coreCordovaPluginReferencesEClass;
    }

    @Override
    public EReference getCoreCordovaPluginReferences_PluginReference() {
        return (EReference)coreCordovaPluginReferencesEClass.getEStructuralFeatures().get(0);
    }

    @Override
    public EClass getPluginReference() {
        return pluginReferenceEClass;
    }

    @Override
    public EAttribute getPluginReference_Notes() {
        // PluginReference has four own features created in the order notes, id, pluginId, version,
        // giving positions 0 to 3; reordering those createEAttribute calls would make these
        // getters return the wrong attribute.
        return (EAttribute)pluginReferenceEClass.getEStructuralFeatures().get(0);
    }

    @Override
    public EAttribute getPluginReference_Id() {
        return (EAttribute)pluginReferenceEClass.getEStructuralFeatures().get(1);
    }

    @Override
    public EAttribute getPluginReference_PluginId() {
        return (EAttribute)pluginReferenceEClass.getEStructuralFeatures().get(2);
    }

    @Override
    public EAttribute getPluginReference_Version() {
        return (EAttribute)pluginReferenceEClass.getEStructuralFeatures().get(3);
    }

    @Override
    public EClass getPluginReferences() {
        return pluginReferencesEClass;
    }

    @Override
    public EReference getPluginReferences_CoreCordovaPluginReferences() {
        // Position 0 is coreCordovaPluginReferences and 1 is cordovaPluginReferences, matching the
        // order of the two createEReference calls.
        return (EReference)pluginReferencesEClass.getEStructuralFeatures().get(0);
    }

    @Override
    public EReference getPluginReferences_CordovaPluginReferences() {
        return (EReference)pluginReferencesEClass.getEStructuralFeatures().get(1);
    }

    @Override
    public EDataType getComponentId() {
        // Null until createPackageContents runs; afterwards this is the type of the id attribute.
        return componentIdEDataType;
    }

    @Override
    public EDataType getNotEmptyString() {
        return notEmptyStringEDataType;
    }

    @Override
    public IOEPEMafCommonFactory getOEPEMafCommonFactory() {
        // The cast holds because the constructor passed IOEPEMafCommonFactory.eINSTANCE as this
        // package's factory.
        return (IOEPEMafCommonFactory)getEFactoryInstance();
    }

    /**
     * Per-instance flag, separate from the static isInited, so createPackageContents runs once per
     * package object even when called directly.
     */
    private boolean isCreated = false;

    /** 
	 * Specifies meta data for this model and creates its meta objects.
	 * This method is guarded to have no effect on any invocation but its first.
	 */
    public void createPackageContents() {
        if (isCreated) {
            return;
        }
        isCreated = true;
    
        // Create classes and their features
        cordovaPluginReferenceEClass = createEClass(CORDOVA_PLUGIN_REFERENCE);
        // Feature IDs start at PLUGIN_REFERENCE_FEATURE_COUNT because the four PluginReference
        // features are inherited first.
        createEAttribute(cordovaPluginReferenceEClass, CORDOVA_PLUGIN_REFERENCE__ENABLED_ANDROID);
        createEAttribute(cordovaPluginReferenceEClass, CORDOVA_PLUGIN_REFERENCE__ENABLED_IOS);
        createEAttribute(cordovaPluginReferenceEClass, CORDOVA_PLUGIN_REFERENCE__ENABLED_WINDOWS);

        // Each createEClass call takes the classifier ID constant that the factory's create switch
        // dispatches on.
        cordovaPluginReferencesEClass = createEClass(CORDOVA_PLUGIN_REFERENCES);
        createEReference(cordovaPluginReferencesEClass, CORDOVA_PLUGIN_REFERENCES__PLUGIN_REFERENCE);

        coreCordovaPluginReferenceEClass = createEClass(CORE_CORDOVA_PLUGIN_REFERENCE);
        createEAttribute(coreCordovaPluginReferenceEClass, CORE_CORDOVA_PLUGIN_REFERENCE__ENABLED_ANDROID);
        createEAttribute(coreCordovaPluginReferenceEClass, CORE_CORDOVA_PLUGIN_REFERENCE__ENABLED_IOS);
        createEAttribute(coreCordovaPluginReferenceEClass, CORE_CORDOVA_PLUGIN_REFERENCE__ENABLED_WINDOWS);

        coreCordovaPluginReferencesEClass = createEClass(CORE_CORDOVA_PLUGIN_REFERENCES);
        createEReference(coreCordovaPluginReferencesEClass, CORE_CORDOVA_PLUGIN_REFERENCES__PLUGIN_REFERENCE);

        // PluginReference is created after its two subclasses; the supertype links that give them
        // its features are made only in initializePackageContents.
        pluginReferenceEClass = createEClass(PLUGIN_REFERENCE);
        createEAttribute(pluginReferenceEClass, PLUGIN_REFERENCE__NOTES);
        createEAttribute(pluginReferenceEClass, PLUGIN_REFERENCE__ID);
        createEAttribute(pluginReferenceEClass, PLUGIN_REFERENCE__PLUGIN_ID);
        createEAttribute(pluginReferenceEClass, PLUGIN_REFERENCE__VERSION);

        pluginReferencesEClass = createEClass(PLUGIN_REFERENCES);
        createEReference(pluginReferencesEClass, PLUGIN_REFERENCES__CORE_CORDOVA_PLUGIN_REFERENCES);
        createEReference(pluginReferencesEClass, PLUGIN_REFERENCES__CORDOVA_PLUGIN_REFERENCES);

        // Create data types
        componentIdEDataType = createEDataType(COMPONENT_ID);
        // Both data type IDs created here are the ones the factory's conversion switches test.
        notEmptyStringEDataType = createEDataType(NOT_EMPTY_STRING);
    }

    /**
     * initializePackageContents relies on createPackageContents having filled the fields; with a
     * null EClass field its first supertype step would throw a NullPointerException.
     */
    private boolean isInitialized = false;

    /** 
	 * Complete the initialization of the package and its meta-model.
	 * This method is guarded to have no effect on any invocation but its first.
	 */
    public void initializePackageContents() {
        if (isInitialized) {
            return;
        }
        isInitialized = true;
    
        // Initialize package
        setName("common"); //$NON-NLS-1$
        // The URI is the same literal that the constructor, init and the registry use for this
        // package.
        setNsPrefix("common"); //$NON-NLS-1$
        setNsURI("http://xmlns.oracle.com/oepe/maf/common/1.0"); //$NON-NLS-1$
    
        // Obtain other dependent packages
        XMLTypePackage theXMLTypePackage =
            (XMLTypePackage)EPackage.Registry.INSTANCE.getEPackage(XMLTypePackage.eNS_URI);
    
        // Initialize classes and features; add operations and parameters
        cordovaPluginReferenceEClass.getESuperTypes().add(this.getPluginReference());
        // Adding PluginReference as supertype makes both plugin reference classes inherit notes,
        // id, pluginId and version, which is why their own feature IDs start after
        // PluginReference's four.
        coreCordovaPluginReferenceEClass.getESuperTypes().add(this.getPluginReference());

        initEClass(cordovaPluginReferenceEClass, ICordovaPluginReference.class, "CordovaPluginReference", false, false, true); //$NON-NLS-1$
        // After the container class, the flags follow EMF's order: transient, volatile,
        // changeable, unsettable, ID, unique, derived, ordered. Each enabled attribute is
        // changeable and unsettable, so an unset value differs from an explicit false, and its
        // default literal is "false".
        initEAttribute(getCordovaPluginReference_EnabledAndroid(), theXMLTypePackage.getBoolean(), "enabledAndroid", "false", 0, 1, ICordovaPluginReference.class, false, false, true, true, false, true, false, true); //$NON-NLS-1$
        initEAttribute(getCordovaPluginReference_EnabledIOS(), theXMLTypePackage.getBoolean(), "enabledIOS", "false", 0, 1, ICordovaPluginReference.class, false, false, true, true, false, true, false, true); //$NON-NLS-1$
        initEAttribute(getCordovaPluginReference_EnabledWindows(), theXMLTypePackage.getBoolean(), "enabledWindows", "false", 0, 1, ICordovaPluginReference.class, false, false, true, true, false, true, false, true); //$NON-NLS-1$

        initEClass(cordovaPluginReferencesEClass, ICordovaPluginReferences.class, "CordovaPluginReferences", false, false, true); //$NON-NLS-1$
        // Bounds 0 and -1 make an unbounded list. The containment flag is true and the
        // resolve-proxies flag false, so the list owns its plugin references.
        initEReference(getCordovaPluginReferences_PluginReference(), this.getCordovaPluginReference(), null, "pluginReference", null, 0, -1, ICordovaPluginReferences.class, false, false, true, true, false, false, true, false, true); //$NON-NLS-1$

        initEClass(coreCordovaPluginReferenceEClass, ICoreCordovaPluginReference.class, "CoreCordovaPluginReference", false, false, true); //$NON-NLS-1$
        // Same flags as CordovaPluginReference, but the default literal is "true": an unset core
        // reference reports every platform enabled, while an unset non-core one reports none.
        initEAttribute(getCoreCordovaPluginReference_EnabledAndroid(), theXMLTypePackage.getBoolean(), "enabledAndroid", "true", 0, 1, ICoreCordovaPluginReference.class, false, false, true, true, false, true, false, true); //$NON-NLS-1$
        initEAttribute(getCoreCordovaPluginReference_EnabledIOS(), theXMLTypePackage.getBoolean(), "enabledIOS", "true", 0, 1, ICoreCordovaPluginReference.class, false, false, true, true, false, true, false, true); //$NON-NLS-1$
        initEAttribute(getCoreCordovaPluginReference_EnabledWindows(), theXMLTypePackage.getBoolean(), "enabledWindows", "true", 0, 1, ICoreCordovaPluginReference.class, false, false, true, true, false, true, false, true); //$NON-NLS-1$

        initEClass(coreCordovaPluginReferencesEClass, ICoreCordovaPluginReferences.class, "CoreCordovaPluginReferences", false, false, true); //$NON-NLS-1$
        // The list is typed to CoreCordovaPluginReference, so it accepts only core references.
        initEReference(getCoreCordovaPluginReferences_PluginReference(), this.getCoreCordovaPluginReference(), null, "pluginReference", null, 0, -1, ICoreCordovaPluginReferences.class, false, false, true, true, false, false, true, false, true); //$NON-NLS-1$

        // The first true flag makes PluginReference abstract, which is why the factory has no case
        // for PLUGIN_REFERENCE.
        initEClass(pluginReferenceEClass, IPluginReference.class, "PluginReference", true, false, true); //$NON-NLS-1$
        // notes is optional text; the annotations map it to an XML child element, while the other
        // three features are XML attributes.
        initEAttribute(getPluginReference_Notes(), theXMLTypePackage.getString(), "notes", null, 0, 1, IPluginReference.class, false, false, true, false, false, true, false, true); //$NON-NLS-1$
        // id has bounds 1..1, is flagged as the class's ID attribute and uses the ComponentId
        // type, whose annotation carries the identifier pattern.
        initEAttribute(getPluginReference_Id(), this.getComponentId(), "id", null, 1, 1, IPluginReference.class, false, false, true, false, true, true, false, true); //$NON-NLS-1$
        // pluginId is optional and typed as an XML NMTOKEN rather than a plain string.
        initEAttribute(getPluginReference_PluginId(), theXMLTypePackage.getNMTOKEN(), "pluginId", null, 0, 1, IPluginReference.class, false, false, true, false, false, true, false, true); //$NON-NLS-1$
        initEAttribute(getPluginReference_Version(), theXMLTypePackage.getString(), "version", null, 0, 1, IPluginReference.class, false, false, true, false, false, true, false, true); //$NON-NLS-1$

        initEClass(pluginReferencesEClass, IPluginReferences.class, "PluginReferences", false, false, true); //$NON-NLS-1$
        // Both containers are single-valued (0..1) and contained, so a PluginReferences holds at
        // most one core list and one non-core list.
        initEReference(getPluginReferences_CoreCordovaPluginReferences(), this.getCoreCordovaPluginReferences(), null, "coreCordovaPluginReferences", null, 0, 1, IPluginReferences.class, false, false, true, true, false, false, true, false, true); //$NON-NLS-1$
        initEReference(getPluginReferences_CordovaPluginReferences(), this.getCordovaPluginReferences(), null, "cordovaPluginReferences", null, 0, 1, IPluginReferences.class, false, false, true, true, false, false, true, false, true); //$NON-NLS-1$

        // Initialize data types
        initEDataType(componentIdEDataType, String.class, "ComponentId", true, false); //$NON-NLS-1$
        // Both data types wrap String and are serializable; their restrictions, the componentId
        // pattern and the minimum length, are given only by the annotations added below.
        initEDataType(notEmptyStringEDataType, String.class, "NotEmptyString", true, false); //$NON-NLS-1$

        // Create resource
        createResource("http://xmlns.oracle.com/oepe/maf/common/1.0"); //$NON-NLS-1$

        // Create annotations
        // http:///org/eclipse/emf/ecore/util/ExtendedMetaData
        createExtendedMetaDataAnnotations();
    }

    /** 
	 * Initializes the annotations for <b>http:///org/eclipse/emf/ecore/util/ExtendedMetaData</b>.
	 */
    protected void createExtendedMetaDataAnnotations() {
        // Every annotation uses the ExtendedMetaData source, which EMF's XML handling reads to map
        // the model onto the schema: kind elementOnly marks classes whose content is only
        // elements, and kind attribute or element decides how each feature is written.
        String source = "http:///org/eclipse/emf/ecore/util/ExtendedMetaData"; //$NON-NLS-1$              
        // The pattern requires a letter or underscore first, then letters, digits, underscores or
        // hyphens: my-plugin_1 matches, 1plugin does not.
        addAnnotation
        (componentIdEDataType, 
        source, 
        new String[] { 
        "name", "componentId",//$NON-NLS-1$//$NON-NLS-2$
        "baseType", "http://www.eclipse.org/emf/2003/XMLType#ID",//$NON-NLS-1$//$NON-NLS-2$
        "pattern", "[a-zA-Z_][a-zA-Z0-9_-]*"//$NON-NLS-1$//$NON-NLS-2$
        });      
        addAnnotation
        (cordovaPluginReferenceEClass, 
        source, 
        new String[] { 
        "name", "CordovaPluginReference", //$NON-NLS-1$//$NON-NLS-2$
        "kind", "elementOnly"//$NON-NLS-1$//$NON-NLS-2$
        });      
        addAnnotation
        (getCordovaPluginReference_EnabledAndroid(), 
        source, 
        new String[] { 
        "kind", "attribute", //$NON-NLS-1$//$NON-NLS-2$
        "name", "enabledAndroid"//$NON-NLS-1$//$NON-NLS-2$
        });      
        addAnnotation
        (getCordovaPluginReference_EnabledIOS(), 
        source, 
        new String[] { 
        "kind", "attribute", //$NON-NLS-1$//$NON-NLS-2$
        "name", "enabledIOS"//$NON-NLS-1$//$NON-NLS-2$
        });      
        addAnnotation
        (getCordovaPluginReference_EnabledWindows(), 
        source, 
        new String[] { 
        "kind", "attribute", //$NON-NLS-1$//$NON-NLS-2$
        "name", "enabledWindows"//$NON-NLS-1$//$NON-NLS-2$
        });      
        addAnnotation
        (cordovaPluginReferencesEClass, 
        source, 
        new String[] { 
        "name", "CordovaPluginReferences", //$NON-NLS-1$//$NON-NLS-2$
        "kind", "elementOnly"//$NON-NLS-1$//$NON-NLS-2$
        });      
        // The XML element name plugin-reference differs from the feature name pluginReference, so
        // documents use the hyphenated form.
        addAnnotation
        (getCordovaPluginReferences_PluginReference(), 
        source, 
        new String[] { 
        "kind", "element", //$NON-NLS-1$//$NON-NLS-2$
        "name", "plugin-reference"//$NON-NLS-1$//$NON-NLS-2$
        });      
        addAnnotation
        (coreCordovaPluginReferenceEClass, 
        source, 
        new String[] { 
        "name", "CoreCordovaPluginReference", //$NON-NLS-1$//$NON-NLS-2$
        "kind", "elementOnly"//$NON-NLS-1$//$NON-NLS-2$
        });      
        addAnnotation
        (getCoreCordovaPluginReference_EnabledAndroid(), 
        source, 
        new String[] { 
        "kind", "attribute", //$NON-NLS-1$//$NON-NLS-2$
        "name", "enabledAndroid"//$NON-NLS-1$//$NON-NLS-2$
        });      
        addAnnotation
        (getCoreCordovaPluginReference_EnabledIOS(), 
        source, 
        new String[] { 
        "kind", "attribute", //$NON-NLS-1$//$NON-NLS-2$
        "name", "enabledIOS"//$NON-NLS-1$//$NON-NLS-2$
        });      
        addAnnotation
        (getCoreCordovaPluginReference_EnabledWindows(), 
        source, 
        new String[] { 
        "kind", "attribute", //$NON-NLS-1$//$NON-NLS-2$
        "name", "enabledWindows"//$NON-NLS-1$//$NON-NLS-2$
        });      
        addAnnotation
        (coreCordovaPluginReferencesEClass, 
        source, 
        new String[] { 
        "name", "CoreCordovaPluginReferences", //$NON-NLS-1$//$NON-NLS-2$
        "kind", "elementOnly"//$NON-NLS-1$//$NON-NLS-2$
        });      
        addAnnotation
        (getCoreCordovaPluginReferences_PluginReference(), 
        source, 
        new String[] { 
        "kind", "element", //$NON-NLS-1$//$NON-NLS-2$
        "name", "plugin-reference"//$NON-NLS-1$//$NON-NLS-2$
        });      
        // minLength 1 means an empty string does not satisfy NotEmptyString; the factory's
        // conversion does not check this itself.
        addAnnotation
        (notEmptyStringEDataType, 
        source, 
        new String[] { 
        "name", "NotEmptyString",//$NON-NLS-1$//$NON-NLS-2$
        "baseType", "http://www.eclipse.org/emf/2003/XMLType#string",//$NON-NLS-1$//$NON-NLS-2$
        "minLength", "1"//$NON-NLS-1$//$NON-NLS-2$
        });      
        addAnnotation
        (pluginReferenceEClass, 
        source, 
        new String[] { 
        "name", "PluginReference", //$NON-NLS-1$//$NON-NLS-2$
        "kind", "elementOnly"//$NON-NLS-1$//$NON-NLS-2$
        });      
        // notes is the one PluginReference feature written as a child element; id, pluginId and
        // version are written as XML attributes.
        addAnnotation
        (getPluginReference_Notes(), 
        source, 
        new String[] { 
        "kind", "element", //$NON-NLS-1$//$NON-NLS-2$
        "name", "notes"//$NON-NLS-1$//$NON-NLS-2$
        });      
        addAnnotation
        (getPluginReference_Id(), 
        source, 
        new String[] { 
        "kind", "attribute", //$NON-NLS-1$//$NON-NLS-2$
        "name", "id"//$NON-NLS-1$//$NON-NLS-2$
        });      
        addAnnotation
        (getPluginReference_PluginId(), 
        source, 
        new String[] { 
        "kind", "attribute", //$NON-NLS-1$//$NON-NLS-2$
        "name", "pluginId"//$NON-NLS-1$//$NON-NLS-2$
        });      
        addAnnotation
        (getPluginReference_Version(), 
        source, 
        new String[] { 
        "kind", "attribute", //$NON-NLS-1$//$NON-NLS-2$
        "name", "version"//$NON-NLS-1$//$NON-NLS-2$
        });      
        addAnnotation
        (pluginReferencesEClass, 
        source, 
        new String[] { 
        "name", "PluginReferences", //$NON-NLS-1$//$NON-NLS-2$
        "kind", "elementOnly"//$NON-NLS-1$//$NON-NLS-2$
        });      
        // In documents the two containers appear as elements named core-cordova-plugin-references
        // and cordova-plugin-references, again differing from the feature names.
        addAnnotation
        (getPluginReferences_CoreCordovaPluginReferences(), 
        source, 
        new String[] { 
        "kind", "element", //$NON-NLS-1$//$NON-NLS-2$
        "name", "core-cordova-plugin-references"//$NON-NLS-1$//$NON-NLS-2$
        });      
        addAnnotation
        (getPluginReferences_CordovaPluginReferences(), 
        source, 
        new String[] { 
        "kind", "element", //$NON-NLS-1$//$NON-NLS-2$
        "name", "cordova-plugin-references"//$NON-NLS-1$//$NON-NLS-2$
        });
    }

}
