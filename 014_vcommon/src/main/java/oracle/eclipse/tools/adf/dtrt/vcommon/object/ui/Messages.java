/*
 * Holds the localized UI strings for this package as static fields that Eclipse's NLS fills in
 * once, when the class is first loaded.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.object.ui;

import org.eclipse.osgi.util.NLS;

class Messages extends NLS
{
  /**
   * Each field name must match a key in the message bundle, since NLS assigns values by field
   * name.
   */
  public static String selectFile;
  public static String dynamicBinding;
  public static String changeOrder;
  public static String selectClass;
  public static String selectInterface;
  public static String selectEnum;
  public static String selectType;
  public static String selectTypeMessage;
  public static String noJavaProject;
  public static String spacer;
  public static String artifactCreation;
  public static String unableToCreateArtifact;
  public static String externalize;
  public static String externalizeStringTitle;
  public static String externalizeStringError;
  
  public static String propertiesElementDialogCreateNew;
  public static String propertiesElementDialogDescription;
  public static String propertiesElementDialogDescriptionLabel;
  public static String propertiesElementDialogDisplayValueLabel;
  public static String propertiesElementDialogKey;
  public static String propertiesElementDialogkeyAndKeyValue;
  public static String propertiesElementDialogKeyLabel;
  public static String propertiesElementDialogMessage;
  public static String propertiesElementDialogselectExisting;
  public static String propertiesElementDialogResource;
  public static String propertiesElementDialoEditTitle;
  public static String propertiesElementDialoEditMessage;
  public static String propertiesElementDialoKeyNotUnique;

  static
  {
    // The bundle name is this class's fully qualified name, so the properties file must sit in the
    // same package with the base name Messages.
    NLS.initializeMessages(Messages.class.getName(), Messages.class);
  }

}
