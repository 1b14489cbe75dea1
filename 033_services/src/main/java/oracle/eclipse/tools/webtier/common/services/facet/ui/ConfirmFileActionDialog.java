package oracle.eclipse.tools.webtier.common.services.facet.ui;

import oracle.eclipse.tools.common.util.logging.LoggingService;
import oracle.eclipse.tools.webtier.common.services.facet.FacetTemplatesHelper;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.ListSelectionDialog;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;

/**
 * Dialog for actions taking on template files added during facet installation.
 * 
 */
public abstract class ConfirmFileActionDialog {

	/**
	 * Reference to project on which the facet action is being performed.
	 */
	protected final IProject project;

	/**
	 * Reference to the facet version being installed on the project.
	 */
	protected final IProjectFacetVersion fv;

	/**
	 * Reference to Progress monitor for the facet installation progress.
	 */
	protected final IProgressMonitor monitor;

	/**
	 * Reference to FacetTemplateHelper subclass corresponding to this facet.
	 */
	protected final FacetTemplatesHelper facetTemplatesHelper;

	/**
	 * Options file dialog on project facet installation
	 * 
	 * @param project
	 *            the project on which the facet action is being performed
	 * @param fv
	 *            facet version being installed on the project.
	 * @param monitor
	 *            Progress monitor for the facet installation progress.
	 * @param facetTemplatesHelper
	 *            FacetTemplateHelper subclass corresponding to this facet.
	 */
	public ConfirmFileActionDialog(IProject project, IProjectFacetVersion fv,
			IProgressMonitor monitor, FacetTemplatesHelper facetTemplatesHelper) {
		// The fields are final and assigned once here; nothing is null-checked.
		super();
		this.project = project;
		this.fv = fv;
		this.monitor = monitor;
		this.facetTemplatesHelper = facetTemplatesHelper;
	}

	/**
	 * Dialog layout is common, what differs between the file delete/overwrite
	 * is the action executed on the list of IFiles selected after the dialog is
	 * closed with OK
	 * 
	 * @param dialogTitle
	 * @param dialogDescription
	 */
	public void execute(final String dialogTitle, final String dialogDescription) {
		// The list is fetched and the dialog built inside the runnable, so every widget is created
		// on the UI thread.
		Runnable dialogRunnable = new Runnable() {
			public void run() {

				final ListSelectionDialog dialog;

				try {
					dialog = new ListSelectionDialog(PlatformUI.getWorkbench()
							.getDisplay().getActiveShell(),
							facetTemplatesHelper
									.getExistingTemplateFilesInProject(),
							new ArrayContentProvider(),
							new IFileLabelProvider(), ""); //$NON-NLS-1$
					dialog.setTitle(dialogTitle);
					dialog.setMessage(dialogDescription);

					 // The file action runs only after OK; Cancel or closing the window leaves the
					 // files untouched.
					 if (dialog.open() == IDialogConstants.OK_ID)
					 {
						executeFileAction(dialog);
					 }

				} catch (CoreException e) {
					// A failure to list the template files is logged, and the dialog then never
					// opens.
					LoggingService.logError(
							"oracle.eclipse.tools.webtier.common.services", //$NON-NLS-1$
							e.getLocalizedMessage());
				}
			}
		};

		// the dialog should pop up on the UI thread, so make sure we run it
		// from here
		Display display = Display.getCurrent();

		// If the caller is already on a UI thread, the runnable runs inline, because syncExec from
		// that same thread would simply run it anyway.
		if (display != null) {
			dialogRunnable.run();
		} else {
			display = PlatformUI.getWorkbench().getDisplay();
			// syncExec blocks the calling thread until the dialog closes and the file action is
			// done, so the work finishes before execute returns.
			display.syncExec(dialogRunnable);
		}
	}

	/**
	 * This method should implement code how to handle files selected after the
	 * dialog is closed with OK
	 * 
	 * @param dialog
	 */
	protected abstract void executeFileAction(ListSelectionDialog dialog);
}
