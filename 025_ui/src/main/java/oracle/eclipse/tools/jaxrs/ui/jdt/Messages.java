/*
 * Loads the strings of the messages bundle into the public static fields of the same names when
 * the class is first initialized.
 */
package oracle.eclipse.tools.jaxrs.ui.jdt;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS
{
	private static final String BUNDLE_NAME = "oracle.eclipse.tools.jaxrs.ui.jdt.messages"; //$NON-NLS-1$

	public static String USER_LIB_PAGE_TITLE;
	public static String USER_LIB_PAGE_DESCRIPTION;
	public static String USER_LIBRARY_VALIDATOR_CLASS_NOT_FOUND;

	static
	{
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	private Messages()
	{
	}
}
