package oracle.eclipse.tools.webtier.jsp.model.jsptagbase;

import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.impl.JsptagbasePackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

/**
 * <!-- begin-user-doc --> The <b>Package</b> for the model. It contains
 * accessors for the meta objects to represent
 * <ul>
 * <li>each class,</li>
 * <li>each feature of each class,</li>
 * <li>each operation of each class,</li>
 * <li>each enum,</li>
 * <li>and each data type</li>
 * </ul>
 * <!-- end-user-doc -->
 *
 * @see oracle.eclipse.tools.webtier.jsp.model.jsptagbase.JsptagbaseFactory
 * @model kind="package"
 * @generated
 */
public interface JsptagbasePackage extends EPackage {
    /**
     * The package name. <!-- begin-user-doc --> <!--
     * end-user-doc -->
     *
     * @generated
     */
    String eNAME = "jsptagbase";

    /**
     * The package namespace URI. <!-- begin-user-doc --> <!--
     * end-user-doc -->
     *
     * @generated
     */
    String eNS_URI = "http://com.oracle/jsptagbase";

    /**
     * The package namespace name. <!-- begin-user-doc --> <!--
     * end-user-doc -->
     *
     * @generated
     */
    String eNS_PREFIX = "jspbase";

    /**
     * The singleton instance of the package. <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     *
     * @generated
     */
    JsptagbasePackage eINSTANCE = JsptagbasePackageImpl.init();

    /**
     * The meta object id for the '
     * {@link oracle.eclipse.tools.webtier.jsp.model.jsptagbase.impl.AbstractBaseTagImpl
     * <em>Abstract Base Tag</em>}' class. <!-- begin-user-doc --> <!--
     * end-user-doc -->
     *
     * @see oracle.eclipse.tools.webtier.jsp.model.jsptagbase.impl.AbstractBaseTagImpl
     * @see oracle.eclipse.tools.webtier.jsp.model.jsptagbase.impl.JsptagbasePackageImpl#getAbstractBaseTag()
     * @generated
     */
    int ABSTRACT_BASE_TAG = 0;

    /**
     * The feature id for the '<em><b>Mixed</b></em>' attribute list.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @generated
     * @ordered
     */
    int ABSTRACT_BASE_TAG__MIXED = 0;

    /**
     * The feature id for the '<em><b>Child Tags</b></em>' reference list.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @generated
     * @ordered
     */
    int ABSTRACT_BASE_TAG__CHILD_TAGS = 1;

    /**
     * The feature id for the '<em><b>Template Text</b></em>' attribute list.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
	int ABSTRACT_BASE_TAG__TEMPLATE_TEXT = 2;

	/**
     * The number of structural features of the '<em>Abstract Base Tag</em>'
     * class. <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @generated
     * @ordered
     */
	int ABSTRACT_BASE_TAG_FEATURE_COUNT = 3;

	/**
     * The meta object id for the '
     * {@link oracle.eclipse.tools.webtier.jsp.model.jsptagbase.impl.AbstractFaceletsTagImpl
     * <em>Abstract Facelets Tag</em>}' class. <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     *
     * @see oracle.eclipse.tools.webtier.jsp.model.jsptagbase.impl.AbstractFaceletsTagImpl
     * @see oracle.eclipse.tools.webtier.jsp.model.jsptagbase.impl.JsptagbasePackageImpl#getAbstractFaceletsTag()
     * @generated
     */
    int ABSTRACT_FACELETS_TAG = 1;

    /**
     * The feature id for the '<em><b>Mixed</b></em>' attribute list.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @generated
     * @ordered
     */
    int ABSTRACT_FACELETS_TAG__MIXED = ABSTRACT_BASE_TAG__MIXED;

    /**
     * The feature id for the '<em><b>Child Tags</b></em>' reference list.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @generated
     * @ordered
     */
    int ABSTRACT_FACELETS_TAG__CHILD_TAGS = ABSTRACT_BASE_TAG__CHILD_TAGS;

    /**
     * The feature id for the '<em><b>Template Text</b></em>' attribute list.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
	int ABSTRACT_FACELETS_TAG__TEMPLATE_TEXT = ABSTRACT_BASE_TAG__TEMPLATE_TEXT;

	/**
     * The number of structural features of the '<em>Abstract Facelets Tag</em>'
     * class. <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @generated
     * @ordered
     */
	int ABSTRACT_FACELETS_TAG_FEATURE_COUNT = ABSTRACT_BASE_TAG_FEATURE_COUNT + 0;

	/**
     * The meta object id for the '
     * {@link oracle.eclipse.tools.webtier.jsp.model.jsptagbase.impl.AbstractJSPTagImpl
     * <em>Abstract JSP Tag</em>}' class. <!-- begin-user-doc --> <!--
     * end-user-doc -->
     *
     * @see oracle.eclipse.tools.webtier.jsp.model.jsptagbase.impl.AbstractJSPTagImpl
     * @see oracle.eclipse.tools.webtier.jsp.model.jsptagbase.impl.JsptagbasePackageImpl#getAbstractJSPTag()
     * @generated
     */
    int ABSTRACT_JSP_TAG = 2;

