package oracle.eclipse.tools.webtier.jstl.model.jstlfmt_12.impl;

import oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.JstlFmt10Package;
import oracle.eclipse.tools.webtier.jstl.model.jstlfmt_12.BundleType;
import oracle.eclipse.tools.webtier.jstl.model.jstlfmt_12.FormatDateType;
import oracle.eclipse.tools.webtier.jstl.model.jstlfmt_12.FormatNumberType;
import oracle.eclipse.tools.webtier.jstl.model.jstlfmt_12.JstlFmt12Factory;
import oracle.eclipse.tools.webtier.jstl.model.jstlfmt_12.JstlFmt12Package;
import oracle.eclipse.tools.webtier.jstl.model.jstlfmt_12.MessageType;
import oracle.eclipse.tools.webtier.jstl.model.jstlfmt_12.ParamType;
import oracle.eclipse.tools.webtier.jstl.model.jstlfmt_12.ParseDateType;
import oracle.eclipse.tools.webtier.jstl.model.jstlfmt_12.ParseNumberType;
import oracle.eclipse.tools.webtier.jstl.model.jstlfmt_12.RequestEncodingType;
import oracle.eclipse.tools.webtier.jstl.model.jstlfmt_12.SetBundleType;
import oracle.eclipse.tools.webtier.jstl.model.jstlfmt_12.SetLocaleType;
import oracle.eclipse.tools.webtier.jstl.model.jstlfmt_12.SetTimeZoneType;
import oracle.eclipse.tools.webtier.jstl.model.jstlfmt_12.TimeZoneType;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * <!-- begin-user-doc --> An implementation of the model <b>Package</b>. <!-- end-user-doc -->
 * 
 * @generated
 */
public class JstlFmt12PackageImpl extends EPackageImpl implements JstlFmt12Package {
    private EClass requestEncodingTypeEClass = null;

    private EClass setLocaleTypeEClass = null;

    private EClass timeZoneTypeEClass = null;

    private EClass setTimeZoneTypeEClass = null;

    private EClass bundleTypeEClass = null;

    private EClass setBundleTypeEClass = null;

    private EClass messageTypeEClass = null;

    private EClass paramTypeEClass = null;

    private EClass formatNumberTypeEClass = null;

    private EClass parseNumberTypeEClass = null;

    private EClass formatDateTypeEClass = null;

    private EClass parseDateTypeEClass = null;

    /**
     * Creates an instance of the model <b>Package</b> for the package URI. <p>
     * Note: the correct way to create the package is via the static factory method {@link #init init()}, which also
     * performs initialization of the package, or returns the registered package, if one already exists. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     * 
     * @see #init()
     * @generated
     */
    private JstlFmt12PackageImpl() {
        super("http://java.sun.com/jsp/jstl/fmt", JstlFmt12Factory.eINSTANCE);
    }

    private static boolean isInited = false;

    /**
     * Creates, registers, and initializes the <b>Package</b> for this model, and for any others upon which it depends.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @see #createPackageContents()
     * @see #initializePackageContents()
     * @generated
     */
    public static JstlFmt12Package init() {
        if (isInited)
            return (JstlFmt12Package) EPackage.Registry.INSTANCE.getEPackage("http://java.sun.com/jsp/jstl/fmt");

        // Obtain or create and register package
        JstlFmt12PackageImpl theJstlFmt12Package = (JstlFmt12PackageImpl) (EPackage.Registry.INSTANCE.get("http://java.sun.com/jsp/jstl/fmt") instanceof JstlFmt12PackageImpl
                ? EPackage.Registry.INSTANCE.get("http://java.sun.com/jsp/jstl/fmt") : new JstlFmt12PackageImpl());

        isInited = true;

        // Initialize simple dependencies
        JstlFmt10Package.eINSTANCE.eClass();

        // Create package meta-data objects
        theJstlFmt12Package.createPackageContents();

        // Initialize created meta-data
        theJstlFmt12Package.initializePackageContents();

        // Mark meta-data to indicate it can't be changed
        theJstlFmt12Package.freeze();

        // Update the registry and return the package
        EPackage.Registry.INSTANCE.put("http://java.sun.com/jsp/jstl/fmt", theJstlFmt12Package);
        return theJstlFmt12Package;
    }

    @Override
    public EClass getRequestEncodingType() {
        return requestEncodingTypeEClass;
    }

    @Override
    public EClass getSetLocaleType() {
        return setLocaleTypeEClass;
    }

    @Override
    public EClass getTimeZoneType() {
        return timeZoneTypeEClass;
    }

    @Override
    public EClass getSetTimeZoneType() {
        return setTimeZoneTypeEClass;
    }

    @Override
    public EClass getBundleType() {
        return bundleTypeEClass;
    }

    @Override
    public EClass getSetBundleType() {
        return setBundleTypeEClass;
    }

    @Override
    public EClass getMessageType() {
        return messageTypeEClass;
    }

    @Override
    public EClass getParamType() {
        return paramTypeEClass;
    }

