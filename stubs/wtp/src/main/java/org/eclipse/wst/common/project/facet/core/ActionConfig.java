/* Stand-in for the Web Tools Platform project facet framework: only what the callers use. */
package org.eclipse.wst.common.project.facet.core;

import java.util.HashSet;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public class ActionConfig {
	private IFacetedProjectWorkingCopy fpjwc;
	private IProjectFacetVersion fv;

	public IFacetedProjectWorkingCopy getFacetedProjectWorkingCopy() { return fpjwc; }
	public void setFacetedProjectWorkingCopy(IFacetedProjectWorkingCopy fpjwc) { this.fpjwc = fpjwc; }
	public IProjectFacetVersion getProjectFacetVersion() { return fv; }
	public void setProjectFacetVersion(IProjectFacetVersion fv) { this.fv = fv; }
	public IStatus validate() { return Status.OK_STATUS; }
	public Set<IFile> getValidateEditFiles() { return new HashSet<IFile>(); }
}
