/*
 * Describes the tlei model's Ecore metadata as an EMF package interface: a package name, namespace
 * URI and prefix, a singleton instance, integer IDs for each classifier and structural feature,
 * typed getters returning those metaobjects, and a nested Literals interface that caches them as
 * constants. Classifier IDs run in one sequence from 0 to 29: sixteen classes, then ten enums,
 * then four data types. Feature IDs restart at 0 inside each class, and each class's FEATURE_COUNT
 * is one past its last feature ID. The int constants are compile-time constants, so reading them
 * never loads the package, whereas reading eINSTANCE or any Literals field first runs
 * TleiPackageImpl.init. The ID constants, the getters and Literals list the same features in the
 * same order, so adding or reordering a feature means changing all three consistently.
 */
package oracle.eclipse.tools.xml.model.metadata.tlei;

import oracle.eclipse.tools.xml.model.metadata.tlei.impl.TleiPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

/**
 * Extending EPackage gives callers the generic reflective API (getName, getNsURI, getEClassifiers,
 * getEFactoryInstance) alongside the typed getters declared below.
 */
public interface TleiPackage extends EPackage {

	/**
	 * Package name. The NON-NLS marker tells Eclipse's string externalization tooling that this is
	 * a fixed identifier and must not be moved into a translation bundle.
	 */
	String eNAME = "tlei"; //$NON-NLS-1$

	/**
	 * Namespace URI. EMF's package registry and its XML resources identify an EPackage by this
	 * kind of string, so changing it would stop documents written under the old value from
	 * resolving to this package.
	 */
	String eNS_URI = "http://oracle.com/eclipse/tools/metadata/tlei"; //$NON-NLS-1$

	/**
	 * Namespace prefix for XML output. It is the same word as eNAME, and it is a fixed identifier
	 * that must not be translated either.
	 */
	String eNS_PREFIX = "tlei"; //$NON-NLS-1$

	/**
	 * The singleton, built by TleiPackageImpl.init. Because this field is not a compile-time
	 * constant, the call runs once, when the interface is first initialized. That happens on the
	 * first read of eINSTANCE or of any Literals field, not on a read of one of the int IDs below.
	 */
	TleiPackage eINSTANCE = TleiPackageImpl.init();

	/**
	 * First classifier ID. The classes take 0 to 15, the enums 16 to 25 and the data types 26 to
	 * 29. Inserting a classifier anywhere in this run shifts every ID after it.
	 */
	int ATTRIBUTE_TYPE = 0;

	/**
	 * Feature IDs are local to one class. This 0 and TAG_TYPE__INHERIT's 0 name different
	 * features, so an ID is only meaningful together with the class it belongs to.
	 */
	int ATTRIBUTE_TYPE__VALUE_TYPE = 0;

	int ATTRIBUTE_TYPE__CSS_PROPERTY = 1;

	int ATTRIBUTE_TYPE__SUB_TYPE = 2;

	int ATTRIBUTE_TYPE__SUB_TYPE_VARIATION = 3;

	int ATTRIBUTE_TYPE__EDITOR_CLASS = 4;

	int ATTRIBUTE_TYPE__EDITOR_PARAM = 5;

	int ATTRIBUTE_TYPE__ENUMERATION = 6;

	int ATTRIBUTE_TYPE__DISPLAY_NAME = 7;

	int ATTRIBUTE_TYPE__DISALLOW_EMPTY = 8;

	int ATTRIBUTE_TYPE__NAME = 9;

	/**
	 * Equals the highest feature ID plus one: 9 + 1 = 10. A loop from 0 to FEATURE_COUNT - 1
	 * therefore visits each ATTRIBUTE_TYPE feature exactly once.
	 */
	int ATTRIBUTE_TYPE_FEATURE_COUNT = 10;

	/**
	 * DESCRIPTION_TYPE, DISPLAY_NAME_TYPE and GLOBAL_ATTR_GROUP_TYPE share one layout: MIXED at 0,
	 * BUNDLE at 1 and KEY at 2, with a count of 3. They are still separate classes with separate
	 * classifier IDs 1, 2 and 8.
	 */
	int DESCRIPTION_TYPE = 1;

	int DESCRIPTION_TYPE__MIXED = 0;

	int DESCRIPTION_TYPE__BUNDLE = 1;

	int DESCRIPTION_TYPE__KEY = 2;

	int DESCRIPTION_TYPE_FEATURE_COUNT = 3;

	int DISPLAY_NAME_TYPE = 2;

	int DISPLAY_NAME_TYPE__MIXED = 0;

	int DISPLAY_NAME_TYPE__BUNDLE = 1;

	int DISPLAY_NAME_TYPE__KEY = 2;

	int DISPLAY_NAME_TYPE_FEATURE_COUNT = 3;

	/**
	 * The document root is the widest class, with 53 features. MIXED, XMLNS_PREFIX_MAP and
	 * XSI_SCHEMA_LOCATION take 0 to 2, and the other fifty follow sorted by name, ignoring case,
	 * from ATTRIBUTE at 3 to VIEW_CLASS at 52.
	 */
	int DOCUMENT_ROOT = 3;

	int DOCUMENT_ROOT__MIXED = 0;

	int DOCUMENT_ROOT__XMLNS_PREFIX_MAP = 1;

	int DOCUMENT_ROOT__XSI_SCHEMA_LOCATION = 2;

	/**
	 * ATTRIBUTE starts at 3 because the three features above occupy 0 to 2. Inserting a feature
	 * anywhere before VIEW_CLASS would renumber every later document-root ID.
	 */
	int DOCUMENT_ROOT__ATTRIBUTE = 3;

	int DOCUMENT_ROOT__ATTR_ORDER = 4;

	int DOCUMENT_ROOT__CATEGORY = 5;

	int DOCUMENT_ROOT__CSS_PROPERTY = 6;

	int DOCUMENT_ROOT__CSS_URI = 7;

	int DOCUMENT_ROOT__DECLARE = 8;

	int DOCUMENT_ROOT__DEFAULT_BUNDLE = 9;

	int DOCUMENT_ROOT__DEFAULT_PALETTE_VISIBLE = 10;

	int DOCUMENT_ROOT__DEFAULT_PREFIX = 11;

	int DOCUMENT_ROOT__DEFAULT_SELF_ENDED = 12;

	int DOCUMENT_ROOT__DEFAULT_TAG_ICON = 13;

	int DOCUMENT_ROOT__DESCRIPTION = 14;

	int DOCUMENT_ROOT__DESCRIPTION_VAR = 15;

	int DOCUMENT_ROOT__DISALLOW_EMPTY = 16;

	int DOCUMENT_ROOT__DISPLAY_NAME = 17;

	int DOCUMENT_ROOT__EDITOR_CLASS = 18;

	int DOCUMENT_ROOT__EDITOR_PARAM = 19;

	int DOCUMENT_ROOT__ELEMENT_CLASS = 20;

	int DOCUMENT_ROOT__ELEMENT_PARAM = 21;

