/* Stand-in for the Web Tools Platform: only what the callers use. */
package org.eclipse.jst.j2ee.internal.web.jfaces.extension;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;

/** The file URL computers registered with org.eclipse.jst.j2ee.web.fileURL. */
public class FileURLExtensionReader {
	private static final FileURLExtensionReader INSTANCE = new FileURLExtensionReader();

	public static FileURLExtensionReader getInstance() { return INSTANCE; }

	/** The first registered file URL computer, or null. */
	public FileURL getFilesURL() {
		for (IConfigurationElement e : Platform.getExtensionRegistry().getConfigurationElementsFor("org.eclipse.jst.j2ee.web.fileURL")) {
			try {
				return (FileURL) e.createExecutableExtension("run".equals(e.getName()) || e.getAttribute("className") == null ? "class" : "className");
			} catch (Exception x) {
				Platform.getLog(FileURLExtensionReader.class).error(x.getMessage(), x);
			}
		}
		return null;
	}
}
