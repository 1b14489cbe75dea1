/*
 * Wizard page that collects the new name for the rename artifact refactoring. createControl seeds
 * the field with the processor's pending new name, or else the current name, and starts with the
 * page incomplete. Each edit runs validate, which stores the text in the processor and asks the
 * processor to check it. The page becomes complete only when the name differs from the current one
 * and the check reports no error.
 */
package oracle.eclipse.tools.common.services.ui.refactor.internal;

import oracle.eclipse.tools.common.services.refactoring.internal.CommonArtifactRefactoringProcessor;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.ltk.core.refactoring.RefactoringStatus;
import org.eclipse.ltk.ui.refactoring.UserInputWizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * Input page of the rename artifact refactoring: one field for the new name, checked by the
 * processor on every keystroke.
 */
class RenameArtifactRefactoringConfigurationPage extends UserInputWizardPage
{
    private final CommonArtifactRefactoringProcessor _processor;
    private Text _nameText;

    RenameArtifactRefactoringConfigurationPage(CommonArtifactRefactoringProcessor processor)
    {
        super("RenameArtifactRefactoringConfigurationPage"); //$NON-NLS-1$
        _processor = processor;
    }

    public void createControl(Composite parent)
    {
        Composite c = new Composite(parent, SWT.NONE);
        c.setLayout(new GridLayout(2, false));
        new Label(c, SWT.NONE).setText(Messages.RenameArtifactRefactoringConfigurationPage_newName);
        _nameText = new Text(c, SWT.BORDER);
        _nameText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        // A pending new name wins over the current name; if both are null the field starts empty.
        String name = _processor.getNewElementName() != null ? _processor.getNewElementName()
                : _processor.getCurrentElementName();
        _nameText.setText(name == null ? "" : name); //$NON-NLS-1$
        _nameText.selectAll();
        _nameText.addModifyListener(e -> validate());
        setControl(c);
        // The seeded name is never validated here, so the wizard cannot finish until the user
        // edits the field.
        setPageComplete(false);
    }

    private void validate()
    {
        String name = _nameText.getText();
        _processor.setNewElementName(name);
        RefactoringStatus status;
        try
        {
            status = _processor.checkNewElementName(name);
        }
        catch (CoreException e)
        {
            // A failing check becomes an error status, so it disables the page and shows its
            // message just as a rejected name does.
            status = RefactoringStatus.create(e.getStatus());
        }
        // Typing back the current name, e.g. p1 for p1, keeps the page incomplete but shows no
        // error message.
        boolean same = name.equals(_processor.getCurrentElementName());
        setPageComplete(!same && !status.hasError());
        if (status.hasError())
            setMessage(status.getMessageMatchingSeverity(RefactoringStatus.ERROR), IMessageProvider.ERROR);
        else
            setMessage(null);
    }
}
