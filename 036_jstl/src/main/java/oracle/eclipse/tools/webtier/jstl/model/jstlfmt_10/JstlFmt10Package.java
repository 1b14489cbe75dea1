/*
 * Describes the metamodel for a set of formatting tags as an EMF EPackage. It offers integer IDs
 * for each classifier and structural feature, accessor methods that return the matching EClass,
 * EAttribute and EEnum objects, and a nested Literals interface that holds those same objects as
 * constants. The integer constants and the reflective objects are two views of one structure, so a
 * classifier ID such as MESSAGE_TYPE (6) and the EClass from getMessageType() must stay in step.
 * Access starts from eINSTANCE, and Literals reads from it, so Java class initialisation builds
 * the package before any literal is read.
 */
package oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10;

import oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.impl.JstlFmt10PackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;

public interface JstlFmt10Package extends EPackage {
	/**
	 * The //$NON-NLS-1$ markers tell Eclipse string externalisation to skip these literals,
	 * because they are identifiers and not user-visible text.
	 */
	String eNAME = "jstlfmt_10"; //$NON-NLS-1$

	/**
	 * Namespace URI that identifies this package. EMF looks packages up by this exact string when
	 * it loads serialised models, so changing it stops existing documents from resolving to this
	 * package.
	 */
	String eNS_URI = "http://java.sun.com/jstl/fmt"; //$NON-NLS-1$

	/**
	 * Namespace prefix used when a model from this package is written out as XML.
	 */
	String eNS_PREFIX = "fmt"; //$NON-NLS-1$

	/**
	 * Evaluated once, while this interface is initialised, from JstlFmt10PackageImpl.init(). The
	 * accessor calls and the Literals constants shown here all go through this single value.
	 */
	JstlFmt10Package eINSTANCE = JstlFmt10PackageImpl.init();

	/**
	 * Classifier IDs form one dense range. The twelve EClasses take 0 to 11 in declaration order,
	 * and the three EEnums continue at 12 to 14, with no gaps or repeats.
	 */
	int REQUEST_ENCODING_TYPE = 0;

	/**
	 * Feature IDs are local to their class. Every class here starts with MIXED, CHILD_TAGS and
	 * TEMPLATE_TEXT at 0, 1 and 2, and this package has no accessors for them. A class's own
	 * attributes therefore begin at 3.
	 */
	int REQUEST_ENCODING_TYPE__MIXED = 0;

	int REQUEST_ENCODING_TYPE__CHILD_TAGS = 1;

	int REQUEST_ENCODING_TYPE__TEMPLATE_TEXT = 2;

	int REQUEST_ENCODING_TYPE__VALUE = 3;

	/**
	 * A FEATURE_COUNT is the highest feature ID of its class plus one. Here the 3 shared features
	 * plus 1 own attribute (VALUE at 3) give 4.
	 */
	int REQUEST_ENCODING_TYPE_FEATURE_COUNT = 4;

	int SET_LOCALE_TYPE = 1;

	int SET_LOCALE_TYPE__MIXED = 0;

	int SET_LOCALE_TYPE__CHILD_TAGS = 1;

	int SET_LOCALE_TYPE__TEMPLATE_TEXT = 2;

	int SET_LOCALE_TYPE__VALUE = 3;

	int SET_LOCALE_TYPE__VARIANT = 4;

	int SET_LOCALE_TYPE__SCOPE = 5;

	/**
	 * Three shared features plus VALUE, VARIANT and SCOPE at 3 to 5 give a count of 6.
	 */
	int SET_LOCALE_TYPE_FEATURE_COUNT = 6;

	int TIME_ZONE_TYPE = 2;

	int TIME_ZONE_TYPE__MIXED = 0;

	int TIME_ZONE_TYPE__CHILD_TAGS = 1;

	int TIME_ZONE_TYPE__TEMPLATE_TEXT = 2;

	int TIME_ZONE_TYPE__VALUE = 3;

	int TIME_ZONE_TYPE_FEATURE_COUNT = 4;

	int SET_TIME_ZONE_TYPE = 3;

	int SET_TIME_ZONE_TYPE__MIXED = 0;

	int SET_TIME_ZONE_TYPE__CHILD_TAGS = 1;

	int SET_TIME_ZONE_TYPE__TEMPLATE_TEXT = 2;

	int SET_TIME_ZONE_TYPE__VALUE = 3;

