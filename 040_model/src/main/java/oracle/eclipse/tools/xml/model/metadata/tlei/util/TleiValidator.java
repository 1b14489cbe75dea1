/*
 * Validates objects and data values of the tlei model package through EMF's EObjectValidator
 * framework. The validate method maps a classifier ID to a per-type method. The model object types
 * run the base class's every-default-constraint checks, and the plain data types accept any value.
 * The two union-style object types try each member type in turn. Diagnostics go to the caller's
 * DiagnosticChain; a null chain means only the boolean result is computed. One shared INSTANCE
 * carries the XML type validator used for string members.
 */
package oracle.eclipse.tools.xml.model.metadata.tlei.util;

import java.util.Map;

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
import oracle.eclipse.tools.xml.model.metadata.tlei.TleiMetadataValuesType;
import oracle.eclipse.tools.xml.model.metadata.tlei.TleiPackage;
import oracle.eclipse.tools.xml.model.metadata.tlei.TleiType;
import oracle.eclipse.tools.xml.model.metadata.tlei.VariableType;

import org.eclipse.emf.common.util.BasicDiagnostic;
import org.eclipse.emf.common.util.Diagnostic;
import org.eclipse.emf.common.util.DiagnosticChain;
import org.eclipse.emf.common.util.ResourceLocator;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.util.EObjectValidator;
import org.eclipse.emf.ecore.xml.type.XMLTypePackage;
import org.eclipse.emf.ecore.xml.type.util.XMLTypeValidator;

/**
 * Through getEPackage, the base EObjectValidator recognises objects of this package and hands them
 * to the ID-based validate method below.
 */
public class TleiValidator extends EObjectValidator {
  /**
   * One object serves every caller, because diagnostics and context arrive as arguments and the
   * only field is the XML type validator.
   */
  public static final TleiValidator INSTANCE = new TleiValidator();
  
  public static final String DIAGNOSTIC_SOURCE = "oracle.eclipse.tools.xml.model.metadata.tlei";
  /**
   * Zero because the class defines no diagnostic codes of its own. DIAGNOSTIC_CODE_COUNT
   * re-exports it, so a subclass can number added codes from DIAGNOSTIC_CODE_COUNT + 1 without
   * overlap.
   */
  private static final int GENERATED_DIAGNOSTIC_CODE_COUNT = 0;
  protected static final int DIAGNOSTIC_CODE_COUNT = GENERATED_DIAGNOSTIC_CODE_COUNT;
  /**
   * Checks the String member of the two union types. Being protected and non-final, a subclass may
   * assign a different XMLTypeValidator.
   */
  protected XMLTypeValidator xmlTypeValidator = XMLTypeValidator.INSTANCE;

  /**
   * The base class compares classifiers' packages against this value to decide whether a value
   * belongs to this validator.
   */
  protected EPackage getEPackage() {
    return TleiPackage.eINSTANCE;
  }

