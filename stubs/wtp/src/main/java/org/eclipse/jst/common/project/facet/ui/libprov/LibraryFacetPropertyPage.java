/* Stand-in for the Web Tools Platform library provider UI: a plain stand-in that lets the callers run. */
package org.eclipse.jst.common.project.facet.ui.libprov;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jst.common.project.facet.core.ClasspathHelper;
import org.eclipse.jst.common.project.facet.core.libprov.ILibraryProvider;
import org.eclipse.jst.common.project.facet.core.libprov.LibraryInstallDelegate;
import org.eclipse.jst.common.project.facet.core.libprov.user.UserLibraryProviderInstallOperationConfig;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.dialogs.PropertyPage;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;

/** The property page of a facet's libraries: its provider and the provider's panel, as on the install page, preset to what the project has; OK installs a changed choice. */
public abstract class LibraryFacetPropertyPage extends PropertyPage {
	private LibraryInstallDelegate delegate;
	private boolean changed;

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
		if (fv == null) {
			Label l = new Label(parent, SWT.WRAP);
			l.setText("No library provider is recorded for this facet.");
			return l;
		}
		delegate = new LibraryInstallDelegate(fp, fv);
		ILibraryProvider current = LibraryInstallDelegate.getCurrentLibraryProvider(fp.getProject(), fv);
		if (current != null && delegate.getLibraryProviders().contains(current)) {
			delegate.setLibraryProvider(current);
		}
		// the user libraries that the facet put on the class path are the checked ones
		if (delegate.getLibraryProviderOperationConfig() instanceof UserLibraryProviderInstallOperationConfig) {
			List<String> names = new ArrayList<>();
			try {
				for (IClasspathEntry e : ClasspathHelper.getClasspathEntries(fp.getProject(), fv)) {
					if (e.getEntryKind() == IClasspathEntry.CPE_CONTAINER && JavaCore.USER_LIBRARY_CONTAINER_ID.equals(e.getPath().segment(0))) {
						names.add(e.getPath().segment(1));
					}
				}
			} catch (CoreException e) {
				org.eclipse.core.runtime.Platform.getLog(LibraryFacetPropertyPage.class).log(e.getStatus());
			}
			((UserLibraryProviderInstallOperationConfig) delegate.getLibraryProviderOperationConfig()).setLibraryNames(names);
		}
		Control c = LibraryFacetInstallPage.createProviderControls(parent, delegate, () -> {
			changed = true;
			validate();
		});
		validate();
		return c;
	}

	private void validate() {
		IStatus s = delegate.validate();
		setErrorMessage(s.isOK() ? null : s.getMessage());
		// an unchanged page holds no choice to refuse
		setValid(!changed || s.getSeverity() != IStatus.ERROR);
	}

	public boolean performOk() {
		if (changed) {
			try {
				ResourcesPlugin.getWorkspace().run(m -> delegate.execute(m), null);
			} catch (CoreException e) {
				setErrorMessage(e.getMessage());
				return false;
			}
		}
		return true;
	}

	public void dispose() {
		if (delegate != null) {
			delegate.dispose();
		}
		super.dispose();
	}
}