	/**
	 * The same attribute name can carry different IDs in different classes. VAR is 4 here but 5 in
	 * MESSAGE_TYPE and 13 in FORMAT_NUMBER_TYPE, so always use the constant that belongs to the
	 * class in hand.
	 */
	int SET_TIME_ZONE_TYPE__VAR = 4;

	int SET_TIME_ZONE_TYPE__SCOPE = 5;

	int SET_TIME_ZONE_TYPE_FEATURE_COUNT = 6;

	int BUNDLE_TYPE = 4;

	int BUNDLE_TYPE__MIXED = 0;

	int BUNDLE_TYPE__CHILD_TAGS = 1;

	int BUNDLE_TYPE__TEMPLATE_TEXT = 2;

	/**
	 * This class has no VALUE feature, so its first own attribute, BASENAME, takes slot 3 and
	 * PREFIX follows at 4.
	 */
	int BUNDLE_TYPE__BASENAME = 3;

	int BUNDLE_TYPE__PREFIX = 4;

	int BUNDLE_TYPE_FEATURE_COUNT = 5;

	int SET_BUNDLE_TYPE = 5;

	int SET_BUNDLE_TYPE__MIXED = 0;

	int SET_BUNDLE_TYPE__CHILD_TAGS = 1;

	int SET_BUNDLE_TYPE__TEMPLATE_TEXT = 2;

	int SET_BUNDLE_TYPE__BASENAME = 3;

	int SET_BUNDLE_TYPE__VAR = 4;

	int SET_BUNDLE_TYPE__SCOPE = 5;

	int SET_BUNDLE_TYPE_FEATURE_COUNT = 6;

	int MESSAGE_TYPE = 6;

	int MESSAGE_TYPE__MIXED = 0;

	int MESSAGE_TYPE__CHILD_TAGS = 1;

	int MESSAGE_TYPE__TEMPLATE_TEXT = 2;

	/**
	 * Four own attributes, KEY, BUNDLE, VAR and SCOPE, fill slots 3 to 6, which gives the count of
	 * 7 below.
	 */
	int MESSAGE_TYPE__KEY = 3;

	int MESSAGE_TYPE__BUNDLE = 4;

	int MESSAGE_TYPE__VAR = 5;

	int MESSAGE_TYPE__SCOPE = 6;

	int MESSAGE_TYPE_FEATURE_COUNT = 7;

	int PARAM_TYPE = 7;

	int PARAM_TYPE__MIXED = 0;

	int PARAM_TYPE__CHILD_TAGS = 1;

	int PARAM_TYPE__TEMPLATE_TEXT = 2;

	int PARAM_TYPE__VALUE = 3;

	int PARAM_TYPE_FEATURE_COUNT = 4;

	int FORMAT_NUMBER_TYPE = 8;

	int FORMAT_NUMBER_TYPE__MIXED = 0;

	int FORMAT_NUMBER_TYPE__CHILD_TAGS = 1;

	int FORMAT_NUMBER_TYPE__TEMPLATE_TEXT = 2;

	/**
	 * This is the largest class. Twelve own attributes run from VALUE at 3 to SCOPE at 14, so 3
	 * shared plus 12 own gives a FEATURE_COUNT of 15.
	 */
	int FORMAT_NUMBER_TYPE__VALUE = 3;

	int FORMAT_NUMBER_TYPE__TYPE = 4;

	int FORMAT_NUMBER_TYPE__PATTERN = 5;

	int FORMAT_NUMBER_TYPE__CURRENCY_CODE = 6;

	int FORMAT_NUMBER_TYPE__CURRENCY_SYMBOL = 7;

	int FORMAT_NUMBER_TYPE__GROUPING_USED = 8;

	int FORMAT_NUMBER_TYPE__MAX_INTEGER_DIGITS = 9;

	int FORMAT_NUMBER_TYPE__MIN_INTEGER_DIGITS = 10;

	int FORMAT_NUMBER_TYPE__MAX_FRACTION_DIGITS = 11;

	int FORMAT_NUMBER_TYPE__MIN_FRACTION_DIGITS = 12;

	int FORMAT_NUMBER_TYPE__VAR = 13;

	int FORMAT_NUMBER_TYPE__SCOPE = 14;

	int FORMAT_NUMBER_TYPE_FEATURE_COUNT = 15;

	int PARSE_NUMBER_TYPE = 9;

	int PARSE_NUMBER_TYPE__MIXED = 0;

	int PARSE_NUMBER_TYPE__CHILD_TAGS = 1;

	int PARSE_NUMBER_TYPE__TEMPLATE_TEXT = 2;