    /**
     * The feature id for the '<em><b>Mixed</b></em>' attribute list.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @generated
     * @ordered
     */
    int ABSTRACT_JSP_TAG__MIXED = ABSTRACT_BASE_TAG__MIXED;

    /**
     * The feature id for the '<em><b>Child Tags</b></em>' reference list.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @generated
     * @ordered
     */
    int ABSTRACT_JSP_TAG__CHILD_TAGS = ABSTRACT_BASE_TAG__CHILD_TAGS;

    /**
     * The feature id for the '<em><b>Template Text</b></em>' attribute list.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
	int ABSTRACT_JSP_TAG__TEMPLATE_TEXT = ABSTRACT_BASE_TAG__TEMPLATE_TEXT;

	/**
     * The number of structural features of the '<em>Abstract JSP Tag</em>'
     * class. <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @generated
     * @ordered
     */
	int ABSTRACT_JSP_TAG_FEATURE_COUNT = ABSTRACT_BASE_TAG_FEATURE_COUNT + 0;

	/**
     * The meta object id for the '
     * {@link oracle.eclipse.tools.webtier.jsp.model.jsptagbase.impl.DynamicFaceletsTagImpl
     * <em>Dynamic Facelets Tag</em>}' class. <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     *
     * @see oracle.eclipse.tools.webtier.jsp.model.jsptagbase.impl.DynamicFaceletsTagImpl
     * @see oracle.eclipse.tools.webtier.jsp.model.jsptagbase.impl.JsptagbasePackageImpl#getDynamicFaceletsTag()
     * @generated
     */
    int DYNAMIC_FACELETS_TAG = 3;

    /**
     * The feature id for the '<em><b>Mixed</b></em>' attribute list.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @generated
     * @ordered
     */
    int DYNAMIC_FACELETS_TAG__MIXED = ABSTRACT_FACELETS_TAG__MIXED;

    /**
     * The feature id for the '<em><b>Child Tags</b></em>' reference list.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @generated
     * @ordered
     */
    int DYNAMIC_FACELETS_TAG__CHILD_TAGS = ABSTRACT_FACELETS_TAG__CHILD_TAGS;

    /**
     * The feature id for the '<em><b>Template Text</b></em>' attribute list.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
	int DYNAMIC_FACELETS_TAG__TEMPLATE_TEXT = ABSTRACT_FACELETS_TAG__TEMPLATE_TEXT;

	/**
     * The number of structural features of the '<em>Dynamic Facelets Tag</em>'
     * class. <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @generated
     * @ordered
     */
	int DYNAMIC_FACELETS_TAG_FEATURE_COUNT = ABSTRACT_FACELETS_TAG_FEATURE_COUNT + 0;

	/**
     * The meta object id for the '
     * {@link oracle.eclipse.tools.webtier.jsp.model.jsptagbase.impl.DynamicJSPTagImpl
     * <em>Dynamic JSP Tag</em>}' class. <!-- begin-user-doc --> <!--
     * end-user-doc -->
     *
     * @see oracle.eclipse.tools.webtier.jsp.model.jsptagbase.impl.DynamicJSPTagImpl
     * @see oracle.eclipse.tools.webtier.jsp.model.jsptagbase.impl.JsptagbasePackageImpl#getDynamicJSPTag()
     * @generated
     */
    int DYNAMIC_JSP_TAG = 4;

    /**
     * The feature id for the '<em><b>Mixed</b></em>' attribute list.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @generated
     * @ordered
     */
    int DYNAMIC_JSP_TAG__MIXED = ABSTRACT_JSP_TAG__MIXED;

    /**
     * The feature id for the '<em><b>Child Tags</b></em>' reference list.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @generated
     * @ordered
     */
    int DYNAMIC_JSP_TAG__CHILD_TAGS = ABSTRACT_JSP_TAG__CHILD_TAGS;

    /**
     * The feature id for the '<em><b>Template Text</b></em>' attribute list.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
	int DYNAMIC_JSP_TAG__TEMPLATE_TEXT = ABSTRACT_JSP_TAG__TEMPLATE_TEXT;

	/**
     * The number of structural features of the '<em>Dynamic JSP Tag</em>'
     * class. <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @generated
     * @ordered
     */
	int DYNAMIC_JSP_TAG_FEATURE_COUNT = ABSTRACT_JSP_TAG_FEATURE_COUNT + 0;

