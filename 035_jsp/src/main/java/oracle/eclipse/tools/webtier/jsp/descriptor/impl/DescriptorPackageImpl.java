/*
 * Builds and holds the Ecore model for taglib descriptors: 24 classes with their attributes and
 * references, and the XML names each maps to. init() runs a fixed sequence: create the bare
 * classes and features, then give them names, types, bounds and flags, then attach the XML mapping
 * annotations, then freeze and register the package. Every feature accessor fetches its feature by
 * position in the class's declared feature list, so the accessors depend on the order in which
 * createPackageContents adds features. The text classes share a mixed, id, value layout at
 * positions 0, 1 and 2, which AbstractTextTypeImpl reads by index.
 */
package oracle.eclipse.tools.webtier.jsp.descriptor.impl;

import oracle.eclipse.tools.webtier.jsp.descriptor.*;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;
import org.eclipse.emf.ecore.xml.type.XMLTypePackage;

/**
 * Ecore metadata of the taglib descriptor (TLD) model. The XML names of classes and features are
 * given as extended metadata, so TLD files load and bind by their element names.
 */
public class DescriptorPackageImpl extends EPackageImpl implements DescriptorPackage
{
  /**
   * These class fields stay null until createPackageContents runs; every accessor below
   * dereferences one of them, so calling an accessor before creation ends in a
   * NullPointerException.
   */
  private EClass attributeTypeEClass = null;
  private EClass bodyContentTypeEClass = null;
  private EClass descriptionTypeEClass = null;
  private EClass documentRootEClass = null;
  private EClass exampleTypeEClass = null;
  private EClass initParamTypeEClass = null;
  private EClass jspVersionTypeEClass = null;
  private EClass listenerClassEClass = null;
  private EClass listenerClassTypeEClass = null;
  private EClass listenerTypeEClass = null;
  private EClass nameTypeEClass = null;
  private EClass paramNameTypeEClass = null;
  private EClass paramValueTypeEClass = null;
  private EClass requiredTypeEClass = null;
  private EClass rtexprvalueTypeEClass = null;
  private EClass shortNameTypeEClass = null;
  private EClass tagClassTypeEClass = null;
  private EClass taglibTypeEClass = null;
  private EClass tagTypeEClass = null;
  private EClass teiClassTypeEClass = null;
  private EClass tlibVersionTypeEClass = null;
  private EClass uriTypeEClass = null;
  private EClass validatorTypeEClass = null;
  private EClass variableTypeEClass = null;

  /**
   * Static, so shared by every instance: once the first init() has started, later calls skip
   * building and look the package up in the global registry by eNS_URI.
   */
  private static boolean isInited = false;

  /**
   * Guards createPackageContents, so a second call does not add a second set of classes and
   * features or reassign the fields above.
   */
  private boolean isCreated = false;

  /**
   * Guards initializePackageContents in the same way; that step adds a supertype, a resource and
   * annotations, none of which should happen twice.
   */
  private boolean isInitialized = false;

  /**
   * Private, so instances come only from init(), which may also reuse one already held by the
   * registry. The namespace URI and the factory singleton are passed to EPackageImpl.
   */
  private DescriptorPackageImpl()
  {
    super(eNS_URI, DescriptorFactory.eINSTANCE);
  }

  /**
   * Builds, initializes, freezes and registers the package once; later calls return the
   * registered one.
   */
  public static DescriptorPackage init()
  {
    // The flag is set before building starts, so a call made while building, or any later call,
    // returns what the registry holds for eNS_URI instead of building a second package.
    if (isInited) return (DescriptorPackage)EPackage.Registry.INSTANCE.getEPackage(eNS_URI);
    Object registered = EPackage.Registry.INSTANCE.get(eNS_URI);
    // An object already in the registry under this URI is reused if it is of this class; anything
    // else found there is ignored and a new instance is built, which the put below then places in
    // the registry.
    DescriptorPackageImpl thePackage = registered instanceof DescriptorPackageImpl ? (DescriptorPackageImpl)registered : new DescriptorPackageImpl();
    isInited = true;
    // Touching XMLTypePackage.eINSTANCE makes sure that package is initialized before
    // initializePackageContents takes the String, ID and BooleanObject data types from it.
    XMLTypePackage.eINSTANCE.eClass();
    // Creation has to come before initialization, because the initialize step finds every feature
    // by its index in the lists filled here.
    thePackage.createPackageContents();
    thePackage.initializePackageContents();
    // Freezing follows initialization and marks the metadata as complete, which lets EMF cache
    // lookups on it; the model is not meant to change after this point.
    thePackage.freeze();
    // Registers the finished package under its namespace URI; this entry is what the lookup at the
    // start of init() returns on later calls.
    EPackage.Registry.INSTANCE.put(eNS_URI, thePackage);
    return thePackage;
  }

