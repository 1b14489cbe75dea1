/* Stand-in for the Web Tools Platform library provider framework: only what the callers use. */
package org.eclipse.jst.common.project.facet.core.libprov;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jst.common.project.facet.core.libprov.internal.LibraryProvider;
import org.eclipse.wst.common.project.facet.core.IFacetedProjectBase;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;

/** Runs the uninstall operation of the provider that installed the facet's libraries. */
public final class LibraryUninstallDelegate implements org.eclipse.wst.common.project.facet.core.IDelegate {
	private final IFacetedProjectBase fproj;
	private final IProjectFacetVersion fv;

	public LibraryUninstallDelegate(IFacetedProjectBase fproj, IProjectFacetVersion fv) {
		this.fproj = fproj;
		this.fv = fv;
	}

	public IFacetedProjectBase getFacetedProject() { return fproj; }
	public IProjectFacetVersion getProjectFacetVersion() { return fv; }

	public void execute(org.eclipse.core.resources.IProject project, IProjectFacetVersion f, Object config, IProgressMonitor monitor) throws CoreException {
		execute(monitor);
	}

	public void execute(IProgressMonitor monitor) throws CoreException {
		ILibraryProvider p = fproj.getProject() == null ? null : LibraryInstallDelegate.getCurrentLibraryProvider(fproj.getProject(), fv);
		if (p != null) {
			LibraryProviderOperation op = ((LibraryProvider) p).createOperation("UNINSTALL");
			if (op != null) {
				op.execute(((LibraryProvider) p).createConfig("UNINSTALL", fproj, fv), monitor);
			}
		}
	}
}