	int DOCUMENT_ROOT__ENUMERATION = 22;

	int DOCUMENT_ROOT__FORMAT = 23;

	int DOCUMENT_ROOT__GLOBAL_ATTR_GROUP = 24;

	int DOCUMENT_ROOT__GLOBAL_ATTRIBUTE = 25;

	int DOCUMENT_ROOT__HELP_ID = 26;

	int DOCUMENT_ROOT__INHERIT = 27;

	int DOCUMENT_ROOT__INHERIT_TLEI = 28;

	int DOCUMENT_ROOT__NAME_FROM_ATTRIBUTE = 29;

	int DOCUMENT_ROOT__NAME_GIVEN = 30;

	int DOCUMENT_ROOT__NO_RENDERING = 31;

	int DOCUMENT_ROOT__PALETTE_VISIBLE = 32;

	int DOCUMENT_ROOT__PROPERTY = 33;

	int DOCUMENT_ROOT__RENDERING_LABEL = 34;

	int DOCUMENT_ROOT__RENDERING_TEMPLATE = 35;

	int DOCUMENT_ROOT__RENDERING_TEMPLATE_URI = 36;

	int DOCUMENT_ROOT__SCOPE_FROM_ATTRIBUTE = 37;

	int DOCUMENT_ROOT__SCOPE_GIVEN = 38;

	int DOCUMENT_ROOT__SMALL_ICON = 39;

	int DOCUMENT_ROOT__SUB_TYPE = 40;

	int DOCUMENT_ROOT__SUB_TYPE_VARIATION = 41;

	int DOCUMENT_ROOT__TAG = 42;

	int DOCUMENT_ROOT__TAG_EDIT_URI = 43;

	int DOCUMENT_ROOT__TAGLIB_ICON = 44;

	int DOCUMENT_ROOT__TLEI = 45;

	int DOCUMENT_ROOT__TYPE_FROM_ATTRIBUTE = 46;

	int DOCUMENT_ROOT__UNIQUE_ID = 47;

	int DOCUMENT_ROOT__VALUE_TYPE = 48;

	int DOCUMENT_ROOT__VARIABLE = 49;

	int DOCUMENT_ROOT__VARIABLE_TYPE = 50;

	int DOCUMENT_ROOT__VARIATION_MAPPER_CLASS = 51;

	int DOCUMENT_ROOT__VIEW_CLASS = 52;

	/**
	 * One past DOCUMENT_ROOT__VIEW_CLASS: 52 + 1 = 53.
	 */
	int DOCUMENT_ROOT_FEATURE_COUNT = 53;

	/**
	 * EDITOR_PARAM_TYPE and ELEMENT_PARAM_TYPE have the same shape, NAME at 0 and VALUE at 1, for
	 * a count of 2.
	 */
	int EDITOR_PARAM_TYPE = 4;

	int EDITOR_PARAM_TYPE__NAME = 0;

	int EDITOR_PARAM_TYPE__VALUE = 1;

	int EDITOR_PARAM_TYPE_FEATURE_COUNT = 2;

	int ELEMENT_PARAM_TYPE = 5;

	int ELEMENT_PARAM_TYPE__NAME = 0;

	int ELEMENT_PARAM_TYPE__VALUE = 1;

	int ELEMENT_PARAM_TYPE_FEATURE_COUNT = 2;

	/**
	 * Three features, POSSIBLE_VALUES, LOOSE and ENUM_LITERALS, numbered 0 to 2. This is a class
	 * at classifier 6, not one of the EEnum classifiers that begin at 16.
	 */
	int ENUMERATION_TYPE = 6;

	int ENUMERATION_TYPE__POSSIBLE_VALUES = 0;

	int ENUMERATION_TYPE__LOOSE = 1;

	int ENUMERATION_TYPE__ENUM_LITERALS = 2;

	int ENUMERATION_TYPE_FEATURE_COUNT = 3;

	/**
	 * Two features, CONTENT_FORMAT at 0 and LINE_BREAK at 1, both declared as EAttribute by their
	 * getters.
	 */
	int FORMAT_TYPE = 7;

	int FORMAT_TYPE__CONTENT_FORMAT = 0;

	int FORMAT_TYPE__LINE_BREAK = 1;

	int FORMAT_TYPE_FEATURE_COUNT = 2;

	int GLOBAL_ATTR_GROUP_TYPE = 8;

	int GLOBAL_ATTR_GROUP_TYPE__MIXED = 0;

	int GLOBAL_ATTR_GROUP_TYPE__BUNDLE = 1;

	int GLOBAL_ATTR_GROUP_TYPE__KEY = 2;

	int GLOBAL_ATTR_GROUP_TYPE_FEATURE_COUNT = 3;

	/**
	 * Uses most of ATTRIBUTE_TYPE's feature names, but in a different order and without
	 * EDITOR_PARAM. For example, CSS_PROPERTY is 1 in ATTRIBUTE_TYPE and 0 here, and VALUE_TYPE is
	 * 0 there but 8 here. Reusing an ID across the two classes would select the wrong feature.
	 */
	int GLOBAL_ATTRIBUTE_TYPE = 9;

	int GLOBAL_ATTRIBUTE_TYPE__CSS_PROPERTY = 0;

	int GLOBAL_ATTRIBUTE_TYPE__SUB_TYPE = 1;

	int GLOBAL_ATTRIBUTE_TYPE__SUB_TYPE_VARIATION = 2;

	int GLOBAL_ATTRIBUTE_TYPE__ENUMERATION = 3;

	int GLOBAL_ATTRIBUTE_TYPE__DISPLAY_NAME = 4;

	int GLOBAL_ATTRIBUTE_TYPE__DISALLOW_EMPTY = 5;

	int GLOBAL_ATTRIBUTE_TYPE__NAME = 6;

	int GLOBAL_ATTRIBUTE_TYPE__EDITOR_CLASS = 7;

	int GLOBAL_ATTRIBUTE_TYPE__VALUE_TYPE = 8;

	/**
	 * Nine features numbered 0 to 8, one fewer than ATTRIBUTE_TYPE because EDITOR_PARAM is absent.
	 */
	int GLOBAL_ATTRIBUTE_TYPE_FEATURE_COUNT = 9;

	int INHERIT_TYPE = 10;

	int INHERIT_TYPE__TAGLIB_UID = 0;

	int INHERIT_TYPE__TAG_NAME = 1;

	int INHERIT_TYPE_FEATURE_COUNT = 2;

	/**
	 * Unlike the param types, where NAME is 0, PROPERTY_TYPE puts MIXED at 0 and shifts NAME and
	 * VALUE to 1 and 2.
	 */
	int PROPERTY_TYPE = 11;

	int PROPERTY_TYPE__MIXED = 0;

	int PROPERTY_TYPE__NAME = 1;

	int PROPERTY_TYPE__VALUE = 2;

	int PROPERTY_TYPE_FEATURE_COUNT = 3;

	/**
	 * Tag type has 23 features. The 21 from INHERIT at 0 to ATTRIBUTE at 20 come first, and NAME
	 * and VARIATION_NAME close the list at 21 and 22.
	 */
	int TAG_TYPE = 12;

