/*
 * Builds EMF classes at run time that describe JSF tags, one EClass per tag, with one attribute
 * per tag attribute, from the taglib metadata that the JSF tooling holds for a given workspace
 * file. generateEClass is the entry point. It looks up the tag entity through a query over a
 * metadata context that is cached per file path. It then either returns a same-named classifier
 * already in the target package or builds a new class and adds it there. Each attribute's type,
 * enumeration, default, initial value and required flag come from traits on the attribute entity.
 * Enumeration types are cached by their exact ordered value list and shared across tags and
 * attributes.
 */
package oracle.eclipse.tools.xml.model.dynpkg;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import oracle.eclipse.tools.xml.model.TraceOptions;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.IPath;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EEnumLiteral;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.util.ExtendedMetaData;
import org.eclipse.emf.ecore.xml.type.XMLTypePackage;
import org.eclipse.jst.jsf.common.metadata.Entity;
import org.eclipse.jst.jsf.common.metadata.Model;
import org.eclipse.jst.jsf.common.metadata.Trait;
import org.eclipse.jst.jsf.common.metadata.internal.IMetaDataDomainContext;
import org.eclipse.jst.jsf.common.metadata.internal.TraitValueHelper;
import org.eclipse.jst.jsf.common.metadata.query.internal.MetaDataQueryContextFactory;
import org.eclipse.jst.jsf.common.metadata.query.internal.MetaDataQueryFactory;
import org.eclipse.jst.jsf.common.metadata.query.internal.taglib.ITaglibDomainMetaDataQuery;

public class EClassGenerator {
    public static final String	STRING_TYPE							= "org.eclipse.jst.jsf.core.attributevalues.StringType";							//$NON-NLS-1$
    public static final String	BOOLEAN_TYPE						= "org.eclipse.jst.jsf.core.attributevalues.BooleanType";							//$NON-NLS-1$
    public static final String	INTEGER_TYPE						= "org.eclipse.jst.jsf.core.attributevalues.IntegerType";							//$NON-NLS-1$
    public static final String	LONG_TYPE							= "org.eclipse.jst.jsf.core.attributevalues.LongType";							//$NON-NLS-1$
    public static final String	DOUBLE_TYPE							= "org.eclipse.jst.jsf.core.attributevalues.DoubleType";							//$NON-NLS-1$
    public static final String	OBJECT_TYPE							= "org.eclipse.jst.jsf.core.attributevalues.ObjectType";							//$NON-NLS-1$
    public static final String	COMPONENT_ID_TYPE					= "org.eclipse.jst.jsf.core.attributevalues.ComponentIDType";						//$NON-NLS-1$
    public static final String	ADF_ACTION_TYPE						= "oracle.eclipse.tools.webtier.adf.attributevalues.ActionType";						//$NON-NLS-1$
    public static final String	CSS_CLASS_TYPE						= "org.eclipse.jst.jsf.core.attributevalues.CSSClassType";						//$NON-NLS-1$
    public static final String	CSS_STYLE_TYPE						= "org.eclipse.jst.jsf.core.attributevalues.CSSStyleType";						//$NON-NLS-1$

    // Type name constants
    public static final String	FACES_CONFIG_CONVERTER_ID_TYPE		= "org.eclipse.jst.jsf.core.attributevalues.FacesConfigConverterIDType";			//$NON-NLS-1$
    public static final String	FACES_CONFIG_VALIDATOR_ID_TYPE		= "org.eclipse.jst.jsf.core.attributevalues.FacesConfigValidatorIDType";			//$NON-NLS-1$
    public static final String	VALUE_BINDING_TYPE					= "org.eclipse.jst.jsf.core.attributevalues.ValueBindingType";					//$NON-NLS-1$

    public static final String	METHOD_BINDING_TYPE					= "org.eclipse.jst.jsf.core.attributevalues.MethodBindingType";					//$NON-NLS-1$

