/* Stand-in for the Web Tools Platform utilities: only what the callers use. */
package org.eclipse.wst.project.facet;

import java.util.Map;

import org.eclipse.core.runtime.Platform;

/** The product's defaults for new projects, overridable as system properties. */
public class ProductManager {
	public static final String WEB_CONTENT_FOLDER = "webContent";
	public static final String DEFAULT_SOURCE_FOLDER = "defaultSource";
	public static final String OUTPUT_FOLDER = "outputFolder";
	private static final Map<String, String> DEFAULTS = Map.of("webContent", "WebContent", "defaultSource", "src",
			"outputFolder", "build/classes", "earContent", "EarContent", "ejbContent", "ejbModule");

	public static String getProperty(String key) {
		String v = System.getProperty("org.eclipse.wst.project.facet." + key);
		if (v == null && Platform.getProduct() != null) {
			v = Platform.getProduct().getProperty(key);
		}
		return v != null ? v : DEFAULTS.get(key);
	}
}
