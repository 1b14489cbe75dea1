package oracle.eclipse.tools.weblogic.ejb;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Generates an EJB project's descriptors and interfaces from its EJBGen annotations.
 */
public interface IEJBGenRunner
{
    void executeEJBGen( IProject project, IProgressMonitor monitor ) throws CoreException;
}
