package oracle.eclipse.tools.weblogic.server.properties;

import org.eclipse.wst.server.core.IServer;
import org.eclipse.wst.server.core.IServerWorkingCopy;

/**
 * Makes the settings model of a server over a working copy of it; the property pages of one
 * dialog share the model of their server, which is disposed with the last of them.
 */
public final class WebLogicServerModelFactory
{
    private static IWebLogicServerModel current;
    private static int users;

    private WebLogicServerModelFactory()
    {
    }

    public static synchronized IWebLogicServerModel create( final IServer server )
    {
        final IServerWorkingCopy shared = current == null ? null : ( (WebLogicServerModelResource) current.resource() ).getServerWorkingCopy();
        if( shared == null || ( shared != server && shared.getOriginal() != server ) )
        {
            final IServerWorkingCopy wc = server instanceof IServerWorkingCopy ? (IServerWorkingCopy) server : server.createWorkingCopy();
            current = IWebLogicServerModel.TYPE.instantiate( new WebLogicServerModelResource( wc ) );
            users = 0;
        }
        users++;
        return current;
    }

    public static synchronized void dispose()
    {
        if( current != null && --users == 0 )
        {
            current.dispose();
            current = null;
        }
    }
}
