package oracle.eclipse.tools.weblogic.server.internal;

import org.eclipse.core.runtime.IPath;
import org.eclipse.wst.server.core.IModule;

/**
 * A web module deployed by itself being published to WebLogic.
 */
public final class WeblogicStandaloneWARModule extends WeblogicModule
{
    WeblogicStandaloneWARModule( final IModule module, final IPath deploymentPath, final int kind, final boolean fullRedeploy )
    {
        super( module, deploymentPath, kind, fullRedeploy );
    }
}
