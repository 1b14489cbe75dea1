/*
 * Defines the metamodel of a JSP tag library descriptor as an EMF EPackage. It gives 24 integer
 * classifier IDs, each followed by its own feature IDs and a feature count, and then getters that
 * return the matching EClass, EAttribute and EReference metaobjects plus a typed factory getter.
 * The shared instance eINSTANCE is built by DescriptorPackageImpl.init() when the interface is
 * first initialized. The nested Literals interface copies getter results into constants, so
 * reading any Literals field first forces eINSTANCE to exist. Integer IDs and getters pair by
 * name: for example, TAG_TYPE = 18 pairs with getTagType().
 */
package oracle.eclipse.tools.webtier.jsp.descriptor;

import oracle.eclipse.tools.webtier.jsp.descriptor.impl.DescriptorPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

/**
 * Extends EPackage, so callers can use this both through the generic EMF reflective API and
 * through the typed getters declared below.
 */
public interface DescriptorPackage extends EPackage {

	/**
	 * Holds the same text as eNS_PREFIX; the two are separate constants and can differ if either
	 * is edited.
	 */
	String eNAME = "descriptor";

	/**
	 * EMF package registries and XML resources look packages up by namespace URI, so this string
	 * ties serialized descriptors to this model; changing it changes which documents resolve here.
	 */
	String eNS_URI = "http://java.sun.com/JSP/TagLibraryDescriptor";

	String eNS_PREFIX = "descriptor";

	/**
	 * Interface fields are implicitly public static final, so init() runs once, when the interface
	 * is initialized. Reading a compile-time int constant such as TAG_TYPE does not trigger that,
	 * because javac inlines it; reading eINSTANCE or any Literals field does.
	 */
	DescriptorPackage eINSTANCE = DescriptorPackageImpl.init();

	/**
	 * Classifier IDs run from 0 to 23 in the order the groups appear. Each ID is followed by that
	 * classifier's feature IDs, which restart at 0 for every class.
	 */
	int ATTRIBUTE_TYPE = 0;

	/**
	 * AttributeType has six features numbered 0 to 5, with the id feature last.
	 */
	int ATTRIBUTE_TYPE__NAME = 0;

	int ATTRIBUTE_TYPE__REQUIRED = 1;

	int ATTRIBUTE_TYPE__RTEXPRVALUE = 2;

	int ATTRIBUTE_TYPE__TYPE = 3;

	int ATTRIBUTE_TYPE__DESCRIPTION = 4;

	int ATTRIBUTE_TYPE__ID = 5;

	/**
	 * Each FEATURE_COUNT equals the last feature ID plus one: here 5 + 1 = 6. When a feature is
	 * added to a group, its ID and this count have to move together.
	 */
	int ATTRIBUTE_TYPE_FEATURE_COUNT = 6;

	/**
	 * BodyContentType uses the three-feature pattern mixed = 0, id = 1, value = 2 with a count of
	 * 3. DescriptionType, ExampleType, JspVersionType, ListenerClassType, NameType, ParamNameType,
	 * ParamValueType, RequiredType, RtexprvalueType, ShortNameType, TagClassType, TeiClassType,
	 * TlibVersionType and UriType repeat it.
	 */
	int BODY_CONTENT_TYPE = 1;

	int BODY_CONTENT_TYPE__MIXED = 0;

	int BODY_CONTENT_TYPE__ID = 1;

	int BODY_CONTENT_TYPE__VALUE = 2;

	int BODY_CONTENT_TYPE_FEATURE_COUNT = 3;

	int DESCRIPTION_TYPE = 2;

	int DESCRIPTION_TYPE__MIXED = 0;

	int DESCRIPTION_TYPE__ID = 1;

	int DESCRIPTION_TYPE__VALUE = 2;

	int DESCRIPTION_TYPE_FEATURE_COUNT = 3;

	/**
	 * DocumentRoot features 0 to 2 are mixed, xmlns prefix map and xsi schema location, as in
	 * EMF's document-root convention. IDs 3 to 34 then follow one per element name in alphabetical
	 * order, from attribute to variable class.
	 */
	int DOCUMENT_ROOT = 3;

	int DOCUMENT_ROOT__MIXED = 0;

	int DOCUMENT_ROOT__XMLNS_PREFIX_MAP = 1;

	int DOCUMENT_ROOT__XSI_SCHEMA_LOCATION = 2;

	int DOCUMENT_ROOT__ATTRIBUTE = 3;

	int DOCUMENT_ROOT__BODY_CONTENT = 4;

	int DOCUMENT_ROOT__DECLARE = 5;

	int DOCUMENT_ROOT__DESCRIPTION = 6;

	int DOCUMENT_ROOT__DISPLAY_NAME = 7;

	int DOCUMENT_ROOT__EXAMPLE = 8;

	int DOCUMENT_ROOT__INIT_PARAM = 9;

	int DOCUMENT_ROOT__JSP_VERSION = 10;

	int DOCUMENT_ROOT__LARGE_ICON = 11;

	int DOCUMENT_ROOT__LISTENER = 12;

	int DOCUMENT_ROOT__LISTENER_CLASS = 13;

	int DOCUMENT_ROOT__NAME = 14;

	int DOCUMENT_ROOT__NAME_FROM_ATTRIBUTE = 15;

