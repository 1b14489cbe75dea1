/* Stand-in for the Web Tools Platform library provider framework: only what the callers use. */
package org.eclipse.jst.common.project.facet.core.libprov;

import org.eclipse.wst.common.project.facet.core.ActionConfig;

/** The uninstall configuration of a facet that brought libraries. */
public class LibraryFacetUninstallConfig extends ActionConfig {
	/** Makes the configuration of an uninstall. */
	public static class Factory implements org.eclipse.wst.common.project.facet.core.IActionConfigFactory {
		public Object create() { return new LibraryFacetUninstallConfig(); }
	}

	public LibraryUninstallDelegate getLibraryUninstallDelegate() {
		return getFacetedProjectWorkingCopy() == null && getProjectFacetVersion() == null ? null
				: new LibraryUninstallDelegate(getFacetedProjectWorkingCopy(), getProjectFacetVersion());
	}
}
