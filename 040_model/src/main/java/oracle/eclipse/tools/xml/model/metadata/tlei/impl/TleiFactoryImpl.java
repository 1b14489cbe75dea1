/*
 * Builds the objects and data values of the tlei EMF model. init finds or makes the factory
 * instance, and create maps a requested EClass to a new implementation object. createFromString
 * and convertToString map a data type to its text conversion. Each of these three dispatchers
 * switches on the classifier ID from TleiPackage, hands off to one per-type method, and throws
 * IllegalArgumentException for an ID it does not list. The enum conversions look text up through
 * the enum's static get and reject unmatched text, while the object-wrapper forms pass through to
 * a base enum conversion or to XMLTypeFactory's anySimpleType conversion.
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

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;
import org.eclipse.emf.ecore.xml.type.XMLTypeFactory;
import org.eclipse.emf.ecore.xml.type.XMLTypePackage;

public class TleiFactoryImpl extends EFactoryImpl implements TleiFactory
{
  /**
   * Returns the factory registered in the global EPackage registry under the package namespace
   * URI, so callers share that instance; a fresh TleiFactoryImpl is returned only when the lookup
   * yields null or throws.
   */
  public static TleiFactory init()
  {
    try
    {
      // If some other factory type is registered under this URI the cast throws
      // ClassCastException, which the catch below handles like any other lookup failure.
      TleiFactory theTleiFactory = (TleiFactory)EPackage.Registry.INSTANCE.getEFactory("http://oracle.com/eclipse/tools/metadata/tlei");
      if (theTleiFactory != null)
      {
        return theTleiFactory;
      }
    }
    catch (Exception exception)
    {
      // A failed lookup is logged rather than rethrown, so init still returns a usable factory.
      EcorePlugin.INSTANCE.log(exception);
    }
    // The new instance is not put into the registry here, so a later init call repeats the lookup
    // and may build yet another factory.
    return new TleiFactoryImpl();
  }

  /**
   * Adds no state of its own; getTleiPackage reads the package that the EFactoryImpl superclass
   * holds.
   */
  public TleiFactoryImpl()
  {
    super();
  }

  /**
   * The cases are the classes of this package.
   */
  public EObject create(EClass eClass)
  {
    // Dispatch on the classifier ID of the requested class
    switch (eClass.getClassifierID())
    {
      // Each case returns a new, empty instance; an EClass from another package whose ID matches
      // none of these cases falls to the default and throws.
      case TleiPackage.ATTRIBUTE_TYPE: return createAttributeType();
      case TleiPackage.DESCRIPTION_TYPE: return createDescriptionType();
      case TleiPackage.DISPLAY_NAME_TYPE: return createDisplayNameType();
      case TleiPackage.DOCUMENT_ROOT: return createDocumentRoot();
      case TleiPackage.EDITOR_PARAM_TYPE: return createEditorParamType();
      case TleiPackage.ELEMENT_PARAM_TYPE: return createElementParamType();
      case TleiPackage.ENUMERATION_TYPE: return createEnumerationType();
      case TleiPackage.FORMAT_TYPE: return createFormatType();
      case TleiPackage.GLOBAL_ATTR_GROUP_TYPE: return createGlobalAttrGroupType();
      case TleiPackage.GLOBAL_ATTRIBUTE_TYPE: return createGlobalAttributeType();
      case TleiPackage.INHERIT_TYPE: return createInheritType();
      case TleiPackage.PROPERTY_TYPE: return createPropertyType();
      case TleiPackage.TAG_TYPE: return createTagType();
      case TleiPackage.TLEI_TYPE: return createTleiType();
      case TleiPackage.VARIABLE_TYPE: return createVariableType();
      case TleiPackage.TLEI_METADATA_VALUES_TYPE: return createTleiMetadataValuesType();
      default:
        // Example: an EClass named "Foo" whose ID matches no case throws "The class 'Foo' is not a
        // valid classifier".
        throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
    }
  }

  /**
   * Data type IDs continue after the class IDs; this switch and the one in convertToString must
   * list the same IDs.
   */
  public Object createFromString(EDataType eDataType, String initialValue)
  {
    // The first ten cases are enumerations whose text must match an enumerator or the call throws;
    // the last four are object-wrapper forms.
    switch (eDataType.getClassifierID())
    {
      case TleiPackage.CONTENT_FORMAT_TYPE:
        return createContentFormatTypeFromString(eDataType, initialValue);
      case TleiPackage.LINE_BREAK_TYPE:
        return createLineBreakTypeFromString(eDataType, initialValue);
      case TleiPackage.SUB_TYPES:
        return createSubTypesFromString(eDataType, initialValue);
      case TleiPackage.ECORE_ANNOTATIONS:
        return createECoreAnnotationsFromString(eDataType, initialValue);
      case TleiPackage.SUB_TYPE_VARIATIONS:
        return createSubTypeVariationsFromString(eDataType, initialValue);
      case TleiPackage.DEPENDENCY_TYPE:
        return createDependencyTypeFromString(eDataType, initialValue);
      case TleiPackage.INCLUSION_URI_TYPE:
        return createInclusionUriTypeFromString(eDataType, initialValue);
      case TleiPackage.TAG_ATTRIBUTE_MARKERS:
        return createTagAttributeMarkersFromString(eDataType, initialValue);
      case TleiPackage.ACTION_RESULT_EXPORT_TYPE:
        return createActionResultExportTypeFromString(eDataType, initialValue);
      case TleiPackage.ACTION_SERVLET_CONTEXT_TYPE:
        return createActionServletContextTypeFromString(eDataType, initialValue);
      case TleiPackage.CONTENT_FORMAT_TYPE_OBJECT:
        // The object wrapper forms start here; each delegates to its base type's conversion.
        return createContentFormatTypeObjectFromString(eDataType, initialValue);
      case TleiPackage.LINE_BREAK_TYPE_OBJECT:
        return createLineBreakTypeObjectFromString(eDataType, initialValue);
      // SUBTYPE_OBJECT and SUBTYPE_VARIATION_OBJECT do not go to the SubTypes or SubTypeVariations
      // conversions; they use XMLTypeFactory's anySimpleType conversion, so their text is not
      // checked against those enumerations.
      case TleiPackage.SUBTYPE_OBJECT:
        return createSubtypeObjectFromString(eDataType, initialValue);
      case TleiPackage.SUBTYPE_VARIATION_OBJECT:
        return createSubtypeVariationObjectFromString(eDataType, initialValue);
      default:
        // An unknown data type is named in the message, e.g. "The datatype 'Foo' is not a valid
        // classifier".
        throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
    }
  }

  /**
   * Lists the same IDs as createFromString; for the enum types the text is the value's toString,
   * and a null value yields null rather than an exception.
   */
  public String convertToString(EDataType eDataType, Object instanceValue)
  {
    switch (eDataType.getClassifierID())
    {
      case TleiPackage.CONTENT_FORMAT_TYPE:
        return convertContentFormatTypeToString(eDataType, instanceValue);
      case TleiPackage.LINE_BREAK_TYPE:
        return convertLineBreakTypeToString(eDataType, instanceValue);
      case TleiPackage.SUB_TYPES:
        return convertSubTypesToString(eDataType, instanceValue);
      case TleiPackage.ECORE_ANNOTATIONS:
        return convertECoreAnnotationsToString(eDataType, instanceValue);
      case TleiPackage.SUB_TYPE_VARIATIONS:
        return convertSubTypeVariationsToString(eDataType, instanceValue);
      case TleiPackage.DEPENDENCY_TYPE:
        return convertDependencyTypeToString(eDataType, instanceValue);
      case TleiPackage.INCLUSION_URI_TYPE:
        return convertInclusionUriTypeToString(eDataType, instanceValue);
      case TleiPackage.TAG_ATTRIBUTE_MARKERS:
        return convertTagAttributeMarkersToString(eDataType, instanceValue);
      case TleiPackage.ACTION_RESULT_EXPORT_TYPE:
        return convertActionResultExportTypeToString(eDataType, instanceValue);
      case TleiPackage.ACTION_SERVLET_CONTEXT_TYPE:
        return convertActionServletContextTypeToString(eDataType, instanceValue);
      case TleiPackage.CONTENT_FORMAT_TYPE_OBJECT:
        return convertContentFormatTypeObjectToString(eDataType, instanceValue);
      case TleiPackage.LINE_BREAK_TYPE_OBJECT:
        return convertLineBreakTypeObjectToString(eDataType, instanceValue);
      case TleiPackage.SUBTYPE_OBJECT:
        return convertSubtypeObjectToString(eDataType, instanceValue);
      case TleiPackage.SUBTYPE_VARIATION_OBJECT:
        return convertSubtypeVariationObjectToString(eDataType, instanceValue);
      default:
        throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
    }
  }

  /**
   * Each createX below constructs its implementation class directly, so the new object has every
   * feature at its default and no container.
   */
  public AttributeType createAttributeType()
  {
    AttributeTypeImpl attributeType = new AttributeTypeImpl();
    return attributeType;
  }

  public DescriptionType createDescriptionType()
  {
    DescriptionTypeImpl descriptionType = new DescriptionTypeImpl();
    return descriptionType;
  }

  public DisplayNameType createDisplayNameType()
  {
    DisplayNameTypeImpl displayNameType = new DisplayNameTypeImpl();
    return displayNameType;
  }

  public DocumentRoot createDocumentRoot()
  {
    DocumentRootImpl documentRoot = new DocumentRootImpl();
    return documentRoot;
  }

  public EditorParamType createEditorParamType()
  {
    EditorParamTypeImpl editorParamType = new EditorParamTypeImpl();
    return editorParamType;
  }

  public ElementParamType createElementParamType()
  {
    ElementParamTypeImpl elementParamType = new ElementParamTypeImpl();
    return elementParamType;
  }

  public EnumerationType createEnumerationType()
  {
    EnumerationTypeImpl enumerationType = new EnumerationTypeImpl();
    return enumerationType;
  }

  public FormatType createFormatType()
  {
    FormatTypeImpl formatType = new FormatTypeImpl();
    return formatType;
  }

  public GlobalAttrGroupType createGlobalAttrGroupType()
  {
    GlobalAttrGroupTypeImpl globalAttrGroupType = new GlobalAttrGroupTypeImpl();
    return globalAttrGroupType;
  }

  public GlobalAttributeType createGlobalAttributeType()
  {
    GlobalAttributeTypeImpl globalAttributeType = new GlobalAttributeTypeImpl();
    return globalAttributeType;
  }

  public InheritType createInheritType()
  {
    InheritTypeImpl inheritType = new InheritTypeImpl();
    return inheritType;
  }

  public PropertyType createPropertyType()
  {
    PropertyTypeImpl propertyType = new PropertyTypeImpl();
    return propertyType;
  }

  public TagType createTagType()
  {
    TagTypeImpl tagType = new TagTypeImpl();
    return tagType;
  }

  public TleiType createTleiType()
  {
    TleiTypeImpl tleiType = new TleiTypeImpl();
    return tleiType;
  }

  public VariableType createVariableType()
  {
    VariableTypeImpl variableType = new VariableTypeImpl();
    return variableType;
  }

  /**
   * TleiMetadataValuesTypeImpl's constructor is protected, so code outside this package that does
   * not subclass it obtains one through this method or create.
   */
  public TleiMetadataValuesType createTleiMetadataValuesType()
  {
    TleiMetadataValuesTypeImpl tleiMetadataValuesType = new TleiMetadataValuesTypeImpl();
    return tleiMetadataValuesType;
  }

  /**
   * The enum's static get returns null when the text matches no enumerator; that null becomes an
   * IllegalArgumentException naming the text and the data type, e.g. text "bogus" for a data type
   * named X gives "The value 'bogus' is not a valid enumerator of 'X'".
   */
  public ContentFormatType createContentFormatTypeFromString(EDataType eDataType, String initialValue)
  {
    ContentFormatType result = ContentFormatType.get(initialValue);
    if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
    return result;
  }

  /**
   * eDataType is not consulted; the value's toString is the text, and null passes through as null,
   * so this method never throws for null.
   */
  public String convertContentFormatTypeToString(EDataType eDataType, Object instanceValue)
  {
    return instanceValue == null ? null : instanceValue.toString();
  }

  /**
   * Same lookup-and-reject pattern as createContentFormatTypeFromString; this and the later enum
   * methods through ActionServletContextType differ only in which enum's get they call.
   */
  public LineBreakType createLineBreakTypeFromString(EDataType eDataType, String initialValue)
  {
    LineBreakType result = LineBreakType.get(initialValue);
    if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
    return result;
  }

  public String convertLineBreakTypeToString(EDataType eDataType, Object instanceValue)
  {
    return instanceValue == null ? null : instanceValue.toString();
  }

  public SubTypes createSubTypesFromString(EDataType eDataType, String initialValue)
  {
    SubTypes result = SubTypes.get(initialValue);
    if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
    return result;
  }

  public String convertSubTypesToString(EDataType eDataType, Object instanceValue)
  {
    return instanceValue == null ? null : instanceValue.toString();
  }

  public ECoreAnnotations createECoreAnnotationsFromString(EDataType eDataType, String initialValue)
  {
    ECoreAnnotations result = ECoreAnnotations.get(initialValue);
    if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
    return result;
  }

  public String convertECoreAnnotationsToString(EDataType eDataType, Object instanceValue)
  {
    return instanceValue == null ? null : instanceValue.toString();
  }

  public SubTypeVariations createSubTypeVariationsFromString(EDataType eDataType, String initialValue)
  {
    SubTypeVariations result = SubTypeVariations.get(initialValue);
    if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
    return result;
  }

  public String convertSubTypeVariationsToString(EDataType eDataType, Object instanceValue)
  {
    return instanceValue == null ? null : instanceValue.toString();
  }

  public DependencyType createDependencyTypeFromString(EDataType eDataType, String initialValue)
  {
    DependencyType result = DependencyType.get(initialValue);
    if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
    return result;
  }

  public String convertDependencyTypeToString(EDataType eDataType, Object instanceValue)
  {
    return instanceValue == null ? null : instanceValue.toString();
  }

  public InclusionUriType createInclusionUriTypeFromString(EDataType eDataType, String initialValue)
  {
    InclusionUriType result = InclusionUriType.get(initialValue);
    if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
    return result;
  }

  public String convertInclusionUriTypeToString(EDataType eDataType, Object instanceValue)
  {
    return instanceValue == null ? null : instanceValue.toString();
  }

  public TagAttributeMarkers createTagAttributeMarkersFromString(EDataType eDataType, String initialValue)
  {
    TagAttributeMarkers result = TagAttributeMarkers.get(initialValue);
    if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
    return result;
  }

  public String convertTagAttributeMarkersToString(EDataType eDataType, Object instanceValue)
  {
    return instanceValue == null ? null : instanceValue.toString();
  }

  public ActionResultExportType createActionResultExportTypeFromString(EDataType eDataType, String initialValue)
  {
    ActionResultExportType result = ActionResultExportType.get(initialValue);
    if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
    return result;
  }

  public String convertActionResultExportTypeToString(EDataType eDataType, Object instanceValue)
  {
    return instanceValue == null ? null : instanceValue.toString();
  }

  public ActionServletContextType createActionServletContextTypeFromString(EDataType eDataType, String initialValue)
  {
    ActionServletContextType result = ActionServletContextType.get(initialValue);
    if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
    return result;
  }

  public String convertActionServletContextTypeToString(EDataType eDataType, Object instanceValue)
  {
    return instanceValue == null ? null : instanceValue.toString();
  }

  /**
   * The eDataType passed in is ignored and the base CONTENT_FORMAT_TYPE literal is used instead,
   * so a rejected value's message names the base data type rather than the object form; a matched
   * value yields the same ContentFormatType enumerator as the base conversion.
   */
  public ContentFormatType createContentFormatTypeObjectFromString(EDataType eDataType, String initialValue)
  {
    return createContentFormatTypeFromString(TleiPackage.Literals.CONTENT_FORMAT_TYPE, initialValue);
  }

  /**
   * The wrapper form converts to the same text as the base form, including null for null.
   */
  public String convertContentFormatTypeObjectToString(EDataType eDataType, Object instanceValue)
  {
    return convertContentFormatTypeToString(TleiPackage.Literals.CONTENT_FORMAT_TYPE, instanceValue);
  }

  /**
   * Same substitution as the ContentFormatType object form, using the LINE_BREAK_TYPE literal.
   */
  public LineBreakType createLineBreakTypeObjectFromString(EDataType eDataType, String initialValue)
  {
    return createLineBreakTypeFromString(TleiPackage.Literals.LINE_BREAK_TYPE, initialValue);
  }

  public String convertLineBreakTypeObjectToString(EDataType eDataType, Object instanceValue)
  {
    return convertLineBreakTypeToString(TleiPackage.Literals.LINE_BREAK_TYPE, instanceValue);
  }

  /**
   * Returns Object rather than SubTypes because the text goes through XMLTypeFactory's
   * anySimpleType conversion; no enumerator lookup is made here, so the "not a valid enumerator"
   * exception does not arise.
   */
  public Object createSubtypeObjectFromString(EDataType eDataType, String initialValue)
  {
    return XMLTypeFactory.eINSTANCE.createFromString(XMLTypePackage.Literals.ANY_SIMPLE_TYPE, initialValue);
  }

  /**
   * Uses the same anySimpleType data type as createSubtypeObjectFromString, so both directions go
   * through one XMLTypeFactory conversion.
   */
  public String convertSubtypeObjectToString(EDataType eDataType, Object instanceValue)
  {
    return XMLTypeFactory.eINSTANCE.convertToString(XMLTypePackage.Literals.ANY_SIMPLE_TYPE, instanceValue);
  }

  /**
   * Works the same way as createSubtypeObjectFromString; the variation object form is likewise not
   * checked against SubTypeVariations.
   */
  public Object createSubtypeVariationObjectFromString(EDataType eDataType, String initialValue)
  {
    return XMLTypeFactory.eINSTANCE.createFromString(XMLTypePackage.Literals.ANY_SIMPLE_TYPE, initialValue);
  }

  public String convertSubtypeVariationObjectToString(EDataType eDataType, Object instanceValue)
  {
    return XMLTypeFactory.eINSTANCE.convertToString(XMLTypePackage.Literals.ANY_SIMPLE_TYPE, instanceValue);
  }

  /**
   * Casts the package held by EFactoryImpl; this throws ClassCastException if this factory is
   * attached to a package that is not a TleiPackage.
   */
  public TleiPackage getTleiPackage()
  {
    return (TleiPackage)getEPackage();
  }

  /**
   * @deprecated
   */
  @Deprecated
  public static TleiPackage getPackage()
  {
    // Static shortcut that ignores any instance's package and returns the TleiPackage.eINSTANCE
    // singleton.
    return TleiPackage.eINSTANCE;
  }

} // TleiFactoryImpl
