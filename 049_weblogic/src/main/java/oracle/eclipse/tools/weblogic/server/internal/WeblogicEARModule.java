/*
 * Gives enterprise applications their own type without adding behaviour; WeblogicModule.create
 * makes it for modules whose type id is jst.ear.
 */
package oracle.eclipse.tools.weblogic.server.internal;

import org.eclipse.core.runtime.IPath;
import org.eclipse.wst.server.core.IModule;

/**
 * An enterprise application being published to WebLogic.
 */
public final class WeblogicEARModule extends WeblogicModule
{
    WeblogicEARModule( final IModule module, final IPath deploymentPath, final int kind, final boolean fullRedeploy )
    {
        super( module, deploymentPath, kind, fullRedeploy );
    }
}
