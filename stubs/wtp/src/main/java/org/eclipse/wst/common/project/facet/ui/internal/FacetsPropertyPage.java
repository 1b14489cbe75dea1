/* Stand-in for the Web Tools Platform project facet UI: a plain stand-in that lets the callers run. */
package org.eclipse.wst.common.project.facet.ui.internal;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableContext;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.jst.common.project.facet.core.libprov.LibraryFacetInstallConfig;
import org.eclipse.jst.common.project.facet.ui.libprov.LibraryFacetInstallPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.ui.dialogs.PropertyPage;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.project.facet.core.ActionConfig;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.IFacetedProject.Action;
import org.eclipse.wst.common.project.facet.core.IProjectFacet;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.wst.common.project.facet.core.internal.FacetedProjectWorkingCopy;
import org.eclipse.wst.common.project.facet.core.internal.ProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;
import org.eclipse.wst.common.project.facet.core.runtime.RuntimeManager;
import org.eclipse.wst.common.project.facet.ui.IFacetWizardPage;
import org.eclipse.wst.common.project.facet.ui.IWizardContext;

/**
 * Project > Properties > Project Facets: the facets, checked when installed, each with its version, and
 * on the Runtimes tab the runtimes that support the checked facets, checked when targeted. A checked facet
 * whose constraint the others break, that a checked runtime does not support, or whose action's configuration
 * refuses the choices, is refused with the reason.
 * OK targets the checked runtimes, turns the changes into facet actions and runs them, after the wizard pages registered for the
 * actions (org.eclipse.wst.common.project.facet.ui.wizardPages) or, for a facet that brings
 * libraries and registers no page, its library provider page.
 */
public final class FacetsPropertyPage extends PropertyPage {
	public static final String WIZARD_PAGES_EP = "org.eclipse.wst.common.project.facet.ui.wizardPages";

	private IProject project;
	private IFacetedProject fproj;
	private Table table;
	private Combo versions;
	private Table runtimes;
	private final Map<IProjectFacet, IProjectFacetVersion> chosen = new HashMap<>();
	private final Set<IRuntime> targeted = new LinkedHashSet<>();
	private final Set<IRuntime> read = new LinkedHashSet<>();
	private Set<IRuntime> handed;
	private boolean done;

	protected Control createContents(Composite parent) {
		noDefaultAndApplyButton();
		project = getElement().getAdapter(IProject.class);
		try {
			fproj = ProjectFacetsManager.create(project);
		} catch (CoreException e) {
			FacetUiPlugin.log(e);
		}
		TabFolder tabs = new TabFolder(parent, SWT.NONE);
		Composite c = new Composite(tabs, SWT.NONE);
		c.setLayout(new GridLayout(2, false));
		table = new Table(c, SWT.CHECK | SWT.BORDER | SWT.FULL_SELECTION | SWT.SINGLE);
		table.setHeaderVisible(true);
		GridData gd = new GridData(GridData.FILL_BOTH);
		gd.horizontalSpan = 2;
		gd.heightHint = 300;
		table.setLayoutData(gd);
		new TableColumn(table, SWT.NONE).setText("Project Facet");
		new TableColumn(table, SWT.NONE).setText("Version");
		List<IProjectFacet> facets = new ArrayList<>(ProjectFacetsManager.getProjectFacets());
		facets.sort((a, b) -> a.getLabel().compareToIgnoreCase(b.getLabel()));
		for (IProjectFacet f : facets) {
			IProjectFacetVersion installed = fproj == null ? null : fproj.getInstalledVersion(f);
			chosen.put(f, installed != null ? installed : f.getDefaultVersion());
			TableItem item = new TableItem(table, SWT.NONE);
			item.setData(f);
			item.setText(new String[] { f.getLabel(), chosen.get(f).getVersionString() });
			item.setChecked(installed != null);
		}
		table.getColumn(0).pack();
		table.getColumn(1).pack();
		new Label(c, SWT.NONE).setText("Version:");
		versions = new Combo(c, SWT.READ_ONLY);
		versions.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		table.addListener(SWT.Selection, e -> {
			IProjectFacet f = (IProjectFacet) e.item.getData();
			if (e.detail == SWT.CHECK && fproj != null && fproj.getFixedProjectFacets().contains(f)) {
				((TableItem) e.item).setChecked(true);
			}
			versions.removeAll();
			for (IProjectFacetVersion fv : f.getVersions()) {
				versions.add(fv.getVersionString());
			}
			versions.setText(chosen.get(f).getVersionString());
		});
		versions.addListener(SWT.Selection, e -> {
			if (table.getSelectionCount() == 1) {
				IProjectFacet f = (IProjectFacet) table.getSelection()[0].getData();
				chosen.put(f, f.getVersion(versions.getText()));
				table.getSelection()[0].setText(1, versions.getText());
				refresh();
			}
		});
		table.addListener(SWT.Selection, e -> refresh());
		new TabItem(tabs, SWT.NONE).setText("Project Facets");
		tabs.getItem(0).setControl(c);
		if (fproj != null) {
			targeted.addAll(fproj.getTargetedRuntimes());
			read.addAll(targeted);
		}
		runtimes = runtimesTable(tabs, targeted);
		runtimes.addListener(SWT.Modify, e -> check());
		new TabItem(tabs, SWT.NONE).setText("Runtimes");
		tabs.getItem(1).setControl(runtimes);
		refresh();
		return tabs;
	}

