/* Stand-in for the Web Tools Platform JSP core: only what the callers use. */
package org.eclipse.jst.jsp.core.internal.util;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

public final class FacetModuleCoreSupport {
	private FacetModuleCoreSupport() {
	}

	/** The web content root of the project holding the path. */
	public static IPath getWebContentRootPath(IProject project) {
		IVirtualComponent c = ComponentCore.createComponent(project);
		IContainer root = c == null ? null : c.getRootFolder().getUnderlyingFolder();
		return root == null ? project.getFullPath() : root.getFullPath();
	}

	/** The workspace path a reference from the page at basePath means: "/x" from the web content root, "x" from the page's folder. */
	public static IPath resolve(IPath basePath, String reference) {
		if (basePath == null || reference == null || basePath.segmentCount() == 0) {
			return null;
		}
		if (reference.startsWith("/")) {
			IProject p = ResourcesPlugin.getWorkspace().getRoot().getProject(basePath.segment(0));
			return getWebContentRootPath(p).append(reference);
		}
		return basePath.removeLastSegments(1).append(new Path(reference));
	}
}
