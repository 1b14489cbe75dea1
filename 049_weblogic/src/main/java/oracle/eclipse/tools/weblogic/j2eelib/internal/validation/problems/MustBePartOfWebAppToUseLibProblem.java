package oracle.eclipse.tools.weblogic.j2eelib.internal.validation.problems;

import oracle.eclipse.tools.weblogic.j2eelib.LibraryModuleRef;

import org.eclipse.core.resources.IProject;

/**
 * The project refers to a library that only a web application can use.
 */
public final class MustBePartOfWebAppToUseLibProblem extends LibraryRefProblem
{
    public MustBePartOfWebAppToUseLibProblem( final IProject project, final LibraryModuleRef ref )
    {
        super( project, ref );
    }
}
