/*
 * A second publish operation returned for remote WebLogic servers. It does not keep the server,
 * its execute body is empty, and its order of 501 places it right after ExportArchivesOperation's
 * 500.
 */
package oracle.eclipse.tools.weblogic.ui.server.remote;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.wst.server.core.IServer;
import org.eclipse.wst.server.core.model.PublishOperation;

public class GetDeploymentOptionsOperation extends PublishOperation
{

    public GetDeploymentOptionsOperation(final IServer server )
    {
    }

    @Override
    public void execute(final IProgressMonitor monitor, final IAdaptable info )
                    throws CoreException
    {
    }

    @Override
    public int getKind()
    {
        return PREFERRED;
    }

    @Override
    public int getOrder()
    {
        return 501;
    }

}
