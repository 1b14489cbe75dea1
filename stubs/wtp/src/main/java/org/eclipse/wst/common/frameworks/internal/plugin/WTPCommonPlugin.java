/* Stand-in for the Web Tools Platform common frameworks: only what the callers use. */
package org.eclipse.wst.common.frameworks.internal.plugin;

import java.text.MessageFormat;
import java.util.Map;

public class WTPCommonPlugin {
	public static final String PLUGIN_ID = "org.eclipse.wst.common.frameworks";
	private static final Map<String, String> STRINGS = Map.of("44", "<None>");

	/** The framework's message of the key, or the key itself. */
	public static String getResourceString(String key, Object[] args) {
		String s = STRINGS.getOrDefault(key, key);
		return args == null ? s : MessageFormat.format(s, args);
	}

	public static String getResourceString(String key) { return getResourceString(key, null); }
}
