/*
 * Holds the localized strings for the command package. The static initializer passes this class's
 * fully qualified name to NLS as the bundle base name. NLS then fills each public static String
 * field from the bundle key with the same name, so renaming a field needs the same change to its
 * bundle key. Being package-private, it is visible only within the command package.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.facade.command;

import org.eclipse.osgi.util.NLS;

class Messages extends NLS {
  public static String invalidProperty;
  public static String invalidId;
  public static String invalidObject;
  public static String invalidCreatableType;
  public static String invalidCreateCommand;
  public static String createPageDefinition;
  public static String invalidCommandActivity;
  public static String activityAttrCannotBeNull;
  public static String pageDefinitionExists;
  public static String pageDefinitionCannotBeRecreated;
  public static String invalidContext;
  public static String objectCannotBeDeleted;
  public static String changeSummaryCannotBeApplied;
  public static String changeSummaryUnavailableToRedo;
  public static String changeSummaryUnavailableToUndo;
  public static String missingPageDef;
  public static String invalidParentForBindingObject;
  public static String invalidVariablesId;
  public static String mustNotBeNullOrDisposed;
  public static String mustBeViewPageContext;
  public static String pageDefHasParent;
  public static String pageDefDoesNotExist;
  public static String pageDefExists;
  public static String mustBeControlBinding;
  public static String unknownType;

  static {
    // initialize resource bundle
    NLS.initializeMessages(Messages.class.getName(), Messages.class);
  }
}