    public static final String	COMPONENT_BINDING_TYPE				= "org.eclipse.jst.jsf.core.attributevalues.ComponentBindingType";				//$NON-NLS-1$
    public static final String	BASE_TYPE							= "org.eclipse.jst.jsf.core.attributevalues.BaseType";							//$NON-NLS-1$
    public static final String	JAVA_CLASS_TYPE						= "org.eclipse.jst.jsf.core.attributevalues.JavaClassType";						//$NON-NLS-1$
    public static final String	VALUE_TYPE							= "org.eclipse.jst.jsf.core.attributevalues.ValueType";						//$NON-NLS-1$
    public static final String	FACES_CONFIG_IDENTIFIER_TYPE		= "org.eclipse.jst.jsf.core.attributevalues.FacesConfigIdentifierType";			//$NON-NLS-1$
    public static final String	LENGTH_TYPE							= "org.eclipse.jst.jsf.core.attributevalues.LengthType";						//$NON-NLS-1$
    public static final String	COLOR_TYPE							= "org.eclipse.jst.jsf.core.attributevalues.ColorType";						//$NON-NLS-1$
    public static final String	RESOURCE_BUNDLE_TYPE				= "org.eclipse.jst.jsf.core.attributevalues.ResourceBundleType";					//$NON-NLS-1$
    public static final String	LANGUAGE_CODE_TYPE					= "org.eclipse.jst.jsf.core.attributevalues.LanguageCodeType";					//$NON-NLS-1$
    public static final String	RELATIVE_PATH_TYPE					= "org.eclipse.jst.jsf.core.attributevalues.RelativePathType";					//$NON-NLS-1$
    public static final String	WEB_PATH_TYPE						= "org.eclipse.jst.jsf.core.attributevalues.WebPathType";							//$NON-NLS-1$
    public static final String	CURRENCY_CODE_TYPE					= "org.eclipse.jst.jsf.core.attributevalues.CurrencyCodeType";					//$NON-NLS-1$
    public static final String	LOCALE_TYPE							= "org.eclipse.jst.jsf.core.attributevalues.LocaleType";							//$NON-NLS-1$
    public static final String	TIME_ZONE_TYPE						= "org.eclipse.jst.jsf.core.attributevalues.TimeZoneType";						//$NON-NLS-1$
    public static final String	DATE_TIME_PATTERN_TYPE				= "org.eclipse.jst.jsf.core.attributevalues.DateTimePatternType";					//$NON-NLS-1$
    public static final String	NUMBER_PATTERN_TYPE					= "org.eclipse.jst.jsf.core.attributevalues.NumberPatternType";					//$NON-NLS-1$
    public static final String	SCRIPT_TYPE							= "org.eclipse.jst.jsf.core.attributevalues.ScriptType";						//$NON-NLS-1$
    public static final String	CHARACTER_TYPE						= "org.eclipse.jst.jsf.core.attributevalues.CharacterType";						//$NON-NLS-1$
    public static final String	LINK_TYPE							= "org.eclipse.jst.jsf.core.attributevalues.LinkType";							//$NON-NLS-1$
    public static final String	CONTENT_TYPE						= "org.eclipse.jst.jsf.core.attributevalues.ContentType";							//$NON-NLS-1$
    public static final String	URI_TYPE							= "org.eclipse.jst.jsf.core.attributevalues.URIType";							//$NON-NLS-1$
    public static final String	CSS_ID_TYPE							= "org.eclipse.jst.jsf.core.attributevalues.CSSIdType";							//$NON-NLS-1$

    // Trait names
    private enum TraitId {
        /**
         * This trait is used to store a runtime type
         */
        ATTRIBUTE_VALUE_RUNTIME_TYPE("attribute-value-runtime-type"), //$NON-NLS-1$

        /**
         * This trait is used to restrict the allowed set of values for an attribute
         */
        VALID_VALUES("valid-values"), //$NON-NLS-1$

        /**
         * This trait is used to indicate the default value.
         */
        DEFAULT_VALUE("default-value"), //$NON-NLS-1$

        /**
         * This trait is used to indicate the initial value.
         */
        INITIAL_VALUE("initial-value"), //$NON-NLS-1$

        /**
         * This trait is used to indicate whether or not the attribute is required
         */
        REQUIRED("required"); //$NON-NLS-1$

        private final String	_id;

        TraitId(String id) {
            _id = id;
        }

        public String getId() {
            return _id;
        }
    }

