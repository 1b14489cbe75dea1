/* Stand-in for the Web Tools Platform component core: only what the callers use. */
package org.eclipse.wst.common.componentcore.internal.util;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.wst.common.project.facet.core.FacetedProjectFramework;

public class FacetedProjectUtilities {
	public static boolean isProjectOfType(IProject project, String facetId) {
		try {
			return project != null && FacetedProjectFramework.hasProjectFacet(project, facetId);
		} catch (CoreException e) {
			return false;
		}
	}
}
