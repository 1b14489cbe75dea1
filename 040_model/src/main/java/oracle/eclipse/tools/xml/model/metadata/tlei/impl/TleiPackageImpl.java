/*
 * Describes the tlei XML format to EMF at run time: sixteen classes with their attributes and
 * references, ten enums and four data types, plus annotations naming the XML element or attribute
 * behind each feature. The work runs in three phases that must come in order.
 * createPackageContents allocates every classifier and feature by numeric ID,
 * initializePackageContents gives them names, types, bounds and flags, and
 * createExtendedMetaDataAnnotations adds the XML mapping. The typed getters serve both the
 * generated model classes and the later phases, so they return null or fail before the first phase
 * has run. Static and per-instance flags keep each phase, and init itself, from running twice.
 */
package oracle.eclipse.tools.xml.model.metadata.tlei.impl;

import oracle.eclipse.tools.xml.model.metadata.tlei.ActionResultExportType;
import oracle.eclipse.tools.xml.model.metadata.tlei.ActionServletContextType;
import oracle.eclipse.tools.xml.model.metadata.tlei.AttributeType;
import oracle.eclipse.tools.xml.model.metadata.tlei.ContentFormatType;
import oracle.eclipse.tools.xml.model.metadata.tlei.DependencyType;
import oracle.eclipse.tools.xml.model.metadata.tlei.DescriptionType;
import oracle.eclipse.tools.xml.model.metadata.tlei.DisplayNameType;
import oracle.eclipse.tools.xml.model.metadata.tlei.DocumentRoot;
import oracle.eclipse.tools.xml.model.metadata.tlei.ECoreAnnotations;
import oracle.eclipse.tools.xml.model.metadata.tlei.EditorParamType;
import oracle.eclipse.tools.xml.model.metadata.tlei.ElementParamType;
import oracle.eclipse.tools.xml.model.metadata.tlei.EnumerationType;
import oracle.eclipse.tools.xml.model.metadata.tlei.FormatType;
import oracle.eclipse.tools.xml.model.metadata.tlei.GlobalAttrGroupType;
import oracle.eclipse.tools.xml.model.metadata.tlei.GlobalAttributeType;
import oracle.eclipse.tools.xml.model.metadata.tlei.InclusionUriType;
import oracle.eclipse.tools.xml.model.metadata.tlei.InheritType;
import oracle.eclipse.tools.xml.model.metadata.tlei.LineBreakType;
import oracle.eclipse.tools.xml.model.metadata.tlei.PropertyType;
import oracle.eclipse.tools.xml.model.metadata.tlei.SubTypeVariations;
import oracle.eclipse.tools.xml.model.metadata.tlei.SubTypes;
import oracle.eclipse.tools.xml.model.metadata.tlei.TagAttributeMarkers;
import oracle.eclipse.tools.xml.model.metadata.tlei.TagType;
import oracle.eclipse.tools.xml.model.metadata.tlei.TleiFactory;
import oracle.eclipse.tools.xml.model.metadata.tlei.TleiMetadataValuesType;
import oracle.eclipse.tools.xml.model.metadata.tlei.TleiPackage;
import oracle.eclipse.tools.xml.model.metadata.tlei.TleiType;
import oracle.eclipse.tools.xml.model.metadata.tlei.VariableType;
import oracle.eclipse.tools.xml.model.metadata.tlei.util.TleiValidator;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EValidator;
import org.eclipse.emf.ecore.impl.EPackageImpl;
import org.eclipse.emf.ecore.xml.type.XMLTypePackage;

/**
 * Runtime Ecore model of the tlei (taglib extra info) schema. init() builds it once, freezes it
 * and registers it under eNS_URI. The feature getters read by index, so the order of the create
 * calls in createPackageContents must follow the IDs in TleiPackage.
 */
public class TleiPackageImpl extends EPackageImpl implements TleiPackage
{
  /**
   * Each classifier field stays null until createPackageContents assigns it. The plain classifier
   * getters such as getAttributeType return the field untouched, so they yield null before that
   * phase.
   */
  private EClass attributeTypeEClass = null;

  private EClass descriptionTypeEClass = null;

  private EClass displayNameTypeEClass = null;

  /**
   * Holds the class whose features stand for the top-level elements and attributes a tlei document
   * may contain; initializePackageContents flags most of them as volatile and derived.
   */
  private EClass documentRootEClass = null;

  private EClass editorParamTypeEClass = null;

  private EClass elementParamTypeEClass = null;

  private EClass enumerationTypeEClass = null;

  private EClass formatTypeEClass = null;

  private EClass globalAttrGroupTypeEClass = null;

  private EClass globalAttributeTypeEClass = null;

  private EClass inheritTypeEClass = null;

  private EClass propertyTypeEClass = null;

  private EClass tagTypeEClass = null;

  private EClass tleiTypeEClass = null;

  private EClass variableTypeEClass = null;

  private EClass tleiMetadataValuesTypeEClass = null;

  /**
   * The ten EEnum fields are filled by createEEnum in createPackageContents. Their literals are
   * added later, in initializePackageContents, from each generated enum's VALUES list.
   */
  private EEnum contentFormatTypeEEnum = null;

  private EEnum lineBreakTypeEEnum = null;

  private EEnum subTypesEEnum = null;

  private EEnum eCoreAnnotationsEEnum = null;

  private EEnum subTypeVariationsEEnum = null;

  private EEnum dependencyTypeEEnum = null;

  private EEnum inclusionUriTypeEEnum = null;

  private EEnum tagAttributeMarkersEEnum = null;

  private EEnum actionResultExportTypeEEnum = null;

  private EEnum actionServletContextTypeEEnum = null;

  /**
   * These four data types get their instance classes from initEDataType: the first two take the
   * ContentFormatType and LineBreakType enum classes, the last two plain Object.
   */
  private EDataType contentFormatTypeObjectEDataType = null;

  private EDataType lineBreakTypeObjectEDataType = null;

  private EDataType subtypeObjectEDataType = null;

  private EDataType subtypeVariationObjectEDataType = null;

  /**
   * Static, so one flag serves the whole class rather than each instance. Once it is true, every
   * later init call skips building and goes straight to the registry.
   */
  private static boolean isInited = false;

  /**
   * Per-instance guard so createPackageContents runs its body once; a second run would append a
   * duplicate set of classifiers to the package.
   */
  private boolean isCreated = false;

  /**
   * The same one-shot guard for initializePackageContents, so names, types, literals and
   * annotations are not applied twice.
   */
  private boolean isInitialized = false;

  private TleiPackageImpl()
  {
    // Private, so init is the only way to obtain an instance. The superclass receives the
    // namespace URI and the shared factory instance, which getTleiFactory later reads back.
    super(eNS_URI, TleiFactory.eINSTANCE);
  }

  /**
   * Builds, freezes and registers the package the first time it is asked for; later calls return
   * the registered instance. The package's validator is registered alongside it.
   */
  public static TleiPackage init()
  {
    // Later calls look the package up under its namespace URI instead of building it. getEPackage
    // resolves a registered descriptor if needed, and the cast expects the entry to be a
    // TleiPackage.
    if (isInited) return (TleiPackage)EPackage.Registry.INSTANCE.getEPackage(TleiPackage.eNS_URI);

    // The raw registry entry may already be this package or something else, such as a descriptor.
    // An existing TleiPackageImpl is reused; anything else is replaced by a fresh instance, which
    // is put into the registry at the end of init.
    Object registered = EPackage.Registry.INSTANCE.get(eNS_URI);
    TleiPackageImpl theTleiPackage = registered instanceof TleiPackageImpl ? (TleiPackageImpl)registered : new TleiPackageImpl();

    // The flag is raised before any building. A call to init that happens while the contents are
    // still being built therefore returns at the first check instead of constructing a second
    // package.
    isInited = true;

    // Touching XMLTypePackage.eINSTANCE makes sure that package is initialized and registered.
    // initializePackageContents fetches it from the registry by namespace URI and uses its
    // anySimpleType for several attributes, so without this step that lookup could come back
    // empty.
    XMLTypePackage.eINSTANCE.eClass();

    // Creation must come before initialization: initializePackageContents reaches every feature
    // through the positional getters, which only work once the feature lists have been filled.
    theTleiPackage.createPackageContents();
    theTleiPackage.initializePackageContents();

    // Registering a descriptor instead of the validator itself postpones touching TleiValidator
    // until the validator registry is first asked for this package's validator.
    EValidator.Registry.INSTANCE.put(theTleiPackage, new EValidator.Descriptor()
    {
      public EValidator getEValidator()
      {
        return TleiValidator.INSTANCE;
      }
    });

    // Freezing follows all building steps. Once frozen, EMF treats the metadata as final, so any
    // structural change to the model must happen before this call.
    theTleiPackage.freeze();

    // Only now is the finished package placed in the global registry, replacing any descriptor
    // registered under the same URI. The same object is returned to the caller.
    EPackage.Registry.INSTANCE.put(TleiPackage.eNS_URI, theTleiPackage);
    return theTleiPackage;
  }

  public EClass getAttributeType()
  {
    return attributeTypeEClass;
  }

  /**
   * Reads position 0 of the class's feature list, which is the first feature created for
   * AttributeType in createPackageContents, ATTRIBUTE_TYPE__VALUE_TYPE. Both the position and the
   * cast to EAttribute depend on that creation order.
   */
  public EAttribute getAttributeType_ValueType()
  {
    return (EAttribute)attributeTypeEClass.getEStructuralFeatures().get(0);
  }

  public EAttribute getAttributeType_CssProperty()
  {
    return (EAttribute)attributeTypeEClass.getEStructuralFeatures().get(1);
  }

  public EAttribute getAttributeType_SubType()
  {
    return (EAttribute)attributeTypeEClass.getEStructuralFeatures().get(2);
  }

  public EAttribute getAttributeType_SubTypeVariation()
  {
    return (EAttribute)attributeTypeEClass.getEStructuralFeatures().get(3);
  }

  public EAttribute getAttributeType_EditorClass()
  {
    return (EAttribute)attributeTypeEClass.getEStructuralFeatures().get(4);
  }

  /**
   * Positions 5 to 7 of AttributeType were made with createEReference, so these getters cast to
   * EReference. Casting any of them to EAttribute would throw a ClassCastException.
   */
  public EReference getAttributeType_EditorParam()
  {
    return (EReference)attributeTypeEClass.getEStructuralFeatures().get(5);
  }

  public EReference getAttributeType_Enumeration()
  {
    return (EReference)attributeTypeEClass.getEStructuralFeatures().get(6);
  }

  public EReference getAttributeType_DisplayName()
  {
    return (EReference)attributeTypeEClass.getEStructuralFeatures().get(7);
  }

  public EAttribute getAttributeType_DisallowEmpty()
  {
    return (EAttribute)attributeTypeEClass.getEStructuralFeatures().get(8);
  }

  /**
   * Position 9 is the tenth and last AttributeType feature. Adding a feature before it in
   * createPackageContents would shift it, and this getter would then hand back a different
   * feature.
   */
  public EAttribute getAttributeType_Name()
  {
    return (EAttribute)attributeTypeEClass.getEStructuralFeatures().get(9);
  }

  public EClass getDescriptionType()
  {
    return descriptionTypeEClass;
  }

  /**
   * DescriptionType's three features are the mixed content map at 0 and the bundle and key XML
   * attributes at 1 and 2.
   */
  public EAttribute getDescriptionType_Mixed()
  {
    return (EAttribute)descriptionTypeEClass.getEStructuralFeatures().get(0);
  }

  public EAttribute getDescriptionType_Bundle()
  {
    return (EAttribute)descriptionTypeEClass.getEStructuralFeatures().get(1);
  }

  public EAttribute getDescriptionType_Key()
  {
    return (EAttribute)descriptionTypeEClass.getEStructuralFeatures().get(2);
  }

  public EClass getDisplayNameType()
  {
    return displayNameTypeEClass;
  }

  /**
   * DisplayNameType mirrors DescriptionType feature for feature: mixed at 0, bundle at 1 and key
   * at 2, matching the three creation calls for its class.
   */
  public EAttribute getDisplayNameType_Mixed()
  {
    return (EAttribute)displayNameTypeEClass.getEStructuralFeatures().get(0);
  }

  public EAttribute getDisplayNameType_Bundle()
  {
    return (EAttribute)displayNameTypeEClass.getEStructuralFeatures().get(1);
  }

  public EAttribute getDisplayNameType_Key()
  {
    return (EAttribute)displayNameTypeEClass.getEStructuralFeatures().get(2);
  }

  public EClass getDocumentRoot()
  {
    return documentRootEClass;
  }

  /**
   * DocumentRoot has fifty-three features at positions 0 to 52. Position 0 is its mixed map, and
   * the next two hold the xmlns prefix map and the xsi:schemaLocation map.
   */
  public EAttribute getDocumentRoot_Mixed()
  {
    return (EAttribute)documentRootEClass.getEStructuralFeatures().get(0);
  }

  public EReference getDocumentRoot_XMLNSPrefixMap()
  {
    return (EReference)documentRootEClass.getEStructuralFeatures().get(1);
  }

  public EReference getDocumentRoot_XSISchemaLocation()
  {
    return (EReference)documentRootEClass.getEStructuralFeatures().get(2);
  }

  /**
   * From position 3 on, DocumentRoot's features run in alphabetical order of their names, ignoring
   * case. For example attribute at 3 precedes attrOrder at 4, and globalAttrGroup at 24 precedes
   * globalAttribute at 25.
   */
  public EReference getDocumentRoot_Attribute()
  {
    return (EReference)documentRootEClass.getEStructuralFeatures().get(3);
  }

  public EAttribute getDocumentRoot_AttrOrder()
  {
    return (EAttribute)documentRootEClass.getEStructuralFeatures().get(4);
  }

  public EAttribute getDocumentRoot_Category()
  {
    return (EAttribute)documentRootEClass.getEStructuralFeatures().get(5);
  }

  public EAttribute getDocumentRoot_CssProperty()
  {
    return (EAttribute)documentRootEClass.getEStructuralFeatures().get(6);
  }

  public EAttribute getDocumentRoot_CssUri()
  {
    return (EAttribute)documentRootEClass.getEStructuralFeatures().get(7);
  }

  public EAttribute getDocumentRoot_Declare()
  {
    return (EAttribute)documentRootEClass.getEStructuralFeatures().get(8);
  }

