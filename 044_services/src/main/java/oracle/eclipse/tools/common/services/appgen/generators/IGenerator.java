package oracle.eclipse.tools.common.services.appgen.generators;

import oracle.eclipse.tools.common.services.appgen.refactoring.IResourceChangeFactory;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.ltk.core.refactoring.Change;
import org.eclipse.ltk.core.refactoring.RefactoringStatus;

/**
 * Generates files and their accompanying changes as one refactoring change.
 */
public interface IGenerator
{
    String getDescription();

    /** Problems that stop the generation (missing templates, files that cannot be written). */
    RefactoringStatus checkConditions( IProgressMonitor monitor );

    Change createChange( IResourceChangeFactory changeFactory, IProgressMonitor monitor ) throws GenerationException;
}
