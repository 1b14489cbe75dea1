package oracle.eclipse.tools.common.wtp.core;

import org.eclipse.wst.common.project.facet.core.runtime.RuntimeManager;
import org.eclipse.wst.server.core.ServerCore;

/**
 * Converts between the server framework's runtimes and the facet framework's runtimes; the
 * facet framework knows each server runtime under the server runtime's name.
 */
public final class RuntimeBridgeUtil
{
    private RuntimeBridgeUtil()
    {
    }

    /** The facet runtime of a server runtime, or null. */
    public static org.eclipse.wst.common.project.facet.core.runtime.IRuntime bridge( final org.eclipse.wst.server.core.IRuntime runtime )
    {
        if( runtime == null || runtime.getName() == null || !RuntimeManager.isRuntimeDefined( runtime.getName() ) )
        {
            return null;
        }
        return RuntimeManager.getRuntime( runtime.getName() );
    }

    /** The server runtime a facet runtime stands for, or null. */
    public static org.eclipse.wst.server.core.IRuntime bridge( final org.eclipse.wst.common.project.facet.core.runtime.IRuntime runtime )
    {
        if( runtime == null )
        {
            return null;
        }
        for( org.eclipse.wst.server.core.IRuntime rt : ServerCore.getRuntimes() )
        {
            if( runtime.getName().equals( rt.getName() ) || runtime.getName().equals( rt.getId() ) )
            {
                return rt;
            }
        }
        return null;
    }
}
