/* Stand-in for the Web Tools Platform server UI: a plain stand-in that lets the callers run. */
package org.eclipse.wst.server.ui.internal.wizard;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.ListViewer;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.wst.server.core.IRuntime;
import org.eclipse.wst.server.core.IServerType;
import org.eclipse.wst.server.core.IServerWorkingCopy;
import org.eclipse.wst.server.core.ServerCore;
import org.eclipse.wst.server.core.TaskModel;
import org.eclipse.wst.server.ui.wizard.IWizardHandle;
import org.eclipse.wst.server.ui.wizard.WizardFragment;

/** File > New > Server: a server type and one of its runtimes, then the type's fragments; the server is saved. */
public class NewServerWizard extends TaskWizard implements INewWizard {
	public NewServerWizard() {
		super("New Server", new ServerTypeFragment());
	}

	public void init(IWorkbench workbench, IStructuredSelection selection) {
	}

	private IServerWorkingCopy server() { return (IServerWorkingCopy) taskModel.getObject(TaskModel.TASK_SERVER); }

	protected String getTypeId() { return server() == null ? null : server().getServerType().getId(); }

	protected void save(IProgressMonitor monitor) throws CoreException {
		server().save(false, monitor);
	}

	/** The first page: the server type and the runtime it runs on; a new server of them goes in the task model. */
	static final class ServerTypeFragment extends WizardFragment {
		private IServerType type;
		private IRuntime runtime;
		private IWizardHandle handle;

		public boolean hasComposite() { return true; }

		/**
		 * Unlike the Web Tools Platform's first page, which also asks for a host name and a server
		 * name and groups the server types in a tree, this page offers a flat list of types and a
		 * runtime choice only.
		 */
		public Composite createComposite(Composite parent, IWizardHandle h) {
			handle = h;
			h.setTitle("Define a New Server");
			h.setDescription("Choose the type of server and its runtime environment.");
			Composite c = new Composite(parent, SWT.NONE);
			c.setLayoutData(new GridData(GridData.FILL_BOTH));
			c.setLayout(new GridLayout(2, false));
			ListViewer types = new ListViewer(c, SWT.BORDER | SWT.SINGLE | SWT.V_SCROLL);
			types.getControl().setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 2, 1));
			types.setContentProvider(ArrayContentProvider.getInstance());
			types.setLabelProvider(new LabelProvider() {
				public String getText(Object o) {
					IServerType t = (IServerType) o;
					return t.getRuntimeType() == null ? t.getName() : t.getName() + " " + t.getRuntimeType().getVersion();
				}
			});
			types.setInput(ServerCore.getServerTypes());
			new Label(c, SWT.NONE).setText("Server runtime environment:");
			ComboViewer runtimes = new ComboViewer(c, SWT.READ_ONLY);
			runtimes.getControl().setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
			runtimes.setContentProvider(ArrayContentProvider.getInstance());
			runtimes.setLabelProvider(new LabelProvider());
			setComplete(false);
			types.addSelectionChangedListener(e -> {
				type = (IServerType) ((IStructuredSelection) e.getSelection()).getFirstElement();
				List<IRuntime> l = new ArrayList<>();
				for (IRuntime r : ServerCore.getRuntimes()) {
					if (type != null && r.getRuntimeType() != null && r.getRuntimeType().equals(type.getRuntimeType())) {
						l.add(r);
					}
				}
				runtimes.setInput(l);
				runtimes.setSelection(l.isEmpty() ? StructuredSelection.EMPTY : new StructuredSelection(l.get(0)));
				changed();
			});
			runtimes.addSelectionChangedListener(e -> {
				runtime = (IRuntime) ((IStructuredSelection) e.getSelection()).getFirstElement();
				changed();
			});
			return c;
		}

		private void changed() {
			IServerWorkingCopy wc = null;
			String message = null;
			if (type != null && runtime == null && type.hasRuntime()) {
				message = "No runtime environment of this type: add one under Window > Preferences > Server > Runtime Environments.";
			} else if (type != null) {
				try {
					wc = type.createServer(null, null, runtime, null);
				} catch (CoreException e) {
					message = e.getMessage();
				}
			}
			getTaskModel().putObject(TaskModel.TASK_SERVER, wc);
			getTaskModel().putObject(TaskModel.TASK_RUNTIME, runtime);
			handle.setMessage(message, message == null ? IMessageProvider.NONE : IMessageProvider.ERROR);
			setComplete(wc != null);
			handle.update();
		}
	}
}
