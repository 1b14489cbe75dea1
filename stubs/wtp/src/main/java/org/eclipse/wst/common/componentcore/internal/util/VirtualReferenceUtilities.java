/* Stand-in for the Web Tools Platform component core: only what the callers use. */
package org.eclipse.wst.common.componentcore.internal.util;

import java.util.HashMap;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.componentcore.resources.IVirtualReference;
import org.eclipse.wst.common.project.facet.core.FacetedProjectFramework;

/** Names the archive of a referenced component from its module facet. */
public class VirtualReferenceUtilities {
	public static final VirtualReferenceUtilities INSTANCE = new VirtualReferenceUtilities();

	private final HashMap<String, String> mapping = new HashMap<>();

	private VirtualReferenceUtilities() {
		mapping.put("jst.web", ".war");
		mapping.put("jst.ear", ".ear");
		mapping.put("jst.connector", ".rar");
		mapping.put("jst.ejb", ".jar");
		mapping.put("jst.utility", ".jar");
		mapping.put("jst.appclient", ".jar");
	}

	public String getDefaultExtension(IVirtualComponent component) {
		IProject p = component.getProject();
		if (p != null && !component.isBinary()) {
			for (java.util.Map.Entry<String, String> e : mapping.entrySet()) {
				try {
					if (FacetedProjectFramework.hasProjectFacet(p, e.getKey())) {
						return e.getValue();
					}
				} catch (CoreException x) {
					// not faceted
				}
			}
		}
		return ".jar";
	}

	public String getDefaultArchiveName(IVirtualReference ref) {
		IVirtualComponent c = ref.getReferencedComponent();
		if (c.isBinary()) {
			return c.getDeployedName();
		}
		return c.getDeployedName().replace(' ', '_') + getDefaultExtension(c);
	}
}
