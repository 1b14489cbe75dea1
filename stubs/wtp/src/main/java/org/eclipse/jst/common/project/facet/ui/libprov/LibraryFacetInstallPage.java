/* Stand-in for the Web Tools Platform library provider UI: a plain stand-in that lets the callers run. */
package org.eclipse.jst.common.project.facet.ui.libprov;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jst.common.project.facet.core.libprov.ILibraryProvider;
import org.eclipse.jst.common.project.facet.core.libprov.LibraryFacetInstallConfig;
import org.eclipse.jst.common.project.facet.core.libprov.LibraryInstallDelegate;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.wst.common.project.facet.ui.AbstractFacetWizardPage;

/** The install page of a facet that brings libraries: the provider to use. */
public class LibraryFacetInstallPage extends AbstractFacetWizardPage {
	private LibraryFacetInstallConfig config;

	public LibraryFacetInstallPage(String id) {
		super(id);
	}

	public void setConfig(Object config) { this.config = (LibraryFacetInstallConfig) config; }
	protected LibraryFacetInstallConfig getConfig() { return config; }
	protected LibraryInstallDelegate getLibraryInstallDelegate() { return config == null ? null : config.getLibraryInstallDelegate(); }

	public final void createControl(Composite parent) {
		setControl(createPageContents(parent));
		updateValidation();
	}

	/** A page whose control was made before its wizard showed it takes the container's size when shown. */
	public void setVisible(boolean visible) {
		super.setVisible(visible);
		if (visible && getControl().getSize().x == 0) {
			getControl().getParent().layout(true);
		}
	}

	protected Control createPageContents(Composite parent) {
		return createProviderControls(parent, getLibraryInstallDelegate(), this::updateValidation);
	}

	/** The provider combo and the chosen provider's panel (the property page shows them too); changed runs on each choice. */
	static Control createProviderControls(Composite parent, final LibraryInstallDelegate d, final Runnable changed) {
		Composite c = new Composite(parent, SWT.NONE);
		c.setLayout(new GridLayout(2, false));
		new Label(c, SWT.NONE).setText("Library provider:");
		final Combo combo = new Combo(c, SWT.READ_ONLY);
		combo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		if (d != null) {
			for (ILibraryProvider p : d.getLibraryProviders()) {
				combo.add(p.getLabel());
				if (p == d.getLibraryProvider()) {
					combo.select(combo.getItemCount() - 1);
				}
			}
			final Composite panel = new Composite(c, SWT.NONE);
			GridData gd = new GridData(GridData.FILL_BOTH);
			gd.horizontalSpan = 2;
			panel.setLayoutData(gd);
			panel.setLayout(new org.eclipse.swt.layout.FillLayout());
			showPanel(panel, d, changed);
			combo.addListener(SWT.Selection, e -> {
				d.setLibraryProvider(d.getLibraryProviders().get(combo.getSelectionIndex()));
				showPanel(panel, d, changed);
				changed.run();
			});
		}
		return c;
	}

	/** Shows the panel registered for the chosen provider, or for the provider it extends. */
	private static void showPanel(Composite parent, LibraryInstallDelegate d, Runnable changed) {
		for (Control k : parent.getChildren()) {
			k.dispose();
		}
		for (ILibraryProvider p = d.getLibraryProvider(); p != null; p = p.getBaseProvider()) {
			for (org.eclipse.core.runtime.IConfigurationElement e : org.eclipse.core.runtime.Platform.getExtensionRegistry()
					.getConfigurationElementsFor("org.eclipse.jst.common.project.facet.ui.libraryProviders")) {
				if (p.getId().equals(e.getAttribute("provider"))) {
					try {
						LibraryProviderOperationPanel panel = (LibraryProviderOperationPanel) e.createExecutableExtension("class");
						panel.setOperationConfig(d.getLibraryProviderOperationConfig());
						panel.createControl(parent);
						d.getLibraryProviderOperationConfig().addListener((prop, o, n) -> changed.run());
						parent.getParent().layout(true, true);
						return;
					} catch (org.eclipse.core.runtime.CoreException x) {
						org.eclipse.core.runtime.Platform.getLog(LibraryFacetInstallPage.class).log(x.getStatus());
					}
				}
			}
		}
		parent.getParent().layout(true, true);
	}

	protected void updateValidation() {
		IStatus s = config == null ? null : config.validate();
		setErrorMessage(s == null || s.isOK() ? null : s.getMessage());
		setPageComplete(s == null || s.getSeverity() != IStatus.ERROR);
	}
}
