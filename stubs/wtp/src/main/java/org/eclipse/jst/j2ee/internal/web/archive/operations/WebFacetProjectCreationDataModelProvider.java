/* Stand-in for the Web Tools Platform Java EE facets: only what the callers use. */
package org.eclipse.jst.j2ee.internal.web.archive.operations;

import java.util.ArrayList;
import java.util.Collection;

import org.eclipse.jst.j2ee.project.facet.J2EEFacetProjectCreationDataModelProvider;
import org.eclipse.wst.common.project.facet.core.IProjectFacet;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;

/** Creating a jst.web project: the facets it requires. */
public class WebFacetProjectCreationDataModelProvider extends J2EEFacetProjectCreationDataModelProvider {
	public void init() {
		super.init();
		Collection<IProjectFacet> facets = new ArrayList<>();
		facets.add(ProjectFacetsManager.getProjectFacet("jst.java"));
		facets.add(ProjectFacetsManager.getProjectFacet("jst.web"));
		setProperty(REQUIRED_FACETS_COLLECTION, facets);
	}
}
