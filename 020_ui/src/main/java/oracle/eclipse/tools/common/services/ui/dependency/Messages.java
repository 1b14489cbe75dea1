package oracle.eclipse.tools.common.services.ui.dependency;

import org.eclipse.osgi.util.NLS;

/**
 * NLS class used to externalize UI strings.
 */
public class Messages extends NLS {

  /**
   * Base name of the properties file whose keys match the public static fields below.
   */
  private static final String BUNDLE_NAME = "oracle.eclipse.tools.common.services.ui.dependency.messages";

  private Messages() {
    // Cannot instantiate
  }

  static {
    // Fills the fields from the bundle when the class loads.
    NLS.initializeMessages(BUNDLE_NAME, Messages.class);
  }

  // Externalized strings
  public static String ArtifactNavigationContentProvider_jobName;
}
