/*
 * Binds each public static String field to the same-named key in the Messages resource bundle when
 * the class loads.
 */
package oracle.eclipse.tools.jaxrs.ui;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS
{
	private static final String BUNDLE_NAME = "oracle.eclipse.tools.jaxrs.ui.Messages"; //$NON-NLS-1$

	public static String unexpected_file_state_failure_msg;

	static
	{
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

}
