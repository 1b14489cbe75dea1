/*
 * Base for problems about a single library reference, holding the project and that reference;
 * ProblemFactory writes the reference to the marker of every subclass.
 */
package oracle.eclipse.tools.weblogic.j2eelib.internal.validation.problems;

import oracle.eclipse.tools.weblogic.j2eelib.LibraryModuleRef;

import org.eclipse.core.resources.IProject;

/**
 * A problem about one library reference of a project.
 */
public abstract class LibraryRefProblem implements IProblem
{
    private final IProject project;
    private final LibraryModuleRef ref;

    protected LibraryRefProblem( final IProject project, final LibraryModuleRef ref )
    {
        this.project = project;
        this.ref = ref;
    }

    public IProject getProject()
    {
        return this.project;
    }

    public LibraryModuleRef getLibraryModuleRef()
    {
        return this.ref;
    }
}
