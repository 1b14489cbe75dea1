package oracle.eclipse.tools.weblogic.server.properties;

import org.eclipse.wst.server.core.IServer;
import org.eclipse.wst.server.core.IServerWorkingCopy;

/**
 * Makes the settings model of a server over a working copy of it; the model made last is the
 * one disposed.
 */
public final class WebLogicServerModelFactory
{
    private static IWebLogicServerModel current;

    private WebLogicServerModelFactory()
    {
    }

    public static synchronized IWebLogicServerModel create( final IServer server )
    {
        final IServerWorkingCopy wc = server instanceof IServerWorkingCopy ? (IServerWorkingCopy) server : server.createWorkingCopy();
        current = IWebLogicServerModel.TYPE.instantiate( new WebLogicServerModelResource( wc ) );
        return current;
    }

    public static synchronized void dispose()
    {
        if( current != null )
        {
            current.dispose();
            current = null;
        }
    }
}
