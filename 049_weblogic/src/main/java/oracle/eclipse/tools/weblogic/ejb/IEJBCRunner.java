package oracle.eclipse.tools.weblogic.ejb;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Compiles an EJB project's beans with the release's ejbc (appc).
 */
public interface IEJBCRunner
{
    void executeEJBC( IProject project, IProgressMonitor monitor ) throws CoreException;
}
