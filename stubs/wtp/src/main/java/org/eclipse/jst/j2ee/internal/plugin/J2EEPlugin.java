/* Stand-in for the Web Tools Platform Java EE tools: only what the callers use. */
package org.eclipse.jst.j2ee.internal.plugin;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;

public class J2EEPlugin {
	public static final String PLUGIN_ID = "org.eclipse.jst.j2ee";
	private static final J2EEPlugin INSTANCE = new J2EEPlugin();

	/** The preferences of new Java EE projects. */
	public static class J2EEPreferences {
		public String getDefaultJavaSrcFolder() { return pref("defaultJavaSrcFolder", "src"); }
		public String getDefaultOutputFolderName() { return pref("defaultOutputFolder", "build/classes"); }
		public String getDefaultWebContentFolderName() { return pref("defaultWebContentFolder", "WebContent"); }
		public String getDefaultEJBContentFolderName() { return pref("defaultEjbContentFolder", "ejbModule"); }
		public String getDefaultEARContentFolderName() { return pref("defaultEarContentFolder", "EarContent"); }

		private static String pref(String key, String def) {
			return Platform.getPreferencesService().getString(PLUGIN_ID, key, def, null);
		}
	}

	private final J2EEPreferences preferences = new J2EEPreferences();

	/**
	 * Returns a plain object made when the class loads, not an OSGi plug-in activator as in WTP,
	 * so it has no bundle and no start or stop life cycle.
	 */
	public static J2EEPlugin getDefault() { return INSTANCE; }
	public J2EEPreferences getJ2EEPreferences() { return preferences; }

	public static void logError(CoreException e) { Platform.getLog(J2EEPlugin.class).log(e.getStatus()); }
	public static void logError(Exception e) { Platform.getLog(J2EEPlugin.class).log(new Status(IStatus.ERROR, PLUGIN_ID, String.valueOf(e.getMessage()), e)); }
	public static void logError(String message) { Platform.getLog(J2EEPlugin.class).log(new Status(IStatus.ERROR, PLUGIN_ID, message)); }
}
