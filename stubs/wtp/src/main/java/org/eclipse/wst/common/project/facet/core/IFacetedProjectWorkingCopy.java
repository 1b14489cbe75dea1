/* Stand-in for the Web Tools Platform project facet framework: only what the callers use. */
package org.eclipse.wst.common.project.facet.core;

import java.util.Set;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.wst.common.project.facet.core.events.IFacetedProjectEvent;
import org.eclipse.wst.common.project.facet.core.events.IFacetedProjectListener;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;

public interface IFacetedProjectWorkingCopy extends IFacetedProjectBase {
	String getProjectName();
	void setProjectName(String name);
	IFacetedProject getFacetedProject();
	void setProjectFacets(Set<IProjectFacetVersion> facets);
	void addProjectFacet(IProjectFacetVersion fv);
	void removeProjectFacet(IProjectFacet facet);
	void removeProjectFacet(IProjectFacetVersion fv);
	void changeProjectFacetVersion(IProjectFacetVersion fv);
	void setFixedProjectFacets(Set<IProjectFacet> facets);
	void setTargetedRuntimes(Set<IRuntime> runtimes);
	void addTargetedRuntime(IRuntime runtime);
	void setPrimaryRuntime(IRuntime runtime);
	void setSelectedPreset(String presetId);
	String getSelectedPreset();
	Set<IFacetedProject.Action> getProjectFacetActions();
	IFacetedProject.Action getProjectFacetAction(IProjectFacet facet);
	void commitChanges(IProgressMonitor monitor) throws CoreException;
	void addListener(IFacetedProjectListener listener, IFacetedProjectEvent.Type... types);
	void removeListener(IFacetedProjectListener listener);
	void dispose();
}