	private Set<IProjectFacetVersion> selected() {
		Set<IProjectFacetVersion> selected = new LinkedHashSet<>();
		for (TableItem item : table.getItems()) {
			if (item.getChecked()) {
				selected.add(chosen.get(item.getData()));
			}
		}
		return selected;
	}

	/** Lists the runtimes for the checked facets and shows what the choices break. */
	private void refresh() {
		listRuntimes(runtimes, selected(), targeted);
		check();
	}

	private void check() {
		Set<IProjectFacetVersion> selected = selected();
		String problem = null;
		for (IProjectFacetVersion fv : selected) {
			problem = problem != null ? problem : ((ProjectFacetVersion) fv).unmet(selected);
		}
		problem = problem != null ? problem : unsupported(targeted, selected);
		setErrorMessage(problem != null ? problem : refused(selected));
		setValid(getErrorMessage() == null);
	}

	/**
	 * The message of the first facet action whose configuration refuses the choices (as the WLST facet's
	 * without a targeted runtime), or null; a library facet's configuration is left to its library page.
	 */
	private String refused(Set<IProjectFacetVersion> selected) {
		FacetedProjectWorkingCopy wc = new FacetedProjectWorkingCopy(fproj);
		wc.setTargetedRuntimes(targeted);
		wc.setProjectFacets(selected);
		for (Action a : wc.getProjectFacetActions()) {
			if (a.getConfig() instanceof ActionConfig && !(a.getConfig() instanceof LibraryFacetInstallConfig)) {
				org.eclipse.core.runtime.IStatus s = ((ActionConfig) a.getConfig()).validate();
				if (s.getSeverity() == org.eclipse.core.runtime.IStatus.ERROR) {
					return s.getMessage();
				}
			}
		}
		return null;
	}

	/** A table of runtimes; checking one adds it to the targeted set, unchecking removes it (then the table gets a Modify event). */
	static Table runtimesTable(Composite parent, Set<IRuntime> targeted) {
		Table t = new Table(parent, SWT.CHECK | SWT.BORDER | SWT.SINGLE);
		t.addListener(SWT.Selection, e -> {
			if (e.detail == SWT.CHECK) {
				IRuntime r = (IRuntime) e.item.getData();
				if (((TableItem) e.item).getChecked()) {
					targeted.add(r);
				} else {
					targeted.remove(r);
				}
				t.notifyListeners(SWT.Modify, new org.eclipse.swt.widgets.Event());
			}
		});
		return t;
	}

