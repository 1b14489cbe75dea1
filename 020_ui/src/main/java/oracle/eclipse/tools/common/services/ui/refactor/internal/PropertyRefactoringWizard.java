package oracle.eclipse.tools.common.services.ui.refactor.internal;

import oracle.eclipse.tools.common.services.dependency.artifact.IArtifact;
import oracle.eclipse.tools.common.services.dependency.artifact.Range;
import oracle.eclipse.tools.common.services.refactoring.BundleRefactoringUtil;
import oracle.eclipse.tools.common.services.refactoring.internal.CommonArtifactRefactoringProcessor;

import org.eclipse.core.resources.IFile;
import org.eclipse.ltk.core.refactoring.participants.RenameRefactoring;
import org.eclipse.ltk.ui.refactoring.RefactoringWizard;

/**
 * Same shape as ArtifactRefactoringWizard, but it uses the common processor and takes no DOM node:
 * a property key of a bundle, or an artifact chosen in a view.
 */
public class PropertyRefactoringWizard extends RefactoringWizard
{
    public PropertyRefactoringWizard(IFile resource, IArtifact artifact, Range range)
    {
        super(new RenameRefactoring(
                new CommonArtifactRefactoringProcessor(resource, artifact, range)),
                DIALOG_BASED_USER_INTERFACE);
        
        // a property key of a bundle, or an artifact chosen in a view (a managed bean, a page)
        this.setDefaultPageTitle(BundleRefactoringUtil.isBundleFile(resource) ? Messages.PropertyRefactoringWizard_pageTitle
            : Messages.ArtifactRefactoringWizard_pageTitle);
        // The window title is shared with ArtifactRefactoringWizard; only the page title differs.
        this.setWindowTitle(Messages.ArtifactRefactoringWizard_windowTitle);
    }
 
    @Override
    protected void addUserInputPages()
    {
        // The cast must match the processor type built in the constructor, or it throws
        // ClassCastException.
        CommonArtifactRefactoringProcessor processor =
                getRefactoring().getAdapter(CommonArtifactRefactoringProcessor.class);
        
        addPage(new RenameArtifactRefactoringConfigurationPage(processor));
    }
}
