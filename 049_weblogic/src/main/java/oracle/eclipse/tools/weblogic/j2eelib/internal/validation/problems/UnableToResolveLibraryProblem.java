package oracle.eclipse.tools.weblogic.j2eelib.internal.validation.problems;

import oracle.eclipse.tools.weblogic.j2eelib.LibraryModuleRef;

import org.eclipse.core.resources.IProject;

/**
 * No registered library satisfies a reference on the class path or in the descriptor.
 */
public final class UnableToResolveLibraryProblem extends LibraryRefProblem
{
    private final boolean classpathProblem;

    public UnableToResolveLibraryProblem( final IProject project, final LibraryModuleRef ref, final boolean classpathProblem )
    {
        super( project, ref );
        this.classpathProblem = classpathProblem;
    }

    public boolean isClasspathProblem()
    {
        return this.classpathProblem;
    }
}