	int DOCUMENT_ROOT__NAME_GIVEN = 16;

	int DOCUMENT_ROOT__PARAM_NAME = 17;

	int DOCUMENT_ROOT__PARAM_VALUE = 18;

	int DOCUMENT_ROOT__REQUIRED = 19;

	int DOCUMENT_ROOT__RTEXPRVALUE = 20;

	int DOCUMENT_ROOT__SCOPE = 21;

	int DOCUMENT_ROOT__SHORT_NAME = 22;

	int DOCUMENT_ROOT__SMALL_ICON = 23;

	int DOCUMENT_ROOT__TAG = 24;

	int DOCUMENT_ROOT__TAG_CLASS = 25;

	int DOCUMENT_ROOT__TAGLIB = 26;

	int DOCUMENT_ROOT__TEI_CLASS = 27;

	int DOCUMENT_ROOT__TLIB_VERSION = 28;

	int DOCUMENT_ROOT__TYPE = 29;

	int DOCUMENT_ROOT__URI = 30;

	int DOCUMENT_ROOT__VALIDATOR = 31;

	int DOCUMENT_ROOT__VALIDATOR_CLASS = 32;

	int DOCUMENT_ROOT__VARIABLE = 33;

	int DOCUMENT_ROOT__VARIABLE_CLASS = 34;

	/**
	 * 35 features occupy IDs 0 to 34, so the count is 34 + 1 = 35.
	 */
	int DOCUMENT_ROOT_FEATURE_COUNT = 35;

	int EXAMPLE_TYPE = 4;

	int EXAMPLE_TYPE__MIXED = 0;

	int EXAMPLE_TYPE__ID = 1;

	int EXAMPLE_TYPE__VALUE = 2;

	int EXAMPLE_TYPE_FEATURE_COUNT = 3;

	/**
	 * InitParamType does not follow the mixed/id/value pattern. It holds param name at 0, param
	 * value at 1 and description at 2.
	 */
	int INIT_PARAM_TYPE = 5;

	int INIT_PARAM_TYPE__PARAM_NAME = 0;

	int INIT_PARAM_TYPE__PARAM_VALUE = 1;

	int INIT_PARAM_TYPE__DESCRIPTION = 2;

	int INIT_PARAM_TYPE_FEATURE_COUNT = 3;

	int JSP_VERSION_TYPE = 6;

	int JSP_VERSION_TYPE__MIXED = 0;

	int JSP_VERSION_TYPE__ID = 1;

	int JSP_VERSION_TYPE__VALUE = 2;

	int JSP_VERSION_TYPE_FEATURE_COUNT = 3;

	/**
	 * LISTENER_CLASS (7) and LISTENER_CLASS_TYPE (8) are distinct classifiers. The first has a
	 * single feature at 0 and a count of 1; the second uses the three-feature pattern.
	 */
	int LISTENER_CLASS = 7;

	int LISTENER_CLASS__LISTENER_CLASS = 0;

	int LISTENER_CLASS_FEATURE_COUNT = 1;

	int LISTENER_CLASS_TYPE = 8;

	int LISTENER_CLASS_TYPE__MIXED = 0;

	int LISTENER_CLASS_TYPE__ID = 1;

	int LISTENER_CLASS_TYPE__VALUE = 2;

	int LISTENER_CLASS_TYPE_FEATURE_COUNT = 3;

	/**
	 * ListenerType holds listener class at 0 and id at 1, for a count of 2.
	 */
	int LISTENER_TYPE = 9;

	int LISTENER_TYPE__LISTENER_CLASS = 0;

	int LISTENER_TYPE__ID = 1;

	int LISTENER_TYPE_FEATURE_COUNT = 2;

	int NAME_TYPE = 10;

	int NAME_TYPE__MIXED = 0;

	int NAME_TYPE__ID = 1;

	int NAME_TYPE__VALUE = 2;

	int NAME_TYPE_FEATURE_COUNT = 3;

	int PARAM_NAME_TYPE = 11;

	int PARAM_NAME_TYPE__MIXED = 0;

	int PARAM_NAME_TYPE__ID = 1;

	int PARAM_NAME_TYPE__VALUE = 2;

	int PARAM_NAME_TYPE_FEATURE_COUNT = 3;

	int PARAM_VALUE_TYPE = 12;

	int PARAM_VALUE_TYPE__MIXED = 0;

	int PARAM_VALUE_TYPE__ID = 1;

	int PARAM_VALUE_TYPE__VALUE = 2;

	int PARAM_VALUE_TYPE_FEATURE_COUNT = 3;

	int REQUIRED_TYPE = 13;

	int REQUIRED_TYPE__MIXED = 0;

	int REQUIRED_TYPE__ID = 1;

	int REQUIRED_TYPE__VALUE = 2;

	int REQUIRED_TYPE_FEATURE_COUNT = 3;

	int RTEXPRVALUE_TYPE = 14;

	int RTEXPRVALUE_TYPE__MIXED = 0;

	int RTEXPRVALUE_TYPE__ID = 1;

	int RTEXPRVALUE_TYPE__VALUE = 2;

	int RTEXPRVALUE_TYPE_FEATURE_COUNT = 3;

	int SHORT_NAME_TYPE = 15;