  /**
   * An ID out of range is treated as valid, and a mismatched ID throws ClassCastException at the
   * cast.
   */
  protected boolean validate(int classifierID, Object value, DiagnosticChain diagnostics, Map<Object, Object> context) {
    // The sixteen cases up to TLEI_METADATA_VALUES_TYPE are model objects checked as EObjects. The
    // cases after it are data types, whose values can be plain Java objects, which is why value is
    // typed Object.
    switch (classifierID) {
      case TleiPackage.ATTRIBUTE_TYPE:
        return validateAttributeType((AttributeType)value, diagnostics, context);
      case TleiPackage.DESCRIPTION_TYPE:
        return validateDescriptionType((DescriptionType)value, diagnostics, context);
      case TleiPackage.DISPLAY_NAME_TYPE:
        return validateDisplayNameType((DisplayNameType)value, diagnostics, context);
      case TleiPackage.DOCUMENT_ROOT:
        return validateDocumentRoot((DocumentRoot)value, diagnostics, context);
      case TleiPackage.EDITOR_PARAM_TYPE:
        return validateEditorParamType((EditorParamType)value, diagnostics, context);
      case TleiPackage.ELEMENT_PARAM_TYPE:
        return validateElementParamType((ElementParamType)value, diagnostics, context);
      case TleiPackage.ENUMERATION_TYPE:
        return validateEnumerationType((EnumerationType)value, diagnostics, context);
      case TleiPackage.FORMAT_TYPE:
        return validateFormatType((FormatType)value, diagnostics, context);
      case TleiPackage.GLOBAL_ATTR_GROUP_TYPE:
        return validateGlobalAttrGroupType((GlobalAttrGroupType)value, diagnostics, context);
      case TleiPackage.GLOBAL_ATTRIBUTE_TYPE:
        return validateGlobalAttributeType((GlobalAttributeType)value, diagnostics, context);
      case TleiPackage.INHERIT_TYPE:
        return validateInheritType((InheritType)value, diagnostics, context);
      case TleiPackage.PROPERTY_TYPE:
        return validatePropertyType((PropertyType)value, diagnostics, context);
      case TleiPackage.TAG_TYPE:
        return validateTagType((TagType)value, diagnostics, context);
      case TleiPackage.TLEI_TYPE:
        return validateTleiType((TleiType)value, diagnostics, context);
      case TleiPackage.VARIABLE_TYPE:
        return validateVariableType((VariableType)value, diagnostics, context);
      case TleiPackage.TLEI_METADATA_VALUES_TYPE:
        return validateTleiMetadataValuesType((TleiMetadataValuesType)value, diagnostics, context);
      case TleiPackage.CONTENT_FORMAT_TYPE:
        return validateContentFormatType((ContentFormatType)value, diagnostics, context);
      case TleiPackage.LINE_BREAK_TYPE:
        return validateLineBreakType((LineBreakType)value, diagnostics, context);
      case TleiPackage.SUB_TYPES:
        return validateSubTypes((SubTypes)value, diagnostics, context);
      case TleiPackage.ECORE_ANNOTATIONS:
        return validateECoreAnnotations((ECoreAnnotations)value, diagnostics, context);
      case TleiPackage.SUB_TYPE_VARIATIONS:
        return validateSubTypeVariations((SubTypeVariations)value, diagnostics, context);
      case TleiPackage.DEPENDENCY_TYPE:
        return validateDependencyType((DependencyType)value, diagnostics, context);
      case TleiPackage.INCLUSION_URI_TYPE:
        return validateInclusionUriType((InclusionUriType)value, diagnostics, context);
      case TleiPackage.TAG_ATTRIBUTE_MARKERS:
        return validateTagAttributeMarkers((TagAttributeMarkers)value, diagnostics, context);
      case TleiPackage.ACTION_RESULT_EXPORT_TYPE:
        return validateActionResultExportType((ActionResultExportType)value, diagnostics, context);
      case TleiPackage.ACTION_SERVLET_CONTEXT_TYPE:
        return validateActionServletContextType((ActionServletContextType)value, diagnostics, context);
      // The object variant shares the Java type of its base data type, so both IDs cast to
      // ContentFormatType (and likewise to LineBreakType below).
      case TleiPackage.CONTENT_FORMAT_TYPE_OBJECT:
        return validateContentFormatTypeObject((ContentFormatType)value, diagnostics, context);
      case TleiPackage.LINE_BREAK_TYPE_OBJECT:
        return validateLineBreakTypeObject((LineBreakType)value, diagnostics, context);
      // These two are unions of SubTypes (or SubTypeVariations) with an XML string, so the value
      // is passed uncast and its member type is decided inside.
      case TleiPackage.SUBTYPE_OBJECT:
        return validateSubtypeObject(value, diagnostics, context);
      case TleiPackage.SUBTYPE_VARIATION_OBJECT:
        return validateSubtypeVariationObject(value, diagnostics, context);
      default:
        return true;
    }
  }

  /**
   * Runs the base class's generic checks, such as multiplicity, data value conformance and proxy
   * resolution, and adds no type-specific constraint. With a null chain it stops at the first
   * failing check. The other fifteen object validators below work the same way.
   */
  public boolean validateAttributeType(AttributeType attributeType, DiagnosticChain diagnostics, Map<Object, Object> context) {
    return validate_EveryDefaultConstraint(attributeType, diagnostics, context);
  }

  public boolean validateDescriptionType(DescriptionType descriptionType, DiagnosticChain diagnostics, Map<Object, Object> context) {
    return validate_EveryDefaultConstraint(descriptionType, diagnostics, context);
  }

  public boolean validateDisplayNameType(DisplayNameType displayNameType, DiagnosticChain diagnostics, Map<Object, Object> context) {
    return validate_EveryDefaultConstraint(displayNameType, diagnostics, context);
  }

  public boolean validateDocumentRoot(DocumentRoot documentRoot, DiagnosticChain diagnostics, Map<Object, Object> context) {
    return validate_EveryDefaultConstraint(documentRoot, diagnostics, context);
  }

  public boolean validateEditorParamType(EditorParamType editorParamType, DiagnosticChain diagnostics, Map<Object, Object> context) {
    return validate_EveryDefaultConstraint(editorParamType, diagnostics, context);
  }

