package oracle.eclipse.tools.weblogic.server;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Work the adapter runs under a progress dialog.
 */
public interface IWlsRunnableWithProgress
{
    void run( IProgressMonitor monitor );
}