    @Override
    public EClass getFormatNumberType() {
        return formatNumberTypeEClass;
    }

    @Override
    public EClass getParseNumberType() {
        return parseNumberTypeEClass;
    }

    @Override
    public EClass getFormatDateType() {
        return formatDateTypeEClass;
    }

    @Override
    public EClass getParseDateType() {
        return parseDateTypeEClass;
    }

    @Override
    public JstlFmt12Factory getJstlFmt12Factory() {
        return (JstlFmt12Factory) getEFactoryInstance();
    }

    private boolean isCreated = false;

    /**
     * Creates the meta-model objects for the package. This method is guarded to have no affect on any invocation but its
     * first. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    public void createPackageContents() {
        if (isCreated)
            return;
        isCreated = true;

        // Create classes and their features
        requestEncodingTypeEClass = createEClass(0);

        setLocaleTypeEClass = createEClass(1);

        timeZoneTypeEClass = createEClass(2);

        setTimeZoneTypeEClass = createEClass(3);

        bundleTypeEClass = createEClass(4);

        setBundleTypeEClass = createEClass(5);

        messageTypeEClass = createEClass(6);

        paramTypeEClass = createEClass(7);

        formatNumberTypeEClass = createEClass(8);

        parseNumberTypeEClass = createEClass(9);

        formatDateTypeEClass = createEClass(10);

        parseDateTypeEClass = createEClass(11);
    }

    private boolean isInitialized = false;

    /**
     * Complete the initialization of the package and its meta-model. This method is guarded to have no affect on any
     * invocation but its first. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    public void initializePackageContents() {
        if (isInitialized)
            return;
        isInitialized = true;

        // Initialize package
        setName("jstlfmt_12");
        setNsPrefix("fmt");
        setNsURI("http://java.sun.com/jsp/jstl/fmt");

        // Obtain other dependent packages
        JstlFmt10Package theJstlFmt10Package = (JstlFmt10Package) EPackage.Registry.INSTANCE.getEPackage("http://java.sun.com/jstl/fmt");

        // Add supertypes to classes
        requestEncodingTypeEClass.getESuperTypes().add(theJstlFmt10Package.getRequestEncodingType());
        setLocaleTypeEClass.getESuperTypes().add(theJstlFmt10Package.getSetLocaleType());
        timeZoneTypeEClass.getESuperTypes().add(theJstlFmt10Package.getTimeZoneType());
        setTimeZoneTypeEClass.getESuperTypes().add(theJstlFmt10Package.getSetTimeZoneType());
        bundleTypeEClass.getESuperTypes().add(theJstlFmt10Package.getBundleType());
        setBundleTypeEClass.getESuperTypes().add(theJstlFmt10Package.getSetBundleType());
        messageTypeEClass.getESuperTypes().add(theJstlFmt10Package.getMessageType());
        paramTypeEClass.getESuperTypes().add(theJstlFmt10Package.getParamType());
        formatNumberTypeEClass.getESuperTypes().add(theJstlFmt10Package.getFormatNumberType());
        parseNumberTypeEClass.getESuperTypes().add(theJstlFmt10Package.getParseNumberType());
        formatDateTypeEClass.getESuperTypes().add(theJstlFmt10Package.getFormatDateType());
        parseDateTypeEClass.getESuperTypes().add(theJstlFmt10Package.getParseDateType());

        // Initialize classes, features, and operations; add parameters
        initEClass(requestEncodingTypeEClass, RequestEncodingType.class, "RequestEncodingType", !IS_ABSTRACT,
                !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

        initEClass(setLocaleTypeEClass, SetLocaleType.class, "SetLocaleType", !IS_ABSTRACT, !IS_INTERFACE,
                IS_GENERATED_INSTANCE_CLASS);

        initEClass(timeZoneTypeEClass, TimeZoneType.class, "TimeZoneType", !IS_ABSTRACT, !IS_INTERFACE,
                IS_GENERATED_INSTANCE_CLASS);

        initEClass(setTimeZoneTypeEClass, SetTimeZoneType.class, "SetTimeZoneType", !IS_ABSTRACT, !IS_INTERFACE,
                IS_GENERATED_INSTANCE_CLASS);

        initEClass(bundleTypeEClass, BundleType.class, "BundleType", !IS_ABSTRACT, !IS_INTERFACE,
                IS_GENERATED_INSTANCE_CLASS);

        initEClass(setBundleTypeEClass, SetBundleType.class, "SetBundleType", !IS_ABSTRACT, !IS_INTERFACE,
                IS_GENERATED_INSTANCE_CLASS);

        initEClass(messageTypeEClass, MessageType.class, "MessageType", !IS_ABSTRACT, !IS_INTERFACE,
                IS_GENERATED_INSTANCE_CLASS);

        initEClass(paramTypeEClass, ParamType.class, "ParamType", !IS_ABSTRACT, !IS_INTERFACE,
                IS_GENERATED_INSTANCE_CLASS);

        initEClass(formatNumberTypeEClass, FormatNumberType.class, "FormatNumberType", !IS_ABSTRACT, !IS_INTERFACE,
                IS_GENERATED_INSTANCE_CLASS);

        initEClass(parseNumberTypeEClass, ParseNumberType.class, "ParseNumberType", !IS_ABSTRACT, !IS_INTERFACE,
                IS_GENERATED_INSTANCE_CLASS);

        initEClass(formatDateTypeEClass, FormatDateType.class, "FormatDateType", !IS_ABSTRACT, !IS_INTERFACE,
                IS_GENERATED_INSTANCE_CLASS);

        initEClass(parseDateTypeEClass, ParseDateType.class, "ParseDateType", !IS_ABSTRACT, !IS_INTERFACE,
                IS_GENERATED_INSTANCE_CLASS);

        // Create resource
        createResource("http://java.sun.com/jsp/jstl/fmt");

        // Create annotations
        // http:///org/eclipse/emf/ecore/util/ExtendedMetaData
        createExtendedMetaDataAnnotations();
        // http://oracle.com/eclipse/tools/metadata/tlei
        createTleiAnnotations();
    }

    /**
     * Initializes the annotations for <b>http:///org/eclipse/emf/ecore/util/ExtendedMetaData</b>. <!-- begin-user-doc
     * --> <!-- end-user-doc -->
     * 
     * @generated
     */
    protected void createExtendedMetaDataAnnotations() {
        String source = "http:///org/eclipse/emf/ecore/util/ExtendedMetaData";
        addAnnotation(requestEncodingTypeEClass, source, new String[] { "name", "requestEncoding_._type", "kind",
                "mixed" });
        addAnnotation(setLocaleTypeEClass, source, new String[] { "name", "setLocale_._type", "kind", "mixed" });
        addAnnotation(timeZoneTypeEClass, source, new String[] { "name", "timeZone_._type", "kind", "mixed" });
        addAnnotation(setTimeZoneTypeEClass, source, new String[] { "name", "setTimeZone_._type", "kind", "mixed" });
        addAnnotation(bundleTypeEClass, source, new String[] { "name", "bundle_._type", "kind", "mixed" });
        addAnnotation(setBundleTypeEClass, source, new String[] { "name", "setBundle_._type", "kind", "mixed" });
        addAnnotation(messageTypeEClass, source, new String[] { "name", "message_._type", "kind", "mixed" });
        addAnnotation(paramTypeEClass, source, new String[] { "name", "param_._type", "kind", "mixed" });
        addAnnotation(formatNumberTypeEClass, source, new String[] { "name", "formatNumber_._type", "kind", "mixed" });
        addAnnotation(parseNumberTypeEClass, source, new String[] { "name", "parseNumber_._type", "kind", "mixed" });
        addAnnotation(formatDateTypeEClass, source, new String[] { "name", "formatDate_._type", "kind", "mixed" });
        addAnnotation(parseDateTypeEClass, source, new String[] { "name", "parseDate_._type", "kind", "mixed" });
    }

