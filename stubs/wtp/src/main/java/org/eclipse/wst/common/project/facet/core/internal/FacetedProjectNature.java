/* Stand-in for the Web Tools Platform project facet framework: the faceted project nature. */
package org.eclipse.wst.common.project.facet.core.internal;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectNature;

public final class FacetedProjectNature implements IProjectNature {
	private IProject project;

	public void configure() {
	}

	public void deconfigure() {
	}

	public IProject getProject() { return project; }
	public void setProject(IProject project) { this.project = project; }
}
