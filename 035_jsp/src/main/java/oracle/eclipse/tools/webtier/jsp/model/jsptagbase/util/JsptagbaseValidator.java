package oracle.eclipse.tools.webtier.jsp.model.jsptagbase.util;

import java.util.Currency;
import java.util.Map;

import oracle.eclipse.tools.webtier.jsp.Activator;
import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.AbstractBaseTag;
import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.AbstractFaceletsTag;
import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.AbstractJSPTag;
import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.DateTimePatternType;
import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.DynamicFaceletsTag;
import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.DynamicJSPTag;
import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.JSPDocumentRoot;
import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.JsptagbasePackage;
import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.LocaleType;
import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.Scope;
import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.UnknownJSPTag;

import org.eclipse.emf.common.util.BasicDiagnostic;
import org.eclipse.emf.common.util.Diagnostic;
import org.eclipse.emf.common.util.DiagnosticChain;
import org.eclipse.emf.common.util.ResourceLocator;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.util.EObjectValidator;
import org.eclipse.emf.ecore.xml.type.XMLTypePackage;
import org.eclipse.emf.ecore.xml.type.util.XMLTypeValidator;

/**
 * <!-- begin-user-doc --> The <b>Validator</b> for the model. <!--
 * end-user-doc -->
 * @see oracle.eclipse.tools.webtier.jsp.model.jsptagbase.JsptagbasePackage
 * @generated
 */
public class JsptagbaseValidator extends EObjectValidator {
	/**
	 * The shared validator instance.
	 * <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @generated
	 */
	public static final JsptagbaseValidator INSTANCE = new JsptagbaseValidator();

	/**
	 * A constant for the {@link org.eclipse.emf.common.util.Diagnostic#getSource() source} of diagnostic {@link org.eclipse.emf.common.util.Diagnostic#getCode() codes} from this package.
	 * <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @see org.eclipse.emf.common.util.Diagnostic#getSource()
	 * @see org.eclipse.emf.common.util.Diagnostic#getCode()
	 * @generated
	 */
	public static final String DIAGNOSTIC_SOURCE = "oracle.eclipse.tools.webtier.jsp.model.jsptagbase"; //$NON-NLS-1$

	/**
	 * A constant with a fixed name that can be used as the base value for additional hand written constants.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private static final int GENERATED_DIAGNOSTIC_CODE_COUNT = 0;

	/**
	 * A constant with a fixed name that can be used as the base value for additional hand written constants in a derived class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected static final int DIAGNOSTIC_CODE_COUNT = GENERATED_DIAGNOSTIC_CODE_COUNT;

	/**
	 * <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @generated NOT
	 */
	protected XMLTypeValidator xmlTypeValidator = XMLTypeValidator.INSTANCE;

	/**
	 * <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @generated
	 */
	@Override
	protected EPackage getEPackage() {
		return JsptagbasePackage.eINSTANCE;
	}

	/**
	 * <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @generated
	 */
	@Override
	protected boolean validate(int classifierID, Object value,
			DiagnosticChain diagnostics, Map<Object, Object> context) {
		switch (classifierID) {
		case JsptagbasePackage.ABSTRACT_BASE_TAG:
			return validateAbstractBaseTag((AbstractBaseTag) value, diagnostics,
					context);
		case JsptagbasePackage.ABSTRACT_FACELETS_TAG:
			return validateAbstractFaceletsTag((AbstractFaceletsTag) value,
					diagnostics, context);
		case JsptagbasePackage.ABSTRACT_JSP_TAG:
			return validateAbstractJSPTag((AbstractJSPTag) value, diagnostics,
					context);
		case JsptagbasePackage.DYNAMIC_FACELETS_TAG:
			return validateDynamicFaceletsTag((DynamicFaceletsTag) value,
					diagnostics, context);
		case JsptagbasePackage.DYNAMIC_JSP_TAG:
			return validateDynamicJSPTag((DynamicJSPTag) value, diagnostics,
					context);
		case JsptagbasePackage.JSP_DOCUMENT_ROOT:
			return validateJSPDocumentRoot((JSPDocumentRoot) value, diagnostics,
					context);
		case JsptagbasePackage.UNKNOWN_JSP_TAG:
			return validateUnknownJSPTag((UnknownJSPTag) value, diagnostics,
					context);
		case JsptagbasePackage.DATE_TIME_PATTERN_TYPE:
			return validateDateTimePatternType((DateTimePatternType) value,
					diagnostics, context);
		case JsptagbasePackage.LOCALE_TYPE:
			return validateLocaleType((LocaleType) value, diagnostics, context);
		case JsptagbasePackage.SCOPE:
			return validateScope((Scope) value, diagnostics, context);
		case JsptagbasePackage.ISO_CURRENCY:
			return validateISOCurrency((String) value, diagnostics, context);
		case JsptagbasePackage.JAVA_IDENTIFIER:
			return validateJavaIdentifier((String) value, diagnostics, context);
		case JsptagbasePackage.OPTIONAL_DOUBLE:
			return validateOptionalDouble((String) value, diagnostics, context);
		case JsptagbasePackage.OPTIONAL_INTEGER:
			return validateOptionalInteger((String) value, diagnostics, context);
		case JsptagbasePackage.OPTIONAL_LONG:
			return validateOptionalLong((String) value, diagnostics, context);
		case JsptagbasePackage.SCOPE_OBJECT:
			return validateScopeObject((Scope) value, diagnostics, context);
		case JsptagbasePackage.BOOLEAN_OBJECT_PLUS_EL:
			return validateBooleanObjectPlusEL(value, diagnostics, context);
		case JsptagbasePackage.DATE_TIME_PATTERN_UNION_TYPE:
			return validateDateTimePatternUnionType(value, diagnostics, context);
		default:
			return true;
		}
	}