	int PARSE_NUMBER_TYPE__VALUE = 3;

	int PARSE_NUMBER_TYPE__TYPE = 4;

	int PARSE_NUMBER_TYPE__PATTERN = 5;

	/**
	 * PARSE_LOCALE sits between PATTERN and INTEGER_ONLY, and VAR and SCOPE close the list at 8
	 * and 9, for a count of 10.
	 */
	int PARSE_NUMBER_TYPE__PARSE_LOCALE = 6;

	int PARSE_NUMBER_TYPE__INTEGER_ONLY = 7;

	int PARSE_NUMBER_TYPE__VAR = 8;

	int PARSE_NUMBER_TYPE__SCOPE = 9;

	int PARSE_NUMBER_TYPE_FEATURE_COUNT = 10;

	int FORMAT_DATE_TYPE = 10;

	int FORMAT_DATE_TYPE__MIXED = 0;

	int FORMAT_DATE_TYPE__CHILD_TAGS = 1;

	int FORMAT_DATE_TYPE__TEMPLATE_TEXT = 2;

	int FORMAT_DATE_TYPE__VALUE = 3;

	int FORMAT_DATE_TYPE__TYPE = 4;

	int FORMAT_DATE_TYPE__DATE_STYLE = 5;

	int FORMAT_DATE_TYPE__TIME_STYLE = 6;

	int FORMAT_DATE_TYPE__PATTERN = 7;

	int FORMAT_DATE_TYPE__TIME_ZONE = 8;

	int FORMAT_DATE_TYPE__VAR = 9;

	int FORMAT_DATE_TYPE__SCOPE = 10;

	int FORMAT_DATE_TYPE_FEATURE_COUNT = 11;

	int PARSE_DATE_TYPE = 11;

	int PARSE_DATE_TYPE__MIXED = 0;

	int PARSE_DATE_TYPE__CHILD_TAGS = 1;

	int PARSE_DATE_TYPE__TEMPLATE_TEXT = 2;

	int PARSE_DATE_TYPE__VALUE = 3;

	int PARSE_DATE_TYPE__TYPE = 4;

	int PARSE_DATE_TYPE__DATE_STYLE = 5;

	int PARSE_DATE_TYPE__TIME_STYLE = 6;

	int PARSE_DATE_TYPE__PATTERN = 7;

	int PARSE_DATE_TYPE__TIME_ZONE = 8;

	/**
	 * Up to TIME_ZONE at 8, this class lists the same features in the same order as
	 * FORMAT_DATE_TYPE. PARSE_LOCALE is inserted at 9, which pushes VAR and SCOPE to 10 and 11 and
	 * raises the count to 12 (FORMAT_DATE_TYPE has 11).
	 */
	int PARSE_DATE_TYPE__PARSE_LOCALE = 9;

	int PARSE_DATE_TYPE__VAR = 10;

	int PARSE_DATE_TYPE__SCOPE = 11;

	int PARSE_DATE_TYPE_FEATURE_COUNT = 12;

	/**
	 * Enum classifier IDs continue straight after the last EClass. Enums have literals rather than
	 * structural features, so no feature-ID constants follow them.
	 */
	int FORMAT_NUMBER_TYPES = 12;

	int FORMAT_DATE_TYPES = 13;

	int DATE_TIME_STYLES = 14;

	/**
	 * Each class getter is followed by getters for that class's own attributes only, in feature-ID
	 * order. None exist for the three shared features at IDs 0 to 2.
	 */
	EClass getRequestEncodingType();

	EAttribute getRequestEncodingType_Value();

	EClass getSetLocaleType();

	EAttribute getSetLocaleType_Value();

	EAttribute getSetLocaleType_Variant();

	EAttribute getSetLocaleType_Scope();

	EClass getTimeZoneType();

	EAttribute getTimeZoneType_Value();

	EClass getSetTimeZoneType();

	EAttribute getSetTimeZoneType_Value();

	EAttribute getSetTimeZoneType_Var();

	EAttribute getSetTimeZoneType_Scope();

	EClass getBundleType();

	EAttribute getBundleType_Basename();

	EAttribute getBundleType_Prefix();

	EClass getSetBundleType();

	EAttribute getSetBundleType_Basename();

	EAttribute getSetBundleType_Var();

	EAttribute getSetBundleType_Scope();

	EClass getMessageType();

	EAttribute getMessageType_Key();

	EAttribute getMessageType_Bundle();

	EAttribute getMessageType_Var();

	EAttribute getMessageType_Scope();

	EClass getParamType();

