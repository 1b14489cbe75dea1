/*
 * Holds localized strings as static fields, which Eclipse NLS fills when the class loads by
 * matching each field name to a key in the bundle named below.
 */
package oracle.eclipse.tools.webtier.common.services.variables;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {
	private static final String BUNDLE_NAME = "oracle.eclipse.tools.webtier.common.services.variables.messages"; //$NON-NLS-1$
	public static String VariablesController_0;
	public static String VariablesController_jobName;
	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	private Messages() {
	}
}
