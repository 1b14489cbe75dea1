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

/**
 * Factory for the tlei model: builds instances of each modelled class by classifier ID and
 * converts each enum and simple data type to and from its string form.
 */
public class TleiFactoryImpl extends EFactoryImpl implements TleiFactory
{
  /**
   * Returns the factory registered for this package's namespace URI, so every caller shares one
   * instance; a new unregistered factory is built only when none is registered or the lookup
   * throws.
   */
  public static TleiFactory init()
  {
    try
    {
      TleiFactory theTleiFactory = (TleiFactory)EPackage.Registry.INSTANCE.getEFactory("http://oracle.com/eclipse/tools/metadata/tlei");
      if (theTleiFactory != null)
      {
        return theTleiFactory;
      }
    }
    catch (Exception exception)
    {
      // A failed registry lookup is logged rather than thrown, so callers always get a usable
      // factory.
      EcorePlugin.INSTANCE.log(exception);
    }
    return new TleiFactoryImpl();
  }

  public TleiFactoryImpl()
  {
    super();
  }

  /**
   * Classifier IDs 0 to 15 are the classes of this package and must match the IDs in the package;
   * reordering them in the package without updating this switch creates the wrong type.
   */
  public EObject create(EClass eClass)
  {
    // Dispatch on the classifier ID of the requested class
    switch (eClass.getClassifierID())
    {
      case 0: return createAttributeType();
      case 1: return createDescriptionType();
      case 2: return createDisplayNameType();
      case 3: return createDocumentRoot();
      case 4: return createEditorParamType();
      case 5: return createElementParamType();
      case 6: return createEnumerationType();
      case 7: return createFormatType();
      case 8: return createGlobalAttrGroupType();
      case 9: return createGlobalAttributeType();
      case 10: return createInheritType();
      case 11: return createPropertyType();
      case 12: return createTagType();
      case 13: return createTleiType();
      case 14: return createVariableType();
      case 15: return createTleiMetadataValuesType();
      default:
        // Any class outside this package, or one whose ID has no case, is rejected instead of
        // returning null.
        throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
    }
  }

  /**
   * Data type IDs continue after the class IDs, from 16 to 29; this switch and the one in
   * convertToString must list the same IDs.
   */
  public Object createFromString(EDataType eDataType, String initialValue)
  {
    switch (eDataType.getClassifierID())
    {
      case 16:
        return createContentFormatTypeFromString(eDataType, initialValue);
      case 17:
        return createLineBreakTypeFromString(eDataType, initialValue);
      case 18:
        return createSubTypesFromString(eDataType, initialValue);
      case 19:
        return createECoreAnnotationsFromString(eDataType, initialValue);
      case 20:
        return createSubTypeVariationsFromString(eDataType, initialValue);
      case 21:
        return createDependencyTypeFromString(eDataType, initialValue);
      case 22:
        return createInclusionUriTypeFromString(eDataType, initialValue);
      case 23:
        return createTagAttributeMarkersFromString(eDataType, initialValue);
      case 24:
        return createActionResultExportTypeFromString(eDataType, initialValue);
      case 25:
        return createActionServletContextTypeFromString(eDataType, initialValue);
      case 26:
        // IDs 26 to 29 are the object wrapper forms; each delegates to its base type's conversion.
        return createContentFormatTypeObjectFromString(eDataType, initialValue);
      case 27:
        return createLineBreakTypeObjectFromString(eDataType, initialValue);
      case 28:
        return createSubtypeObjectFromString(eDataType, initialValue);
      case 29:
        return createSubtypeVariationObjectFromString(eDataType, initialValue);
      default:
        throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
    }
  }

  /**
   * Mirror of createFromString: each ID here must name the same data type as there, so a string
   * read in is written back the same way.
   */
  public String convertToString(EDataType eDataType, Object instanceValue)
  {
    switch (eDataType.getClassifierID())
    {
      case 16:
        return convertContentFormatTypeToString(eDataType, instanceValue);
      case 17:
        return convertLineBreakTypeToString(eDataType, instanceValue);
      case 18:
        return convertSubTypesToString(eDataType, instanceValue);
      case 19:
        return convertECoreAnnotationsToString(eDataType, instanceValue);
      case 20:
        return convertSubTypeVariationsToString(eDataType, instanceValue);
      case 21:
        return convertDependencyTypeToString(eDataType, instanceValue);
      case 22:
        return convertInclusionUriTypeToString(eDataType, instanceValue);
      case 23:
        return convertTagAttributeMarkersToString(eDataType, instanceValue);
      case 24:
        return convertActionResultExportTypeToString(eDataType, instanceValue);
      case 25:
        return convertActionServletContextTypeToString(eDataType, instanceValue);
      case 26:
        return convertContentFormatTypeObjectToString(eDataType, instanceValue);
      case 27:
        return convertLineBreakTypeObjectToString(eDataType, instanceValue);
      case 28:
        return convertSubtypeObjectToString(eDataType, instanceValue);
      case 29:
        return convertSubtypeVariationObjectToString(eDataType, instanceValue);
      default:
        throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
    }
  }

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

