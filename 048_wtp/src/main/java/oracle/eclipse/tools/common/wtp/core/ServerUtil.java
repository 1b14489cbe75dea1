/*
 * Picks a name for a new server runtime that no defined runtime already uses.
 */
package oracle.eclipse.tools.common.wtp.core;

import java.util.HashSet;
import java.util.Set;

import org.eclipse.wst.server.core.IRuntime;
import org.eclipse.wst.server.core.IRuntimeType;
import org.eclipse.wst.server.core.ServerCore;

public final class ServerUtil
{
    private ServerUtil()
    {
    }

    /** The runtime type's name, made unique among the defined runtimes with " (2)", " (3)", ... */
    public static String createDefaultRuntimeName( final String runtimeTypeId )
    {
        final IRuntimeType type = ServerCore.findRuntimeType( runtimeTypeId );
        final String base = type != null && type.getName() != null ? type.getName() : runtimeTypeId;
        final Set<String> names = new HashSet<String>();
        for( IRuntime rt : ServerCore.getRuntimes() )
        {
            names.add( rt.getName() );
        }
        String name = base;
        // Counting starts at 2 and stops at the first free name: with base "X" and runtimes "X"
        // and "X (2)" defined, the result is "X (3)"; an unused base is returned as is.
        for( int i = 2; names.contains( name ); i++ )
        {
            name = base + " (" + i + ")"; //$NON-NLS-1$ //$NON-NLS-2$
        }
        return name;
    }
}
