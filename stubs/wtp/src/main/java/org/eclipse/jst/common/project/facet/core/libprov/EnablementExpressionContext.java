/* Stand-in for the Web Tools Platform library provider framework: only what the callers use. */
package org.eclipse.jst.common.project.facet.core.libprov;

import org.eclipse.wst.common.project.facet.core.IFacetedProjectBase;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;

/** What a library provider's enablement expression is evaluated against. */
public final class EnablementExpressionContext {
	private final IFacetedProjectBase fproj;
	private final IProjectFacetVersion fv;
	private final ILibraryProvider provider;

	public EnablementExpressionContext(IFacetedProjectBase fproj, IProjectFacetVersion fv, ILibraryProvider provider) {
		this.fproj = fproj;
		this.fv = fv;
		this.provider = provider;
	}

	public IFacetedProjectBase getFacetedProject() { return fproj; }
	public IProjectFacetVersion getRequestingProjectFacetVersion() { return fv; }
	public ILibraryProvider getLibraryProvider() { return provider; }
}
