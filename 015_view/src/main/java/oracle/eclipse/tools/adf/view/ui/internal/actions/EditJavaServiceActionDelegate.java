/*
 * Opens the Java service from entities wizard in edit mode from an action on a selected file. The
 * workbench stores the current selection through selectionChanged and the target part through
 * setActivePart, and run reads both. run first adapts the first selected element to a file and
 * refuses to continue if that file or anything under it has an error-level problem marker.
 * Otherwise it starts the wizard with the whole stored selection in a dialog parented on the
 * active part's shell.
 */
package oracle.eclipse.tools.adf.view.ui.internal.actions;

import oracle.eclipse.tools.adf.view.ui.internal.Messages;
import oracle.eclipse.tools.adf.view.ui.internal.wizard.datamodel.NewJavaServiceFromEntitiesWizard;
import oracle.eclipse.tools.common.ui.dialogs.DialogService;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPart;

/**
 * Action delegate that opens the Java Service from Entities wizard in edit mode
 * for the selected Java file.
 *
 */
public class EditJavaServiceActionDelegate implements IObjectActionDelegate {

    private ISelection selection;
    private IWorkbenchPart activePart;

    /**
     * Default Constructor.
     */
    public EditJavaServiceActionDelegate() {
        super();
    }

    /**
     * Run the Java Service from Entities wizard in edit mode, unless the selected file has errors.
     */
    @Override
    public void run(final IAction action) {

        // A null file, from an empty or non-adaptable selection, skips the marker check and falls
        // straight through to opening the wizard.
        IFile javaFile = getFile();
        if (javaFile != null) {
            try {
                // Marker severities rank info 0, warning 1 and error 2, so only an error blocks: a
                // file whose worst marker is a warning (1) still opens the wizard. If the markers
                // cannot be read, the CoreException is dropped and the wizard opens as if no error
                // were present.
                if (IMarker.SEVERITY_ERROR <= javaFile.findMaxProblemSeverity(IMarker.PROBLEM, true, IResource.DEPTH_INFINITE)) {
                    DialogService.showErrorDialog(Messages.EditAction_CompilationError);
                    return;
                }
            } catch (CoreException e) {
                //Do nothing
            }
        }

        NewJavaServiceFromEntitiesWizard wizard = new NewJavaServiceFromEntitiesWizard();
        wizard.setIsEditWizard(true);
        // Needs setActivePart to have run first, and passes the stored selection on as a
        // structured selection.
        wizard.init(this.activePart.getSite().getWorkbenchWindow().getWorkbench(),
                (IStructuredSelection) selection);

        WizardDialog dialog = new WizardDialog(this.activePart.getSite().getShell(), wizard);

        // The dialog's controls are built first; open then shows the dialog and, as WizardDialog
        // blocks on open, returns only after the wizard is finished or cancelled.
        dialog.create();
        dialog.open();
    }

    @Override
    public void selectionChanged(final IAction action, final ISelection sel) {
        this.selection = sel;
    }

    @Override
    public void setActivePart(final IAction action, final IWorkbenchPart targetPart) {
        this.activePart = targetPart;

    }

    /**
     * Looks only at the first element of a structured selection. Returns null for any other
     * selection kind, for an empty selection, for a non-adaptable element or for an element with
     * no file adapter.
     */
    protected IFile getFile() {
        if (selection != null && selection instanceof IStructuredSelection) {
            Object obj = ((IStructuredSelection) selection).getFirstElement();

            if (obj instanceof IAdaptable){
                IAdaptable adaptable = (IAdaptable) obj;
                IFile file = adaptable.getAdapter(IFile.class);
                return file;
            }
        }
        return null;
    }
}
