/*
 * Dispatches a tlei model object to a type-specific callback and returns whatever that callback
 * yields. A subclass overrides the caseXxx methods it needs. The inherited doSwitch from EMF's
 * Switch checks isSwitchFor against the shared package instance, then calls the protected doSwitch
 * below with the object's classifier ID. Each branch casts the object and calls its one case
 * method, falling back to defaultCase when that returns null. Every case method and defaultCase
 * here returns null, so an unmodified switch yields null for every object.
 */
package oracle.eclipse.tools.xml.model.metadata.tlei.util;

import oracle.eclipse.tools.xml.model.metadata.tlei.AttributeType;
import oracle.eclipse.tools.xml.model.metadata.tlei.DescriptionType;
import oracle.eclipse.tools.xml.model.metadata.tlei.DisplayNameType;
import oracle.eclipse.tools.xml.model.metadata.tlei.DocumentRoot;
import oracle.eclipse.tools.xml.model.metadata.tlei.EditorParamType;
import oracle.eclipse.tools.xml.model.metadata.tlei.ElementParamType;
import oracle.eclipse.tools.xml.model.metadata.tlei.EnumerationType;
import oracle.eclipse.tools.xml.model.metadata.tlei.FormatType;
import oracle.eclipse.tools.xml.model.metadata.tlei.GlobalAttrGroupType;
import oracle.eclipse.tools.xml.model.metadata.tlei.GlobalAttributeType;
import oracle.eclipse.tools.xml.model.metadata.tlei.InheritType;
import oracle.eclipse.tools.xml.model.metadata.tlei.PropertyType;
import oracle.eclipse.tools.xml.model.metadata.tlei.TagType;
import oracle.eclipse.tools.xml.model.metadata.tlei.TleiMetadataValuesType;
import oracle.eclipse.tools.xml.model.metadata.tlei.TleiPackage;
import oracle.eclipse.tools.xml.model.metadata.tlei.TleiType;
import oracle.eclipse.tools.xml.model.metadata.tlei.VariableType;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.util.Switch;

/**
 * T is the result type a subclass chooses, for example String or Boolean. Null is reserved as the
 * "not handled" signal, so a case method cannot return null and have it kept as the answer.
 */
public class TleiSwitch<T> extends Switch<T> {
  /**
   * Static and shared by every instance: the first constructor call fills it, and every later
   * isSwitchFor compares against that same object.
   */
  protected static TleiPackage modelPackage;

  /**
   * Lazily binds modelPackage to the package singleton; later instances find it already set and
   * skip the assignment.
   */
  public TleiSwitch() {
    if (modelPackage == null) {
      modelPackage = TleiPackage.eINSTANCE;
    }
  }

  /**
   * Compares by identity, so only the exact object held in modelPackage matches. Objects of any
   * other package are not dispatched by classifier ID here.
   */
  protected boolean isSwitchFor(EPackage ePackage) {
    if (ePackage == modelPackage) {
      return true;
    } else {
      return false;
    }
  }

