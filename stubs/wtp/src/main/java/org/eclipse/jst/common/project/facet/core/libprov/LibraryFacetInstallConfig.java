/* Stand-in for the Web Tools Platform library provider framework: only what the callers use. */
package org.eclipse.jst.common.project.facet.core.libprov;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.wst.common.project.facet.core.ActionConfig;
import org.eclipse.wst.common.project.facet.core.IFacetedProjectWorkingCopy;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;

/** The install configuration of a facet that brings libraries: its library install delegate. */
public class LibraryFacetInstallConfig extends ActionConfig {
	/** Makes the configuration of an install. */
	public static class Factory implements org.eclipse.wst.common.project.facet.core.IActionConfigFactory {
		public Object create() { return new LibraryFacetInstallConfig(); }
	}

	private LibraryInstallDelegate delegate;

	/** A new working copy or facet version makes a new delegate; setting the same one again keeps the choices made. */
	public void setFacetedProjectWorkingCopy(IFacetedProjectWorkingCopy fpjwc) {
		if (fpjwc != getFacetedProjectWorkingCopy()) {
			delegate = null;
		}
		super.setFacetedProjectWorkingCopy(fpjwc);
	}

	public void setProjectFacetVersion(IProjectFacetVersion fv) {
		if (fv != getProjectFacetVersion()) {
			delegate = null;
		}
		super.setProjectFacetVersion(fv);
	}

	public LibraryInstallDelegate getLibraryInstallDelegate() {
		if (delegate == null && getFacetedProjectWorkingCopy() != null && getProjectFacetVersion() != null) {
			delegate = new LibraryInstallDelegate(getFacetedProjectWorkingCopy(), getProjectFacetVersion());
		}
		return delegate;
	}

	public IStatus validate() {
		LibraryInstallDelegate d = getLibraryInstallDelegate();
		return d == null ? super.validate() : d.validate();
	}

	public void dispose() {
		if (delegate != null) {
			delegate.dispose();
		}
	}
}
