/*
 * Loads the localized strings of this package's messages bundle into the static String fields
 * through NLS.
 */
package oracle.eclipse.tools.adf.view.variables;

import org.eclipse.osgi.util.NLS;

class Messages extends NLS {
	private static final String BUNDLE_NAME = "oracle.eclipse.tools.adf.view.variables.messages"; //$NON-NLS-1$
	
	public static String AdfBindingsPageDefDiscoveryParticipant_0;

	static {
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	private Messages() {
	}
}