	/**
     * The meta object id for the '
     * {@link oracle.eclipse.tools.webtier.jsp.model.jsptagbase.impl.JSPDocumentRootImpl
     * <em>JSP Document Root</em>}' class. <!-- begin-user-doc --> <!--
     * end-user-doc -->
     *
     * @see oracle.eclipse.tools.webtier.jsp.model.jsptagbase.impl.JSPDocumentRootImpl
     * @see oracle.eclipse.tools.webtier.jsp.model.jsptagbase.impl.JsptagbasePackageImpl#getJSPDocumentRoot()
     * @generated
     */
    int JSP_DOCUMENT_ROOT = 5;

    /**
     * The feature id for the '<em><b>Mixed</b></em>' attribute list.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @generated
     * @ordered
     */
    int JSP_DOCUMENT_ROOT__MIXED = ABSTRACT_JSP_TAG__MIXED;

    /**
     * The feature id for the '<em><b>Child Tags</b></em>' reference list.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @generated
     * @ordered
     */
    int JSP_DOCUMENT_ROOT__CHILD_TAGS = ABSTRACT_JSP_TAG__CHILD_TAGS;

    /**
     * The feature id for the '<em><b>Template Text</b></em>' attribute list.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
	int JSP_DOCUMENT_ROOT__TEMPLATE_TEXT = ABSTRACT_JSP_TAG__TEMPLATE_TEXT;

	/**
     * The number of structural features of the '<em>JSP Document Root</em>'
     * class. <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @generated
     * @ordered
     */
	int JSP_DOCUMENT_ROOT_FEATURE_COUNT = ABSTRACT_JSP_TAG_FEATURE_COUNT + 0;

	/**
     * The meta object id for the '
     * {@link oracle.eclipse.tools.webtier.jsp.model.jsptagbase.impl.UnknownJSPTagImpl
     * <em>Unknown JSP Tag</em>}' class. <!-- begin-user-doc --> <!--
     * end-user-doc -->
     *
     * @see oracle.eclipse.tools.webtier.jsp.model.jsptagbase.impl.UnknownJSPTagImpl
     * @see oracle.eclipse.tools.webtier.jsp.model.jsptagbase.impl.JsptagbasePackageImpl#getUnknownJSPTag()
     * @generated
     */
    int UNKNOWN_JSP_TAG = 6;

    /**
     * The feature id for the '<em><b>Mixed</b></em>' attribute list.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @generated
     * @ordered
     */
    int UNKNOWN_JSP_TAG__MIXED = ABSTRACT_JSP_TAG__MIXED;

    /**
     * The feature id for the '<em><b>Child Tags</b></em>' reference list.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @generated
     * @ordered
     */
    int UNKNOWN_JSP_TAG__CHILD_TAGS = ABSTRACT_JSP_TAG__CHILD_TAGS;
    
    /**
     * The feature id for the '<em><b>Template Text</b></em>' attribute list.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
	int UNKNOWN_JSP_TAG__TEMPLATE_TEXT = ABSTRACT_JSP_TAG__TEMPLATE_TEXT;
	
    /**
     * The number of structural features of the '<em>Unknown JSP Tag</em>'
     * class. <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @generated
     * @ordered
     */
    int UNKNOWN_JSP_TAG_FEATURE_COUNT = ABSTRACT_JSP_TAG_FEATURE_COUNT + 0;

    /**
     * The meta object id for the '<em>Date Time Pattern Type</em>' enum.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @see oracle.eclipse.tools.webtier.jsp.model.jsptagbase.DateTimePatternType
     * @see oracle.eclipse.tools.webtier.jsp.model.jsptagbase.impl.JsptagbasePackageImpl#getDateTimePatternType()
     * @generated
     */
    int DATE_TIME_PATTERN_TYPE = 7;

    /**
     * The meta object id for the '<em>Locale Type</em>' enum. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     *
     * @see oracle.eclipse.tools.webtier.jsp.model.jsptagbase.LocaleType
     * @see oracle.eclipse.tools.webtier.jsp.model.jsptagbase.impl.JsptagbasePackageImpl#getLocaleType()
     * @generated
     */
    int LOCALE_TYPE = 8;

    /**
     * The meta object id for the '<em>Scope</em>' enum. <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     *
     * @see oracle.eclipse.tools.webtier.jsp.model.jsptagbase.Scope
     * @see oracle.eclipse.tools.webtier.jsp.model.jsptagbase.impl.JsptagbasePackageImpl#getScope()
     * @generated
     */
    int SCOPE = 9;

    /**
     * The meta object id for the '<em>Optional Integer</em>' data type. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     * 
     * @see oracle.eclipse.tools.webtier.jsp.model.jsptagbase.impl.JsptagbasePackageImpl#getOptionalInteger()
     * @generated
     */
    int OPTIONAL_INTEGER = 13;
    
    /**
     * The meta object id for the '<em>Optional Long</em>' data type. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     * 
     * @see oracle.eclipse.tools.webtier.jsp.model.jsptagbase.impl.JsptagbasePackageImpl#getOptionalLong()
     * @generated
     */
    int OPTIONAL_LONG = 14;
    
