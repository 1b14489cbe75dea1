/*
 * Fills these static fields with localized summary strings through NLS when the class is
 * initialized; each field takes the bundle entry of the same name from the bundle named after this
 * class. The "one..." variants serve a count of exactly one, and the plural variants are patterns
 * that receive a count as their argument.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.editor;

import org.eclipse.osgi.util.NLS;

/**
 * Holds string literal constants for this part of the UI.
 */
class Messages extends NLS {

	public static String			bindingsValid;
	public static String			oneBindingValid;
	public static String			bindingsNotValid;
	public static String			oneBindingNotValid;
	public static String			executablesValid;
	public static String			oneExecutableValid;
	public static String			executablesNotValid;
	public static String			oneExecutableNotValid;
	public static String			bindingsUsed;
	public static String			oneBindingUsed;
	public static String			bindingsNotUsed;
	public static String			oneBindingNotUsed;
	public static String			executablesUsed;
	public static String			oneExecutableUsed;
	public static String			executablesNotUsed;
	public static String			oneExecutableNotUsed;

	static {
		// initialize resource bundle
		NLS.initializeMessages(Messages.class.getName(), Messages.class);
	}
}
