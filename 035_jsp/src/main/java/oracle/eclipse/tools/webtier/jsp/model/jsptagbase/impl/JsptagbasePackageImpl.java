package oracle.eclipse.tools.webtier.jsp.model.jsptagbase.impl;

import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.AbstractBaseTag;
import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.AbstractFaceletsTag;
import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.AbstractJSPTag;
import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.DateTimePatternType;
import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.DynamicFaceletsTag;
import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.DynamicJSPTag;
import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.JSPDocumentRoot;
import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.JsptagbaseFactory;
import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.JsptagbasePackage;
import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.LocaleType;
import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.Scope;
import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.UnknownJSPTag;
import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.util.JsptagbaseValidator;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EValidator;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model <b>Package</b>.
 * <!-- end-user-doc -->
 * @generated
 */
public class JsptagbasePackageImpl extends EPackageImpl implements JsptagbasePackage
{
	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private EClass abstractBaseTagEClass = null;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private EClass abstractFaceletsTagEClass = null;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private EClass jspDocumentRootEClass = null;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private EClass abstractJSPTagEClass = null;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private EClass dynamicFaceletsTagEClass = null;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private EClass dynamicJSPTagEClass = null;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private EClass unknownJSPTagEClass = null;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private EEnum dateTimePatternTypeEEnum = null;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private EEnum localeTypeEEnum = null;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private EEnum scopeEEnum = null;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private EDataType optionalIntegerEDataType = null;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private EDataType optionalLongEDataType = null;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private EDataType optionalDoubleEDataType = null;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private EDataType scopeObjectEDataType = null;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private EDataType booleanObjectPlusELEDataType = null;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private EDataType dateTimePatternUnionTypeEDataType = null;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private EDataType isoCurrencyEDataType = null;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private EDataType javaIdentifierEDataType = null;