    /**
     * The meta object id for the '<em>Optional Double</em>' data type. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     * 
     * @see oracle.eclipse.tools.webtier.jsp.model.jsptagbase.impl.JsptagbasePackageImpl#getOptionalDouble()
     * @generated
     */
    int OPTIONAL_DOUBLE = 12;
    
    /**
     * The meta object id for the '<em>Scope Object</em>' data type. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     * 
     * @see oracle.eclipse.tools.webtier.jsp.model.jsptagbase.impl.JsptagbasePackageImpl#getScopeObject()
     * @generated
     */
    int SCOPE_OBJECT = 15;
    
    /**
     * The meta object id for the '<em>Boolean Object Plus EL</em>' data type. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     * 
     * @see oracle.eclipse.tools.webtier.jsp.model.jsptagbase.impl.JsptagbasePackageImpl#getBooleanObjectPlusEL()
     * @generated
     */
    int BOOLEAN_OBJECT_PLUS_EL = 16;
    
    /**
     * The meta object id for the '<em>Date Time Pattern Union Type</em>' data type. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     * 
     * @see oracle.eclipse.tools.webtier.jsp.model.jsptagbase.impl.JsptagbasePackageImpl#getDateTimePatternUnionType()
     * @generated
     */
    int DATE_TIME_PATTERN_UNION_TYPE = 17;
    
    /**
     * The meta object id for the '<em>ISO Currency</em>' data type. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     * 
     * @see oracle.eclipse.tools.webtier.jsp.model.jsptagbase.impl.JsptagbasePackageImpl#getISOCurrency()
     * @generated
     */
    int ISO_CURRENCY = 10;
    
    /**
     * The meta object id for the '<em>Java Identifier</em>' data type. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     * 
     * @see oracle.eclipse.tools.webtier.jsp.model.jsptagbase.impl.JsptagbasePackageImpl#getJavaIdentifier()
     * @generated
     */
    int JAVA_IDENTIFIER = 11;
    
    /**
     * Returns the meta object for class '
     * {@link oracle.eclipse.tools.webtier.jsp.model.jsptagbase.AbstractBaseTag
     * <em>Abstract Base Tag</em>}'. <!-- begin-user-doc --> <!--
     * end-user-doc -->
     *
     * @return the meta object for class '<em>Abstract Base Tag</em>'.
     * @see oracle.eclipse.tools.webtier.jsp.model.jsptagbase.AbstractBaseTag
     * @generated
     */
    EClass getAbstractBaseTag();

    /**
     * Returns the meta object for the attribute list '
     * {@link oracle.eclipse.tools.webtier.jsp.model.jsptagbase.AbstractBaseTag#getMixed
     * <em>Mixed</em>}'. <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @return the meta object for the attribute list '<em>Mixed</em>'.
     * @see oracle.eclipse.tools.webtier.jsp.model.jsptagbase.AbstractBaseTag#getMixed()
     * @see #getAbstractBaseTag()
     * @generated
     */
    EAttribute getAbstractBaseTag_Mixed();

    /**
     * Returns the meta object for the reference list '
     * {@link oracle.eclipse.tools.webtier.jsp.model.jsptagbase.AbstractBaseTag#getChildTags
     * <em>Child Tags</em>}'. <!-- begin-user-doc --> <!--
     * end-user-doc -->
     *
     * @return the meta object for the reference list '
     *         <em>Child Tags</em>'.
     * @see oracle.eclipse.tools.webtier.jsp.model.jsptagbase.AbstractBaseTag#getChildTags()
     * @see #getAbstractBaseTag()
     * @generated
     */
    EReference getAbstractBaseTag_ChildTags();

	/**
	 * Returns the meta object for the attribute list '{@link oracle.eclipse.tools.webtier.jsp.model.jsptagbase.AbstractBaseTag#getTemplateText <em>Template Text</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute list '<em>Template Text</em>'.
	 * @see oracle.eclipse.tools.webtier.jsp.model.jsptagbase.AbstractBaseTag#getTemplateText()
	 * @see #getAbstractBaseTag()
	 * @generated
	 */
	EAttribute getAbstractBaseTag_TemplateText();

	/**
     * Returns the meta object for class '
     * {@link oracle.eclipse.tools.webtier.jsp.model.jsptagbase.AbstractFaceletsTag
     * <em>Abstract Facelets Tag</em>}'. <!-- begin-user-doc --> <!--
     * end-user-doc -->
     *
     * @return the meta object for class '<em>Abstract Facelets Tag</em>
     *         '.
     * @see oracle.eclipse.tools.webtier.jsp.model.jsptagbase.AbstractFaceletsTag
     * @generated
     */
    EClass getAbstractFaceletsTag();

    /**
     * Returns the meta object for class '
     * {@link oracle.eclipse.tools.webtier.jsp.model.jsptagbase.JSPDocumentRoot
     * <em>JSP Document Root</em>}'. <!-- begin-user-doc --> <!--
     * end-user-doc -->
     *
     * @return the meta object for class '<em>JSP Document Root</em>'.
     * @see oracle.eclipse.tools.webtier.jsp.model.jsptagbase.JSPDocumentRoot
     * @generated
     */
    EClass getJSPDocumentRoot();

