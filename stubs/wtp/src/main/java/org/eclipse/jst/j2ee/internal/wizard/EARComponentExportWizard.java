/* Stand-in for the Web Tools Platform Java EE export UI: a plain stand-in that lets the callers run. */
package org.eclipse.jst.j2ee.internal.wizard;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Adapters;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.jst.j2ee.application.internal.operations.EARComponentExportDataModelProvider;
import org.eclipse.jst.j2ee.application.internal.operations.J2EEComponentExportDataModelProvider;
import org.eclipse.jst.j2ee.ui.archive.IArchiveExportParticipantPanelFactory;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IExportWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.wst.common.frameworks.datamodel.DataModelEvent;
import org.eclipse.wst.common.frameworks.datamodel.DataModelPropertyDescriptor;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelListener;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelOperation;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelProvider;
import org.eclipse.wst.common.frameworks.internal.datamodel.ui.DataModelWizard;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;
import org.eclipse.wst.common.project.facet.core.runtime.RuntimeManager;

/**
 * File > Export > Java EE > EAR file: the EAR project, the archive's destination, Optimize for a specific server
 * runtime (the runtime, by default the project's, and beneath it the panels registered with
 * org.eclipse.jst.j2ee.ui.archiveExportParticipantPanels, which it enables), whether to export source files and to
 * overwrite an existing archive. Each panel works on a data model of its own, which keeps what is set in it; Finish
 * runs the export data model's operation.
 */
public class EARComponentExportWizard extends DataModelWizard implements IExportWizard {
	public static final String PANELS_EP = "org.eclipse.jst.j2ee.ui.archiveExportParticipantPanels";

	private IProject selected;

	public void init(IWorkbench workbench, IStructuredSelection selection) {
		setWindowTitle("Export");
		IResource r = selection == null ? null : Adapters.adapt(selection.getFirstElement(), IResource.class);
		selected = r == null ? null : r.getProject();
	}

	protected IDataModelProvider getDefaultProvider() { return new EARComponentExportDataModelProvider(); }

	protected void doAddPages() { addPage(new ExportPage()); }

	/** The EAR projects of the workspace. */
	static List<String> earProjects() {
		List<String> l = new ArrayList<>();
		for (IProject p : ResourcesPlugin.getWorkspace().getRoot().getProjects()) {
			try {
				IFacetedProject fp = p.isAccessible() ? ProjectFacetsManager.create(p) : null;
				if (fp != null && fp.hasProjectFacet(ProjectFacetsManager.getProjectFacet("jst.ear"))) {
					l.add(p.getName());
				}
			} catch (CoreException e) {
				// not faceted
			}
		}
		return l;
	}

	private final class ExportPage extends WizardPage implements IDataModelListener {
		private final IDataModel model = getDataModel();
		private final List<IRuntime> runtimes = new ArrayList<>(RuntimeManager.getRuntimes());
		private final List<Control> panels = new ArrayList<>();
		private Combo runtime;

		ExportPage() {
			super("earExport");
			setTitle("EAR Export");
			setDescription("Export an enterprise application project to an EAR file.");
		}

		public void createControl(Composite parent) {
			Composite c = new Composite(parent, SWT.NONE);
			c.setLayout(new GridLayout(3, false));
			new Label(c, SWT.NONE).setText("EAR project:");
			Combo project = new Combo(c, SWT.READ_ONLY);
			project.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 2, 1));
			List<String> ears = earProjects();
			project.setItems(ears.toArray(new String[0]));
			project.addListener(SWT.Selection, e -> {
				model.setStringProperty(J2EEComponentExportDataModelProvider.PROJECT_NAME, project.getText());
				model.setProperty(J2EEComponentExportDataModelProvider.COMPONENT, null);
				if (!model.getBooleanProperty(J2EEComponentExportDataModelProvider.OPTIMIZE_FOR_SPECIFIC_RUNTIME)) {
					selectRuntime(primaryRuntime(project.getText()));
				}
			});
			new Label(c, SWT.NONE).setText("Destination:");
			Text destination = new Text(c, SWT.BORDER);
			destination.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
			destination.addListener(SWT.Modify, e -> model.setStringProperty(J2EEComponentExportDataModelProvider.ARCHIVE_DESTINATION, destination.getText()));
			Button browse = new Button(c, SWT.PUSH);
			browse.setText("B&rowse...");
			browse.addListener(SWT.Selection, e -> {
				FileDialog d = new FileDialog(getShell(), SWT.SAVE);
				d.setFilterExtensions(new String[] { "*.ear" });
				String f = d.open();
				if (f != null) {
					destination.setText(f);
				}
			});

