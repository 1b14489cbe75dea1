package oracle.eclipse.tools.adf.view.ui.internal.dependency.artifact;

import org.eclipse.osgi.util.NLS;

/**
 * NLS fills these fields from the properties file named in BUNDLE_NAME. Each field name must match
 * a key there, or the field gets a missing-message placeholder instead of real text.
 */
public class Messages extends NLS {

	private static final String BUNDLE_NAME = "oracle.eclipse.tools.adf.view.ui.internal.dependency.artifact.messages"; //$NON-NLS-1$

	public static String AdfControllerArtifactDescriptionProvider_formatStr;
	// Format string appended to the description text of ADF Controller
	// artifacts.

	public static String AdfControllerArtifactDescriptionProvider_taskFlowStr;
	// Description text for Task Flow

	public static String AdfControllerArtifactDescriptionProvider_taskFlowTemplateStr;
	// Description text for Task Flow Template

	public static String AdfControllerArtifactIconProvider_taskFlowImg;
	// Path to icon image relative to plugin root for Task Flow.

	public static String AdfControllerArtifactIconProvider_templateImg;
	// Path to icon image relative to plugin root for Task Flow Template.

	public static String AdfControllerArtifactNameTextProvider_taskFlowStr;
	// Text to denote Task Flow.

	public static String AdfControllerArtifactNameTextProvider_taskFlowTemplateStr;
	// Text to denote Task Flow Template.

	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	/**
	 * Not instantiable; only the static fields are used.
	 */
	private Messages() {
	}
}
