package oracle.eclipse.tools.weblogic.j2eelib.internal.validation.problems;

import oracle.eclipse.tools.weblogic.j2eelib.LibraryModuleRef;

import org.eclipse.core.resources.IProject;

/**
 * The web descriptor refers to a library that is not a web library.
 */
public final class NonWebLibRefInWebDescriptorProblem extends LibraryRefProblem
{
    public NonWebLibRefInWebDescriptorProblem( final IProject project, final LibraryModuleRef ref )
    {
        super( project, ref );
    }
}
