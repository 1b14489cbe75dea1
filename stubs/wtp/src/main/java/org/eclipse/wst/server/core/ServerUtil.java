/* Stand-in for the Web Tools Platform server framework: only what the callers use. */
package org.eclipse.wst.server.core;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.wst.server.core.internal.Module;
import org.eclipse.wst.server.core.internal.Server;

public final class ServerUtil {
	/** The project facets that make a project a deployable module, the module type taking the facet's id. */
	private static final List<String> MODULE_FACETS = List.of("jst.ear", "jst.web", "jst.ejb", "jst.appclient",
			"jst.connector", "jst.utility", "wst.web");

	private ServerUtil() {
	}

	public static IModule getModule(IProject project) {
		try {
			IFacetedProject fp = project.isAccessible() ? ProjectFacetsManager.create(project) : null;
			if (fp != null) {
				for (String t : MODULE_FACETS) {
					for (IProjectFacetVersion fv : fp.getProjectFacets()) {
						if (fv.getProjectFacet().getId().equals(t)) {
							return new Module(project.getName(), project.getName(), Module.type(t, fv.getVersionString()), project);
						}
					}
				}
			}
		} catch (CoreException e) {
			// not a module
		}
		return null;
	}

	/**
	 * This stub treats the id as a workspace project name; the Web Tools Platform's ServerUtil
	 * splits it at a colon into a module factory id and a module id.
	 */
	public static IModule getModule(String id) {
		IProject p = ResourcesPlugin.getWorkspace().getRoot().getProject(id);
		return p.exists() ? getModule(p) : null;
	}

	public static IModule[] getModules(IProject project) {
		IModule m = getModule(project);
		return m == null ? new IModule[0] : new IModule[] { m };
	}

	public static IModule[] getModules(String type) {
		List<IModule> l = new ArrayList<>();
		for (IProject p : ResourcesPlugin.getWorkspace().getRoot().getProjects()) {
			IModule m = getModule(p);
			if (m != null && (type == null || type.equals(m.getModuleType().getId())
					|| (type.endsWith("*") && m.getModuleType().getId().startsWith(type.substring(0, type.length() - 1))))) {
				l.add(m);
			}
		}
		return l.toArray(new IModule[0]);
	}

	public static IServer getServer(ILaunchConfiguration configuration) throws CoreException {
		return ServerCore.findServer(configuration.getAttribute(Server.ATTR_SERVER_ID, (String) null));
	}
}
