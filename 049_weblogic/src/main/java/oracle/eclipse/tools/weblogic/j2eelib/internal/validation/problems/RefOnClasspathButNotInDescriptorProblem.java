package oracle.eclipse.tools.weblogic.j2eelib.internal.validation.problems;

import oracle.eclipse.tools.weblogic.j2eelib.LibraryModuleRef;

import org.eclipse.core.resources.IProject;

/**
 * A library is on the class path but the descriptor that deploys the project does not refer to
 * it.
 */
public final class RefOnClasspathButNotInDescriptorProblem extends LibraryRefProblem
{
    private final IProject descriptorProject;

    public RefOnClasspathButNotInDescriptorProblem( final IProject project, final LibraryModuleRef ref, final IProject descriptorProject )
    {
        super( project, ref );
        this.descriptorProject = descriptorProject;
    }

    public IProject getDescriptorProject()
    {
        return this.descriptorProject;
    }
}
