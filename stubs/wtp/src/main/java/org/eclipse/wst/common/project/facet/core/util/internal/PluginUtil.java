/* Stand-in for the Web Tools Platform utilities: only what the callers use. */
package org.eclipse.wst.common.project.facet.core.util.internal;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.Platform;

public final class PluginUtil {
	private PluginUtil() {
	}

	public static List<IExtension> findExtensions(String pluginId, String extensionPointId) {
		IExtensionPoint p = Platform.getExtensionRegistry().getExtensionPoint(pluginId, extensionPointId);
		return p == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(p.getExtensions()));
	}

	public static List<IConfigurationElement> getTopLevelElements(Collection<IExtension> extensions) {
		List<IConfigurationElement> l = new ArrayList<>();
		for (IExtension e : extensions) {
			l.addAll(Arrays.asList(e.getConfigurationElements()));
		}
		return l;
	}
}
