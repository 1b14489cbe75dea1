/*
 * Supplies publish operations only for WebLogic servers flagged as remote: the archive export
 * operation and the deployment options operation, each built with the server. A server that does
 * not adapt to IWeblogicServer, or is not remote, gets an empty array, so no extra operations run.
 */
package oracle.eclipse.tools.weblogic.ui.server.remote;

import java.util.List;

import oracle.eclipse.tools.weblogic.server.IWeblogicServer;

import org.eclipse.wst.server.core.IServer;
import org.eclipse.wst.server.core.model.PublishOperation;
import org.eclipse.wst.server.core.model.PublishTaskDelegate;

/**
 * 
 * Class responsible for performing specific remote server publish operations
 */
public class RemotePublishTask extends PublishTaskDelegate
{

    /**
     * A single zero-length array reused for every empty result.
     */
    private static final PublishOperation[] EMPTY_OP_TASK = new PublishOperation[0];

    public RemotePublishTask()
    {
    }

    @SuppressWarnings("rawtypes")
    @Override
    public PublishOperation[] getTasks(final IServer server, final int kind, final List modules, final List kindList )
    {
        // Adapts with no progress monitor; a null adapter means the server is not a WebLogic
        // server.
        IWeblogicServer ws = (IWeblogicServer) server.loadAdapter( IWeblogicServer.class, null);
        if(ws == null)
        {
            return EMPTY_OP_TASK;
        }
        if(!ws.isRemote())
        {
            // not interested
            return EMPTY_OP_TASK;
        }

        return new PublishOperation[] { new ExportArchivesOperation(server), new GetDeploymentOptionsOperation(server) };
    }
}
