/*
 * Holds the localized texts of JavaUtils: the static block fills each public String field from the
 * properties bundle named after this class, matching keys to field names.
 */
package oracle.eclipse.tools.adf.view.ui.util;

import org.eclipse.osgi.util.NLS;

/**
 * Messages of the view UI helpers.
 */
class Messages extends NLS
{
  static
  {
    NLS.initializeMessages(Messages.class.getName(), Messages.class);
  }

  public static String JavaUtils_classNameEmpty;
  public static String JavaUtils_typeExists;
  public static String JavaUtils_typeExistsDifferentCase;
  public static String JavaUtils_invalidSourceFolder;
  public static String JavaUtils_selectSourceFolder;
  public static String JavaUtils_selectPackage;
}
