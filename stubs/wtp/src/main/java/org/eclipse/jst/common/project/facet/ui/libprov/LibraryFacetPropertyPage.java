/* Stand-in for the Web Tools Platform library provider UI: a plain stand-in that lets the callers run. */
package org.eclipse.jst.common.project.facet.ui.libprov;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jst.common.project.facet.core.libprov.ILibraryProvider;
import org.eclipse.jst.common.project.facet.core.libprov.LibraryInstallDelegate;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.dialogs.PropertyPage;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;

/** The property page that shows which provider supplies a facet's libraries. */
public abstract class LibraryFacetPropertyPage extends PropertyPage {
	public abstract IProjectFacetVersion getProjectFacetVersion();

	protected IFacetedProject getFacetedProject() {
		IProject p = getElement() == null ? null : getElement().getAdapter(IProject.class);
		try {
			return p == null ? null : ProjectFacetsManager.create(p);
		} catch (CoreException e) {
			return null;
		}
	}

	protected Control createContents(Composite parent) {
		IFacetedProject fp = getFacetedProject();
		IProjectFacetVersion fv = fp == null ? null : getProjectFacetVersion();
		ILibraryProvider p = fv == null ? null : LibraryInstallDelegate.getCurrentLibraryProvider(fp.getProject(), fv);
		Label l = new Label(parent, SWT.WRAP);
		l.setText(p == null ? "No library provider is recorded for this facet." : "Library provider: " + p.getLabel());
		return l;
	}
}