	/**
	 * Validates the AllDefaultConstraints constraint of '<em>Abstract Base Tag</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public boolean validateAbstractBaseTag(AbstractBaseTag abstractBaseTag,
			DiagnosticChain diagnostics, Map<Object, Object> context) {
		return validate_EveryDefaultConstraint(abstractBaseTag, diagnostics,
				context);
	}

	/**
	 * Validates the AllDefaultConstraints constraint of '<em>Abstract Facelets Tag</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public boolean validateAbstractFaceletsTag(
			AbstractFaceletsTag abstractFaceletsTag,
			DiagnosticChain diagnostics, Map<Object, Object> context) {
		return validate_EveryDefaultConstraint(abstractFaceletsTag,
				diagnostics, context);
	}

	/**
	 * Validates the AllDefaultConstraints constraint of '<em>JSP Document Root</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public boolean validateJSPDocumentRoot(JSPDocumentRoot jspDocumentRoot,
			DiagnosticChain diagnostics, Map<Object, Object> context) {
		return validate_EveryDefaultConstraint(jspDocumentRoot, diagnostics,
				context);
	}

	/**
	 * Validates the AllDefaultConstraints constraint of '<em>Abstract JSP Tag</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public boolean validateAbstractJSPTag(AbstractJSPTag abstractJSPTag,
			DiagnosticChain diagnostics, Map<Object, Object> context) {
		return validate_EveryDefaultConstraint(abstractJSPTag, diagnostics,
				context);
	}

	/**
	 * Validates the AllDefaultConstraints constraint of '<em>Dynamic Facelets Tag</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public boolean validateDynamicFaceletsTag(
			DynamicFaceletsTag dynamicFaceletsTag, DiagnosticChain diagnostics,
			Map<Object, Object> context) {
		return validate_EveryDefaultConstraint(dynamicFaceletsTag,
				diagnostics, context);
	}

	/**
	 * Validates the AllDefaultConstraints constraint of '<em>Dynamic JSP Tag</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public boolean validateDynamicJSPTag(DynamicJSPTag dynamicJSPTag,
			DiagnosticChain diagnostics, Map<Object, Object> context) {
		return validate_EveryDefaultConstraint(dynamicJSPTag, diagnostics,
				context);
	}

	/**
	 * Validates the AllDefaultConstraints constraint of '<em>Unknown JSP Tag</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public boolean validateUnknownJSPTag(UnknownJSPTag unknownJSPTag,
			DiagnosticChain diagnostics, Map<Object, Object> context) {
		return validate_EveryDefaultConstraint(unknownJSPTag, diagnostics,
				context);
	}

	/**
	 * Validates the validate_ constraint of '<em>Date Time Pattern Type</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public boolean validateDateTimePatternType(
			DateTimePatternType dateTimePatternType,
			DiagnosticChain diagnostics, Map<Object, Object> context) {
		return true;
	}

	/**
	 * Validates the validate_ constraint of '<em>Locale Type</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public boolean validateLocaleType(LocaleType localeType,
			DiagnosticChain diagnostics, Map<Object, Object> context) {
		return true;
	}

	/**
	 * Validates the validate_ constraint of '<em>Scope</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public boolean validateScope(Scope scope, DiagnosticChain diagnostics,
			Map<Object, Object> context) {
		return true;
	}

	/**
	 * Validates the validate_ constraint of '<em>Optional Integer</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public boolean validateOptionalInteger(String optionalInteger,
			DiagnosticChain diagnostics, Map<Object, Object> context) {
		if (optionalInteger == null || optionalInteger.length() == 0)
			return true;

		// be optimistic if it contains an expression
		if (optionalInteger.contains("#{") || optionalInteger.contains("${"))
			return true; // optimistic

		try {
			Integer.valueOf(optionalInteger);
			return true;
		} catch (NumberFormatException e) {
			if (diagnostics != null) {
				diagnostics.add(createDiagnostic(
						Diagnostic.ERROR,
						DIAGNOSTIC_SOURCE,
						0,
						"_UI_ValueIsNotAValidNumber", //$NON-NLS-1$
						new Object[] {
								getValueLabel(
										JsptagbasePackage.Literals.OPTIONAL_INTEGER,
										optionalInteger, context), "integer" }, //$NON-NLS-1$
						new Object[] { optionalInteger }, context));
			}
			return false;
		}
	}

	/**
	 * Validates the validate_ constraint of '<em>Optional Long</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public boolean validateOptionalLong(String optionalLong,
			DiagnosticChain diagnostics, Map<Object, Object> context) {
		return true;
	}

	/**
	 * Validates the validate_ constraint of '<em>Optional Double</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public boolean validateOptionalDouble(String optionalDouble,
			DiagnosticChain diagnostics, Map<Object, Object> context) {
		throw new UnsupportedOperationException();
	}

	/**
	 * Validates the validate_ constraint of '<em>Scope Object</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public boolean validateScopeObject(Scope scopeObject,
			DiagnosticChain diagnostics, Map<Object, Object> context) {
		return true;
	}

	/**
	 * Validates the validate_ constraint of '<em>Boolean Object Plus EL</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public boolean validateBooleanObjectPlusEL(Object booleanObjectPlusEL,
			DiagnosticChain diagnostics, Map<Object, Object> context) {
		boolean result = validateBooleanObjectPlusEL_MemberTypes(
				booleanObjectPlusEL, diagnostics, context);
		return result;
	}

	/**
	 * Validates the memberTypes constraint of '<em>Boolean Object Plus EL</em>'.
	 * Diagnostics with a severity of ERROR are added to diagnostics for each constraint violation on memberTypes;
	 * when diagnostics is <code>null</code>, then just execute the constraint to determine if it passes and return immediately.
	 * Implementors should place specialization calls here for the types required to implement the specified union type.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public boolean validateBooleanObjectPlusEL_MemberTypes(
			Object booleanObjectPlusEL, DiagnosticChain diagnostics,
			Map<Object, Object> context) {
		if (diagnostics != null) {
			BasicDiagnostic tempDiagnostics = new BasicDiagnostic();
			if (XMLTypePackage.Literals.BOOLEAN_OBJECT
					.isInstance(booleanObjectPlusEL)) {
				if (xmlTypeValidator.validateBooleanObject(
						(java.lang.Boolean) booleanObjectPlusEL,
						tempDiagnostics, context)) {
					return true;
				}
			}
			if (XMLTypePackage.Literals.STRING.isInstance(booleanObjectPlusEL)) {
				if (xmlTypeValidator.validateString(
						(java.lang.String) booleanObjectPlusEL,
						tempDiagnostics, context)) {
					return true;
				}
			}
			for (Diagnostic diagnostic : tempDiagnostics.getChildren()) {
				diagnostics.add(diagnostic);
			}
			return false;
		}
		else {
			if (XMLTypePackage.Literals.BOOLEAN_OBJECT
					.isInstance(booleanObjectPlusEL)) {
				if (xmlTypeValidator.validateBooleanObject(
						(java.lang.Boolean) booleanObjectPlusEL, null, context)) {
					return true;
				}
			}
			if (XMLTypePackage.Literals.STRING.isInstance(booleanObjectPlusEL)) {
				if (xmlTypeValidator.validateString(
						(java.lang.String) booleanObjectPlusEL, null, context)) {
					return true;
				}
			}
			return false;
		}
	}

	/**
	 * Validates the validate_ constraint of '<em>Date Time Pattern Union Type</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public boolean validateDateTimePatternUnionType(
			Object dateTimePatternUnionType, DiagnosticChain diagnostics,
			Map<Object, Object> context) {
		boolean result = validateDateTimePatternUnionType_MemberTypes(
				dateTimePatternUnionType, diagnostics, context);
		return result;
	}

	/**
	 * Validates the memberTypes constraint of '<em>Date Time Pattern Union Type</em>'.
	 * Diagnostics with a severity of ERROR are added to diagnostics for each constraint violation on memberTypes;
	 * when diagnostics is <code>null</code>, then just execute the constraint to determine if it passes and return immediately.
	 * Implementors should place specialization calls here for the types required to implement the specified union type.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public boolean validateDateTimePatternUnionType_MemberTypes(
			Object dateTimePatternUnionType, DiagnosticChain diagnostics,
			Map<Object, Object> context) {
		if (diagnostics != null) {
			BasicDiagnostic tempDiagnostics = new BasicDiagnostic();
			if (JsptagbasePackage.Literals.DATE_TIME_PATTERN_TYPE
					.isInstance(dateTimePatternUnionType)) {
				if (validateDateTimePatternType(
						(DateTimePatternType) dateTimePatternUnionType,
						tempDiagnostics, context)) {
					return true;
				}
			}
			for (Diagnostic diagnostic : tempDiagnostics.getChildren()) {
				diagnostics.add(diagnostic);
			}
			return false;
		}
		else {
			if (JsptagbasePackage.Literals.DATE_TIME_PATTERN_TYPE
					.isInstance(dateTimePatternUnionType)) {
				if (validateDateTimePatternType(
						(DateTimePatternType) dateTimePatternUnionType, null,
						context)) {
					return true;
				}
			}
			return false;
		}
	}

	/**
	 * Validates the MustBeISOCurrency constraint of '<em>ISO Currency</em>'.
	 * <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @generated NOT
	 */
	public boolean validateISOCurrency(String isoCurrency,
			DiagnosticChain diagnostics, Map<Object, Object> context) {
		boolean result = validateISOCurrency_MustBeISOCurrency(isoCurrency,
				diagnostics, context);
		return result;
	}