    /**
     * Maps a runtime-type trait value to the EMF data type used for the attribute; only the
     * boolean entry gives a result different from the string fallback in getEMFAttributeType.
     */
    private static final Map<String, EDataType>	TYPE_MAP							= new HashMap<String, EDataType>();

    private static final String					TAG_CLASS_SUFFIX					= "Type";															//$NON-NLS-1$
    /**
     * Suffix of the XML name given to a tag class, also stripped from incoming tag names by
     * getTagMetadata; for example tag "inputText" gets the XML name "inputText_._type".
     */
    private static final String					TAG_CLASS_XMD_SUFFIX				= "_._type";														//$NON-NLS-1$
    private static final String					ENUM_SUFFIX							= "_EnumType";														//$NON-NLS-1$
    private static final String					ENUM_UNION_SUFFIX					= "_EnumUnionType";												//$NON-NLS-1$

    /**
     * The shared Ecore factory singleton, used for classes, attributes and annotations.
     */
    private static final EcoreFactory			ECORE_FACTORY;

    static {
        TYPE_MAP.put(BOOLEAN_TYPE, EcorePackage.Literals.EBOOLEAN_OBJECT);
        TYPE_MAP.put(INTEGER_TYPE, XMLTypePackage.Literals.STRING);
        TYPE_MAP.put(LONG_TYPE, XMLTypePackage.Literals.STRING);
        TYPE_MAP.put(DOUBLE_TYPE, XMLTypePackage.Literals.STRING);
        TYPE_MAP.put(STRING_TYPE, XMLTypePackage.Literals.STRING);
        TYPE_MAP.put(COMPONENT_ID_TYPE, XMLTypePackage.Literals.STRING);
        TYPE_MAP.put(OBJECT_TYPE, XMLTypePackage.Literals.STRING);
        TYPE_MAP.put(FACES_CONFIG_CONVERTER_ID_TYPE, XMLTypePackage.Literals.STRING);
        TYPE_MAP.put(FACES_CONFIG_VALIDATOR_ID_TYPE, XMLTypePackage.Literals.STRING);
        TYPE_MAP.put(ADF_ACTION_TYPE, XMLTypePackage.Literals.STRING);
        TYPE_MAP.put(CSS_STYLE_TYPE, XMLTypePackage.Literals.STRING);
        TYPE_MAP.put(CSS_CLASS_TYPE, XMLTypePackage.Literals.STRING);
        TYPE_MAP.put(VALUE_BINDING_TYPE, XMLTypePackage.Literals.STRING);
        TYPE_MAP.put(METHOD_BINDING_TYPE, XMLTypePackage.Literals.STRING);
        TYPE_MAP.put(COMPONENT_BINDING_TYPE, XMLTypePackage.Literals.STRING);
        ECORE_FACTORY = EcoreFactory.eINSTANCE;
    }

    /**
     * Determine the super class for this Eclipse eClass.
     * 
     * @param eClass
     * @return super class for this eClass, or null if no super class can be
     *         determined.
     */
    protected EClass getSuperClass(EClass eClass) {
        // Returning null makes setSuperClass do nothing, so generated classes have no super class
        // unless a subclass overrides this hook.
        return null;
    }

    /**
     * Installs the hook's super class at index 0 of the super types; generateEClass calls this
     * before naming the class, so an override sees an unnamed class with no features yet.
     */
    private void setSuperClass(EClass eClass) {
        EClass superClass = getSuperClass(eClass);
        if (superClass != null) {
            EList<EClass> superTypes = eClass.getESuperTypes();
            if (superTypes.size() == 0) {
                superTypes.add(superClass);
            } else {
                // An interface in first place is kept and shifted to index 1, but a first class is
                // replaced, so the chosen super class is always the only class in first position.
                if (superTypes.get(0).isInterface()) {
                    superTypes.add(0, superClass);
                } else {
                    superTypes.remove(0);
                    superTypes.add(0, superClass);
                }
            }
        }
    }

