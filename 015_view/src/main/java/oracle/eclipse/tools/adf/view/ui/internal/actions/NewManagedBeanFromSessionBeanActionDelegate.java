/*
 * Opens the new managed bean from session bean wizard for whatever is currently selected. The
 * workbench stores the selection and target part through selectionChanged and setActivePart. run
 * reads both to initialize the wizard with the workbench and the selection and to parent its
 * dialog. It does no file or marker check before opening the wizard.
 */
package oracle.eclipse.tools.adf.view.ui.internal.actions;

import oracle.eclipse.tools.adf.view.ui.internal.wizard.datamodel.NewManagedBeanFromSessionBeanWizard;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPart;

public class NewManagedBeanFromSessionBeanActionDelegate implements IObjectActionDelegate {

    private ISelection selection;
    private IWorkbenchPart activePart;
    
    /**
     * Default Constructor.
     */
    public NewManagedBeanFromSessionBeanActionDelegate() {
        super();
    }

    /**
     * Run the new Managed Bean from Session Bean wizard.
     * @see IActionDelegate.run
     */
    @Override
    public void run(final IAction action) {
        NewManagedBeanFromSessionBeanWizard wizard = new NewManagedBeanFromSessionBeanWizard();
        // Needs setActivePart to have been called first; the stored selection is passed as a
        // structured selection.
        wizard.init(this.activePart.getSite().getWorkbenchWindow().getWorkbench(),
                (IStructuredSelection) selection);

        WizardDialog dialog = new WizardDialog(this.activePart.getSite().getShell(), wizard);

        dialog.create();
        // WizardDialog blocks on open, so run returns only after the wizard is finished or
        // cancelled.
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
}