			Group target = new Group(c, SWT.NONE);
			target.setText("Target runtime");
			target.setLayout(new GridLayout(1, false));
			target.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 3, 1));
			Button optimize = check(target, "&Optimize for a specific server runtime", J2EEComponentExportDataModelProvider.OPTIMIZE_FOR_SPECIFIC_RUNTIME);
			runtime = new Combo(target, SWT.READ_ONLY);
			runtime.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
			for (IRuntime r : runtimes) {
				runtime.add(r.getLocalizedName());
			}
			runtime.addListener(SWT.Selection, e -> model.setProperty(J2EEComponentExportDataModelProvider.RUNTIME, runtimes.get(runtime.getSelectionIndex())));
			for (IConfigurationElement e : Platform.getExtensionRegistry().getConfigurationElementsFor(PANELS_EP)) {
				try {
					IArchiveExportParticipantPanelFactory f = (IArchiveExportParticipantPanelFactory) e.createExecutableExtension("class");
					panels.add(f.createPanel(target, new ParticipantDataModel(e.getAttribute("id"))));
				} catch (CoreException x) {
					Platform.getLog(EARComponentExportWizard.class).log(x.getStatus());
				}
			}
			optimize.addListener(SWT.Selection, e -> enableRuntime());

			Composite options = new Composite(c, SWT.NONE);
			options.setLayout(new GridLayout(1, false));
			options.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 3, 1));
			check(options, "E&xport source files", J2EEComponentExportDataModelProvider.EXPORT_SOURCE_FILES);
			check(options, "Overwrite &existing file", J2EEComponentExportDataModelProvider.OVERWRITE_EXISTING);

			model.addListener(this);
			String initial = selected != null && ears.contains(selected.getName()) ? selected.getName() : ears.isEmpty() ? null : ears.get(0);
			if (initial != null) {
				project.select(ears.indexOf(initial));
				project.notifyListeners(SWT.Selection, null);
			}
			enableRuntime();
			setControl(c);
			validate();
		}

		private Button check(Composite parent, String text, String property) {
			Button b = new Button(parent, SWT.CHECK);
			b.setText(text);
			b.setSelection(model.getBooleanProperty(property));
			b.addListener(SWT.Selection, e -> model.setBooleanProperty(property, b.getSelection()));
			return b;
		}

		private IRuntime primaryRuntime(String project) {
			try {
				IFacetedProject fp = ProjectFacetsManager.create(ResourcesPlugin.getWorkspace().getRoot().getProject(project));
				return fp == null ? null : fp.getPrimaryRuntime();
			} catch (CoreException e) {
				return null;
			}
		}

		private void selectRuntime(IRuntime r) {
			int i = runtimes.indexOf(r);
			if (i < 0 && !runtimes.isEmpty()) {
				i = 0;
			}
			runtime.select(i);
		}

		/** The runtime and the participant panels take part only when the export is optimized for a runtime. */
		private void enableRuntime() {
			boolean on = model.getBooleanProperty(J2EEComponentExportDataModelProvider.OPTIMIZE_FOR_SPECIFIC_RUNTIME);
			runtime.setEnabled(on);
			for (Control p : panels) {
				p.setEnabled(on);
			}
			model.setProperty(J2EEComponentExportDataModelProvider.RUNTIME, on && runtime.getSelectionIndex() >= 0 ? runtimes.get(runtime.getSelectionIndex()) : null);
		}

		public void propertyChanged(DataModelEvent event) {
			if (getControl() != null && !getControl().isDisposed()) {
				validate();
			}
		}

		private void validate() {
			IStatus s = model.validate();
			setMessage(s.isOK() ? null : s.getMessage(), s.getSeverity() == IStatus.ERROR ? IMessageProvider.ERROR : IMessageProvider.WARNING);
			setPageComplete(s.getSeverity() != IStatus.ERROR);
		}

		public void dispose() {
			model.removeListener(this);
			super.dispose();
		}
	}

	/** The data model of an export participant's panel: any property, which it keeps once set. */
	static final class ParticipantDataModel implements IDataModel {
		private final String id;
		private final Map<String, Object> values = new HashMap<>();
		private final List<IDataModelListener> listeners = new CopyOnWriteArrayList<>();

		ParticipantDataModel(String id) {
			this.id = id;
		}

		public String getID() { return id; }
		public IDataModelOperation getDefaultOperation() { return null; }
		public Collection<String> getBaseProperties() { return values.keySet(); }
		public Collection<String> getAllProperties() { return values.keySet(); }
		/**
		 * Every name counts as a property of this model, and getProperty gives null for one never
		 * set, unlike the platform's data models, which throw for a name their provider does not
		 * define.
		 */
		public boolean isBaseProperty(String name) { return true; }
		public boolean isProperty(String name) { return true; }
		public boolean isNestedProperty(String name) { return false; }
		public Object getProperty(String name) { return values.get(name); }

		public void setProperty(String name, Object value) {
			values.put(name, value);
			notifyPropertyChange(name, VALUE_CHG);
		}

		public boolean getBooleanProperty(String name) { return Boolean.TRUE.equals(values.get(name)); }
		public void setBooleanProperty(String name, boolean value) { setProperty(name, value); }
		public int getIntProperty(String name) { Object v = values.get(name); return v instanceof Integer ? (Integer) v : -1; }
		public void setIntProperty(String name, int value) { setProperty(name, value); }
		public String getStringProperty(String name) { Object v = values.get(name); return v == null ? "" : v.toString(); }
		public void setStringProperty(String name, String value) { setProperty(name, value); }
		public boolean isPropertySet(String name) { return values.containsKey(name); }
		public boolean isPropertyEnabled(String name) { return true; }
		public boolean isPropertyValid(String name) { return true; }
		public IStatus validateProperty(String name) { return Status.OK_STATUS; }
		public boolean isValid() { return true; }
		/**
		 * Validation always succeeds in this model, while the platform's data models ask their
		 * provider to validate each property.
		 */
		public IStatus validate() { return Status.OK_STATUS; }
		public IStatus validate(boolean stopAtFirstFailure) { return Status.OK_STATUS; }
		public DataModelPropertyDescriptor getPropertyDescriptor(String name) { return new DataModelPropertyDescriptor(getProperty(name)); }
		public DataModelPropertyDescriptor[] getValidPropertyDescriptors(String name) { return new DataModelPropertyDescriptor[0]; }
		public boolean addNestedModel(String name, IDataModel dataModel) { return false; }
		public IDataModel removeNestedModel(String name) { return null; }
		public boolean isNestedModel(String name) { return false; }
		public IDataModel getNestedModel(String name) { return null; }
		public Collection<IDataModel> getNestedModels() { return new ArrayList<>(); }
		public Collection<String> getNestedModelNames() { return new ArrayList<>(); }
		public void addListener(IDataModelListener l) { listeners.add(l); }
		public void removeListener(IDataModelListener l) { listeners.remove(l); }

		public void notifyPropertyChange(String name, int eventType) {
			for (IDataModelListener l : listeners) {
				l.propertyChanged(new DataModelEvent(this, name, eventType));
			}
		}

		public void dispose() { listeners.clear(); }
	}
}