  public boolean validateElementParamType(ElementParamType elementParamType, DiagnosticChain diagnostics, Map<Object, Object> context) {
    return validate_EveryDefaultConstraint(elementParamType, diagnostics, context);
  }

  public boolean validateEnumerationType(EnumerationType enumerationType, DiagnosticChain diagnostics, Map<Object, Object> context) {
    return validate_EveryDefaultConstraint(enumerationType, diagnostics, context);
  }

  public boolean validateFormatType(FormatType formatType, DiagnosticChain diagnostics, Map<Object, Object> context) {
    return validate_EveryDefaultConstraint(formatType, diagnostics, context);
  }

  public boolean validateGlobalAttrGroupType(GlobalAttrGroupType globalAttrGroupType, DiagnosticChain diagnostics, Map<Object, Object> context) {
    return validate_EveryDefaultConstraint(globalAttrGroupType, diagnostics, context);
  }

  public boolean validateGlobalAttributeType(GlobalAttributeType globalAttributeType, DiagnosticChain diagnostics, Map<Object, Object> context) {
    return validate_EveryDefaultConstraint(globalAttributeType, diagnostics, context);
  }

  public boolean validateInheritType(InheritType inheritType, DiagnosticChain diagnostics, Map<Object, Object> context) {
    return validate_EveryDefaultConstraint(inheritType, diagnostics, context);
  }

  public boolean validatePropertyType(PropertyType propertyType, DiagnosticChain diagnostics, Map<Object, Object> context) {
    return validate_EveryDefaultConstraint(propertyType, diagnostics, context);
  }

  public boolean validateTagType(TagType tagType, DiagnosticChain diagnostics, Map<Object, Object> context) {
    return validate_EveryDefaultConstraint(tagType, diagnostics, context);
  }

  public boolean validateTleiType(TleiType tleiType, DiagnosticChain diagnostics, Map<Object, Object> context) {
    return validate_EveryDefaultConstraint(tleiType, diagnostics, context);
  }

  public boolean validateVariableType(VariableType variableType, DiagnosticChain diagnostics, Map<Object, Object> context) {
    return validate_EveryDefaultConstraint(variableType, diagnostics, context);
  }

  public boolean validateTleiMetadataValuesType(TleiMetadataValuesType tleiMetadataValuesType, DiagnosticChain diagnostics, Map<Object, Object> context) {
    return validate_EveryDefaultConstraint(tleiMetadataValuesType, diagnostics, context);
  }

  /**
   * From here through validateLineBreakTypeObject, the data-type validators impose no constraint.
   * They return true for any value, including null, and add nothing to diagnostics.
   */
  public boolean validateContentFormatType(ContentFormatType contentFormatType, DiagnosticChain diagnostics, Map<Object, Object> context) {
    return true;
  }

  public boolean validateLineBreakType(LineBreakType lineBreakType, DiagnosticChain diagnostics, Map<Object, Object> context) {
    return true;
  }

  public boolean validateSubTypes(SubTypes subTypes, DiagnosticChain diagnostics, Map<Object, Object> context) {
    return true;
  }

  public boolean validateECoreAnnotations(ECoreAnnotations eCoreAnnotations, DiagnosticChain diagnostics, Map<Object, Object> context) {
    return true;
  }

  public boolean validateSubTypeVariations(SubTypeVariations subTypeVariations, DiagnosticChain diagnostics, Map<Object, Object> context) {
    return true;
  }

  public boolean validateDependencyType(DependencyType dependencyType, DiagnosticChain diagnostics, Map<Object, Object> context) {
    return true;
  }

  public boolean validateInclusionUriType(InclusionUriType inclusionUriType, DiagnosticChain diagnostics, Map<Object, Object> context) {
    return true;
  }

  public boolean validateTagAttributeMarkers(TagAttributeMarkers tagAttributeMarkers, DiagnosticChain diagnostics, Map<Object, Object> context) {
    return true;
  }

  public boolean validateActionResultExportType(ActionResultExportType actionResultExportType, DiagnosticChain diagnostics, Map<Object, Object> context) {
    return true;
  }

  public boolean validateActionServletContextType(ActionServletContextType actionServletContextType, DiagnosticChain diagnostics, Map<Object, Object> context) {
    return true;
  }

  public boolean validateContentFormatTypeObject(ContentFormatType contentFormatTypeObject, DiagnosticChain diagnostics, Map<Object, Object> context) {
    return true;
  }

  public boolean validateLineBreakTypeObject(LineBreakType lineBreakTypeObject, DiagnosticChain diagnostics, Map<Object, Object> context) {
    return true;
  }