  /**
   * getEStructuralFeatures holds only the features a class declares itself, in creation order. For
   * AttributeType that order is name 0, required 1, rtexprvalue 2, type 3, description 4, id 5;
   * inserting a feature in createPackageContents shifts every later index and breaks these
   * accessors.
   */
  public EClass getAttributeType() { return attributeTypeEClass; }
  /**
   * Cast to EReference because name was created with createEReference at position 0; a feature of
   * the other kind at that spot would make this cast fail at runtime.
   */
  public EReference getAttributeType_Name() { return (EReference)attributeTypeEClass.getEStructuralFeatures().get(0); }
  /**
   * Within AttributeType, required is an attribute holding a Boolean object, while the document
   * root exposes a required element as a reference to RequiredType; each cast has to match the
   * create call used for that position.
   */
  public EAttribute getAttributeType_Required() { return (EAttribute)attributeTypeEClass.getEStructuralFeatures().get(1); }
  public EReference getAttributeType_Rtexprvalue() { return (EReference)attributeTypeEClass.getEStructuralFeatures().get(2); }
  public EAttribute getAttributeType_Type() { return (EAttribute)attributeTypeEClass.getEStructuralFeatures().get(3); }
  public EReference getAttributeType_Description() { return (EReference)attributeTypeEClass.getEStructuralFeatures().get(4); }
  /**
   * On AttributeType, id comes last at 5, unlike the text classes where it sits at 1.
   */
  public EAttribute getAttributeType_Id() { return (EAttribute)attributeTypeEClass.getEStructuralFeatures().get(5); }
  public EClass getBodyContentType() { return bodyContentTypeEClass; }
  /**
   * The text classes (BodyContentType, DescriptionType, ExampleType and the others with Mixed, Id
   * and Value accessors) all use one layout: mixed content at 0, id at 1, value at 2.
   */
  public EAttribute getBodyContentType_Mixed() { return (EAttribute)bodyContentTypeEClass.getEStructuralFeatures().get(0); }
  public EAttribute getBodyContentType_Id() { return (EAttribute)bodyContentTypeEClass.getEStructuralFeatures().get(1); }
  /**
   * Value is a derived attribute whose text comes from the mixed content rather than from a slot
   * of its own; see its initialization below.
   */
  public EAttribute getBodyContentType_Value() { return (EAttribute)bodyContentTypeEClass.getEStructuralFeatures().get(2); }
  public EClass getDescriptionType() { return descriptionTypeEClass; }
  public EAttribute getDescriptionType_Mixed() { return (EAttribute)descriptionTypeEClass.getEStructuralFeatures().get(0); }
  public EAttribute getDescriptionType_Id() { return (EAttribute)descriptionTypeEClass.getEStructuralFeatures().get(1); }
  public EAttribute getDescriptionType_Value() { return (EAttribute)descriptionTypeEClass.getEStructuralFeatures().get(2); }
  /**
   * The document root declares 35 features, mixed at 0 through variableClass at 34: the mixed
   * content, the two namespace maps and 32 element features.
   */
  public EClass getDocumentRoot() { return documentRootEClass; }
  public EAttribute getDocumentRoot_Mixed() { return (EAttribute)documentRootEClass.getEStructuralFeatures().get(0); }
  /**
   * xMLNSPrefixMap and xSISchemaLocation, at positions 1 and 2, are string-to-string map entries
   * from the Ecore package, mapped to the xmlns and xsi:schemaLocation attributes by the
   * annotations below.
   */
  public EReference getDocumentRoot_XMLNSPrefixMap() { return (EReference)documentRootEClass.getEStructuralFeatures().get(1); }
  public EReference getDocumentRoot_XSISchemaLocation() { return (EReference)documentRootEClass.getEStructuralFeatures().get(2); }
  /**
   * From position 3 on, the root's element features are in ascending order of their names, the
   * order of the create calls for DOCUMENT_ROOT.
   */
  public EReference getDocumentRoot_Attribute() { return (EReference)documentRootEClass.getEStructuralFeatures().get(3); }
  public EReference getDocumentRoot_BodyContent() { return (EReference)documentRootEClass.getEStructuralFeatures().get(4); }
  /**
   * String-valued root elements (declare, displayName, largeIcon, nameFromAttribute, nameGiven,
   * scope, smallIcon, type, validatorClass, variableClass) are EAttributes; the rest are
   * EReferences to the element's own class.
   */
  public EAttribute getDocumentRoot_Declare() { return (EAttribute)documentRootEClass.getEStructuralFeatures().get(5); }
  public EReference getDocumentRoot_Description() { return (EReference)documentRootEClass.getEStructuralFeatures().get(6); }
  public EAttribute getDocumentRoot_DisplayName() { return (EAttribute)documentRootEClass.getEStructuralFeatures().get(7); }
  public EReference getDocumentRoot_Example() { return (EReference)documentRootEClass.getEStructuralFeatures().get(8); }
  public EReference getDocumentRoot_InitParam() { return (EReference)documentRootEClass.getEStructuralFeatures().get(9); }
  public EReference getDocumentRoot_JspVersion() { return (EReference)documentRootEClass.getEStructuralFeatures().get(10); }
  public EAttribute getDocumentRoot_LargeIcon() { return (EAttribute)documentRootEClass.getEStructuralFeatures().get(11); }
  public EReference getDocumentRoot_Listener() { return (EReference)documentRootEClass.getEStructuralFeatures().get(12); }
  public EReference getDocumentRoot_ListenerClass() { return (EReference)documentRootEClass.getEStructuralFeatures().get(13); }
  /**
   * The root's name element at 14 is a NameType reference, distinct from nameFromAttribute at 15
   * and nameGiven at 16, which are String attributes.
   */
  public EReference getDocumentRoot_Name() { return (EReference)documentRootEClass.getEStructuralFeatures().get(14); }
  public EAttribute getDocumentRoot_NameFromAttribute() { return (EAttribute)documentRootEClass.getEStructuralFeatures().get(15); }
  public EAttribute getDocumentRoot_NameGiven() { return (EAttribute)documentRootEClass.getEStructuralFeatures().get(16); }
  public EReference getDocumentRoot_ParamName() { return (EReference)documentRootEClass.getEStructuralFeatures().get(17); }
  public EReference getDocumentRoot_ParamValue() { return (EReference)documentRootEClass.getEStructuralFeatures().get(18); }
  public EReference getDocumentRoot_Required() { return (EReference)documentRootEClass.getEStructuralFeatures().get(19); }
  public EReference getDocumentRoot_Rtexprvalue() { return (EReference)documentRootEClass.getEStructuralFeatures().get(20); }
  public EAttribute getDocumentRoot_Scope() { return (EAttribute)documentRootEClass.getEStructuralFeatures().get(21); }
  public EReference getDocumentRoot_ShortName() { return (EReference)documentRootEClass.getEStructuralFeatures().get(22); }
  public EAttribute getDocumentRoot_SmallIcon() { return (EAttribute)documentRootEClass.getEStructuralFeatures().get(23); }
  public EReference getDocumentRoot_Tag() { return (EReference)documentRootEClass.getEStructuralFeatures().get(24); }
  public EReference getDocumentRoot_TagClass() { return (EReference)documentRootEClass.getEStructuralFeatures().get(25); }
  public EReference getDocumentRoot_Taglib() { return (EReference)documentRootEClass.getEStructuralFeatures().get(26); }
  public EReference getDocumentRoot_TeiClass() { return (EReference)documentRootEClass.getEStructuralFeatures().get(27); }
  public EReference getDocumentRoot_TlibVersion() { return (EReference)documentRootEClass.getEStructuralFeatures().get(28); }
  public EAttribute getDocumentRoot_Type() { return (EAttribute)documentRootEClass.getEStructuralFeatures().get(29); }
  public EReference getDocumentRoot_Uri() { return (EReference)documentRootEClass.getEStructuralFeatures().get(30); }
  public EReference getDocumentRoot_Validator() { return (EReference)documentRootEClass.getEStructuralFeatures().get(31); }
  public EAttribute getDocumentRoot_ValidatorClass() { return (EAttribute)documentRootEClass.getEStructuralFeatures().get(32); }
  public EReference getDocumentRoot_Variable() { return (EReference)documentRootEClass.getEStructuralFeatures().get(33); }
  public EAttribute getDocumentRoot_VariableClass() { return (EAttribute)documentRootEClass.getEStructuralFeatures().get(34); }
  public EClass getExampleType() { return exampleTypeEClass; }
  public EAttribute getExampleType_Mixed() { return (EAttribute)exampleTypeEClass.getEStructuralFeatures().get(0); }
  public EAttribute getExampleType_Id() { return (EAttribute)exampleTypeEClass.getEStructuralFeatures().get(1); }
  public EAttribute getExampleType_Value() { return (EAttribute)exampleTypeEClass.getEStructuralFeatures().get(2); }
  public EClass getInitParamType() { return initParamTypeEClass; }
  /**
   * InitParamType has no id attribute; its three features, all references, are paramName 0,
   * paramValue 1 and description 2.
   */
  public EReference getInitParamType_ParamName() { return (EReference)initParamTypeEClass.getEStructuralFeatures().get(0); }
  public EReference getInitParamType_ParamValue() { return (EReference)initParamTypeEClass.getEStructuralFeatures().get(1); }
  public EReference getInitParamType_Description() { return (EReference)initParamTypeEClass.getEStructuralFeatures().get(2); }
  public EClass getJspVersionType() { return jspVersionTypeEClass; }
  public EAttribute getJspVersionType_Mixed() { return (EAttribute)jspVersionTypeEClass.getEStructuralFeatures().get(0); }
  public EAttribute getJspVersionType_Id() { return (EAttribute)jspVersionTypeEClass.getEStructuralFeatures().get(1); }
  public EAttribute getJspVersionType_Value() { return (EAttribute)jspVersionTypeEClass.getEStructuralFeatures().get(2); }
  /**
   * ListenerClass declares one reference, listenerClass at 0, to ListenerClassType; ListenerType
   * inherits it through the supertype added in initializePackageContents.
   */
  public EClass getListenerClass() { return listenerClassEClass; }
  public EReference getListenerClass_ListenerClass() { return (EReference)listenerClassEClass.getEStructuralFeatures().get(0); }
  public EClass getListenerClassType() { return listenerClassTypeEClass; }
  public EAttribute getListenerClassType_Mixed() { return (EAttribute)listenerClassTypeEClass.getEStructuralFeatures().get(0); }
  public EAttribute getListenerClassType_Id() { return (EAttribute)listenerClassTypeEClass.getEStructuralFeatures().get(1); }
  public EAttribute getListenerClassType_Value() { return (EAttribute)listenerClassTypeEClass.getEStructuralFeatures().get(2); }
  public EClass getListenerType() { return listenerTypeEClass; }
  /**
   * Index 0 here is id, not listenerClass: the inherited feature belongs to the supertype's
   * declared list, and getEStructuralFeatures covers only ListenerType's own feature.
   */
  public EAttribute getListenerType_Id() { return (EAttribute)listenerTypeEClass.getEStructuralFeatures().get(0); }
  public EClass getNameType() { return nameTypeEClass; }
  public EAttribute getNameType_Mixed() { return (EAttribute)nameTypeEClass.getEStructuralFeatures().get(0); }
  public EAttribute getNameType_Id() { return (EAttribute)nameTypeEClass.getEStructuralFeatures().get(1); }
  public EAttribute getNameType_Value() { return (EAttribute)nameTypeEClass.getEStructuralFeatures().get(2); }
  public EClass getParamNameType() { return paramNameTypeEClass; }
  public EAttribute getParamNameType_Mixed() { return (EAttribute)paramNameTypeEClass.getEStructuralFeatures().get(0); }
  public EAttribute getParamNameType_Id() { return (EAttribute)paramNameTypeEClass.getEStructuralFeatures().get(1); }
  public EAttribute getParamNameType_Value() { return (EAttribute)paramNameTypeEClass.getEStructuralFeatures().get(2); }
  public EClass getParamValueType() { return paramValueTypeEClass; }
  public EAttribute getParamValueType_Mixed() { return (EAttribute)paramValueTypeEClass.getEStructuralFeatures().get(0); }
  public EAttribute getParamValueType_Id() { return (EAttribute)paramValueTypeEClass.getEStructuralFeatures().get(1); }
  public EAttribute getParamValueType_Value() { return (EAttribute)paramValueTypeEClass.getEStructuralFeatures().get(2); }
  public EClass getRequiredType() { return requiredTypeEClass; }
  public EAttribute getRequiredType_Mixed() { return (EAttribute)requiredTypeEClass.getEStructuralFeatures().get(0); }
  public EAttribute getRequiredType_Id() { return (EAttribute)requiredTypeEClass.getEStructuralFeatures().get(1); }
  public EAttribute getRequiredType_Value() { return (EAttribute)requiredTypeEClass.getEStructuralFeatures().get(2); }
  public EClass getRtexprvalueType() { return rtexprvalueTypeEClass; }
  public EAttribute getRtexprvalueType_Mixed() { return (EAttribute)rtexprvalueTypeEClass.getEStructuralFeatures().get(0); }
  public EAttribute getRtexprvalueType_Id() { return (EAttribute)rtexprvalueTypeEClass.getEStructuralFeatures().get(1); }
  public EAttribute getRtexprvalueType_Value() { return (EAttribute)rtexprvalueTypeEClass.getEStructuralFeatures().get(2); }
  public EClass getShortNameType() { return shortNameTypeEClass; }
  public EAttribute getShortNameType_Mixed() { return (EAttribute)shortNameTypeEClass.getEStructuralFeatures().get(0); }
  public EAttribute getShortNameType_Id() { return (EAttribute)shortNameTypeEClass.getEStructuralFeatures().get(1); }
  public EAttribute getShortNameType_Value() { return (EAttribute)shortNameTypeEClass.getEStructuralFeatures().get(2); }
  public EClass getTagClassType() { return tagClassTypeEClass; }
  public EAttribute getTagClassType_Mixed() { return (EAttribute)tagClassTypeEClass.getEStructuralFeatures().get(0); }
  public EAttribute getTagClassType_Id() { return (EAttribute)tagClassTypeEClass.getEStructuralFeatures().get(1); }
  public EAttribute getTagClassType_Value() { return (EAttribute)tagClassTypeEClass.getEStructuralFeatures().get(2); }
  /**
   * TaglibType has 12 features: the header references tlibVersion, jspVersion, shortName and uri,
   * three String attributes for display name and icons, then the description, validator, listener
   * and tag references, and id at 11.
   */
  public EClass getTaglibType() { return taglibTypeEClass; }
  public EReference getTaglibType_TlibVersion() { return (EReference)taglibTypeEClass.getEStructuralFeatures().get(0); }
  public EReference getTaglibType_JspVersion() { return (EReference)taglibTypeEClass.getEStructuralFeatures().get(1); }
  public EReference getTaglibType_ShortName() { return (EReference)taglibTypeEClass.getEStructuralFeatures().get(2); }
  public EReference getTaglibType_Uri() { return (EReference)taglibTypeEClass.getEStructuralFeatures().get(3); }
  public EAttribute getTaglibType_DisplayName() { return (EAttribute)taglibTypeEClass.getEStructuralFeatures().get(4); }
  public EAttribute getTaglibType_SmallIcon() { return (EAttribute)taglibTypeEClass.getEStructuralFeatures().get(5); }
  public EAttribute getTaglibType_LargeIcon() { return (EAttribute)taglibTypeEClass.getEStructuralFeatures().get(6); }
  public EReference getTaglibType_Description() { return (EReference)taglibTypeEClass.getEStructuralFeatures().get(7); }
  public EReference getTaglibType_Validator() { return (EReference)taglibTypeEClass.getEStructuralFeatures().get(8); }
  public EReference getTaglibType_Listener() { return (EReference)taglibTypeEClass.getEStructuralFeatures().get(9); }
  public EReference getTaglibType_Tag() { return (EReference)taglibTypeEClass.getEStructuralFeatures().get(10); }
  public EAttribute getTaglibType_Id() { return (EAttribute)taglibTypeEClass.getEStructuralFeatures().get(11); }
  /**
   * TagType also has 12: the name, tagClass, teiClass and bodyContent references, three String
   * attributes, then the description, variable, attribute and example references, and id at 11.
   */
  public EClass getTagType() { return tagTypeEClass; }
  public EReference getTagType_Name() { return (EReference)tagTypeEClass.getEStructuralFeatures().get(0); }
  public EReference getTagType_TagClass() { return (EReference)tagTypeEClass.getEStructuralFeatures().get(1); }
  public EReference getTagType_TeiClass() { return (EReference)tagTypeEClass.getEStructuralFeatures().get(2); }
  public EReference getTagType_BodyContent() { return (EReference)tagTypeEClass.getEStructuralFeatures().get(3); }
  public EAttribute getTagType_DisplayName() { return (EAttribute)tagTypeEClass.getEStructuralFeatures().get(4); }
  public EAttribute getTagType_SmallIcon() { return (EAttribute)tagTypeEClass.getEStructuralFeatures().get(5); }
  public EAttribute getTagType_LargeIcon() { return (EAttribute)tagTypeEClass.getEStructuralFeatures().get(6); }
  public EReference getTagType_Description() { return (EReference)tagTypeEClass.getEStructuralFeatures().get(7); }
  public EReference getTagType_Variable() { return (EReference)tagTypeEClass.getEStructuralFeatures().get(8); }
  public EReference getTagType_Attribute() { return (EReference)tagTypeEClass.getEStructuralFeatures().get(9); }
  public EReference getTagType_Example() { return (EReference)tagTypeEClass.getEStructuralFeatures().get(10); }
  public EAttribute getTagType_Id() { return (EAttribute)tagTypeEClass.getEStructuralFeatures().get(11); }
  public EClass getTeiClassType() { return teiClassTypeEClass; }
  public EAttribute getTeiClassType_Mixed() { return (EAttribute)teiClassTypeEClass.getEStructuralFeatures().get(0); }
  public EAttribute getTeiClassType_Id() { return (EAttribute)teiClassTypeEClass.getEStructuralFeatures().get(1); }
  public EAttribute getTeiClassType_Value() { return (EAttribute)teiClassTypeEClass.getEStructuralFeatures().get(2); }
  public EClass getTlibVersionType() { return tlibVersionTypeEClass; }
  public EAttribute getTlibVersionType_Mixed() { return (EAttribute)tlibVersionTypeEClass.getEStructuralFeatures().get(0); }
  public EAttribute getTlibVersionType_Id() { return (EAttribute)tlibVersionTypeEClass.getEStructuralFeatures().get(1); }
  public EAttribute getTlibVersionType_Value() { return (EAttribute)tlibVersionTypeEClass.getEStructuralFeatures().get(2); }
  public EClass getUriType() { return uriTypeEClass; }
  public EAttribute getUriType_Mixed() { return (EAttribute)uriTypeEClass.getEStructuralFeatures().get(0); }
  public EAttribute getUriType_Id() { return (EAttribute)uriTypeEClass.getEStructuralFeatures().get(1); }
  public EAttribute getUriType_Value() { return (EAttribute)uriTypeEClass.getEStructuralFeatures().get(2); }
  /**
   * ValidatorType has no id: validatorClass is a String attribute at 0, followed by the initParam
   * and description references.
   */
  public EClass getValidatorType() { return validatorTypeEClass; }
  public EAttribute getValidatorType_ValidatorClass() { return (EAttribute)validatorTypeEClass.getEStructuralFeatures().get(0); }
  public EReference getValidatorType_InitParam() { return (EReference)validatorTypeEClass.getEStructuralFeatures().get(1); }
  public EReference getValidatorType_Description() { return (EReference)validatorTypeEClass.getEStructuralFeatures().get(2); }
  /**
   * VariableType holds five String attributes at 0 to 4 and the description reference at 5, with
   * no id feature.
   */
  public EClass getVariableType() { return variableTypeEClass; }
  public EAttribute getVariableType_NameGiven() { return (EAttribute)variableTypeEClass.getEStructuralFeatures().get(0); }
  public EAttribute getVariableType_NameFromAttribute() { return (EAttribute)variableTypeEClass.getEStructuralFeatures().get(1); }
  public EAttribute getVariableType_VariableClass() { return (EAttribute)variableTypeEClass.getEStructuralFeatures().get(2); }
  public EAttribute getVariableType_Declare() { return (EAttribute)variableTypeEClass.getEStructuralFeatures().get(3); }
  public EAttribute getVariableType_Scope() { return (EAttribute)variableTypeEClass.getEStructuralFeatures().get(4); }
  /**
   * The last accessor of the package; description at 5 is VariableType's only reference.
   */
  public EReference getVariableType_Description() { return (EReference)variableTypeEClass.getEStructuralFeatures().get(5); }