	/**
	 * Validates the MustBeISOCurrency constraint of '<em>ISO Currency</em>'.
	 * <!-- begin-user-doc --> <!--
	 * end-user-doc --> <!-- begin-model-doc -->  Constraints
	 * 			if it is blank we are optimistic
	 * 		else see if Java recognizes it as a valid 3-character currency
	 * <!-- end-model-doc -->
	 * @generated NOT
	 */
	public boolean validateISOCurrency_MustBeISOCurrency(String isoCurrency,
			DiagnosticChain diagnostics, Map<Object, Object> context) {
		if (isoCurrency == null || isoCurrency.trim().length() == 0) 
			return true;
		
		try {
			Currency.getInstance(isoCurrency);
			return true;
		} catch (IllegalArgumentException e) {
			if (diagnostics != null) {
				diagnostics.add
					(createDiagnostic
						(Diagnostic.ERROR,
						 DIAGNOSTIC_SOURCE,
						 0, 
						 "_UI_ValueIsNotAValidISOCurrency", //$NON-NLS-1$
						 new Object[] 
						 { getValueLabel(JsptagbasePackage.Literals.ISO_CURRENCY,
								 isoCurrency, context) },
						 new Object[] { isoCurrency },
						 context));
			}
			return false;
		}
	}	
	
