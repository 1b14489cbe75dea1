/* Stand-in for the Web Tools Platform project facet UI: a plain stand-in that lets the callers run. */
package org.eclipse.wst.common.project.facet.ui.internal;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.preference.IPreferenceNode;
import org.eclipse.jface.preference.PreferenceDialog;
import org.eclipse.jface.preference.PreferenceManager;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Table;
import org.eclipse.ui.dialogs.PropertyPage;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;

/**
 * Project > Properties > Targeted Runtimes: the runtimes that support the project's facets, checked
 * when targeted; OK makes the checked ones the project's targeted runtimes.
 */
public final class RuntimesPropertyPage extends PropertyPage {
	private IProject project;
	private IFacetedProject fproj;
	private final Set<IRuntime> targeted = new LinkedHashSet<>();

	protected Control createContents(Composite parent) {
		noDefaultAndApplyButton();
		project = getElement().getAdapter(IProject.class);
		try {
			fproj = ProjectFacetsManager.create(project);
		} catch (CoreException e) {
			FacetUiPlugin.log(e);
		}
		Set<IProjectFacetVersion> facets = fproj == null ? new LinkedHashSet<>() : fproj.getProjectFacets();
		if (fproj != null) {
			targeted.addAll(fproj.getTargetedRuntimes());
		}
		Table t = FacetsPropertyPage.runtimesTable(parent, targeted);
		FacetsPropertyPage.listRuntimes(t, facets, targeted);
		t.addListener(SWT.Modify, e -> {
			setErrorMessage(FacetsPropertyPage.unsupported(targeted, facets));
			setValid(getErrorMessage() == null);
		});
		return t;
	}

	public boolean performOk() {
		if (fproj == null ? targeted.isEmpty() : targeted.equals(fproj.getTargetedRuntimes())) {
			return true;
		}
		// the Project Facets page of the same dialog, when it runs later, targets them after its facet actions
		for (IPreferenceNode n : getContainer() instanceof PreferenceDialog
				? ((PreferenceDialog) getContainer()).getPreferenceManager().getElements(PreferenceManager.PRE_ORDER) : new ArrayList<IPreferenceNode>()) {
			if (n.getPage() instanceof FacetsPropertyPage && ((FacetsPropertyPage) n.getPage()).target(targeted)) {
				return true;
			}
		}
		try {
			IFacetedProject fp = fproj != null ? fproj : ProjectFacetsManager.create(project, true, null);
			fp.setTargetedRuntimes(targeted, null);
			return true;
		} catch (CoreException e) {
			ErrorDialog.openError(getShell(), "Targeted Runtimes", null, e.getStatus());
			return false;
		}
	}
}
