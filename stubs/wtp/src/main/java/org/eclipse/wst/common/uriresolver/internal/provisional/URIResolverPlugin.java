/* Stand-in for the Web Tools Platform utilities: only what the callers use. */
package org.eclipse.wst.common.uriresolver.internal.provisional;

import java.net.URI;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;

/**
 * Resolves system ids: first by the resolvers registered, then by the XML catalog (the public ids,
 * system ids and namespace names that org.eclipse.wst.xml.core.catalogContributions maps to files of
 * their bundles), else against the base location.
 */
public class URIResolverPlugin {
	public static final String EP = "org.eclipse.wst.common.uriresolver.resolverExtensions";
	public static final String CATALOG = "org.eclipse.wst.xml.core.catalogContributions";

	/** The location of the catalog's entry for the public id (or namespace name) or system id, or null. */
	static String catalog(String publicId, String systemId) {
		for (IConfigurationElement c : Platform.getExtensionRegistry().getConfigurationElementsFor(CATALOG)) {
			for (IConfigurationElement e : c.getChildren()) {
				String key = "public".equals(e.getName()) ? publicId : "system".equals(e.getName()) ? systemId : publicId != null ? publicId : systemId;
				String name = e.getAttribute("public".equals(e.getName()) ? "publicId" : "system".equals(e.getName()) ? "systemId" : "name");
				java.net.URL url = key != null && key.equals(name) ? Platform.getBundle(c.getContributor().getName()).getEntry(e.getAttribute("uri")) : null;
				if (url != null) {
					return url.toString();
				}
			}
		}
		return null;
	}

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
				String cataloged = catalog(publicId, systemId);
				if (cataloged != null || systemId == null || baseLocation == null || systemId.contains(":")) {
					return cataloged != null ? cataloged : systemId;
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