	EAttribute getParamType_Value();

	EClass getFormatNumberType();

	EAttribute getFormatNumberType_Value();

	EAttribute getFormatNumberType_Type();

	EAttribute getFormatNumberType_Pattern();

	EAttribute getFormatNumberType_CurrencyCode();

	EAttribute getFormatNumberType_CurrencySymbol();

	EAttribute getFormatNumberType_GroupingUsed();

	EAttribute getFormatNumberType_MaxIntegerDigits();

	EAttribute getFormatNumberType_MinIntegerDigits();

	EAttribute getFormatNumberType_MaxFractionDigits();

	EAttribute getFormatNumberType_MinFractionDigits();

	EAttribute getFormatNumberType_Var();

	EAttribute getFormatNumberType_Scope();

	EClass getParseNumberType();

	EAttribute getParseNumberType_Value();

	EAttribute getParseNumberType_Type();

	EAttribute getParseNumberType_Pattern();

	EAttribute getParseNumberType_ParseLocale();

	EAttribute getParseNumberType_IntegerOnly();

	EAttribute getParseNumberType_Var();

	EAttribute getParseNumberType_Scope();

	EClass getFormatDateType();

	EAttribute getFormatDateType_Value();

	EAttribute getFormatDateType_Type();

	EAttribute getFormatDateType_DateStyle();

	EAttribute getFormatDateType_TimeStyle();

	EAttribute getFormatDateType_Pattern();

	EAttribute getFormatDateType_TimeZone();

	EAttribute getFormatDateType_Var();

	EAttribute getFormatDateType_Scope();

	EClass getParseDateType();

	EAttribute getParseDateType_Value();

	EAttribute getParseDateType_Type();

	EAttribute getParseDateType_DateStyle();

	EAttribute getParseDateType_TimeStyle();

	EAttribute getParseDateType_Pattern();

	EAttribute getParseDateType_TimeZone();

	EAttribute getParseDateType_ParseLocale();

	EAttribute getParseDateType_Var();

	EAttribute getParseDateType_Scope();

	/**
	 * These return the three enumeration classifiers whose IDs are 12, 13 and 14. They are
	 * declared in the same order as those IDs.
	 */
	EEnum getFormatNumberTypes();

	EEnum getFormatDateTypes();

	EEnum getDateTimeStyles();

	/**
	 * Returns this package's factory, typed as JstlFmt10Factory rather than the generic EMF
	 * factory type.
	 */
	JstlFmt10Factory getJstlFmt10Factory();

	/**
	 * Holds each EClass, EAttribute and EEnum as a constant, so callers can write
	 * Literals.MESSAGE_TYPE__KEY instead of calling the getter. The names mirror the int constants
	 * above, but the values are metamodel objects, not IDs.
	 */
	interface Literals {
		/**
		 * Each literal is read once from eINSTANCE when Literals is first touched. That read
		 * forces the outer interface, and so eINSTANCE, to initialise first, and the constants
		 * keep the objects the accessors returned at that moment.
		 */
		EClass REQUEST_ENCODING_TYPE = JstlFmt10Package.eINSTANCE
				.getRequestEncodingType();

		EAttribute REQUEST_ENCODING_TYPE__VALUE = JstlFmt10Package.eINSTANCE
				.getRequestEncodingType_Value();

		EClass SET_LOCALE_TYPE = JstlFmt10Package.eINSTANCE.getSetLocaleType();

		EAttribute SET_LOCALE_TYPE__VALUE = JstlFmt10Package.eINSTANCE
				.getSetLocaleType_Value();

		EAttribute SET_LOCALE_TYPE__VARIANT = JstlFmt10Package.eINSTANCE
				.getSetLocaleType_Variant();

		EAttribute SET_LOCALE_TYPE__SCOPE = JstlFmt10Package.eINSTANCE
				.getSetLocaleType_Scope();

		EClass TIME_ZONE_TYPE = JstlFmt10Package.eINSTANCE.getTimeZoneType();

		EAttribute TIME_ZONE_TYPE__VALUE = JstlFmt10Package.eINSTANCE
				.getTimeZoneType_Value();

		EClass SET_TIME_ZONE_TYPE = JstlFmt10Package.eINSTANCE
				.getSetTimeZoneType();

		EAttribute SET_TIME_ZONE_TYPE__VALUE = JstlFmt10Package.eINSTANCE
				.getSetTimeZoneType_Value();

		EAttribute SET_TIME_ZONE_TYPE__VAR = JstlFmt10Package.eINSTANCE
				.getSetTimeZoneType_Var();