    /**
     * Returns the meta object for class '
     * {@link oracle.eclipse.tools.webtier.jsp.model.jsptagbase.AbstractJSPTag
     * <em>Abstract JSP Tag</em>}'. <!-- begin-user-doc --> <!--
     * end-user-doc -->
     *
     * @return the meta object for class '<em>Abstract JSP Tag</em>'.
     * @see oracle.eclipse.tools.webtier.jsp.model.jsptagbase.AbstractJSPTag
     * @generated
     */
    EClass getAbstractJSPTag();

    /**
     * Returns the meta object for class '
     * {@link oracle.eclipse.tools.webtier.jsp.model.jsptagbase.DynamicFaceletsTag
     * <em>Dynamic Facelets Tag</em>}'. <!-- begin-user-doc --> <!--
     * end-user-doc -->
     *
     * @return the meta object for class '<em>Dynamic Facelets Tag</em>
     *         '.
     * @see oracle.eclipse.tools.webtier.jsp.model.jsptagbase.DynamicFaceletsTag
     * @generated
     */
    EClass getDynamicFaceletsTag();

    /**
     * Returns the meta object for class '
     * {@link oracle.eclipse.tools.webtier.jsp.model.jsptagbase.DynamicJSPTag
     * <em>Dynamic JSP Tag</em>}'. <!-- begin-user-doc --> <!--
     * end-user-doc -->
     *
     * @return the meta object for class '<em>Dynamic JSP Tag</em>'.
     * @see oracle.eclipse.tools.webtier.jsp.model.jsptagbase.DynamicJSPTag
     * @generated
     */
    EClass getDynamicJSPTag();

    /**
     * Returns the meta object for class '
     * {@link oracle.eclipse.tools.webtier.jsp.model.jsptagbase.UnknownJSPTag
     * <em>Unknown JSP Tag</em>}'. <!-- begin-user-doc --> <!--
     * end-user-doc -->
     *
     * @return the meta object for class '<em>Unknown JSP Tag</em>'.
     * @see oracle.eclipse.tools.webtier.jsp.model.jsptagbase.UnknownJSPTag
     * @generated
     */
    EClass getUnknownJSPTag();

    /**
     * Returns the meta object for enum '
     * {@link oracle.eclipse.tools.webtier.jsp.model.jsptagbase.DateTimePatternType
     * <em>Date Time Pattern Type</em>}'. <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     *
     * @return the meta object for enum '<em>Date Time Pattern Type</em>'
     *         .
     * @see oracle.eclipse.tools.webtier.jsp.model.jsptagbase.DateTimePatternType
     * @generated
     */
    EEnum getDateTimePatternType();

    /**
     * Returns the meta object for enum '
     * {@link oracle.eclipse.tools.webtier.jsp.model.jsptagbase.LocaleType
     * <em>Locale Type</em>}'. <!-- begin-user-doc --> <!--
     * end-user-doc -->
     *
     * @return the meta object for enum '<em>Locale Type</em>'.
     * @see oracle.eclipse.tools.webtier.jsp.model.jsptagbase.LocaleType
     * @generated
     */
    EEnum getLocaleType();

    /**
     * Returns the meta object for enum '
     * {@link oracle.eclipse.tools.webtier.jsp.model.jsptagbase.Scope
     * <em>Scope</em>}'. <!-- begin-user-doc --> <!--
     * end-user-doc -->
     *
     * @return the meta object for enum '<em>Scope</em>'.
     * @see oracle.eclipse.tools.webtier.jsp.model.jsptagbase.Scope
     * @generated
     */
    EEnum getScope();

    /**
     * Returns the meta object for data type '
     * {@link java.lang.String <em>Optional Integer</em>}'. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     *
     * @return the meta object for data type '<em>Optional Integer</em>'.
     * @see java.lang.String
     * @model instanceClass="java.lang.String"
     *        extendedMetaData="baseType='http://www.eclipse.org/emf/2003/XMLType#int' minInclusive='0'"
     * @generated
     */
    EDataType getOptionalInteger();

    /**
     * Returns the meta object for data type '
     * {@link java.lang.String <em>Optional Long</em>}'. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     *
     * @return the meta object for data type '<em>Optional Long</em>'.
     * @see java.lang.String
     * @model instanceClass="java.lang.String"
     *        extendedMetaData="baseType='http://www.eclipse.org/emf/2003/XMLType#long' minInclusive='0'"
     * @generated
     */
    EDataType getOptionalLong();

    /**
     * Returns the meta object for data type '
     * {@link java.lang.String <em>Optional Double</em>}'. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     *
     * @return the meta object for data type '<em>Optional Double</em>'.
     * @see java.lang.String
     * @model instanceClass="java.lang.String"
     *        extendedMetaData="baseType='http://www.eclipse.org/emf/2003/XMLType#double'"
     * @generated
     */
    EDataType getOptionalDouble();

