package oracle.eclipse.tools.webtier.jsf.model.ui.impl;

import oracle.eclipse.tools.webtier.jsf.model.ui.DebugType;
import oracle.eclipse.tools.webtier.jsf.model.ui.UiFactory;
import oracle.eclipse.tools.webtier.jsf.model.ui.UiPackage;

import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.JsptagbasePackage;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.ENamedElement;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;
import org.eclipse.emf.ecore.xml.type.XMLTypePackage;

/**
 * An implementation of the model <b>Package</b>.
 */
public class UiPackageImpl extends EPackageImpl implements UiPackage {
    private EClass debugTypeEClass = null;

    /**
     * Creates an instance of the model <b>Package</b>, registered with
     * {@link org.eclipse.emf.ecore.EPackage.Registry EPackage.Registry} by the package
     * namespace URI value.
     * @see #init()
     */
    private UiPackageImpl() {
        super(eNS_URI, UiFactory.eINSTANCE);
    }

    private static boolean isInited = false;

    /**
     * Creates, registers, and initializes the <b>Package</b> for this model, and for any others
     * upon which it depends.
     * @see #createPackageContents()
     * @see #initializePackageContents()
     */
    public static UiPackage init() {
        if (isInited) return (UiPackage)EPackage.Registry.INSTANCE.getEPackage(UiPackage.eNS_URI);

        // Obtain or create and register package
        UiPackageImpl theUiPackage = (UiPackageImpl)(EPackage.Registry.INSTANCE.get(eNS_URI) instanceof UiPackageImpl ? EPackage.Registry.INSTANCE.get(eNS_URI) : new UiPackageImpl());

        // Raised before the dependencies are touched, so a dependency calling back returns early.
        isInited = true;

        // Initialize simple dependencies: their classes are supertypes and attribute types here
        JsptagbasePackage.eINSTANCE.eClass();
        XMLTypePackage.eINSTANCE.eClass();

        // Create package meta-data objects
        theUiPackage.createPackageContents();

        // Initialize created meta-data
        theUiPackage.initializePackageContents();

        // Mark meta-data to indicate it can't be changed
        theUiPackage.freeze();

        // Update the registry and return the package
        EPackage.Registry.INSTANCE.put(UiPackage.eNS_URI, theUiPackage);
        return theUiPackage;
    }

    public EClass getDebugType() {
        return debugTypeEClass;
    }

    public EAttribute getDebugType_Hotkey() {
        return (EAttribute)debugTypeEClass.getEStructuralFeatures().get(0);
    }

    public EAttribute getDebugType_Rendered() {
        return (EAttribute)debugTypeEClass.getEStructuralFeatures().get(1);
    }

    public UiFactory getUiFactory() {
        return (UiFactory)getEFactoryInstance();
    }

    private boolean isCreated = false;

    /**
     * Creates the meta-model objects for the package. This method is guarded to have no affect
     * on any invocation but its first. Every attribute is created with its feature id; the
     * getters above read the attributes by their position in the class's own feature list.
     */
    public void createPackageContents() {
        if (isCreated) return;
        isCreated = true;

        // Create classes and their features
        debugTypeEClass = createEClass(DEBUG_TYPE);
        createEAttribute(debugTypeEClass, DEBUG_TYPE__HOTKEY);
        createEAttribute(debugTypeEClass, DEBUG_TYPE__RENDERED);
    }

    private boolean isInitialized = false;

    /**
     * Complete the initialization of the package and its meta-model. This method is guarded to
     * have no affect on any invocation but its first.
     */
    public void initializePackageContents() {
        if (isInitialized) return;
        isInitialized = true;

        // Initialize package
        setName(eNAME);
        setNsPrefix(eNS_PREFIX);
        setNsURI(eNS_URI);

        // Obtain other dependent packages
        JsptagbasePackage theJsptagbasePackage = (JsptagbasePackage)EPackage.Registry.INSTANCE.getEPackage(JsptagbasePackage.eNS_URI);
        XMLTypePackage theXMLTypePackage = (XMLTypePackage)EPackage.Registry.INSTANCE.getEPackage(XMLTypePackage.eNS_URI);

        // Add supertypes to classes; the order sets the order of the inherited feature ids
        debugTypeEClass.getESuperTypes().add(theJsptagbasePackage.getAbstractFaceletsTag());

        // Initialize classes and features; add operations and parameters
        initEClass(debugTypeEClass, DebugType.class, "DebugType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
        initAttribute(getDebugType_Hotkey(), theXMLTypePackage.getString(), "hotkey", DebugType.class); //$NON-NLS-1$
        initAttribute(getDebugType_Rendered(), theXMLTypePackage.getString(), "rendered", DebugType.class); //$NON-NLS-1$

        // Create resource
        createResource(eNS_URI);

        // Create annotations
        // http:///org/eclipse/emf/ecore/util/ExtendedMetaData
        createExtendedMetaDataAnnotations();
    }

    /**
     * Initializes the annotations for <b>http:///org/eclipse/emf/ecore/util/ExtendedMetaData</b>:
     * a tag's class is found by its XML name, the tag name followed by "_._type".
     */
    protected void createExtendedMetaDataAnnotations() {
        addExtendedMetaData(debugTypeEClass, "debug_._type", "mixed"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getDebugType_Hotkey(), "hotkey", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
        addExtendedMetaData(getDebugType_Rendered(), "rendered", "attribute"); //$NON-NLS-1$ //$NON-NLS-2$
    }

    /**
     * Initializes an optional, single-valued attribute stored in the tag's node (volatile).
     */
    private void initAttribute(EAttribute attribute, EClassifier type, String name, Class<?> containerClass) {
        initEAttribute(attribute, type, name, null, 0, 1, containerClass, !IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    }

    /**
     * Maps a class or attribute to its XML name and kind.
     */
    private void addExtendedMetaData(ENamedElement element, String name, String kind) {
        addAnnotation(element, "http:///org/eclipse/emf/ecore/util/ExtendedMetaData", new String[] {"name", name, "kind", kind}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    }

} // UiPackageImpl
