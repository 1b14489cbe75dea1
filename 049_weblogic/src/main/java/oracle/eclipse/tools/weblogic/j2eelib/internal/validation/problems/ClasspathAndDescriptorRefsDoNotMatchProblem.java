/*
 * Holds a name match with unequal references: the class path's project, the project whose
 * descriptor was compared, and the two conflicting references. ProblemFactory stores the
 * class-path reference as the marker's main reference and the descriptor's as the other one, and
 * rebuilds this object from them. It does not extend LibraryRefProblem, so createMarker writes its
 * references in a branch of their own.
 */
package oracle.eclipse.tools.weblogic.j2eelib.internal.validation.problems;

import oracle.eclipse.tools.weblogic.j2eelib.LibraryModuleRef;

import org.eclipse.core.resources.IProject;

/**
 * The class path and the descriptor refer to the same library with different versions.
 */
public final class ClasspathAndDescriptorRefsDoNotMatchProblem implements IProblem
{
    private final IProject project;
    /**
     * Can differ from project: for a utility module it is the referencing web project or EAR.
     */
    private final IProject descriptorProject;
    private final LibraryModuleRef fromClasspath;
    private final LibraryModuleRef fromDescriptor;

    public ClasspathAndDescriptorRefsDoNotMatchProblem( final IProject project, final IProject descriptorProject,
                                                        final LibraryModuleRef fromClasspath, final LibraryModuleRef fromDescriptor )
    {
        this.project = project;
        this.descriptorProject = descriptorProject;
        this.fromClasspath = fromClasspath;
        this.fromDescriptor = fromDescriptor;
    }

    public IProject getProject()
    {
        return this.project;
    }

    public IProject getDescriptorProject()
    {
        return this.descriptorProject;
    }

    public LibraryModuleRef getLibraryModuleRefFromClasspath()
    {
        return this.fromClasspath;
    }

    public LibraryModuleRef getLibraryModuleRefFromDescriptor()
    {
        return this.fromDescriptor;
    }
}