    /**
     * Returns the meta object for data type '
     * {@link oracle.eclipse.tools.webtier.jsp.model.jsptagbase.Scope <em>Scope Object</em>}'. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     *
     * @return the meta object for data type '<em>Scope Object</em>'.
     * @see oracle.eclipse.tools.webtier.jsp.model.jsptagbase.Scope
     * @model instanceClass="oracle.eclipse.tools.webtier.jsp.model.jsptagbase.Scope"
     *        extendedMetaData="memberTypes='#scopeType' pattern='[aA]pplication|[sS]ession|[rR]equest|[pP]age'"
     * @generated
     */
    EDataType getScopeObject();

    /**
     * Returns the meta object for data type '
     * {@link java.lang.Object <em>Boolean Object Plus EL</em>}'.
     * 
     * @return the meta object for data type '<em>Boolean Object Plus EL</em>'.
     * @see Object
     * @model instanceClass="java.lang.Object"
     *        extendedMetaData="memberTypes='#booleanObject'"
     * @generated
     */
    EDataType getBooleanObjectPlusEL();
    
    /**
     * Returns the meta object for data type '
     * {@link java.lang.Object <em>Date Time Pattern Union Type</em>}'.
     * 
     * @return the meta object for data type '<em>Date Time Pattern Union Type</em>'.
     * @see Object
     * @model instanceClass="java.lang.Object"
     *        extendedMetaData="memberTypes='#DateTimePatternType #dateTimePatternType'"
     * @generated
     */
    EDataType getDateTimePatternUnionType();

    /**
     * Returns the meta object for data type '
     * {@link java.lang.String <em>ISO Currency</em>}'. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     *
     * @return the meta object for data type '<em>ISO Currency</em>'.
     * @see java.lang.String
     * @model instanceClass="java.lang.String"
     *        extendedMetaData="pattern='[a-zA-Z]{3}(:[a-zA-Z]{3})*' length='3,7'"
     * @generated
     */
    EDataType getISOCurrency();

    /**
     * Returns the meta object for data type '
     * {@link java.lang.String <em>Java Identifier</em>}'. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     *
     * @return the meta object for data type '<em>Java Identifier</em>'.
     * @see java.lang.String
     * @model instanceClass="java.lang.String"
     *        extendedMetaData="baseType='http://www.eclipse.org/emf/2003/XMLType#NCName' pattern='[a-z]([A-Za-z$]*)'"
     * @generated
     */
    EDataType getJavaIdentifier();

    /**
     * Returns the factory that creates the instances of the model.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @return the factory that creates the instances of the model.
     * @generated
     */
    JsptagbaseFactory getJsptagbaseFactory();

    /**
     * <!-- begin-user-doc --> Defines literals for the meta objects
     * that represent
     * <ul>
     * <li>each class,</li>
     * <li>each feature of each class,</li>
     * <li>each operation of each class,</li>
     * <li>each enum,</li>
     * <li>and each data type</li>
     * </ul>
     * <!-- end-user-doc -->
     *
     * @generated
     */
    interface Literals {
        /**
         * The meta object literal for the '
         * {@link oracle.eclipse.tools.webtier.jsp.model.jsptagbase.impl.AbstractBaseTagImpl
         * <em>Abstract Base Tag</em>}' class. <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         *
         * @see oracle.eclipse.tools.webtier.jsp.model.jsptagbase.impl.AbstractBaseTagImpl
         * @see oracle.eclipse.tools.webtier.jsp.model.jsptagbase.impl.JsptagbasePackageImpl#getAbstractBaseTag()
         * @generated
         */
        EClass ABSTRACT_BASE_TAG = eINSTANCE.getAbstractBaseTag();

        /**
         * The meta object literal for the '<em><b>Mixed</b></em>'
         * attribute list feature. <!-- begin-user-doc --> <!--
         * end-user-doc -->
         *
         * @generated
         */
        EAttribute ABSTRACT_BASE_TAG__MIXED = eINSTANCE.getAbstractBaseTag_Mixed();

        /**
         * The meta object literal for the '<em><b>Child Tags</b></em>'
         * reference list feature. <!-- begin-user-doc --> <!--
         * end-user-doc -->
         *
         * @generated
         */
        EReference ABSTRACT_BASE_TAG__CHILD_TAGS = eINSTANCE.getAbstractBaseTag_ChildTags();

        /**
         * The meta object literal for the '<em><b>Template Text</b></em>'
         * attribute list feature. <!-- begin-user-doc --> <!--
         * end-user-doc -->
         *
         * @generated
         */
		EAttribute ABSTRACT_BASE_TAG__TEMPLATE_TEXT = eINSTANCE.getAbstractBaseTag_TemplateText();