	int SHORT_NAME_TYPE__MIXED = 0;

	int SHORT_NAME_TYPE__ID = 1;

	int SHORT_NAME_TYPE__VALUE = 2;

	int SHORT_NAME_TYPE_FEATURE_COUNT = 3;

	int TAG_CLASS_TYPE = 16;

	int TAG_CLASS_TYPE__MIXED = 0;

	int TAG_CLASS_TYPE__ID = 1;

	int TAG_CLASS_TYPE__VALUE = 2;

	int TAG_CLASS_TYPE_FEATURE_COUNT = 3;

	/**
	 * TaglibType has twelve features. Version, short name and URI come first, display and icon
	 * data follow, then description, validator, listener and tag, and id is last at 11.
	 */
	int TAGLIB_TYPE = 17;

	int TAGLIB_TYPE__TLIB_VERSION = 0;

	int TAGLIB_TYPE__JSP_VERSION = 1;

	int TAGLIB_TYPE__SHORT_NAME = 2;

	int TAGLIB_TYPE__URI = 3;

	int TAGLIB_TYPE__DISPLAY_NAME = 4;

	int TAGLIB_TYPE__SMALL_ICON = 5;

	int TAGLIB_TYPE__LARGE_ICON = 6;

	int TAGLIB_TYPE__DESCRIPTION = 7;

	int TAGLIB_TYPE__VALIDATOR = 8;

	int TAGLIB_TYPE__LISTENER = 9;

	int TAGLIB_TYPE__TAG = 10;

	int TAGLIB_TYPE__ID = 11;

	int TAGLIB_TYPE_FEATURE_COUNT = 12;

	/**
	 * TagType also ends with id at 11 and a count of 12. Its name, class, body-content, display,
	 * icon, description, variable, attribute and example features fill 0 to 10.
	 */
	int TAG_TYPE = 18;

	int TAG_TYPE__NAME = 0;

	int TAG_TYPE__TAG_CLASS = 1;

	int TAG_TYPE__TEI_CLASS = 2;

	int TAG_TYPE__BODY_CONTENT = 3;

	int TAG_TYPE__DISPLAY_NAME = 4;

	int TAG_TYPE__SMALL_ICON = 5;

	int TAG_TYPE__LARGE_ICON = 6;

	int TAG_TYPE__DESCRIPTION = 7;

	int TAG_TYPE__VARIABLE = 8;

	int TAG_TYPE__ATTRIBUTE = 9;

	int TAG_TYPE__EXAMPLE = 10;

	int TAG_TYPE__ID = 11;

	int TAG_TYPE_FEATURE_COUNT = 12;

	int TEI_CLASS_TYPE = 19;

	int TEI_CLASS_TYPE__MIXED = 0;

	int TEI_CLASS_TYPE__ID = 1;

	int TEI_CLASS_TYPE__VALUE = 2;

	int TEI_CLASS_TYPE_FEATURE_COUNT = 3;

	int TLIB_VERSION_TYPE = 20;

	int TLIB_VERSION_TYPE__MIXED = 0;

	int TLIB_VERSION_TYPE__ID = 1;

	int TLIB_VERSION_TYPE__VALUE = 2;

	int TLIB_VERSION_TYPE_FEATURE_COUNT = 3;

	int URI_TYPE = 21;

	int URI_TYPE__MIXED = 0;

	int URI_TYPE__ID = 1;

	int URI_TYPE__VALUE = 2;

	int URI_TYPE_FEATURE_COUNT = 3;

	/**
	 * ValidatorType has three features: validator class at 0, init param at 1 and description at
	 * 2.
	 */
	int VALIDATOR_TYPE = 22;

	int VALIDATOR_TYPE__VALIDATOR_CLASS = 0;

	int VALIDATOR_TYPE__INIT_PARAM = 1;

	int VALIDATOR_TYPE__DESCRIPTION = 2;

	int VALIDATOR_TYPE_FEATURE_COUNT = 3;

	/**
	 * VariableType has six features numbered 0 to 5 and, unlike TagType and TaglibType, no id
	 * feature. The highest classifier ID is 23, so 24 classifiers are numbered in all.
	 */
	int VARIABLE_TYPE = 23;

	int VARIABLE_TYPE__NAME_GIVEN = 0;

	int VARIABLE_TYPE__NAME_FROM_ATTRIBUTE = 1;

	int VARIABLE_TYPE__VARIABLE_CLASS = 2;

	int VARIABLE_TYPE__DECLARE = 3;

	int VARIABLE_TYPE__SCOPE = 4;

	int VARIABLE_TYPE__DESCRIPTION = 5;

	int VARIABLE_TYPE_FEATURE_COUNT = 6;

	/**
	 * Metaobject getters follow the integer groups in the same order. Each returns an EClass for a
	 * classifier, or an EAttribute or EReference for one of its features.
	 */
	EClass getAttributeType();

	/**
	 * The return type shows the feature kind. In EMF an EReference value is an EObject, while an
	 * EAttribute value is a data value. So name and rtexprvalue are objects here, while required
	 * and type are plain data.
	 */
	EReference getAttributeType_Name();

	EAttribute getAttributeType_Required();

	EReference getAttributeType_Rtexprvalue();

	EAttribute getAttributeType_Type();

