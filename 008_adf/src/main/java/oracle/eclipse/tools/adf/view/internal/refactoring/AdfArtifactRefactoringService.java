/*
 * Answers rename validation for an artifact by handing it and the proposed name to a fresh
 * AdfManagedBeanRenameValidator and returning that validator's RefactoringStatus unchanged.
 */
package oracle.eclipse.tools.adf.view.internal.refactoring;

import oracle.eclipse.tools.common.services.dependency.artifact.IArtifact;
import oracle.eclipse.tools.common.services.refactoring.IArtifactRefactoringService;

import org.eclipse.ltk.core.refactoring.RefactoringStatus;

public class AdfArtifactRefactoringService implements IArtifactRefactoringService {
    
    @Override
    public RefactoringStatus validateArtifactRename(IArtifact artifact, String newName) {
        // A new validator on each call, so nothing carries between renames.
        AdfManagedBeanRenameValidator validator = new AdfManagedBeanRenameValidator();
        return validator.validateArtifactRename(artifact, newName);
    }
    
}
