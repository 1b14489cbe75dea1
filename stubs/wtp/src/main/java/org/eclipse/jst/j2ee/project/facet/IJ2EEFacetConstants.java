/* Stand-in for the Web Tools Platform Java EE facets: only what the callers use. */
package org.eclipse.jst.j2ee.project.facet;

import org.eclipse.wst.common.project.facet.core.IProjectFacet;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;

public interface IJ2EEFacetConstants {
	String ENTERPRISE_APPLICATION = "jst.ear";
	String DYNAMIC_WEB = "jst.web";
	String EJB = "jst.ejb";
	String UTILITY = "jst.utility";
	IProjectFacet ENTERPRISE_APPLICATION_FACET = ProjectFacetsManager.getProjectFacet(ENTERPRISE_APPLICATION);
	IProjectFacet DYNAMIC_WEB_FACET = ProjectFacetsManager.getProjectFacet(DYNAMIC_WEB);
	IProjectFacet EJB_FACET = ProjectFacetsManager.getProjectFacet(EJB);
	IProjectFacet UTILITY_FACET = ProjectFacetsManager.getProjectFacet(UTILITY);
	IProjectFacetVersion EJB_30 = EJB_FACET.getVersion("3.0");
	IProjectFacetVersion EJB_31 = EJB_FACET.getVersion("3.1");
	IProjectFacetVersion DYNAMIC_WEB_25 = DYNAMIC_WEB_FACET.getVersion("2.5");
	IProjectFacetVersion DYNAMIC_WEB_30 = DYNAMIC_WEB_FACET.getVersion("3.0");
}
