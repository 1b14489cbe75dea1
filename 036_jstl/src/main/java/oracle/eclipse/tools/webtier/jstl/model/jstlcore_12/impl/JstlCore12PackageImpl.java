package oracle.eclipse.tools.webtier.jstl.model.jstlcore_12.impl;

import oracle.eclipse.tools.webtier.jstl.model.jstlcore_10.JstlCore10Package;
import oracle.eclipse.tools.webtier.jstl.model.jstlcore_12.CatchType;
import oracle.eclipse.tools.webtier.jstl.model.jstlcore_12.ChooseType;
import oracle.eclipse.tools.webtier.jstl.model.jstlcore_12.ForEachType;
import oracle.eclipse.tools.webtier.jstl.model.jstlcore_12.ForTokensType;
import oracle.eclipse.tools.webtier.jstl.model.jstlcore_12.IfType;
import oracle.eclipse.tools.webtier.jstl.model.jstlcore_12.ImportType;
import oracle.eclipse.tools.webtier.jstl.model.jstlcore_12.JstlCore12Factory;
import oracle.eclipse.tools.webtier.jstl.model.jstlcore_12.JstlCore12Package;
import oracle.eclipse.tools.webtier.jstl.model.jstlcore_12.OtherwiseType;
import oracle.eclipse.tools.webtier.jstl.model.jstlcore_12.OutType;
import oracle.eclipse.tools.webtier.jstl.model.jstlcore_12.ParamType;
import oracle.eclipse.tools.webtier.jstl.model.jstlcore_12.RedirectType;
import oracle.eclipse.tools.webtier.jstl.model.jstlcore_12.RemoveType;
import oracle.eclipse.tools.webtier.jstl.model.jstlcore_12.SetType;
import oracle.eclipse.tools.webtier.jstl.model.jstlcore_12.UrlType;
import oracle.eclipse.tools.webtier.jstl.model.jstlcore_12.WhenType;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * <!-- begin-user-doc --> An implementation of the model <b>Package</b>. <!--
 * end-user-doc -->
 * 
 * @generated
 */
public class JstlCore12PackageImpl extends EPackageImpl implements JstlCore12Package
{
    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    private EClass catchTypeEClass = null;

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    private EClass chooseTypeEClass = null;

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    private EClass outTypeEClass = null;

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    private EClass ifTypeEClass = null;

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    private EClass importTypeEClass = null;

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    private EClass forEachTypeEClass = null;

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    private EClass forTokensTypeEClass = null;

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    private EClass otherwiseTypeEClass = null;

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    private EClass paramTypeEClass = null;

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    private EClass redirectTypeEClass = null;

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    private EClass removeTypeEClass = null;

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    private EClass setTypeEClass = null;

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    private EClass urlTypeEClass = null;

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    private EClass whenTypeEClass = null;

