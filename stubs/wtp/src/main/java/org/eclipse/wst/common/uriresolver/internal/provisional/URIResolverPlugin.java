/* Stand-in for the Web Tools Platform utilities: only what the callers use. */
package org.eclipse.wst.common.uriresolver.internal.provisional;

import java.net.URI;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;

/** Resolves system ids: first by the resolvers registered, else against the base location. */
public class URIResolverPlugin {
	public static final String EP = "org.eclipse.wst.common.uriresolver.resolverExtensions";

	public static URIResolver createResolver() {
		return new URIResolver() {
			public String resolve(String baseLocation, String publicId, String systemId) {
				IFile file = null;
				if (baseLocation != null && !baseLocation.contains(":")) {
					file = ResourcesPlugin.getWorkspace().getRoot().getFile(new Path(baseLocation));
				}
				for (IConfigurationElement e : Platform.getExtensionRegistry().getConfigurationElementsFor(EP)) {
					try {
						String r = ((URIResolverExtension) e.createExecutableExtension("class")).resolve(file, baseLocation, publicId, systemId);
						if (r != null) {
							return r;
						}
					} catch (Exception x) {
						Platform.getLog(URIResolverPlugin.class).error(x.getMessage(), x);
					}
				}
				if (systemId == null || baseLocation == null || systemId.contains(":")) {
					return systemId;
				}
				try {
					return baseLocation.contains(":") ? new URI(baseLocation).resolve(systemId).toString()
							: new Path(baseLocation).removeLastSegments(1).append(systemId).toString();
				} catch (Exception x) {
					return systemId;
				}
			}

			public String resolvePhysicalLocation(String baseLocation, String publicId, String logicalLocation) {
				return logicalLocation;
			}
		};
	}
}