	int TAG_TYPE__INHERIT = 0;

	int TAG_TYPE__ELEMENT_CLASS = 1;

	int TAG_TYPE__VARIATION_MAPPER_CLASS = 2;

	int TAG_TYPE__ELEMENT_PARAM = 3;

	int TAG_TYPE__DISPLAY_NAME = 4;

	int TAG_TYPE__SMALL_ICON = 5;

	int TAG_TYPE__DESCRIPTION = 6;

	int TAG_TYPE__VIEW_CLASS = 7;

	int TAG_TYPE__RENDERING_LABEL = 8;

	int TAG_TYPE__RENDERING_TEMPLATE = 9;

	int TAG_TYPE__RENDERING_TEMPLATE_URI = 10;

	int TAG_TYPE__NO_RENDERING = 11;

	int TAG_TYPE__CATEGORY = 12;

	int TAG_TYPE__FORMAT = 13;

	int TAG_TYPE__DEFAULT_SELF_ENDED = 14;

	int TAG_TYPE__PALETTE_VISIBLE = 15;

	int TAG_TYPE__ATTR_ORDER = 16;

	int TAG_TYPE__TAG_EDIT_URI = 17;

	int TAG_TYPE__HELP_ID = 18;

	int TAG_TYPE__VARIABLE = 19;

	int TAG_TYPE__ATTRIBUTE = 20;

	int TAG_TYPE__NAME = 21;

	int TAG_TYPE__VARIATION_NAME = 22;

	/**
	 * One past TAG_TYPE__VARIATION_NAME: 22 + 1 = 23.
	 */
	int TAG_TYPE_FEATURE_COUNT = 23;

	/**
	 * Fourteen features, from UNIQUE_ID at 0 to TAG at 13. TAG is the last ID here, so
	 * TLEI_TYPE_FEATURE_COUNT is 13 + 1.
	 */
	int TLEI_TYPE = 13;

	int TLEI_TYPE__UNIQUE_ID = 0;

	int TLEI_TYPE__PROPERTY = 1;

	int TLEI_TYPE__INHERIT_TLEI = 2;

	int TLEI_TYPE__DEFAULT_PREFIX = 3;

	int TLEI_TYPE__CSS_URI = 4;

	int TLEI_TYPE__DEFAULT_BUNDLE = 5;

	int TLEI_TYPE__DISPLAY_NAME = 6;

	int TLEI_TYPE__TAGLIB_ICON = 7;

	int TLEI_TYPE__DEFAULT_TAG_ICON = 8;

	int TLEI_TYPE__DESCRIPTION = 9;

	int TLEI_TYPE__DEFAULT_PALETTE_VISIBLE = 10;

	int TLEI_TYPE__GLOBAL_ATTRIBUTE = 11;

	int TLEI_TYPE__GLOBAL_ATTR_GROUP = 12;

	int TLEI_TYPE__TAG = 13;

	int TLEI_TYPE_FEATURE_COUNT = 14;

	/**
	 * Eight features numbered 0 to 7. NAME_GIVEN and NAME_FROM_ATTRIBUTE sit next to each other,
	 * as do SCOPE_GIVEN and SCOPE_FROM_ATTRIBUTE.
	 */
	int VARIABLE_TYPE = 14;

	int VARIABLE_TYPE__NAME_GIVEN = 0;

	int VARIABLE_TYPE__NAME_FROM_ATTRIBUTE = 1;

	int VARIABLE_TYPE__TYPE_FROM_ATTRIBUTE = 2;

	int VARIABLE_TYPE__VARIABLE_TYPE = 3;

	int VARIABLE_TYPE__SCOPE_GIVEN = 4;

	int VARIABLE_TYPE__SCOPE_FROM_ATTRIBUTE = 5;

	int VARIABLE_TYPE__DECLARE = 6;

	int VARIABLE_TYPE__DESCRIPTION_VAR = 7;

	/**
	 * One past VARIABLE_TYPE__DESCRIPTION_VAR: 7 + 1 = 8.
	 */
	int VARIABLE_TYPE_FEATURE_COUNT = 8;

	/**
	 * Last class in the sequence, at 15. The enums start directly after it, so a new class placed
	 * here would push every enum and data-type ID up by one.
	 */
	int TLEI_METADATA_VALUES_TYPE = 15;

	int TLEI_METADATA_VALUES_TYPE__SUBTYPE = 0;

	int TLEI_METADATA_VALUES_TYPE__VARIATION = 1;

	int TLEI_METADATA_VALUES_TYPE_FEATURE_COUNT = 2;

	/**
	 * First EEnum. IDs 16 to 25 belong to the ten getters below that return EEnum.
	 */
	int CONTENT_FORMAT_TYPE = 16;

	int LINE_BREAK_TYPE = 17;

	int SUB_TYPES = 18;

	int ECORE_ANNOTATIONS = 19;

	int SUB_TYPE_VARIATIONS = 20;

	int DEPENDENCY_TYPE = 21;

	int INCLUSION_URI_TYPE = 22;

	int TAG_ATTRIBUTE_MARKERS = 23;

	int ACTION_RESULT_EXPORT_TYPE = 24;

	int ACTION_SERVLET_CONTEXT_TYPE = 25;

	/**
	 * Data-type IDs 26 to 29 close the sequence. Their getters return EDataType, not EEnum, even
	 * where a name pairs with an enum, as CONTENT_FORMAT_TYPE_OBJECT does with CONTENT_FORMAT_TYPE
	 * at 16.
	 */
	int CONTENT_FORMAT_TYPE_OBJECT = 26;

	int LINE_BREAK_TYPE_OBJECT = 27;

	int SUBTYPE_OBJECT = 28;

	int SUBTYPE_VARIATION_OBJECT = 29;

	/**
	 * The getters follow the ID constants one for one and in the same order. They are instance
	 * methods, so they are reached through eINSTANCE or the cached Literals and only after the
	 * package has been initialized.
	 */
	EClass getAttributeType();

	/**
	 * The declared return types separate attributes from references. In ATTRIBUTE_TYPE,
	 * EditorParam, Enumeration and DisplayName are EReference and the other seven features are
	 * EAttribute. Code that casts a feature must follow these declared types.
	 */
	EAttribute getAttributeType_ValueType();

	EAttribute getAttributeType_CssProperty();

	EAttribute getAttributeType_SubType();

	EAttribute getAttributeType_SubTypeVariation();

	EAttribute getAttributeType_EditorClass();

	EReference getAttributeType_EditorParam();

	EReference getAttributeType_Enumeration();

	EReference getAttributeType_DisplayName();

	EAttribute getAttributeType_DisallowEmpty();

	EAttribute getAttributeType_Name();

	EClass getDescriptionType();

	EAttribute getDescriptionType_Mixed();

	EAttribute getDescriptionType_Bundle();

	EAttribute getDescriptionType_Key();

	EClass getDisplayNameType();