  public TleiMetadataValuesType createTleiMetadataValuesType()
  {
    TleiMetadataValuesTypeImpl tleiMetadataValuesType = new TleiMetadataValuesTypeImpl();
    return tleiMetadataValuesType;
  }

  /**
   * Parses an enum literal through the enum's own lookup; an unknown literal throws and never
   * yields null. The other FromString methods for enums follow the same rule.
   */
  public ContentFormatType createContentFormatTypeFromString(EDataType eDataType, String initialValue)
  {
    ContentFormatType result = ContentFormatType.get(initialValue);
    // The message names the data type passed in, which for the wrapper form is the base enum type,
    // not the wrapper.
    if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
    return result;
  }

  public String convertContentFormatTypeToString(EDataType eDataType, Object instanceValue)
  {
    // A null value converts to null rather than the text "null"; any other value uses its
    // toString, which gives the enum literal. The other enum ToString methods do the same.
    return instanceValue == null ? null : instanceValue.toString();
  }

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
   * The wrapper type shares the base enum's literals, so it parses against the base type and
   * ignores the data type passed in.
   */
  public ContentFormatType createContentFormatTypeObjectFromString(EDataType eDataType, String initialValue)
  {
    return createContentFormatTypeFromString(TleiPackage.Literals.CONTENT_FORMAT_TYPE, initialValue);
  }

  /**
   * Writes through the base enum type so both forms give the same text.
   */
  public String convertContentFormatTypeObjectToString(EDataType eDataType, Object instanceValue)
  {
    return convertContentFormatTypeToString(TleiPackage.Literals.CONTENT_FORMAT_TYPE, instanceValue);
  }

  public LineBreakType createLineBreakTypeObjectFromString(EDataType eDataType, String initialValue)
  {
    return createLineBreakTypeFromString(TleiPackage.Literals.LINE_BREAK_TYPE, initialValue);
  }

  public String convertLineBreakTypeObjectToString(EDataType eDataType, Object instanceValue)
  {
    return convertLineBreakTypeToString(TleiPackage.Literals.LINE_BREAK_TYPE, instanceValue);
  }

  /**
   * Subtype values are kept as XML anySimpleType, so any string is accepted and no enum check is
   * made here.
   */
  public Object createSubtypeObjectFromString(EDataType eDataType, String initialValue)
  {
    return XMLTypeFactory.eINSTANCE.createFromString(XMLTypePackage.Literals.ANY_SIMPLE_TYPE, initialValue);
  }

  public String convertSubtypeObjectToString(EDataType eDataType, Object instanceValue)
  {
    return XMLTypeFactory.eINSTANCE.convertToString(XMLTypePackage.Literals.ANY_SIMPLE_TYPE, instanceValue);
  }

  /**
   * Same handling as the subtype wrapper: the value is held as anySimpleType, not as the
   * SubTypeVariations enum.
   */
  public Object createSubtypeVariationObjectFromString(EDataType eDataType, String initialValue)
  {
    return XMLTypeFactory.eINSTANCE.createFromString(XMLTypePackage.Literals.ANY_SIMPLE_TYPE, initialValue);
  }

  public String convertSubtypeVariationObjectToString(EDataType eDataType, Object instanceValue)
  {
    return XMLTypeFactory.eINSTANCE.convertToString(XMLTypePackage.Literals.ANY_SIMPLE_TYPE, instanceValue);
  }

  public TleiPackage getTleiPackage()
  {
    // The cast holds only while this factory is bound to the tlei package.
    return (TleiPackage)getEPackage();
  }

  /**
   * @deprecated
   */
  @Deprecated
  public static TleiPackage getPackage()
  {
    // Gives the package singleton directly, not through any factory instance.
    return TleiPackage.eINSTANCE;
  }

} // TleiFactoryImpl