		EAttribute SET_TIME_ZONE_TYPE__SCOPE = JstlFmt10Package.eINSTANCE
				.getSetTimeZoneType_Scope();

		EClass BUNDLE_TYPE = JstlFmt10Package.eINSTANCE.getBundleType();

		EAttribute BUNDLE_TYPE__BASENAME = JstlFmt10Package.eINSTANCE
				.getBundleType_Basename();

		EAttribute BUNDLE_TYPE__PREFIX = JstlFmt10Package.eINSTANCE
				.getBundleType_Prefix();

		EClass SET_BUNDLE_TYPE = JstlFmt10Package.eINSTANCE.getSetBundleType();

		EAttribute SET_BUNDLE_TYPE__BASENAME = JstlFmt10Package.eINSTANCE
				.getSetBundleType_Basename();

		EAttribute SET_BUNDLE_TYPE__VAR = JstlFmt10Package.eINSTANCE
				.getSetBundleType_Var();

		EAttribute SET_BUNDLE_TYPE__SCOPE = JstlFmt10Package.eINSTANCE
				.getSetBundleType_Scope();

		EClass MESSAGE_TYPE = JstlFmt10Package.eINSTANCE.getMessageType();

		EAttribute MESSAGE_TYPE__KEY = JstlFmt10Package.eINSTANCE
				.getMessageType_Key();

		EAttribute MESSAGE_TYPE__BUNDLE = JstlFmt10Package.eINSTANCE
				.getMessageType_Bundle();

		EAttribute MESSAGE_TYPE__VAR = JstlFmt10Package.eINSTANCE
				.getMessageType_Var();

		EAttribute MESSAGE_TYPE__SCOPE = JstlFmt10Package.eINSTANCE
				.getMessageType_Scope();

		EClass PARAM_TYPE = JstlFmt10Package.eINSTANCE.getParamType();

		/**
		 * Only own attributes get literals. As with the getters, no MIXED, CHILD_TAGS or
		 * TEMPLATE_TEXT entries appear for any class.
		 */
		EAttribute PARAM_TYPE__VALUE = JstlFmt10Package.eINSTANCE
				.getParamType_Value();

		EClass FORMAT_NUMBER_TYPE = JstlFmt10Package.eINSTANCE
				.getFormatNumberType();

		EAttribute FORMAT_NUMBER_TYPE__VALUE = JstlFmt10Package.eINSTANCE
				.getFormatNumberType_Value();

		EAttribute FORMAT_NUMBER_TYPE__TYPE = JstlFmt10Package.eINSTANCE
				.getFormatNumberType_Type();

		EAttribute FORMAT_NUMBER_TYPE__PATTERN = JstlFmt10Package.eINSTANCE
				.getFormatNumberType_Pattern();

		EAttribute FORMAT_NUMBER_TYPE__CURRENCY_CODE = JstlFmt10Package.eINSTANCE
				.getFormatNumberType_CurrencyCode();

		EAttribute FORMAT_NUMBER_TYPE__CURRENCY_SYMBOL = JstlFmt10Package.eINSTANCE
				.getFormatNumberType_CurrencySymbol();

		EAttribute FORMAT_NUMBER_TYPE__GROUPING_USED = JstlFmt10Package.eINSTANCE
				.getFormatNumberType_GroupingUsed();

		EAttribute FORMAT_NUMBER_TYPE__MAX_INTEGER_DIGITS = JstlFmt10Package.eINSTANCE
				.getFormatNumberType_MaxIntegerDigits();

		EAttribute FORMAT_NUMBER_TYPE__MIN_INTEGER_DIGITS = JstlFmt10Package.eINSTANCE
				.getFormatNumberType_MinIntegerDigits();

		EAttribute FORMAT_NUMBER_TYPE__MAX_FRACTION_DIGITS = JstlFmt10Package.eINSTANCE
				.getFormatNumberType_MaxFractionDigits();

		EAttribute FORMAT_NUMBER_TYPE__MIN_FRACTION_DIGITS = JstlFmt10Package.eINSTANCE
				.getFormatNumberType_MinFractionDigits();

		EAttribute FORMAT_NUMBER_TYPE__VAR = JstlFmt10Package.eINSTANCE
				.getFormatNumberType_Var();

		EAttribute FORMAT_NUMBER_TYPE__SCOPE = JstlFmt10Package.eINSTANCE
				.getFormatNumberType_Scope();

