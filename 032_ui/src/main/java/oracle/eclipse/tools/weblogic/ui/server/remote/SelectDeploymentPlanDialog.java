/*
 * Presents a single-selection tree of workspace resources for choosing a deployment plan file. The
 * tree shows only containers and files ending in .xml. The validator allows OK only for one
 * selected file whose detected content type is the deployment plan type. The dialog area adds a
 * button that opens a wizard for a new plan, seeded with the current tree selection.
 */
package oracle.eclipse.tools.weblogic.ui.server.remote;

import oracle.eclipse.tools.weblogic.ui.ddeditor.internal.wizards.NewDeploymentPlanFileWizard;

import java.io.IOException;
import java.io.InputStream;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.content.IContentDescription;
import org.eclipse.core.runtime.content.IContentTypeManager;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.sapphire.ui.assist.RelativePathValueBrowseHandler;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.ElementTreeSelectionDialog;
import org.eclipse.ui.dialogs.ISelectionStatusValidator;

public class SelectDeploymentPlanDialog extends ElementTreeSelectionDialog {

	public SelectDeploymentPlanDialog(Shell parent,
			ILabelProvider labelProvider, ITreeContentProvider contentProvider) {
		super(parent, labelProvider, contentProvider);

		setTitle("Choose a deployment plan");
		setMessage("Choose a deployment plan");
		setAllowMultiple(false);
		setHelpAvailable(false);

		RelativePathValueBrowseHandler.ResourceComparator viewerComparator = new RelativePathValueBrowseHandler.ResourceComparator();

		setComparator(viewerComparator);

		// Only show containers and files that end in *.xml
		ViewerFilter filter = new ViewerFilter() {
			// Containers are always kept so the user can reach nested files; the .xml test is
			// case-sensitive, so plan.XML is hidden, and every other element is dropped.
			public boolean select(Viewer viewer, Object parent, Object element) {

				// Return all containers
				if (element instanceof IContainer)
					return true;
				else if (element instanceof IFile) {
					IFile file = (IFile) element;
					if (file.getName().endsWith(".xml"))
						return true;
				}

				return false;
			}
		};
		addFilter(filter);

		// ------- Validator ------------------------------------------------------------

		ISelectionStatusValidator validator = new ISelectionStatusValidator() {

			// Both statuses have empty messages and only their severity matters: an ERROR result
			// keeps the dialog's OK button disabled.
			private final IStatus ERROR_STATUS = new Status(IStatus.ERROR,
					"oracle.eclipse.tools.weblogic.ui", "");

			private final IStatus OK_STATUS = new Status(IStatus.OK,
					"org.eclipse.sapphire.ui", "");

			// Reads the file's contents so the content type manager detects the type from its
			// bytes and name, not the extension alone; e.g. a folder, an .xml file detected as
			// another type, or an empty selection all fall through to ERROR_STATUS.
			public IStatus validate(Object[] selection) {
				if (selection.length == 1) {
					Object sel = selection[0];
					if (sel instanceof IFile) {
						IFile file = (IFile) sel;

						IContentTypeManager contentTypeManager = Platform
								.getContentTypeManager();
						InputStream contents = null;
						try {
							contents = file.getContents();
							IContentDescription contentDescription = contentTypeManager
									.getDescriptionFor(contents, file
											.getName(),
											IContentDescription.ALL);
							// Null when no content type matches the file.
							if (contentDescription != null) {
								String contentTypeId = contentDescription
										.getContentType().getId();
								if (contentTypeId
										.equals("oracle.eclipse.tools.weblogic.descriptors.DeploymentPlan")) {
									return OK_STATUS;
								}
							}
						} catch (Exception e) {
							// Any failure reading the file or detecting its type is printed and
							// yields ERROR_STATUS.
							e.printStackTrace();
						} finally {
							if (contents != null) {
								try {
									// The stream is closed on every path, including the OK return;
									// a failed close is ignored.
									contents.close();
								} catch (IOException e) {
								}
							}
						}
					}
				}
				return ERROR_STATUS;
			}

		};

		setValidator(validator);

	}

	protected Control createDialogArea(final Composite parent) {
		// The superclass area holds the message and tree; the button goes below them, aligned
		// right.
		Composite composite = (Composite) super.createDialogArea(parent);
		Button newDeployPlanBtn = new Button(composite, SWT.NONE);
		newDeployPlanBtn.setText("New Deployment Plan");

		GridData gd = new GridData();
		gd.horizontalAlignment = SWT.RIGHT;

		newDeployPlanBtn.setLayoutData(gd);
		newDeployPlanBtn.addSelectionListener(new SelectionListener() {

			@Override
			public void widgetSelected(SelectionEvent e) {
				NewDeploymentPlanFileWizard deployPlanWizard = new NewDeploymentPlanFileWizard();
				// The current tree selection, e.g. a selected project, seeds the wizard; a
				// non-structured selection passes null.
				ISelection selection = getTreeViewer().getSelection();
				IStructuredSelection sel = null;
				if (selection instanceof IStructuredSelection) {
					sel = (IStructuredSelection) selection;
				}
				deployPlanWizard.init(PlatformUI.getWorkbench(), sel);
				WizardDialog dlg = new WizardDialog(parent.getShell(),
						deployPlanWizard);
				// The wizard's result is not used here; a new plan must still be picked in the
				// tree.
				dlg.open();
			}

			@Override
			public void widgetDefaultSelected(SelectionEvent e) {
			}

		});

		return composite;
	}
}