	EReference getAttributeType_Description();

	EAttribute getAttributeType_Id();

	/**
	 * These getters for BodyContentType use the mixed/id/value pattern, and all three return
	 * EAttribute.
	 */
	EClass getBodyContentType();

	EAttribute getBodyContentType_Mixed();

	EAttribute getBodyContentType_Id();

	EAttribute getBodyContentType_Value();

	EClass getDescriptionType();

	EAttribute getDescriptionType_Mixed();

	EAttribute getDescriptionType_Id();

	EAttribute getDescriptionType_Value();

	EClass getDocumentRoot();

	/**
	 * DocumentRoot's mixed feature is an EAttribute, and its prefix-map and schema-location
	 * features are EReferences. Element features below mix both kinds: declare, display name,
	 * icons, name given and similar are attributes, while taglib, tag and validator are
	 * references.
	 */
	EAttribute getDocumentRoot_Mixed();

	EReference getDocumentRoot_XMLNSPrefixMap();

	EReference getDocumentRoot_XSISchemaLocation();

	EReference getDocumentRoot_Attribute();

	EReference getDocumentRoot_BodyContent();

	/**
	 * The kind of each element feature here matches the kind the same-named feature has on the
	 * owning type. For example, declare is an EAttribute both here and on VariableType.
	 */
	EAttribute getDocumentRoot_Declare();

	EReference getDocumentRoot_Description();

	EAttribute getDocumentRoot_DisplayName();

	EReference getDocumentRoot_Example();

	EReference getDocumentRoot_InitParam();

	EReference getDocumentRoot_JspVersion();

	EAttribute getDocumentRoot_LargeIcon();

	EReference getDocumentRoot_Listener();

	EReference getDocumentRoot_ListenerClass();

	EReference getDocumentRoot_Name();

	EAttribute getDocumentRoot_NameFromAttribute();

	EAttribute getDocumentRoot_NameGiven();

	EReference getDocumentRoot_ParamName();

	EReference getDocumentRoot_ParamValue();

	EReference getDocumentRoot_Required();

	EReference getDocumentRoot_Rtexprvalue();

	EAttribute getDocumentRoot_Scope();

	EReference getDocumentRoot_ShortName();

	EAttribute getDocumentRoot_SmallIcon();

	EReference getDocumentRoot_Tag();

	EReference getDocumentRoot_TagClass();

	EReference getDocumentRoot_Taglib();

	EReference getDocumentRoot_TeiClass();

	EReference getDocumentRoot_TlibVersion();

	EAttribute getDocumentRoot_Type();

	EReference getDocumentRoot_Uri();

	EReference getDocumentRoot_Validator();

	EAttribute getDocumentRoot_ValidatorClass();

	EReference getDocumentRoot_Variable();

	EAttribute getDocumentRoot_VariableClass();

	/**
	 * ExampleType uses the mixed/id/value getter pattern, and all three return EAttribute.
	 */
	EClass getExampleType();

	EAttribute getExampleType_Mixed();

	EAttribute getExampleType_Id();

	EAttribute getExampleType_Value();

	/**
	 * All three InitParamType features are EReferences, so parameter name, parameter value and
	 * description are each held as objects.
	 */
	EClass getInitParamType();

	EReference getInitParamType_ParamName();

	EReference getInitParamType_ParamValue();

	EReference getInitParamType_Description();

	EClass getJspVersionType();

	EAttribute getJspVersionType_Mixed();

	EAttribute getJspVersionType_Id();

	EAttribute getJspVersionType_Value();

	/**
	 * getListenerClass and getListenerClassType are separate classifiers. The first exposes one
	 * EReference, and the second has the three EAttribute wrapper features.
	 */
	EClass getListenerClass();

	EReference getListenerClass_ListenerClass();

	EClass getListenerClassType();

	EAttribute getListenerClassType_Mixed();

	EAttribute getListenerClassType_Id();

	EAttribute getListenerClassType_Value();

	/**
	 * Only the id feature of ListenerType has a getter in this interface.
	 */
	EClass getListenerType();

	EAttribute getListenerType_Id();

	/**
	 * NameType, ParamNameType, ParamValueType, RequiredType and RtexprvalueType each return three
	 * EAttributes: mixed, id and value.
	 */
	EClass getNameType();

	EAttribute getNameType_Mixed();

	EAttribute getNameType_Id();

	EAttribute getNameType_Value();

	EClass getParamNameType();

	EAttribute getParamNameType_Mixed();

	EAttribute getParamNameType_Id();

	EAttribute getParamNameType_Value();

	EClass getParamValueType();

	EAttribute getParamValueType_Mixed();

	EAttribute getParamValueType_Id();

	EAttribute getParamValueType_Value();

	EClass getRequiredType();

	EAttribute getRequiredType_Mixed();

	EAttribute getRequiredType_Id();

	EAttribute getRequiredType_Value();

	EClass getRtexprvalueType();

	EAttribute getRtexprvalueType_Mixed();

	EAttribute getRtexprvalueType_Id();

	EAttribute getRtexprvalueType_Value();

	EClass getShortNameType();

	EAttribute getShortNameType_Mixed();

	EAttribute getShortNameType_Id();

	EAttribute getShortNameType_Value();

	EClass getTagClassType();