    /**
     * Returns null when the metadata has no entity for the tag, and reuses a package classifier of
     * the same generated name, so repeated calls for one tag yield the same class.
     */
    EClass generateEClass(EPackage ePackage, IFile file, String tagLibURI, String tagName) {
        if (TraceOptions.ESTORE) {
            TraceOptions.log("Entering EClassGenerator.generateEClass(" + ePackage + ", " + file + ", " + tagLibURI + ", " + tagName); //$NON-NLS-1$
        }
        long startGetMetadata = 0;
        if (TraceOptions.PERF) {
            startGetMetadata = System.nanoTime();
        }
        // The tag name may carry the "_._type" suffix; getTagMetadata strips it before the lookup.
        Entity tagEntity = getTagMetadata(file, tagLibURI, tagName);
        if (tagEntity == null) {
            return null;
        }
        if (TraceOptions.PERF) {
            long getMetadataTime = System.nanoTime() - startGetMetadata;
            TraceOptions.log("EClassGenerator_GetTagMetadata (" + file + ',' + tagLibURI + ',' + tagName + ')' + " time ns, " + getMetadataTime); //$NON-NLS-1$
        }

        long startGenEClass = 0;
        if (TraceOptions.PERF) {
            startGenEClass = System.nanoTime();
        }

        // Reuse a classifier of the same name if the package already has one
        String name = createTagClassName(tagEntity.getId());
        EClassifier existingClassifier = ePackage.getEClassifier(name);
        if (existingClassifier != null) {
            if (TraceOptions.PERF) {
                TraceOptions.log("There is already a classifier named '" + name + "' so this method is returning it"); //$NON-NLS-1$ //$NON-NLS-2$
            }
            return (EClass) existingClassifier;
        }
        EClass tagClass = ECORE_FACTORY.createEClass();
        // Set the super class if we have one
        setSuperClass(tagClass);
        tagClass.setName(name);
        ExtendedMetaData xmd = ExtendedMetaData.INSTANCE;

        // Each child entity of the tag entity becomes one attribute; its id is used both as the
        // EMF feature name and as its XML attribute name.
        for (Entity attr : tagEntity.getChildEntities()) {
            Trait attrType = getTrait(attr, TraitId.ATTRIBUTE_VALUE_RUNTIME_TYPE);
            // This type is only a starting point; setEnumeration below may replace it with an
            // enumeration union type when a valid-values trait is present.
            EClassifier emfAttrType = getEMFAttributeType(attrType);
            EAttribute emfAttr = ECORE_FACTORY.createEAttribute();
            emfAttr.setName(attr.getId());
            emfAttr.setEType(emfAttrType);
            tagClass.getEStructuralFeatures().add(emfAttr);
            xmd.setName(emfAttr, attr.getId());
            xmd.setFeatureKind(emfAttr, ExtendedMetaData.ATTRIBUTE_FEATURE);

            // The order matters: the enumeration sets the final type before the default value is
            // applied, and any enum types are added to the package during this loop, so they come
            // before the tag class in the package's classifier list.
            setEnumeration(tagClass, emfAttr, attr, ePackage);
            setDefaultValue(emfAttr, attr);
            setInitialValue(emfAttr, attr);
            setRequired(emfAttr, attr);
        }
        // The class joins the package only after all attributes are built, so a lookup by name
        // during the loop will not find it.
        ePackage.getEClassifiers().add(tagClass);
        xmd.setName(tagClass, createTagClassXMDName(tagEntity.getId()));
        // Mixed content lets the tag element hold text as well as child elements.
        xmd.setContentKind(tagClass, ExtendedMetaData.MIXED_CONTENT);

        if (TraceOptions.PERF) {
            long genEClassTime = System.nanoTime() - startGenEClass;
            TraceOptions.log("EClassGenerator_GenerateEClass (" + file + ',' + tagLibURI + ',' + tagName + ')' + " time ns, " + genEClassTime); //$NON-NLS-1$
        }
        if (TraceOptions.ESTORE) {
            TraceOptions.log("Exiting EClassGenerator.generateEClass(" + ePackage + ", " + file + ", " + tagLibURI + ", " + tagName + ": Returning " + tagClass); //$NON-NLS-1$
        }
        return tagClass;
    }

