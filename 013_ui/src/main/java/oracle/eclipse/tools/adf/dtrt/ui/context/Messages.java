/*
 * NLS binds each public static String field below to the key of the same name in the Messages
 * bundle when the class loads.
 */
package oracle.eclipse.tools.adf.dtrt.ui.context;

import org.eclipse.osgi.util.NLS;

/**
 * Localized strings of the object editors.
 */
class Messages extends NLS {

	private static final String BUNDLE_NAME = "oracle.eclipse.tools.adf.dtrt.ui.context.Messages"; //$NON-NLS-1$

	public static String declarationLabel;
	public static String editStructureDefinitionLink;
	public static String structureChildLabel;
	public static String unknown;
	public static String viewStructureDefinitionLink;

	static {
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	private Messages() {
	}
}