  /**
   * The data type IDs are not handled here and go to defaultCase.
   */
  protected T doSwitch(int classifierID, EObject theEObject) {
    // Each cast assumes the ID belongs to the object's own class, so an ID paired with an object
    // of another class throws ClassCastException. No branch tries a supertype's case method, only
    // its own case and then defaultCase.
    switch (classifierID) {
      case TleiPackage.ATTRIBUTE_TYPE: {
          AttributeType attributeType = (AttributeType)theEObject;
          T result = caseAttributeType(attributeType);
          // A null from the case method means "not handled", so the object is offered to
          // defaultCase. For example, a subclass overriding only caseTagType gets its own value
          // for a TagType, while a DescriptionType passes through caseDescriptionType (null) to
          // defaultCase.
          if (result == null) result = defaultCase(theEObject);
          return result;
        }
      case TleiPackage.DESCRIPTION_TYPE: {
          DescriptionType descriptionType = (DescriptionType)theEObject;
          T result = caseDescriptionType(descriptionType);
          if (result == null) result = defaultCase(theEObject);
          return result;
        }
      case TleiPackage.DISPLAY_NAME_TYPE: {
          DisplayNameType displayNameType = (DisplayNameType)theEObject;
          T result = caseDisplayNameType(displayNameType);
          if (result == null) result = defaultCase(theEObject);
          return result;
        }
      case TleiPackage.DOCUMENT_ROOT: {
          DocumentRoot documentRoot = (DocumentRoot)theEObject;
          T result = caseDocumentRoot(documentRoot);
          if (result == null) result = defaultCase(theEObject);
          return result;
        }
      case TleiPackage.EDITOR_PARAM_TYPE: {
          EditorParamType editorParamType = (EditorParamType)theEObject;
          T result = caseEditorParamType(editorParamType);
          if (result == null) result = defaultCase(theEObject);
          return result;
        }
      case TleiPackage.ELEMENT_PARAM_TYPE: {
          ElementParamType elementParamType = (ElementParamType)theEObject;
          T result = caseElementParamType(elementParamType);
          if (result == null) result = defaultCase(theEObject);
          return result;
        }
      case TleiPackage.ENUMERATION_TYPE: {
          EnumerationType enumerationType = (EnumerationType)theEObject;
          T result = caseEnumerationType(enumerationType);
          if (result == null) result = defaultCase(theEObject);
          return result;
        }
      case TleiPackage.FORMAT_TYPE: {
          FormatType formatType = (FormatType)theEObject;
          T result = caseFormatType(formatType);
          if (result == null) result = defaultCase(theEObject);
          return result;
        }
      case TleiPackage.GLOBAL_ATTR_GROUP_TYPE: {
          GlobalAttrGroupType globalAttrGroupType = (GlobalAttrGroupType)theEObject;
          T result = caseGlobalAttrGroupType(globalAttrGroupType);
          if (result == null) result = defaultCase(theEObject);
          return result;
        }
      case TleiPackage.GLOBAL_ATTRIBUTE_TYPE: {
          GlobalAttributeType globalAttributeType = (GlobalAttributeType)theEObject;
          T result = caseGlobalAttributeType(globalAttributeType);
          if (result == null) result = defaultCase(theEObject);
          return result;
        }
      case TleiPackage.INHERIT_TYPE: {
          InheritType inheritType = (InheritType)theEObject;
          T result = caseInheritType(inheritType);
          if (result == null) result = defaultCase(theEObject);
          return result;
        }
      case TleiPackage.PROPERTY_TYPE: {
          PropertyType propertyType = (PropertyType)theEObject;
          T result = casePropertyType(propertyType);
          if (result == null) result = defaultCase(theEObject);
          return result;
        }
      case TleiPackage.TAG_TYPE: {
          TagType tagType = (TagType)theEObject;
          T result = caseTagType(tagType);
          if (result == null) result = defaultCase(theEObject);
          return result;
        }
      case TleiPackage.TLEI_TYPE: {
          TleiType tleiType = (TleiType)theEObject;
          T result = caseTleiType(tleiType);
          if (result == null) result = defaultCase(theEObject);
          return result;
        }
      case TleiPackage.VARIABLE_TYPE: {
          VariableType variableType = (VariableType)theEObject;
          T result = caseVariableType(variableType);
          if (result == null) result = defaultCase(theEObject);
          return result;
        }
      case TleiPackage.TLEI_METADATA_VALUES_TYPE: {
          TleiMetadataValuesType tleiMetadataValuesType = (TleiMetadataValuesType)theEObject;
          T result = caseTleiMetadataValuesType(tleiMetadataValuesType);
          if (result == null) result = defaultCase(theEObject);
          return result;
        }
      // Any classifier without a case, including the data types, ends up here.
      default: return defaultCase(theEObject);
    }
  }

  /**
   * Each case method returns null by default, which makes doSwitch fall through to defaultCase. A
   * subclass overrides only the ones it needs and must return non-null to stop that fallback.
   */
  public T caseAttributeType(AttributeType object) {
    return null;
  }

  public T caseDescriptionType(DescriptionType object) {
    return null;
  }

  public T caseDisplayNameType(DisplayNameType object) {
    return null;
  }

  public T caseDocumentRoot(DocumentRoot object) {
    return null;
  }

  public T caseEditorParamType(EditorParamType object) {
    return null;
  }

  public T caseElementParamType(ElementParamType object) {
    return null;
  }

  public T caseEnumerationType(EnumerationType object) {
    return null;
  }

  public T caseFormatType(FormatType object) {
    return null;
  }

  public T caseGlobalAttrGroupType(GlobalAttrGroupType object) {
    return null;
  }

  public T caseGlobalAttributeType(GlobalAttributeType object) {
    return null;
  }

  public T caseInheritType(InheritType object) {
    return null;
  }

  public T casePropertyType(PropertyType object) {
    return null;
  }

  public T caseTagType(TagType object) {
    return null;
  }

  public T caseTleiType(TleiType object) {
    return null;
  }

  public T caseVariableType(VariableType object) {
    return null;
  }

  public T caseTleiMetadataValuesType(TleiMetadataValuesType object) {
    return null;
  }

  /**
   * Final fallback both for classifiers without a branch and for case methods that returned null.
   * Returning null here makes doSwitch return null for such objects.
   */
  public T defaultCase(EObject object) {
    return null;
  }
}
