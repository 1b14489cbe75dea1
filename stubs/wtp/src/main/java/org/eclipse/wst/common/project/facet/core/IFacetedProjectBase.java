/* Stand-in for the Web Tools Platform project facet framework: only what the callers use. */
package org.eclipse.wst.common.project.facet.core;

import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;

public interface IFacetedProjectBase {
	IProject getProject();
	Set<IProjectFacetVersion> getProjectFacets();
	IProjectFacetVersion getProjectFacetVersion(IProjectFacet facet);
	boolean hasProjectFacet(IProjectFacet facet);
	boolean hasProjectFacet(IProjectFacetVersion fv);
	Set<IProjectFacet> getFixedProjectFacets();
	Set<IRuntime> getTargetedRuntimes();
	IRuntime getPrimaryRuntime();
}