	EAttribute getDisplayNameType_Mixed();

	EAttribute getDisplayNameType_Bundle();

	EAttribute getDisplayNameType_Key();

	/**
	 * The document-root getters keep the same order as the DOCUMENT_ROOT__ IDs, starting with
	 * Mixed and then the XMLNS prefix map and XSI schema location.
	 */
	EClass getDocumentRoot();

	EAttribute getDocumentRoot_Mixed();

	/**
	 * XMLNSPrefixMap and XSISchemaLocation are references, while Mixed above is an attribute. This
	 * split between EAttribute and EReference continues through the rest of the document-root
	 * getters.
	 */
	EReference getDocumentRoot_XMLNSPrefixMap();

	EReference getDocumentRoot_XSISchemaLocation();

	EReference getDocumentRoot_Attribute();

	EAttribute getDocumentRoot_AttrOrder();

	EAttribute getDocumentRoot_Category();

	EAttribute getDocumentRoot_CssProperty();

	EAttribute getDocumentRoot_CssUri();

	EAttribute getDocumentRoot_Declare();

	EAttribute getDocumentRoot_DefaultBundle();

	EAttribute getDocumentRoot_DefaultPaletteVisible();

	EAttribute getDocumentRoot_DefaultPrefix();

	EAttribute getDocumentRoot_DefaultSelfEnded();

	EAttribute getDocumentRoot_DefaultTagIcon();

	EReference getDocumentRoot_Description();

	EAttribute getDocumentRoot_DescriptionVar();

	EAttribute getDocumentRoot_DisallowEmpty();

	EReference getDocumentRoot_DisplayName();

	EAttribute getDocumentRoot_EditorClass();

	EReference getDocumentRoot_EditorParam();

	EAttribute getDocumentRoot_ElementClass();

	EReference getDocumentRoot_ElementParam();

	EReference getDocumentRoot_Enumeration();

	EReference getDocumentRoot_Format();

	EReference getDocumentRoot_GlobalAttrGroup();

	EReference getDocumentRoot_GlobalAttribute();

	EAttribute getDocumentRoot_HelpId();

	EReference getDocumentRoot_Inherit();

	EAttribute getDocumentRoot_InheritTlei();

	EAttribute getDocumentRoot_NameFromAttribute();

	EAttribute getDocumentRoot_NameGiven();

	EAttribute getDocumentRoot_NoRendering();

	EAttribute getDocumentRoot_PaletteVisible();

	EReference getDocumentRoot_Property();

	EAttribute getDocumentRoot_RenderingLabel();

	EAttribute getDocumentRoot_RenderingTemplate();

	EAttribute getDocumentRoot_RenderingTemplateUri();

	EAttribute getDocumentRoot_ScopeFromAttribute();

	EAttribute getDocumentRoot_ScopeGiven();

	EAttribute getDocumentRoot_SmallIcon();

	EAttribute getDocumentRoot_SubType();

	EAttribute getDocumentRoot_SubTypeVariation();

	EReference getDocumentRoot_Tag();

	EAttribute getDocumentRoot_TagEditUri();

	EAttribute getDocumentRoot_TaglibIcon();

	EReference getDocumentRoot_Tlei();

	EAttribute getDocumentRoot_TypeFromAttribute();

	EAttribute getDocumentRoot_UniqueId();

	EAttribute getDocumentRoot_ValueType();

	EReference getDocumentRoot_Variable();

	EAttribute getDocumentRoot_VariableType();

	EAttribute getDocumentRoot_VariationMapperClass();

	EAttribute getDocumentRoot_ViewClass();

	EClass getEditorParamType();

	EAttribute getEditorParamType_Name();

	EAttribute getEditorParamType_Value();

	EClass getElementParamType();

	EAttribute getElementParamType_Name();

	EAttribute getElementParamType_Value();

	EClass getEnumerationType();

	EAttribute getEnumerationType_PossibleValues();

	EAttribute getEnumerationType_Loose();

	EAttribute getEnumerationType_EnumLiterals();

	EClass getFormatType();

	EAttribute getFormatType_ContentFormat();

	EAttribute getFormatType_LineBreak();

	EClass getGlobalAttrGroupType();

	EAttribute getGlobalAttrGroupType_Mixed();

	EAttribute getGlobalAttrGroupType_Bundle();

	EAttribute getGlobalAttrGroupType_Key();

	/**
	 * These getters follow GLOBAL_ATTRIBUTE_TYPE's own order, CssProperty first and ValueType
	 * last, not ATTRIBUTE_TYPE's order.
	 */
	EClass getGlobalAttributeType();

	EAttribute getGlobalAttributeType_CssProperty();

	EAttribute getGlobalAttributeType_SubType();

	EAttribute getGlobalAttributeType_SubTypeVariation();

	/**
	 * Enumeration and DisplayName are the only two references of the global attribute type. Its
	 * other seven features are EAttribute.
	 */
	EReference getGlobalAttributeType_Enumeration();

	EReference getGlobalAttributeType_DisplayName();

	EAttribute getGlobalAttributeType_DisallowEmpty();

	EAttribute getGlobalAttributeType_Name();

	EAttribute getGlobalAttributeType_EditorClass();

	EAttribute getGlobalAttributeType_ValueType();

	EClass getInheritType();

	EAttribute getInheritType_TaglibUid();

	EAttribute getInheritType_TagName();

	EClass getPropertyType();

	EAttribute getPropertyType_Mixed();

	EAttribute getPropertyType_Name();

	EAttribute getPropertyType_Value();

	/**
	 * Seven of the tag type's 23 features are references: Inherit, ElementParam, DisplayName,
	 * Description, Format, Variable and Attribute. The remaining sixteen are EAttribute.
	 */
	EClass getTagType();

	EReference getTagType_Inherit();

	EAttribute getTagType_ElementClass();

	EAttribute getTagType_VariationMapperClass();

	EReference getTagType_ElementParam();

	EReference getTagType_DisplayName();

	EAttribute getTagType_SmallIcon();

	EReference getTagType_Description();

	EAttribute getTagType_ViewClass();

	EAttribute getTagType_RenderingLabel();

	EAttribute getTagType_RenderingTemplate();

	EAttribute getTagType_RenderingTemplateUri();

	EAttribute getTagType_NoRendering();

	EAttribute getTagType_Category();

	EReference getTagType_Format();

	EAttribute getTagType_DefaultSelfEnded();

	EAttribute getTagType_PaletteVisible();

	EAttribute getTagType_AttrOrder();

	EAttribute getTagType_TagEditUri();

	EAttribute getTagType_HelpId();

	EReference getTagType_Variable();

	EReference getTagType_Attribute();

	EAttribute getTagType_Name();

	EAttribute getTagType_VariationName();

	/**
	 * Six of the TLEI type's 14 features are references: Property, DisplayName, Description,
	 * GlobalAttribute, GlobalAttrGroup and Tag. The other eight are EAttribute.
	 */
	EClass getTleiType();

	EAttribute getTleiType_UniqueId();