	/** Lists the runtimes that support the facets, and those targeted, checked. */
	static void listRuntimes(Table t, Set<IProjectFacetVersion> facets, Set<IRuntime> targeted) {
		t.removeAll();
		for (IRuntime r : RuntimeManager.getRuntimes()) {
			if (targeted.contains(r) || facets.stream().allMatch(r::supports)) {
				TableItem item = new TableItem(t, SWT.NONE);
				item.setText(r.getLocalizedName());
				item.setData(r);
				item.setChecked(targeted.contains(r));
			}
		}
		targeted.retainAll(RuntimeManager.getRuntimes());
	}

	/** The first facet a targeted runtime does not support, said, or null. */
	static String unsupported(Set<IRuntime> targeted, Set<IProjectFacetVersion> facets) {
		for (IRuntime r : targeted) {
			for (IProjectFacetVersion fv : facets) {
				if (!r.supports(fv)) {
					return r.getLocalizedName() + " does not support " + fv.getProjectFacet().getLabel() + " " + fv.getVersionString() + ".";
				}
			}
		}
		return null;
	}

	/** The runtimes the Targeted Runtimes page of the same dialog chose, to target after this page's actions; false once this page ran. */
	boolean target(Set<IRuntime> runtimes) {
		handed = done || fproj == null ? null : runtimes;
		return handed != null;
	}

	public boolean performOk() {
		return done = modify();
	}

	/** Runs the facet actions the page's changes make, through the facets' wizard pages when they have any. */
	private boolean modify() {
		Set<IProjectFacetVersion> selected = selected();
		if (fproj != null && targeted.equals(read)) {
			// runtimes not changed here keep what the Targeted Runtimes page of the same dialog set
			targeted.clear();
			targeted.addAll(handed != null ? handed : fproj.getTargetedRuntimes());
		}
		if (fproj == null ? selected.isEmpty() && targeted.isEmpty()
				: selected.equals(fproj.getProjectFacets()) && targeted.equals(fproj.getTargetedRuntimes())) {
			return true;
		}
		try {
			IFacetedProject fp = fproj != null ? fproj : ProjectFacetsManager.create(project, true, null);
			FacetedProjectWorkingCopy wc = new FacetedProjectWorkingCopy(fp);
			wc.setTargetedRuntimes(targeted);
			wc.setProjectFacets(selected);
			ModifyWizard wizard = new ModifyWizard(fp, wc);
			if (wizard.getPageCount() > 0) {
				return new WizardDialog(getShell(), wizard).open() == Window.OK;
			}
			return wizard.run(new ProgressMonitorDialog(getShell()));
		} catch (CoreException e) {
			ErrorDialog.openError(getShell(), "Project Facets", null, e.getStatus());
			return false;
		}
	}

	/** The wizard pages of the facet actions; finishing runs the actions. */
	static final class ModifyWizard extends Wizard implements IWizardContext {
		private final IFacetedProject fproj;
		private final FacetedProjectWorkingCopy wc;
		private final Set<Action> actions;