  public EAttribute getDocumentRoot_DefaultBundle()
  {
    return (EAttribute)documentRootEClass.getEStructuralFeatures().get(9);
  }

  public EAttribute getDocumentRoot_DefaultPaletteVisible()
  {
    return (EAttribute)documentRootEClass.getEStructuralFeatures().get(10);
  }

  public EAttribute getDocumentRoot_DefaultPrefix()
  {
    return (EAttribute)documentRootEClass.getEStructuralFeatures().get(11);
  }

  public EAttribute getDocumentRoot_DefaultSelfEnded()
  {
    return (EAttribute)documentRootEClass.getEStructuralFeatures().get(12);
  }

  public EAttribute getDocumentRoot_DefaultTagIcon()
  {
    return (EAttribute)documentRootEClass.getEStructuralFeatures().get(13);
  }

  /**
   * Position 14 is a reference although its neighbours are attributes. Each getter's cast follows
   * the create call used at that position, not any pattern in the list.
   */
  public EReference getDocumentRoot_Description()
  {
    return (EReference)documentRootEClass.getEStructuralFeatures().get(14);
  }

  public EAttribute getDocumentRoot_DescriptionVar()
  {
    return (EAttribute)documentRootEClass.getEStructuralFeatures().get(15);
  }

  public EAttribute getDocumentRoot_DisallowEmpty()
  {
    return (EAttribute)documentRootEClass.getEStructuralFeatures().get(16);
  }

  public EReference getDocumentRoot_DisplayName()
  {
    return (EReference)documentRootEClass.getEStructuralFeatures().get(17);
  }

  public EAttribute getDocumentRoot_EditorClass()
  {
    return (EAttribute)documentRootEClass.getEStructuralFeatures().get(18);
  }

  public EReference getDocumentRoot_EditorParam()
  {
    return (EReference)documentRootEClass.getEStructuralFeatures().get(19);
  }

  public EAttribute getDocumentRoot_ElementClass()
  {
    return (EAttribute)documentRootEClass.getEStructuralFeatures().get(20);
  }

  public EReference getDocumentRoot_ElementParam()
  {
    return (EReference)documentRootEClass.getEStructuralFeatures().get(21);
  }

  public EReference getDocumentRoot_Enumeration()
  {
    return (EReference)documentRootEClass.getEStructuralFeatures().get(22);
  }

  public EReference getDocumentRoot_Format()
  {
    return (EReference)documentRootEClass.getEStructuralFeatures().get(23);
  }

  public EReference getDocumentRoot_GlobalAttrGroup()
  {
    return (EReference)documentRootEClass.getEStructuralFeatures().get(24);
  }

  public EReference getDocumentRoot_GlobalAttribute()
  {
    return (EReference)documentRootEClass.getEStructuralFeatures().get(25);
  }

  public EAttribute getDocumentRoot_HelpId()
  {
    return (EAttribute)documentRootEClass.getEStructuralFeatures().get(26);
  }

  public EReference getDocumentRoot_Inherit()
  {
    return (EReference)documentRootEClass.getEStructuralFeatures().get(27);
  }

  public EAttribute getDocumentRoot_InheritTlei()
  {
    return (EAttribute)documentRootEClass.getEStructuralFeatures().get(28);
  }

  public EAttribute getDocumentRoot_NameFromAttribute()
  {
    return (EAttribute)documentRootEClass.getEStructuralFeatures().get(29);
  }

  public EAttribute getDocumentRoot_NameGiven()
  {
    return (EAttribute)documentRootEClass.getEStructuralFeatures().get(30);
  }

  public EAttribute getDocumentRoot_NoRendering()
  {
    return (EAttribute)documentRootEClass.getEStructuralFeatures().get(31);
  }

  public EAttribute getDocumentRoot_PaletteVisible()
  {
    return (EAttribute)documentRootEClass.getEStructuralFeatures().get(32);
  }

  public EReference getDocumentRoot_Property()
  {
    return (EReference)documentRootEClass.getEStructuralFeatures().get(33);
  }

  public EAttribute getDocumentRoot_RenderingLabel()
  {
    return (EAttribute)documentRootEClass.getEStructuralFeatures().get(34);
  }

  public EAttribute getDocumentRoot_RenderingTemplate()
  {
    return (EAttribute)documentRootEClass.getEStructuralFeatures().get(35);
  }

  public EAttribute getDocumentRoot_RenderingTemplateUri()
  {
    return (EAttribute)documentRootEClass.getEStructuralFeatures().get(36);
  }

  public EAttribute getDocumentRoot_ScopeFromAttribute()
  {
    return (EAttribute)documentRootEClass.getEStructuralFeatures().get(37);
  }

  public EAttribute getDocumentRoot_ScopeGiven()
  {
    return (EAttribute)documentRootEClass.getEStructuralFeatures().get(38);
  }

  public EAttribute getDocumentRoot_SmallIcon()
  {
    return (EAttribute)documentRootEClass.getEStructuralFeatures().get(39);
  }

  public EAttribute getDocumentRoot_SubType()
  {
    return (EAttribute)documentRootEClass.getEStructuralFeatures().get(40);
  }

  public EAttribute getDocumentRoot_SubTypeVariation()
  {
    return (EAttribute)documentRootEClass.getEStructuralFeatures().get(41);
  }

  public EReference getDocumentRoot_Tag()
  {
    return (EReference)documentRootEClass.getEStructuralFeatures().get(42);
  }

  public EAttribute getDocumentRoot_TagEditUri()
  {
    return (EAttribute)documentRootEClass.getEStructuralFeatures().get(43);
  }

  public EAttribute getDocumentRoot_TaglibIcon()
  {
    return (EAttribute)documentRootEClass.getEStructuralFeatures().get(44);
  }

  public EReference getDocumentRoot_Tlei()
  {
    // Position 45, typed TleiType in initializePackageContents, is the document-root feature for a
    // tlei element. Its class in turn contains tags, global attributes, attribute groups and
    // properties.
    return (EReference)documentRootEClass.getEStructuralFeatures().get(45);
  }

  public EAttribute getDocumentRoot_TypeFromAttribute()
  {
    return (EAttribute)documentRootEClass.getEStructuralFeatures().get(46);
  }

  public EAttribute getDocumentRoot_UniqueId()
  {
    return (EAttribute)documentRootEClass.getEStructuralFeatures().get(47);
  }

  public EAttribute getDocumentRoot_ValueType()
  {
    return (EAttribute)documentRootEClass.getEStructuralFeatures().get(48);
  }

  public EReference getDocumentRoot_Variable()
  {
    return (EReference)documentRootEClass.getEStructuralFeatures().get(49);
  }

  public EAttribute getDocumentRoot_VariableType()
  {
    return (EAttribute)documentRootEClass.getEStructuralFeatures().get(50);
  }

  public EAttribute getDocumentRoot_VariationMapperClass()
  {
    return (EAttribute)documentRootEClass.getEStructuralFeatures().get(51);
  }

  public EAttribute getDocumentRoot_ViewClass()
  {
    // Position 52, the view-class element, is the last of the fifty-three DocumentRoot features
    // created in createPackageContents.
    return (EAttribute)documentRootEClass.getEStructuralFeatures().get(52);
  }

  public EClass getEditorParamType()
  {
    return editorParamTypeEClass;
  }

  /**
   * EditorParamType and ElementParamType each have only the name and value XML attributes, at
   * positions 0 and 1.
   */
  public EAttribute getEditorParamType_Name()
  {
    return (EAttribute)editorParamTypeEClass.getEStructuralFeatures().get(0);
  }

  public EAttribute getEditorParamType_Value()
  {
    return (EAttribute)editorParamTypeEClass.getEStructuralFeatures().get(1);
  }

  public EClass getElementParamType()
  {
    return elementParamTypeEClass;
  }

  public EAttribute getElementParamType_Name()
  {
    return (EAttribute)elementParamTypeEClass.getEStructuralFeatures().get(0);
  }

  public EAttribute getElementParamType_Value()
  {
    return (EAttribute)elementParamTypeEClass.getEStructuralFeatures().get(1);
  }

  public EClass getEnumerationType()
  {
    return enumerationTypeEClass;
  }

  /**
   * EnumerationType keeps its possible values as a feature map at 0. The enum-literal list at 2 is
   * derived from that map rather than stored on its own.
   */
  public EAttribute getEnumerationType_PossibleValues()
  {
    return (EAttribute)enumerationTypeEClass.getEStructuralFeatures().get(0);
  }

  public EAttribute getEnumerationType_Loose()
  {
    return (EAttribute)enumerationTypeEClass.getEStructuralFeatures().get(1);
  }

  public EAttribute getEnumerationType_EnumLiterals()
  {
    return (EAttribute)enumerationTypeEClass.getEStructuralFeatures().get(2);
  }

  public EClass getFormatType()
  {
    return formatTypeEClass;
  }

  /**
   * FormatType's two attributes are typed by the ContentFormatType and LineBreakType enums rather
   * than by strings.
   */
  public EAttribute getFormatType_ContentFormat()
  {
    return (EAttribute)formatTypeEClass.getEStructuralFeatures().get(0);
  }

  public EAttribute getFormatType_LineBreak()
  {
    return (EAttribute)formatTypeEClass.getEStructuralFeatures().get(1);
  }

  public EClass getGlobalAttrGroupType()
  {
    return globalAttrGroupTypeEClass;
  }

  /**
   * GlobalAttrGroupType has the same mixed, bundle and key layout as DescriptionType, at positions
   * 0, 1 and 2.
   */
  public EAttribute getGlobalAttrGroupType_Mixed()
  {
    return (EAttribute)globalAttrGroupTypeEClass.getEStructuralFeatures().get(0);
  }

  public EAttribute getGlobalAttrGroupType_Bundle()
  {
    return (EAttribute)globalAttrGroupTypeEClass.getEStructuralFeatures().get(1);
  }

  public EAttribute getGlobalAttrGroupType_Key()
  {
    return (EAttribute)globalAttrGroupTypeEClass.getEStructuralFeatures().get(2);
  }

  public EClass getGlobalAttributeType()
  {
    return globalAttributeTypeEClass;
  }

  /**
   * GlobalAttributeType has most of AttributeType's features but in another order and without
   * editorParam. cssProperty is at 0 here while valueType moves to 8, so positions cannot be
   * copied between the two classes.
   */
  public EAttribute getGlobalAttributeType_CssProperty()
  {
    return (EAttribute)globalAttributeTypeEClass.getEStructuralFeatures().get(0);
  }

  public EAttribute getGlobalAttributeType_SubType()
  {
    return (EAttribute)globalAttributeTypeEClass.getEStructuralFeatures().get(1);
  }

  public EAttribute getGlobalAttributeType_SubTypeVariation()
  {
    return (EAttribute)globalAttributeTypeEClass.getEStructuralFeatures().get(2);
  }

  public EReference getGlobalAttributeType_Enumeration()
  {
    return (EReference)globalAttributeTypeEClass.getEStructuralFeatures().get(3);
  }

  public EReference getGlobalAttributeType_DisplayName()
  {
    return (EReference)globalAttributeTypeEClass.getEStructuralFeatures().get(4);
  }

  public EAttribute getGlobalAttributeType_DisallowEmpty()
  {
    return (EAttribute)globalAttributeTypeEClass.getEStructuralFeatures().get(5);
  }

  public EAttribute getGlobalAttributeType_Name()
  {
    return (EAttribute)globalAttributeTypeEClass.getEStructuralFeatures().get(6);
  }

  public EAttribute getGlobalAttributeType_EditorClass()
  {
    return (EAttribute)globalAttributeTypeEClass.getEStructuralFeatures().get(7);
  }

  public EAttribute getGlobalAttributeType_ValueType()
  {
    return (EAttribute)globalAttributeTypeEClass.getEStructuralFeatures().get(8);
  }

  public EClass getInheritType()
  {
    return inheritTypeEClass;
  }

  /**
   * InheritType holds two XML attributes: taglib-uid at 0 and tag-name at 1.
   */
  public EAttribute getInheritType_TaglibUid()
  {
    return (EAttribute)inheritTypeEClass.getEStructuralFeatures().get(0);
  }

  public EAttribute getInheritType_TagName()
  {
    return (EAttribute)inheritTypeEClass.getEStructuralFeatures().get(1);
  }

  public EClass getPropertyType()
  {
    return propertyTypeEClass;
  }

  /**
   * Positions 0 to 2 are the mixed map, name and value, the same three features PropertyTypeImpl
   * handles in its reflective methods.
   */
  public EAttribute getPropertyType_Mixed()
  {
    return (EAttribute)propertyTypeEClass.getEStructuralFeatures().get(0);
  }

  public EAttribute getPropertyType_Name()
  {
    return (EAttribute)propertyTypeEClass.getEStructuralFeatures().get(1);
  }

  public EAttribute getPropertyType_Value()
  {
    return (EAttribute)propertyTypeEClass.getEStructuralFeatures().get(2);
  }

  public EClass getTagType()
  {
    return tagTypeEClass;
  }

  /**
   * TagType has twenty-three features at positions 0 to 22. References such as inherit,
   * elementParam and displayName are interleaved with plain string attributes.
   */
  public EReference getTagType_Inherit()
  {
    return (EReference)tagTypeEClass.getEStructuralFeatures().get(0);
  }

  public EAttribute getTagType_ElementClass()
  {
    return (EAttribute)tagTypeEClass.getEStructuralFeatures().get(1);
  }

  public EAttribute getTagType_VariationMapperClass()
  {
    return (EAttribute)tagTypeEClass.getEStructuralFeatures().get(2);
  }

  public EReference getTagType_ElementParam()
  {
    return (EReference)tagTypeEClass.getEStructuralFeatures().get(3);
  }

  public EReference getTagType_DisplayName()
  {
    return (EReference)tagTypeEClass.getEStructuralFeatures().get(4);
  }

  public EAttribute getTagType_SmallIcon()
  {
    return (EAttribute)tagTypeEClass.getEStructuralFeatures().get(5);
  }

  public EReference getTagType_Description()
  {
    return (EReference)tagTypeEClass.getEStructuralFeatures().get(6);
  }

  public EAttribute getTagType_ViewClass()
  {
    return (EAttribute)tagTypeEClass.getEStructuralFeatures().get(7);
  }

  public EAttribute getTagType_RenderingLabel()
  {
    return (EAttribute)tagTypeEClass.getEStructuralFeatures().get(8);
  }

