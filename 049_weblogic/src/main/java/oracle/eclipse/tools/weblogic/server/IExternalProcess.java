package oracle.eclipse.tools.weblogic.server;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * A tool of the WebLogic installation run as a separate process.
 */
public interface IExternalProcess
{
    void apply( IProgressMonitor monitor ) throws CoreException;
}
