/*
 * Creates the four concrete tag classes of the tag base package and turns its data type values to
 * and from strings. Both reflective entry points, create and createFromString, pick a typed helper
 * by the classifier's ID, and unknown IDs throw IllegalArgumentException. Enum types go through
 * check, which rejects literals that match no enumerator. The two union types keep a value that
 * fits no narrower type as its raw string. The optional number, currency and identifier types are
 * plain strings in both directions. convertToString gives special handling only to the
 * boolean-or-EL type; every other value is written with toString, which for the enums in this
 * package is their literal.
 */
package oracle.eclipse.tools.webtier.jsp.model.jsptagbase.impl;

import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.DateTimePatternType;
import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.DynamicFaceletsTag;
import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.DynamicJSPTag;
import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.JSPDocumentRoot;
import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.JsptagbaseFactory;
import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.JsptagbasePackage;
import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.LocaleType;
import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.Scope;
import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.UnknownJSPTag;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;
import org.eclipse.emf.ecore.xml.type.XMLTypeFactory;
import org.eclipse.emf.ecore.xml.type.XMLTypePackage;

/**
 * Creates the tag base model objects and converts its enums and data types from and to strings.
 */
public class JsptagbaseFactoryImpl extends EFactoryImpl implements JsptagbaseFactory {
	/**
	 * Prefers the factory already registered for the package namespace, so every caller shares one
	 * instance.
	 */
	public static JsptagbaseFactory init() {
		try {
			JsptagbaseFactory theFactory = (JsptagbaseFactory) EPackage.Registry.INSTANCE
					.getEFactory(JsptagbasePackage.eNS_URI);
			if (theFactory != null) {
				return theFactory;
			}
		} catch (Exception exception) {
			// A failing registry lookup is only logged; control falls through and a new,
			// unregistered factory is returned.
			EcorePlugin.INSTANCE.log(exception);
		}
		return new JsptagbaseFactoryImpl();
	}

