package oracle.eclipse.tools.common.services.ui.appgen.refactoring;

import oracle.eclipse.tools.common.services.ui.appgen.Messages;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.wizard.IWizardContainer;
import org.eclipse.ltk.core.refactoring.Refactoring;
import org.eclipse.ltk.ui.refactoring.RefactoringWizard;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Shell;

public class GenerationRefactoringWizard extends RefactoringWizard {
    private IWizardContainer container;
    private Shell parentShell;

    /**
     * Creates a new refactoring wizard with no parent shell.
     *
     * @param refactoring the generation refactoring for this wizard
     */
    public GenerationRefactoringWizard(final Refactoring refactoring) {
        this(refactoring, null);
    }

    /**
     * Creates a new refactoring wizard with the specified parent shell.
     * 
     * @param refactoring the generation refactoring for this wizard
     * @param parentShell the parent for this wizard
     */
    public GenerationRefactoringWizard(final Refactoring refactoring, final Shell parentShell) {
        // Passes style flags to RefactoringWizard.
        super(refactoring, RefactoringWizard.DIALOG_BASED_USER_INTERFACE | RefactoringWizard.PREVIEW_EXPAND_FIRST_NODE);
        this.setDefaultPageTitle(Messages.GenerationRefactoringWizard_preview_page_title);
        this.parentShell = parentShell;
    }
    
    @Override
    public void dispose() {
        parentShell = null;
        container = null;
        
        super.dispose();
    }
    
    /**
     * Adds no user input pages.
     */
    @Override
    protected void addUserInputPages() {
    }
    

    /**
     * Return the wizard container. If parent shell was specified, 
     * the container may be shown in the middle of the parent.
     */
    @Override
    public IWizardContainer getContainer() {
        // Centers only once: after the container is cached, later calls return it without moving
        // the dialog again. Centering waits until the dialog shell exists.
        if (container == null &&
            parentShell != null &&
            super.getContainer() instanceof Dialog) {
            Dialog dialog = (Dialog)super.getContainer();
            
            if (dialog.getShell() != null) {
                centerDialog(parentShell, dialog);
                container = super.getContainer();
            }
        }
        return (container != null) ?
                container :
                super.getContainer();
    }

    private void centerDialog(final Shell parent, final Dialog dialog) {
        Shell shell = dialog.getShell();
        Point size = shell.getSize();
        Rectangle parentBounds = parent.getBounds();

        // Example: a parent at x=100 with width 800 has midX 500; a 400-wide dialog is placed at
        // x=300.
        int parentMidX = parentBounds.x + (parentBounds.width / 2);
        int parentMidY = parentBounds.y + (parentBounds.height / 2);

        shell.setLocation((parentMidX - (size.x / 2)),
                          (parentMidY - (size.y / 2)));

        // Notify listeners to refresh the size of the dialog container.
        shell.notifyListeners(SWT.Resize, null);
    }
}
