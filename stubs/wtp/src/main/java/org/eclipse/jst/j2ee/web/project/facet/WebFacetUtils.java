/* Stand-in for the Web Tools Platform Java EE facets: only what the callers use. */
package org.eclipse.jst.j2ee.web.project.facet;

import org.eclipse.jst.j2ee.project.facet.IJ2EEFacetConstants;
import org.eclipse.wst.common.project.facet.core.IProjectFacet;

public class WebFacetUtils {
	public static final IProjectFacet WEB_FACET = IJ2EEFacetConstants.DYNAMIC_WEB_FACET;
}
