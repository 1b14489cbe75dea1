/*
 * Builds the Ecore metamodel for a set of formatting tags under the fmt namespace prefix and
 * registers it in the global EPackage registry. The static init() is the entry point. It gets or
 * creates the instance and forces the two packages it depends on to load. It then runs
 * createPackageContents(), which makes twelve EClasses and three EEnums with their attributes.
 * Next, initializePackageContents() names and types them, links every class to a shared tag
 * supertype, fills the enums and attaches XML-mapping and help annotations. The per-attribute
 * getters read features back by list position, so they depend on the creation order kept in
 * createPackageContents().
 */
package oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.impl;

import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.JsptagbasePackage;
import oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.BundleType;
import oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.DateTimeStyles;
import oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.FormatDateType;
import oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.FormatDateTypes;
import oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.FormatNumberType;
import oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.FormatNumberTypes;
import oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.JstlFmt10Factory;
import oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.JstlFmt10Package;
import oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.MessageType;
import oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.ParamType;
import oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.ParseDateType;
import oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.ParseNumberType;
import oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.RequestEncodingType;
import oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.SetBundleType;
import oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.SetLocaleType;
import oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.SetTimeZoneType;
import oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.TimeZoneType;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;
import org.eclipse.emf.ecore.xml.type.XMLTypePackage;

/**
 * An implementation of the model <b>Package</b>.
 */
public class JstlFmt10PackageImpl extends EPackageImpl implements JstlFmt10Package {
	/**
	 * Each EClass field below stays null until createPackageContents() runs. The class getters
	 * return the field as it is, so before that call they return null, and the attribute getters
	 * throw a NullPointerException when they dereference it.
	 */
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
	 * The enum metaobjects are also null until createPackageContents().
	 * initializePackageContents() uses them as the data types of the type and style attributes, so
	 * the two methods must run in that order.
	 */
	private EEnum formatNumberTypesEEnum = null;

	private EEnum formatDateTypesEEnum = null;

	private EEnum dateTimeStylesEEnum = null;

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
	private JstlFmt10PackageImpl() {
		// Passes the namespace URI and the factory singleton to EPackageImpl. Per the doc above,
		// that registers the instance under the URI. Being private, it can only be called from
		// inside this class, and init() is its only caller here.
		super("http://java.sun.com/jstl/fmt", JstlFmt10Factory.eINSTANCE);
	}

	/**
	 * This flag is static, so it is shared by the whole class rather than held per instance. Once
	 * it is true, every later init() skips all building and just looks the package up in the
	 * registry by its namespace URI.
	 */
	private static boolean isInited = false;

	/**
	 * Creates, registers, and initializes the <b>Package</b> for this
	 * model, and for any others upon which it depends.  Simple
	 * dependencies are satisfied by calling this method on all
	 * dependent packages before doing anything else.
	 * <p>Invocation of this method will not affect any packages that have
	 * already been initialized.
	 * @see #createPackageContents()
	 * @see #initializePackageContents()
	 */
	public static JstlFmt10Package init() {
		// This is the fast path for repeat calls. The result is whatever the registry holds for
		// the namespace URI, cast to the package interface, which is normally the instance put
		// there by the first full call.
		if (isInited) return (JstlFmt10Package)EPackage.Registry.INSTANCE.getEPackage("http://java.sun.com/jstl/fmt");

		// Obtain or create and register package
		JstlFmt10PackageImpl theJstlFmt10Package = (JstlFmt10PackageImpl)(EPackage.Registry.INSTANCE.get("http://java.sun.com/jstl/fmt") instanceof JstlFmt10PackageImpl ? EPackage.Registry.INSTANCE.get("http://java.sun.com/jstl/fmt") : new JstlFmt10PackageImpl());

		// The flag is set before the dependencies load and before contents are built. A re-entrant
		// init() reached while those steps run then takes the early return above instead of
		// starting a second build.
		isInited = true;

		// Initialize simple dependencies
		JsptagbasePackage.eINSTANCE.eClass();
		// Calling eClass() on each dependency's singleton makes those packages finish their own
		// setup first. initializePackageContents() later fetches the base-tag package and the XML
		// type package from the registry and relies on finding them there, fully built.
		XMLTypePackage.eINSTANCE.eClass();

		// Create package meta-data objects
		theJstlFmt10Package.createPackageContents();

		// Initialize created meta-data
		theJstlFmt10Package.initializePackageContents();

		// Mark meta-data to indicate it can't be changed
		theJstlFmt10Package.freeze();

		// Update the registry and return the package
		EPackage.Registry.INSTANCE.put("http://java.sun.com/jstl/fmt", theJstlFmt10Package);
		// The steps above run in a fixed order: create, initialize, freeze, register. Swapping
		// create and initialize would dereference null EClass fields. The registry put is what the
		// early-return branch reads on every later call.
		return theJstlFmt10Package;
	}

	/**
	 * The class getters return the fields assigned in createPackageContents(). They do no lookup
	 * of their own and return null if called before that method.
	 */
	public EClass getRequestEncodingType() {
		return requestEncodingTypeEClass;
	}

