package oracle.eclipse.tools.common.services.refactoring;

import oracle.eclipse.tools.common.services.dependency.artifact.IArtifact;
import oracle.eclipse.tools.common.services.project.app.services.IAppService;

import org.eclipse.ltk.core.refactoring.RefactoringStatus;

/**
 * Project service that checks whether an artifact may take a new name.
 */
public interface IArtifactRefactoringService extends IAppService
{
    RefactoringStatus validateArtifactRename( IArtifact artifact, String newName );
}