	EReference getTleiType_Property();

	EAttribute getTleiType_InheritTlei();

	EAttribute getTleiType_DefaultPrefix();

	EAttribute getTleiType_CssUri();

	EAttribute getTleiType_DefaultBundle();

	EReference getTleiType_DisplayName();

	EAttribute getTleiType_TaglibIcon();

	EAttribute getTleiType_DefaultTagIcon();

	EReference getTleiType_Description();

	EAttribute getTleiType_DefaultPaletteVisible();

	EReference getTleiType_GlobalAttribute();

	EReference getTleiType_GlobalAttrGroup();

	EReference getTleiType_Tag();

	/**
	 * All eight variable-type getters return EAttribute, so this class has no references.
	 */
	EClass getVariableType();

	EAttribute getVariableType_NameGiven();

	EAttribute getVariableType_NameFromAttribute();

	EAttribute getVariableType_TypeFromAttribute();

	EAttribute getVariableType_VariableType();

	EAttribute getVariableType_ScopeGiven();

	EAttribute getVariableType_ScopeFromAttribute();

	EAttribute getVariableType_Declare();

	EAttribute getVariableType_DescriptionVar();

	EClass getTleiMetadataValuesType();

	EAttribute getTleiMetadataValuesType_Subtype();

	EAttribute getTleiMetadataValuesType_Variation();

	/**
	 * The enum getters return EEnum. Their allowed literals are reached through EEnum's own API,
	 * such as getELiterals or getEEnumLiteral by name.
	 */
	EEnum getContentFormatType();

	EEnum getLineBreakType();

	EEnum getSubTypes();

	EEnum getECoreAnnotations();

	EEnum getSubTypeVariations();

	EEnum getDependencyType();

	EEnum getInclusionUriType();

	EEnum getTagAttributeMarkers();

	EEnum getActionResultExportType();

	EEnum getActionServletContextType();

	/**
	 * These four return plain EDataType and cover classifier IDs 26 to 29.
	 */
	EDataType getContentFormatTypeObject();

	EDataType getLineBreakTypeObject();

	EDataType getSubtypeObject();

	EDataType getSubtypeVariationObject();

	/**
	 * The declared return type TleiFactory spares callers a cast from the generic EFactory.
	 */
	TleiFactory getTleiFactory();

	/**
	 * Holds each metaobject as a constant so callers can write Literals.TAG_TYPE instead of
	 * calling a getter on eINSTANCE. Reading any field here initializes this interface, which in
	 * turn reads eINSTANCE and so triggers the package's initialization first if it has not run
	 * yet.
	 */
	public interface Literals {

		/**
		 * Each field is assigned once, when Literals is initialized, from the matching getter on
		 * eINSTANCE. The constant keeps whatever that getter returned at that moment.
		 */
		EClass ATTRIBUTE_TYPE = TleiPackage.eINSTANCE.getAttributeType();

		EAttribute ATTRIBUTE_TYPE__VALUE_TYPE = TleiPackage.eINSTANCE.getAttributeType_ValueType();

		EAttribute ATTRIBUTE_TYPE__CSS_PROPERTY = TleiPackage.eINSTANCE.getAttributeType_CssProperty();

		EAttribute ATTRIBUTE_TYPE__SUB_TYPE = TleiPackage.eINSTANCE.getAttributeType_SubType();

		EAttribute ATTRIBUTE_TYPE__SUB_TYPE_VARIATION = TleiPackage.eINSTANCE.getAttributeType_SubTypeVariation();

		EAttribute ATTRIBUTE_TYPE__EDITOR_CLASS = TleiPackage.eINSTANCE.getAttributeType_EditorClass();

		EReference ATTRIBUTE_TYPE__EDITOR_PARAM = TleiPackage.eINSTANCE.getAttributeType_EditorParam();

		EReference ATTRIBUTE_TYPE__ENUMERATION = TleiPackage.eINSTANCE.getAttributeType_Enumeration();

		EReference ATTRIBUTE_TYPE__DISPLAY_NAME = TleiPackage.eINSTANCE.getAttributeType_DisplayName();

		EAttribute ATTRIBUTE_TYPE__DISALLOW_EMPTY = TleiPackage.eINSTANCE.getAttributeType_DisallowEmpty();

		EAttribute ATTRIBUTE_TYPE__NAME = TleiPackage.eINSTANCE.getAttributeType_Name();

		EClass DESCRIPTION_TYPE = TleiPackage.eINSTANCE.getDescriptionType();

		EAttribute DESCRIPTION_TYPE__MIXED = TleiPackage.eINSTANCE.getDescriptionType_Mixed();

		EAttribute DESCRIPTION_TYPE__BUNDLE = TleiPackage.eINSTANCE.getDescriptionType_Bundle();

		EAttribute DESCRIPTION_TYPE__KEY = TleiPackage.eINSTANCE.getDescriptionType_Key();

		EClass DISPLAY_NAME_TYPE = TleiPackage.eINSTANCE.getDisplayNameType();

		EAttribute DISPLAY_NAME_TYPE__MIXED = TleiPackage.eINSTANCE.getDisplayNameType_Mixed();

		EAttribute DISPLAY_NAME_TYPE__BUNDLE = TleiPackage.eINSTANCE.getDisplayNameType_Bundle();

		EAttribute DISPLAY_NAME_TYPE__KEY = TleiPackage.eINSTANCE.getDisplayNameType_Key();

		/**
		 * The document-root literals mirror DOCUMENT_ROOT_FEATURE_COUNT: one class constant
		 * followed by 53 feature constants.
		 */
		EClass DOCUMENT_ROOT = TleiPackage.eINSTANCE.getDocumentRoot();

		EAttribute DOCUMENT_ROOT__MIXED = TleiPackage.eINSTANCE.getDocumentRoot_Mixed();

		EReference DOCUMENT_ROOT__XMLNS_PREFIX_MAP = TleiPackage.eINSTANCE.getDocumentRoot_XMLNSPrefixMap();

		EReference DOCUMENT_ROOT__XSI_SCHEMA_LOCATION = TleiPackage.eINSTANCE.getDocumentRoot_XSISchemaLocation();

		EReference DOCUMENT_ROOT__ATTRIBUTE = TleiPackage.eINSTANCE.getDocumentRoot_Attribute();

		EAttribute DOCUMENT_ROOT__ATTR_ORDER = TleiPackage.eINSTANCE.getDocumentRoot_AttrOrder();

		EAttribute DOCUMENT_ROOT__CATEGORY = TleiPackage.eINSTANCE.getDocumentRoot_Category();

		EAttribute DOCUMENT_ROOT__CSS_PROPERTY = TleiPackage.eINSTANCE.getDocumentRoot_CssProperty();

		EAttribute DOCUMENT_ROOT__CSS_URI = TleiPackage.eINSTANCE.getDocumentRoot_CssUri();

		EAttribute DOCUMENT_ROOT__DECLARE = TleiPackage.eINSTANCE.getDocumentRoot_Declare();

