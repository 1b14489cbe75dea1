/*
 * Opens a dialog-based rename refactoring for an artifact picked in a structured document. The
 * constructor wraps a processor in a RenameRefactoring and sets localized titles; the processor is
 * built from the file, artifact, range and selected DOM node. The single input page then works on
 * that same processor.
 */
package oracle.eclipse.tools.common.services.ui.refactor.internal;

import oracle.eclipse.tools.common.services.dependency.artifact.IArtifact;
import oracle.eclipse.tools.common.services.dependency.artifact.Range;
import oracle.eclipse.tools.common.services.refactoring.internal.StructuredArtifactRefactoringProcessor;

import org.eclipse.core.resources.IFile;
import org.eclipse.ltk.core.refactoring.participants.RenameRefactoring;
import org.eclipse.ltk.ui.refactoring.RefactoringWizard;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;

public class ArtifactRefactoringWizard extends RefactoringWizard
{   
    public ArtifactRefactoringWizard(IFile resource, IArtifact artifact, Range range, IDOMNode selectednode)
    {
        super(new RenameRefactoring(
                new StructuredArtifactRefactoringProcessor(resource, artifact, range, selectednode)), 
                DIALOG_BASED_USER_INTERFACE);
        
        this.setDefaultPageTitle(Messages.ArtifactRefactoringWizard_pageTitle);
        this.setWindowTitle(Messages.ArtifactRefactoringWizard_windowTitle);
    }
    
    @Override
    protected void addUserInputPages()
    {
        // The refactoring hands back its own processor through getAdapter, so the name typed on
        // the page reaches the processor the rename runs.
        StructuredArtifactRefactoringProcessor processor =
                getRefactoring().
                getAdapter(StructuredArtifactRefactoringProcessor.class);
        
        addPage(new RenameArtifactRefactoringConfigurationPage(processor));
    }
}