    /**
     * Does nothing when the attribute has no valid-values trait or that trait yields an empty
     * list, leaving the type chosen from the runtime-type trait.
     */
    protected void setEnumeration(EClass emfTag, EAttribute emfAttribute, Entity attrMetadata, EPackage ePackage) {
        Trait attrType = getTrait(attrMetadata, TraitId.VALID_VALUES);
        if (attrType == null) {
            return;
        }
        List<String> values = TraitValueHelper.getValueAsListOfStrings(attrType);
        if (values.size() == 0) {
            return;
        }
        // Identical ordered value lists share one union type, even across different tags, so the
        // type is named after the first tag and attribute that produced it.
        EnumerationData key = new EnumerationData(values);
        EDataType enumUnionType = _enumMap.get(key);
        if (enumUnionType == null) {
            enumUnionType = createEnumeration(emfTag.getName(), emfAttribute.getName(), key, ePackage);
        }
        emfAttribute.setEType(enumUnionType);
    }

    /**
     * @param tagName
     * @param attributeName
     * @param data
     * @param ePackage
     * @return the enum union datatype
     */
    protected EDataType createEnumeration(String tagName, String attributeName, EnumerationData data, EPackage ePackage) {
        // Eclipse's Assert throws an assertion failure on null names; both names go into the
        // generated type names.
        Assert.isNotNull(tagName);
        Assert.isNotNull(attributeName);
        // The enum is created and added to the package first, because the union type refers to it
        // by name.
        EEnum emfEnum = createEEnum(tagName, attributeName, data, ePackage);
        EDataType dataType = createEnumEDataType(tagName, attributeName, emfEnum.getName(), ePackage);
        // Cached only after both types exist in the package, so later attributes with the same
        // values reuse the union type rather than creating duplicates.
        _enumMap.put(data, dataType);
        return dataType;
    }

    /**
     * @param tagName
     * @param attributeName
     * @param enumName
     * @param ePackage
     * @return the enum union datatype
     */
    protected EDataType createEnumEDataType(String tagName, String attributeName, String enumName, EPackage ePackage) {
        // Create the enum union type
        EDataType dataType = EcoreFactory.eINSTANCE.createEDataType();
        // For tag class "InputTextType" and attribute "layout" this gives
        // "InputTextType_Layout_EnumUnionType".
        String dataTypeName = createEnumName(tagName, attributeName, ENUM_UNION_SUFFIX);
        dataType.setName(dataTypeName);
        // The union can hold values of either member type, so its instance class is Object rather
        // than String.
        dataType.setInstanceClassName(Object.class.getName());
        EAnnotation annotation = EcoreFactory.eINSTANCE.createEAnnotation();
        // Extended metadata reads these details to treat the type as an XML schema union of the
        // generated enum and the XML string type, so a value may match an enum literal or be any
        // other string.
        annotation.setSource(ExtendedMetaData.ANNOTATION_URI);
        annotation.getDetails().put("name", dataTypeName);
        annotation.getDetails().put("memberTypes", //$NON-NLS-1$
            enumName + " http://www.eclipse.org/emf/2003/XMLType#string"); //$NON-NLS-1$
        annotation.getDetails()
                        .put("baseType",
                                        "http://www.eclipse.org/emf/2003/XMLType#anySimpleType");
        dataType.getEAnnotations().add(annotation);
        ePackage.getEClassifiers().add(dataType);
        return dataType;
    }

    /**
     * @param tagName
     * @param attributeName
     * @param data
     * @param ePackage
     * @return the enum
     */
    protected EEnum createEEnum(String tagName, String attributeName, EnumerationData data, EPackage ePackage) {
        // Each listed value becomes one literal whose name and literal are the value string and
        // whose integer value is its position, so ["left","right"] yields literals 0 and 1 in list
        // order.
        EEnum emfEnum = EcoreFactory.eINSTANCE.createEEnum();
        String enumName = createEnumName(tagName, attributeName, ENUM_SUFFIX);
        emfEnum.setName(enumName);
        // The enum's instances are plain strings rather than generated enum objects.
        emfEnum.setInstanceTypeName("java.lang.String");
        int i = 0;
        for (String value : data.getValues()) {
            EEnumLiteral emfEnumLiteral = EcoreFactory.eINSTANCE.createEEnumLiteral();
            emfEnumLiteral.setName(value);
            emfEnumLiteral.setLiteral(value);
            emfEnumLiteral.setValue(i++);
            emfEnum.getELiterals().add(emfEnumLiteral);
        }
        ePackage.getEClassifiers().add(emfEnum);
        return emfEnum;
    }

