/* Stand-in for the Web Tools Platform server UI: a plain stand-in that lets the callers run. */
package org.eclipse.wst.server.ui.internal;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.ListViewer;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;
import org.eclipse.wst.server.core.IRuntime;
import org.eclipse.wst.server.core.IRuntimeType;
import org.eclipse.wst.server.core.IRuntimeWorkingCopy;
import org.eclipse.wst.server.core.ServerCore;
import org.eclipse.wst.server.core.TaskModel;
import org.eclipse.wst.server.ui.internal.wizard.TaskWizard;
import org.eclipse.wst.server.ui.wizard.IWizardHandle;
import org.eclipse.wst.server.ui.wizard.WizardFragment;

/** Window > Preferences > Server > Runtime Environments: the runtimes, with Add, Edit and Remove. */
public class RuntimePreferencePage extends PreferencePage implements IWorkbenchPreferencePage {
	private TableViewer table;
	private Button edit;
	private Button remove;

	public void init(IWorkbench workbench) {
		noDefaultAndApplyButton();
	}

	/**
	 * The page shows one text column (name, then type name and version) and only Add, Edit and
	 * Remove buttons, whereas the Web Tools Platform page also has a Search button that looks for
	 * installed runtimes.
	 */
	protected Control createContents(Composite parent) {
		Composite c = new Composite(parent, SWT.NONE);
		c.setLayout(new GridLayout(2, false));
		table = new TableViewer(c, SWT.BORDER | SWT.SINGLE | SWT.FULL_SELECTION);
		table.getControl().setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		table.setContentProvider(ArrayContentProvider.getInstance());
		table.setLabelProvider(new LabelProvider() {
			public String getText(Object o) {
				IRuntime r = (IRuntime) o;
				return r.getName() + (r.getRuntimeType() == null ? "" : "  (" + r.getRuntimeType().getName() + " " + r.getRuntimeType().getVersion() + ")");
			}
		});
		Composite buttons = new Composite(c, SWT.NONE);
		buttons.setLayout(new GridLayout());
		buttons.setLayoutData(new GridData(SWT.FILL, SWT.TOP, false, false));
		SWTUtil.createButton(buttons, "&Add...").addListener(SWT.Selection, e -> add());
		edit = SWTUtil.createButton(buttons, "&Edit...");
		edit.addListener(SWT.Selection, e -> edit(selected()));
		remove = SWTUtil.createButton(buttons, "&Remove");
		remove.addListener(SWT.Selection, e -> remove(selected()));
		table.addSelectionChangedListener(e -> update());
		table.addDoubleClickListener(e -> edit(selected()));
		refresh();
		return c;
	}

	private IRuntime selected() { return (IRuntime) table.getStructuredSelection().getFirstElement(); }

	private void update() {
		edit.setEnabled(selected() != null);
		remove.setEnabled(selected() != null);
	}

	private void refresh() {
		// a wizard that restarted the workbench (a runtime page's Stop the servers...) closed the preferences with this page
		if (table.getControl().isDisposed()) {
			return;
		}
		table.setInput(ServerCore.getRuntimes());
		update();
	}

	/** Opens the wizard that adds a runtime: its type, then the type's fragments; true if one was added. */
	public static boolean openNewRuntimeWizard(Shell shell) {
		return new WizardDialog(shell, new RuntimeWizard("New Server Runtime Environment", new RuntimeTypeFragment())).open() == Window.OK;
	}

	private void add() {
		openNewRuntimeWizard(getShell());
		refresh();
	}

	private void edit(IRuntime runtime) {
		if (runtime != null) {
			RuntimeWizard w = new RuntimeWizard("Edit Server Runtime Environment", null);
			w.getTaskModel().putObject(TaskModel.TASK_RUNTIME, runtime.createWorkingCopy());
			new WizardDialog(getShell(), w).open();
			refresh();
		}
	}

	private void remove(IRuntime runtime) {
		if (runtime != null && MessageDialog.openConfirm(getShell(), "Remove Runtime", "Remove the runtime " + runtime.getName() + "?")) {
			try {
				runtime.delete();
			} catch (CoreException e) {
				ErrorDialog.openError(getShell(), "Remove Runtime", null, e.getStatus());
			}
			refresh();
		}
	}

	/** The runtime wizard: the fragments of the runtime's type, then the runtime is saved. */
	static final class RuntimeWizard extends TaskWizard {
		RuntimeWizard(String title, WizardFragment first) {
			super(title, first);
		}

		private IRuntimeWorkingCopy runtime() { return (IRuntimeWorkingCopy) taskModel.getObject(TaskModel.TASK_RUNTIME); }

		protected String getTypeId() {
			return runtime() == null || runtime().getRuntimeType() == null ? null : runtime().getRuntimeType().getId();
		}

		protected void save(IProgressMonitor monitor) throws CoreException {
			runtime().save(false, monitor);
		}

		/** A runtime needs a name of its own: the facet framework knows a project's runtimes by their names. */
		protected String validateTask() {
			String name = runtime() == null ? null : runtime().getName();
			if (name == null || name.trim().isEmpty()) {
				return "Enter a name for the runtime environment.";
			}
			for (IRuntime r : ServerCore.getRuntimes()) {
				if (name.equals(r.getName()) && !r.getId().equals(runtime().getId())) {
					return "The name " + name + " is already used by another runtime environment.";
				}
			}
			return null;
		}
	}

	/** The first page of Add: the runtime type, of which a new runtime is made. */
	static final class RuntimeTypeFragment extends WizardFragment {
		public boolean hasComposite() { return true; }

		public Composite createComposite(Composite parent, IWizardHandle handle) {
			handle.setTitle("New Server Runtime Environment");
			handle.setDescription("Select the type of runtime environment.");
			Composite c = new Composite(parent, SWT.NONE);
			c.setLayoutData(new GridData(GridData.FILL_BOTH));
			c.setLayout(new GridLayout());
			ListViewer types = new ListViewer(c, SWT.BORDER | SWT.SINGLE | SWT.V_SCROLL);
			types.getControl().setLayoutData(new GridData(GridData.FILL_BOTH));
			types.setContentProvider(ArrayContentProvider.getInstance());
			types.setLabelProvider(new LabelProvider() {
				public String getText(Object o) { return ((IRuntimeType) o).getName() + " " + ((IRuntimeType) o).getVersion(); }
			});
			types.setInput(ServerCore.getRuntimeTypes());
			setComplete(false);
			types.addSelectionChangedListener(e -> {
				IRuntimeType t = (IRuntimeType) ((IStructuredSelection) e.getSelection()).getFirstElement();
				try {
					getTaskModel().putObject(TaskModel.TASK_RUNTIME, t == null ? null : t.createRuntime(null, null));
				} catch (CoreException x) {
					handle.setMessage(x.getMessage(), org.eclipse.jface.dialogs.IMessageProvider.ERROR);
				}
				setComplete(t != null);
				handle.update();
			});
			return c;
		}
	}
}
