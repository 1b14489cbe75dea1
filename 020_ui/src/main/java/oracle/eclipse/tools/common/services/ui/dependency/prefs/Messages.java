/*
 * Declares the localized strings for the dependency preference and property pages and the
 * dependency-canceled listener. Each public static field is filled from the bundle's properties
 * file by matching its key to the field name.
 */
package oracle.eclipse.tools.common.services.ui.dependency.prefs;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS
{
  /**
   * Dotted resource path of the properties file, resolved against this class's loader; a wrong
   * path leaves every field without its text.
   */
  private static final String BUNDLE_NAME = "oracle.eclipse.tools.common.services.ui.dependency.prefs.messages";

  public static String DependencyCanceledListener_message;

  public static String DependencyCanceledListener_title;

  public static String DependencyPreferencePage_AllowProjectOverrideText;

  public static String DependencyPreferencePage_FileFilterText;

  public static String DependencyPreferencePage_AnnotationFilterText;

  public static String DependencyPreferencePage_ChooseTechnologies;

  public static String DependencyPreferencePage_Column0Heading;

  public static String DependencyPreferencePage_Column1Heading;

  public static String DependencyPreferencePage_Column2Heading;

  public static String DependencyPreferencePage_disable;

  public static String DependencyPreferencePage_disableHoverText;

  public static String DependencyPreferencePage_DisableButtonLabel;

  public static String DependencyPreferencePage_EnableButtonLabel;

  public static String DependencyPreferencePage_refresh_text;

  public static String DependencyPreferencePage_refresh_title;

  public static String DependencyPropertyPage_WorkspaceSettingsLinkText;

  /**
   * Must run before any field is read. A key with no matching field, or a field with no key, does
   * not stop the other fields from loading.
   */
  static
  {
    // initialize resource bundle
    NLS.initializeMessages(BUNDLE_NAME, Messages.class);
  }

  private Messages()
  {
  }
}