    /**
     * Creates an instance of the model <b>Package</b>, registered with
     * {@link org.eclipse.emf.ecore.EPackage.Registry EPackage.Registry} by the package
     * package URI value. <p>Note: the correct way to create the package is via the static
     * factory method {@link #init init()}, which also performs initialization of the
     * package, or returns the registered package, if one already exists. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     * 
     * @see org.eclipse.emf.ecore.EPackage.Registry
     * @see oracle.eclipse.tools.webtier.jstl.model.jstlcore_12.JstlCore12Package#eNS_URI
     * @see #init()
     * @generated
     */
    private JstlCore12PackageImpl()
    {
        super(eNS_URI, JstlCore12Factory.eINSTANCE);
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    private static boolean isInited = false;

    /**
     * <!-- begin-user-doc --> Initializes the package, allowing a registered instance to be
     * returned when {@link #eNS_URI} is accessed. Subclasses are recommended to use {@link #init}
     * to ensure that the correct instance is registered and returned. Registers the package
     * instance and returns the package. <!-- end-user-doc -->
     * 
     * @see #eNS_URI
     * @generated
     */
    public static JstlCore12Package init()
    {
        if (isInited)
        {
            return (JstlCore12Package) EPackage.Registry.INSTANCE.getEPackage(JstlCore12Package.eNS_URI);
        }

        // Obtain or create and register the package
        JstlCore12PackageImpl theJstlCore12Package = (JstlCore12PackageImpl) (EPackage.Registry.INSTANCE
                .get(eNS_URI) instanceof JstlCore12PackageImpl ? EPackage.Registry.INSTANCE
                .get(eNS_URI) : new JstlCore12PackageImpl());

        isInited = true;

        // Initialize simple dependencies
        JstlCore10Package.eINSTANCE.eClass();

        // Create package meta-data objects
        theJstlCore12Package.createPackageContents();

        // Initialize created meta-data
        theJstlCore12Package.initializePackageContents();

        // Mark meta-data to indicate it can't be changed
        theJstlCore12Package.freeze();

        // Update the registry and return the package
        EPackage.Registry.INSTANCE.put(JstlCore12Package.eNS_URI, theJstlCore12Package);
        return theJstlCore12Package;
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    public EClass getCatchType()
    {
        return catchTypeEClass;
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    public EClass getChooseType()
    {
        return chooseTypeEClass;
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    public EClass getOutType()
    {
        return outTypeEClass;
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    public EClass getIfType()
    {
        return ifTypeEClass;
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    public EClass getImportType()
    {
        return importTypeEClass;
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    public EClass getForEachType()
    {
        return forEachTypeEClass;
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    public EClass getForTokensType()
    {
        return forTokensTypeEClass;
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    public EClass getOtherwiseType()
    {
        return otherwiseTypeEClass;
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    public EClass getParamType()
    {
        return paramTypeEClass;
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    public EClass getRedirectType()
    {
        return redirectTypeEClass;
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    public EClass getRemoveType()
    {
        return removeTypeEClass;
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    public EClass getSetType()
    {
        return setTypeEClass;
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    public EClass getUrlType()
    {
        return urlTypeEClass;
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    public EClass getWhenType()
    {
        return whenTypeEClass;
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    public JstlCore12Factory getJstlCore12Factory()
    {
        return (JstlCore12Factory) getEFactoryInstance();
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    private boolean isCreated = false;

    /**
     * Creates the meta-model objects for the package. This method is guarded to have no affect on any
     * invocation but its first. <!-- begin-user-doc --> <!-- end-user-doc -->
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
        catchTypeEClass = createEClass(CATCH_TYPE);

        chooseTypeEClass = createEClass(CHOOSE_TYPE);

        outTypeEClass = createEClass(OUT_TYPE);

        ifTypeEClass = createEClass(IF_TYPE);

        importTypeEClass = createEClass(IMPORT_TYPE);

        forEachTypeEClass = createEClass(FOR_EACH_TYPE);

        forTokensTypeEClass = createEClass(FOR_TOKENS_TYPE);

        otherwiseTypeEClass = createEClass(OTHERWISE_TYPE);

        paramTypeEClass = createEClass(PARAM_TYPE);

        redirectTypeEClass = createEClass(REDIRECT_TYPE);

        removeTypeEClass = createEClass(REMOVE_TYPE);

        setTypeEClass = createEClass(SET_TYPE);

        urlTypeEClass = createEClass(URL_TYPE);

        whenTypeEClass = createEClass(WHEN_TYPE);
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    private boolean isInitialized = false;

    /**
     * Complete the initialization of the package and its meta-model. This method is guarded to have no
     * affect on any invocation but its first. <!-- begin-user-doc --> <!-- end-user-doc -->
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
        setName("jstlcore_12");
        setNsPrefix("c");
        setNsURI("http://java.sun.com/jsp/jstl/core");

        // Obtain other dependent packages
        JstlCore10Package theJstlCore10Package = (JstlCore10Package) EPackage.Registry.INSTANCE
                .getEPackage("http://java.sun.com/jstl/core");

        // Add supertypes to classes
        catchTypeEClass.getESuperTypes().add(theJstlCore10Package.getCatchType());
        chooseTypeEClass.getESuperTypes().add(theJstlCore10Package.getChooseType());
        outTypeEClass.getESuperTypes().add(theJstlCore10Package.getOutType());
        ifTypeEClass.getESuperTypes().add(theJstlCore10Package.getIfType());
        importTypeEClass.getESuperTypes().add(theJstlCore10Package.getImportType());
        forEachTypeEClass.getESuperTypes().add(theJstlCore10Package.getForEachType());
        forTokensTypeEClass.getESuperTypes().add(theJstlCore10Package.getForTokensType());
        otherwiseTypeEClass.getESuperTypes().add(theJstlCore10Package.getOtherwiseType());
        paramTypeEClass.getESuperTypes().add(theJstlCore10Package.getParamType());
        redirectTypeEClass.getESuperTypes().add(theJstlCore10Package.getRedirectType());
        removeTypeEClass.getESuperTypes().add(theJstlCore10Package.getRemoveType());
        setTypeEClass.getESuperTypes().add(theJstlCore10Package.getSetType());
        urlTypeEClass.getESuperTypes().add(theJstlCore10Package.getUrlType());
        whenTypeEClass.getESuperTypes().add(theJstlCore10Package.getWhenType());

        // Initialize classes and features; add operations and parameters
        initEClass(catchTypeEClass, CatchType.class, "CatchType", !IS_ABSTRACT, !IS_INTERFACE,
                IS_GENERATED_INSTANCE_CLASS);

        initEClass(chooseTypeEClass, ChooseType.class, "ChooseType", !IS_ABSTRACT, !IS_INTERFACE,
                IS_GENERATED_INSTANCE_CLASS);

        initEClass(outTypeEClass, OutType.class, "OutType", !IS_ABSTRACT, !IS_INTERFACE,
                IS_GENERATED_INSTANCE_CLASS);

        initEClass(ifTypeEClass, IfType.class, "IfType", !IS_ABSTRACT, !IS_INTERFACE,
                IS_GENERATED_INSTANCE_CLASS);

        initEClass(importTypeEClass, ImportType.class, "ImportType", !IS_ABSTRACT, !IS_INTERFACE,
                IS_GENERATED_INSTANCE_CLASS);

        initEClass(forEachTypeEClass, ForEachType.class, "ForEachType", !IS_ABSTRACT, !IS_INTERFACE,
                IS_GENERATED_INSTANCE_CLASS);

        initEClass(forTokensTypeEClass, ForTokensType.class, "ForTokensType", !IS_ABSTRACT,
                !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

        initEClass(otherwiseTypeEClass, OtherwiseType.class, "OtherwiseType", !IS_ABSTRACT,
                !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

        initEClass(paramTypeEClass, ParamType.class, "ParamType", !IS_ABSTRACT, !IS_INTERFACE,
                IS_GENERATED_INSTANCE_CLASS);

        initEClass(redirectTypeEClass, RedirectType.class, "RedirectType", !IS_ABSTRACT,
                !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

        initEClass(removeTypeEClass, RemoveType.class, "RemoveType", !IS_ABSTRACT, !IS_INTERFACE,
                IS_GENERATED_INSTANCE_CLASS);

        initEClass(setTypeEClass, SetType.class, "SetType", !IS_ABSTRACT, !IS_INTERFACE,
                IS_GENERATED_INSTANCE_CLASS);

        initEClass(urlTypeEClass, UrlType.class, "UrlType", !IS_ABSTRACT, !IS_INTERFACE,
                IS_GENERATED_INSTANCE_CLASS);

        initEClass(whenTypeEClass, WhenType.class, "WhenType", !IS_ABSTRACT, !IS_INTERFACE,
                IS_GENERATED_INSTANCE_CLASS);

        // Create resource
        createResource(eNS_URI);

        // Create annotations
        // http:///org/eclipse/emf/ecore/util/ExtendedMetaData
        createExtendedMetaDataAnnotations();
        // http://oracle.com/eclipse/tools/metadata/tlei
        createTleiAnnotations();
    }

    /**
     * Initializes the annotations for <b>http:///org/eclipse/emf/ecore/util/ExtendedMetaData</b>.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    protected void createExtendedMetaDataAnnotations()
    {
        String source = "http:///org/eclipse/emf/ecore/util/ExtendedMetaData";
        addAnnotation(catchTypeEClass, source, new String[]
        { "name", "catch_._type", "kind", "mixed" });
        addAnnotation(chooseTypeEClass, source, new String[]
        { "name", "choose_._type", "kind", "mixed" });
        addAnnotation(outTypeEClass, source, new String[]
        { "name", "out_._type", "kind", "mixed" });
        addAnnotation(ifTypeEClass, source, new String[]
        { "name", "if_._type", "kind", "mixed" });
        addAnnotation(importTypeEClass, source, new String[]
        { "name", "import_._type", "kind", "mixed" });
        addAnnotation(forEachTypeEClass, source, new String[]
        { "name", "forEach_._type", "kind", "mixed" });
        addAnnotation(forTokensTypeEClass, source, new String[]
        { "name", "forTokens_._type", "kind", "mixed" });
        addAnnotation(otherwiseTypeEClass, source, new String[]
        { "name", "otherwise_._type", "kind", "mixed" });
        addAnnotation(paramTypeEClass, source, new String[]
        { "name", "param_._type", "kind", "mixed" });
        addAnnotation(redirectTypeEClass, source, new String[]
        { "name", "redirect_._type", "kind", "mixed" });
        addAnnotation(removeTypeEClass, source, new String[]
        { "name", "remove_._type", "kind", "mixed" });
        addAnnotation(setTypeEClass, source, new String[]
        { "name", "set_._type", "kind", "mixed" });
        addAnnotation(urlTypeEClass, source, new String[]
        { "name", "url_._type", "kind", "mixed" });
        addAnnotation(whenTypeEClass, source, new String[]
        { "name", "when_._type", "kind", "mixed" });
    }

    /**
     * Initializes the annotations for <b>http://oracle.com/eclipse/tools/metadata/tlei</b>.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    protected void createTleiAnnotations()
    {
        String source = "http://oracle.com/eclipse/tools/metadata/tlei";
        addAnnotation(catchTypeEClass, source, new String[]
        { "action-result-export", "inline", "help-id", "taglib_jstl_1_1_c_catch" });
        addAnnotation(chooseTypeEClass, source, new String[]
        { "help-id", "taglib_jstl_1_1_c_choose" });
        addAnnotation(outTypeEClass, source, new String[]
        { "action-result-export", "inline", "help-id", "taglib_jstl_1_1_c_out" });
        addAnnotation(ifTypeEClass, source, new String[]
        { "help-id", "taglib_jstl_1_1_c_if" });
        addAnnotation(importTypeEClass, source, new String[]
        { "include-tag-uri-attribute", "url", "action-result-export", "inline", "help-id",
                "taglib_jstl_1_1_c_import" });
        addAnnotation(forEachTypeEClass, source, new String[]
        { "help-id", "taglib_jstl_1_1_c_forEach" });
        addAnnotation(forTokensTypeEClass, source, new String[]
        { "help-id", "taglib_jstl_1_1_c_forTokens" });
        addAnnotation(otherwiseTypeEClass, source, new String[]
        { "help-id", "taglib_jstl_1_1_c_otherwise" });
        addAnnotation(paramTypeEClass, source, new String[]
        { "help-id", "taglib_jstl_1_1_c_param" });
        addAnnotation(redirectTypeEClass, source, new String[]
        { "help-id", "taglib_jstl_1_1_c_redirect" });
        addAnnotation(removeTypeEClass, source, new String[]
        { "help-id", "taglib_jstl_1_1_c_remove" });
        addAnnotation(setTypeEClass, source, new String[]
        { "help-id", "taglib_jstl_1_1_c_set" });
        addAnnotation(urlTypeEClass, source, new String[]
        { "action-result-export", "inline", "help-id", "taglib_jstl_1_1_c_url" });
        addAnnotation(whenTypeEClass, source, new String[]
        { "help-id", "taglib_jstl_1_1_c_when" });
    }

} // JstlCore12PackageImpl
