package oracle.eclipse.tools.weblogic.j2eelib.internal.validation.problems;

import oracle.eclipse.tools.weblogic.j2eelib.LibraryModuleRef;

import org.eclipse.core.resources.IProject;

/**
 * The project refers to an application library but is not part of an enterprise application.
 */
public final class MustBePartOfEarToUseLibProblem extends LibraryRefProblem
{
    public MustBePartOfEarToUseLibProblem( final IProject project, final LibraryModuleRef ref )
    {
        super( project, ref );
    }
}