    /**
     * Initializes the annotations for <b>http://oracle.com/eclipse/tools/metadata/tlei</b>. <!-- begin-user-doc --> <!--
     * end-user-doc -->
     * 
     * @generated
     */
    protected void createTleiAnnotations() {
        String source = "http://oracle.com/eclipse/tools/metadata/tlei";
        addAnnotation(requestEncodingTypeEClass, source, new String[] { "help-id",
                "taglib_jstl_1_1_fmt_requestEncoding" });
        addAnnotation(setLocaleTypeEClass, source, new String[] { "help-id", "taglib_jstl_1_1_fmt_setLocale" });
        addAnnotation(timeZoneTypeEClass, source, new String[] { "help-id", "taglib_jstl_1_1_fmt_timeZone" });
        addAnnotation(setTimeZoneTypeEClass, source, new String[] { "help-id", "taglib_jstl_1_1_fmt_setTimeZone" });
        addAnnotation(bundleTypeEClass, source, new String[] { "help-id", "taglib_jstl_1_1_fmt_bundle" });
        addAnnotation(setBundleTypeEClass, source, new String[] { "help-id", "taglib_jstl_1_1_fmt_setBundle" });
        addAnnotation(messageTypeEClass, source, new String[] { "help-id", "taglib_jstl_1_1_fmt_message" });
        addAnnotation(paramTypeEClass, source, new String[] { "help-id", "taglib_jstl_1_1_fmt_param" });
        addAnnotation(formatNumberTypeEClass, source, new String[] { "help-id", "taglib_jstl_1_1_fmt_formatNumber" });
        addAnnotation(parseNumberTypeEClass, source, new String[] { "help-id", "taglib_jstl_1_1_fmt_parseNumber" });
        addAnnotation(formatDateTypeEClass, source, new String[] { "help-id", "taglib_jstl_1_1_fmt_formatDate" });
        addAnnotation(parseDateTypeEClass, source, new String[] { "help-id", "taglib_jstl_1_1_fmt_parseDate" });
    }

} //JstlFmt12PackageImpl
