/* Stand-in for the Web Tools Platform Java EE facets: only what the callers use. */
package org.eclipse.jst.common.project.facet.core;

import org.eclipse.wst.common.project.facet.core.IProjectFacet;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;

public final class JavaFacet {
	public static final String ID = "jst.java";
	public static final IProjectFacet FACET = ProjectFacetsManager.getProjectFacet(ID);

	private JavaFacet() {
	}
}
