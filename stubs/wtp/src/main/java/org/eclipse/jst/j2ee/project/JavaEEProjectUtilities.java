/* Stand-in for the Web Tools Platform Java EE project utilities: only what the callers use. */
package org.eclipse.jst.j2ee.project;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.wst.common.componentcore.internal.util.FacetedProjectUtilities;

public class JavaEEProjectUtilities {
	private static final String[] TYPES = { "jst.ear", "jst.web", "jst.ejb", "jst.appclient", "jst.connector", "jst.utility", "wst.web" };

	public static boolean isDynamicWebProject(IProject p) { return FacetedProjectUtilities.isProjectOfType(p, "jst.web"); }
	public static boolean isEJBProject(IProject p) { return FacetedProjectUtilities.isProjectOfType(p, "jst.ejb"); }
	public static boolean isEARProject(IProject p) { return FacetedProjectUtilities.isProjectOfType(p, "jst.ear"); }
	public static boolean isUtilityProject(IProject p) { return FacetedProjectUtilities.isProjectOfType(p, "jst.utility"); }

	/** The module facet id of the project, or "" if it has none. */
	public static String getJ2EEProjectType(IProject p) {
		for (String t : TYPES) {
			if (FacetedProjectUtilities.isProjectOfType(p, t)) {
				return t;
			}
		}
		return "";
	}

	public static IProject[] getAllProjectsInWorkspaceOfType(String type) {
		List<IProject> l = new ArrayList<>();
		for (IProject p : ResourcesPlugin.getWorkspace().getRoot().getProjects()) {
			if (FacetedProjectUtilities.isProjectOfType(p, type)) {
				l.add(p);
			}
		}
		return l.toArray(new IProject[0]);
	}
}
