/*
 * Gathers the names of all defined servers and appends increasing suffixes to the base until the
 * name is free.
 */
package oracle.eclipse.tools.util;

import java.util.HashSet;
import java.util.Set;

import org.eclipse.wst.server.core.IServer;
import org.eclipse.wst.server.core.ServerCore;

public final class WtpUtil
{
    private WtpUtil()
    {
    }

    /** The name, made unique among the defined servers with " (2)", " (3)", ... */
    public static String findUniqueServerName( final String base )
    {
        final Set<String> names = new HashSet<String>();
        for( IServer server : ServerCore.getServers() )
        {
            names.add( server.getName() );
        }
        String name = base;
        // With "S" and "S (2)" taken, the loop tries "S (2)" and then returns "S (3)".
        for( int i = 2; names.contains( name ); i++ )
        {
            name = base + " (" + i + ")"; //$NON-NLS-1$ //$NON-NLS-2$
        }
        return name;
    }
}