  /**
   * Casts the factory given to the constructor back to the model's own factory interface.
   */
  public DescriptorFactory getDescriptorFactory()
  {
    return (DescriptorFactory)getEFactoryInstance();
  }

  /**
   * Creates each class and its features, bare and unnamed, with the IDs taken from
   * DescriptorPackage; names, types, bounds and flags come later in initializePackageContents. The
   * sequence of calls here fixes every index the accessors above use.
   */
  public void createPackageContents()
  {
    // Set before any work, so a repeated call, for example from init() on a reused registry
    // instance, adds nothing.
    if (isCreated) return;
    isCreated = true;

    // The field is assigned first because each following create call needs the class as owner; the
    // six features go in the order of AttributeType's accessor indices 0 to 5.
    attributeTypeEClass = createEClass(ATTRIBUTE_TYPE);
    createEReference(attributeTypeEClass, ATTRIBUTE_TYPE__NAME);
    createEAttribute(attributeTypeEClass, ATTRIBUTE_TYPE__REQUIRED);
    createEReference(attributeTypeEClass, ATTRIBUTE_TYPE__RTEXPRVALUE);
    createEAttribute(attributeTypeEClass, ATTRIBUTE_TYPE__TYPE);
    createEReference(attributeTypeEClass, ATTRIBUTE_TYPE__DESCRIPTION);
    createEAttribute(attributeTypeEClass, ATTRIBUTE_TYPE__ID);
    // Each text class gets mixed, id and value in that order, the positions AbstractTextTypeImpl
    // reads as features 0, 1 and 2; swapping any two would make it read or write the wrong
    // feature.
    bodyContentTypeEClass = createEClass(BODY_CONTENT_TYPE);
    createEAttribute(bodyContentTypeEClass, BODY_CONTENT_TYPE__MIXED);
    createEAttribute(bodyContentTypeEClass, BODY_CONTENT_TYPE__ID);
    createEAttribute(bodyContentTypeEClass, BODY_CONTENT_TYPE__VALUE);
    descriptionTypeEClass = createEClass(DESCRIPTION_TYPE);
    createEAttribute(descriptionTypeEClass, DESCRIPTION_TYPE__MIXED);
    createEAttribute(descriptionTypeEClass, DESCRIPTION_TYPE__ID);
    createEAttribute(descriptionTypeEClass, DESCRIPTION_TYPE__VALUE);
    // The root's features are added in the same order as its accessors, 0 through 34: first the
    // mixed content and namespace maps, then one feature per element.
    documentRootEClass = createEClass(DOCUMENT_ROOT);
    createEAttribute(documentRootEClass, DOCUMENT_ROOT__MIXED);
    createEReference(documentRootEClass, DOCUMENT_ROOT__XMLNS_PREFIX_MAP);
    createEReference(documentRootEClass, DOCUMENT_ROOT__XSI_SCHEMA_LOCATION);
    createEReference(documentRootEClass, DOCUMENT_ROOT__ATTRIBUTE);
    createEReference(documentRootEClass, DOCUMENT_ROOT__BODY_CONTENT);
    createEAttribute(documentRootEClass, DOCUMENT_ROOT__DECLARE);
    createEReference(documentRootEClass, DOCUMENT_ROOT__DESCRIPTION);
    createEAttribute(documentRootEClass, DOCUMENT_ROOT__DISPLAY_NAME);
    createEReference(documentRootEClass, DOCUMENT_ROOT__EXAMPLE);
    createEReference(documentRootEClass, DOCUMENT_ROOT__INIT_PARAM);
    createEReference(documentRootEClass, DOCUMENT_ROOT__JSP_VERSION);
    createEAttribute(documentRootEClass, DOCUMENT_ROOT__LARGE_ICON);
    createEReference(documentRootEClass, DOCUMENT_ROOT__LISTENER);
    createEReference(documentRootEClass, DOCUMENT_ROOT__LISTENER_CLASS);
    createEReference(documentRootEClass, DOCUMENT_ROOT__NAME);
    createEAttribute(documentRootEClass, DOCUMENT_ROOT__NAME_FROM_ATTRIBUTE);
    createEAttribute(documentRootEClass, DOCUMENT_ROOT__NAME_GIVEN);
    createEReference(documentRootEClass, DOCUMENT_ROOT__PARAM_NAME);
    createEReference(documentRootEClass, DOCUMENT_ROOT__PARAM_VALUE);
    createEReference(documentRootEClass, DOCUMENT_ROOT__REQUIRED);
    createEReference(documentRootEClass, DOCUMENT_ROOT__RTEXPRVALUE);
    createEAttribute(documentRootEClass, DOCUMENT_ROOT__SCOPE);
    createEReference(documentRootEClass, DOCUMENT_ROOT__SHORT_NAME);
    createEAttribute(documentRootEClass, DOCUMENT_ROOT__SMALL_ICON);
    createEReference(documentRootEClass, DOCUMENT_ROOT__TAG);
    createEReference(documentRootEClass, DOCUMENT_ROOT__TAG_CLASS);
    createEReference(documentRootEClass, DOCUMENT_ROOT__TAGLIB);
    createEReference(documentRootEClass, DOCUMENT_ROOT__TEI_CLASS);
    createEReference(documentRootEClass, DOCUMENT_ROOT__TLIB_VERSION);
    createEAttribute(documentRootEClass, DOCUMENT_ROOT__TYPE);
    createEReference(documentRootEClass, DOCUMENT_ROOT__URI);
    createEReference(documentRootEClass, DOCUMENT_ROOT__VALIDATOR);
    createEAttribute(documentRootEClass, DOCUMENT_ROOT__VALIDATOR_CLASS);
    createEReference(documentRootEClass, DOCUMENT_ROOT__VARIABLE);
    createEAttribute(documentRootEClass, DOCUMENT_ROOT__VARIABLE_CLASS);
    // Example, jsp-version, listener-class, name, param-name, param-value, required, rtexprvalue,
    // short-name, tag-class, tei-class, tlib-version and uri types repeat the same three-feature
    // text layout.
    exampleTypeEClass = createEClass(EXAMPLE_TYPE);
    createEAttribute(exampleTypeEClass, EXAMPLE_TYPE__MIXED);
    createEAttribute(exampleTypeEClass, EXAMPLE_TYPE__ID);
    createEAttribute(exampleTypeEClass, EXAMPLE_TYPE__VALUE);
    initParamTypeEClass = createEClass(INIT_PARAM_TYPE);
    createEReference(initParamTypeEClass, INIT_PARAM_TYPE__PARAM_NAME);
    createEReference(initParamTypeEClass, INIT_PARAM_TYPE__PARAM_VALUE);
    createEReference(initParamTypeEClass, INIT_PARAM_TYPE__DESCRIPTION);
    jspVersionTypeEClass = createEClass(JSP_VERSION_TYPE);
    createEAttribute(jspVersionTypeEClass, JSP_VERSION_TYPE__MIXED);
    createEAttribute(jspVersionTypeEClass, JSP_VERSION_TYPE__ID);
    createEAttribute(jspVersionTypeEClass, JSP_VERSION_TYPE__VALUE);
    // ListenerClass must exist before initializePackageContents, which adds it as ListenerType's
    // supertype.
    listenerClassEClass = createEClass(LISTENER_CLASS);
    createEReference(listenerClassEClass, LISTENER_CLASS__LISTENER_CLASS);
    listenerClassTypeEClass = createEClass(LISTENER_CLASS_TYPE);
    createEAttribute(listenerClassTypeEClass, LISTENER_CLASS_TYPE__MIXED);
    createEAttribute(listenerClassTypeEClass, LISTENER_CLASS_TYPE__ID);
    createEAttribute(listenerClassTypeEClass, LISTENER_CLASS_TYPE__VALUE);
    // Only id is created for ListenerType; its listener-class content comes from the supertype.
    listenerTypeEClass = createEClass(LISTENER_TYPE);
    createEAttribute(listenerTypeEClass, LISTENER_TYPE__ID);
    nameTypeEClass = createEClass(NAME_TYPE);
    createEAttribute(nameTypeEClass, NAME_TYPE__MIXED);
    createEAttribute(nameTypeEClass, NAME_TYPE__ID);
    createEAttribute(nameTypeEClass, NAME_TYPE__VALUE);
    paramNameTypeEClass = createEClass(PARAM_NAME_TYPE);
    createEAttribute(paramNameTypeEClass, PARAM_NAME_TYPE__MIXED);
    createEAttribute(paramNameTypeEClass, PARAM_NAME_TYPE__ID);
    createEAttribute(paramNameTypeEClass, PARAM_NAME_TYPE__VALUE);
    paramValueTypeEClass = createEClass(PARAM_VALUE_TYPE);
    createEAttribute(paramValueTypeEClass, PARAM_VALUE_TYPE__MIXED);
    createEAttribute(paramValueTypeEClass, PARAM_VALUE_TYPE__ID);
    createEAttribute(paramValueTypeEClass, PARAM_VALUE_TYPE__VALUE);
    requiredTypeEClass = createEClass(REQUIRED_TYPE);
    createEAttribute(requiredTypeEClass, REQUIRED_TYPE__MIXED);
    createEAttribute(requiredTypeEClass, REQUIRED_TYPE__ID);
    createEAttribute(requiredTypeEClass, REQUIRED_TYPE__VALUE);
    rtexprvalueTypeEClass = createEClass(RTEXPRVALUE_TYPE);
    createEAttribute(rtexprvalueTypeEClass, RTEXPRVALUE_TYPE__MIXED);
    createEAttribute(rtexprvalueTypeEClass, RTEXPRVALUE_TYPE__ID);
    createEAttribute(rtexprvalueTypeEClass, RTEXPRVALUE_TYPE__VALUE);
    shortNameTypeEClass = createEClass(SHORT_NAME_TYPE);
    createEAttribute(shortNameTypeEClass, SHORT_NAME_TYPE__MIXED);
    createEAttribute(shortNameTypeEClass, SHORT_NAME_TYPE__ID);
    createEAttribute(shortNameTypeEClass, SHORT_NAME_TYPE__VALUE);
    tagClassTypeEClass = createEClass(TAG_CLASS_TYPE);
    createEAttribute(tagClassTypeEClass, TAG_CLASS_TYPE__MIXED);
    createEAttribute(tagClassTypeEClass, TAG_CLASS_TYPE__ID);
    createEAttribute(tagClassTypeEClass, TAG_CLASS_TYPE__VALUE);
    // The taglib element's class; the creation order below sets the indices 0 to 11 used by the
    // TaglibType accessors.
    taglibTypeEClass = createEClass(TAGLIB_TYPE);
    createEReference(taglibTypeEClass, TAGLIB_TYPE__TLIB_VERSION);
    createEReference(taglibTypeEClass, TAGLIB_TYPE__JSP_VERSION);
    createEReference(taglibTypeEClass, TAGLIB_TYPE__SHORT_NAME);
    createEReference(taglibTypeEClass, TAGLIB_TYPE__URI);
    createEAttribute(taglibTypeEClass, TAGLIB_TYPE__DISPLAY_NAME);
    createEAttribute(taglibTypeEClass, TAGLIB_TYPE__SMALL_ICON);
    createEAttribute(taglibTypeEClass, TAGLIB_TYPE__LARGE_ICON);
    createEReference(taglibTypeEClass, TAGLIB_TYPE__DESCRIPTION);
    createEReference(taglibTypeEClass, TAGLIB_TYPE__VALIDATOR);
    createEReference(taglibTypeEClass, TAGLIB_TYPE__LISTENER);
    createEReference(taglibTypeEClass, TAGLIB_TYPE__TAG);
    createEAttribute(taglibTypeEClass, TAGLIB_TYPE__ID);
    // TagType's twelve features, in accessor order 0 to 11.
    tagTypeEClass = createEClass(TAG_TYPE);
    createEReference(tagTypeEClass, TAG_TYPE__NAME);
    createEReference(tagTypeEClass, TAG_TYPE__TAG_CLASS);
    createEReference(tagTypeEClass, TAG_TYPE__TEI_CLASS);
    createEReference(tagTypeEClass, TAG_TYPE__BODY_CONTENT);
    createEAttribute(tagTypeEClass, TAG_TYPE__DISPLAY_NAME);
    createEAttribute(tagTypeEClass, TAG_TYPE__SMALL_ICON);
    createEAttribute(tagTypeEClass, TAG_TYPE__LARGE_ICON);
    createEReference(tagTypeEClass, TAG_TYPE__DESCRIPTION);
    createEReference(tagTypeEClass, TAG_TYPE__VARIABLE);
    createEReference(tagTypeEClass, TAG_TYPE__ATTRIBUTE);
    createEReference(tagTypeEClass, TAG_TYPE__EXAMPLE);
    createEAttribute(tagTypeEClass, TAG_TYPE__ID);
    teiClassTypeEClass = createEClass(TEI_CLASS_TYPE);
    createEAttribute(teiClassTypeEClass, TEI_CLASS_TYPE__MIXED);
    createEAttribute(teiClassTypeEClass, TEI_CLASS_TYPE__ID);
    createEAttribute(teiClassTypeEClass, TEI_CLASS_TYPE__VALUE);
    tlibVersionTypeEClass = createEClass(TLIB_VERSION_TYPE);
    createEAttribute(tlibVersionTypeEClass, TLIB_VERSION_TYPE__MIXED);
    createEAttribute(tlibVersionTypeEClass, TLIB_VERSION_TYPE__ID);
    createEAttribute(tlibVersionTypeEClass, TLIB_VERSION_TYPE__VALUE);
    uriTypeEClass = createEClass(URI_TYPE);
    createEAttribute(uriTypeEClass, URI_TYPE__MIXED);
    createEAttribute(uriTypeEClass, URI_TYPE__ID);
    createEAttribute(uriTypeEClass, URI_TYPE__VALUE);
    // Only three features; ValidatorType, like InitParamType and VariableType, is given no id.
    validatorTypeEClass = createEClass(VALIDATOR_TYPE);
    createEAttribute(validatorTypeEClass, VALIDATOR_TYPE__VALIDATOR_CLASS);
    createEReference(validatorTypeEClass, VALIDATOR_TYPE__INIT_PARAM);
    createEReference(validatorTypeEClass, VALIDATOR_TYPE__DESCRIPTION);
    // Five String attributes, then one reference, matching VariableType's accessor indices 0 to 5.
    variableTypeEClass = createEClass(VARIABLE_TYPE);
    createEAttribute(variableTypeEClass, VARIABLE_TYPE__NAME_GIVEN);
    createEAttribute(variableTypeEClass, VARIABLE_TYPE__NAME_FROM_ATTRIBUTE);
    createEAttribute(variableTypeEClass, VARIABLE_TYPE__VARIABLE_CLASS);
    createEAttribute(variableTypeEClass, VARIABLE_TYPE__DECLARE);
    createEAttribute(variableTypeEClass, VARIABLE_TYPE__SCOPE);
    createEReference(variableTypeEClass, VARIABLE_TYPE__DESCRIPTION);
  }