	/**
	 * Creates an instance of the model <b>Package</b> for the package URI value.
	 * <p>Note: the correct way to create the package is via the static
	 * factory method {@link #init init()}, which also performs
	 * initialization of the package, or returns the registered package,
	 * if one already exists.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #init()
	 * @generated
	 */
	private JsptagbasePackageImpl()
	{
		super("http://com.oracle/jsptagbase", JsptagbaseFactory.eINSTANCE);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private static boolean isInited = false;

	/**
	 * Creates, registers, and initializes the <b>Package</b> for this
	 * model, or returns the registered one if already initialized.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #createPackageContents()
	 * @see #initializePackageContents()
	 * @generated
	 */
	public static JsptagbasePackage init()
	{
		if (isInited)
			return (JsptagbasePackage)EPackage.Registry.INSTANCE.getEPackage("http://com.oracle/jsptagbase");

		// Obtain or create and register package
		JsptagbasePackageImpl theJsptagbasePackage = (JsptagbasePackageImpl)(EPackage.Registry.INSTANCE
				.get("http://com.oracle/jsptagbase") instanceof JsptagbasePackageImpl ? EPackage.Registry.INSTANCE
				.get("http://com.oracle/jsptagbase")
				: new JsptagbasePackageImpl());

		isInited = true;

		// Create package meta-data objects
		theJsptagbasePackage.createPackageContents();

		// Initialize created meta-data
		theJsptagbasePackage.initializePackageContents();

		// Register package validator
		EValidator.Registry.INSTANCE.put
			(theJsptagbasePackage, 
			 new EValidator.Descriptor() {
				 public EValidator getEValidator() {
					 return JsptagbaseValidator.INSTANCE;
				 }
			 });

		// Mark meta-data to indicate it can't be changed
		theJsptagbasePackage.freeze();


		// Update the registry and return the package
		EPackage.Registry.INSTANCE.put("http://com.oracle/jsptagbase", theJsptagbasePackage);
		return theJsptagbasePackage;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EClass getAbstractBaseTag()
	{
		return abstractBaseTagEClass;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getAbstractBaseTag_Mixed()
	{
		return (EAttribute)abstractBaseTagEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EReference getAbstractBaseTag_ChildTags()
	{
		return (EReference)abstractBaseTagEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getAbstractBaseTag_TemplateText()
	{
		return (EAttribute)abstractBaseTagEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EClass getAbstractFaceletsTag()
	{
		return abstractFaceletsTagEClass;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EClass getJSPDocumentRoot()
	{
		return jspDocumentRootEClass;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EClass getAbstractJSPTag()
	{
		return abstractJSPTagEClass;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EClass getDynamicFaceletsTag()
	{
		return dynamicFaceletsTagEClass;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EClass getDynamicJSPTag()
	{
		return dynamicJSPTagEClass;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EClass getUnknownJSPTag()
	{
		return unknownJSPTagEClass;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EEnum getDateTimePatternType()
	{
		return dateTimePatternTypeEEnum;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EEnum getLocaleType()
	{
		return localeTypeEEnum;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EEnum getScope()
	{
		return scopeEEnum;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EDataType getOptionalInteger()
	{
		return optionalIntegerEDataType;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EDataType getOptionalLong()
	{
		return optionalLongEDataType;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EDataType getOptionalDouble()
	{
		return optionalDoubleEDataType;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EDataType getScopeObject()
	{
		return scopeObjectEDataType;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EDataType getBooleanObjectPlusEL()
	{
		return booleanObjectPlusELEDataType;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EDataType getDateTimePatternUnionType()
	{
		return dateTimePatternUnionTypeEDataType;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EDataType getISOCurrency()
	{
		return isoCurrencyEDataType;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EDataType getJavaIdentifier()
	{
		return javaIdentifierEDataType;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public JsptagbaseFactory getJsptagbaseFactory()
	{
		return (JsptagbaseFactory)getEFactoryInstance();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private boolean isCreated = false;

	/**
	 * Creates the meta-model objects for the package.  This method is
	 * guarded to have no affect on any invocation but its first.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void createPackageContents()
	{
		if (isCreated)
			return;
		isCreated = true;

		// Create classes and their features
		abstractBaseTagEClass = createEClass(ABSTRACT_BASE_TAG);
		createEAttribute(abstractBaseTagEClass, ABSTRACT_BASE_TAG__MIXED);
		createEReference(abstractBaseTagEClass, ABSTRACT_BASE_TAG__CHILD_TAGS);
		createEAttribute(abstractBaseTagEClass, ABSTRACT_BASE_TAG__TEMPLATE_TEXT);

		abstractFaceletsTagEClass = createEClass(ABSTRACT_FACELETS_TAG);

		abstractJSPTagEClass = createEClass(ABSTRACT_JSP_TAG);

		dynamicFaceletsTagEClass = createEClass(DYNAMIC_FACELETS_TAG);

		dynamicJSPTagEClass = createEClass(DYNAMIC_JSP_TAG);

		jspDocumentRootEClass = createEClass(JSP_DOCUMENT_ROOT);

		unknownJSPTagEClass = createEClass(UNKNOWN_JSP_TAG);

		// Create enums
		dateTimePatternTypeEEnum = createEEnum(DATE_TIME_PATTERN_TYPE);
		localeTypeEEnum = createEEnum(LOCALE_TYPE);
		scopeEEnum = createEEnum(SCOPE);

		// Create data types
		isoCurrencyEDataType = createEDataType(ISO_CURRENCY);
		javaIdentifierEDataType = createEDataType(JAVA_IDENTIFIER);
		optionalDoubleEDataType = createEDataType(OPTIONAL_DOUBLE);
		optionalIntegerEDataType = createEDataType(OPTIONAL_INTEGER);
		optionalLongEDataType = createEDataType(OPTIONAL_LONG);
		scopeObjectEDataType = createEDataType(SCOPE_OBJECT);
		booleanObjectPlusELEDataType = createEDataType(BOOLEAN_OBJECT_PLUS_EL);
		dateTimePatternUnionTypeEDataType = createEDataType(DATE_TIME_PATTERN_UNION_TYPE);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private boolean isInitialized = false;

	/**
	 * Complete the initialization of the package and its meta-model.  This
	 * method is guarded to have no affect on any invocation but its first.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void initializePackageContents()
	{
		if (isInitialized)
			return;
		isInitialized = true;

		// Initialize package
		setName("jsptagbase");
		setNsPrefix("jspbase");
		setNsURI("http://com.oracle/jsptagbase");

		// Add supertypes to classes
		abstractFaceletsTagEClass.getESuperTypes().add(this.getAbstractBaseTag());
		abstractJSPTagEClass.getESuperTypes().add(this.getAbstractBaseTag());
		dynamicFaceletsTagEClass.getESuperTypes().add(this.getAbstractFaceletsTag());
		dynamicJSPTagEClass.getESuperTypes().add(this.getAbstractJSPTag());
		jspDocumentRootEClass.getESuperTypes().add(this.getAbstractJSPTag());
		unknownJSPTagEClass.getESuperTypes().add(this.getAbstractJSPTag());

		// Initialize classes and features; add operations and parameters
		initEClass(abstractBaseTagEClass, AbstractBaseTag.class, "AbstractBaseTag", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getAbstractBaseTag_Mixed(), ecorePackage.getEFeatureMapEntry(), "mixed", null, 0, -1, AbstractBaseTag.class, !IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getAbstractBaseTag_ChildTags(), this.getAbstractBaseTag(), null, "childTags", null, 0, -1, AbstractBaseTag.class, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEAttribute(getAbstractBaseTag_TemplateText(), ecorePackage.getEString(), "templateText", null, 0, -1, AbstractBaseTag.class, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, IS_DERIVED, IS_ORDERED);

		addEOperation(abstractBaseTagEClass, ecorePackage.getEString(), "getTagName", 0, 1, IS_UNIQUE, IS_ORDERED);

		addEOperation(abstractBaseTagEClass, ecorePackage.getEString(), "getNamespaceUri", 0, 1, IS_UNIQUE, IS_ORDERED);

		initEClass(abstractFaceletsTagEClass, AbstractFaceletsTag.class, "AbstractFaceletsTag", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(abstractJSPTagEClass, AbstractJSPTag.class, "AbstractJSPTag", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(dynamicFaceletsTagEClass, DynamicFaceletsTag.class, "DynamicFaceletsTag", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(dynamicJSPTagEClass, DynamicJSPTag.class, "DynamicJSPTag", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(jspDocumentRootEClass, JSPDocumentRoot.class, "JSPDocumentRoot", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(unknownJSPTagEClass, UnknownJSPTag.class, "UnknownJSPTag", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		// Initialize enums and add enum literals
		initEEnum(dateTimePatternTypeEEnum, DateTimePatternType.class, "DateTimePatternType");
		addEEnumLiteral(dateTimePatternTypeEEnum, DateTimePatternType.EMPTY_VALUE);
		addEEnumLiteral(dateTimePatternTypeEEnum, DateTimePatternType.MDYYHHMM);
		addEEnumLiteral(dateTimePatternTypeEEnum, DateTimePatternType.EEE_MDYYHHMM);
		addEEnumLiteral(dateTimePatternTypeEEnum, DateTimePatternType.MMDDYYYY_HHMMSSZ);
		addEEnumLiteral(dateTimePatternTypeEEnum, DateTimePatternType.EEEM_MDDYYYY_HHMMSSZ);
		addEEnumLiteral(dateTimePatternTypeEEnum, DateTimePatternType.MM_MDYYYY_HHMMZ);
		addEEnumLiteral(dateTimePatternTypeEEnum, DateTimePatternType.EEEMM_MDYYYY_HHMMZ);
		addEEnumLiteral(dateTimePatternTypeEEnum, DateTimePatternType.MMM_MDYYYY_HHMMZ);
		addEEnumLiteral(dateTimePatternTypeEEnum, DateTimePatternType.EEEEMMM_MDYYYY_HHMMZ);

		initEEnum(localeTypeEEnum, LocaleType.class, "LocaleType");
		addEEnumLiteral(localeTypeEEnum, LocaleType.EMPTY_VALUE);
		addEEnumLiteral(localeTypeEEnum, LocaleType.AR);
		addEEnumLiteral(localeTypeEEnum, LocaleType.AR_AE);
		addEEnumLiteral(localeTypeEEnum, LocaleType.AR_BH);
		addEEnumLiteral(localeTypeEEnum, LocaleType.AR_DZ);
		addEEnumLiteral(localeTypeEEnum, LocaleType.AR_EG);
		addEEnumLiteral(localeTypeEEnum, LocaleType.AR_IQ);
		addEEnumLiteral(localeTypeEEnum, LocaleType.AR_JO);
		addEEnumLiteral(localeTypeEEnum, LocaleType.AR_KW);
		addEEnumLiteral(localeTypeEEnum, LocaleType.AR_LB);
		addEEnumLiteral(localeTypeEEnum, LocaleType.AR_LY);
		addEEnumLiteral(localeTypeEEnum, LocaleType.AR_MA);
		addEEnumLiteral(localeTypeEEnum, LocaleType.AR_OM);
		addEEnumLiteral(localeTypeEEnum, LocaleType.AR_QA);
		addEEnumLiteral(localeTypeEEnum, LocaleType.AR_SA);
		addEEnumLiteral(localeTypeEEnum, LocaleType.AR_SD);
		addEEnumLiteral(localeTypeEEnum, LocaleType.AR_SY);
		addEEnumLiteral(localeTypeEEnum, LocaleType.AR_TN);
		addEEnumLiteral(localeTypeEEnum, LocaleType.AR_YE);
		addEEnumLiteral(localeTypeEEnum, LocaleType.BE);
		addEEnumLiteral(localeTypeEEnum, LocaleType.BE_BY);
		addEEnumLiteral(localeTypeEEnum, LocaleType.BG);
		addEEnumLiteral(localeTypeEEnum, LocaleType.BG_BG);
		addEEnumLiteral(localeTypeEEnum, LocaleType.CA);
		addEEnumLiteral(localeTypeEEnum, LocaleType.CA_ES);
		addEEnumLiteral(localeTypeEEnum, LocaleType.CS);
		addEEnumLiteral(localeTypeEEnum, LocaleType.CS_CZ);
		addEEnumLiteral(localeTypeEEnum, LocaleType.DA);
		addEEnumLiteral(localeTypeEEnum, LocaleType.DA_DK);
		addEEnumLiteral(localeTypeEEnum, LocaleType.DE);
		addEEnumLiteral(localeTypeEEnum, LocaleType.DE_AT);
		addEEnumLiteral(localeTypeEEnum, LocaleType.DE_CH);
		addEEnumLiteral(localeTypeEEnum, LocaleType.DE_DE);
		addEEnumLiteral(localeTypeEEnum, LocaleType.DE_LU);
		addEEnumLiteral(localeTypeEEnum, LocaleType.EL);
		addEEnumLiteral(localeTypeEEnum, LocaleType.EL_GR);
		addEEnumLiteral(localeTypeEEnum, LocaleType.EN);
		addEEnumLiteral(localeTypeEEnum, LocaleType.EN_AU);
		addEEnumLiteral(localeTypeEEnum, LocaleType.EN_CA);
		addEEnumLiteral(localeTypeEEnum, LocaleType.EN_GB);
		addEEnumLiteral(localeTypeEEnum, LocaleType.EN_IE);
		addEEnumLiteral(localeTypeEEnum, LocaleType.EN_IN);
		addEEnumLiteral(localeTypeEEnum, LocaleType.EN_NZ);
		addEEnumLiteral(localeTypeEEnum, LocaleType.EN_US);
		addEEnumLiteral(localeTypeEEnum, LocaleType.EN_ZA);
		addEEnumLiteral(localeTypeEEnum, LocaleType.ES);
		addEEnumLiteral(localeTypeEEnum, LocaleType.ES_AR);
		addEEnumLiteral(localeTypeEEnum, LocaleType.ES_BO);
		addEEnumLiteral(localeTypeEEnum, LocaleType.ES_CL);
		addEEnumLiteral(localeTypeEEnum, LocaleType.ES_CO);
		addEEnumLiteral(localeTypeEEnum, LocaleType.ES_CR);
		addEEnumLiteral(localeTypeEEnum, LocaleType.ES_DO);
		addEEnumLiteral(localeTypeEEnum, LocaleType.ES_EC);
		addEEnumLiteral(localeTypeEEnum, LocaleType.ES_ES);
		addEEnumLiteral(localeTypeEEnum, LocaleType.ES_GT);
		addEEnumLiteral(localeTypeEEnum, LocaleType.ES_HN);
		addEEnumLiteral(localeTypeEEnum, LocaleType.ES_MX);
		addEEnumLiteral(localeTypeEEnum, LocaleType.ES_NI);
		addEEnumLiteral(localeTypeEEnum, LocaleType.ES_PA);
		addEEnumLiteral(localeTypeEEnum, LocaleType.ES_PE);
		addEEnumLiteral(localeTypeEEnum, LocaleType.ES_PR);
		addEEnumLiteral(localeTypeEEnum, LocaleType.ES_PY);
		addEEnumLiteral(localeTypeEEnum, LocaleType.ES_SV);
		addEEnumLiteral(localeTypeEEnum, LocaleType.ES_UY);
		addEEnumLiteral(localeTypeEEnum, LocaleType.ES_VE);
		addEEnumLiteral(localeTypeEEnum, LocaleType.ET);
		addEEnumLiteral(localeTypeEEnum, LocaleType.ET_EE);
		addEEnumLiteral(localeTypeEEnum, LocaleType.FI);
		addEEnumLiteral(localeTypeEEnum, LocaleType.FI_FI);
		addEEnumLiteral(localeTypeEEnum, LocaleType.FR);
		addEEnumLiteral(localeTypeEEnum, LocaleType.FR_BE);
		addEEnumLiteral(localeTypeEEnum, LocaleType.FR_CA);
		addEEnumLiteral(localeTypeEEnum, LocaleType.FR_CH);
		addEEnumLiteral(localeTypeEEnum, LocaleType.FR_FR);
		addEEnumLiteral(localeTypeEEnum, LocaleType.FR_LU);
		addEEnumLiteral(localeTypeEEnum, LocaleType.HI_IN);
		addEEnumLiteral(localeTypeEEnum, LocaleType.HR);
		addEEnumLiteral(localeTypeEEnum, LocaleType.HR_HR);
		addEEnumLiteral(localeTypeEEnum, LocaleType.HU);
		addEEnumLiteral(localeTypeEEnum, LocaleType.HU_HU);
		addEEnumLiteral(localeTypeEEnum, LocaleType.IS);
		addEEnumLiteral(localeTypeEEnum, LocaleType.IS_IS);
		addEEnumLiteral(localeTypeEEnum, LocaleType.IT);
		addEEnumLiteral(localeTypeEEnum, LocaleType.IT_CH);
		addEEnumLiteral(localeTypeEEnum, LocaleType.IT_IT);
		addEEnumLiteral(localeTypeEEnum, LocaleType.IW);
		addEEnumLiteral(localeTypeEEnum, LocaleType.IW_IL);
		addEEnumLiteral(localeTypeEEnum, LocaleType.JA);
		addEEnumLiteral(localeTypeEEnum, LocaleType.JA_JP);
		addEEnumLiteral(localeTypeEEnum, LocaleType.KO);
		addEEnumLiteral(localeTypeEEnum, LocaleType.KO_KR);
		addEEnumLiteral(localeTypeEEnum, LocaleType.LT);
		addEEnumLiteral(localeTypeEEnum, LocaleType.LT_LT);
		addEEnumLiteral(localeTypeEEnum, LocaleType.LV);
		addEEnumLiteral(localeTypeEEnum, LocaleType.LV_LV);
		addEEnumLiteral(localeTypeEEnum, LocaleType.MK);
		addEEnumLiteral(localeTypeEEnum, LocaleType.MK_MK);
		addEEnumLiteral(localeTypeEEnum, LocaleType.NL);
		addEEnumLiteral(localeTypeEEnum, LocaleType.NL_BE);
		addEEnumLiteral(localeTypeEEnum, LocaleType.NL_NL);
		addEEnumLiteral(localeTypeEEnum, LocaleType.NO);
		addEEnumLiteral(localeTypeEEnum, LocaleType.NO_NO);
		addEEnumLiteral(localeTypeEEnum, LocaleType.NO_NO_NY);
		addEEnumLiteral(localeTypeEEnum, LocaleType.PL);
		addEEnumLiteral(localeTypeEEnum, LocaleType.PL_PL);
		addEEnumLiteral(localeTypeEEnum, LocaleType.PT);
		addEEnumLiteral(localeTypeEEnum, LocaleType.PT_BR);
		addEEnumLiteral(localeTypeEEnum, LocaleType.PT_PT);
		addEEnumLiteral(localeTypeEEnum, LocaleType.RO);
		addEEnumLiteral(localeTypeEEnum, LocaleType.RO_RO);
		addEEnumLiteral(localeTypeEEnum, LocaleType.RU);
		addEEnumLiteral(localeTypeEEnum, LocaleType.RU_RU);
		addEEnumLiteral(localeTypeEEnum, LocaleType.SK);
		addEEnumLiteral(localeTypeEEnum, LocaleType.SK_SK);
		addEEnumLiteral(localeTypeEEnum, LocaleType.SL);
		addEEnumLiteral(localeTypeEEnum, LocaleType.SL_SI);
		addEEnumLiteral(localeTypeEEnum, LocaleType.SQ);
		addEEnumLiteral(localeTypeEEnum, LocaleType.SQ_AL);
		addEEnumLiteral(localeTypeEEnum, LocaleType.SR);
		addEEnumLiteral(localeTypeEEnum, LocaleType.SR_BA);
		addEEnumLiteral(localeTypeEEnum, LocaleType.SR_CS);
		addEEnumLiteral(localeTypeEEnum, LocaleType.SV);
		addEEnumLiteral(localeTypeEEnum, LocaleType.SV_SE);
		addEEnumLiteral(localeTypeEEnum, LocaleType.TH);
		addEEnumLiteral(localeTypeEEnum, LocaleType.TH_TH);
		addEEnumLiteral(localeTypeEEnum, LocaleType.TH_TH_TH);
		addEEnumLiteral(localeTypeEEnum, LocaleType.TR);
		addEEnumLiteral(localeTypeEEnum, LocaleType.TR_TR);
		addEEnumLiteral(localeTypeEEnum, LocaleType.UK);
		addEEnumLiteral(localeTypeEEnum, LocaleType.UK_UA);
		addEEnumLiteral(localeTypeEEnum, LocaleType.VI);
		addEEnumLiteral(localeTypeEEnum, LocaleType.VI_VN);
		addEEnumLiteral(localeTypeEEnum, LocaleType.ZH);
		addEEnumLiteral(localeTypeEEnum, LocaleType.ZH_CN);
		addEEnumLiteral(localeTypeEEnum, LocaleType.ZH_HK);
		addEEnumLiteral(localeTypeEEnum, LocaleType.ZH_TW);

		initEEnum(scopeEEnum, Scope.class, "Scope");
		addEEnumLiteral(scopeEEnum, Scope.PAGE);
		addEEnumLiteral(scopeEEnum, Scope.SESSION);
		addEEnumLiteral(scopeEEnum, Scope.REQUEST);
		addEEnumLiteral(scopeEEnum, Scope.APPLICATION);

		// Initialize data types
		initEDataType(isoCurrencyEDataType, String.class, "ISOCurrency", IS_SERIALIZABLE, !IS_GENERATED_INSTANCE_CLASS);
		initEDataType(javaIdentifierEDataType, String.class, "JavaIdentifier", IS_SERIALIZABLE, !IS_GENERATED_INSTANCE_CLASS);
		initEDataType(optionalDoubleEDataType, String.class, "OptionalDouble", IS_SERIALIZABLE, !IS_GENERATED_INSTANCE_CLASS);
		initEDataType(optionalIntegerEDataType, String.class, "OptionalInteger", IS_SERIALIZABLE, !IS_GENERATED_INSTANCE_CLASS);
		initEDataType(optionalLongEDataType, String.class, "OptionalLong", IS_SERIALIZABLE, !IS_GENERATED_INSTANCE_CLASS);
		initEDataType(scopeObjectEDataType, Scope.class, "ScopeObject", IS_SERIALIZABLE, IS_GENERATED_INSTANCE_CLASS);
		initEDataType(booleanObjectPlusELEDataType, Object.class, "BooleanObjectPlusEL", IS_SERIALIZABLE, !IS_GENERATED_INSTANCE_CLASS);
		initEDataType(dateTimePatternUnionTypeEDataType, Object.class, "DateTimePatternUnionType", IS_SERIALIZABLE, !IS_GENERATED_INSTANCE_CLASS);

		// Create resource
		createResource("http://com.oracle/jsptagbase");

		// Create annotations
		// http:///org/eclipse/emf/ecore/util/ExtendedMetaData
		createExtendedMetaDataAnnotations();
		// http://www.eclipse.org/emf/2002/Ecore
		createEcoreAnnotations();
		// http://oracle.com/eclipse/tools/metadata/tlei
		createTleiAnnotations();
	}

	/**
	 * Initializes the annotations for <b>http:///org/eclipse/emf/ecore/util/ExtendedMetaData</b>.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected void createExtendedMetaDataAnnotations()
	{
		String source = "http:///org/eclipse/emf/ecore/util/ExtendedMetaData";	
		addAnnotation
		  (getAbstractBaseTag_Mixed(), 
		   source, 
		   new String[] {
			 "kind", "elementWildcard",
			 "name", ":mixed"
		   });		
		addAnnotation
		  (getAbstractBaseTag_ChildTags(), 
		   source, 
		   new String[] {
			 "group", "#:mixed",
			 "kind", "element"
		   });		
		addAnnotation
		  (getAbstractBaseTag_TemplateText(), 
		   source, 
		   new String[] {
			 "group", "#:mixed",
			 "kind", "simple"
		   });		
		addAnnotation
		  (scopeObjectEDataType, 
		   source, 
		   new String[] {
			 "name", "Scope:Object",
			 "baseType", "Scope"
		   });		
		addAnnotation
		  (scopeEEnum, 
		   source, 
		   new String[] {
			 "name", "Scope"
		   });		
		addAnnotation
		  (booleanObjectPlusELEDataType, 
		   source, 
		   new String[] {
			 "name", "BooleanObjectPlusEL",
			 "memberTypes", "http://www.eclipse.org/emf/2003/XMLType#boolean:Object http://www.eclipse.org/emf/2003/XMLType#string",
			 "baseType", "http://www.eclipse.org/emf/2003/XMLType#anySimpleType"
		   });		
		addAnnotation
		  (dateTimePatternUnionTypeEDataType, 
		   source, 
		   new String[] {
			 "name", "DateTimePatternUnionType",
			 "memberTypes", "DateTimePatternType String",
			 "baseType", "http://www.eclipse.org/emf/2003/XMLType#anySimpleType"
		   });
	}

	/**
	 * Initializes the annotations for <b>http://www.eclipse.org/emf/2002/Ecore</b>.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected void createEcoreAnnotations()
	{
		String source = "http://www.eclipse.org/emf/2002/Ecore";
		addAnnotation
		  (isoCurrencyEDataType, 
		   source, 
		   new String[] {
			 "constraints", "MustBeISOCurrency"
		   });		
		addAnnotation
		  (javaIdentifierEDataType, 
		   source, 
		   new String[] {
			 "constraints", "MustBeJavaIdentifier"
		   });
	}

	/**
	 * Initializes the annotations for <b>http://oracle.com/eclipse/tools/metadata/tlei</b>.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected void createTleiAnnotations()
	{
		String source = "http://oracle.com/eclipse/tools/metadata/tlei";
		addAnnotation
		  (isoCurrencyEDataType, 
		   source, 
		   new String[] {
			 "delegate-to-runtime-type", "org.eclipse.jst.jsf.core.attributevalues.CurrencyCodeType"
		   });
	}

} //JsptagbasePackageImpl
