/*
 * Base for workbench action delegates that act on a selected file. The shell is captured from the
 * active window at construction, and selectionChanged records the structured selection and decides
 * enablement. Subclasses supply the per-project feature test and the run behavior, calling
 * openWizard as Wadl2JavaAction does.
 */
package oracle.eclipse.tools.jaxrs.ui.actions;

import oracle.eclipse.tools.jaxrs.ui.Activator;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IActionDelegate;
import org.eclipse.ui.IWorkbenchWindow;

public abstract class JaxrsDerivedAction implements IActionDelegate
{
	private IStructuredSelection selection;
	private Shell shell;

	public JaxrsDerivedAction()
	{
		IWorkbenchWindow window = Activator.getDefault().getWorkbench()
			.getActiveWorkbenchWindow();
		this.shell = window.getShell();
	}

	public void selectionChanged(IAction action, ISelection selection)
	{
		// Stays false for non-structured selections, which also leave the previously stored
		// selection in place.
		boolean enabled = false;
		if (selection instanceof IStructuredSelection)
		{
			this.selection = (IStructuredSelection) selection;

			IProject proj = null;
			boolean skipEnablement = false;

			for (Object obj : this.selection.toList())
			{
				if (!(obj instanceof IAdaptable))
				{
					continue;
				}
				IAdaptable adaptable = (IAdaptable) obj;
				// An adaptable that does not adapt to IResource is ignored as well.
				IResource rsrc = adaptable
					.getAdapter(IResource.class);
				if (rsrc == null)
				{
					continue;
				}

				// The first resource fixes the project, and any later resource from a different
				// project disables the action, so a selection spanning projects A and B is never
				// enabled.
				if (proj == null)
				{
					proj = rsrc.getProject();
					continue;
				}
				else if (proj != rsrc.getProject())
				{
					skipEnablement = true;
					break;
				}
			}

			enabled = (!skipEnablement && shouldEnable()) ? true : false;
		}
		action.setEnabled(enabled);
	}

	protected boolean shouldEnable()
	{
		// Only the first selected element is tested, and only if it adapts to IFile, so a
		// selection that starts with a folder or project disables the action.
		IFile file = getFile();
		if (file != null && isFeatureEnabledOnProject(file.getProject()))
		{
			return true;
		}
		return false;
	}

	protected abstract boolean isFeatureEnabledOnProject(IProject project);

	protected final IStructuredSelection getSelection()
	{
		return selection;
	}

	protected final Shell getShell()
	{
		return shell;
	}

	protected final IFile getFile()
	{
		IFile file = null;
		if (this.selection != null)
		{
			Object obj = selection.getFirstElement();
			if (obj instanceof IAdaptable)
			{
				IAdaptable adaptable = (IAdaptable) obj;
				file = adaptable.getAdapter(IFile.class);
			}
		}
		return file;
	}

	protected void openWizard(IWizard wizard)
	{
		WizardDialog dialog = new WizardDialog(getShell(), wizard);
		// The dialog's shell exists only after create, so the minimum size must be set between
		// create and open.
		dialog.create();
		dialog.getShell().setMinimumSize(300, 400);
		dialog.open();
	}
}
