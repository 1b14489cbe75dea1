/*
 * Holds localized strings that NLS fills from the bundle named after this class.
 */
package oracle.eclipse.tools.adf.view.ui.datacontrol;

import org.eclipse.osgi.util.NLS;

class Messages extends NLS {
	public static String errorOnCommand;
	public static String unknownSelection;

	static {
		NLS.initializeMessages(Messages.class.getName(), Messages.class);
	}
}
