package oracle.eclipse.tools.weblogic.descriptors.deploy;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.wst.server.core.IRuntime;

/**
 * Generates a deployment plan for an archive with the release's plan generator.
 */
public interface IPlanGenRunner
{
    void executePlanGen( IRuntime runtime, String archivePath, String planFile, String options, IProgressMonitor monitor ) throws CoreException;
}