		/**
         * The meta object literal for the '
         * {@link oracle.eclipse.tools.webtier.jsp.model.jsptagbase.impl.AbstractFaceletsTagImpl
         * <em>Abstract Facelets Tag</em>}' class. <!--
         * begin-user-doc --> <!-- end-user-doc -->
         *
         * @see oracle.eclipse.tools.webtier.jsp.model.jsptagbase.impl.AbstractFaceletsTagImpl
         * @see oracle.eclipse.tools.webtier.jsp.model.jsptagbase.impl.JsptagbasePackageImpl#getAbstractFaceletsTag()
         * @generated
         */
        EClass ABSTRACT_FACELETS_TAG = eINSTANCE.getAbstractFaceletsTag();

        /**
         * The meta object literal for the '
         * {@link oracle.eclipse.tools.webtier.jsp.model.jsptagbase.impl.JSPDocumentRootImpl
         * <em>JSP Document Root</em>}' class. <!--
         * begin-user-doc --> <!-- end-user-doc -->
         *
         * @see oracle.eclipse.tools.webtier.jsp.model.jsptagbase.impl.JSPDocumentRootImpl
         * @see oracle.eclipse.tools.webtier.jsp.model.jsptagbase.impl.JsptagbasePackageImpl#getJSPDocumentRoot()
         * @generated
         */
        EClass JSP_DOCUMENT_ROOT = eINSTANCE.getJSPDocumentRoot();

        /**
         * The meta object literal for the '
         * {@link oracle.eclipse.tools.webtier.jsp.model.jsptagbase.impl.AbstractJSPTagImpl
         * <em>Abstract JSP Tag</em>}' class. <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         *
         * @see oracle.eclipse.tools.webtier.jsp.model.jsptagbase.impl.AbstractJSPTagImpl
         * @see oracle.eclipse.tools.webtier.jsp.model.jsptagbase.impl.JsptagbasePackageImpl#getAbstractJSPTag()
         * @generated
         */
        EClass ABSTRACT_JSP_TAG = eINSTANCE.getAbstractJSPTag();

        /**
         * The meta object literal for the '
         * {@link oracle.eclipse.tools.webtier.jsp.model.jsptagbase.impl.DynamicFaceletsTagImpl
         * <em>Dynamic Facelets Tag</em>}' class. <!--
         * begin-user-doc --> <!-- end-user-doc -->
         *
         * @see oracle.eclipse.tools.webtier.jsp.model.jsptagbase.impl.DynamicFaceletsTagImpl
         * @see oracle.eclipse.tools.webtier.jsp.model.jsptagbase.impl.JsptagbasePackageImpl#getDynamicFaceletsTag()
         * @generated
         */
        EClass DYNAMIC_FACELETS_TAG = eINSTANCE.getDynamicFaceletsTag();

        /**
         * The meta object literal for the '
         * {@link oracle.eclipse.tools.webtier.jsp.model.jsptagbase.impl.DynamicJSPTagImpl
         * <em>Dynamic JSP Tag</em>}' class. <!-- begin-user-doc --> <!--
         * end-user-doc -->
         *
         * @see oracle.eclipse.tools.webtier.jsp.model.jsptagbase.impl.DynamicJSPTagImpl
         * @see oracle.eclipse.tools.webtier.jsp.model.jsptagbase.impl.JsptagbasePackageImpl#getDynamicJSPTag()
         * @generated
         */
        EClass DYNAMIC_JSP_TAG = eINSTANCE.getDynamicJSPTag();

        /**
         * The meta object literal for the '
         * {@link oracle.eclipse.tools.webtier.jsp.model.jsptagbase.impl.UnknownJSPTagImpl
         * <em>Unknown JSP Tag</em>}' class. <!-- begin-user-doc --> <!--
         * end-user-doc -->
         *
         * @see oracle.eclipse.tools.webtier.jsp.model.jsptagbase.impl.UnknownJSPTagImpl
         * @see oracle.eclipse.tools.webtier.jsp.model.jsptagbase.impl.JsptagbasePackageImpl#getUnknownJSPTag()
         * @generated
         */
        EClass UNKNOWN_JSP_TAG = eINSTANCE.getUnknownJSPTag();

        /**
         * The meta object literal for the '
         * {@link oracle.eclipse.tools.webtier.jsp.model.jsptagbase.DateTimePatternType
         * <em>Date Time Pattern Type</em>}' enum. <!--
         * begin-user-doc --> <!-- end-user-doc -->
         *
         * @see oracle.eclipse.tools.webtier.jsp.model.jsptagbase.DateTimePatternType
         * @see oracle.eclipse.tools.webtier.jsp.model.jsptagbase.impl.JsptagbasePackageImpl#getDateTimePatternType()
         * @generated
         */
        EEnum DATE_TIME_PATTERN_TYPE = eINSTANCE.getDateTimePatternType();

