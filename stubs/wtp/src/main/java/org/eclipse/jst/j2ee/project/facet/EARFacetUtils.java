/* Stand-in for the Web Tools Platform Java EE facets: only what the callers use. */
package org.eclipse.jst.j2ee.project.facet;

import org.eclipse.wst.common.project.facet.core.IProjectFacet;

public class EARFacetUtils {
	public static final IProjectFacet EAR_FACET = IJ2EEFacetConstants.ENTERPRISE_APPLICATION_FACET;
}
