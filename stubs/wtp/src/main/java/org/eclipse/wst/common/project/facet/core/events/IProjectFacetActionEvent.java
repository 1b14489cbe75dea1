/* Stand-in for the Web Tools Platform project facet framework: only what the callers use. */
package org.eclipse.wst.common.project.facet.core.events;

import org.eclipse.wst.common.project.facet.core.IProjectFacet;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;

public interface IProjectFacetActionEvent extends IFacetedProjectEvent {
	IProjectFacet getProjectFacet();
	IProjectFacetVersion getProjectFacetVersion();
	Object getActionConfig();
}
