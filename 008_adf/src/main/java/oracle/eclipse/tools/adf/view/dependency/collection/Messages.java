/*
 * Holds the package's translatable strings; NLS.initializeMessages fills each public static String
 * field at class load from the bundle key of the same name.
 */
package oracle.eclipse.tools.adf.view.dependency.collection;

import org.eclipse.osgi.util.NLS;

/**
 * Class defining messages related to this package.
 *
 */
public class Messages extends NLS {
  private static final String BUNDLE_NAME = "oracle.eclipse.tools.adf.view.dependency.collection.messages";

  private Messages() {
    // Cannot be instantiated
  }

	public static String ADFMPageDefinitionCollector_triggerValidationTask;
	public static String ADFMPageDefinitionCollector_viewFilesJobName;
  static {
    NLS.initializeMessages(BUNDLE_NAME, Messages.class);
  }

  public static String AdfControllerConfigVisitor_defaultActivity;
}