	EAttribute getTagClassType_Mixed();

	EAttribute getTagClassType_Id();

	EAttribute getTagClassType_Value();

	/**
	 * Among TaglibType's features, tlib version, JSP version, short name, URI, description,
	 * validator, listener and tag are EReferences. Display name, the two icons and id are
	 * EAttributes.
	 */
	EClass getTaglibType();

	EReference getTaglibType_TlibVersion();

	EReference getTaglibType_JspVersion();

	EReference getTaglibType_ShortName();

	EReference getTaglibType_Uri();

	EAttribute getTaglibType_DisplayName();

	EAttribute getTaglibType_SmallIcon();

	EAttribute getTaglibType_LargeIcon();

	EReference getTaglibType_Description();

	EReference getTaglibType_Validator();

	EReference getTaglibType_Listener();

	EReference getTaglibType_Tag();

	EAttribute getTaglibType_Id();

	/**
	 * TagType follows the same split as TaglibType. Text-like values such as name, tag class and
	 * tei class are references to wrapper objects, while display name, icons and id are
	 * EAttributes.
	 */
	EClass getTagType();

	EReference getTagType_Name();

	EReference getTagType_TagClass();

	EReference getTagType_TeiClass();

	EReference getTagType_BodyContent();

	EAttribute getTagType_DisplayName();

	EAttribute getTagType_SmallIcon();

	EAttribute getTagType_LargeIcon();

	EReference getTagType_Description();

	EReference getTagType_Variable();

	EReference getTagType_Attribute();

	EReference getTagType_Example();

	EAttribute getTagType_Id();

	/**
	 * TeiClassType, TlibVersionType and UriType again use the mixed/id/value EAttribute pattern.
	 */
	EClass getTeiClassType();

	EAttribute getTeiClassType_Mixed();

	EAttribute getTeiClassType_Id();

	EAttribute getTeiClassType_Value();

	EClass getTlibVersionType();

	EAttribute getTlibVersionType_Mixed();

	EAttribute getTlibVersionType_Id();

	EAttribute getTlibVersionType_Value();

	EClass getUriType();

	EAttribute getUriType_Mixed();

	EAttribute getUriType_Id();

	EAttribute getUriType_Value();

	/**
	 * ValidatorType's validator class is an EAttribute, while init param and description are
	 * EReferences.
	 */
	EClass getValidatorType();

	EAttribute getValidatorType_ValidatorClass();

	EReference getValidatorType_InitParam();

	EReference getValidatorType_Description();

	/**
	 * Five of VariableType's six features are EAttributes; only description is an EReference.
	 */
	EClass getVariableType();

	EAttribute getVariableType_NameGiven();

	EAttribute getVariableType_NameFromAttribute();

	EAttribute getVariableType_VariableClass();

	EAttribute getVariableType_Declare();

	EAttribute getVariableType_Scope();

	EReference getVariableType_Description();

	/**
	 * Returns the package's factory typed as DescriptorFactory. Callers get the concrete factory
	 * interface instead of the generic factory that EPackage exposes.
	 */
	DescriptorFactory getDescriptorFactory();

	/**
	 * Fields in this nested interface are static final and run their initializers when Literals is
	 * first initialized. Each initializer reads eINSTANCE, which initializes DescriptorPackage
	 * first. Each constant holds the result of one getter call made at that moment.
	 */
	interface Literals {

		/**
		 * Constants are named exactly like the integer IDs above. For example,
		 * Literals.ATTRIBUTE_TYPE is the EClass, while DescriptorPackage.ATTRIBUTE_TYPE is the int
		 * 0.
		 */
		EClass ATTRIBUTE_TYPE = eINSTANCE.getAttributeType();

		EReference ATTRIBUTE_TYPE__NAME = eINSTANCE.getAttributeType_Name();

		EAttribute ATTRIBUTE_TYPE__REQUIRED = eINSTANCE
				.getAttributeType_Required();

		EReference ATTRIBUTE_TYPE__RTEXPRVALUE = eINSTANCE
				.getAttributeType_Rtexprvalue();

		EAttribute ATTRIBUTE_TYPE__TYPE = eINSTANCE.getAttributeType_Type();

		EReference ATTRIBUTE_TYPE__DESCRIPTION = eINSTANCE
				.getAttributeType_Description();

		EAttribute ATTRIBUTE_TYPE__ID = eINSTANCE.getAttributeType_Id();

		EClass BODY_CONTENT_TYPE = eINSTANCE.getBodyContentType();

		EAttribute BODY_CONTENT_TYPE__MIXED = eINSTANCE
				.getBodyContentType_Mixed();

		EAttribute BODY_CONTENT_TYPE__ID = eINSTANCE.getBodyContentType_Id();

		EAttribute BODY_CONTENT_TYPE__VALUE = eINSTANCE
				.getBodyContentType_Value();

		EClass DESCRIPTION_TYPE = eINSTANCE.getDescriptionType();

		EAttribute DESCRIPTION_TYPE__MIXED = eINSTANCE
				.getDescriptionType_Mixed();

		EAttribute DESCRIPTION_TYPE__ID = eINSTANCE.getDescriptionType_Id();

		EAttribute DESCRIPTION_TYPE__VALUE = eINSTANCE
				.getDescriptionType_Value();