  /**
   * Gives every class and feature its name, type, bounds and flags, then creates the package
   * resource and adds the XML mapping annotations. It requires createPackageContents to have run,
   * because the accessors it calls index into the lists filled there.
   */
  public void initializePackageContents()
  {
    // Set first, so a repeated call does not add ListenerClass as a supertype twice or attach the
    // annotations again.
    if (isInitialized) return;
    isInitialized = true;
    // Name, prefix and namespace URI come from constants on DescriptorPackage; the URI is also the
    // registry key used by init().
    setName(eNAME);
    setNsPrefix(eNS_PREFIX);
    setNsURI(eNS_URI);
    // Source of the XML Schema data types: String for plain text, ID for the id attributes and
    // BooleanObject for attributeType's required.
    XMLTypePackage theXMLTypePackage = XMLTypePackage.eINSTANCE;

    // ListenerType extends ListenerClass, so a listener element carries the listener-class child
    // without declaring it again; the supertype is added before any class is initialized.
    listenerTypeEClass.getESuperTypes().add(getListenerClass());
    // initEClass sets the instance class, the class name and the flags: concrete, not an
    // interface, and IS_GENERATED_INSTANCE_CLASS telling EMF the instance class is the model's own
    // Java interface.
    initEClass(attributeTypeEClass, AttributeType.class, "AttributeType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
    // initEReference arguments in order: feature, target class, no opposite, name, no default,
    // lower bound 0, upper bound 1, containing class, then the transient, volatile, changeable,
    // containment, resolve-proxies, unsettable, unique, derived and ordered flags. Here name is an
    // optional, stored, contained single NameType child.
    initEReference(getAttributeType_Name(), this.getNameType(), null, "name", null, 0, 1, AttributeType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    // initEAttribute arguments: feature, data type, name, no default, lower 0, upper 1, containing
    // class, then the transient, volatile, changeable, unsettable, is-ID, unique, derived and
    // ordered flags. required is a single optional Boolean object, so an absent element leaves it
    // null rather than false.
    initEAttribute(getAttributeType_Required(), theXMLTypePackage.getBooleanObject(), "required", null, 0, 1, AttributeType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEReference(getAttributeType_Rtexprvalue(), this.getRtexprvalueType(), null, "rtexprvalue", null, 0, 1, AttributeType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getAttributeType_Type(), theXMLTypePackage.getString(), "type", null, 0, 1, AttributeType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEReference(getAttributeType_Description(), this.getDescriptionType(), null, "description", null, 0, 1, AttributeType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    // The id attribute uses the ID data type and the IS_ID flag, which makes it the identifier
    // attribute EMF uses for ID lookups in a resource.
    initEAttribute(getAttributeType_Id(), theXMLTypePackage.getID(), "id", null, 0, 1, AttributeType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEClass(bodyContentTypeEClass, BodyContentType.class, "BodyContentType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
    // Mixed content is an unbounded (-1) list of feature-map entries and is not unique, since
    // equal entries, such as two identical text pieces, may both appear.
    initEAttribute(getBodyContentType_Mixed(), ecorePackage.getEFeatureMapEntry(), "mixed", null, 0, -1, BodyContentType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getBodyContentType_Id(), theXMLTypePackage.getID(), "id", null, 0, 1, BodyContentType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    // value is transient, volatile and derived: nothing is stored or serialized for it, and
    // reading it computes the text from the mixed entries, as AbstractTextTypeImpl.getValue does.
    initEAttribute(getBodyContentType_Value(), theXMLTypePackage.getString(), "value", null, 0, 1, BodyContentType.class, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
    initEClass(descriptionTypeEClass, DescriptionType.class, "DescriptionType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
    initEAttribute(getDescriptionType_Mixed(), ecorePackage.getEFeatureMapEntry(), "mixed", null, 0, -1, DescriptionType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getDescriptionType_Id(), theXMLTypePackage.getID(), "id", null, 0, 1, DescriptionType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getDescriptionType_Value(), theXMLTypePackage.getString(), "value", null, 0, 1, DescriptionType.class, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
    // The document root holds no content beyond its mixed map and namespace maps; its element
    // features are views onto that map.
    initEClass(documentRootEClass, DocumentRoot.class, "DocumentRoot", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
    // Unlike the other root features, mixed is stored and not transient, so it is the root's real
    // content.
    initEAttribute(getDocumentRoot_Mixed(), ecorePackage.getEFeatureMapEntry(), "mixed", null, 0, -1, DocumentRoot.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    // Both namespace maps are transient and contained: kept in memory as string-to-string entries
    // but not saved as model content; the annotations below map them to xmlns declarations and
    // xsi:schemaLocation.
    initEReference(getDocumentRoot_XMLNSPrefixMap(), ecorePackage.getEStringToStringMapEntry(), null, "xMLNSPrefixMap", null, 0, -1, null, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEReference(getDocumentRoot_XSISchemaLocation(), ecorePackage.getEStringToStringMapEntry(), null, "xSISchemaLocation", null, 0, -1, null, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    // Root element features pass -2, EMF's unspecified upper bound, with no containing class, and
    // are transient, volatile and derived: each is a typed view of its element's entries in the
    // mixed map, not a separate slot.
    initEReference(getDocumentRoot_Attribute(), this.getAttributeType(), null, "attribute", null, 0, -2, null, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
    initEReference(getDocumentRoot_BodyContent(), this.getBodyContentType(), null, "bodyContent", null, 0, -2, null, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
    // String-valued root elements are EAttributes with the same unspecified bound and derived
    // flags as the references.
    initEAttribute(getDocumentRoot_Declare(), theXMLTypePackage.getString(), "declare", null, 0, -2, null, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
    initEReference(getDocumentRoot_Description(), this.getDescriptionType(), null, "description", null, 0, -2, null, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
    initEAttribute(getDocumentRoot_DisplayName(), theXMLTypePackage.getString(), "displayName", null, 0, -2, null, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
    initEReference(getDocumentRoot_Example(), this.getExampleType(), null, "example", null, 0, -2, null, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
    initEReference(getDocumentRoot_InitParam(), this.getInitParamType(), null, "initParam", null, 0, -2, null, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
    initEReference(getDocumentRoot_JspVersion(), this.getJspVersionType(), null, "jspVersion", null, 0, -2, null, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
    initEAttribute(getDocumentRoot_LargeIcon(), theXMLTypePackage.getString(), "largeIcon", null, 0, -2, null, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
    initEReference(getDocumentRoot_Listener(), this.getListenerType(), null, "listener", null, 0, -2, null, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
    initEReference(getDocumentRoot_ListenerClass(), this.getListenerClassType(), null, "listenerClass", null, 0, -2, null, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
    initEReference(getDocumentRoot_Name(), this.getNameType(), null, "name", null, 0, -2, null, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
    initEAttribute(getDocumentRoot_NameFromAttribute(), theXMLTypePackage.getString(), "nameFromAttribute", null, 0, -2, null, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
    initEAttribute(getDocumentRoot_NameGiven(), theXMLTypePackage.getString(), "nameGiven", null, 0, -2, null, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
    initEReference(getDocumentRoot_ParamName(), this.getParamNameType(), null, "paramName", null, 0, -2, null, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
    initEReference(getDocumentRoot_ParamValue(), this.getParamValueType(), null, "paramValue", null, 0, -2, null, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
    initEReference(getDocumentRoot_Required(), this.getRequiredType(), null, "required", null, 0, -2, null, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
    initEReference(getDocumentRoot_Rtexprvalue(), this.getRtexprvalueType(), null, "rtexprvalue", null, 0, -2, null, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
    initEAttribute(getDocumentRoot_Scope(), theXMLTypePackage.getString(), "scope", null, 0, -2, null, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
    initEReference(getDocumentRoot_ShortName(), this.getShortNameType(), null, "shortName", null, 0, -2, null, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
    initEAttribute(getDocumentRoot_SmallIcon(), theXMLTypePackage.getString(), "smallIcon", null, 0, -2, null, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
    initEReference(getDocumentRoot_Tag(), this.getTagType(), null, "tag", null, 0, -2, null, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
    initEReference(getDocumentRoot_TagClass(), this.getTagClassType(), null, "tagClass", null, 0, -2, null, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
    initEReference(getDocumentRoot_Taglib(), this.getTaglibType(), null, "taglib", null, 0, -2, null, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
    initEReference(getDocumentRoot_TeiClass(), this.getTeiClassType(), null, "teiClass", null, 0, -2, null, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
    initEReference(getDocumentRoot_TlibVersion(), this.getTlibVersionType(), null, "tlibVersion", null, 0, -2, null, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
    initEAttribute(getDocumentRoot_Type(), theXMLTypePackage.getString(), "type", null, 0, -2, null, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
    initEReference(getDocumentRoot_Uri(), this.getUriType(), null, "uri", null, 0, -2, null, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
    initEReference(getDocumentRoot_Validator(), this.getValidatorType(), null, "validator", null, 0, -2, null, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
    initEAttribute(getDocumentRoot_ValidatorClass(), theXMLTypePackage.getString(), "validatorClass", null, 0, -2, null, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
    initEReference(getDocumentRoot_Variable(), this.getVariableType(), null, "variable", null, 0, -2, null, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
    initEAttribute(getDocumentRoot_VariableClass(), theXMLTypePackage.getString(), "variableClass", null, 0, -2, null, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
    // ExampleType follows the text layout: a stored mixed list, an ID-typed id and a derived
    // value.
    initEClass(exampleTypeEClass, ExampleType.class, "ExampleType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
    initEAttribute(getExampleType_Mixed(), ecorePackage.getEFeatureMapEntry(), "mixed", null, 0, -1, ExampleType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getExampleType_Id(), theXMLTypePackage.getID(), "id", null, 0, 1, ExampleType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getExampleType_Value(), theXMLTypePackage.getString(), "value", null, 0, 1, ExampleType.class, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
    initEClass(initParamTypeEClass, InitParamType.class, "InitParamType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
    initEReference(getInitParamType_ParamName(), this.getParamNameType(), null, "paramName", null, 0, 1, InitParamType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEReference(getInitParamType_ParamValue(), this.getParamValueType(), null, "paramValue", null, 0, 1, InitParamType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEReference(getInitParamType_Description(), this.getDescriptionType(), null, "description", null, 0, 1, InitParamType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEClass(jspVersionTypeEClass, JspVersionType.class, "JspVersionType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
    initEAttribute(getJspVersionType_Mixed(), ecorePackage.getEFeatureMapEntry(), "mixed", null, 0, -1, JspVersionType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getJspVersionType_Id(), theXMLTypePackage.getID(), "id", null, 0, 1, JspVersionType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getJspVersionType_Value(), theXMLTypePackage.getString(), "value", null, 0, 1, JspVersionType.class, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
    initEClass(listenerClassEClass, ListenerClass.class, "ListenerClass", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
    // The contained, optional listener-class child that ListenerType gets through inheritance.
    initEReference(getListenerClass_ListenerClass(), this.getListenerClassType(), null, "listenerClass", null, 0, 1, ListenerClass.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEClass(listenerClassTypeEClass, ListenerClassType.class, "ListenerClassType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
    initEAttribute(getListenerClassType_Mixed(), ecorePackage.getEFeatureMapEntry(), "mixed", null, 0, -1, ListenerClassType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getListenerClassType_Id(), theXMLTypePackage.getID(), "id", null, 0, 1, ListenerClassType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getListenerClassType_Value(), theXMLTypePackage.getString(), "value", null, 0, 1, ListenerClassType.class, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
    // ListenerType's only declared feature is id; with its supertype it also has listenerClass.
    initEClass(listenerTypeEClass, ListenerType.class, "ListenerType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
    initEAttribute(getListenerType_Id(), theXMLTypePackage.getID(), "id", null, 0, 1, ListenerType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEClass(nameTypeEClass, NameType.class, "NameType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
    initEAttribute(getNameType_Mixed(), ecorePackage.getEFeatureMapEntry(), "mixed", null, 0, -1, NameType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getNameType_Id(), theXMLTypePackage.getID(), "id", null, 0, 1, NameType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getNameType_Value(), theXMLTypePackage.getString(), "value", null, 0, 1, NameType.class, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
    initEClass(paramNameTypeEClass, ParamNameType.class, "ParamNameType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
    initEAttribute(getParamNameType_Mixed(), ecorePackage.getEFeatureMapEntry(), "mixed", null, 0, -1, ParamNameType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getParamNameType_Id(), theXMLTypePackage.getID(), "id", null, 0, 1, ParamNameType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getParamNameType_Value(), theXMLTypePackage.getString(), "value", null, 0, 1, ParamNameType.class, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
    initEClass(paramValueTypeEClass, ParamValueType.class, "ParamValueType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
    initEAttribute(getParamValueType_Mixed(), ecorePackage.getEFeatureMapEntry(), "mixed", null, 0, -1, ParamValueType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getParamValueType_Id(), theXMLTypePackage.getID(), "id", null, 0, 1, ParamValueType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getParamValueType_Value(), theXMLTypePackage.getString(), "value", null, 0, 1, ParamValueType.class, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
    initEClass(requiredTypeEClass, RequiredType.class, "RequiredType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
    initEAttribute(getRequiredType_Mixed(), ecorePackage.getEFeatureMapEntry(), "mixed", null, 0, -1, RequiredType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getRequiredType_Id(), theXMLTypePackage.getID(), "id", null, 0, 1, RequiredType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getRequiredType_Value(), theXMLTypePackage.getString(), "value", null, 0, 1, RequiredType.class, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
    initEClass(rtexprvalueTypeEClass, RtexprvalueType.class, "RtexprvalueType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
    initEAttribute(getRtexprvalueType_Mixed(), ecorePackage.getEFeatureMapEntry(), "mixed", null, 0, -1, RtexprvalueType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getRtexprvalueType_Id(), theXMLTypePackage.getID(), "id", null, 0, 1, RtexprvalueType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getRtexprvalueType_Value(), theXMLTypePackage.getString(), "value", null, 0, 1, RtexprvalueType.class, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
    initEClass(shortNameTypeEClass, ShortNameType.class, "ShortNameType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
    initEAttribute(getShortNameType_Mixed(), ecorePackage.getEFeatureMapEntry(), "mixed", null, 0, -1, ShortNameType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getShortNameType_Id(), theXMLTypePackage.getID(), "id", null, 0, 1, ShortNameType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getShortNameType_Value(), theXMLTypePackage.getString(), "value", null, 0, 1, ShortNameType.class, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
    initEClass(tagClassTypeEClass, TagClassType.class, "TagClassType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
    initEAttribute(getTagClassType_Mixed(), ecorePackage.getEFeatureMapEntry(), "mixed", null, 0, -1, TagClassType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getTagClassType_Id(), theXMLTypePackage.getID(), "id", null, 0, 1, TagClassType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getTagClassType_Value(), theXMLTypePackage.getString(), "value", null, 0, 1, TagClassType.class, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
    initEClass(taglibTypeEClass, TaglibType.class, "TaglibType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
    initEReference(getTaglibType_TlibVersion(), this.getTlibVersionType(), null, "tlibVersion", null, 0, 1, TaglibType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEReference(getTaglibType_JspVersion(), this.getJspVersionType(), null, "jspVersion", null, 0, 1, TaglibType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEReference(getTaglibType_ShortName(), this.getShortNameType(), null, "shortName", null, 0, 1, TaglibType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEReference(getTaglibType_Uri(), this.getUriType(), null, "uri", null, 0, 1, TaglibType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    // Display name and icons on TaglibType are plain String attributes, not text classes, so they
    // carry no id or mixed content of their own.
    initEAttribute(getTaglibType_DisplayName(), theXMLTypePackage.getString(), "displayName", null, 0, 1, TaglibType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getTaglibType_SmallIcon(), theXMLTypePackage.getString(), "smallIcon", null, 0, 1, TaglibType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getTaglibType_LargeIcon(), theXMLTypePackage.getString(), "largeIcon", null, 0, 1, TaglibType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEReference(getTaglibType_Description(), this.getDescriptionType(), null, "description", null, 0, 1, TaglibType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEReference(getTaglibType_Validator(), this.getValidatorType(), null, "validator", null, 0, 1, TaglibType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    // listener and tag take -1 as upper bound: a taglib holds any number of each, kept in order.
    initEReference(getTaglibType_Listener(), this.getListenerType(), null, "listener", null, 0, -1, TaglibType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEReference(getTaglibType_Tag(), this.getTagType(), null, "tag", null, 0, -1, TaglibType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    // TaglibType's id comes after all child features, at 11, and is ID-typed like the other ids.
    initEAttribute(getTaglibType_Id(), theXMLTypePackage.getID(), "id", null, 0, 1, TaglibType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEClass(tagTypeEClass, TagType.class, "TagType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
    initEReference(getTagType_Name(), this.getNameType(), null, "name", null, 0, 1, TagType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEReference(getTagType_TagClass(), this.getTagClassType(), null, "tagClass", null, 0, 1, TagType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEReference(getTagType_TeiClass(), this.getTeiClassType(), null, "teiClass", null, 0, 1, TagType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEReference(getTagType_BodyContent(), this.getBodyContentType(), null, "bodyContent", null, 0, 1, TagType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getTagType_DisplayName(), theXMLTypePackage.getString(), "displayName", null, 0, 1, TagType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getTagType_SmallIcon(), theXMLTypePackage.getString(), "smallIcon", null, 0, 1, TagType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getTagType_LargeIcon(), theXMLTypePackage.getString(), "largeIcon", null, 0, 1, TagType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEReference(getTagType_Description(), this.getDescriptionType(), null, "description", null, 0, 1, TagType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    // variable and attribute are unbounded lists on a tag, while example, a few lines down, stays
    // a single optional child.
    initEReference(getTagType_Variable(), this.getVariableType(), null, "variable", null, 0, -1, TagType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEReference(getTagType_Attribute(), this.getAttributeType(), null, "attribute", null, 0, -1, TagType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEReference(getTagType_Example(), this.getExampleType(), null, "example", null, 0, 1, TagType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getTagType_Id(), theXMLTypePackage.getID(), "id", null, 0, 1, TagType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEClass(teiClassTypeEClass, TeiClassType.class, "TeiClassType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
    initEAttribute(getTeiClassType_Mixed(), ecorePackage.getEFeatureMapEntry(), "mixed", null, 0, -1, TeiClassType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getTeiClassType_Id(), theXMLTypePackage.getID(), "id", null, 0, 1, TeiClassType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getTeiClassType_Value(), theXMLTypePackage.getString(), "value", null, 0, 1, TeiClassType.class, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
    initEClass(tlibVersionTypeEClass, TlibVersionType.class, "TlibVersionType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
    initEAttribute(getTlibVersionType_Mixed(), ecorePackage.getEFeatureMapEntry(), "mixed", null, 0, -1, TlibVersionType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getTlibVersionType_Id(), theXMLTypePackage.getID(), "id", null, 0, 1, TlibVersionType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getTlibVersionType_Value(), theXMLTypePackage.getString(), "value", null, 0, 1, TlibVersionType.class, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
    initEClass(uriTypeEClass, UriType.class, "UriType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
    initEAttribute(getUriType_Mixed(), ecorePackage.getEFeatureMapEntry(), "mixed", null, 0, -1, UriType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getUriType_Id(), theXMLTypePackage.getID(), "id", null, 0, 1, UriType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getUriType_Value(), theXMLTypePackage.getString(), "value", null, 0, 1, UriType.class, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
    initEClass(validatorTypeEClass, ValidatorType.class, "ValidatorType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
    // validatorClass is a String attribute, while the init-param children below form an unbounded
    // contained list.
    initEAttribute(getValidatorType_ValidatorClass(), theXMLTypePackage.getString(), "validatorClass", null, 0, 1, ValidatorType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEReference(getValidatorType_InitParam(), this.getInitParamType(), null, "initParam", null, 0, -1, ValidatorType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEReference(getValidatorType_Description(), this.getDescriptionType(), null, "description", null, 0, 1, ValidatorType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEClass(variableTypeEClass, VariableType.class, "VariableType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
    // All five variable settings are optional String attributes; no boolean or enumeration type is
    // applied to declare or scope.
    initEAttribute(getVariableType_NameGiven(), theXMLTypePackage.getString(), "nameGiven", null, 0, 1, VariableType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getVariableType_NameFromAttribute(), theXMLTypePackage.getString(), "nameFromAttribute", null, 0, 1, VariableType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getVariableType_VariableClass(), theXMLTypePackage.getString(), "variableClass", null, 0, 1, VariableType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getVariableType_Declare(), theXMLTypePackage.getString(), "declare", null, 0, 1, VariableType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getVariableType_Scope(), theXMLTypePackage.getString(), "scope", null, 0, 1, VariableType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    // description completes VariableType as an optional contained DescriptionType, as on the other
    // element-only classes.
    initEReference(getVariableType_Description(), this.getDescriptionType(), null, "description", null, 0, 1, VariableType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

    // Gives the package a resource under its namespace URI, so its classes have URIs that saved
    // documents and other models can refer to.
    createResource(eNS_URI);
    // Annotations are added last, once every class and feature has its name and type.
    createExtendedMetaDataAnnotations();
  }

  /**
   * Attaches ExtendedMetaData annotations: for each class its XML type name and content kind, for
   * each feature its XML kind, element or attribute name and namespace. EMF's XML loading and
   * saving reads these to match XML names, often hyphenated, to the camel-case feature names. The
   * derived value features get no annotation.
   */
  protected void createExtendedMetaDataAnnotations()
  {
    // The annotation source key for extended metadata; the XML mapping looks annotations up under
    // this key only.
    String source = "http:///org/eclipse/emf/ecore/util/ExtendedMetaData";
    // elementOnly: an attributeType element holds child elements and no text of its own; its
    // children are in the target namespace, which '##targetNamespace' resolves to the package's
    // namespace URI.
    addAnnotation(attributeTypeEClass, source, new String[] { "name", "attributeType", "kind", "elementOnly" });
    addAnnotation(getAttributeType_Name(), source, new String[] { "kind", "element", "name", "name", "namespace", "##targetNamespace" });
    addAnnotation(getAttributeType_Required(), source, new String[] { "kind", "element", "name", "required", "namespace", "##targetNamespace" });
    addAnnotation(getAttributeType_Rtexprvalue(), source, new String[] { "kind", "element", "name", "rtexprvalue", "namespace", "##targetNamespace" });
    addAnnotation(getAttributeType_Type(), source, new String[] { "kind", "element", "name", "type", "namespace", "##targetNamespace" });
    addAnnotation(getAttributeType_Description(), source, new String[] { "kind", "element", "name", "description", "namespace", "##targetNamespace" });
    // Each id is an XML attribute named id, given without a namespace.
    addAnnotation(getAttributeType_Id(), source, new String[] { "kind", "attribute", "name", "id" });
    // Kind mixed lets the element hold text interleaved with child elements; the text goes into
    // the mixed feature.
    addAnnotation(bodyContentTypeEClass, source, new String[] { "name", "bodyContentType", "kind", "mixed" });
    // elementWildcard with the name ':mixed' marks this feature as the holder of the element's
    // mixed content, text and children together.
    addAnnotation(getBodyContentType_Mixed(), source, new String[] { "kind", "elementWildcard", "name", ":mixed" });
    addAnnotation(getBodyContentType_Id(), source, new String[] { "kind", "attribute", "name", "id" });
    addAnnotation(descriptionTypeEClass, source, new String[] { "name", "descriptionType", "kind", "mixed" });
    addAnnotation(getDescriptionType_Mixed(), source, new String[] { "kind", "elementWildcard", "name", ":mixed" });
    addAnnotation(getDescriptionType_Id(), source, new String[] { "kind", "attribute", "name", "id" });
    // An empty name with kind mixed marks this class as the document root: the outer wrapper whose
    // element features stand for the elements that may appear at the top of a TLD file.
    addAnnotation(documentRootEClass, source, new String[] { "name", "", "kind", "mixed" });
    addAnnotation(getDocumentRoot_Mixed(), source, new String[] { "kind", "elementWildcard", "name", ":mixed" });
    // The prefix map is serialized as xmlns:prefix declarations.
    addAnnotation(getDocumentRoot_XMLNSPrefixMap(), source, new String[] { "kind", "attribute", "name", "xmlns:prefix" });
    // Schema locations become the xsi:schemaLocation attribute.
    addAnnotation(getDocumentRoot_XSISchemaLocation(), source, new String[] { "kind", "attribute", "name", "xsi:schemaLocation" });
    addAnnotation(getDocumentRoot_Attribute(), source, new String[] { "kind", "element", "name", "attribute", "namespace", "##targetNamespace" });
    // Feature names and XML names differ from here on: the feature bodyContent reads and writes
    // the element body-content, and likewise for display-name, init-param, jsp-version and the
    // other hyphenated names below.
    addAnnotation(getDocumentRoot_BodyContent(), source, new String[] { "kind", "element", "name", "body-content", "namespace", "##targetNamespace" });
    addAnnotation(getDocumentRoot_Declare(), source, new String[] { "kind", "element", "name", "declare", "namespace", "##targetNamespace" });
    addAnnotation(getDocumentRoot_Description(), source, new String[] { "kind", "element", "name", "description", "namespace", "##targetNamespace" });
    addAnnotation(getDocumentRoot_DisplayName(), source, new String[] { "kind", "element", "name", "display-name", "namespace", "##targetNamespace" });
    addAnnotation(getDocumentRoot_Example(), source, new String[] { "kind", "element", "name", "example", "namespace", "##targetNamespace" });
    addAnnotation(getDocumentRoot_InitParam(), source, new String[] { "kind", "element", "name", "init-param", "namespace", "##targetNamespace" });
    addAnnotation(getDocumentRoot_JspVersion(), source, new String[] { "kind", "element", "name", "jsp-version", "namespace", "##targetNamespace" });
    addAnnotation(getDocumentRoot_LargeIcon(), source, new String[] { "kind", "element", "name", "large-icon", "namespace", "##targetNamespace" });
    addAnnotation(getDocumentRoot_Listener(), source, new String[] { "kind", "element", "name", "listener", "namespace", "##targetNamespace" });
    addAnnotation(getDocumentRoot_ListenerClass(), source, new String[] { "kind", "element", "name", "listener-class", "namespace", "##targetNamespace" });
    addAnnotation(getDocumentRoot_Name(), source, new String[] { "kind", "element", "name", "name", "namespace", "##targetNamespace" });
    addAnnotation(getDocumentRoot_NameFromAttribute(), source, new String[] { "kind", "element", "name", "name-from-attribute", "namespace", "##targetNamespace" });
    addAnnotation(getDocumentRoot_NameGiven(), source, new String[] { "kind", "element", "name", "name-given", "namespace", "##targetNamespace" });
    addAnnotation(getDocumentRoot_ParamName(), source, new String[] { "kind", "element", "name", "param-name", "namespace", "##targetNamespace" });
    addAnnotation(getDocumentRoot_ParamValue(), source, new String[] { "kind", "element", "name", "param-value", "namespace", "##targetNamespace" });
    addAnnotation(getDocumentRoot_Required(), source, new String[] { "kind", "element", "name", "required", "namespace", "##targetNamespace" });
    addAnnotation(getDocumentRoot_Rtexprvalue(), source, new String[] { "kind", "element", "name", "rtexprvalue", "namespace", "##targetNamespace" });
    addAnnotation(getDocumentRoot_Scope(), source, new String[] { "kind", "element", "name", "scope", "namespace", "##targetNamespace" });
    addAnnotation(getDocumentRoot_ShortName(), source, new String[] { "kind", "element", "name", "short-name", "namespace", "##targetNamespace" });
    addAnnotation(getDocumentRoot_SmallIcon(), source, new String[] { "kind", "element", "name", "small-icon", "namespace", "##targetNamespace" });
    addAnnotation(getDocumentRoot_Tag(), source, new String[] { "kind", "element", "name", "tag", "namespace", "##targetNamespace" });
    addAnnotation(getDocumentRoot_TagClass(), source, new String[] { "kind", "element", "name", "tag-class", "namespace", "##targetNamespace" });
    // A taglib element at the top of a document maps through this feature to a TaglibType.
    addAnnotation(getDocumentRoot_Taglib(), source, new String[] { "kind", "element", "name", "taglib", "namespace", "##targetNamespace" });
    addAnnotation(getDocumentRoot_TeiClass(), source, new String[] { "kind", "element", "name", "tei-class", "namespace", "##targetNamespace" });
    addAnnotation(getDocumentRoot_TlibVersion(), source, new String[] { "kind", "element", "name", "tlib-version", "namespace", "##targetNamespace" });
    addAnnotation(getDocumentRoot_Type(), source, new String[] { "kind", "element", "name", "type", "namespace", "##targetNamespace" });
    addAnnotation(getDocumentRoot_Uri(), source, new String[] { "kind", "element", "name", "uri", "namespace", "##targetNamespace" });
    addAnnotation(getDocumentRoot_Validator(), source, new String[] { "kind", "element", "name", "validator", "namespace", "##targetNamespace" });
    addAnnotation(getDocumentRoot_ValidatorClass(), source, new String[] { "kind", "element", "name", "validator-class", "namespace", "##targetNamespace" });
    addAnnotation(getDocumentRoot_Variable(), source, new String[] { "kind", "element", "name", "variable", "namespace", "##targetNamespace" });
    addAnnotation(getDocumentRoot_VariableClass(), source, new String[] { "kind", "element", "name", "variable-class", "namespace", "##targetNamespace" });
    addAnnotation(exampleTypeEClass, source, new String[] { "name", "exampleType", "kind", "mixed" });
    addAnnotation(getExampleType_Mixed(), source, new String[] { "kind", "elementWildcard", "name", ":mixed" });
    addAnnotation(getExampleType_Id(), source, new String[] { "kind", "attribute", "name", "id" });
    // initParamType's children param-name, param-value and description are all in the target
    // namespace.
    addAnnotation(initParamTypeEClass, source, new String[] { "name", "initParamType", "kind", "elementOnly" });
    addAnnotation(getInitParamType_ParamName(), source, new String[] { "kind", "element", "name", "param-name", "namespace", "##targetNamespace" });
    addAnnotation(getInitParamType_ParamValue(), source, new String[] { "kind", "element", "name", "param-value", "namespace", "##targetNamespace" });
    addAnnotation(getInitParamType_Description(), source, new String[] { "kind", "element", "name", "description", "namespace", "##targetNamespace" });
    addAnnotation(jspVersionTypeEClass, source, new String[] { "name", "jspVersionType", "kind", "mixed" });
    addAnnotation(getJspVersionType_Mixed(), source, new String[] { "kind", "elementWildcard", "name", ":mixed" });
    addAnnotation(getJspVersionType_Id(), source, new String[] { "kind", "attribute", "name", "id" });
    // ListenerClass is elementOnly with one child, listener-class; listenerType inherits this
    // mapping with its supertype.
    addAnnotation(listenerClassEClass, source, new String[] { "name", "listenerClass", "kind", "elementOnly" });
    addAnnotation(getListenerClass_ListenerClass(), source, new String[] { "kind", "element", "name", "listener-class", "namespace", "##targetNamespace" });
    addAnnotation(listenerClassTypeEClass, source, new String[] { "name", "listenerClassType", "kind", "mixed" });
    addAnnotation(getListenerClassType_Mixed(), source, new String[] { "kind", "elementWildcard", "name", ":mixed" });
    addAnnotation(getListenerClassType_Id(), source, new String[] { "kind", "attribute", "name", "id" });
    // listenerType maps only its id attribute here; its listener-class child is mapped by the
    // supertype's annotation.
    addAnnotation(listenerTypeEClass, source, new String[] { "name", "listenerType", "kind", "elementOnly" });
    addAnnotation(getListenerType_Id(), source, new String[] { "kind", "attribute", "name", "id" });
    addAnnotation(nameTypeEClass, source, new String[] { "name", "nameType", "kind", "mixed" });
    addAnnotation(getNameType_Mixed(), source, new String[] { "kind", "elementWildcard", "name", ":mixed" });
    addAnnotation(getNameType_Id(), source, new String[] { "kind", "attribute", "name", "id" });
    addAnnotation(paramNameTypeEClass, source, new String[] { "name", "paramNameType", "kind", "mixed" });
    addAnnotation(getParamNameType_Mixed(), source, new String[] { "kind", "elementWildcard", "name", ":mixed" });
    addAnnotation(getParamNameType_Id(), source, new String[] { "kind", "attribute", "name", "id" });
    addAnnotation(paramValueTypeEClass, source, new String[] { "name", "paramValueType", "kind", "mixed" });
    addAnnotation(getParamValueType_Mixed(), source, new String[] { "kind", "elementWildcard", "name", ":mixed" });
    addAnnotation(getParamValueType_Id(), source, new String[] { "kind", "attribute", "name", "id" });
    addAnnotation(requiredTypeEClass, source, new String[] { "name", "requiredType", "kind", "mixed" });
    addAnnotation(getRequiredType_Mixed(), source, new String[] { "kind", "elementWildcard", "name", ":mixed" });
    addAnnotation(getRequiredType_Id(), source, new String[] { "kind", "attribute", "name", "id" });
    addAnnotation(rtexprvalueTypeEClass, source, new String[] { "name", "rtexprvalueType", "kind", "mixed" });
    addAnnotation(getRtexprvalueType_Mixed(), source, new String[] { "kind", "elementWildcard", "name", ":mixed" });
    addAnnotation(getRtexprvalueType_Id(), source, new String[] { "kind", "attribute", "name", "id" });
    addAnnotation(shortNameTypeEClass, source, new String[] { "name", "shortNameType", "kind", "mixed" });
    addAnnotation(getShortNameType_Mixed(), source, new String[] { "kind", "elementWildcard", "name", ":mixed" });
    addAnnotation(getShortNameType_Id(), source, new String[] { "kind", "attribute", "name", "id" });
    addAnnotation(tagClassTypeEClass, source, new String[] { "name", "tagClassType", "kind", "mixed" });
    addAnnotation(getTagClassType_Mixed(), source, new String[] { "kind", "elementWildcard", "name", ":mixed" });
    addAnnotation(getTagClassType_Id(), source, new String[] { "kind", "attribute", "name", "id" });
    // taglibType's header children tlib-version, jsp-version, short-name and uri map to
    // references, while display-name and the icon elements map to String attributes.
    addAnnotation(taglibTypeEClass, source, new String[] { "name", "taglibType", "kind", "elementOnly" });
    addAnnotation(getTaglibType_TlibVersion(), source, new String[] { "kind", "element", "name", "tlib-version", "namespace", "##targetNamespace" });
    addAnnotation(getTaglibType_JspVersion(), source, new String[] { "kind", "element", "name", "jsp-version", "namespace", "##targetNamespace" });
    addAnnotation(getTaglibType_ShortName(), source, new String[] { "kind", "element", "name", "short-name", "namespace", "##targetNamespace" });
    addAnnotation(getTaglibType_Uri(), source, new String[] { "kind", "element", "name", "uri", "namespace", "##targetNamespace" });
    addAnnotation(getTaglibType_DisplayName(), source, new String[] { "kind", "element", "name", "display-name", "namespace", "##targetNamespace" });
    addAnnotation(getTaglibType_SmallIcon(), source, new String[] { "kind", "element", "name", "small-icon", "namespace", "##targetNamespace" });
    addAnnotation(getTaglibType_LargeIcon(), source, new String[] { "kind", "element", "name", "large-icon", "namespace", "##targetNamespace" });
    addAnnotation(getTaglibType_Description(), source, new String[] { "kind", "element", "name", "description", "namespace", "##targetNamespace" });
    addAnnotation(getTaglibType_Validator(), source, new String[] { "kind", "element", "name", "validator", "namespace", "##targetNamespace" });
    addAnnotation(getTaglibType_Listener(), source, new String[] { "kind", "element", "name", "listener", "namespace", "##targetNamespace" });
    addAnnotation(getTaglibType_Tag(), source, new String[] { "kind", "element", "name", "tag", "namespace", "##targetNamespace" });
    addAnnotation(getTaglibType_Id(), source, new String[] { "kind", "attribute", "name", "id" });
    // tagType children: name, tag-class, tei-class and body-content first, then the display and
    // icon texts, description, variable, attribute and example, with id as an XML attribute.
    addAnnotation(tagTypeEClass, source, new String[] { "name", "tagType", "kind", "elementOnly" });
    addAnnotation(getTagType_Name(), source, new String[] { "kind", "element", "name", "name", "namespace", "##targetNamespace" });
    addAnnotation(getTagType_TagClass(), source, new String[] { "kind", "element", "name", "tag-class", "namespace", "##targetNamespace" });
    addAnnotation(getTagType_TeiClass(), source, new String[] { "kind", "element", "name", "tei-class", "namespace", "##targetNamespace" });
    addAnnotation(getTagType_BodyContent(), source, new String[] { "kind", "element", "name", "body-content", "namespace", "##targetNamespace" });
    addAnnotation(getTagType_DisplayName(), source, new String[] { "kind", "element", "name", "display-name", "namespace", "##targetNamespace" });
    addAnnotation(getTagType_SmallIcon(), source, new String[] { "kind", "element", "name", "small-icon", "namespace", "##targetNamespace" });
    addAnnotation(getTagType_LargeIcon(), source, new String[] { "kind", "element", "name", "large-icon", "namespace", "##targetNamespace" });
    addAnnotation(getTagType_Description(), source, new String[] { "kind", "element", "name", "description", "namespace", "##targetNamespace" });
    addAnnotation(getTagType_Variable(), source, new String[] { "kind", "element", "name", "variable", "namespace", "##targetNamespace" });
    addAnnotation(getTagType_Attribute(), source, new String[] { "kind", "element", "name", "attribute", "namespace", "##targetNamespace" });
    addAnnotation(getTagType_Example(), source, new String[] { "kind", "element", "name", "example", "namespace", "##targetNamespace" });
    addAnnotation(getTagType_Id(), source, new String[] { "kind", "attribute", "name", "id" });
    addAnnotation(teiClassTypeEClass, source, new String[] { "name", "teiClassType", "kind", "mixed" });
    addAnnotation(getTeiClassType_Mixed(), source, new String[] { "kind", "elementWildcard", "name", ":mixed" });
    addAnnotation(getTeiClassType_Id(), source, new String[] { "kind", "attribute", "name", "id" });
    addAnnotation(tlibVersionTypeEClass, source, new String[] { "name", "tlibVersionType", "kind", "mixed" });
    addAnnotation(getTlibVersionType_Mixed(), source, new String[] { "kind", "elementWildcard", "name", ":mixed" });
    addAnnotation(getTlibVersionType_Id(), source, new String[] { "kind", "attribute", "name", "id" });
    addAnnotation(uriTypeEClass, source, new String[] { "name", "uriType", "kind", "mixed" });
    addAnnotation(getUriType_Mixed(), source, new String[] { "kind", "elementWildcard", "name", ":mixed" });
    addAnnotation(getUriType_Id(), source, new String[] { "kind", "attribute", "name", "id" });
    // validator-class is mapped as an element whose content is a plain String.
    addAnnotation(validatorTypeEClass, source, new String[] { "name", "validatorType", "kind", "elementOnly" });
    addAnnotation(getValidatorType_ValidatorClass(), source, new String[] { "kind", "element", "name", "validator-class", "namespace", "##targetNamespace" });
    addAnnotation(getValidatorType_InitParam(), source, new String[] { "kind", "element", "name", "init-param", "namespace", "##targetNamespace" });
    addAnnotation(getValidatorType_Description(), source, new String[] { "kind", "element", "name", "description", "namespace", "##targetNamespace" });
    // variableType children use the hyphenated names name-given, name-from-attribute and
    // variable-class, while declare and scope keep their plain names.
    addAnnotation(variableTypeEClass, source, new String[] { "name", "variableType", "kind", "elementOnly" });
    addAnnotation(getVariableType_NameGiven(), source, new String[] { "kind", "element", "name", "name-given", "namespace", "##targetNamespace" });
    addAnnotation(getVariableType_NameFromAttribute(), source, new String[] { "kind", "element", "name", "name-from-attribute", "namespace", "##targetNamespace" });
    addAnnotation(getVariableType_VariableClass(), source, new String[] { "kind", "element", "name", "variable-class", "namespace", "##targetNamespace" });
    addAnnotation(getVariableType_Declare(), source, new String[] { "kind", "element", "name", "declare", "namespace", "##targetNamespace" });
    addAnnotation(getVariableType_Scope(), source, new String[] { "kind", "element", "name", "scope", "namespace", "##targetNamespace" });
    addAnnotation(getVariableType_Description(), source, new String[] { "kind", "element", "name", "description", "namespace", "##targetNamespace" });
  }
}
