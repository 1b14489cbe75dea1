/* Stand-in for the Web Tools Platform project facet framework: only what the callers use. */
package org.eclipse.wst.common.project.facet.core;

import java.util.Set;

import org.eclipse.core.runtime.CoreException;

public interface IProjectFacetVersion extends Comparable<IProjectFacetVersion> {
	IProjectFacet getProjectFacet();
	String getVersionString();
	String getPluginId();
	boolean supports(Set<IProjectFacetVersion> base, IFacetedProject.Action.Type type);
	IActionDefinition getActionDefinition(Set<IProjectFacetVersion> base, IFacetedProject.Action.Type type) throws CoreException;
	Object createActionConfig(IFacetedProject.Action.Type type, String projectName) throws CoreException;
	boolean conflictsWith(IProjectFacetVersion fv);
}