		/**
		 * DocumentRoot literals follow the same alphabetical order as their integer IDs, 3 to 34.
		 */
		EClass DOCUMENT_ROOT = eINSTANCE.getDocumentRoot();

		EAttribute DOCUMENT_ROOT__MIXED = eINSTANCE.getDocumentRoot_Mixed();

		EReference DOCUMENT_ROOT__XMLNS_PREFIX_MAP = eINSTANCE
				.getDocumentRoot_XMLNSPrefixMap();

		EReference DOCUMENT_ROOT__XSI_SCHEMA_LOCATION = eINSTANCE
				.getDocumentRoot_XSISchemaLocation();

		EReference DOCUMENT_ROOT__ATTRIBUTE = eINSTANCE
				.getDocumentRoot_Attribute();

		EReference DOCUMENT_ROOT__BODY_CONTENT = eINSTANCE
				.getDocumentRoot_BodyContent();

		EAttribute DOCUMENT_ROOT__DECLARE = eINSTANCE
				.getDocumentRoot_Declare();

		EReference DOCUMENT_ROOT__DESCRIPTION = eINSTANCE
				.getDocumentRoot_Description();

		EAttribute DOCUMENT_ROOT__DISPLAY_NAME = eINSTANCE
				.getDocumentRoot_DisplayName();

		EReference DOCUMENT_ROOT__EXAMPLE = eINSTANCE
				.getDocumentRoot_Example();

		EReference DOCUMENT_ROOT__INIT_PARAM = eINSTANCE
				.getDocumentRoot_InitParam();

		EReference DOCUMENT_ROOT__JSP_VERSION = eINSTANCE
				.getDocumentRoot_JspVersion();

		EAttribute DOCUMENT_ROOT__LARGE_ICON = eINSTANCE
				.getDocumentRoot_LargeIcon();

		EReference DOCUMENT_ROOT__LISTENER = eINSTANCE
				.getDocumentRoot_Listener();

		EReference DOCUMENT_ROOT__LISTENER_CLASS = eINSTANCE
				.getDocumentRoot_ListenerClass();

		EReference DOCUMENT_ROOT__NAME = eINSTANCE.getDocumentRoot_Name();

		EAttribute DOCUMENT_ROOT__NAME_FROM_ATTRIBUTE = eINSTANCE
				.getDocumentRoot_NameFromAttribute();

		EAttribute DOCUMENT_ROOT__NAME_GIVEN = eINSTANCE
				.getDocumentRoot_NameGiven();

		EReference DOCUMENT_ROOT__PARAM_NAME = eINSTANCE
				.getDocumentRoot_ParamName();

		EReference DOCUMENT_ROOT__PARAM_VALUE = eINSTANCE
				.getDocumentRoot_ParamValue();

		EReference DOCUMENT_ROOT__REQUIRED = eINSTANCE
				.getDocumentRoot_Required();

		EReference DOCUMENT_ROOT__RTEXPRVALUE = eINSTANCE
				.getDocumentRoot_Rtexprvalue();

		EAttribute DOCUMENT_ROOT__SCOPE = eINSTANCE.getDocumentRoot_Scope();

		EReference DOCUMENT_ROOT__SHORT_NAME = eINSTANCE
				.getDocumentRoot_ShortName();

		EAttribute DOCUMENT_ROOT__SMALL_ICON = eINSTANCE
				.getDocumentRoot_SmallIcon();

		EReference DOCUMENT_ROOT__TAG = eINSTANCE.getDocumentRoot_Tag();

		EReference DOCUMENT_ROOT__TAG_CLASS = eINSTANCE
				.getDocumentRoot_TagClass();

		EReference DOCUMENT_ROOT__TAGLIB = eINSTANCE.getDocumentRoot_Taglib();

		EReference DOCUMENT_ROOT__TEI_CLASS = eINSTANCE
				.getDocumentRoot_TeiClass();

		EReference DOCUMENT_ROOT__TLIB_VERSION = eINSTANCE
				.getDocumentRoot_TlibVersion();

		EAttribute DOCUMENT_ROOT__TYPE = eINSTANCE.getDocumentRoot_Type();

		EReference DOCUMENT_ROOT__URI = eINSTANCE.getDocumentRoot_Uri();

		EReference DOCUMENT_ROOT__VALIDATOR = eINSTANCE
				.getDocumentRoot_Validator();

		EAttribute DOCUMENT_ROOT__VALIDATOR_CLASS = eINSTANCE
				.getDocumentRoot_ValidatorClass();

		EReference DOCUMENT_ROOT__VARIABLE = eINSTANCE
				.getDocumentRoot_Variable();

		EAttribute DOCUMENT_ROOT__VARIABLE_CLASS = eINSTANCE
				.getDocumentRoot_VariableClass();

		/**
		 * From here on, literals keep the order of the getters, class by class.
		 */
		EClass EXAMPLE_TYPE = eINSTANCE.getExampleType();

		EAttribute EXAMPLE_TYPE__MIXED = eINSTANCE.getExampleType_Mixed();

		EAttribute EXAMPLE_TYPE__ID = eINSTANCE.getExampleType_Id();

		EAttribute EXAMPLE_TYPE__VALUE = eINSTANCE.getExampleType_Value();

