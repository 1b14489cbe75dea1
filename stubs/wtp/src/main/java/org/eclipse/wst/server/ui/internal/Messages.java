/* Stand-in for the Web Tools Platform server UI: a plain stand-in that lets the callers run. */
package org.eclipse.wst.server.ui.internal;

public class Messages {
	public static String serverLaunchConfigurationTab = "Server";
	public static String serverLaunchServer = "Server:";
	public static String serverLaunchRuntime = "Runtime:";
	public static String serverLaunchHost = "Host name:";
	public static String toolTipEnableFocus = "Press 'F2' for focus";
	public static String errorDialogTitle = "Server Error";
}
