/*
 * Holds the localized texts for the command classes of this package, loaded through Eclipse NLS.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.command;

import org.eclipse.osgi.util.NLS;

/**
 * The static block binds each public static String field to the key of the same name in the
 * properties bundle named after this class. A renamed or removed field therefore needs the
 * matching key changed too; a field with no key gets an NLS missing-message text rather than
 * staying null.
 */
class Messages extends NLS {

  static {
    // Initialize the messages for this bundle
    NLS.initializeMessages(Messages.class.getName(), Messages.class);
  }

  /**
   * Fields must stay public, static and non-final so that NLS can assign them when the class
   * loads.
   */
  public static String contextCannotBeDisposed;
  public static String contextMustBeInitialized;
  public static String objectNotAccessible;
  public static String unknownObject;
  public static String objectWithoutURI;
  public static String objectWithoutId;
  public static String objectWithoutLabel;
  public static String propertyCannotBeNull;
  public static String propertyLabelCannotBeEmpty;
  public static String commandIsDisposed;
  public static String commandStackCannotBeNull;
  public static String commandStackHadBeenExecuted;
  public static String executionRunnableCannotBeDisposed;
  public static String executionRunnableMustBeSet;
  public static String invalidNextOperation;
  public static String labelCannotBeNull;
  public static String redoRunnableCannotBeDisposed;
  public static String redoRunnableMustBeSet;
  public static String undoRunnableCannotBeDisposed;
  public static String undoRunnableMustBeSet;
  public static String cannotReorderRootObject;
  public static String reorderPositionCannotBeNegative;
  public static String reoderNoCurrentPosition;
  public static String reoderSamePosition;
  public static String reoderPositionGreaterThan;
  public static String cannotSetProperty;
  public static String reorderElementCannotBeNull;
  public static String invalidParent;
  public static String removeElementCannotBeNull;
  public static String cannotRemoveRootObject;
  public static String addElementCannotBeNull;
  public static String cannotReparentObject;
  public static String mustBeIObject;
  public static String commandUndoing;
  public static String commandRedoing;
  public static String commandExecuting;
  public static String assertHasCommands;
  public static String setPropertyCommandLabel;
  public static String setPropertyCommandPropertiesElementNull;
  public static String setPropertyCommandKeyNull;
  public static String unknownParent;
  public static String parentCannotBeDisposed;
  public static String parentCannotBeDeleted;
  public static String typeCannotBeNull;
  public static String unableToCreatObjectOfType;
  public static String createdObjectURIMustNotBeNull;
  public static String objectNotSetDeletedOrDisposed;
  public static String unknownObjectTypeForDeletion;
  public static String invalidParentObjectForDeletion;
  public static String objectNotAvailableForDeletion;
  public static String unableToDeleteObject;
  public static String invalidUndoDeletionLocation;
  public static String parentURICannotBeNull;
  public static String unknownObjectType;
  public static String reorderFailed;
  public static String invalidType;
  public static String unknownType;
  public static String unknownParentType;
  public static String unableToLocateChildren;
  public static String invalidCreatedObject;
  /**
   * The EMF create and reorder handlers pass invalidParentType and invalidObject to NLS.bind with
   * the string form of the parent or object, so both texts take a single {0} argument.
   */
  public static String invalidParentType;
  public static String invalidObject;
  public static String createType;
  public static String deleteObject;
}