    /**
     * @param tagName
     * @param attributeName
     * @param suffix
     * @return the name an enum data type that will be used.
     */
    protected String createEnumName(String tagName, String attributeName, String suffix) {
        // <Tag>_<Attribute><suffix>
        StringBuilder builder = new StringBuilder();
        builder.append(tagName);
        // For tag "InputTextType", attribute "layout" and suffix "_EnumType" the result is
        // "InputTextType_Layout_EnumType"; only the first letter of each part is changed.
        builder.setCharAt(0, Character.toUpperCase(builder.charAt(0)));
        builder.append('_');
        // Remembers where the attribute name starts so that its first letter can be upper-cased
        // after appending.
        int index = builder.length();
        builder.append(attributeName);
        builder.setCharAt(index, Character.toUpperCase(builder.charAt(index)));
        builder.append(suffix);
        return builder.toString();
    }

    /**
     * Key for the enumeration cache, holding an ordered value list; two keys are equal only when
     * they hold the same strings in the same order, so ["a","b"] and ["b","a"] get separate types.
     */
    public static final class EnumerationData {
        private final List<String>	_values;

        public EnumerationData(List<String> values) {
            // The list is copied before being wrapped, so later changes to the caller's list
            // cannot change a key already stored in the map.
            _values = Collections.unmodifiableList(new ArrayList<String>(values));
        }

        public List<String> getValues() {
            return _values;
        }

