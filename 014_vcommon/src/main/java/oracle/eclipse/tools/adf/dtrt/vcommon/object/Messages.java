/*
 * Loads the localized texts used by object properties and their validation through Eclipse NLS.
 * The static block fills each public static String field from the bundle named after this class.
 * Fields are matched to bundle keys by name, so renaming a field means renaming its key too.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.object;

import org.eclipse.osgi.util.NLS;

/**
 * Messages of the object properties and their validation.
 */
class Messages extends NLS {

  static {
    // Runs once when the class loads, before any field can be read.
    NLS.initializeMessages(Messages.class.getName(), Messages.class);
  }

  public static String addNotSupported;
  public static String emptyCollection;
  public static String fileNotInContainer;
  public static String invalidFileContentType;
  public static String invalidFileExtension;
  public static String invalidFileValue;
  public static String invalidIndex;
  public static String invalidObject;
  public static String invalidObjectType;
  public static String invalidProperty;
  public static String invalidPropertyType;
  public static String invalidValueType;
  public static String missingType;
  public static String none;
  public static String notAccessibleFile;
  public static String notCollection;
  public static String notElementOfCollection;
  public static String notPossibleValue1;
  public static String notPossibleValue2;
  public static String notSubType;
  public static String nullObject;
  public static String objectAndObjectPropertyValidationMessage;
  public static String objectBeingValidated;
  public static String objectPropertyValidationMessage;
  public static String propertyValidationMessage;
  public static String readOnlyProperty;
  public static String removeNotSupported;
  public static String reorderNotSupported;
  public static String repeatedElement;
  public static String requiredPropertyViolation;
  public static String setNotSupported;
  public static String typeNotInProject;
  public static String unableToCreateContent;
  public static String unresolvableType;
  public static String validationMessage;
  /**
   * TranslatableValue.validate binds this message with the properties provider id, binds the next
   * message with the rejected key, and uses the last message unbound.
   */
  public static String unknownPropertiesProvider;
  public static String invalidPropertyKey;
  public static String emptyPropertyText;
}
