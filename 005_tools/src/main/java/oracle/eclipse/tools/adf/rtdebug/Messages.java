/*
 * Loads localized strings from the messages properties bundle into the public static fields,
 * matching each field name to a key, when the class loads.
 */
package oracle.eclipse.tools.adf.rtdebug;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {

	private static final String BUNDLE_NAME = "oracle.eclipse.tools.adf.rtdebug.messages"; //$NON-NLS-1$

    public static String OepeRTDebugClasspathContainer_0;

	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	private Messages() {}

}