		EAttribute DOCUMENT_ROOT__DEFAULT_BUNDLE = TleiPackage.eINSTANCE.getDocumentRoot_DefaultBundle();

		EAttribute DOCUMENT_ROOT__DEFAULT_PALETTE_VISIBLE = TleiPackage.eINSTANCE.getDocumentRoot_DefaultPaletteVisible();

		EAttribute DOCUMENT_ROOT__DEFAULT_PREFIX = TleiPackage.eINSTANCE.getDocumentRoot_DefaultPrefix();

		EAttribute DOCUMENT_ROOT__DEFAULT_SELF_ENDED = TleiPackage.eINSTANCE.getDocumentRoot_DefaultSelfEnded();

		EAttribute DOCUMENT_ROOT__DEFAULT_TAG_ICON = TleiPackage.eINSTANCE.getDocumentRoot_DefaultTagIcon();

		EReference DOCUMENT_ROOT__DESCRIPTION = TleiPackage.eINSTANCE.getDocumentRoot_Description();

		EAttribute DOCUMENT_ROOT__DESCRIPTION_VAR = TleiPackage.eINSTANCE.getDocumentRoot_DescriptionVar();

		EAttribute DOCUMENT_ROOT__DISALLOW_EMPTY = TleiPackage.eINSTANCE.getDocumentRoot_DisallowEmpty();

		EReference DOCUMENT_ROOT__DISPLAY_NAME = TleiPackage.eINSTANCE.getDocumentRoot_DisplayName();

		EAttribute DOCUMENT_ROOT__EDITOR_CLASS = TleiPackage.eINSTANCE.getDocumentRoot_EditorClass();

		EReference DOCUMENT_ROOT__EDITOR_PARAM = TleiPackage.eINSTANCE.getDocumentRoot_EditorParam();

		EAttribute DOCUMENT_ROOT__ELEMENT_CLASS = TleiPackage.eINSTANCE.getDocumentRoot_ElementClass();

		EReference DOCUMENT_ROOT__ELEMENT_PARAM = TleiPackage.eINSTANCE.getDocumentRoot_ElementParam();

		EReference DOCUMENT_ROOT__ENUMERATION = TleiPackage.eINSTANCE.getDocumentRoot_Enumeration();

		EReference DOCUMENT_ROOT__FORMAT = TleiPackage.eINSTANCE.getDocumentRoot_Format();

		EReference DOCUMENT_ROOT__GLOBAL_ATTR_GROUP = TleiPackage.eINSTANCE.getDocumentRoot_GlobalAttrGroup();

		EReference DOCUMENT_ROOT__GLOBAL_ATTRIBUTE = TleiPackage.eINSTANCE.getDocumentRoot_GlobalAttribute();

		EAttribute DOCUMENT_ROOT__HELP_ID = TleiPackage.eINSTANCE.getDocumentRoot_HelpId();

		EReference DOCUMENT_ROOT__INHERIT = TleiPackage.eINSTANCE.getDocumentRoot_Inherit();

		EAttribute DOCUMENT_ROOT__INHERIT_TLEI = TleiPackage.eINSTANCE.getDocumentRoot_InheritTlei();

		EAttribute DOCUMENT_ROOT__NAME_FROM_ATTRIBUTE = TleiPackage.eINSTANCE.getDocumentRoot_NameFromAttribute();

		EAttribute DOCUMENT_ROOT__NAME_GIVEN = TleiPackage.eINSTANCE.getDocumentRoot_NameGiven();

		EAttribute DOCUMENT_ROOT__NO_RENDERING = TleiPackage.eINSTANCE.getDocumentRoot_NoRendering();

		EAttribute DOCUMENT_ROOT__PALETTE_VISIBLE = TleiPackage.eINSTANCE.getDocumentRoot_PaletteVisible();

		EReference DOCUMENT_ROOT__PROPERTY = TleiPackage.eINSTANCE.getDocumentRoot_Property();

		EAttribute DOCUMENT_ROOT__RENDERING_LABEL = TleiPackage.eINSTANCE.getDocumentRoot_RenderingLabel();

		EAttribute DOCUMENT_ROOT__RENDERING_TEMPLATE = TleiPackage.eINSTANCE.getDocumentRoot_RenderingTemplate();

		EAttribute DOCUMENT_ROOT__RENDERING_TEMPLATE_URI = TleiPackage.eINSTANCE.getDocumentRoot_RenderingTemplateUri();

		EAttribute DOCUMENT_ROOT__SCOPE_FROM_ATTRIBUTE = TleiPackage.eINSTANCE.getDocumentRoot_ScopeFromAttribute();

		EAttribute DOCUMENT_ROOT__SCOPE_GIVEN = TleiPackage.eINSTANCE.getDocumentRoot_ScopeGiven();

		EAttribute DOCUMENT_ROOT__SMALL_ICON = TleiPackage.eINSTANCE.getDocumentRoot_SmallIcon();

		EAttribute DOCUMENT_ROOT__SUB_TYPE = TleiPackage.eINSTANCE.getDocumentRoot_SubType();

		EAttribute DOCUMENT_ROOT__SUB_TYPE_VARIATION = TleiPackage.eINSTANCE.getDocumentRoot_SubTypeVariation();

		EReference DOCUMENT_ROOT__TAG = TleiPackage.eINSTANCE.getDocumentRoot_Tag();

		EAttribute DOCUMENT_ROOT__TAG_EDIT_URI = TleiPackage.eINSTANCE.getDocumentRoot_TagEditUri();

		EAttribute DOCUMENT_ROOT__TAGLIB_ICON = TleiPackage.eINSTANCE.getDocumentRoot_TaglibIcon();

		EReference DOCUMENT_ROOT__TLEI = TleiPackage.eINSTANCE.getDocumentRoot_Tlei();

		EAttribute DOCUMENT_ROOT__TYPE_FROM_ATTRIBUTE = TleiPackage.eINSTANCE.getDocumentRoot_TypeFromAttribute();

		EAttribute DOCUMENT_ROOT__UNIQUE_ID = TleiPackage.eINSTANCE.getDocumentRoot_UniqueId();

		EAttribute DOCUMENT_ROOT__VALUE_TYPE = TleiPackage.eINSTANCE.getDocumentRoot_ValueType();

		EReference DOCUMENT_ROOT__VARIABLE = TleiPackage.eINSTANCE.getDocumentRoot_Variable();

		EAttribute DOCUMENT_ROOT__VARIABLE_TYPE = TleiPackage.eINSTANCE.getDocumentRoot_VariableType();

		EAttribute DOCUMENT_ROOT__VARIATION_MAPPER_CLASS = TleiPackage.eINSTANCE.getDocumentRoot_VariationMapperClass();

		EAttribute DOCUMENT_ROOT__VIEW_CLASS = TleiPackage.eINSTANCE.getDocumentRoot_ViewClass();

		EClass EDITOR_PARAM_TYPE = TleiPackage.eINSTANCE.getEditorParamType();

		EAttribute EDITOR_PARAM_TYPE__NAME = TleiPackage.eINSTANCE.getEditorParamType_Name();