        @Override
        public int hashCode() {
            // Order-dependent hash consistent with equals; for ["a"] it is 37*17 + 97 = 726.
            int code = 17;
            for (String value : _values) {
                code = 37 * code + value.hashCode();
            }
            return code;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof EnumerationData)) {
                return false;
            }
            EnumerationData that = (EnumerationData) obj;
            List<String> otherValues = that.getValues();
            // Lists of different length differ at once; otherwise each position is compared with
            // String.equals.
            if (_values.size() != otherValues.size()) {
                return false;
            }
            for (int i = 0; i < _values.size(); i++) {
                if (!_values.get(i).equals(otherValues.get(i))) {
                    return false;
                }
            }
            return true;
        }

        @Override
        public String toString() {
            // Formats as "EnumerationData(a,b)", or "EnumerationData()" for an empty list.
            StringBuilder builder = new StringBuilder();
            builder.append(getClass().getSimpleName());
            builder.append('(');
            for (String value : _values) {
                builder.append(value);
                builder.append(',');
            }
            // Drop the trailing separator, if any
            if (!_values.isEmpty()) {
                builder.deleteCharAt(builder.length() - 1);
            }
            builder.append(')');
            return builder.toString();
        }
    }

    /**
     * One metadata domain context per workspace path, created on first use and kept for the life
     * of this generator, so each file's context is built once.
     */
    private final Map<IPath, IMetaDataDomainContext>	_metadataDomainContexts				= new HashMap<IPath, IMetaDataDomainContext>();

    /**
     * Union types keyed by value list, filled only by createEnumeration.
     */
    private Map<EnumerationData, EDataType>				_enumMap							= new HashMap<EnumerationData, EDataType>();

    /**
     * @param attrMetadata
     * @return true if set, false if not
     */
    protected boolean setDefaultValue(EAttribute emfAttribute, Entity attrMetadata) {
        Trait defaultValue = getTrait(attrMetadata, TraitId.DEFAULT_VALUE);
        if (defaultValue == null) {
            return false;
        }
        emfAttribute.setDefaultValue(TraitValueHelper.getValueAsString(defaultValue));
        return true;
    }

    /**
     * Set the initial value for the EAttribute
     * 
     * @param emfAttribute
     * @param attrMetadata
     * @return true if set, false if not
     */
    protected boolean setInitialValue(EAttribute emfAttribute, Entity attrMetadata) {
        Trait createValue = getTrait(attrMetadata, TraitId.INITIAL_VALUE);
        if (createValue == null) {
            return false;
        }
        EAnnotation anno = ECORE_FACTORY.createEAnnotation();
        anno.setSource("http://com.oracle/jsptagbase");
        anno.getDetails().put(TraitId.INITIAL_VALUE.getId(), TraitValueHelper.getValueAsString(createValue));
        emfAttribute.getEAnnotations().add(anno);
        return true;
    }

    /**
     * @param attrMetadata
     * @return true if "required", false if not
     */
    protected boolean setRequired(EAttribute emfAttribute, Entity attrMetadata) {
        Trait required = getTrait(attrMetadata, TraitId.REQUIRED);
        if (required == null) {
            return false;
        }
        boolean isRequired = TraitValueHelper.getValueAsBoolean(required);
        if (!isRequired) {
            return false;
        }
        emfAttribute.setLowerBound(1);
        return true;
    }

    /**
     * Unknown runtime types, and any type not in TYPE_MAP, fall back to the XML string type, so
     * only the boolean runtime type gives a non-string attribute.
     */
    protected EDataType getEMFAttributeType(Trait attrType) {
        String attrTypeString = TraitValueHelper.getValueAsString(attrType);
        EDataType eDataType = TYPE_MAP.get(attrTypeString);
        return eDataType != null ? eDataType : XMLTypePackage.Literals.STRING;
    }

    /**
     * Appends "_._type" to the raw tag id without changing its case.
     */
    private String createTagClassXMDName(String tagName) {
        StringBuilder builder = new StringBuilder(tagName);
        builder.append(TAG_CLASS_XMD_SUFFIX);
        return builder.toString();
    }

    /**
     * The tag id must be non-empty, because its first character is upper-cased in place.
     */
    private String createTagClassName(String tagName) {
        StringBuilder builder = new StringBuilder(tagName);
        builder.setCharAt(0, Character.toUpperCase(builder.charAt(0)));
        builder.append(TAG_CLASS_SUFFIX);
        return builder.toString();
    }

    /**
     * Strips a trailing "_._type" so both "inputText" and "inputText_._type" find the entity
     * "inputText"; the library model is looked up by URI first and passed to the entity search.
     */
    private Entity getTagMetadata(IFile file, String tagLibUri, String tagName) {
        ITaglibDomainMetaDataQuery query = getTaglibMetaDataQuery(file);
        Model tagLibModel = query.findTagLibraryModel(tagLibUri);
        String simpleTagName = tagName;
        if (tagName.endsWith(TAG_CLASS_XMD_SUFFIX)) {
            simpleTagName = tagName.substring(0, tagName.lastIndexOf(TAG_CLASS_XMD_SUFFIX));
        }
        return query.findTagEntity(tagLibModel, simpleTagName);
    }

    /**
     * A new query is created on each call, but over the cached context for the file; the cast
     * assumes a taglib context yields a taglib query.
     */
    private ITaglibDomainMetaDataQuery getTaglibMetaDataQuery(IFile file) {
        return (ITaglibDomainMetaDataQuery) MetaDataQueryFactory.getInstance().createQuery(getMetaDataContext(file));
    }

    /**
     * Keyed by the file's full workspace path rather than the file object, so different handles to
     * the same path share one context.
     */
    private IMetaDataDomainContext getMetaDataContext(IFile file) {
        if (_metadataDomainContexts.get(file.getFullPath()) == null) {
            _metadataDomainContexts.put(file.getFullPath(),
                    MetaDataQueryContextFactory.getInstance().createTaglibDomainModelContext(file));
        }
        return _metadataDomainContexts.get(file.getFullPath());
    }

    /**
     * Linear scan of the entity's traits returning the first whose id matches the enum's string
     * id, or null when none does; the cast is needed because the traits are iterated through an
     * untyped iterator.
     */
    private Trait getTrait(Entity entity, TraitId traitId) {
        Iterator<?> iterator = entity.getTraits().iterator();
        while (iterator.hasNext()) {
            Trait trait = (Trait) iterator.next();
            if (trait.getId().equals(traitId.getId())) {
                return trait;
            }
        }
        return null;
    }
}
