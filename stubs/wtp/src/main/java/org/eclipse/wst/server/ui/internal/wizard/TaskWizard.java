/* Stand-in for the Web Tools Platform server UI: a plain stand-in that lets the callers run. */
package org.eclipse.wst.server.ui.internal.wizard;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.wst.server.core.TaskModel;
import org.eclipse.wst.server.ui.wizard.IWizardHandle;
import org.eclipse.wst.server.ui.wizard.WizardFragment;

/**
 * A wizard made of wizard fragments: an optional first fragment, then the fragments registered at
 * org.eclipse.wst.server.ui.wizardFragments for the type that {@link #getTypeId()} names. Each
 * fragment with a composite is one page; on finish every fragment finishes, then {@link #save}.
 */
public abstract class TaskWizard extends Wizard {
	public static final String FRAGMENTS_EP = "org.eclipse.wst.server.ui.wizardFragments";

	protected final TaskModel taskModel = new TaskModel();
	private final WizardFragment first;
	private final Map<String, List<WizardFragment>> registered = new HashMap<>();
	private final Map<WizardFragment, FragmentPage> pages = new HashMap<>();

	protected TaskWizard(String title, WizardFragment first) {
		this.first = first;
		setWindowTitle(title);
		setNeedsProgressMonitor(true);
		setForcePreviousAndNextButtons(true);
	}

	public TaskModel getTaskModel() { return taskModel; }

	/** The runtime or server type whose registered fragments follow the first one. */
	protected abstract String getTypeId();

	/** Saves the runtime or server of the task model once every fragment has finished. */
	protected abstract void save(IProgressMonitor monitor) throws CoreException;

	/** What the task's own settings break (a runtime's name), shown on the pages of its type's fragments, or null. */
	protected String validateTask() { return null; }

	private List<WizardFragment> fragments() {
		List<WizardFragment> l = new ArrayList<>();
		if (first != null) {
			l.add(first);
		}
		String type = getTypeId();
		if (type != null) {
			l.addAll(registered.computeIfAbsent(type, this::load));
		}
		return l;
	}

	private List<WizardFragment> load(String type) {
		List<WizardFragment> l = new ArrayList<>();
		for (IConfigurationElement e : Platform.getExtensionRegistry().getConfigurationElementsFor(FRAGMENTS_EP)) {
			String ids = e.getAttribute("typeIds");
			if (ids != null && Arrays.asList(ids.split("\\s*,\\s*")).contains(type)) {
				try {
					l.add((WizardFragment) e.createExecutableExtension("class"));
				} catch (CoreException x) {
					Platform.getLog(TaskWizard.class).log(x.getStatus());
				}
			}
		}
		return l;
	}

	private FragmentPage page(WizardFragment f) {
		f.setTaskModel(taskModel);
		return pages.computeIfAbsent(f, k -> {
			FragmentPage p = new FragmentPage(k);
			p.setWizard(this);
			return p;
		});
	}

	/**
	 * Only the first fragment page is added here; later pages are found one at a time through
	 * getNextPage. Fragments are never nested, because WizardFragment in this stub has no child
	 * fragments, unlike the Web Tools Platform, where a fragment builds its own list of children.
	 */
	public void addPages() {
		for (WizardFragment f : fragments()) {
			if (f.hasComposite()) {
				addPage(page(f));
				return;
			}
		}
	}

	public IWizardPage getNextPage(IWizardPage page) {
		List<WizardFragment> l = fragments();
		for (int i = l.indexOf(((FragmentPage) page).fragment) + 1; i < l.size(); i++) {
			if (l.get(i).hasComposite()) {
				return page(l.get(i));
			}
		}
		return null;
	}

	public IWizardPage getPreviousPage(IWizardPage page) {
		List<WizardFragment> l = fragments();
		for (int i = l.indexOf(((FragmentPage) page).fragment) - 1; i >= 0; i--) {
			if (l.get(i).hasComposite()) {
				return page(l.get(i));
			}
		}
		return null;
	}

	public boolean canFinish() {
		for (WizardFragment f : fragments()) {
			if (!f.isComplete()) {
				return false;
			}
		}
		return validateTask() == null;
	}

	public boolean performFinish() {
		IWizardPage current = getContainer().getCurrentPage();
		if (current instanceof FragmentPage) {
			((FragmentPage) current).fragment.exit();
		}
		List<WizardFragment> l = fragments();
		try {
			getContainer().run(false, false, monitor -> {
				try {
					for (WizardFragment f : l) {
						f.setTaskModel(taskModel);
						f.performFinish(monitor);
					}
					save(monitor);
				} catch (CoreException e) {
					throw new InvocationTargetException(e);
				}
			});
			return true;
		} catch (InvocationTargetException e) {
			CoreException c = e.getCause() instanceof CoreException ? (CoreException) e.getCause() : null;
			ErrorDialog.openError(getShell(), getWindowTitle(), null,
					c != null ? c.getStatus() : new org.eclipse.core.runtime.Status(org.eclipse.core.runtime.IStatus.ERROR,
							"org.eclipse.wst.server.ui", String.valueOf(e.getCause()), e.getCause()));
		} catch (InterruptedException e) {
			// not cancelable
		}
		if (current instanceof FragmentPage) {
			((FragmentPage) current).fragment.enter();
		}
		return false;
	}

	public boolean performCancel() {
		for (WizardFragment f : fragments()) {
			try {
				f.performCancel(null);
			} catch (CoreException e) {
				Platform.getLog(TaskWizard.class).log(e.getStatus());
			}
		}
		return true;
	}

	/** The page of one fragment: it enters the fragment when shown and exits it when left. */
	static final class FragmentPage extends WizardPage implements IWizardHandle {
		final WizardFragment fragment;

		FragmentPage(WizardFragment fragment) {
			super(fragment.getClass().getName());
			this.fragment = fragment;
		}

		public void createControl(Composite parent) {
			Composite c = new Composite(parent, SWT.NONE);
			c.setLayout(new GridLayout());
			fragment.createComposite(c, this);
			setControl(c);
		}

		public void setVisible(boolean visible) {
			if (visible) {
				fragment.enter();
			} else {
				fragment.exit();
			}
			super.setVisible(visible);
			update();
		}

		public boolean isPageComplete() { return fragment.isComplete() && getErrorMessage() == null; }

		public void update() {
			setErrorMessage(fragment == ((TaskWizard) getWizard()).first ? null : ((TaskWizard) getWizard()).validateTask());
			if (getContainer() != null && getContainer().getCurrentPage() != null) {
				getContainer().updateButtons();
				getContainer().updateMessage();
			}
		}

		public void setImageDescriptor(ImageDescriptor image) { super.setImageDescriptor(image); }

		public void setMessage(String newMessage, int newType) { super.setMessage(newMessage, newType); }

		public void run(boolean fork, boolean cancelable, IRunnableWithProgress runnable) throws InvocationTargetException, InterruptedException {
			getContainer().run(fork, cancelable, runnable);
		}
	}
}
