/*
 * Opens the managed bean from session bean wizard, built with its constructor flag set to true,
 * for the current selection. The workbench stores the selection and target part through
 * selectionChanged and setActivePart, and run uses both to initialize the wizard and to parent its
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

public class OverwritableManagedBeanFromSessionBeanActionDelegate implements IObjectActionDelegate {

    private ISelection selection;
    private IWorkbenchPart activePart;
    
    /**
     * Default Constructor.
     */
    public OverwritableManagedBeanFromSessionBeanActionDelegate() {
        super();
    }

    /**
     * Run the Managed Bean from Session Bean wizard in overwritable mode.
     * @see IActionDelegate.run
     */
    @Override
    public void run(final IAction action) {
        // The only difference from the plain new-bean action is the true constructor argument.
        NewManagedBeanFromSessionBeanWizard wizard = new NewManagedBeanFromSessionBeanWizard(true);
        // Depends on setActivePart having run first; the stored selection is passed as a
        // structured selection.
        wizard.init(this.activePart.getSite().getWorkbenchWindow().getWorkbench(),
                (IStructuredSelection) selection);

        WizardDialog dialog = new WizardDialog(this.activePart.getSite().getShell(), wizard);

        dialog.create();
        // WizardDialog blocks on open, so run returns once the wizard is closed.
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
