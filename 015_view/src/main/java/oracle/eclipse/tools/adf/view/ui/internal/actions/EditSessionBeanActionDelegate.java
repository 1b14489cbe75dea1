/*
 * Opens the session bean from entities wizard in edit mode for the selected file. The workbench
 * hands in the selection and the target part through selectionChanged and setActivePart, and run
 * depends on both being set. Before building the wizard, run adapts the first selected element to
 * a file and stops with an error dialog if that file or any resource below it has an error-level
 * problem marker. Otherwise the wizard is initialized with the workbench and the whole selection
 * and shown in a dialog.
 */
package oracle.eclipse.tools.adf.view.ui.internal.actions;

import oracle.eclipse.tools.adf.view.ui.internal.Messages;
import oracle.eclipse.tools.adf.view.ui.internal.wizard.datamodel.NewSessionBeanFromEntitiesWizard;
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
 * Action delegate that opens the Session Bean from Entities wizard in edit mode
 * for the selected Java file.
 *
 */
public class EditSessionBeanActionDelegate implements IObjectActionDelegate {

    private ISelection selection;
    private IWorkbenchPart activePart;

    /**
     * Default Constructor.
     */
    public EditSessionBeanActionDelegate() {
        super();
    }

    /**
     * Run the Session Bean from Entities wizard in edit mode, unless the selected file has errors.
     */
    @Override
    public void run(final IAction action) {
        
        // When no file can be adapted from the selection, the marker check is skipped and the
        // wizard still opens.
        IFile sessionBeanFile = getFile();
        if (sessionBeanFile != null) {
            try {
                // Because error (2) is the highest marker severity, a worst marker of warning (1)
                // or info (0) passes. Problem-marker subtypes are included, and so is every
                // resource beneath the file. A CoreException while reading markers is dropped, so
                // the wizard opens anyway.
                if (IMarker.SEVERITY_ERROR <= sessionBeanFile.findMaxProblemSeverity(IMarker.PROBLEM, true, IResource.DEPTH_INFINITE)) {
                    DialogService.showErrorDialog(Messages.EditAction_CompilationError);
                    return;
                }
            } catch (CoreException e) {
                //Do nothing
            }
        }

        NewSessionBeanFromEntitiesWizard wizard = new NewSessionBeanFromEntitiesWizard();
        wizard.setIsEditWizard(true);
        // Uses the part stored by setActivePart, so this call needs that method to have run before
        // run.
        wizard.init(this.activePart.getSite().getWorkbenchWindow().getWorkbench(),
                (IStructuredSelection) selection);

        WizardDialog dialog = new WizardDialog(this.activePart.getSite().getShell(), wizard);

        // Controls are built by create before open shows the dialog and waits for the wizard to
        // close.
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
     * Adapts only the first element of a structured selection to an IFile. It returns null when
     * the selection is of another kind or is empty, when the element is not adaptable, or when it
     * has no file adapter.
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
