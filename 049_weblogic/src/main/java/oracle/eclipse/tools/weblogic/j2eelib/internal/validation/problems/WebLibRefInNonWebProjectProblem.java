package oracle.eclipse.tools.weblogic.j2eelib.internal.validation.problems;

import oracle.eclipse.tools.weblogic.j2eelib.LibraryModuleRef;

import org.eclipse.core.resources.IProject;

/**
 * A project that is not a web project refers to a web library.
 */
public final class WebLibRefInNonWebProjectProblem extends LibraryRefProblem
{
    public WebLibRefInNonWebProjectProblem( final IProject project, final LibraryModuleRef ref )
    {
        super( project, ref );
    }
}
