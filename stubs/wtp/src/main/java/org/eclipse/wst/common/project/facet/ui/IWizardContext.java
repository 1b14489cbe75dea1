/* Stand-in for the Web Tools Platform project facet UI: a plain stand-in that lets the callers run. */
package org.eclipse.wst.common.project.facet.ui;

import java.util.Set;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;

public interface IWizardContext {
	String getProjectName();
	Set<IProjectFacetVersion> getSelectedProjectFacets();
	boolean isProjectFacetSelected(IProjectFacetVersion fv);
	Set<IFacetedProject.Action> getActions();
	IFacetedProject.Action getAction(IFacetedProject.Action.Type type, IProjectFacetVersion fv);
	Object getConfig(IProjectFacetVersion fv, IFacetedProject.Action.Type type, String pjname) throws CoreException;
}