	/**
	 * Validates the MustBeJavaIdentifier constraint of '<em>Java Identifier</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public boolean validateJavaIdentifier(String javaIdentifier,
			DiagnosticChain diagnostics, Map<Object, Object> context) {
		boolean result = validateJavaIdentifier_MustBeJavaIdentifier(
				javaIdentifier, diagnostics, context);
		return result;
	}

	/**
	 * Validates the MustBeJavaIdentifier constraint of '<em>Java Identifier</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public boolean validateJavaIdentifier_MustBeJavaIdentifier(
			String javaIdentifier, DiagnosticChain diagnostics,
			Map<Object, Object> context) {
		String message = null;
		int invalidCharNum = 0;
		char firstInvalidChar = ' ';
		if ((javaIdentifier == null) || javaIdentifier.trim().length() == 0) {
			message = "_UI_IdentifierMustNotBeEmpty"; //$NON-NLS-1$
		} else {
			char curChar;
			// check the first character
			char firstChar = javaIdentifier.charAt(0);
			if (Character.isJavaIdentifierStart(firstChar) ) {
				// check the remainder of the name
				for (int i = 1; i < javaIdentifier.length(); i++) {
				    curChar = javaIdentifier.charAt(i);
					if (! Character.isJavaIdentifierPart(curChar) ) {
						message  = "_UI_CharacterAtOffsetIsNotAValidJavaIdentifierPart"; //$NON-NLS-1$
						invalidCharNum = i + 1;
						firstInvalidChar = curChar;
						break;
					}
				}
			} else {
				message  = "_UI_CharacterAtOffsetIsNotAValidJavaIdentifierPart"; //$NON-NLS-1$
				invalidCharNum = 1;
				firstInvalidChar = firstChar;
			}
		}
		
		if (message != null ) {
		if (diagnostics != null) {
			diagnostics.add
				(createDiagnostic
					(Diagnostic.ERROR,
					 DIAGNOSTIC_SOURCE,
					 0, 
					 message, 
					 new Object[] 
					 { getValueLabel(JsptagbasePackage.Literals.JAVA_IDENTIFIER,
							 javaIdentifier, context) },
					 new Object[] { javaIdentifier, firstInvalidChar, invalidCharNum }, 
					 context));
		}
		return false;
		}
		
		return true;
	}

	/**
	 * Returns the resource locator that will be used to fetch messages for this validator's diagnostics.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	@Override
	public ResourceLocator getResourceLocator() {
		return Activator.getDefault().getResourceLocator();
	}

} // JsptagbaseValidator