	@Override
	public EObject create(EClass eClass) {
		// Classifier IDs are the package's constants; only the four concrete tag classes can be
		// instantiated, and abstract classes land in the default branch.
		switch (eClass.getClassifierID()) {
			case JsptagbasePackage.DYNAMIC_FACELETS_TAG: return createDynamicFaceletsTag();
			case JsptagbasePackage.DYNAMIC_JSP_TAG: return createDynamicJSPTag();
			case JsptagbasePackage.JSP_DOCUMENT_ROOT: return createJSPDocumentRoot();
			case JsptagbasePackage.UNKNOWN_JSP_TAG: return createUnknownJSPTag();
			default:
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier"); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}

	@Override
	public Object createFromString(EDataType eDataType, String value) {
		switch (eDataType.getClassifierID()) {
			case JsptagbasePackage.DATE_TIME_PATTERN_TYPE: return createDateTimePatternType(value);
			case JsptagbasePackage.LOCALE_TYPE: return createLocaleType(value);
			case JsptagbasePackage.SCOPE: return createScope(value);
			case JsptagbasePackage.SCOPE_OBJECT: return createScopeObject(value);
			case JsptagbasePackage.BOOLEAN_OBJECT_PLUS_EL: return createBooleanObjectPlusEL(value);
			case JsptagbasePackage.DATE_TIME_PATTERN_UNION_TYPE: return createDateTimePatternUnionType(value);
			// These five data types are strings in the model, so the literal is returned
			// unchanged, null included.
			case JsptagbasePackage.ISO_CURRENCY:
			case JsptagbasePackage.JAVA_IDENTIFIER:
			case JsptagbasePackage.OPTIONAL_DOUBLE:
			case JsptagbasePackage.OPTIONAL_INTEGER:
			case JsptagbasePackage.OPTIONAL_LONG: return value;
			default:
				throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier"); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}

	@Override
	public String convertToString(EDataType eDataType, Object value) {
		switch (eDataType.getClassifierID()) {
			case JsptagbasePackage.BOOLEAN_OBJECT_PLUS_EL: return convertBooleanObjectPlusEL(value);
			case JsptagbasePackage.DATE_TIME_PATTERN_UNION_TYPE: return convertDateTimePatternUnionType(value);
			default:
				// Covers the enum types as well: their toString returns the literal, so a Scope
				// such as SESSION is written as "session" and reads back through createScope.
				return value == null ? null : value.toString();
		}
	}

	public DynamicFaceletsTag createDynamicFaceletsTag() {
		return new DynamicFaceletsTagImpl();
	}

	public DynamicJSPTag createDynamicJSPTag() {
		return new DynamicJSPTagImpl();
	}

	public JSPDocumentRoot createJSPDocumentRoot() {
		return new JSPDocumentRootImpl();
	}

	public UnknownJSPTag createUnknownJSPTag() {
		return new UnknownJSPTagImpl();
	}

	public DateTimePatternType createDateTimePatternType(String literal) {
		// The lookup result goes through check, so an unknown non-null literal fails here instead
		// of storing null.
		return check(DateTimePatternType.get(literal), literal, JsptagbasePackage.Literals.DATE_TIME_PATTERN_TYPE);
	}

	public LocaleType createLocaleType(String literal) {
		return check(LocaleType.get(literal), literal, JsptagbasePackage.Literals.LOCALE_TYPE);
	}

	public Scope createScope(String literal) {
		return check(Scope.get(literal), literal, JsptagbasePackage.Literals.SCOPE);
	}

	/**
	 * A null result is only an error when a literal was given; check(null, null, type) returns
	 * null, so an absent attribute stays absent. Example: createScope("global") finds no
	 * enumerator and throws, naming the value and the SCOPE type.
	 */
	private static <T> T check(T result, String literal, EDataType type) {
		if (result == null && literal != null)
			throw new IllegalArgumentException("The value '" + literal + "' is not a valid enumerator of '" + type.getName() + "'"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		return result;
	}

	public String createOptionalInteger(String literal) {
		return literal;
	}

	public String createOptionalLong(String literal) {
		return literal;
	}

	public String createOptionalDouble(String literal) {
		return literal;
	}

	public Scope createScopeObject(String literal) {
		// The object form of Scope uses the same literals and the same rejection of unknown
		// values.
		return createScope(literal);
	}

	/**
	 * A boolean literal gives a Boolean; anything else, such as an EL expression, stays a string.
	 */
	public Object createBooleanObjectPlusEL(String literal) {
		if (literal == null)
			return null;
		// Whitespace is ignored only for the boolean test. Example: " true " trims to "true" and
		// becomes a Boolean, but " ${flag} " is returned with its spaces.
		String s = literal.trim();
		// Only these four lexical forms are treated as booleans; "yes" or "TRUE" stay strings.
		if ("true".equals(s) || "false".equals(s) || "1".equals(s) || "0".equals(s)) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			return XMLTypeFactory.eINSTANCE.createBooleanObject(s);
		// The untrimmed input is kept so an EL expression round-trips exactly.
		return literal;
	}

	public Object createDateTimePatternUnionType(String literal) {
		// Unlike createDateTimePatternType this does not throw: when no enumerator matches, the
		// raw literal is returned, so "${pattern}" stays a String.
		DateTimePatternType result = DateTimePatternType.get(literal);
		return result != null ? result : literal;
	}

	public String createISOCurrency(String literal) {
		return literal;
	}

	public String createJavaIdentifier(String literal) {
		return literal;
	}

	public JsptagbasePackage getJsptagbasePackage() {
		return (JsptagbasePackage) getEPackage();
	}

	public String convertDateTimePatternType(DateTimePatternType value) {
		return value == null ? null : value.toString();
	}

	public String convertLocaleType(LocaleType value) {
		return value == null ? null : value.toString();
	}

	public String convertScope(Scope value) {
		return value == null ? null : value.toString();
	}

	public String convertOptionalInteger(String value) {
		return value;
	}

	public String convertOptionalLong(String value) {
		return value;
	}

	public String convertOptionalDouble(String value) {
		return value;
	}

	public String convertScopeObject(Scope value) {
		return convertScope(value);
	}

	public String convertBooleanObjectPlusEL(Object value) {
		// A Boolean is written in the XML type system's boolean form, so a value read from "1" or
		// "0" is not written back as "1" or "0". A string, such as an EL expression, is returned
		// as it is.
		if (value instanceof Boolean)
			return XMLTypeFactory.eINSTANCE.convertToString(XMLTypePackage.Literals.BOOLEAN_OBJECT, value);
		return value == null ? null : value.toString();
	}

	public String convertDateTimePatternUnionType(Object value) {
		return value == null ? null : value.toString();
	}

	public String convertISOCurrency(String value) {
		return value;
	}

	public String convertJavaIdentifier(String value) {
		return value;
	}
}