  public EAttribute getTagType_RenderingTemplate()
  {
    return (EAttribute)tagTypeEClass.getEStructuralFeatures().get(9);
  }

  public EAttribute getTagType_RenderingTemplateUri()
  {
    return (EAttribute)tagTypeEClass.getEStructuralFeatures().get(10);
  }

  public EAttribute getTagType_NoRendering()
  {
    return (EAttribute)tagTypeEClass.getEStructuralFeatures().get(11);
  }

  public EAttribute getTagType_Category()
  {
    return (EAttribute)tagTypeEClass.getEStructuralFeatures().get(12);
  }

  public EReference getTagType_Format()
  {
    return (EReference)tagTypeEClass.getEStructuralFeatures().get(13);
  }

  public EAttribute getTagType_DefaultSelfEnded()
  {
    return (EAttribute)tagTypeEClass.getEStructuralFeatures().get(14);
  }

  public EAttribute getTagType_PaletteVisible()
  {
    return (EAttribute)tagTypeEClass.getEStructuralFeatures().get(15);
  }

  public EAttribute getTagType_AttrOrder()
  {
    return (EAttribute)tagTypeEClass.getEStructuralFeatures().get(16);
  }

  public EAttribute getTagType_TagEditUri()
  {
    return (EAttribute)tagTypeEClass.getEStructuralFeatures().get(17);
  }

  public EAttribute getTagType_HelpId()
  {
    return (EAttribute)tagTypeEClass.getEStructuralFeatures().get(18);
  }

  public EReference getTagType_Variable()
  {
    return (EReference)tagTypeEClass.getEStructuralFeatures().get(19);
  }

  public EReference getTagType_Attribute()
  {
    return (EReference)tagTypeEClass.getEStructuralFeatures().get(20);
  }

  /**
   * name and variationName, at 21 and 22, are the only TagType features mapped to XML attributes;
   * every earlier position maps to a child element.
   */
  public EAttribute getTagType_Name()
  {
    return (EAttribute)tagTypeEClass.getEStructuralFeatures().get(21);
  }

  public EAttribute getTagType_VariationName()
  {
    return (EAttribute)tagTypeEClass.getEStructuralFeatures().get(22);
  }

  public EClass getTleiType()
  {
    return tleiTypeEClass;
  }

  /**
   * TleiType has fourteen features, 0 to 13. The four repeatable children, property,
   * globalAttribute, globalAttrGroup and tag, are all references.
   */
  public EAttribute getTleiType_UniqueId()
  {
    return (EAttribute)tleiTypeEClass.getEStructuralFeatures().get(0);
  }

  public EReference getTleiType_Property()
  {
    return (EReference)tleiTypeEClass.getEStructuralFeatures().get(1);
  }

  public EAttribute getTleiType_InheritTlei()
  {
    return (EAttribute)tleiTypeEClass.getEStructuralFeatures().get(2);
  }

  public EAttribute getTleiType_DefaultPrefix()
  {
    return (EAttribute)tleiTypeEClass.getEStructuralFeatures().get(3);
  }

  public EAttribute getTleiType_CssUri()
  {
    return (EAttribute)tleiTypeEClass.getEStructuralFeatures().get(4);
  }

  public EAttribute getTleiType_DefaultBundle()
  {
    return (EAttribute)tleiTypeEClass.getEStructuralFeatures().get(5);
  }

  public EReference getTleiType_DisplayName()
  {
    return (EReference)tleiTypeEClass.getEStructuralFeatures().get(6);
  }

  public EAttribute getTleiType_TaglibIcon()
  {
    return (EAttribute)tleiTypeEClass.getEStructuralFeatures().get(7);
  }

  public EAttribute getTleiType_DefaultTagIcon()
  {
    return (EAttribute)tleiTypeEClass.getEStructuralFeatures().get(8);
  }

  public EReference getTleiType_Description()
  {
    return (EReference)tleiTypeEClass.getEStructuralFeatures().get(9);
  }

  public EAttribute getTleiType_DefaultPaletteVisible()
  {
    return (EAttribute)tleiTypeEClass.getEStructuralFeatures().get(10);
  }

  public EReference getTleiType_GlobalAttribute()
  {
    return (EReference)tleiTypeEClass.getEStructuralFeatures().get(11);
  }

  public EReference getTleiType_GlobalAttrGroup()
  {
    return (EReference)tleiTypeEClass.getEStructuralFeatures().get(12);
  }

  public EReference getTleiType_Tag()
  {
    return (EReference)tleiTypeEClass.getEStructuralFeatures().get(13);
  }

  public EClass getVariableType()
  {
    return variableTypeEClass;
  }

  /**
   * VariableType's eight features are all string attributes written as child elements, from
   * name-given at 0 to description-var at 7.
   */
  public EAttribute getVariableType_NameGiven()
  {
    return (EAttribute)variableTypeEClass.getEStructuralFeatures().get(0);
  }

  public EAttribute getVariableType_NameFromAttribute()
  {
    return (EAttribute)variableTypeEClass.getEStructuralFeatures().get(1);
  }

  public EAttribute getVariableType_TypeFromAttribute()
  {
    return (EAttribute)variableTypeEClass.getEStructuralFeatures().get(2);
  }

  public EAttribute getVariableType_VariableType()
  {
    return (EAttribute)variableTypeEClass.getEStructuralFeatures().get(3);
  }

  public EAttribute getVariableType_ScopeGiven()
  {
    return (EAttribute)variableTypeEClass.getEStructuralFeatures().get(4);
  }

  public EAttribute getVariableType_ScopeFromAttribute()
  {
    return (EAttribute)variableTypeEClass.getEStructuralFeatures().get(5);
  }

  public EAttribute getVariableType_Declare()
  {
    return (EAttribute)variableTypeEClass.getEStructuralFeatures().get(6);
  }

  public EAttribute getVariableType_DescriptionVar()
  {
    return (EAttribute)variableTypeEClass.getEStructuralFeatures().get(7);
  }

  public EClass getTleiMetadataValuesType()
  {
    return tleiMetadataValuesTypeEClass;
  }

  /**
   * TleiMetadataValuesType holds subtype and variation, typed by the Object-based SubtypeObject
   * and SubtypeVariationObject data types.
   */
  public EAttribute getTleiMetadataValuesType_Subtype()
  {
    return (EAttribute)tleiMetadataValuesTypeEClass.getEStructuralFeatures().get(0);
  }

  public EAttribute getTleiMetadataValuesType_Variation()
  {
    return (EAttribute)tleiMetadataValuesTypeEClass.getEStructuralFeatures().get(1);
  }

  /**
   * The EEnum and EDataType getters return the fields set in createPackageContents. Their literals
   * and instance classes are only added later, by initializePackageContents.
   */
  public EEnum getContentFormatType()
  {
    return contentFormatTypeEEnum;
  }

  public EEnum getLineBreakType()
  {
    return lineBreakTypeEEnum;
  }

  public EEnum getSubTypes()
  {
    return subTypesEEnum;
  }

  public EEnum getECoreAnnotations()
  {
    return eCoreAnnotationsEEnum;
  }

  public EEnum getSubTypeVariations()
  {
    return subTypeVariationsEEnum;
  }

  public EEnum getDependencyType()
  {
    return dependencyTypeEEnum;
  }

  public EEnum getInclusionUriType()
  {
    return inclusionUriTypeEEnum;
  }

  public EEnum getTagAttributeMarkers()
  {
    return tagAttributeMarkersEEnum;
  }

  public EEnum getActionResultExportType()
  {
    return actionResultExportTypeEEnum;
  }

  public EEnum getActionServletContextType()
  {
    return actionServletContextTypeEEnum;
  }

  public EDataType getContentFormatTypeObject()
  {
    return contentFormatTypeObjectEDataType;
  }

  public EDataType getLineBreakTypeObject()
  {
    return lineBreakTypeObjectEDataType;
  }

  public EDataType getSubtypeObject()
  {
    return subtypeObjectEDataType;
  }

  public EDataType getSubtypeVariationObject()
  {
    return subtypeVariationObjectEDataType;
  }

  public TleiFactory getTleiFactory()
  {
    // Reads back and casts the factory passed to the constructor, which is TleiFactory.eINSTANCE
    // when the package was built through init.
    return (TleiFactory)getEFactoryInstance();
  }