		EAttribute EDITOR_PARAM_TYPE__VALUE = TleiPackage.eINSTANCE.getEditorParamType_Value();

		EClass ELEMENT_PARAM_TYPE = TleiPackage.eINSTANCE.getElementParamType();

		EAttribute ELEMENT_PARAM_TYPE__NAME = TleiPackage.eINSTANCE.getElementParamType_Name();

		EAttribute ELEMENT_PARAM_TYPE__VALUE = TleiPackage.eINSTANCE.getElementParamType_Value();

		EClass ENUMERATION_TYPE = TleiPackage.eINSTANCE.getEnumerationType();

		EAttribute ENUMERATION_TYPE__POSSIBLE_VALUES = TleiPackage.eINSTANCE.getEnumerationType_PossibleValues();

		EAttribute ENUMERATION_TYPE__LOOSE = TleiPackage.eINSTANCE.getEnumerationType_Loose();

		EAttribute ENUMERATION_TYPE__ENUM_LITERALS = TleiPackage.eINSTANCE.getEnumerationType_EnumLiterals();

		EClass FORMAT_TYPE = TleiPackage.eINSTANCE.getFormatType();

		EAttribute FORMAT_TYPE__CONTENT_FORMAT = TleiPackage.eINSTANCE.getFormatType_ContentFormat();

		EAttribute FORMAT_TYPE__LINE_BREAK = TleiPackage.eINSTANCE.getFormatType_LineBreak();

		EClass GLOBAL_ATTR_GROUP_TYPE = TleiPackage.eINSTANCE.getGlobalAttrGroupType();

		EAttribute GLOBAL_ATTR_GROUP_TYPE__MIXED = TleiPackage.eINSTANCE.getGlobalAttrGroupType_Mixed();

		EAttribute GLOBAL_ATTR_GROUP_TYPE__BUNDLE = TleiPackage.eINSTANCE.getGlobalAttrGroupType_Bundle();

		EAttribute GLOBAL_ATTR_GROUP_TYPE__KEY = TleiPackage.eINSTANCE.getGlobalAttrGroupType_Key();

		EClass GLOBAL_ATTRIBUTE_TYPE = TleiPackage.eINSTANCE.getGlobalAttributeType();

		EAttribute GLOBAL_ATTRIBUTE_TYPE__CSS_PROPERTY = TleiPackage.eINSTANCE.getGlobalAttributeType_CssProperty();

		EAttribute GLOBAL_ATTRIBUTE_TYPE__SUB_TYPE = TleiPackage.eINSTANCE.getGlobalAttributeType_SubType();

		EAttribute GLOBAL_ATTRIBUTE_TYPE__SUB_TYPE_VARIATION = TleiPackage.eINSTANCE.getGlobalAttributeType_SubTypeVariation();

		EReference GLOBAL_ATTRIBUTE_TYPE__ENUMERATION = TleiPackage.eINSTANCE.getGlobalAttributeType_Enumeration();

		EReference GLOBAL_ATTRIBUTE_TYPE__DISPLAY_NAME = TleiPackage.eINSTANCE.getGlobalAttributeType_DisplayName();

		EAttribute GLOBAL_ATTRIBUTE_TYPE__DISALLOW_EMPTY = TleiPackage.eINSTANCE.getGlobalAttributeType_DisallowEmpty();

		EAttribute GLOBAL_ATTRIBUTE_TYPE__NAME = TleiPackage.eINSTANCE.getGlobalAttributeType_Name();

		EAttribute GLOBAL_ATTRIBUTE_TYPE__EDITOR_CLASS = TleiPackage.eINSTANCE.getGlobalAttributeType_EditorClass();

		EAttribute GLOBAL_ATTRIBUTE_TYPE__VALUE_TYPE = TleiPackage.eINSTANCE.getGlobalAttributeType_ValueType();

		EClass INHERIT_TYPE = TleiPackage.eINSTANCE.getInheritType();

		EAttribute INHERIT_TYPE__TAGLIB_UID = TleiPackage.eINSTANCE.getInheritType_TaglibUid();

		EAttribute INHERIT_TYPE__TAG_NAME = TleiPackage.eINSTANCE.getInheritType_TagName();

		EClass PROPERTY_TYPE = TleiPackage.eINSTANCE.getPropertyType();

		EAttribute PROPERTY_TYPE__MIXED = TleiPackage.eINSTANCE.getPropertyType_Mixed();

		EAttribute PROPERTY_TYPE__NAME = TleiPackage.eINSTANCE.getPropertyType_Name();

		EAttribute PROPERTY_TYPE__VALUE = TleiPackage.eINSTANCE.getPropertyType_Value();

		/**
		 * The tag-type literals use the same order as TAG_TYPE__INHERIT through
		 * TAG_TYPE__VARIATION_NAME, with EReference and EAttribute types matching the getters.
		 */
		EClass TAG_TYPE = TleiPackage.eINSTANCE.getTagType();

		EReference TAG_TYPE__INHERIT = TleiPackage.eINSTANCE.getTagType_Inherit();

		EAttribute TAG_TYPE__ELEMENT_CLASS = TleiPackage.eINSTANCE.getTagType_ElementClass();

		EAttribute TAG_TYPE__VARIATION_MAPPER_CLASS = TleiPackage.eINSTANCE.getTagType_VariationMapperClass();

		EReference TAG_TYPE__ELEMENT_PARAM = TleiPackage.eINSTANCE.getTagType_ElementParam();

		EReference TAG_TYPE__DISPLAY_NAME = TleiPackage.eINSTANCE.getTagType_DisplayName();

		EAttribute TAG_TYPE__SMALL_ICON = TleiPackage.eINSTANCE.getTagType_SmallIcon();

		EReference TAG_TYPE__DESCRIPTION = TleiPackage.eINSTANCE.getTagType_Description();

		EAttribute TAG_TYPE__VIEW_CLASS = TleiPackage.eINSTANCE.getTagType_ViewClass();

		EAttribute TAG_TYPE__RENDERING_LABEL = TleiPackage.eINSTANCE.getTagType_RenderingLabel();

		EAttribute TAG_TYPE__RENDERING_TEMPLATE = TleiPackage.eINSTANCE.getTagType_RenderingTemplate();

		EAttribute TAG_TYPE__RENDERING_TEMPLATE_URI = TleiPackage.eINSTANCE.getTagType_RenderingTemplateUri();

		EAttribute TAG_TYPE__NO_RENDERING = TleiPackage.eINSTANCE.getTagType_NoRendering();

		EAttribute TAG_TYPE__CATEGORY = TleiPackage.eINSTANCE.getTagType_Category();

		EReference TAG_TYPE__FORMAT = TleiPackage.eINSTANCE.getTagType_Format();

		EAttribute TAG_TYPE__DEFAULT_SELF_ENDED = TleiPackage.eINSTANCE.getTagType_DefaultSelfEnded();

		EAttribute TAG_TYPE__PALETTE_VISIBLE = TleiPackage.eINSTANCE.getTagType_PaletteVisible();

