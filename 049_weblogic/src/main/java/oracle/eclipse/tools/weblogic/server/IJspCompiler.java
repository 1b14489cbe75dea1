package oracle.eclipse.tools.weblogic.server;

import java.io.File;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Precompiles the JSPs of an application archive with the release's appc.
 */
public interface IJspCompiler
{
    /**
     * @return the compiler's exit code, 0 on success
     */
    int compile( IProject project, File earFile, IProgressMonitor monitor );

    String getCompilerOutputMessage();
}
