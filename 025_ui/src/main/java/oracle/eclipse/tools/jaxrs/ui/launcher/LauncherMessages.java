/*
 * Holds localized tab names and validation strings as static fields. NLS fills them from the
 * launcher Messages bundle when the class loads, matching each field to a bundle key of the same
 * name.
 */
package oracle.eclipse.tools.jaxrs.ui.launcher;

import org.eclipse.osgi.util.NLS;

/**
 * The static initializer runs the first time any field is read, so the strings are already loaded
 * by the time a caller sees them.
 */
public class LauncherMessages extends NLS {
	// general ui text
	public static String jaxrsResourceTab_Name;
	public static String jaxrsResourceUrlTab_Name;

	// validation messages
	public static String jaxrsResourceTab_illegal_name;
	public static String jaxrsResourceTab_project_not_exist;
	public static String jaxrsResourceTab_invalid_project;
	public static String jaxrsResourceTab_project_closed;
	public static String jaxrsResourceTab_type_not_specified;
	public static String jaxrsResourceTab_resource_cla_ss;

	public static String jaxrsResourceTab_E_xt_jars;
	public static String jaxrsResourceTab_inherited_jars;

	public static String jaxrsResourceTab_Choose_Resource_Type;

	public static String JaxrsApplicationLaunchShortcut_0;
	public static String JaxrsApplicationLaunchShortcut_1;
	public static String JaxrsApplicationLaunchShortcut_2;
	public static String JaxrsLaunchShortcut_3;

	public static String JaxrsResourceSearchEngine_1;

	public static String jaxrsLaunch_request_failed;

	static {
		// initialize resource bundle
		NLS.initializeMessages(
				"oracle.eclipse.tools.jaxrs.ui.launcher.Messages", LauncherMessages.class); //$NON-NLS-1$
	}
}