		EAttribute TAG_TYPE__ATTR_ORDER = TleiPackage.eINSTANCE.getTagType_AttrOrder();

		EAttribute TAG_TYPE__TAG_EDIT_URI = TleiPackage.eINSTANCE.getTagType_TagEditUri();

		EAttribute TAG_TYPE__HELP_ID = TleiPackage.eINSTANCE.getTagType_HelpId();

		EReference TAG_TYPE__VARIABLE = TleiPackage.eINSTANCE.getTagType_Variable();

		EReference TAG_TYPE__ATTRIBUTE = TleiPackage.eINSTANCE.getTagType_Attribute();

		EAttribute TAG_TYPE__NAME = TleiPackage.eINSTANCE.getTagType_Name();

		EAttribute TAG_TYPE__VARIATION_NAME = TleiPackage.eINSTANCE.getTagType_VariationName();

		/**
		 * The TLEI-type literals cover IDs 0 to 13 in the same order as the TLEI_TYPE__ constants.
		 */
		EClass TLEI_TYPE = TleiPackage.eINSTANCE.getTleiType();

		EAttribute TLEI_TYPE__UNIQUE_ID = TleiPackage.eINSTANCE.getTleiType_UniqueId();

		EReference TLEI_TYPE__PROPERTY = TleiPackage.eINSTANCE.getTleiType_Property();

		EAttribute TLEI_TYPE__INHERIT_TLEI = TleiPackage.eINSTANCE.getTleiType_InheritTlei();

		EAttribute TLEI_TYPE__DEFAULT_PREFIX = TleiPackage.eINSTANCE.getTleiType_DefaultPrefix();

		EAttribute TLEI_TYPE__CSS_URI = TleiPackage.eINSTANCE.getTleiType_CssUri();

		EAttribute TLEI_TYPE__DEFAULT_BUNDLE = TleiPackage.eINSTANCE.getTleiType_DefaultBundle();

		EReference TLEI_TYPE__DISPLAY_NAME = TleiPackage.eINSTANCE.getTleiType_DisplayName();

		EAttribute TLEI_TYPE__TAGLIB_ICON = TleiPackage.eINSTANCE.getTleiType_TaglibIcon();

		EAttribute TLEI_TYPE__DEFAULT_TAG_ICON = TleiPackage.eINSTANCE.getTleiType_DefaultTagIcon();

		EReference TLEI_TYPE__DESCRIPTION = TleiPackage.eINSTANCE.getTleiType_Description();

		EAttribute TLEI_TYPE__DEFAULT_PALETTE_VISIBLE = TleiPackage.eINSTANCE.getTleiType_DefaultPaletteVisible();

		EReference TLEI_TYPE__GLOBAL_ATTRIBUTE = TleiPackage.eINSTANCE.getTleiType_GlobalAttribute();

		EReference TLEI_TYPE__GLOBAL_ATTR_GROUP = TleiPackage.eINSTANCE.getTleiType_GlobalAttrGroup();

		EReference TLEI_TYPE__TAG = TleiPackage.eINSTANCE.getTleiType_Tag();

		EClass VARIABLE_TYPE = TleiPackage.eINSTANCE.getVariableType();

		EAttribute VARIABLE_TYPE__NAME_GIVEN = TleiPackage.eINSTANCE.getVariableType_NameGiven();

		EAttribute VARIABLE_TYPE__NAME_FROM_ATTRIBUTE = TleiPackage.eINSTANCE.getVariableType_NameFromAttribute();

		EAttribute VARIABLE_TYPE__TYPE_FROM_ATTRIBUTE = TleiPackage.eINSTANCE.getVariableType_TypeFromAttribute();

		EAttribute VARIABLE_TYPE__VARIABLE_TYPE = TleiPackage.eINSTANCE.getVariableType_VariableType();

		EAttribute VARIABLE_TYPE__SCOPE_GIVEN = TleiPackage.eINSTANCE.getVariableType_ScopeGiven();

		EAttribute VARIABLE_TYPE__SCOPE_FROM_ATTRIBUTE = TleiPackage.eINSTANCE.getVariableType_ScopeFromAttribute();

		EAttribute VARIABLE_TYPE__DECLARE = TleiPackage.eINSTANCE.getVariableType_Declare();

		EAttribute VARIABLE_TYPE__DESCRIPTION_VAR = TleiPackage.eINSTANCE.getVariableType_DescriptionVar();

		EClass TLEI_METADATA_VALUES_TYPE = TleiPackage.eINSTANCE.getTleiMetadataValuesType();

		EAttribute TLEI_METADATA_VALUES_TYPE__SUBTYPE = TleiPackage.eINSTANCE.getTleiMetadataValuesType_Subtype();

		EAttribute TLEI_METADATA_VALUES_TYPE__VARIATION = TleiPackage.eINSTANCE.getTleiMetadataValuesType_Variation();

		/**
		 * The enum literals are typed EEnum, so they can be passed where EEnum-specific API is
		 * needed without a cast.
		 */
		EEnum CONTENT_FORMAT_TYPE = TleiPackage.eINSTANCE.getContentFormatType();

		EEnum LINE_BREAK_TYPE = TleiPackage.eINSTANCE.getLineBreakType();

		EEnum SUB_TYPES = TleiPackage.eINSTANCE.getSubTypes();

		EEnum ECORE_ANNOTATIONS = TleiPackage.eINSTANCE.getECoreAnnotations();

		EEnum SUB_TYPE_VARIATIONS = TleiPackage.eINSTANCE.getSubTypeVariations();

		EEnum DEPENDENCY_TYPE = TleiPackage.eINSTANCE.getDependencyType();

		EEnum INCLUSION_URI_TYPE = TleiPackage.eINSTANCE.getInclusionUriType();

		EEnum TAG_ATTRIBUTE_MARKERS = TleiPackage.eINSTANCE.getTagAttributeMarkers();

		EEnum ACTION_RESULT_EXPORT_TYPE = TleiPackage.eINSTANCE.getActionResultExportType();

		EEnum ACTION_SERVLET_CONTEXT_TYPE = TleiPackage.eINSTANCE.getActionServletContextType();

		/**
		 * The data-type literals are typed EDataType, matching getContentFormatTypeObject and the
		 * three getters after it.
		 */
		EDataType CONTENT_FORMAT_TYPE_OBJECT = TleiPackage.eINSTANCE.getContentFormatTypeObject();

		EDataType LINE_BREAK_TYPE_OBJECT = TleiPackage.eINSTANCE.getLineBreakTypeObject();

		EDataType SUBTYPE_OBJECT = TleiPackage.eINSTANCE.getSubtypeObject();

		/**
		 * Last literal. It corresponds to classifier ID 29, SUBTYPE_VARIATION_OBJECT, the end of
		 * the 0 to 29 classifier sequence.
		 */
		EDataType SUBTYPE_VARIATION_OBJECT = TleiPackage.eINSTANCE.getSubtypeVariationObject();

	}

}