		EClass INIT_PARAM_TYPE = eINSTANCE.getInitParamType();

		EReference INIT_PARAM_TYPE__PARAM_NAME = eINSTANCE
				.getInitParamType_ParamName();

		EReference INIT_PARAM_TYPE__PARAM_VALUE = eINSTANCE
				.getInitParamType_ParamValue();

		EReference INIT_PARAM_TYPE__DESCRIPTION = eINSTANCE
				.getInitParamType_Description();

		EClass JSP_VERSION_TYPE = eINSTANCE.getJspVersionType();

		EAttribute JSP_VERSION_TYPE__MIXED = eINSTANCE
				.getJspVersionType_Mixed();

		EAttribute JSP_VERSION_TYPE__ID = eINSTANCE.getJspVersionType_Id();

		EAttribute JSP_VERSION_TYPE__VALUE = eINSTANCE
				.getJspVersionType_Value();

		EClass LISTENER_CLASS = eINSTANCE.getListenerClass();

		EReference LISTENER_CLASS__LISTENER_CLASS = eINSTANCE
				.getListenerClass_ListenerClass();

		EClass LISTENER_CLASS_TYPE = eINSTANCE.getListenerClassType();

		EAttribute LISTENER_CLASS_TYPE__MIXED = eINSTANCE
				.getListenerClassType_Mixed();

		EAttribute LISTENER_CLASS_TYPE__ID = eINSTANCE
				.getListenerClassType_Id();

		EAttribute LISTENER_CLASS_TYPE__VALUE = eINSTANCE
				.getListenerClassType_Value();

		/**
		 * ListenerType gets a literal only for its id feature, matching the getters declared
		 * above.
		 */
		EClass LISTENER_TYPE = eINSTANCE.getListenerType();

		EAttribute LISTENER_TYPE__ID = eINSTANCE.getListenerType_Id();

		EClass NAME_TYPE = eINSTANCE.getNameType();

		EAttribute NAME_TYPE__MIXED = eINSTANCE.getNameType_Mixed();

		EAttribute NAME_TYPE__ID = eINSTANCE.getNameType_Id();

		EAttribute NAME_TYPE__VALUE = eINSTANCE.getNameType_Value();

		EClass PARAM_NAME_TYPE = eINSTANCE.getParamNameType();

		EAttribute PARAM_NAME_TYPE__MIXED = eINSTANCE
				.getParamNameType_Mixed();

		EAttribute PARAM_NAME_TYPE__ID = eINSTANCE.getParamNameType_Id();

		EAttribute PARAM_NAME_TYPE__VALUE = eINSTANCE
				.getParamNameType_Value();

		EClass PARAM_VALUE_TYPE = eINSTANCE.getParamValueType();

		EAttribute PARAM_VALUE_TYPE__MIXED = eINSTANCE
				.getParamValueType_Mixed();

		EAttribute PARAM_VALUE_TYPE__ID = eINSTANCE.getParamValueType_Id();

		EAttribute PARAM_VALUE_TYPE__VALUE = eINSTANCE
				.getParamValueType_Value();

		EClass REQUIRED_TYPE = eINSTANCE.getRequiredType();

		EAttribute REQUIRED_TYPE__MIXED = eINSTANCE.getRequiredType_Mixed();

		EAttribute REQUIRED_TYPE__ID = eINSTANCE.getRequiredType_Id();

		EAttribute REQUIRED_TYPE__VALUE = eINSTANCE.getRequiredType_Value();

		EClass RTEXPRVALUE_TYPE = eINSTANCE.getRtexprvalueType();

		EAttribute RTEXPRVALUE_TYPE__MIXED = eINSTANCE
				.getRtexprvalueType_Mixed();

		EAttribute RTEXPRVALUE_TYPE__ID = eINSTANCE.getRtexprvalueType_Id();

		EAttribute RTEXPRVALUE_TYPE__VALUE = eINSTANCE
				.getRtexprvalueType_Value();

		EClass SHORT_NAME_TYPE = eINSTANCE.getShortNameType();

		EAttribute SHORT_NAME_TYPE__MIXED = eINSTANCE
				.getShortNameType_Mixed();

		EAttribute SHORT_NAME_TYPE__ID = eINSTANCE.getShortNameType_Id();

		EAttribute SHORT_NAME_TYPE__VALUE = eINSTANCE
				.getShortNameType_Value();

		EClass TAG_CLASS_TYPE = eINSTANCE.getTagClassType();

		EAttribute TAG_CLASS_TYPE__MIXED = eINSTANCE.getTagClassType_Mixed();

		EAttribute TAG_CLASS_TYPE__ID = eINSTANCE.getTagClassType_Id();

		EAttribute TAG_CLASS_TYPE__VALUE = eINSTANCE.getTagClassType_Value();

		/**
		 * TaglibType literals keep each feature's kind from its getter: EReference for version,
		 * short name, URI and child elements, and EAttribute for display name, icons and id.
		 */
		EClass TAGLIB_TYPE = eINSTANCE.getTaglibType();

		EReference TAGLIB_TYPE__TLIB_VERSION = eINSTANCE
				.getTaglibType_TlibVersion();

		EReference TAGLIB_TYPE__JSP_VERSION = eINSTANCE
				.getTaglibType_JspVersion();