		EClass PARSE_NUMBER_TYPE = JstlFmt10Package.eINSTANCE
				.getParseNumberType();

		EAttribute PARSE_NUMBER_TYPE__VALUE = JstlFmt10Package.eINSTANCE
				.getParseNumberType_Value();

		EAttribute PARSE_NUMBER_TYPE__TYPE = JstlFmt10Package.eINSTANCE
				.getParseNumberType_Type();

		EAttribute PARSE_NUMBER_TYPE__PATTERN = JstlFmt10Package.eINSTANCE
				.getParseNumberType_Pattern();

		EAttribute PARSE_NUMBER_TYPE__PARSE_LOCALE = JstlFmt10Package.eINSTANCE
				.getParseNumberType_ParseLocale();

		EAttribute PARSE_NUMBER_TYPE__INTEGER_ONLY = JstlFmt10Package.eINSTANCE
				.getParseNumberType_IntegerOnly();

		EAttribute PARSE_NUMBER_TYPE__VAR = JstlFmt10Package.eINSTANCE
				.getParseNumberType_Var();

		EAttribute PARSE_NUMBER_TYPE__SCOPE = JstlFmt10Package.eINSTANCE
				.getParseNumberType_Scope();

		EClass FORMAT_DATE_TYPE = JstlFmt10Package.eINSTANCE.getFormatDateType();

		EAttribute FORMAT_DATE_TYPE__VALUE = JstlFmt10Package.eINSTANCE
				.getFormatDateType_Value();

		EAttribute FORMAT_DATE_TYPE__TYPE = JstlFmt10Package.eINSTANCE
				.getFormatDateType_Type();

		EAttribute FORMAT_DATE_TYPE__DATE_STYLE = JstlFmt10Package.eINSTANCE
				.getFormatDateType_DateStyle();

		EAttribute FORMAT_DATE_TYPE__TIME_STYLE = JstlFmt10Package.eINSTANCE
				.getFormatDateType_TimeStyle();

		EAttribute FORMAT_DATE_TYPE__PATTERN = JstlFmt10Package.eINSTANCE
				.getFormatDateType_Pattern();

		EAttribute FORMAT_DATE_TYPE__TIME_ZONE = JstlFmt10Package.eINSTANCE
				.getFormatDateType_TimeZone();

		EAttribute FORMAT_DATE_TYPE__VAR = JstlFmt10Package.eINSTANCE
				.getFormatDateType_Var();

		EAttribute FORMAT_DATE_TYPE__SCOPE = JstlFmt10Package.eINSTANCE
				.getFormatDateType_Scope();

		EClass PARSE_DATE_TYPE = JstlFmt10Package.eINSTANCE.getParseDateType();

		EAttribute PARSE_DATE_TYPE__VALUE = JstlFmt10Package.eINSTANCE
				.getParseDateType_Value();

		EAttribute PARSE_DATE_TYPE__TYPE = JstlFmt10Package.eINSTANCE
				.getParseDateType_Type();

		EAttribute PARSE_DATE_TYPE__DATE_STYLE = JstlFmt10Package.eINSTANCE
				.getParseDateType_DateStyle();

		EAttribute PARSE_DATE_TYPE__TIME_STYLE = JstlFmt10Package.eINSTANCE
				.getParseDateType_TimeStyle();

		EAttribute PARSE_DATE_TYPE__PATTERN = JstlFmt10Package.eINSTANCE
				.getParseDateType_Pattern();

		EAttribute PARSE_DATE_TYPE__TIME_ZONE = JstlFmt10Package.eINSTANCE
				.getParseDateType_TimeZone();

		EAttribute PARSE_DATE_TYPE__PARSE_LOCALE = JstlFmt10Package.eINSTANCE
				.getParseDateType_ParseLocale();

		EAttribute PARSE_DATE_TYPE__VAR = JstlFmt10Package.eINSTANCE
				.getParseDateType_Var();

		EAttribute PARSE_DATE_TYPE__SCOPE = JstlFmt10Package.eINSTANCE
				.getParseDateType_Scope();

		/**
		 * Enum literals come last, in the same order as their classifier IDs after all the
		 * EClasses.
		 */
		EEnum FORMAT_NUMBER_TYPES = JstlFmt10Package.eINSTANCE
				.getFormatNumberTypes();

		EEnum FORMAT_DATE_TYPES = JstlFmt10Package.eINSTANCE
				.getFormatDateTypes();

		EEnum DATE_TIME_STYLES = JstlFmt10Package.eINSTANCE.getDateTimeStyles();
	}

}
