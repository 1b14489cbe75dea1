package oracle.eclipse.tools.weblogic.j2eelib.internal.validation.problems;

import org.eclipse.core.resources.IProject;

/**
 * A shared library reference problem of a project, as carried by its problem marker.
 */
public interface IProblem
{
    IProject getProject();
}