  /**
   * Creates the classifiers and their features, in ID order and without names or types yet.
   */
  public void createPackageContents()
  {
    // Returns at once on a repeat call, leaving the classifiers already created in place.
    if (isCreated) return;
    isCreated = true;

    // createEClass registers the class under the given ID, and each following createEAttribute or
    // createEReference appends a feature to the class just created. The order of these ten lines
    // therefore fixes positions 0 to 9 read by the AttributeType getters.
    attributeTypeEClass = createEClass(ATTRIBUTE_TYPE);
    createEAttribute(attributeTypeEClass, ATTRIBUTE_TYPE__VALUE_TYPE);
    createEAttribute(attributeTypeEClass, ATTRIBUTE_TYPE__CSS_PROPERTY);
    createEAttribute(attributeTypeEClass, ATTRIBUTE_TYPE__SUB_TYPE);
    createEAttribute(attributeTypeEClass, ATTRIBUTE_TYPE__SUB_TYPE_VARIATION);
    createEAttribute(attributeTypeEClass, ATTRIBUTE_TYPE__EDITOR_CLASS);
    createEReference(attributeTypeEClass, ATTRIBUTE_TYPE__EDITOR_PARAM);
    createEReference(attributeTypeEClass, ATTRIBUTE_TYPE__ENUMERATION);
    createEReference(attributeTypeEClass, ATTRIBUTE_TYPE__DISPLAY_NAME);
    createEAttribute(attributeTypeEClass, ATTRIBUTE_TYPE__DISALLOW_EMPTY);
    createEAttribute(attributeTypeEClass, ATTRIBUTE_TYPE__NAME);
    // Each new class starts its own feature list at position 0, so DescriptionType's mixed
    // attribute is position 0 again.
    descriptionTypeEClass = createEClass(DESCRIPTION_TYPE);
    createEAttribute(descriptionTypeEClass, DESCRIPTION_TYPE__MIXED);
    createEAttribute(descriptionTypeEClass, DESCRIPTION_TYPE__BUNDLE);
    createEAttribute(descriptionTypeEClass, DESCRIPTION_TYPE__KEY);
    displayNameTypeEClass = createEClass(DISPLAY_NAME_TYPE);
    createEAttribute(displayNameTypeEClass, DISPLAY_NAME_TYPE__MIXED);
    createEAttribute(displayNameTypeEClass, DISPLAY_NAME_TYPE__BUNDLE);
    createEAttribute(displayNameTypeEClass, DISPLAY_NAME_TYPE__KEY);
    // The fifty-three DocumentRoot calls below are the longest run. Inserting, removing or
    // reordering any of them shifts every later getDocumentRoot_ position.
    documentRootEClass = createEClass(DOCUMENT_ROOT);
    createEAttribute(documentRootEClass, DOCUMENT_ROOT__MIXED);
    createEReference(documentRootEClass, DOCUMENT_ROOT__XMLNS_PREFIX_MAP);
    createEReference(documentRootEClass, DOCUMENT_ROOT__XSI_SCHEMA_LOCATION);
    createEReference(documentRootEClass, DOCUMENT_ROOT__ATTRIBUTE);
    createEAttribute(documentRootEClass, DOCUMENT_ROOT__ATTR_ORDER);
    createEAttribute(documentRootEClass, DOCUMENT_ROOT__CATEGORY);
    createEAttribute(documentRootEClass, DOCUMENT_ROOT__CSS_PROPERTY);
    createEAttribute(documentRootEClass, DOCUMENT_ROOT__CSS_URI);
    createEAttribute(documentRootEClass, DOCUMENT_ROOT__DECLARE);
    createEAttribute(documentRootEClass, DOCUMENT_ROOT__DEFAULT_BUNDLE);
    createEAttribute(documentRootEClass, DOCUMENT_ROOT__DEFAULT_PALETTE_VISIBLE);
    createEAttribute(documentRootEClass, DOCUMENT_ROOT__DEFAULT_PREFIX);
    createEAttribute(documentRootEClass, DOCUMENT_ROOT__DEFAULT_SELF_ENDED);
    createEAttribute(documentRootEClass, DOCUMENT_ROOT__DEFAULT_TAG_ICON);
    createEReference(documentRootEClass, DOCUMENT_ROOT__DESCRIPTION);
    createEAttribute(documentRootEClass, DOCUMENT_ROOT__DESCRIPTION_VAR);
    createEAttribute(documentRootEClass, DOCUMENT_ROOT__DISALLOW_EMPTY);
    createEReference(documentRootEClass, DOCUMENT_ROOT__DISPLAY_NAME);
    createEAttribute(documentRootEClass, DOCUMENT_ROOT__EDITOR_CLASS);
    createEReference(documentRootEClass, DOCUMENT_ROOT__EDITOR_PARAM);
    createEAttribute(documentRootEClass, DOCUMENT_ROOT__ELEMENT_CLASS);
    createEReference(documentRootEClass, DOCUMENT_ROOT__ELEMENT_PARAM);
    createEReference(documentRootEClass, DOCUMENT_ROOT__ENUMERATION);
    createEReference(documentRootEClass, DOCUMENT_ROOT__FORMAT);
    createEReference(documentRootEClass, DOCUMENT_ROOT__GLOBAL_ATTR_GROUP);
    createEReference(documentRootEClass, DOCUMENT_ROOT__GLOBAL_ATTRIBUTE);
    createEAttribute(documentRootEClass, DOCUMENT_ROOT__HELP_ID);
    createEReference(documentRootEClass, DOCUMENT_ROOT__INHERIT);
    createEAttribute(documentRootEClass, DOCUMENT_ROOT__INHERIT_TLEI);
    createEAttribute(documentRootEClass, DOCUMENT_ROOT__NAME_FROM_ATTRIBUTE);
    createEAttribute(documentRootEClass, DOCUMENT_ROOT__NAME_GIVEN);
    createEAttribute(documentRootEClass, DOCUMENT_ROOT__NO_RENDERING);
    createEAttribute(documentRootEClass, DOCUMENT_ROOT__PALETTE_VISIBLE);
    createEReference(documentRootEClass, DOCUMENT_ROOT__PROPERTY);
    createEAttribute(documentRootEClass, DOCUMENT_ROOT__RENDERING_LABEL);
    createEAttribute(documentRootEClass, DOCUMENT_ROOT__RENDERING_TEMPLATE);
    createEAttribute(documentRootEClass, DOCUMENT_ROOT__RENDERING_TEMPLATE_URI);
    createEAttribute(documentRootEClass, DOCUMENT_ROOT__SCOPE_FROM_ATTRIBUTE);
    createEAttribute(documentRootEClass, DOCUMENT_ROOT__SCOPE_GIVEN);
    createEAttribute(documentRootEClass, DOCUMENT_ROOT__SMALL_ICON);
    createEAttribute(documentRootEClass, DOCUMENT_ROOT__SUB_TYPE);
    createEAttribute(documentRootEClass, DOCUMENT_ROOT__SUB_TYPE_VARIATION);
    createEReference(documentRootEClass, DOCUMENT_ROOT__TAG);
    createEAttribute(documentRootEClass, DOCUMENT_ROOT__TAG_EDIT_URI);
    createEAttribute(documentRootEClass, DOCUMENT_ROOT__TAGLIB_ICON);
    createEReference(documentRootEClass, DOCUMENT_ROOT__TLEI);
    createEAttribute(documentRootEClass, DOCUMENT_ROOT__TYPE_FROM_ATTRIBUTE);
    createEAttribute(documentRootEClass, DOCUMENT_ROOT__UNIQUE_ID);
    createEAttribute(documentRootEClass, DOCUMENT_ROOT__VALUE_TYPE);
    createEReference(documentRootEClass, DOCUMENT_ROOT__VARIABLE);
    createEAttribute(documentRootEClass, DOCUMENT_ROOT__VARIABLE_TYPE);
    createEAttribute(documentRootEClass, DOCUMENT_ROOT__VARIATION_MAPPER_CLASS);
    createEAttribute(documentRootEClass, DOCUMENT_ROOT__VIEW_CLASS);
    editorParamTypeEClass = createEClass(EDITOR_PARAM_TYPE);
    createEAttribute(editorParamTypeEClass, EDITOR_PARAM_TYPE__NAME);
    createEAttribute(editorParamTypeEClass, EDITOR_PARAM_TYPE__VALUE);
    elementParamTypeEClass = createEClass(ELEMENT_PARAM_TYPE);
    createEAttribute(elementParamTypeEClass, ELEMENT_PARAM_TYPE__NAME);
    createEAttribute(elementParamTypeEClass, ELEMENT_PARAM_TYPE__VALUE);
    enumerationTypeEClass = createEClass(ENUMERATION_TYPE);
    createEAttribute(enumerationTypeEClass, ENUMERATION_TYPE__POSSIBLE_VALUES);
    createEAttribute(enumerationTypeEClass, ENUMERATION_TYPE__LOOSE);
    createEAttribute(enumerationTypeEClass, ENUMERATION_TYPE__ENUM_LITERALS);
    formatTypeEClass = createEClass(FORMAT_TYPE);
    createEAttribute(formatTypeEClass, FORMAT_TYPE__CONTENT_FORMAT);
    createEAttribute(formatTypeEClass, FORMAT_TYPE__LINE_BREAK);
    globalAttrGroupTypeEClass = createEClass(GLOBAL_ATTR_GROUP_TYPE);
    createEAttribute(globalAttrGroupTypeEClass, GLOBAL_ATTR_GROUP_TYPE__MIXED);
    createEAttribute(globalAttrGroupTypeEClass, GLOBAL_ATTR_GROUP_TYPE__BUNDLE);
    createEAttribute(globalAttrGroupTypeEClass, GLOBAL_ATTR_GROUP_TYPE__KEY);
    globalAttributeTypeEClass = createEClass(GLOBAL_ATTRIBUTE_TYPE);
    createEAttribute(globalAttributeTypeEClass, GLOBAL_ATTRIBUTE_TYPE__CSS_PROPERTY);
    createEAttribute(globalAttributeTypeEClass, GLOBAL_ATTRIBUTE_TYPE__SUB_TYPE);
    createEAttribute(globalAttributeTypeEClass, GLOBAL_ATTRIBUTE_TYPE__SUB_TYPE_VARIATION);
    createEReference(globalAttributeTypeEClass, GLOBAL_ATTRIBUTE_TYPE__ENUMERATION);
    createEReference(globalAttributeTypeEClass, GLOBAL_ATTRIBUTE_TYPE__DISPLAY_NAME);
    createEAttribute(globalAttributeTypeEClass, GLOBAL_ATTRIBUTE_TYPE__DISALLOW_EMPTY);
    createEAttribute(globalAttributeTypeEClass, GLOBAL_ATTRIBUTE_TYPE__NAME);
    createEAttribute(globalAttributeTypeEClass, GLOBAL_ATTRIBUTE_TYPE__EDITOR_CLASS);
    createEAttribute(globalAttributeTypeEClass, GLOBAL_ATTRIBUTE_TYPE__VALUE_TYPE);
    inheritTypeEClass = createEClass(INHERIT_TYPE);
    createEAttribute(inheritTypeEClass, INHERIT_TYPE__TAGLIB_UID);
    createEAttribute(inheritTypeEClass, INHERIT_TYPE__TAG_NAME);
    propertyTypeEClass = createEClass(PROPERTY_TYPE);
    createEAttribute(propertyTypeEClass, PROPERTY_TYPE__MIXED);
    createEAttribute(propertyTypeEClass, PROPERTY_TYPE__NAME);
    createEAttribute(propertyTypeEClass, PROPERTY_TYPE__VALUE);
    // Attributes and references are interleaved here. A getter's cast must match whether the call
    // at its position is createEAttribute or createEReference.
    tagTypeEClass = createEClass(TAG_TYPE);
    createEReference(tagTypeEClass, TAG_TYPE__INHERIT);
    createEAttribute(tagTypeEClass, TAG_TYPE__ELEMENT_CLASS);
    createEAttribute(tagTypeEClass, TAG_TYPE__VARIATION_MAPPER_CLASS);
    createEReference(tagTypeEClass, TAG_TYPE__ELEMENT_PARAM);
    createEReference(tagTypeEClass, TAG_TYPE__DISPLAY_NAME);
    createEAttribute(tagTypeEClass, TAG_TYPE__SMALL_ICON);
    createEReference(tagTypeEClass, TAG_TYPE__DESCRIPTION);
    createEAttribute(tagTypeEClass, TAG_TYPE__VIEW_CLASS);
    createEAttribute(tagTypeEClass, TAG_TYPE__RENDERING_LABEL);
    createEAttribute(tagTypeEClass, TAG_TYPE__RENDERING_TEMPLATE);
    createEAttribute(tagTypeEClass, TAG_TYPE__RENDERING_TEMPLATE_URI);
    createEAttribute(tagTypeEClass, TAG_TYPE__NO_RENDERING);
    createEAttribute(tagTypeEClass, TAG_TYPE__CATEGORY);
    createEReference(tagTypeEClass, TAG_TYPE__FORMAT);
    createEAttribute(tagTypeEClass, TAG_TYPE__DEFAULT_SELF_ENDED);
    createEAttribute(tagTypeEClass, TAG_TYPE__PALETTE_VISIBLE);
    createEAttribute(tagTypeEClass, TAG_TYPE__ATTR_ORDER);
    createEAttribute(tagTypeEClass, TAG_TYPE__TAG_EDIT_URI);
    createEAttribute(tagTypeEClass, TAG_TYPE__HELP_ID);
    createEReference(tagTypeEClass, TAG_TYPE__VARIABLE);
    createEReference(tagTypeEClass, TAG_TYPE__ATTRIBUTE);
    createEAttribute(tagTypeEClass, TAG_TYPE__NAME);
    createEAttribute(tagTypeEClass, TAG_TYPE__VARIATION_NAME);
    tleiTypeEClass = createEClass(TLEI_TYPE);
    createEAttribute(tleiTypeEClass, TLEI_TYPE__UNIQUE_ID);
    createEReference(tleiTypeEClass, TLEI_TYPE__PROPERTY);
    createEAttribute(tleiTypeEClass, TLEI_TYPE__INHERIT_TLEI);
    createEAttribute(tleiTypeEClass, TLEI_TYPE__DEFAULT_PREFIX);
    createEAttribute(tleiTypeEClass, TLEI_TYPE__CSS_URI);
    createEAttribute(tleiTypeEClass, TLEI_TYPE__DEFAULT_BUNDLE);
    createEReference(tleiTypeEClass, TLEI_TYPE__DISPLAY_NAME);
    createEAttribute(tleiTypeEClass, TLEI_TYPE__TAGLIB_ICON);
    createEAttribute(tleiTypeEClass, TLEI_TYPE__DEFAULT_TAG_ICON);
    createEReference(tleiTypeEClass, TLEI_TYPE__DESCRIPTION);
    createEAttribute(tleiTypeEClass, TLEI_TYPE__DEFAULT_PALETTE_VISIBLE);
    createEReference(tleiTypeEClass, TLEI_TYPE__GLOBAL_ATTRIBUTE);
    createEReference(tleiTypeEClass, TLEI_TYPE__GLOBAL_ATTR_GROUP);
    createEReference(tleiTypeEClass, TLEI_TYPE__TAG);
    variableTypeEClass = createEClass(VARIABLE_TYPE);
    createEAttribute(variableTypeEClass, VARIABLE_TYPE__NAME_GIVEN);
    createEAttribute(variableTypeEClass, VARIABLE_TYPE__NAME_FROM_ATTRIBUTE);
    createEAttribute(variableTypeEClass, VARIABLE_TYPE__TYPE_FROM_ATTRIBUTE);
    createEAttribute(variableTypeEClass, VARIABLE_TYPE__VARIABLE_TYPE);
    createEAttribute(variableTypeEClass, VARIABLE_TYPE__SCOPE_GIVEN);
    createEAttribute(variableTypeEClass, VARIABLE_TYPE__SCOPE_FROM_ATTRIBUTE);
    createEAttribute(variableTypeEClass, VARIABLE_TYPE__DECLARE);
    createEAttribute(variableTypeEClass, VARIABLE_TYPE__DESCRIPTION_VAR);
    tleiMetadataValuesTypeEClass = createEClass(TLEI_METADATA_VALUES_TYPE);
    createEAttribute(tleiMetadataValuesTypeEClass, TLEI_METADATA_VALUES_TYPE__SUBTYPE);
    createEAttribute(tleiMetadataValuesTypeEClass, TLEI_METADATA_VALUES_TYPE__VARIATION);
    // Enums and data types get no features; they are only created here and receive names, literals
    // and instance classes in initializePackageContents.
    contentFormatTypeEEnum = createEEnum(CONTENT_FORMAT_TYPE);
    lineBreakTypeEEnum = createEEnum(LINE_BREAK_TYPE);
    subTypesEEnum = createEEnum(SUB_TYPES);
    eCoreAnnotationsEEnum = createEEnum(ECORE_ANNOTATIONS);
    subTypeVariationsEEnum = createEEnum(SUB_TYPE_VARIATIONS);
    dependencyTypeEEnum = createEEnum(DEPENDENCY_TYPE);
    inclusionUriTypeEEnum = createEEnum(INCLUSION_URI_TYPE);
    tagAttributeMarkersEEnum = createEEnum(TAG_ATTRIBUTE_MARKERS);
    actionResultExportTypeEEnum = createEEnum(ACTION_RESULT_EXPORT_TYPE);
    actionServletContextTypeEEnum = createEEnum(ACTION_SERVLET_CONTEXT_TYPE);
    contentFormatTypeObjectEDataType = createEDataType(CONTENT_FORMAT_TYPE_OBJECT);
    lineBreakTypeObjectEDataType = createEDataType(LINE_BREAK_TYPE_OBJECT);
    subtypeObjectEDataType = createEDataType(SUBTYPE_OBJECT);
    subtypeVariationObjectEDataType = createEDataType(SUBTYPE_VARIATION_OBJECT);
  }

