/* Stand-in for the Web Tools Platform project facet framework: only what the callers use. */
package org.eclipse.wst.common.project.facet.core;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.preferences.InstanceScope;
import org.eclipse.wst.common.project.facet.core.events.IFacetedProjectEvent;
import org.eclipse.wst.common.project.facet.core.events.IFacetedProjectListener;
import org.eclipse.wst.common.project.facet.core.internal.FacetedProject;
import org.eclipse.wst.common.project.facet.core.internal.FacetedProjectWorkingCopy;
import org.eclipse.wst.common.project.facet.core.internal.VersionUtil;
import org.osgi.service.prefs.Preferences;

public final class FacetedProjectFramework {
	private FacetedProjectFramework() {
	}

	public static IFacetedProjectWorkingCopy createNewProject() {
		return new FacetedProjectWorkingCopy(null);
	}

	public static boolean isFacetedProject(IProject project) throws CoreException {
		return ProjectFacetsManager.create(project) != null;
	}

	public static boolean hasProjectFacet(IProject project, String id) throws CoreException {
		return hasProjectFacet(project, id, null);
	}

	/** Whether the project has the facet, in a version matching the expression when one is given. */
	public static boolean hasProjectFacet(IProject project, String id, String versionExpr) throws CoreException {
		IFacetedProject fp = project == null ? null : ProjectFacetsManager.create(project);
		if (fp != null) {
			for (IProjectFacetVersion fv : fp.getProjectFacets()) {
				if (fv.getProjectFacet().getId().equals(id) && VersionUtil.matches(versionExpr, fv.getVersionString())) {
					return true;
				}
			}
		}
		return false;
	}

	public static Preferences getPreferences(IProjectFacet facet) throws org.osgi.service.prefs.BackingStoreException {
		return InstanceScope.INSTANCE.getNode(FacetedProject.PLUGIN_ID).node("facets").node(facet.getId());
	}

	public static void addListener(IFacetedProjectListener listener, IFacetedProjectEvent.Type... types) {
		FacetedProject.addGlobalListener(listener, types);
	}

	public static void removeListener(IFacetedProjectListener listener) {
		FacetedProject.removeGlobalListener(listener);
	}
}