	/**
	 * The attribute getters index the class's own structural feature list. Index 0 here is the
	 * first createEAttribute call for this class. Only locally declared features are in that list,
	 * so anything inherited from the base tag supertype does not shift the positions.
	 */
	public EAttribute getRequestEncodingType_Value() {
		return (EAttribute)requestEncodingTypeEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * SetLocaleType has three local attributes, created in the order value, variant, scope, which
	 * fixes indexes 0, 1 and 2 for the getters below.
	 */
	public EClass getSetLocaleType() {
		return setLocaleTypeEClass;
	}

	public EAttribute getSetLocaleType_Value() {
		return (EAttribute)setLocaleTypeEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Index 1 matches the second attribute created for setLocaleTypeEClass. Inserting a new
	 * createEAttribute call before variant would make this getter return a different feature
	 * without any error.
	 */
	public EAttribute getSetLocaleType_Variant() {
		return (EAttribute)setLocaleTypeEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Scope is the third attribute of SetLocaleType. If fewer than three were created, get(2)
	 * would throw IndexOutOfBoundsException.
	 */
	public EAttribute getSetLocaleType_Scope() {
		return (EAttribute)setLocaleTypeEClass.getEStructuralFeatures().get(2);
	}

	public EClass getTimeZoneType() {
		return timeZoneTypeEClass;
	}

	/**
	 * TimeZoneType and SetTimeZoneType each put value at index 0. They are separate EClasses, so
	 * each getter returns a distinct attribute object despite the shared name.
	 */
	public EAttribute getTimeZoneType_Value() {
		return (EAttribute)timeZoneTypeEClass.getEStructuralFeatures().get(0);
	}

	public EClass getSetTimeZoneType() {
		return setTimeZoneTypeEClass;
	}

	public EAttribute getSetTimeZoneType_Value() {
		return (EAttribute)setTimeZoneTypeEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * For SetTimeZoneType the order is value, var, scope, so var sits at index 1.
	 */
	public EAttribute getSetTimeZoneType_Var() {
		return (EAttribute)setTimeZoneTypeEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getSetTimeZoneType_Scope() {
		return (EAttribute)setTimeZoneTypeEClass.getEStructuralFeatures().get(2);
	}

	public EClass getBundleType() {
		return bundleTypeEClass;
	}

	/**
	 * BundleType creates basename then prefix, giving indexes 0 and 1. The basename attribute is
	 * later annotated with a basename subType.
	 */
	public EAttribute getBundleType_Basename() {
		return (EAttribute)bundleTypeEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getBundleType_Prefix() {
		return (EAttribute)bundleTypeEClass.getEStructuralFeatures().get(1);
	}

	public EClass getSetBundleType() {
		return setBundleTypeEClass;
	}

	/**
	 * SetBundleType repeats BundleType's basename at index 0 but follows it with var and scope,
	 * not prefix.
	 */
	public EAttribute getSetBundleType_Basename() {
		return (EAttribute)setBundleTypeEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getSetBundleType_Var() {
		return (EAttribute)setBundleTypeEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getSetBundleType_Scope() {
		return (EAttribute)setBundleTypeEClass.getEStructuralFeatures().get(2);
	}

	public EClass getMessageType() {
		return messageTypeEClass;
	}

	/**
	 * MessageType holds four attributes in the order key, bundle, var, scope, so the indexes run
	 * from 0 to 3. Key is the one later tagged with a resource-key subType.
	 */
	public EAttribute getMessageType_Key() {
		return (EAttribute)messageTypeEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getMessageType_Bundle() {
		return (EAttribute)messageTypeEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * var is the third attribute of MessageType, one position later than in SetTimeZoneType and
	 * SetBundleType because bundle is created before it.
	 */
	public EAttribute getMessageType_Var() {
		return (EAttribute)messageTypeEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getMessageType_Scope() {
		return (EAttribute)messageTypeEClass.getEStructuralFeatures().get(3);
	}

	public EClass getParamType() {
		return paramTypeEClass;
	}

	/**
	 * ParamType has a single attribute, so value at index 0 is its only local feature.
	 */
	public EAttribute getParamType_Value() {
		return (EAttribute)paramTypeEClass.getEStructuralFeatures().get(0);
	}

	public EClass getFormatNumberType() {
		return formatNumberTypeEClass;
	}

	/**
	 * FormatNumberType has the longest list, with twelve attributes at indexes 0 to 11 in the
	 * order used in createPackageContents().
	 */
	public EAttribute getFormatNumberType_Value() {
		return (EAttribute)formatNumberTypeEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getFormatNumberType_Type() {
		return (EAttribute)formatNumberTypeEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getFormatNumberType_Pattern() {
		return (EAttribute)formatNumberTypeEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getFormatNumberType_CurrencyCode() {
		return (EAttribute)formatNumberTypeEClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getFormatNumberType_CurrencySymbol() {
		return (EAttribute)formatNumberTypeEClass.getEStructuralFeatures().get(4);
	}

	/**
	 * Index 5 is reached by counting value, type, pattern, currencyCode and currencySymbol as 0 to
	 * 4, so groupingUsed comes sixth.
	 */
	public EAttribute getFormatNumberType_GroupingUsed() {
		return (EAttribute)formatNumberTypeEClass.getEStructuralFeatures().get(5);
	}

	public EAttribute getFormatNumberType_MaxIntegerDigits() {
		return (EAttribute)formatNumberTypeEClass.getEStructuralFeatures().get(6);
	}

	public EAttribute getFormatNumberType_MinIntegerDigits() {
		return (EAttribute)formatNumberTypeEClass.getEStructuralFeatures().get(7);
	}

	/**
	 * The four digit-count attributes sit together at indexes 6 to 9, max integer, min integer,
	 * max fraction, then min fraction.
	 */
	public EAttribute getFormatNumberType_MaxFractionDigits() {
		return (EAttribute)formatNumberTypeEClass.getEStructuralFeatures().get(8);
	}

	public EAttribute getFormatNumberType_MinFractionDigits() {
		return (EAttribute)formatNumberTypeEClass.getEStructuralFeatures().get(9);
	}

	public EAttribute getFormatNumberType_Var() {
		return (EAttribute)formatNumberTypeEClass.getEStructuralFeatures().get(10);
	}

	public EAttribute getFormatNumberType_Scope() {
		// Index 11 is the last of the twelve attributes created for formatNumberTypeEClass. If
		// fewer than twelve existed, get(11) would throw IndexOutOfBoundsException.
		return (EAttribute)formatNumberTypeEClass.getEStructuralFeatures().get(11);
	}

	public EClass getParseNumberType() {
		return parseNumberTypeEClass;
	}

	public EAttribute getParseNumberType_Value() {
		return (EAttribute)parseNumberTypeEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * ParseNumberType keeps value, type and pattern at the same indexes 0 to 2 as
	 * FormatNumberType, then diverges with parseLocale and integerOnly.
	 */
	public EAttribute getParseNumberType_Type() {
		return (EAttribute)parseNumberTypeEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getParseNumberType_Pattern() {
		return (EAttribute)parseNumberTypeEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getParseNumberType_ParseLocale() {
		return (EAttribute)parseNumberTypeEClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getParseNumberType_IntegerOnly() {
		return (EAttribute)parseNumberTypeEClass.getEStructuralFeatures().get(4);
	}

	/**
	 * Counting value, type, pattern, parseLocale and integerOnly as 0 to 4 puts var at 5 and scope
	 * at 6.
	 */
	public EAttribute getParseNumberType_Var() {
		return (EAttribute)parseNumberTypeEClass.getEStructuralFeatures().get(5);
	}

	public EAttribute getParseNumberType_Scope() {
		return (EAttribute)parseNumberTypeEClass.getEStructuralFeatures().get(6);
	}

	public EClass getFormatDateType() {
		return formatDateTypeEClass;
	}

	public EAttribute getFormatDateType_Value() {
		return (EAttribute)formatDateTypeEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * FormatDateType's eight attributes run value, type, dateStyle, timeStyle, pattern, timeZone,
	 * var, scope at indexes 0 to 7.
	 */
	public EAttribute getFormatDateType_Type() {
		return (EAttribute)formatDateTypeEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getFormatDateType_DateStyle() {
		return (EAttribute)formatDateTypeEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getFormatDateType_TimeStyle() {
		return (EAttribute)formatDateTypeEClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getFormatDateType_Pattern() {
		return (EAttribute)formatDateTypeEClass.getEStructuralFeatures().get(4);
	}

	/**
	 * timeZone is at index 5 after pattern. Its type is a plain XML string, not an enum.
	 */
	public EAttribute getFormatDateType_TimeZone() {
		return (EAttribute)formatDateTypeEClass.getEStructuralFeatures().get(5);
	}

	public EAttribute getFormatDateType_Var() {
		return (EAttribute)formatDateTypeEClass.getEStructuralFeatures().get(6);
	}

	public EAttribute getFormatDateType_Scope() {
		return (EAttribute)formatDateTypeEClass.getEStructuralFeatures().get(7);
	}

	public EClass getParseDateType() {
		return parseDateTypeEClass;
	}

	public EAttribute getParseDateType_Value() {
		return (EAttribute)parseDateTypeEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getParseDateType_Type() {
		return (EAttribute)parseDateTypeEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * ParseDateType shares FormatDateType's first six positions, so dateStyle is at 2 here as
	 * well.
	 */
	public EAttribute getParseDateType_DateStyle() {
		return (EAttribute)parseDateTypeEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getParseDateType_TimeStyle() {
		return (EAttribute)parseDateTypeEClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getParseDateType_Pattern() {
		return (EAttribute)parseDateTypeEClass.getEStructuralFeatures().get(4);
	}

	public EAttribute getParseDateType_TimeZone() {
		return (EAttribute)parseDateTypeEClass.getEStructuralFeatures().get(5);
	}

	/**
	 * ParseDateType inserts parseLocale at index 6, between timeZone and var. This pushes its var
	 * and scope to 7 and 8, one later than FormatDateType's 6 and 7.
	 */
	public EAttribute getParseDateType_ParseLocale() {
		return (EAttribute)parseDateTypeEClass.getEStructuralFeatures().get(6);
	}

	public EAttribute getParseDateType_Var() {
		return (EAttribute)parseDateTypeEClass.getEStructuralFeatures().get(7);
	}

	public EAttribute getParseDateType_Scope() {
		// Scope is the ninth and last attribute created for parseDateTypeEClass, hence index 8.
		return (EAttribute)parseDateTypeEClass.getEStructuralFeatures().get(8);
	}

	/**
	 * Like the class getters, the enum getters return the field as it is, and it is null before
	 * createPackageContents().
	 */
	public EEnum getFormatNumberTypes() {
		return formatNumberTypesEEnum;
	}

	public EEnum getFormatDateTypes() {
		return formatDateTypesEEnum;
	}

	public EEnum getDateTimeStyles() {
		return dateTimeStylesEEnum;
	}

	public JstlFmt10Factory getJstlFmt10Factory() {
		// Returns the package's factory, which the constructor set to JstlFmt10Factory.eINSTANCE,
		// cast to the specific factory interface.
		return (JstlFmt10Factory)getEFactoryInstance();
	}

	/**
	 * This per-instance flag belongs to createPackageContents(). Unlike the static isInited, it
	 * only stops a second run on the same object.
	 */
	private boolean isCreated = false;

	/**
	 * Creates the meta-model objects for the package.  This method is
	 * guarded to have no affect on any invocation but its first.
	 */
	public void createPackageContents() {
		// A second call on a built package returns here. Without the guard, it would overwrite
		// every EClass field with fresh, empty classes and lose the initialized ones.
		if (isCreated) return;
		isCreated = true;

		// Create classes and their features
		requestEncodingTypeEClass = createEClass(REQUEST_ENCODING_TYPE);
		// Each createEAttribute appends a new attribute to the class's local feature list. The
		// call order inside each block therefore fixes the positions the getters read. The second
		// argument is the feature ID constant from the package interface.
		createEAttribute(requestEncodingTypeEClass, REQUEST_ENCODING_TYPE__VALUE);

		// Each class is created just before its attributes so that they attach to it. Names, data
		// types, bounds and defaults are all added later in initializePackageContents().
		setLocaleTypeEClass = createEClass(SET_LOCALE_TYPE);
		createEAttribute(setLocaleTypeEClass, SET_LOCALE_TYPE__VALUE);
		createEAttribute(setLocaleTypeEClass, SET_LOCALE_TYPE__VARIANT);
		createEAttribute(setLocaleTypeEClass, SET_LOCALE_TYPE__SCOPE);

		timeZoneTypeEClass = createEClass(TIME_ZONE_TYPE);
		createEAttribute(timeZoneTypeEClass, TIME_ZONE_TYPE__VALUE);

		setTimeZoneTypeEClass = createEClass(SET_TIME_ZONE_TYPE);
		createEAttribute(setTimeZoneTypeEClass, SET_TIME_ZONE_TYPE__VALUE);
		createEAttribute(setTimeZoneTypeEClass, SET_TIME_ZONE_TYPE__VAR);
		createEAttribute(setTimeZoneTypeEClass, SET_TIME_ZONE_TYPE__SCOPE);

		// BundleType gets two attributes here, while SetBundleType below gets three. Their getters
		// depend on exactly these counts.
		bundleTypeEClass = createEClass(BUNDLE_TYPE);
		createEAttribute(bundleTypeEClass, BUNDLE_TYPE__BASENAME);
		createEAttribute(bundleTypeEClass, BUNDLE_TYPE__PREFIX);

		setBundleTypeEClass = createEClass(SET_BUNDLE_TYPE);
		createEAttribute(setBundleTypeEClass, SET_BUNDLE_TYPE__BASENAME);
		createEAttribute(setBundleTypeEClass, SET_BUNDLE_TYPE__VAR);
		createEAttribute(setBundleTypeEClass, SET_BUNDLE_TYPE__SCOPE);

		messageTypeEClass = createEClass(MESSAGE_TYPE);
		createEAttribute(messageTypeEClass, MESSAGE_TYPE__KEY);
		createEAttribute(messageTypeEClass, MESSAGE_TYPE__BUNDLE);
		createEAttribute(messageTypeEClass, MESSAGE_TYPE__VAR);
		createEAttribute(messageTypeEClass, MESSAGE_TYPE__SCOPE);

		paramTypeEClass = createEClass(PARAM_TYPE);
		createEAttribute(paramTypeEClass, PARAM_TYPE__VALUE);

		// Twelve createEAttribute calls follow for this class. Their order maps one to one onto
		// indexes 0 to 11 in getFormatNumberType_Value() through getFormatNumberType_Scope().
		formatNumberTypeEClass = createEClass(FORMAT_NUMBER_TYPE);
		createEAttribute(formatNumberTypeEClass, FORMAT_NUMBER_TYPE__VALUE);
		createEAttribute(formatNumberTypeEClass, FORMAT_NUMBER_TYPE__TYPE);
		createEAttribute(formatNumberTypeEClass, FORMAT_NUMBER_TYPE__PATTERN);
		createEAttribute(formatNumberTypeEClass, FORMAT_NUMBER_TYPE__CURRENCY_CODE);
		createEAttribute(formatNumberTypeEClass, FORMAT_NUMBER_TYPE__CURRENCY_SYMBOL);
		createEAttribute(formatNumberTypeEClass, FORMAT_NUMBER_TYPE__GROUPING_USED);
		createEAttribute(formatNumberTypeEClass, FORMAT_NUMBER_TYPE__MAX_INTEGER_DIGITS);
		createEAttribute(formatNumberTypeEClass, FORMAT_NUMBER_TYPE__MIN_INTEGER_DIGITS);
		createEAttribute(formatNumberTypeEClass, FORMAT_NUMBER_TYPE__MAX_FRACTION_DIGITS);
		createEAttribute(formatNumberTypeEClass, FORMAT_NUMBER_TYPE__MIN_FRACTION_DIGITS);
		createEAttribute(formatNumberTypeEClass, FORMAT_NUMBER_TYPE__VAR);
		createEAttribute(formatNumberTypeEClass, FORMAT_NUMBER_TYPE__SCOPE);

		// ParseNumberType has seven attributes, mapping onto indexes 0 to 6.
		parseNumberTypeEClass = createEClass(PARSE_NUMBER_TYPE);
		createEAttribute(parseNumberTypeEClass, PARSE_NUMBER_TYPE__VALUE);
		createEAttribute(parseNumberTypeEClass, PARSE_NUMBER_TYPE__TYPE);
		createEAttribute(parseNumberTypeEClass, PARSE_NUMBER_TYPE__PATTERN);
		createEAttribute(parseNumberTypeEClass, PARSE_NUMBER_TYPE__PARSE_LOCALE);
		createEAttribute(parseNumberTypeEClass, PARSE_NUMBER_TYPE__INTEGER_ONLY);
		createEAttribute(parseNumberTypeEClass, PARSE_NUMBER_TYPE__VAR);
		createEAttribute(parseNumberTypeEClass, PARSE_NUMBER_TYPE__SCOPE);

		// FormatDateType has eight attributes, mapping onto indexes 0 to 7.
		formatDateTypeEClass = createEClass(FORMAT_DATE_TYPE);
		createEAttribute(formatDateTypeEClass, FORMAT_DATE_TYPE__VALUE);
		createEAttribute(formatDateTypeEClass, FORMAT_DATE_TYPE__TYPE);
		createEAttribute(formatDateTypeEClass, FORMAT_DATE_TYPE__DATE_STYLE);
		createEAttribute(formatDateTypeEClass, FORMAT_DATE_TYPE__TIME_STYLE);
		createEAttribute(formatDateTypeEClass, FORMAT_DATE_TYPE__PATTERN);
		createEAttribute(formatDateTypeEClass, FORMAT_DATE_TYPE__TIME_ZONE);
		createEAttribute(formatDateTypeEClass, FORMAT_DATE_TYPE__VAR);
		createEAttribute(formatDateTypeEClass, FORMAT_DATE_TYPE__SCOPE);

		// ParseDateType has nine attributes, mapping onto indexes 0 to 8, with parseLocale placed
		// after timeZone.
		parseDateTypeEClass = createEClass(PARSE_DATE_TYPE);
		createEAttribute(parseDateTypeEClass, PARSE_DATE_TYPE__VALUE);
		createEAttribute(parseDateTypeEClass, PARSE_DATE_TYPE__TYPE);
		createEAttribute(parseDateTypeEClass, PARSE_DATE_TYPE__DATE_STYLE);
		createEAttribute(parseDateTypeEClass, PARSE_DATE_TYPE__TIME_STYLE);
		createEAttribute(parseDateTypeEClass, PARSE_DATE_TYPE__PATTERN);
		createEAttribute(parseDateTypeEClass, PARSE_DATE_TYPE__TIME_ZONE);
		createEAttribute(parseDateTypeEClass, PARSE_DATE_TYPE__PARSE_LOCALE);
		createEAttribute(parseDateTypeEClass, PARSE_DATE_TYPE__VAR);
		createEAttribute(parseDateTypeEClass, PARSE_DATE_TYPE__SCOPE);

		// Create enums
		formatNumberTypesEEnum = createEEnum(FORMAT_NUMBER_TYPES);
		// The enums are created empty here, and initializePackageContents() gives them names,
		// instance classes and literals. They must exist before that method runs, because several
		// attribute types there are read through the enum getters.
		formatDateTypesEEnum = createEEnum(FORMAT_DATE_TYPES);
		dateTimeStylesEEnum = createEEnum(DATE_TIME_STYLES);
	}

	/**
	 * This per-instance flag guards initializePackageContents() separately from isCreated. Nothing
	 * here checks that creation already happened, so the caller has to keep the
	 * create-then-initialize order, as init() does.
	 */
	private boolean isInitialized = false;

	/**
	 * Complete the initialization of the package and its meta-model.  This
	 * method is guarded to have no affect on any invocation but its first.
	 */
	public void initializePackageContents() {
		// The flag flips before any work, so a repeat call returns at once. After the enum
		// literals, the method gives the package a resource named by its namespace URI. It then
		// runs both annotation builders, which only need the metaobjects from
		// createPackageContents().
		if (isInitialized) return;
		isInitialized = true;

		// Initialize package
		setName("jstlfmt_10");
		// The namespace URI set here repeats the string used in the constructor and as the
		// registry key in init(). Changing one copy without the others would split registry
		// lookups from the package's own URI.
		setNsPrefix("fmt");
		setNsURI("http://java.sun.com/jstl/fmt");

		// Obtain other dependent packages
		JsptagbasePackage theJsptagbasePackage = (JsptagbasePackage)EPackage.Registry.INSTANCE.getEPackage("http://com.oracle/jsptagbase");
		// Both lookups go through the global registry and depend on init() having loaded these
		// packages first. The base-tag package is found by its namespace string, and the XML type
		// package by its eNS_URI constant.
		XMLTypePackage theXMLTypePackage = (XMLTypePackage)EPackage.Registry.INSTANCE.getEPackage(XMLTypePackage.eNS_URI);

		// Add supertypes to classes
		requestEncodingTypeEClass.getESuperTypes().add(theJsptagbasePackage.getAbstractJSPTag());
		// All twelve tag classes get the same single supertype, the abstract tag class from the
		// base-tag package. Features declared there are therefore inherited by every class here.
		setLocaleTypeEClass.getESuperTypes().add(theJsptagbasePackage.getAbstractJSPTag());
		timeZoneTypeEClass.getESuperTypes().add(theJsptagbasePackage.getAbstractJSPTag());
		setTimeZoneTypeEClass.getESuperTypes().add(theJsptagbasePackage.getAbstractJSPTag());
		bundleTypeEClass.getESuperTypes().add(theJsptagbasePackage.getAbstractJSPTag());
		setBundleTypeEClass.getESuperTypes().add(theJsptagbasePackage.getAbstractJSPTag());
		messageTypeEClass.getESuperTypes().add(theJsptagbasePackage.getAbstractJSPTag());
		paramTypeEClass.getESuperTypes().add(theJsptagbasePackage.getAbstractJSPTag());
		formatNumberTypeEClass.getESuperTypes().add(theJsptagbasePackage.getAbstractJSPTag());
		parseNumberTypeEClass.getESuperTypes().add(theJsptagbasePackage.getAbstractJSPTag());
		formatDateTypeEClass.getESuperTypes().add(theJsptagbasePackage.getAbstractJSPTag());
		parseDateTypeEClass.getESuperTypes().add(theJsptagbasePackage.getAbstractJSPTag());

		// Initialize classes and features; add operations and parameters
		initEClass(requestEncodingTypeEClass, RequestEncodingType.class, "RequestEncodingType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// After the feature, initEAttribute takes the data type, name and default literal, then
		// the lower and upper bounds and the owning Java class. Then come the transient, volatile,
		// changeable, unsettable, ID, unique, derived and ordered flags. With bounds 0 and 1,
		// value is optional, single-valued and has no default.
		initEAttribute(getRequestEncodingType_Value(), theXMLTypePackage.getString(), "value", null, 0, 1, RequestEncodingType.class, !IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(setLocaleTypeEClass, SetLocaleType.class, "SetLocaleType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// A lower bound of 1 marks value as required for SetLocaleType, while variant and scope
		// keep a lower bound of 0.
		initEAttribute(getSetLocaleType_Value(), theXMLTypePackage.getString(), "value", null, 1, 1, SetLocaleType.class, !IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSetLocaleType_Variant(), theXMLTypePackage.getString(), "variant", null, 0, 1, SetLocaleType.class, !IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Scope uses the base package's Scope data type with the default literal page. Every scope
		// attribute in this method gets that same default.
		initEAttribute(getSetLocaleType_Scope(), theJsptagbasePackage.getScope(), "scope", "page", 0, 1, SetLocaleType.class, !IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(timeZoneTypeEClass, TimeZoneType.class, "TimeZoneType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// TimeZoneType's value is required with bounds 1 and 1. It is also one of the attributes
		// later annotated with a time-zone subType.
		initEAttribute(getTimeZoneType_Value(), theXMLTypePackage.getString(), "value", null, 1, 1, TimeZoneType.class, !IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(setTimeZoneTypeEClass, SetTimeZoneType.class, "SetTimeZoneType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getSetTimeZoneType_Value(), theXMLTypePackage.getString(), "value", null, 1, 1, SetTimeZoneType.class, !IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// var is typed by the base package's JavaIdentifier data type rather than a plain XML
		// string, and every var attribute below follows the same pattern.
		initEAttribute(getSetTimeZoneType_Var(), theJsptagbasePackage.getJavaIdentifier(), "var", null, 0, 1, SetTimeZoneType.class, !IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSetTimeZoneType_Scope(), theJsptagbasePackage.getScope(), "scope", "page", 0, 1, SetTimeZoneType.class, !IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(bundleTypeEClass, BundleType.class, "BundleType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// basename is required for both BundleType and SetBundleType, whereas prefix is optional.
		initEAttribute(getBundleType_Basename(), theXMLTypePackage.getString(), "basename", null, 1, 1, BundleType.class, !IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getBundleType_Prefix(), theXMLTypePackage.getString(), "prefix", null, 0, 1, BundleType.class, !IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(setBundleTypeEClass, SetBundleType.class, "SetBundleType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getSetBundleType_Basename(), theXMLTypePackage.getString(), "basename", null, 1, 1, SetBundleType.class, !IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSetBundleType_Var(), theJsptagbasePackage.getJavaIdentifier(), "var", null, 0, 1, SetBundleType.class, !IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSetBundleType_Scope(), theJsptagbasePackage.getScope(), "scope", "page", 0, 1, SetBundleType.class, !IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(messageTypeEClass, MessageType.class, "MessageType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// All four MessageType attributes have a lower bound of 0, including key.
		initEAttribute(getMessageType_Key(), theXMLTypePackage.getString(), "key", null, 0, 1, MessageType.class, !IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMessageType_Bundle(), theXMLTypePackage.getString(), "bundle", null, 0, 1, MessageType.class, !IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMessageType_Var(), theJsptagbasePackage.getJavaIdentifier(), "var", null, 0, 1, MessageType.class, !IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMessageType_Scope(), theJsptagbasePackage.getScope(), "scope", "page", 0, 1, MessageType.class, !IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(paramTypeEClass, ParamType.class, "ParamType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// ParamType's single value is optional, with no default.
		initEAttribute(getParamType_Value(), theXMLTypePackage.getString(), "value", null, 0, 1, ParamType.class, !IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(formatNumberTypeEClass, FormatNumberType.class, "FormatNumberType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getFormatNumberType_Value(), theXMLTypePackage.getString(), "value", null, 0, 1, FormatNumberType.class, !IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// type is typed by this package's own FormatNumberTypes enum with the default literal
		// number. getFormatNumberTypes() already returns the enum here because
		// createPackageContents() made it, even though its literals are only added near the end of
		// this method.
		initEAttribute(getFormatNumberType_Type(), this.getFormatNumberTypes(), "type", "number", 0, 1, FormatNumberType.class, !IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getFormatNumberType_Pattern(), theXMLTypePackage.getString(), "pattern", null, 0, 1, FormatNumberType.class, !IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// currencyCode uses the ISOCurrency data type from the base-tag package, while
		// currencySymbol below is a plain XML string.
		initEAttribute(getFormatNumberType_CurrencyCode(), theJsptagbasePackage.getISOCurrency(), "currencyCode", null, 0, 1, FormatNumberType.class, !IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getFormatNumberType_CurrencySymbol(), theXMLTypePackage.getString(), "currencySymbol", null, 0, 1, FormatNumberType.class, !IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// groupingUsed takes Ecore's boxed Boolean type through the inherited ecorePackage field,
		// with the default literal true, so the value can also be null rather than only true or
		// false.
		initEAttribute(getFormatNumberType_GroupingUsed(), ecorePackage.getEBooleanObject(), "groupingUsed", "true", 0, 1, FormatNumberType.class, !IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// The four digit-count attributes all use the base package's OptionalInteger type and have
		// no default literal.
		initEAttribute(getFormatNumberType_MaxIntegerDigits(), theJsptagbasePackage.getOptionalInteger(), "maxIntegerDigits", null, 0, 1, FormatNumberType.class, !IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getFormatNumberType_MinIntegerDigits(), theJsptagbasePackage.getOptionalInteger(), "minIntegerDigits", null, 0, 1, FormatNumberType.class, !IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getFormatNumberType_MaxFractionDigits(), theJsptagbasePackage.getOptionalInteger(), "maxFractionDigits", null, 0, 1, FormatNumberType.class, !IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getFormatNumberType_MinFractionDigits(), theJsptagbasePackage.getOptionalInteger(), "minFractionDigits", null, 0, 1, FormatNumberType.class, !IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getFormatNumberType_Var(), theJsptagbasePackage.getJavaIdentifier(), "var", null, 0, 1, FormatNumberType.class, !IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getFormatNumberType_Scope(), theJsptagbasePackage.getScope(), "scope", "page", 0, 1, FormatNumberType.class, !IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(parseNumberTypeEClass, ParseNumberType.class, "ParseNumberType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getParseNumberType_Value(), theXMLTypePackage.getString(), "value", null, 0, 1, ParseNumberType.class, !IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// ParseNumberType reuses the FormatNumberTypes enum for its type, with the same default
		// literal number as FormatNumberType.
		initEAttribute(getParseNumberType_Type(), this.getFormatNumberTypes(), "type", "number", 0, 1, ParseNumberType.class, !IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getParseNumberType_Pattern(), theXMLTypePackage.getString(), "pattern", null, 0, 1, ParseNumberType.class, !IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getParseNumberType_ParseLocale(), theXMLTypePackage.getString(), "parseLocale", null, 0, 1, ParseNumberType.class, !IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// integerOnly is also a boxed Boolean, but its default literal is false, the opposite of
		// groupingUsed.
		initEAttribute(getParseNumberType_IntegerOnly(), ecorePackage.getEBooleanObject(), "integerOnly", "false", 0, 1, ParseNumberType.class, !IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getParseNumberType_Var(), theJsptagbasePackage.getJavaIdentifier(), "var", null, 0, 1, ParseNumberType.class, !IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getParseNumberType_Scope(), theJsptagbasePackage.getScope(), "scope", "page", 0, 1, ParseNumberType.class, !IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(formatDateTypeEClass, FormatDateType.class, "FormatDateType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// FormatDateType requires value with a lower bound of 1, while ParseDateType's value below
		// is optional with a lower bound of 0.
		initEAttribute(getFormatDateType_Value(), theXMLTypePackage.getString(), "value", null, 1, 1, FormatDateType.class, !IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getFormatDateType_Type(), this.getFormatDateTypes(), "type", "date", 0, 1, FormatDateType.class, !IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// dateStyle and timeStyle share the DateTimeStyles enum and both default to the literal
		// default. The same pairing appears in ParseDateType.
		initEAttribute(getFormatDateType_DateStyle(), this.getDateTimeStyles(), "dateStyle", "default", 0, 1, FormatDateType.class, !IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getFormatDateType_TimeStyle(), this.getDateTimeStyles(), "timeStyle", "default", 0, 1, FormatDateType.class, !IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getFormatDateType_Pattern(), theXMLTypePackage.getString(), "pattern", null, 0, 1, FormatDateType.class, !IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getFormatDateType_TimeZone(), theXMLTypePackage.getString(), "timeZone", null, 0, 1, FormatDateType.class, !IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getFormatDateType_Var(), theJsptagbasePackage.getJavaIdentifier(), "var", null, 0, 1, FormatDateType.class, !IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getFormatDateType_Scope(), theJsptagbasePackage.getScope(), "scope", "page", 0, 1, FormatDateType.class, !IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(parseDateTypeEClass, ParseDateType.class, "ParseDateType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// Unlike FormatDateType, ParseDateType declares value with a lower bound of 0, so it is
		// optional.
		initEAttribute(getParseDateType_Value(), theXMLTypePackage.getString(), "value", null, 0, 1, ParseDateType.class, !IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// ParseDateType reuses the FormatDateTypes enum with the default literal date, matching
		// FormatDateType.
		initEAttribute(getParseDateType_Type(), this.getFormatDateTypes(), "type", "date", 0, 1, ParseDateType.class, !IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getParseDateType_DateStyle(), this.getDateTimeStyles(), "dateStyle", "default", 0, 1, ParseDateType.class, !IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getParseDateType_TimeStyle(), this.getDateTimeStyles(), "timeStyle", "default", 0, 1, ParseDateType.class, !IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getParseDateType_Pattern(), theXMLTypePackage.getString(), "pattern", null, 0, 1, ParseDateType.class, !IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getParseDateType_TimeZone(), theXMLTypePackage.getString(), "timeZone", null, 0, 1, ParseDateType.class, !IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// parseLocale is a plain XML string here, the same as in ParseNumberType.
		initEAttribute(getParseDateType_ParseLocale(), theXMLTypePackage.getString(), "parseLocale", null, 0, 1, ParseDateType.class, !IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getParseDateType_Var(), theJsptagbasePackage.getJavaIdentifier(), "var", null, 0, 1, ParseDateType.class, !IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getParseDateType_Scope(), theJsptagbasePackage.getScope(), "scope", "page", 0, 1, ParseDateType.class, !IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// Initialize enums and add enum literals
		initEEnum(formatNumberTypesEEnum, FormatNumberTypes.class, "FormatNumberTypes");
		// Literals are added in call order, so NUMBER, CURRENCY and PERCENT take positions 0, 1
		// and 2 in the EEnum's literal list.
		addEEnumLiteral(formatNumberTypesEEnum, FormatNumberTypes.NUMBER);
		addEEnumLiteral(formatNumberTypesEEnum, FormatNumberTypes.CURRENCY);
		addEEnumLiteral(formatNumberTypesEEnum, FormatNumberTypes.PERCENT);

		initEEnum(formatDateTypesEEnum, FormatDateTypes.class, "FormatDateTypes");
		// FormatDateTypes ends up with three literals, DATE at 0, TIME at 1 and BOTH at 2.
		addEEnumLiteral(formatDateTypesEEnum, FormatDateTypes.DATE);
		addEEnumLiteral(formatDateTypesEEnum, FormatDateTypes.TIME);
		addEEnumLiteral(formatDateTypesEEnum, FormatDateTypes.BOTH);

		initEEnum(dateTimeStylesEEnum, DateTimeStyles.class, "DateTimeStyles");
		// DateTimeStyles has five literals, from DEFAULT at position 0 through FULL at position 4.
		addEEnumLiteral(dateTimeStylesEEnum, DateTimeStyles.DEFAULT);
		addEEnumLiteral(dateTimeStylesEEnum, DateTimeStyles.SHORT);
		addEEnumLiteral(dateTimeStylesEEnum, DateTimeStyles.MEDIUM);
		addEEnumLiteral(dateTimeStylesEEnum, DateTimeStyles.LONG);
		addEEnumLiteral(dateTimeStylesEEnum, DateTimeStyles.FULL);

		// Create resource
		createResource("http://java.sun.com/jstl/fmt");

		// Create annotations
		// http:///org/eclipse/emf/ecore/util/ExtendedMetaData
		createExtendedMetaDataAnnotations();
		// http://oracle.com/eclipse/tools/metadata/tlei
		createTleiAnnotations();
	}

	/**
	 * Initializes the annotations for <b>http:///org/eclipse/emf/ecore/util/ExtendedMetaData</b>.
	 */
	protected void createExtendedMetaDataAnnotations() {
		// Each entry below attaches to a class or attribute a flat array of alternating keys and
		// values, here always a name and a kind.
		String source = "http:///org/eclipse/emf/ecore/util/ExtendedMetaData";		
		// Classes get the kind mixed, which ExtendedMetaData reads as content where text may mix
		// with child elements. Their names end in _._type, the naming used for an XML element's
		// anonymous type, here requestEncoding.
		addAnnotation
		  (requestEncodingTypeEClass, 
		   source, 
		   new String[] {
			 "name", "requestEncoding_._type",
			 "kind", "mixed"
		   });		
		// Attributes get the kind attribute, so they map to XML attributes. Every XML name given
		// in this method equals the Ecore attribute name set in initializePackageContents().
		addAnnotation
		  (getRequestEncodingType_Value(), 
		   source, 
		   new String[] {
			 "name", "value",
			 "kind", "attribute"
		   });		
		addAnnotation
		  (setLocaleTypeEClass, 
		   source, 
		   new String[] {
			 "name", "setLocale_._type",
			 "kind", "mixed"
		   });		
		addAnnotation
		  (getSetLocaleType_Value(), 
		   source, 
		   new String[] {
			 "name", "value",
			 "kind", "attribute"
		   });		
		addAnnotation
		  (getSetLocaleType_Variant(), 
		   source, 
		   new String[] {
			 "name", "variant",
			 "kind", "attribute"
		   });		
		addAnnotation
		  (getSetLocaleType_Scope(), 
		   source, 
		   new String[] {
			 "name", "scope",
			 "kind", "attribute"
		   });		
		// The class entries repeat one pattern, the element name plus _._type with the kind mixed,
		// here for timeZone.
		addAnnotation
		  (timeZoneTypeEClass, 
		   source, 
		   new String[] {
			 "name", "timeZone_._type",
			 "kind", "mixed"
		   });		
		addAnnotation
		  (getTimeZoneType_Value(), 
		   source, 
		   new String[] {
			 "name", "value",
			 "kind", "attribute"
		   });		
		addAnnotation
		  (setTimeZoneTypeEClass, 
		   source, 
		   new String[] {
			 "name", "setTimeZone_._type",
			 "kind", "mixed"
		   });		
		addAnnotation
		  (getSetTimeZoneType_Value(), 
		   source, 
		   new String[] {
			 "name", "value",
			 "kind", "attribute"
		   });		
		addAnnotation
		  (getSetTimeZoneType_Var(), 
		   source, 
		   new String[] {
			 "name", "var",
			 "kind", "attribute"
		   });		
		addAnnotation
		  (getSetTimeZoneType_Scope(), 
		   source, 
		   new String[] {
			 "name", "scope",
			 "kind", "attribute"
		   });		
		// The bundle class is annotated separately from setBundle below, and each carries its own
		// basename attribute entry.
		addAnnotation
		  (bundleTypeEClass, 
		   source, 
		   new String[] {
			 "name", "bundle_._type",
			 "kind", "mixed"
		   });		
		addAnnotation
		  (getBundleType_Basename(), 
		   source, 
		   new String[] {
			 "name", "basename",
			 "kind", "attribute"
		   });		
		addAnnotation
		  (getBundleType_Prefix(), 
		   source, 
		   new String[] {
			 "name", "prefix",
			 "kind", "attribute"
		   });		
		addAnnotation
		  (setBundleTypeEClass, 
		   source, 
		   new String[] {
			 "name", "setBundle_._type",
			 "kind", "mixed"
		   });		
		addAnnotation
		  (getSetBundleType_Basename(), 
		   source, 
		   new String[] {
			 "name", "basename",
			 "kind", "attribute"
		   });		
		addAnnotation
		  (getSetBundleType_Var(), 
		   source, 
		   new String[] {
			 "name", "var",
			 "kind", "attribute"
		   });		
		addAnnotation
		  (getSetBundleType_Scope(), 
		   source, 
		   new String[] {
			 "name", "scope",
			 "kind", "attribute"
		   });		
		// MessageType gets an entry for each of its four attributes, matching its local feature
		// list.
		addAnnotation
		  (messageTypeEClass, 
		   source, 
		   new String[] {
			 "name", "message_._type",
			 "kind", "mixed"
		   });		
		addAnnotation
		  (getMessageType_Key(), 
		   source, 
		   new String[] {
			 "name", "key",
			 "kind", "attribute"
		   });		
		addAnnotation
		  (getMessageType_Bundle(), 
		   source, 
		   new String[] {
			 "name", "bundle",
			 "kind", "attribute"
		   });		
		addAnnotation
		  (getMessageType_Var(), 
		   source, 
		   new String[] {
			 "name", "var",
			 "kind", "attribute"
		   });		
		addAnnotation
		  (getMessageType_Scope(), 
		   source, 
		   new String[] {
			 "name", "scope",
			 "kind", "attribute"
		   });		
		addAnnotation
		  (paramTypeEClass, 
		   source, 
		   new String[] {
			 "name", "param_._type",
			 "kind", "mixed"
		   });		
		addAnnotation
		  (getParamType_Value(), 
		   source, 
		   new String[] {
			 "name", "value",
			 "kind", "attribute"
		   });		
		// FormatNumberType gets twelve attribute entries after this class entry, one per local
		// feature.
		addAnnotation
		  (formatNumberTypeEClass, 
		   source, 
		   new String[] {
			 "name", "formatNumber_._type",
			 "kind", "mixed"
		   });		
		addAnnotation
		  (getFormatNumberType_Value(), 
		   source, 
		   new String[] {
			 "name", "value",
			 "kind", "attribute"
		   });		
		addAnnotation
		  (getFormatNumberType_Type(), 
		   source, 
		   new String[] {
			 "name", "type",
			 "kind", "attribute"
		   });		
		addAnnotation
		  (getFormatNumberType_Pattern(), 
		   source, 
		   new String[] {
			 "name", "pattern",
			 "kind", "attribute"
		   });		
		addAnnotation
		  (getFormatNumberType_CurrencyCode(), 
		   source, 
		   new String[] {
			 "name", "currencyCode",
			 "kind", "attribute"
		   });		
		addAnnotation
		  (getFormatNumberType_CurrencySymbol(), 
		   source, 
		   new String[] {
			 "name", "currencySymbol",
			 "kind", "attribute"
		   });		
		addAnnotation
		  (getFormatNumberType_GroupingUsed(), 
		   source, 
		   new String[] {
			 "name", "groupingUsed",
			 "kind", "attribute"
		   });		
		addAnnotation
		  (getFormatNumberType_MaxIntegerDigits(), 
		   source, 
		   new String[] {
			 "name", "maxIntegerDigits",
			 "kind", "attribute"
		   });		
		addAnnotation
		  (getFormatNumberType_MinIntegerDigits(), 
		   source, 
		   new String[] {
			 "name", "minIntegerDigits",
			 "kind", "attribute"
		   });		
		addAnnotation
		  (getFormatNumberType_MaxFractionDigits(), 
		   source, 
		   new String[] {
			 "name", "maxFractionDigits",
			 "kind", "attribute"
		   });		
		addAnnotation
		  (getFormatNumberType_MinFractionDigits(), 
		   source, 
		   new String[] {
			 "name", "minFractionDigits",
			 "kind", "attribute"
		   });		
		addAnnotation
		  (getFormatNumberType_Var(), 
		   source, 
		   new String[] {
			 "name", "var",
			 "kind", "attribute"
		   });		
		addAnnotation
		  (getFormatNumberType_Scope(), 
		   source, 
		   new String[] {
			 "name", "scope",
			 "kind", "attribute"
		   });		
		// ParseNumberType follows with its seven attribute entries.
		addAnnotation
		  (parseNumberTypeEClass, 
		   source, 
		   new String[] {
			 "name", "parseNumber_._type",
			 "kind", "mixed"
		   });		
		addAnnotation
		  (getParseNumberType_Value(), 
		   source, 
		   new String[] {
			 "name", "value",
			 "kind", "attribute"
		   });		
		addAnnotation
		  (getParseNumberType_Type(), 
		   source, 
		   new String[] {
			 "name", "type",
			 "kind", "attribute"
		   });		
		addAnnotation
		  (getParseNumberType_Pattern(), 
		   source, 
		   new String[] {
			 "name", "pattern",
			 "kind", "attribute"
		   });		
		addAnnotation
		  (getParseNumberType_ParseLocale(), 
		   source, 
		   new String[] {
			 "name", "parseLocale",
			 "kind", "attribute"
		   });		
		addAnnotation
		  (getParseNumberType_IntegerOnly(), 
		   source, 
		   new String[] {
			 "name", "integerOnly",
			 "kind", "attribute"
		   });		
		addAnnotation
		  (getParseNumberType_Var(), 
		   source, 
		   new String[] {
			 "name", "var",
			 "kind", "attribute"
		   });		
		addAnnotation
		  (getParseNumberType_Scope(), 
		   source, 
		   new String[] {
			 "name", "scope",
			 "kind", "attribute"
		   });		
		// FormatDateType follows with its eight attribute entries.
		addAnnotation
		  (formatDateTypeEClass, 
		   source, 
		   new String[] {
			 "name", "formatDate_._type",
			 "kind", "mixed"
		   });		
		addAnnotation
		  (getFormatDateType_Value(), 
		   source, 
		   new String[] {
			 "name", "value",
			 "kind", "attribute"
		   });		
		addAnnotation
		  (getFormatDateType_Type(), 
		   source, 
		   new String[] {
			 "name", "type",
			 "kind", "attribute"
		   });		
		addAnnotation
		  (getFormatDateType_DateStyle(), 
		   source, 
		   new String[] {
			 "name", "dateStyle",
			 "kind", "attribute"
		   });		
		addAnnotation
		  (getFormatDateType_TimeStyle(), 
		   source, 
		   new String[] {
			 "name", "timeStyle",
			 "kind", "attribute"
		   });		
		addAnnotation
		  (getFormatDateType_Pattern(), 
		   source, 
		   new String[] {
			 "name", "pattern",
			 "kind", "attribute"
		   });		
		addAnnotation
		  (getFormatDateType_TimeZone(), 
		   source, 
		   new String[] {
			 "name", "timeZone",
			 "kind", "attribute"
		   });		
		addAnnotation
		  (getFormatDateType_Var(), 
		   source, 
		   new String[] {
			 "name", "var",
			 "kind", "attribute"
		   });		
		addAnnotation
		  (getFormatDateType_Scope(), 
		   source, 
		   new String[] {
			 "name", "scope",
			 "kind", "attribute"
		   });		
		// ParseDateType's class entry is followed by its nine attribute entries, including
		// parseLocale.
		addAnnotation
		  (parseDateTypeEClass, 
		   source, 
		   new String[] {
			 "name", "parseDate_._type",
			 "kind", "mixed"
		   });		
		addAnnotation
		  (getParseDateType_Value(), 
		   source, 
		   new String[] {
			 "name", "value",
			 "kind", "attribute"
		   });		
		addAnnotation
		  (getParseDateType_Type(), 
		   source, 
		   new String[] {
			 "name", "type",
			 "kind", "attribute"
		   });		
		addAnnotation
		  (getParseDateType_DateStyle(), 
		   source, 
		   new String[] {
			 "name", "dateStyle",
			 "kind", "attribute"
		   });		
		addAnnotation
		  (getParseDateType_TimeStyle(), 
		   source, 
		   new String[] {
			 "name", "timeStyle",
			 "kind", "attribute"
		   });		
		addAnnotation
		  (getParseDateType_Pattern(), 
		   source, 
		   new String[] {
			 "name", "pattern",
			 "kind", "attribute"
		   });		
		addAnnotation
		  (getParseDateType_TimeZone(), 
		   source, 
		   new String[] {
			 "name", "timeZone",
			 "kind", "attribute"
		   });		
		addAnnotation
		  (getParseDateType_ParseLocale(), 
		   source, 
		   new String[] {
			 "name", "parseLocale",
			 "kind", "attribute"
		   });		
		addAnnotation
		  (getParseDateType_Var(), 
		   source, 
		   new String[] {
			 "name", "var",
			 "kind", "attribute"
		   });		
		// This last entry ends the set. Every class and every local attribute in the package has
		// received exactly one ExtendedMetaData annotation.
		addAnnotation
		  (getParseDateType_Scope(), 
		   source, 
		   new String[] {
			 "name", "scope",
			 "kind", "attribute"
		   });
	}

	/**
	 * Initializes the annotations for <b>http://oracle.com/eclipse/tools/metadata/tlei</b>.
	 */
	protected void createTleiAnnotations() {
		// Every entry from this source carries a single key-value pair: help-id on classes or
		// subType on attributes.
		String source = "http://oracle.com/eclipse/tools/metadata/tlei";		
		// All twelve classes get a help-id entry, in the same order they are created in
		// createPackageContents().
		addAnnotation
		  (requestEncodingTypeEClass, 
		   source, 
		   new String[] {
			 "help-id", "taglib_jstl_1_1_fmt_requestEncoding"
		   });		
		addAnnotation
		  (setLocaleTypeEClass, 
		   source, 
		   new String[] {
			 "help-id", "taglib_jstl_1_1_fmt_setLocale"
		   });		
		addAnnotation
		  (timeZoneTypeEClass, 
		   source, 
		   new String[] {
			 "help-id", "taglib_jstl_1_1_fmt_timeZone"
		   });		
		// Only five attributes get a subType entry: the two time-zone values, the two basenames
		// and the message key. The remaining attributes have no entry from this source.
		addAnnotation
		  (getTimeZoneType_Value(), 
		   source, 
		   new String[] {
			 "subType", "time-zone"
		   });		
		addAnnotation
		  (setTimeZoneTypeEClass, 
		   source, 
		   new String[] {
			 "help-id", "taglib_jstl_1_1_fmt_setTimeZone"
		   });		
		addAnnotation
		  (getSetTimeZoneType_Value(), 
		   source, 
		   new String[] {
			 "subType", "time-zone"
		   });		
		addAnnotation
		  (bundleTypeEClass, 
		   source, 
		   new String[] {
			 "help-id", "taglib_jstl_1_1_fmt_bundle"
		   });		
		// Both bundle classes mark their basename with the same subType value.
		addAnnotation
		  (getBundleType_Basename(), 
		   source, 
		   new String[] {
			 "subType", "basename"
		   });		
		addAnnotation
		  (setBundleTypeEClass, 
		   source, 
		   new String[] {
			 "help-id", "taglib_jstl_1_1_fmt_setBundle"
		   });		
		addAnnotation
		  (getSetBundleType_Basename(), 
		   source, 
		   new String[] {
			 "subType", "basename"
		   });		
		addAnnotation
		  (messageTypeEClass, 
		   source, 
		   new String[] {
			 "help-id", "taglib_jstl_1_1_fmt_message"
		   });		
		// MessageType's key is the only attribute outside the time-zone and bundle classes to
		// receive a subType.
		addAnnotation
		  (getMessageType_Key(), 
		   source, 
		   new String[] {
			 "subType", "resource-key"
		   });		
		addAnnotation
		  (paramTypeEClass, 
		   source, 
		   new String[] {
			 "help-id", "taglib_jstl_1_1_fmt_param"
		   });		
		addAnnotation
		  (formatNumberTypeEClass, 
		   source, 
		   new String[] {
			 "help-id", "taglib_jstl_1_1_fmt_formatNumber"
		   });		
		addAnnotation
		  (parseNumberTypeEClass, 
		   source, 
		   new String[] {
			 "help-id", "taglib_jstl_1_1_fmt_parseNumber"
		   });		
		addAnnotation
		  (formatDateTypeEClass, 
		   source, 
		   new String[] {
			 "help-id", "taglib_jstl_1_1_fmt_formatDate"
		   });		
		// This last entry gives ParseDateType its help-id; no attribute of the number or date
		// classes gets an entry from this source.
		addAnnotation
		  (parseDateTypeEClass, 
		   source, 
		   new String[] {
			 "help-id", "taglib_jstl_1_1_fmt_parseDate"
		   });
	}

} //JstlFmt10PackageImpl