		EReference TAGLIB_TYPE__SHORT_NAME = eINSTANCE
				.getTaglibType_ShortName();

		EReference TAGLIB_TYPE__URI = eINSTANCE.getTaglibType_Uri();

		EAttribute TAGLIB_TYPE__DISPLAY_NAME = eINSTANCE
				.getTaglibType_DisplayName();

		EAttribute TAGLIB_TYPE__SMALL_ICON = eINSTANCE
				.getTaglibType_SmallIcon();

		EAttribute TAGLIB_TYPE__LARGE_ICON = eINSTANCE
				.getTaglibType_LargeIcon();

		EReference TAGLIB_TYPE__DESCRIPTION = eINSTANCE
				.getTaglibType_Description();

		EReference TAGLIB_TYPE__VALIDATOR = eINSTANCE
				.getTaglibType_Validator();

		EReference TAGLIB_TYPE__LISTENER = eINSTANCE
				.getTaglibType_Listener();

		EReference TAGLIB_TYPE__TAG = eINSTANCE.getTaglibType_Tag();

		EAttribute TAGLIB_TYPE__ID = eINSTANCE.getTaglibType_Id();

		/**
		 * TagType literals mirror its getters, with id last.
		 */
		EClass TAG_TYPE = eINSTANCE.getTagType();

		EReference TAG_TYPE__NAME = eINSTANCE.getTagType_Name();

		EReference TAG_TYPE__TAG_CLASS = eINSTANCE.getTagType_TagClass();

		EReference TAG_TYPE__TEI_CLASS = eINSTANCE.getTagType_TeiClass();

		EReference TAG_TYPE__BODY_CONTENT = eINSTANCE
				.getTagType_BodyContent();

		EAttribute TAG_TYPE__DISPLAY_NAME = eINSTANCE
				.getTagType_DisplayName();

		EAttribute TAG_TYPE__SMALL_ICON = eINSTANCE.getTagType_SmallIcon();

		EAttribute TAG_TYPE__LARGE_ICON = eINSTANCE.getTagType_LargeIcon();

		EReference TAG_TYPE__DESCRIPTION = eINSTANCE.getTagType_Description();

		EReference TAG_TYPE__VARIABLE = eINSTANCE.getTagType_Variable();

		EReference TAG_TYPE__ATTRIBUTE = eINSTANCE.getTagType_Attribute();

		EReference TAG_TYPE__EXAMPLE = eINSTANCE.getTagType_Example();

		EAttribute TAG_TYPE__ID = eINSTANCE.getTagType_Id();

		EClass TEI_CLASS_TYPE = eINSTANCE.getTeiClassType();

		EAttribute TEI_CLASS_TYPE__MIXED = eINSTANCE.getTeiClassType_Mixed();

		EAttribute TEI_CLASS_TYPE__ID = eINSTANCE.getTeiClassType_Id();

		EAttribute TEI_CLASS_TYPE__VALUE = eINSTANCE.getTeiClassType_Value();

		EClass TLIB_VERSION_TYPE = eINSTANCE.getTlibVersionType();

		EAttribute TLIB_VERSION_TYPE__MIXED = eINSTANCE
				.getTlibVersionType_Mixed();

		EAttribute TLIB_VERSION_TYPE__ID = eINSTANCE.getTlibVersionType_Id();

		EAttribute TLIB_VERSION_TYPE__VALUE = eINSTANCE
				.getTlibVersionType_Value();

		EClass URI_TYPE = eINSTANCE.getUriType();

		EAttribute URI_TYPE__MIXED = eINSTANCE.getUriType_Mixed();

		EAttribute URI_TYPE__ID = eINSTANCE.getUriType_Id();

		EAttribute URI_TYPE__VALUE = eINSTANCE.getUriType_Value();

		/**
		 * ValidatorType's only EAttribute literal is the validator class; the other two are
		 * EReferences.
		 */
		EClass VALIDATOR_TYPE = eINSTANCE.getValidatorType();

		EAttribute VALIDATOR_TYPE__VALIDATOR_CLASS = eINSTANCE
				.getValidatorType_ValidatorClass();

		EReference VALIDATOR_TYPE__INIT_PARAM = eINSTANCE
				.getValidatorType_InitParam();

		EReference VALIDATOR_TYPE__DESCRIPTION = eINSTANCE
				.getValidatorType_Description();

		/**
		 * VariableType's literals end with description, its only EReference, just as its getters
		 * do.
		 */
		EClass VARIABLE_TYPE = eINSTANCE.getVariableType();

		EAttribute VARIABLE_TYPE__NAME_GIVEN = eINSTANCE
				.getVariableType_NameGiven();

		EAttribute VARIABLE_TYPE__NAME_FROM_ATTRIBUTE = eINSTANCE
				.getVariableType_NameFromAttribute();

		EAttribute VARIABLE_TYPE__VARIABLE_CLASS = eINSTANCE
				.getVariableType_VariableClass();

		EAttribute VARIABLE_TYPE__DECLARE = eINSTANCE
				.getVariableType_Declare();

		EAttribute VARIABLE_TYPE__SCOPE = eINSTANCE.getVariableType_Scope();

		EReference VARIABLE_TYPE__DESCRIPTION = eINSTANCE
				.getVariableType_Description();

	}

}