  /**
   * The member-type check is this union's only constraint, so its result is returned as is.
   */
  public boolean validateSubtypeObject(Object subtypeObject, DiagnosticChain diagnostics, Map<Object, Object> context) {
    boolean result = validateSubtypeObject_MemberTypes(subtypeObject, diagnostics, context);
    return result;
  }

  /**
   * Accepts the value if any member type validates it; otherwise the collected diagnostics are reported.
   */
  public boolean validateSubtypeObject_MemberTypes(Object subtypeObject, DiagnosticChain diagnostics, Map<Object, Object> context) {
    // With a chain, failures are first gathered in a scratch diagnostic, so a member's failure is
    // dropped if a later member accepts the value.
    if (diagnostics != null) {
      BasicDiagnostic tempDiagnostics = new BasicDiagnostic();
      // SubTypes is tried before String. Because validateSubTypes returns true, any SubTypes value
      // is accepted here and tempDiagnostics stays empty.
      if (TleiPackage.Literals.SUB_TYPES.isInstance(subtypeObject)) {
        if (validateSubTypes((SubTypes)subtypeObject, tempDiagnostics, context) ) {
          return true;
        }
      }
      // A String value fails the first instance test and is accepted only if the XML type
      // validator passes it as an XML string.
      if (XMLTypePackage.Literals.STRING.isInstance(subtypeObject)) {
        if (xmlTypeValidator.validateString((String)subtypeObject, tempDiagnostics, context) ) {
          return true;
        }
      }
  
      // Reached only when no member accepted the value, and the collected children are copied to
      // the caller's chain. For example, an Integer matches neither member, so nothing is tried or
      // copied, and false is returned with the chain unchanged.
      for (Diagnostic diagnostic : tempDiagnostics.getChildren()) {
        diagnostics.add(diagnostic);
      }
      return false;
    } else {
      // Without a chain, the same members are tried in the same order with null passed in, so no
      // diagnostic objects are built; only the boolean outcome matters.
      if (TleiPackage.Literals.SUB_TYPES.isInstance(subtypeObject)) {
        if (validateSubTypes((SubTypes)subtypeObject, null, context) ) {
          return true;
        }
      }
      if (XMLTypePackage.Literals.STRING.isInstance(subtypeObject)) {
        if (xmlTypeValidator.validateString((String)subtypeObject, null, context) ) {
          return true;
        }
      }
      return false;
    }
  }

  /**
   * Same shape as validateSubtypeObject, with SubTypeVariations in place of SubTypes.
   */
  public boolean validateSubtypeVariationObject(Object subtypeVariationObject, DiagnosticChain diagnostics, Map<Object, Object> context) {
    boolean result = validateSubtypeVariationObject_MemberTypes(subtypeVariationObject, diagnostics, context);
    return result;
  }

  /**
   * Members are tried in order, SubTypeVariations then String, and the first that validates wins.
   * If neither does, the scratch diagnostics are forwarded to the caller as in the SubTypes
   * version.
   */
  public boolean validateSubtypeVariationObject_MemberTypes(Object subtypeVariationObject, DiagnosticChain diagnostics, Map<Object, Object> context) {
    if (diagnostics != null) {
      BasicDiagnostic tempDiagnostics = new BasicDiagnostic();
      if (TleiPackage.Literals.SUB_TYPE_VARIATIONS.isInstance(subtypeVariationObject)) {
        if (validateSubTypeVariations((SubTypeVariations)subtypeVariationObject, tempDiagnostics, context) ) {
          return true;
        }
      }
      if (XMLTypePackage.Literals.STRING.isInstance(subtypeVariationObject)) {
        if (xmlTypeValidator.validateString((String)subtypeVariationObject, tempDiagnostics, context) ) {
          return true;
        }
      }
  
      for (Diagnostic diagnostic : tempDiagnostics.getChildren()) {
        diagnostics.add(diagnostic);
      }
      return false;
    } else {
      // Null-chain path: same order, booleans only.
      if (TleiPackage.Literals.SUB_TYPE_VARIATIONS.isInstance(subtypeVariationObject)) {
        if (validateSubTypeVariations((SubTypeVariations)subtypeVariationObject, null, context) ) {
          return true;
        }
      }
      if (XMLTypePackage.Literals.STRING.isInstance(subtypeVariationObject)) {
        if (xmlTypeValidator.validateString((String)subtypeVariationObject, null, context) ) {
          return true;
        }
      }
      return false;
    }
  }

  /**
   * Returns the resource locator that will be used to fetch messages for this validator's diagnostics.
   */
  @Override
  public ResourceLocator getResourceLocator() {
    // Passes the base validator's locator through unchanged, so message lookup behaves exactly as
    // in EObjectValidator.
    return super.getResourceLocator();
  }

} //TleiValidator