  /**
   * Names and types everything createPackageContents made, then adds the XML mapping.
   */
  public void initializePackageContents()
  {
    // One-shot guard: a repeat call returns before renaming or re-annotating anything.
    if (isInitialized) return;
    isInitialized = true;

    // The namespace URI set here is the same key init uses to register and look up the package.
    setName(eNAME);
    setNsPrefix(eNS_PREFIX);
    setNsURI(eNS_URI);

    // Expects XMLTypePackage to be registered already, which init arranges before calling this
    // method. A direct call without that step could leave theXMLTypePackage null and fail at the
    // first getAnySimpleType.
    XMLTypePackage theXMLTypePackage = (XMLTypePackage)EPackage.Registry.INSTANCE.getEPackage(XMLTypePackage.eNS_URI);

    // After the class name, initEClass takes the abstract, interface and generated flags. Every
    // class here is concrete, not an interface, and backed by a generated Java type such as
    // AttributeType.
    initEClass(attributeTypeEClass, AttributeType.class, "AttributeType", false, false, true);
    // After the feature, initEAttribute takes the type, name, default literal, lower and upper
    // bound, and owning Java class. Then come flags for transient, volatile, changeable,
    // unsettable, ID, unique, derived and ordered. Here that gives one optional, changeable string
    // with no default.
    initEAttribute(getAttributeType_ValueType(), ecorePackage.getEString(), "valueType", null, 0, 1, AttributeType.class, false, false, true, false, false, true, false, true);
    initEAttribute(getAttributeType_CssProperty(), ecorePackage.getEString(), "cssProperty", null, 0, 1, AttributeType.class, false, false, true, false, false, true, false, true);
    initEAttribute(getAttributeType_SubType(), ecorePackage.getEString(), "subType", null, 0, 1, AttributeType.class, false, false, true, false, false, true, false, true);
    initEAttribute(getAttributeType_SubTypeVariation(), ecorePackage.getEString(), "subTypeVariation", null, 0, 1, AttributeType.class, false, false, true, false, false, true, false, true);
    initEAttribute(getAttributeType_EditorClass(), ecorePackage.getEString(), "editorClass", null, 0, 1, AttributeType.class, false, false, true, false, false, true, false, true);
    // For references, an opposite reference (null here) comes before the name, and the flags are
    // transient, volatile, changeable, containment, resolve-proxies, unsettable, unique, derived
    // and ordered. editorParam is an optional containment of one EditorParamType that does not
    // resolve proxies.
    initEReference(getAttributeType_EditorParam(), this.getEditorParamType(), null, "editorParam", null, 0, 1, AttributeType.class, false, false, true, true, false, false, true, false, true);
    initEReference(getAttributeType_Enumeration(), this.getEnumerationType(), null, "enumeration", null, 0, 1, AttributeType.class, false, false, true, true, false, false, true, false, true);
    initEReference(getAttributeType_DisplayName(), this.getDisplayNameType(), null, "displayName", null, 0, 1, AttributeType.class, false, false, true, true, false, false, true, false, true);
    initEAttribute(getAttributeType_DisallowEmpty(), ecorePackage.getEString(), "disallowEmpty", null, 0, 1, AttributeType.class, false, false, true, false, false, true, false, true);
    initEAttribute(getAttributeType_Name(), ecorePackage.getEString(), "name", null, 0, 1, AttributeType.class, false, false, true, false, false, true, false, true);

    initEClass(descriptionTypeEClass, DescriptionType.class, "DescriptionType", false, false, true);
    // Mixed maps are typed as feature-map entries with upper bound -1, meaning unbounded. They are
    // not unique, so equal entries may recur, as repeated text or elements do in mixed content.
    initEAttribute(getDescriptionType_Mixed(), ecorePackage.getEFeatureMapEntry(), "mixed", null, 0, -1, DescriptionType.class, false, false, true, false, false, false, false, true);
    // bundle and key use XML Schema's anySimpleType from XMLTypePackage instead of a Java string
    // type.
    initEAttribute(getDescriptionType_Bundle(), theXMLTypePackage.getAnySimpleType(), "bundle", null, 0, 1, DescriptionType.class, false, false, true, false, false, true, false, true);
    initEAttribute(getDescriptionType_Key(), theXMLTypePackage.getAnySimpleType(), "key", null, 0, 1, DescriptionType.class, false, false, true, false, false, true, false, true);

    initEClass(displayNameTypeEClass, DisplayNameType.class, "DisplayNameType", false, false, true);
    initEAttribute(getDisplayNameType_Mixed(), ecorePackage.getEFeatureMapEntry(), "mixed", null, 0, -1, DisplayNameType.class, false, false, true, false, false, false, false, true);
    initEAttribute(getDisplayNameType_Bundle(), theXMLTypePackage.getAnySimpleType(), "bundle", null, 0, 1, DisplayNameType.class, false, false, true, false, false, true, false, true);
    initEAttribute(getDisplayNameType_Key(), theXMLTypePackage.getAnySimpleType(), "key", null, 0, 1, DisplayNameType.class, false, false, true, false, false, true, false, true);

    // DocumentRoot, like the other classes, is concrete and generated; its features differ only in
    // their bounds and flags.
    initEClass(documentRootEClass, DocumentRoot.class, "DocumentRoot", false, false, true);
    // Unlike the rest of the document root, the mixed map passes null as owning class but is
    // neither transient nor volatile, so it is the part actually stored.
    initEAttribute(getDocumentRoot_Mixed(), ecorePackage.getEFeatureMapEntry(), "mixed", null, 0, -1, null, false, false, true, false, false, false, false, true);
    // The namespace-prefix and schema-location maps hold string-to-string map entries by
    // containment. They are transient and marked not changeable.
    initEReference(getDocumentRoot_XMLNSPrefixMap(), ecorePackage.getEStringToStringMapEntry(), null, "xMLNSPrefixMap", null, 0, -1, null, true, false, false, true, false, false, false, false, true);
    initEReference(getDocumentRoot_XSISchemaLocation(), ecorePackage.getEStringToStringMapEntry(), null, "xSISchemaLocation", null, 0, -1, null, true, false, false, true, false, false, false, false, true);
    // From attribute onward, every DocumentRoot feature has upper bound -2, EMF's unspecified
    // multiplicity, and is transient, volatile and derived, so it keeps no value of its own. The
    // references among them are still containments.
    initEReference(getDocumentRoot_Attribute(), this.getAttributeType(), null, "attribute", null, 0, -2, null, true, true, true, true, false, false, true, true, true);
    initEAttribute(getDocumentRoot_AttrOrder(), ecorePackage.getEString(), "attrOrder", null, 0, -2, null, true, true, true, false, false, true, true, true);
    initEAttribute(getDocumentRoot_Category(), ecorePackage.getEString(), "category", null, 0, -2, null, true, true, true, false, false, true, true, true);
    initEAttribute(getDocumentRoot_CssProperty(), ecorePackage.getEString(), "cssProperty", null, 0, -2, null, true, true, true, false, false, true, true, true);
    initEAttribute(getDocumentRoot_CssUri(), ecorePackage.getEString(), "cssUri", null, 0, -2, null, true, true, true, false, false, true, true, true);
    initEAttribute(getDocumentRoot_Declare(), ecorePackage.getEString(), "declare", null, 0, -2, null, true, true, true, false, false, true, true, true);
    initEAttribute(getDocumentRoot_DefaultBundle(), ecorePackage.getEString(), "defaultBundle", null, 0, -2, null, true, true, true, false, false, true, true, true);
    initEAttribute(getDocumentRoot_DefaultPaletteVisible(), ecorePackage.getEString(), "defaultPaletteVisible", null, 0, -2, null, true, true, true, false, false, true, true, true);
    initEAttribute(getDocumentRoot_DefaultPrefix(), ecorePackage.getEString(), "defaultPrefix", null, 0, -2, null, true, true, true, false, false, true, true, true);
    initEAttribute(getDocumentRoot_DefaultSelfEnded(), ecorePackage.getEString(), "defaultSelfEnded", null, 0, -2, null, true, true, true, false, false, true, true, true);
    initEAttribute(getDocumentRoot_DefaultTagIcon(), ecorePackage.getEString(), "defaultTagIcon", null, 0, -2, null, true, true, true, false, false, true, true, true);
    initEReference(getDocumentRoot_Description(), this.getDescriptionType(), null, "description", null, 0, -2, null, true, true, true, true, false, false, true, true, true);
    initEAttribute(getDocumentRoot_DescriptionVar(), ecorePackage.getEString(), "descriptionVar", null, 0, -2, null, true, true, true, false, false, true, true, true);
    initEAttribute(getDocumentRoot_DisallowEmpty(), ecorePackage.getEString(), "disallowEmpty", null, 0, -2, null, true, true, true, false, false, true, true, true);
    initEReference(getDocumentRoot_DisplayName(), this.getDisplayNameType(), null, "displayName", null, 0, -2, null, true, true, true, true, false, false, true, true, true);
    initEAttribute(getDocumentRoot_EditorClass(), ecorePackage.getEString(), "editorClass", null, 0, -2, null, true, true, true, false, false, true, true, true);
    initEReference(getDocumentRoot_EditorParam(), this.getEditorParamType(), null, "editorParam", null, 0, -2, null, true, true, true, true, false, false, true, true, true);
    initEAttribute(getDocumentRoot_ElementClass(), ecorePackage.getEString(), "elementClass", null, 0, -2, null, true, true, true, false, false, true, true, true);
    initEReference(getDocumentRoot_ElementParam(), this.getElementParamType(), null, "elementParam", null, 0, -2, null, true, true, true, true, false, false, true, true, true);
    initEReference(getDocumentRoot_Enumeration(), this.getEnumerationType(), null, "enumeration", null, 0, -2, null, true, true, true, true, false, false, true, true, true);
    initEReference(getDocumentRoot_Format(), this.getFormatType(), null, "format", null, 0, -2, null, true, true, true, true, false, false, true, true, true);
    initEReference(getDocumentRoot_GlobalAttrGroup(), this.getGlobalAttrGroupType(), null, "globalAttrGroup", null, 0, -2, null, true, true, true, true, false, false, true, true, true);
    initEReference(getDocumentRoot_GlobalAttribute(), this.getGlobalAttributeType(), null, "globalAttribute", null, 0, -2, null, true, true, true, true, false, false, true, true, true);
    initEAttribute(getDocumentRoot_HelpId(), ecorePackage.getEString(), "helpId", null, 0, -2, null, true, true, true, false, false, true, true, true);
    initEReference(getDocumentRoot_Inherit(), this.getInheritType(), null, "inherit", null, 0, -2, null, true, true, true, true, false, false, true, true, true);
    initEAttribute(getDocumentRoot_InheritTlei(), ecorePackage.getEString(), "inheritTlei", null, 0, -2, null, true, true, true, false, false, true, true, true);
    initEAttribute(getDocumentRoot_NameFromAttribute(), ecorePackage.getEString(), "nameFromAttribute", null, 0, -2, null, true, true, true, false, false, true, true, true);
    initEAttribute(getDocumentRoot_NameGiven(), ecorePackage.getEString(), "nameGiven", null, 0, -2, null, true, true, true, false, false, true, true, true);
    initEAttribute(getDocumentRoot_NoRendering(), ecorePackage.getEString(), "noRendering", null, 0, -2, null, true, true, true, false, false, true, true, true);
    initEAttribute(getDocumentRoot_PaletteVisible(), ecorePackage.getEString(), "paletteVisible", null, 0, -2, null, true, true, true, false, false, true, true, true);
    initEReference(getDocumentRoot_Property(), this.getPropertyType(), null, "property", null, 0, -2, null, true, true, true, true, false, false, true, true, true);
    initEAttribute(getDocumentRoot_RenderingLabel(), ecorePackage.getEString(), "renderingLabel", null, 0, -2, null, true, true, true, false, false, true, true, true);
    initEAttribute(getDocumentRoot_RenderingTemplate(), ecorePackage.getEString(), "renderingTemplate", null, 0, -2, null, true, true, true, false, false, true, true, true);
    initEAttribute(getDocumentRoot_RenderingTemplateUri(), ecorePackage.getEString(), "renderingTemplateUri", null, 0, -2, null, true, true, true, false, false, true, true, true);
    initEAttribute(getDocumentRoot_ScopeFromAttribute(), ecorePackage.getEString(), "scopeFromAttribute", null, 0, -2, null, true, true, true, false, false, true, true, true);
    initEAttribute(getDocumentRoot_ScopeGiven(), ecorePackage.getEString(), "scopeGiven", null, 0, -2, null, true, true, true, false, false, true, true, true);
    initEAttribute(getDocumentRoot_SmallIcon(), ecorePackage.getEString(), "smallIcon", null, 0, -2, null, true, true, true, false, false, true, true, true);
    initEAttribute(getDocumentRoot_SubType(), ecorePackage.getEString(), "subType", null, 0, -2, null, true, true, true, false, false, true, true, true);
    initEAttribute(getDocumentRoot_SubTypeVariation(), ecorePackage.getEString(), "subTypeVariation", null, 0, -2, null, true, true, true, false, false, true, true, true);
    initEReference(getDocumentRoot_Tag(), this.getTagType(), null, "tag", null, 0, -2, null, true, true, true, true, false, false, true, true, true);
    initEAttribute(getDocumentRoot_TagEditUri(), ecorePackage.getEString(), "tagEditUri", null, 0, -2, null, true, true, true, false, false, true, true, true);
    initEAttribute(getDocumentRoot_TaglibIcon(), ecorePackage.getEString(), "taglibIcon", null, 0, -2, null, true, true, true, false, false, true, true, true);
    initEReference(getDocumentRoot_Tlei(), this.getTleiType(), null, "tlei", null, 0, -2, null, true, true, true, true, false, false, true, true, true);
    initEAttribute(getDocumentRoot_TypeFromAttribute(), ecorePackage.getEString(), "typeFromAttribute", null, 0, -2, null, true, true, true, false, false, true, true, true);
    initEAttribute(getDocumentRoot_UniqueId(), ecorePackage.getEString(), "uniqueId", null, 0, -2, null, true, true, true, false, false, true, true, true);
    initEAttribute(getDocumentRoot_ValueType(), ecorePackage.getEString(), "valueType", null, 0, -2, null, true, true, true, false, false, true, true, true);
    initEReference(getDocumentRoot_Variable(), this.getVariableType(), null, "variable", null, 0, -2, null, true, true, true, true, false, false, true, true, true);
    initEAttribute(getDocumentRoot_VariableType(), ecorePackage.getEString(), "variableType", null, 0, -2, null, true, true, true, false, false, true, true, true);
    initEAttribute(getDocumentRoot_VariationMapperClass(), ecorePackage.getEString(), "variationMapperClass", null, 0, -2, null, true, true, true, false, false, true, true, true);
    initEAttribute(getDocumentRoot_ViewClass(), ecorePackage.getEString(), "viewClass", null, 0, -2, null, true, true, true, false, false, true, true, true);

    // EditorParamType and ElementParamType type their name and value as anySimpleType, while
    // PropertyType, which also has name and value, uses EString.
    initEClass(editorParamTypeEClass, EditorParamType.class, "EditorParamType", false, false, true);
    initEAttribute(getEditorParamType_Name(), theXMLTypePackage.getAnySimpleType(), "name", null, 0, 1, EditorParamType.class, false, false, true, false, false, true, false, true);
    initEAttribute(getEditorParamType_Value(), theXMLTypePackage.getAnySimpleType(), "value", null, 0, 1, EditorParamType.class, false, false, true, false, false, true, false, true);

    initEClass(elementParamTypeEClass, ElementParamType.class, "ElementParamType", false, false, true);
    initEAttribute(getElementParamType_Name(), theXMLTypePackage.getAnySimpleType(), "name", null, 0, 1, ElementParamType.class, false, false, true, false, false, true, false, true);
    initEAttribute(getElementParamType_Value(), theXMLTypePackage.getAnySimpleType(), "value", null, 0, 1, ElementParamType.class, false, false, true, false, false, true, false, true);

    initEClass(enumerationTypeEClass, EnumerationType.class, "EnumerationType", false, false, true);
    // possibleValues is the feature map that backs the enumeration's children. It is stored,
    // unbounded and not unique.
    initEAttribute(getEnumerationType_PossibleValues(), ecorePackage.getEFeatureMapEntry(), "possibleValues", null, 0, -1, EnumerationType.class, false, false, true, false, false, false, false, true);
    // loose is the only EBoolean attribute in the package, a single optional flag that is not
    // unsettable.
    initEAttribute(getEnumerationType_Loose(), ecorePackage.getEBoolean(), "loose", null, 0, 1, EnumerationType.class, false, false, true, false, false, true, false, true);
    // enumLiterals is transient, volatile and derived, so it stores nothing. The group annotation
    // added later makes it a view of the enum-literal entries inside possibleValues.
    initEAttribute(getEnumerationType_EnumLiterals(), ecorePackage.getEString(), "enumLiterals", null, 0, -1, EnumerationType.class, true, true, true, false, false, false, true, true);

    initEClass(formatTypeEClass, FormatType.class, "FormatType", false, false, true);
    // These two enum-typed attributes are the only unsettable attributes in the package, so an
    // unset value can be told apart from one that was explicitly set.
    initEAttribute(getFormatType_ContentFormat(), this.getContentFormatType(), "contentFormat", null, 0, 1, FormatType.class, false, false, true, true, false, true, false, true);
    initEAttribute(getFormatType_LineBreak(), this.getLineBreakType(), "lineBreak", null, 0, 1, FormatType.class, false, false, true, true, false, true, false, true);

    initEClass(globalAttrGroupTypeEClass, GlobalAttrGroupType.class, "GlobalAttrGroupType", false, false, true);
    initEAttribute(getGlobalAttrGroupType_Mixed(), ecorePackage.getEFeatureMapEntry(), "mixed", null, 0, -1, GlobalAttrGroupType.class, false, false, true, false, false, false, false, true);
    initEAttribute(getGlobalAttrGroupType_Bundle(), theXMLTypePackage.getAnySimpleType(), "bundle", null, 0, 1, GlobalAttrGroupType.class, false, false, true, false, false, true, false, true);
    initEAttribute(getGlobalAttrGroupType_Key(), theXMLTypePackage.getAnySimpleType(), "key", null, 0, 1, GlobalAttrGroupType.class, false, false, true, false, false, true, false, true);

    initEClass(globalAttributeTypeEClass, GlobalAttributeType.class, "GlobalAttributeType", false, false, true);
    // All nine GlobalAttributeType features are optional single values. The two references,
    // enumeration and displayName, contain their child rather than point to it.
    initEAttribute(getGlobalAttributeType_CssProperty(), ecorePackage.getEString(), "cssProperty", null, 0, 1, GlobalAttributeType.class, false, false, true, false, false, true, false, true);
    initEAttribute(getGlobalAttributeType_SubType(), ecorePackage.getEString(), "subType", null, 0, 1, GlobalAttributeType.class, false, false, true, false, false, true, false, true);
    initEAttribute(getGlobalAttributeType_SubTypeVariation(), ecorePackage.getEString(), "subTypeVariation", null, 0, 1, GlobalAttributeType.class, false, false, true, false, false, true, false, true);
    initEReference(getGlobalAttributeType_Enumeration(), this.getEnumerationType(), null, "enumeration", null, 0, 1, GlobalAttributeType.class, false, false, true, true, false, false, true, false, true);
    initEReference(getGlobalAttributeType_DisplayName(), this.getDisplayNameType(), null, "displayName", null, 0, 1, GlobalAttributeType.class, false, false, true, true, false, false, true, false, true);
    initEAttribute(getGlobalAttributeType_DisallowEmpty(), ecorePackage.getEString(), "disallowEmpty", null, 0, 1, GlobalAttributeType.class, false, false, true, false, false, true, false, true);
    initEAttribute(getGlobalAttributeType_Name(), ecorePackage.getEString(), "name", null, 0, 1, GlobalAttributeType.class, false, false, true, false, false, true, false, true);
    initEAttribute(getGlobalAttributeType_EditorClass(), ecorePackage.getEString(), "editorClass", null, 0, 1, GlobalAttributeType.class, false, false, true, false, false, true, false, true);
    initEAttribute(getGlobalAttributeType_ValueType(), ecorePackage.getEString(), "valueType", null, 0, 1, GlobalAttributeType.class, false, false, true, false, false, true, false, true);

    initEClass(inheritTypeEClass, InheritType.class, "InheritType", false, false, true);
    initEAttribute(getInheritType_TaglibUid(), theXMLTypePackage.getAnySimpleType(), "taglibUid", null, 0, 1, InheritType.class, false, false, true, false, false, true, false, true);
    initEAttribute(getInheritType_TagName(), theXMLTypePackage.getAnySimpleType(), "tagName", null, 0, 1, InheritType.class, false, false, true, false, false, true, false, true);

    initEClass(propertyTypeEClass, PropertyType.class, "PropertyType", false, false, true);
    // PropertyType's name and value are plain optional strings; these are the fields
    // PropertyTypeImpl keeps next to its mixed map.
    initEAttribute(getPropertyType_Mixed(), ecorePackage.getEFeatureMapEntry(), "mixed", null, 0, -1, PropertyType.class, false, false, true, false, false, false, false, true);
    initEAttribute(getPropertyType_Name(), ecorePackage.getEString(), "name", null, 0, 1, PropertyType.class, false, false, true, false, false, true, false, true);
    initEAttribute(getPropertyType_Value(), ecorePackage.getEString(), "value", null, 0, 1, PropertyType.class, false, false, true, false, false, true, false, true);

    initEClass(tagTypeEClass, TagType.class, "TagType", false, false, true);
    // TagType's references are all containments. elementParam, variable and attribute are
    // unbounded lists, and the rest hold at most one child.
    initEReference(getTagType_Inherit(), this.getInheritType(), null, "inherit", null, 0, 1, TagType.class, false, false, true, true, false, false, true, false, true);
    initEAttribute(getTagType_ElementClass(), ecorePackage.getEString(), "elementClass", null, 0, 1, TagType.class, false, false, true, false, false, true, false, true);
    initEAttribute(getTagType_VariationMapperClass(), ecorePackage.getEString(), "variationMapperClass", null, 0, 1, TagType.class, false, false, true, false, false, true, false, true);
    initEReference(getTagType_ElementParam(), this.getElementParamType(), null, "elementParam", null, 0, -1, TagType.class, false, false, true, true, false, false, true, false, true);
    initEReference(getTagType_DisplayName(), this.getDisplayNameType(), null, "displayName", null, 0, 1, TagType.class, false, false, true, true, false, false, true, false, true);
    initEAttribute(getTagType_SmallIcon(), ecorePackage.getEString(), "smallIcon", null, 0, 1, TagType.class, false, false, true, false, false, true, false, true);
    initEReference(getTagType_Description(), this.getDescriptionType(), null, "description", null, 0, 1, TagType.class, false, false, true, true, false, false, true, false, true);
    initEAttribute(getTagType_ViewClass(), ecorePackage.getEString(), "viewClass", null, 0, 1, TagType.class, false, false, true, false, false, true, false, true);
    initEAttribute(getTagType_RenderingLabel(), ecorePackage.getEString(), "renderingLabel", null, 0, 1, TagType.class, false, false, true, false, false, true, false, true);
    initEAttribute(getTagType_RenderingTemplate(), ecorePackage.getEString(), "renderingTemplate", null, 0, 1, TagType.class, false, false, true, false, false, true, false, true);
    initEAttribute(getTagType_RenderingTemplateUri(), ecorePackage.getEString(), "renderingTemplateUri", null, 0, 1, TagType.class, false, false, true, false, false, true, false, true);
    initEAttribute(getTagType_NoRendering(), ecorePackage.getEString(), "noRendering", null, 0, 1, TagType.class, false, false, true, false, false, true, false, true);
    initEAttribute(getTagType_Category(), ecorePackage.getEString(), "category", null, 0, 1, TagType.class, false, false, true, false, false, true, false, true);
    initEReference(getTagType_Format(), this.getFormatType(), null, "format", null, 0, 1, TagType.class, false, false, true, true, false, false, true, false, true);
    initEAttribute(getTagType_DefaultSelfEnded(), ecorePackage.getEString(), "defaultSelfEnded", null, 0, 1, TagType.class, false, false, true, false, false, true, false, true);
    initEAttribute(getTagType_PaletteVisible(), ecorePackage.getEString(), "paletteVisible", null, 0, 1, TagType.class, false, false, true, false, false, true, false, true);
    initEAttribute(getTagType_AttrOrder(), ecorePackage.getEString(), "attrOrder", null, 0, 1, TagType.class, false, false, true, false, false, true, false, true);
    initEAttribute(getTagType_TagEditUri(), ecorePackage.getEString(), "tagEditUri", null, 0, 1, TagType.class, false, false, true, false, false, true, false, true);
    initEAttribute(getTagType_HelpId(), ecorePackage.getEString(), "helpId", null, 0, 1, TagType.class, false, false, true, false, false, true, false, true);
    initEReference(getTagType_Variable(), this.getVariableType(), null, "variable", null, 0, -1, TagType.class, false, false, true, true, false, false, true, false, true);
    initEReference(getTagType_Attribute(), this.getAttributeType(), null, "attribute", null, 0, -1, TagType.class, false, false, true, true, false, false, true, false, true);
    initEAttribute(getTagType_Name(), ecorePackage.getEString(), "name", null, 0, 1, TagType.class, false, false, true, false, false, true, false, true);
    initEAttribute(getTagType_VariationName(), ecorePackage.getEString(), "variationName", null, 0, 1, TagType.class, false, false, true, false, false, true, false, true);

    initEClass(tleiTypeEClass, TleiType.class, "TleiType", false, false, true);
    initEAttribute(getTleiType_UniqueId(), ecorePackage.getEString(), "uniqueId", null, 0, 1, TleiType.class, false, false, true, false, false, true, false, true);
    // A TleiType may contain any number of properties, global attributes, global attribute groups
    // and tags, but at most one display name and one description.
    initEReference(getTleiType_Property(), this.getPropertyType(), null, "property", null, 0, -1, TleiType.class, false, false, true, true, false, false, true, false, true);
    initEAttribute(getTleiType_InheritTlei(), ecorePackage.getEString(), "inheritTlei", null, 0, 1, TleiType.class, false, false, true, false, false, true, false, true);
    initEAttribute(getTleiType_DefaultPrefix(), ecorePackage.getEString(), "defaultPrefix", null, 0, 1, TleiType.class, false, false, true, false, false, true, false, true);
    initEAttribute(getTleiType_CssUri(), ecorePackage.getEString(), "cssUri", null, 0, 1, TleiType.class, false, false, true, false, false, true, false, true);
    initEAttribute(getTleiType_DefaultBundle(), ecorePackage.getEString(), "defaultBundle", null, 0, 1, TleiType.class, false, false, true, false, false, true, false, true);
    initEReference(getTleiType_DisplayName(), this.getDisplayNameType(), null, "displayName", null, 0, 1, TleiType.class, false, false, true, true, false, false, true, false, true);
    initEAttribute(getTleiType_TaglibIcon(), ecorePackage.getEString(), "taglibIcon", null, 0, 1, TleiType.class, false, false, true, false, false, true, false, true);
    initEAttribute(getTleiType_DefaultTagIcon(), ecorePackage.getEString(), "defaultTagIcon", null, 0, 1, TleiType.class, false, false, true, false, false, true, false, true);
    initEReference(getTleiType_Description(), this.getDescriptionType(), null, "description", null, 0, 1, TleiType.class, false, false, true, true, false, false, true, false, true);
    initEAttribute(getTleiType_DefaultPaletteVisible(), ecorePackage.getEString(), "defaultPaletteVisible", null, 0, 1, TleiType.class, false, false, true, false, false, true, false, true);
    initEReference(getTleiType_GlobalAttribute(), this.getGlobalAttributeType(), null, "globalAttribute", null, 0, -1, TleiType.class, false, false, true, true, false, false, true, false, true);
    initEReference(getTleiType_GlobalAttrGroup(), this.getGlobalAttrGroupType(), null, "globalAttrGroup", null, 0, -1, TleiType.class, false, false, true, true, false, false, true, false, true);
    initEReference(getTleiType_Tag(), this.getTagType(), null, "tag", null, 0, -1, TleiType.class, false, false, true, true, false, false, true, false, true);

    // Every VariableType feature is an optional, changeable string with no default.
    initEClass(variableTypeEClass, VariableType.class, "VariableType", false, false, true);
    initEAttribute(getVariableType_NameGiven(), ecorePackage.getEString(), "nameGiven", null, 0, 1, VariableType.class, false, false, true, false, false, true, false, true);
    initEAttribute(getVariableType_NameFromAttribute(), ecorePackage.getEString(), "nameFromAttribute", null, 0, 1, VariableType.class, false, false, true, false, false, true, false, true);
    initEAttribute(getVariableType_TypeFromAttribute(), ecorePackage.getEString(), "typeFromAttribute", null, 0, 1, VariableType.class, false, false, true, false, false, true, false, true);
    initEAttribute(getVariableType_VariableType(), ecorePackage.getEString(), "variableType", null, 0, 1, VariableType.class, false, false, true, false, false, true, false, true);
    initEAttribute(getVariableType_ScopeGiven(), ecorePackage.getEString(), "scopeGiven", null, 0, 1, VariableType.class, false, false, true, false, false, true, false, true);
    initEAttribute(getVariableType_ScopeFromAttribute(), ecorePackage.getEString(), "scopeFromAttribute", null, 0, 1, VariableType.class, false, false, true, false, false, true, false, true);
    initEAttribute(getVariableType_Declare(), ecorePackage.getEString(), "declare", null, 0, 1, VariableType.class, false, false, true, false, false, true, false, true);
    initEAttribute(getVariableType_DescriptionVar(), ecorePackage.getEString(), "descriptionVar", null, 0, 1, VariableType.class, false, false, true, false, false, true, false, true);

    initEClass(tleiMetadataValuesTypeEClass, TleiMetadataValuesType.class, "TleiMetadataValuesType", false, false, true);
    // subtype and variation are typed by this package's Object-based data types, so any Java
    // object can be stored in them.
    initEAttribute(getTleiMetadataValuesType_Subtype(), this.getSubtypeObject(), "subtype", null, 0, 1, TleiMetadataValuesType.class, false, false, true, false, false, true, false, true);
    initEAttribute(getTleiMetadataValuesType_Variation(), this.getSubtypeVariationObject(), "variation", null, 0, 1, TleiMetadataValuesType.class, false, false, true, false, false, true, false, true);

    // Each enum gets its literals from the generated enum's VALUES list, in that list's order; a
    // value absent from VALUES stays unknown to the EEnum.
    initEEnum(contentFormatTypeEEnum, ContentFormatType.class, "ContentFormatType");
    for (ContentFormatType literal : ContentFormatType.VALUES)
      addEEnumLiteral(contentFormatTypeEEnum, literal);

    initEEnum(lineBreakTypeEEnum, LineBreakType.class, "LineBreakType");
    for (LineBreakType literal : LineBreakType.VALUES)
      addEEnumLiteral(lineBreakTypeEEnum, literal);

    initEEnum(subTypesEEnum, SubTypes.class, "SubTypes");
    for (SubTypes literal : SubTypes.VALUES)
      addEEnumLiteral(subTypesEEnum, literal);

    initEEnum(eCoreAnnotationsEEnum, ECoreAnnotations.class, "ECoreAnnotations");
    for (ECoreAnnotations literal : ECoreAnnotations.VALUES)
      addEEnumLiteral(eCoreAnnotationsEEnum, literal);

    initEEnum(subTypeVariationsEEnum, SubTypeVariations.class, "SubTypeVariations");
    for (SubTypeVariations literal : SubTypeVariations.VALUES)
      addEEnumLiteral(subTypeVariationsEEnum, literal);

    initEEnum(dependencyTypeEEnum, DependencyType.class, "DependencyType");
    for (DependencyType literal : DependencyType.VALUES)
      addEEnumLiteral(dependencyTypeEEnum, literal);

    initEEnum(inclusionUriTypeEEnum, InclusionUriType.class, "InclusionUriType");
    for (InclusionUriType literal : InclusionUriType.VALUES)
      addEEnumLiteral(inclusionUriTypeEEnum, literal);

    initEEnum(tagAttributeMarkersEEnum, TagAttributeMarkers.class, "TagAttributeMarkers");
    for (TagAttributeMarkers literal : TagAttributeMarkers.VALUES)
      addEEnumLiteral(tagAttributeMarkersEEnum, literal);

    initEEnum(actionResultExportTypeEEnum, ActionResultExportType.class, "ActionResultExportType");
    for (ActionResultExportType literal : ActionResultExportType.VALUES)
      addEEnumLiteral(actionResultExportTypeEEnum, literal);

    initEEnum(actionServletContextTypeEEnum, ActionServletContextType.class, "ActionServletContextType");
    for (ActionServletContextType literal : ActionServletContextType.VALUES)
      addEEnumLiteral(actionServletContextTypeEEnum, literal);
    // Two data types wrap the enum classes and the other two use Object; all four are marked
    // serializable and generated.
    initEDataType(contentFormatTypeObjectEDataType, ContentFormatType.class, "ContentFormatTypeObject", true, true);
    initEDataType(lineBreakTypeObjectEDataType, LineBreakType.class, "LineBreakTypeObject", true, true);
    initEDataType(subtypeObjectEDataType, Object.class, "SubtypeObject", true, true);
    initEDataType(subtypeVariationObjectEDataType, Object.class, "SubtypeVariationObject", true, true);

    // createResource places the package in a resource identified by its namespace URI, giving its
    // model elements a URI to be referred to by.
    createResource(eNS_URI);

    // The XML mapping comes last. It reaches every feature through the positional getters and
    // attaches to features that already carry their final names and types.
    createExtendedMetaDataAnnotations();
  }

