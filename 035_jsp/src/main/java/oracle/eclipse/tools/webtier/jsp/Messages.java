/*
 * Binds each public static String field, when the class loads, to the message with the same key in
 * the messages bundle, through NLS.
 */
package oracle.eclipse.tools.webtier.jsp;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {
	private static final String BUNDLE_NAME = "oracle.eclipse.tools.webtier.jsp.messages"; //$NON-NLS-1$

	public static String JSPExpressionFieldGenerator_displayName;
	public static String JSPGetPropertyFieldGenerator_Desc;

	static {
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	private Messages() {
	}
	
	
}