        /**
         * The meta object literal for the '
         * {@link oracle.eclipse.tools.webtier.jsp.model.jsptagbase.LocaleType
         * <em>Locale Type</em>}' enum. <!-- begin-user-doc --> <!--
         * end-user-doc -->
         *
         * @see oracle.eclipse.tools.webtier.jsp.model.jsptagbase.LocaleType
         * @see oracle.eclipse.tools.webtier.jsp.model.jsptagbase.impl.JsptagbasePackageImpl#getLocaleType()
         * @generated
         */
        EEnum LOCALE_TYPE = eINSTANCE.getLocaleType();

        /**
         * The meta object literal for the '
         * {@link oracle.eclipse.tools.webtier.jsp.model.jsptagbase.Scope <em>Scope</em>}' enum.
         * <!-- begin-user-doc --> <!-- end-user-doc -->
         *
         * @see oracle.eclipse.tools.webtier.jsp.model.jsptagbase.Scope
         * @see oracle.eclipse.tools.webtier.jsp.model.jsptagbase.impl.JsptagbasePackageImpl#getScope()
         * @generated
         */
        EEnum SCOPE = eINSTANCE.getScope();
        
        /**
         * The meta object literal for the '
         * {@link java.lang.String <em>Optional Integer</em>}' data type.
         * <!-- begin-user-doc --> <!-- end-user-doc -->
         *
         * @see oracle.eclipse.tools.webtier.jsp.model.jsptagbase.impl.JsptagbasePackageImpl#getOptionalInteger()
         * @generated
         */
        EDataType OPTIONAL_INTEGER = eINSTANCE.getOptionalInteger();

        /**
         * The meta object literal for the '
         * {@link java.lang.String <em>Optional Long</em>}' data type.
         * <!-- begin-user-doc --> <!-- end-user-doc -->
         *
         * @see oracle.eclipse.tools.webtier.jsp.model.jsptagbase.impl.JsptagbasePackageImpl#getOptionalLong()
         * @generated
         */
        EDataType OPTIONAL_LONG = eINSTANCE.getOptionalLong();

        /**
         * The meta object literal for the '
         * {@link java.lang.String <em>Optional Double</em>}' data type.
         * <!-- begin-user-doc --> <!-- end-user-doc -->
         *
         * @see oracle.eclipse.tools.webtier.jsp.model.jsptagbase.impl.JsptagbasePackageImpl#getOptionalDouble()
         * @generated
         */
        EDataType OPTIONAL_DOUBLE = eINSTANCE.getOptionalDouble();

        /**
         * The meta object literal for the '
         * {@link oracle.eclipse.tools.webtier.jsp.model.jsptagbase.Scope <em>Scope Object</em>}' data type.
         * <!-- begin-user-doc --> <!-- end-user-doc -->
         *
         * @see oracle.eclipse.tools.webtier.jsp.model.jsptagbase.impl.JsptagbasePackageImpl#getScopeObject()
         * @generated
         */
        EDataType SCOPE_OBJECT = eINSTANCE.getScopeObject();

        /**
         * The meta object literal for the '
         * {@link java.lang.Object <em>Boolean Object Plus EL</em>}' data type.
         * <!-- begin-user-doc --> <!-- end-user-doc -->
         *
         * @see oracle.eclipse.tools.webtier.jsp.model.jsptagbase.impl.JsptagbasePackageImpl#getBooleanObjectPlusEL()
         * @generated
         */
        EDataType BOOLEAN_OBJECT_PLUS_EL = eINSTANCE.getBooleanObjectPlusEL();

        /**
         * The meta object literal for the '
         * {@link java.lang.Object <em>Date Time Pattern Union Type</em>}' data type.
         * <!-- begin-user-doc --> <!-- end-user-doc -->
         *
         * @see oracle.eclipse.tools.webtier.jsp.model.jsptagbase.impl.JsptagbasePackageImpl#getDateTimePatternUnionType()
         * @generated
         */
        EDataType DATE_TIME_PATTERN_UNION_TYPE = eINSTANCE.getDateTimePatternUnionType();

        /**
         * The meta object literal for the '
         * {@link java.lang.String <em>ISO Currency</em>}' data type.
         * <!-- begin-user-doc --> <!-- end-user-doc -->
         *
         * @see oracle.eclipse.tools.webtier.jsp.model.jsptagbase.impl.JsptagbasePackageImpl#getISOCurrency()
         * @generated
         */
        EDataType ISO_CURRENCY = eINSTANCE.getISOCurrency();

        /**
         * The meta object literal for the '
         * {@link java.lang.String <em>Java Identifier</em>}' data type.
         * <!-- begin-user-doc --> <!-- end-user-doc -->
         *
         * @see oracle.eclipse.tools.webtier.jsp.model.jsptagbase.impl.JsptagbasePackageImpl#getJavaIdentifier()
         * @generated
         */
        EDataType JAVA_IDENTIFIER = eINSTANCE.getJavaIdentifier();
    }

} // JsptagbasePackage
