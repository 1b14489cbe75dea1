/*
 * Holds localized strings loaded by the Eclipse NLS mechanism from the named bundle into its
 * public static fields.
 */
package oracle.eclipse.tools.adf.view.util;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {
	private static final String BUNDLE_NAME = "oracle.eclipse.tools.adf.view.util.messages";//$NON-NLS-1$

	private Messages() {
		// do not instantiate
	}

	public static String ADFUtil_createBindingVariableTaskName;

	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	public static String initializeMAFClassloader;
}