  /**
   * Maps each class and feature to its XML element or attribute name.
   */
  protected void createExtendedMetaDataAnnotations()
  {
    // Every annotation below uses this ExtendedMetaData source, whose key and value pairs EMF's
    // ExtendedMetaData reads to map model elements to XML.
    String source = "http:///org/eclipse/emf/ecore/util/ExtendedMetaData";
    // Tlei files are not namespace-qualified: the resource factory reads them as the package of
    // the empty namespace.
    addAnnotation(this, source, new String[] { "qualified", "false" });
    // Each String array alternates keys and values. A class gets the name of its XML Schema type,
    // here attribute_._type, and a content kind, where elementOnly means child elements without
    // text.
    addAnnotation(attributeTypeEClass, source, new String[] { "name", "attribute_._type", "kind", "elementOnly" });
    // kind element maps the feature to a child element with a dashed XML name, value-type for
    // valueType. ##targetNamespace places that element in the package's own namespace.
    addAnnotation(getAttributeType_ValueType(), source, new String[] { "kind", "element", "name", "value-type", "namespace", "##targetNamespace" });
    addAnnotation(getAttributeType_CssProperty(), source, new String[] { "kind", "element", "name", "css-property", "namespace", "##targetNamespace" });
    addAnnotation(getAttributeType_SubType(), source, new String[] { "kind", "element", "name", "sub-type", "namespace", "##targetNamespace" });
    addAnnotation(getAttributeType_SubTypeVariation(), source, new String[] { "kind", "element", "name", "sub-type-variation", "namespace", "##targetNamespace" });
    addAnnotation(getAttributeType_EditorClass(), source, new String[] { "kind", "element", "name", "editor-class", "namespace", "##targetNamespace" });
    addAnnotation(getAttributeType_EditorParam(), source, new String[] { "kind", "element", "name", "editor-param", "namespace", "##targetNamespace" });
    addAnnotation(getAttributeType_Enumeration(), source, new String[] { "kind", "element", "name", "enumeration", "namespace", "##targetNamespace" });
    addAnnotation(getAttributeType_DisplayName(), source, new String[] { "kind", "element", "name", "display-name", "namespace", "##targetNamespace" });
    addAnnotation(getAttributeType_DisallowEmpty(), source, new String[] { "kind", "element", "name", "disallow-empty", "namespace", "##targetNamespace" });
    // kind attribute maps a feature to an XML attribute. On an attribute element, name is the only
    // XML attribute; every other feature is a child element.
    addAnnotation(getAttributeType_Name(), source, new String[] { "kind", "attribute", "name", "name" });
    // kind mixed lets text and child elements interleave. The content goes into the feature
    // annotated as elementWildcard with the name :mixed.
    addAnnotation(descriptionTypeEClass, source, new String[] { "name", "description_._type", "kind", "mixed" });
    addAnnotation(getDescriptionType_Mixed(), source, new String[] { "kind", "elementWildcard", "name", ":mixed" });
    addAnnotation(getDescriptionType_Bundle(), source, new String[] { "kind", "attribute", "name", "bundle" });
    addAnnotation(getDescriptionType_Key(), source, new String[] { "kind", "attribute", "name", "key" });
    addAnnotation(displayNameTypeEClass, source, new String[] { "name", "display-name_._type", "kind", "mixed" });
    addAnnotation(getDisplayNameType_Mixed(), source, new String[] { "kind", "elementWildcard", "name", ":mixed" });
    addAnnotation(getDisplayNameType_Bundle(), source, new String[] { "kind", "attribute", "name", "bundle" });
    addAnnotation(getDisplayNameType_Key(), source, new String[] { "kind", "attribute", "name", "key" });
    // An empty type name together with kind mixed marks DocumentRoot as the document root class,
    // whose features stand for the global elements of the format.
    addAnnotation(documentRootEClass, source, new String[] { "name", "", "kind", "mixed" });
    addAnnotation(getDocumentRoot_Mixed(), source, new String[] { "kind", "elementWildcard", "name", ":mixed" });
    // The two maps collect the xmlns prefix declarations and xsi:schemaLocation entries found on
    // the root element.
    addAnnotation(getDocumentRoot_XMLNSPrefixMap(), source, new String[] { "kind", "attribute", "name", "xmlns:prefix" });
    addAnnotation(getDocumentRoot_XSISchemaLocation(), source, new String[] { "kind", "attribute", "name", "xsi:schemaLocation" });
    // Each element annotation on DocumentRoot declares a global element name: attribute, tag, tlei
    // and the rest can each appear as a document's top element, typed as set in
    // initializePackageContents.
    addAnnotation(getDocumentRoot_Attribute(), source, new String[] { "kind", "element", "name", "attribute", "namespace", "##targetNamespace" });
    addAnnotation(getDocumentRoot_AttrOrder(), source, new String[] { "kind", "element", "name", "attr-order", "namespace", "##targetNamespace" });
    addAnnotation(getDocumentRoot_Category(), source, new String[] { "kind", "element", "name", "category", "namespace", "##targetNamespace" });
    addAnnotation(getDocumentRoot_CssProperty(), source, new String[] { "kind", "element", "name", "css-property", "namespace", "##targetNamespace" });
    addAnnotation(getDocumentRoot_CssUri(), source, new String[] { "kind", "element", "name", "css-uri", "namespace", "##targetNamespace" });
    addAnnotation(getDocumentRoot_Declare(), source, new String[] { "kind", "element", "name", "declare", "namespace", "##targetNamespace" });
    addAnnotation(getDocumentRoot_DefaultBundle(), source, new String[] { "kind", "element", "name", "default-bundle", "namespace", "##targetNamespace" });
    addAnnotation(getDocumentRoot_DefaultPaletteVisible(), source, new String[] { "kind", "element", "name", "default-palette-visible", "namespace", "##targetNamespace" });
    addAnnotation(getDocumentRoot_DefaultPrefix(), source, new String[] { "kind", "element", "name", "default-prefix", "namespace", "##targetNamespace" });
    addAnnotation(getDocumentRoot_DefaultSelfEnded(), source, new String[] { "kind", "element", "name", "default-self-ended", "namespace", "##targetNamespace" });
    addAnnotation(getDocumentRoot_DefaultTagIcon(), source, new String[] { "kind", "element", "name", "default-tag-icon", "namespace", "##targetNamespace" });
    addAnnotation(getDocumentRoot_Description(), source, new String[] { "kind", "element", "name", "description", "namespace", "##targetNamespace" });
    addAnnotation(getDocumentRoot_DescriptionVar(), source, new String[] { "kind", "element", "name", "description-var", "namespace", "##targetNamespace" });
    addAnnotation(getDocumentRoot_DisallowEmpty(), source, new String[] { "kind", "element", "name", "disallow-empty", "namespace", "##targetNamespace" });
    addAnnotation(getDocumentRoot_DisplayName(), source, new String[] { "kind", "element", "name", "display-name", "namespace", "##targetNamespace" });
    addAnnotation(getDocumentRoot_EditorClass(), source, new String[] { "kind", "element", "name", "editor-class", "namespace", "##targetNamespace" });
    addAnnotation(getDocumentRoot_EditorParam(), source, new String[] { "kind", "element", "name", "editor-param", "namespace", "##targetNamespace" });
    addAnnotation(getDocumentRoot_ElementClass(), source, new String[] { "kind", "element", "name", "element-class", "namespace", "##targetNamespace" });
    addAnnotation(getDocumentRoot_ElementParam(), source, new String[] { "kind", "element", "name", "element-param", "namespace", "##targetNamespace" });
    addAnnotation(getDocumentRoot_Enumeration(), source, new String[] { "kind", "element", "name", "enumeration", "namespace", "##targetNamespace" });
    addAnnotation(getDocumentRoot_Format(), source, new String[] { "kind", "element", "name", "format", "namespace", "##targetNamespace" });
    addAnnotation(getDocumentRoot_GlobalAttrGroup(), source, new String[] { "kind", "element", "name", "global-attr-group", "namespace", "##targetNamespace" });
    addAnnotation(getDocumentRoot_GlobalAttribute(), source, new String[] { "kind", "element", "name", "global-attribute", "namespace", "##targetNamespace" });
    addAnnotation(getDocumentRoot_HelpId(), source, new String[] { "kind", "element", "name", "help-id", "namespace", "##targetNamespace" });
    addAnnotation(getDocumentRoot_Inherit(), source, new String[] { "kind", "element", "name", "inherit", "namespace", "##targetNamespace" });
    addAnnotation(getDocumentRoot_InheritTlei(), source, new String[] { "kind", "element", "name", "inherit-tlei", "namespace", "##targetNamespace" });
    addAnnotation(getDocumentRoot_NameFromAttribute(), source, new String[] { "kind", "element", "name", "name-from-attribute", "namespace", "##targetNamespace" });
    addAnnotation(getDocumentRoot_NameGiven(), source, new String[] { "kind", "element", "name", "name-given", "namespace", "##targetNamespace" });
    addAnnotation(getDocumentRoot_NoRendering(), source, new String[] { "kind", "element", "name", "no-rendering", "namespace", "##targetNamespace" });
    addAnnotation(getDocumentRoot_PaletteVisible(), source, new String[] { "kind", "element", "name", "palette-visible", "namespace", "##targetNamespace" });
    addAnnotation(getDocumentRoot_Property(), source, new String[] { "kind", "element", "name", "property", "namespace", "##targetNamespace" });
    addAnnotation(getDocumentRoot_RenderingLabel(), source, new String[] { "kind", "element", "name", "rendering-label", "namespace", "##targetNamespace" });
    addAnnotation(getDocumentRoot_RenderingTemplate(), source, new String[] { "kind", "element", "name", "rendering-template", "namespace", "##targetNamespace" });
    addAnnotation(getDocumentRoot_RenderingTemplateUri(), source, new String[] { "kind", "element", "name", "rendering-template-uri", "namespace", "##targetNamespace" });
    addAnnotation(getDocumentRoot_ScopeFromAttribute(), source, new String[] { "kind", "element", "name", "scope-from-attribute", "namespace", "##targetNamespace" });
    addAnnotation(getDocumentRoot_ScopeGiven(), source, new String[] { "kind", "element", "name", "scope-given", "namespace", "##targetNamespace" });
    addAnnotation(getDocumentRoot_SmallIcon(), source, new String[] { "kind", "element", "name", "small-icon", "namespace", "##targetNamespace" });
    addAnnotation(getDocumentRoot_SubType(), source, new String[] { "kind", "element", "name", "sub-type", "namespace", "##targetNamespace" });
    addAnnotation(getDocumentRoot_SubTypeVariation(), source, new String[] { "kind", "element", "name", "sub-type-variation", "namespace", "##targetNamespace" });
    addAnnotation(getDocumentRoot_Tag(), source, new String[] { "kind", "element", "name", "tag", "namespace", "##targetNamespace" });
    addAnnotation(getDocumentRoot_TagEditUri(), source, new String[] { "kind", "element", "name", "tag-edit-uri", "namespace", "##targetNamespace" });
    addAnnotation(getDocumentRoot_TaglibIcon(), source, new String[] { "kind", "element", "name", "taglib-icon", "namespace", "##targetNamespace" });
    // tlei is the global element typed TleiType, so a document with tlei at its top is read into a
    // TleiType object.
    addAnnotation(getDocumentRoot_Tlei(), source, new String[] { "kind", "element", "name", "tlei", "namespace", "##targetNamespace" });
    addAnnotation(getDocumentRoot_TypeFromAttribute(), source, new String[] { "kind", "element", "name", "type-from-attribute", "namespace", "##targetNamespace" });
    addAnnotation(getDocumentRoot_UniqueId(), source, new String[] { "kind", "element", "name", "unique-id", "namespace", "##targetNamespace" });
    addAnnotation(getDocumentRoot_ValueType(), source, new String[] { "kind", "element", "name", "value-type", "namespace", "##targetNamespace" });
    addAnnotation(getDocumentRoot_Variable(), source, new String[] { "kind", "element", "name", "variable", "namespace", "##targetNamespace" });
    addAnnotation(getDocumentRoot_VariableType(), source, new String[] { "kind", "element", "name", "variable-type", "namespace", "##targetNamespace" });
    addAnnotation(getDocumentRoot_VariationMapperClass(), source, new String[] { "kind", "element", "name", "variation-mapper-class", "namespace", "##targetNamespace" });
    addAnnotation(getDocumentRoot_ViewClass(), source, new String[] { "kind", "element", "name", "view-class", "namespace", "##targetNamespace" });
    // kind empty means the element has no content, only XML attributes; editor-param,
    // element-param, format and inherit are all declared this way.
    addAnnotation(editorParamTypeEClass, source, new String[] { "name", "editor-param_._type", "kind", "empty" });
    addAnnotation(getEditorParamType_Name(), source, new String[] { "kind", "attribute", "name", "name" });
    addAnnotation(getEditorParamType_Value(), source, new String[] { "kind", "attribute", "name", "value" });
    addAnnotation(elementParamTypeEClass, source, new String[] { "name", "element-param_._type", "kind", "empty" });
    addAnnotation(getElementParamType_Name(), source, new String[] { "kind", "attribute", "name", "name" });
    addAnnotation(getElementParamType_Value(), source, new String[] { "kind", "attribute", "name", "value" });
    addAnnotation(enumerationTypeEClass, source, new String[] { "name", "enumeration_._type", "kind", "elementOnly" });
    // kind group with the name group:0 makes possibleValues a feature map for a repeating group of
    // child elements.
    addAnnotation(getEnumerationType_PossibleValues(), source, new String[] { "kind", "group", "name", "group:0" });
    addAnnotation(getEnumerationType_Loose(), source, new String[] { "kind", "attribute", "name", "loose" });
    // The extra group key #group:0 ties enum-literal to the possibleValues group. That is why
    // enumLiterals was initialized as derived: each enum-literal element is stored as an entry in
    // that map.
    addAnnotation(getEnumerationType_EnumLiterals(), source, new String[] { "kind", "element", "name", "enum-literal", "namespace", "##targetNamespace", "group", "#group:0" });
    addAnnotation(formatTypeEClass, source, new String[] { "name", "format_._type", "kind", "empty" });
    // content-format and line-break are XML attributes of an empty format element, and their
    // values are converted through the two enums.
    addAnnotation(getFormatType_ContentFormat(), source, new String[] { "kind", "attribute", "name", "content-format" });
    addAnnotation(getFormatType_LineBreak(), source, new String[] { "kind", "attribute", "name", "line-break" });
    addAnnotation(globalAttrGroupTypeEClass, source, new String[] { "name", "global-attr-group_._type", "kind", "mixed" });
    addAnnotation(getGlobalAttrGroupType_Mixed(), source, new String[] { "kind", "elementWildcard", "name", ":mixed" });
    addAnnotation(getGlobalAttrGroupType_Bundle(), source, new String[] { "kind", "attribute", "name", "bundle" });
    addAnnotation(getGlobalAttrGroupType_Key(), source, new String[] { "kind", "attribute", "name", "key" });
    addAnnotation(globalAttributeTypeEClass, source, new String[] { "name", "global-attribute_._type", "kind", "elementOnly" });
    addAnnotation(getGlobalAttributeType_CssProperty(), source, new String[] { "kind", "element", "name", "css-property", "namespace", "##targetNamespace" });
    addAnnotation(getGlobalAttributeType_SubType(), source, new String[] { "kind", "element", "name", "sub-type", "namespace", "##targetNamespace" });
    addAnnotation(getGlobalAttributeType_SubTypeVariation(), source, new String[] { "kind", "element", "name", "sub-type-variation", "namespace", "##targetNamespace" });
    addAnnotation(getGlobalAttributeType_Enumeration(), source, new String[] { "kind", "element", "name", "enumeration", "namespace", "##targetNamespace" });
    addAnnotation(getGlobalAttributeType_DisplayName(), source, new String[] { "kind", "element", "name", "display-name", "namespace", "##targetNamespace" });
    addAnnotation(getGlobalAttributeType_DisallowEmpty(), source, new String[] { "kind", "element", "name", "disallow-empty", "namespace", "##targetNamespace" });
    // On global-attribute, name, editor-class and value-type are XML attributes. On attribute only
    // name is, and editor-class and value-type are child elements there.
    addAnnotation(getGlobalAttributeType_Name(), source, new String[] { "kind", "attribute", "name", "name" });
    addAnnotation(getGlobalAttributeType_EditorClass(), source, new String[] { "kind", "attribute", "name", "editor-class" });
    addAnnotation(getGlobalAttributeType_ValueType(), source, new String[] { "kind", "attribute", "name", "value-type" });
    addAnnotation(inheritTypeEClass, source, new String[] { "name", "inherit_._type", "kind", "empty" });
    addAnnotation(getInheritType_TaglibUid(), source, new String[] { "kind", "attribute", "name", "taglib-uid" });
    addAnnotation(getInheritType_TagName(), source, new String[] { "kind", "attribute", "name", "tag-name" });
    // property is mixed: name and value come from XML attributes and any text body goes into the
    // mixed map, which are the three fields PropertyTypeImpl holds.
    addAnnotation(propertyTypeEClass, source, new String[] { "name", "property_._type", "kind", "mixed" });
    addAnnotation(getPropertyType_Mixed(), source, new String[] { "kind", "elementWildcard", "name", ":mixed" });
    addAnnotation(getPropertyType_Name(), source, new String[] { "kind", "attribute", "name", "name" });
    addAnnotation(getPropertyType_Value(), source, new String[] { "kind", "attribute", "name", "value" });
    // tag elements carry child elements only as content; their two XML attributes are annotated at
    // the end of this group.
    addAnnotation(tagTypeEClass, source, new String[] { "name", "tag_._type", "kind", "elementOnly" });
    addAnnotation(getTagType_Inherit(), source, new String[] { "kind", "element", "name", "inherit", "namespace", "##targetNamespace" });
    addAnnotation(getTagType_ElementClass(), source, new String[] { "kind", "element", "name", "element-class", "namespace", "##targetNamespace" });
    addAnnotation(getTagType_VariationMapperClass(), source, new String[] { "kind", "element", "name", "variation-mapper-class", "namespace", "##targetNamespace" });
    addAnnotation(getTagType_ElementParam(), source, new String[] { "kind", "element", "name", "element-param", "namespace", "##targetNamespace" });
    addAnnotation(getTagType_DisplayName(), source, new String[] { "kind", "element", "name", "display-name", "namespace", "##targetNamespace" });
    addAnnotation(getTagType_SmallIcon(), source, new String[] { "kind", "element", "name", "small-icon", "namespace", "##targetNamespace" });
    addAnnotation(getTagType_Description(), source, new String[] { "kind", "element", "name", "description", "namespace", "##targetNamespace" });
    addAnnotation(getTagType_ViewClass(), source, new String[] { "kind", "element", "name", "view-class", "namespace", "##targetNamespace" });
    addAnnotation(getTagType_RenderingLabel(), source, new String[] { "kind", "element", "name", "rendering-label", "namespace", "##targetNamespace" });
    addAnnotation(getTagType_RenderingTemplate(), source, new String[] { "kind", "element", "name", "rendering-template", "namespace", "##targetNamespace" });
    addAnnotation(getTagType_RenderingTemplateUri(), source, new String[] { "kind", "element", "name", "rendering-template-uri", "namespace", "##targetNamespace" });
    addAnnotation(getTagType_NoRendering(), source, new String[] { "kind", "element", "name", "no-rendering", "namespace", "##targetNamespace" });
    addAnnotation(getTagType_Category(), source, new String[] { "kind", "element", "name", "category", "namespace", "##targetNamespace" });
    addAnnotation(getTagType_Format(), source, new String[] { "kind", "element", "name", "format", "namespace", "##targetNamespace" });
    addAnnotation(getTagType_DefaultSelfEnded(), source, new String[] { "kind", "element", "name", "default-self-ended", "namespace", "##targetNamespace" });
    addAnnotation(getTagType_PaletteVisible(), source, new String[] { "kind", "element", "name", "palette-visible", "namespace", "##targetNamespace" });
    addAnnotation(getTagType_AttrOrder(), source, new String[] { "kind", "element", "name", "attr-order", "namespace", "##targetNamespace" });
    addAnnotation(getTagType_TagEditUri(), source, new String[] { "kind", "element", "name", "tag-edit-uri", "namespace", "##targetNamespace" });
    addAnnotation(getTagType_HelpId(), source, new String[] { "kind", "element", "name", "help-id", "namespace", "##targetNamespace" });
    addAnnotation(getTagType_Variable(), source, new String[] { "kind", "element", "name", "variable", "namespace", "##targetNamespace" });
    addAnnotation(getTagType_Attribute(), source, new String[] { "kind", "element", "name", "attribute", "namespace", "##targetNamespace" });
    addAnnotation(getTagType_Name(), source, new String[] { "kind", "attribute", "name", "name" });
    addAnnotation(getTagType_VariationName(), source, new String[] { "kind", "attribute", "name", "variation-name" });
    // tlei elements hold child elements only, and all fourteen TleiType features map to child
    // elements, none to an XML attribute.
    addAnnotation(tleiTypeEClass, source, new String[] { "name", "tlei_._type", "kind", "elementOnly" });
    addAnnotation(getTleiType_UniqueId(), source, new String[] { "kind", "element", "name", "unique-id", "namespace", "##targetNamespace" });
    addAnnotation(getTleiType_Property(), source, new String[] { "kind", "element", "name", "property", "namespace", "##targetNamespace" });
    addAnnotation(getTleiType_InheritTlei(), source, new String[] { "kind", "element", "name", "inherit-tlei", "namespace", "##targetNamespace" });
    addAnnotation(getTleiType_DefaultPrefix(), source, new String[] { "kind", "element", "name", "default-prefix", "namespace", "##targetNamespace" });
    addAnnotation(getTleiType_CssUri(), source, new String[] { "kind", "element", "name", "css-uri", "namespace", "##targetNamespace" });
    addAnnotation(getTleiType_DefaultBundle(), source, new String[] { "kind", "element", "name", "default-bundle", "namespace", "##targetNamespace" });
    addAnnotation(getTleiType_DisplayName(), source, new String[] { "kind", "element", "name", "display-name", "namespace", "##targetNamespace" });
    addAnnotation(getTleiType_TaglibIcon(), source, new String[] { "kind", "element", "name", "taglib-icon", "namespace", "##targetNamespace" });
    addAnnotation(getTleiType_DefaultTagIcon(), source, new String[] { "kind", "element", "name", "default-tag-icon", "namespace", "##targetNamespace" });
    addAnnotation(getTleiType_Description(), source, new String[] { "kind", "element", "name", "description", "namespace", "##targetNamespace" });
    addAnnotation(getTleiType_DefaultPaletteVisible(), source, new String[] { "kind", "element", "name", "default-palette-visible", "namespace", "##targetNamespace" });
    addAnnotation(getTleiType_GlobalAttribute(), source, new String[] { "kind", "element", "name", "global-attribute", "namespace", "##targetNamespace" });
    addAnnotation(getTleiType_GlobalAttrGroup(), source, new String[] { "kind", "element", "name", "global-attr-group", "namespace", "##targetNamespace" });
    addAnnotation(getTleiType_Tag(), source, new String[] { "kind", "element", "name", "tag", "namespace", "##targetNamespace" });
    // variable elements likewise map all eight VariableType features to child elements.
    addAnnotation(variableTypeEClass, source, new String[] { "name", "variable_._type", "kind", "elementOnly" });
    addAnnotation(getVariableType_NameGiven(), source, new String[] { "kind", "element", "name", "name-given", "namespace", "##targetNamespace" });
    addAnnotation(getVariableType_NameFromAttribute(), source, new String[] { "kind", "element", "name", "name-from-attribute", "namespace", "##targetNamespace" });
    addAnnotation(getVariableType_TypeFromAttribute(), source, new String[] { "kind", "element", "name", "type-from-attribute", "namespace", "##targetNamespace" });
    addAnnotation(getVariableType_VariableType(), source, new String[] { "kind", "element", "name", "variable-type", "namespace", "##targetNamespace" });
    addAnnotation(getVariableType_ScopeGiven(), source, new String[] { "kind", "element", "name", "scope-given", "namespace", "##targetNamespace" });
    addAnnotation(getVariableType_ScopeFromAttribute(), source, new String[] { "kind", "element", "name", "scope-from-attribute", "namespace", "##targetNamespace" });
    addAnnotation(getVariableType_Declare(), source, new String[] { "kind", "element", "name", "declare", "namespace", "##targetNamespace" });
    addAnnotation(getVariableType_DescriptionVar(), source, new String[] { "kind", "element", "name", "description-var", "namespace", "##targetNamespace" });
    // Unlike the other classes, TleiMetadataValuesType keeps its own name as XML type name instead
    // of an anonymous element type.
    addAnnotation(tleiMetadataValuesTypeEClass, source, new String[] { "name", "TleiMetadataValuesType", "kind", "elementOnly" });
    addAnnotation(getTleiMetadataValuesType_Subtype(), source, new String[] { "kind", "element", "name", "subtype", "namespace", "##targetNamespace" });
    addAnnotation(getTleiMetadataValuesType_Variation(), source, new String[] { "kind", "element", "name", "variation", "namespace", "##targetNamespace" });
    // The :Object suffix and baseType mark these two data types as the nullable object forms of
    // the content-format and line-break enum types.
    addAnnotation(contentFormatTypeObjectEDataType, source, new String[] { "name", "content-format_._type:Object", "baseType", "content-format_._type" });
    addAnnotation(lineBreakTypeObjectEDataType, source, new String[] { "name", "line-break_._type:Object", "baseType", "line-break_._type" });
    // subtype and subtypeVariation are plain type names with no baseType key.
    addAnnotation(subtypeObjectEDataType, source, new String[] { "name", "subtype" });
    addAnnotation(subtypeVariationObjectEDataType, source, new String[] { "name", "subtypeVariation" });
  }

} // TleiPackageImpl