		ModifyWizard(IFacetedProject fproj, FacetedProjectWorkingCopy wc) throws CoreException {
			this.fproj = fproj;
			this.wc = wc;
			this.actions = wc.getProjectFacetActions();
			setWindowTitle("Modify Faceted Project");
			setNeedsProgressMonitor(true);
			for (Action a : actions) {
				String id = a.getProjectFacetVersion().supports(fproj.getProjectFacets(), a.getType())
						? a.getProjectFacetVersion().getActionDefinition(fproj.getProjectFacets(), a.getType()).getId() : null;
				String dd = "IJ2EEFacetInstallDataModelProperties.GENERATE_DD";
				if (a.getType() == Action.Type.INSTALL && a.getConfig() instanceof IDataModel && ((IDataModel) a.getConfig()).isProperty(dd)
						&& "jst.web".equals(a.getProjectFacetVersion().getProjectFacet().getId()) && a.getProjectFacetVersion().getVersionString().compareTo("3.0") < 0) {
					// a web module before Java EE 6 added here gets its web.xml
					((IDataModel) a.getConfig()).setBooleanProperty(dd, true);
				}
				List<IFacetWizardPage> pages = new ArrayList<>();
				for (IConfigurationElement e : Platform.getExtensionRegistry().getConfigurationElementsFor(WIZARD_PAGES_EP)) {
					if (id != null && id.equals(e.getAttribute("action"))) {
						for (IConfigurationElement p : e.getChildren("page")) {
							pages.add((IFacetWizardPage) p.createExecutableExtension("class"));
						}
					}
				}
				if (pages.isEmpty() && a.getConfig() instanceof LibraryFacetInstallConfig) {
					LibraryFacetInstallPage page = new LibraryFacetInstallPage(String.valueOf(id));
					page.setTitle(a.getProjectFacetVersion().getProjectFacet().getLabel() + " " + a.getProjectFacetVersion().getVersionString());
					pages.add(page);
				}
				for (IFacetWizardPage p : pages) {
					p.setWizardContext(this);
					p.setConfig(a.getConfig());
					addPage(p);
				}
			}
		}

		public boolean performFinish() {
			for (org.eclipse.jface.wizard.IWizardPage p : getPages()) {
				((IFacetWizardPage) p).transferStateToConfig();
			}
			return run(getContainer());
		}

		/** Runs the actions and targets the chosen runtimes in the workspace, in the UI thread as the facets' delegates may ask for it. */
		boolean run(IRunnableContext context) {
			try {
				context.run(false, false, monitor -> {
					try {
						ResourcesPlugin.getWorkspace().run(m -> {
							// the actions run with the chosen runtimes added, the primary one kept; the runtime change follows
							// them (a version change may wait for it)
							Set<IRuntime> both = new LinkedHashSet<>(fproj.getTargetedRuntimes());
							both.addAll(wc.getTargetedRuntimes());
							if (!both.equals(fproj.getTargetedRuntimes())) {
								fproj.setTargetedRuntimes(both, m);
							}
							fproj.modify(actions, m);
							if (!wc.getTargetedRuntimes().equals(fproj.getTargetedRuntimes())) {
								fproj.setTargetedRuntimes(wc.getTargetedRuntimes(), m);
							}
						}, monitor);
					} catch (CoreException e) {
						throw new InvocationTargetException(e);
					}
				});
				return true;
			} catch (InvocationTargetException e) {
				CoreException c = e.getCause() instanceof CoreException ? (CoreException) e.getCause()
						: new CoreException(new org.eclipse.core.runtime.Status(4, FacetUiPlugin.PLUGIN_ID, String.valueOf(e.getCause()), e.getCause()));
				ErrorDialog.openError(getShell(), "Project Facets", null, c.getStatus());
				return false;
			} catch (InterruptedException e) {
				return false;
			}
		}

		public String getProjectName() { return wc.getProjectName(); }
		public Set<IProjectFacetVersion> getSelectedProjectFacets() { return wc.getProjectFacets(); }
		public boolean isProjectFacetSelected(IProjectFacetVersion fv) { return wc.hasProjectFacet(fv); }
		public Set<Action> getActions() { return actions; }

		public Action getAction(Action.Type type, IProjectFacetVersion fv) {
			for (Action a : actions) {
				if (a.getType() == type && a.getProjectFacetVersion().equals(fv)) {
					return a;
				}
			}
			return null;
		}

		public Object getConfig(IProjectFacetVersion fv, Action.Type type, String pjname) {
			Action a = getAction(type, fv);
			return a == null ? null : a.getConfig();
		}
	}
}
