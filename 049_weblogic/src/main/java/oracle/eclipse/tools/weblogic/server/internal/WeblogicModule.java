/*
 * Carries one module through a publish. create picks a subclass from the module type id. The
 * constructor fixes the module, its deployment folder, the change kind and the full-redeploy flag,
 * and addChild builds the tree of nested modules. redeploy and fullRedeploy read this state to
 * decide whether and how fully to deploy.
 */
package oracle.eclipse.tools.weblogic.server.internal;

import java.util.ArrayList;
import java.util.List;

import oracle.eclipse.tools.weblogic.server.model.IWeblogicDeployableModule;
import oracle.eclipse.tools.weblogic.server.model.IWeblogicModule;

import org.eclipse.core.runtime.IPath;
import org.eclipse.wst.server.core.IModule;
import org.eclipse.wst.server.core.model.ServerBehaviourDelegate;

/**
 * A module being published: the module, the folder its contents were published to and the
 * kind of change since the last publish.
 */
public class WeblogicModule implements IWeblogicDeployableModule
{
    private final IModule module;
    private final IPath deploymentPath;
    private final int kind;
    private final boolean fullRedeploy;
    /**
     * Filled only through the package-private addChild; getChildModules hands out this live list,
     * not a copy.
     */
    private final List<IWeblogicModule> children = new ArrayList<IWeblogicModule>();

    protected WeblogicModule( final IModule module, final IPath deploymentPath, final int kind, final boolean fullRedeploy )
    {
        this.module = module;
        this.deploymentPath = deploymentPath;
        this.kind = kind;
        this.fullRedeploy = fullRedeploy;
    }

    /**
     * The module object for the module's type.
     */
    public static WeblogicModule create( final IModule module, final IPath deploymentPath, final int kind, final boolean fullRedeploy )
    {
        // A module without a type gets an empty id and so falls through to the plain class.
        final String type = module.getModuleType() == null ? "" : module.getModuleType().getId(); //$NON-NLS-1$
        if( "jst.ear".equals( type ) ) //$NON-NLS-1$
        {
            return new WeblogicEARModule( module, deploymentPath, kind, fullRedeploy );
        }
        if( "jst.web".equals( type ) ) //$NON-NLS-1$
        {
            return new WeblogicStandaloneWARModule( module, deploymentPath, kind, fullRedeploy );
        }
        if( "wls.gar".equals( type ) ) //$NON-NLS-1$
        {
            return new WeblogicStandaloneGARModule( module, deploymentPath, kind, fullRedeploy );
        }
        return new WeblogicModule( module, deploymentPath, kind, fullRedeploy );
    }

    public IModule getModule()
    {
        return this.module;
    }

    public String getName()
    {
        return this.module.getName();
    }

    public String getDeployName()
    {
        return this.module.getName();
    }

    public int getKind()
    {
        return this.kind;
    }

    public List<IWeblogicModule> getChildModules()
    {
        return this.children;
    }

    void addChild( final IWeblogicModule child )
    {
        this.children.add( child );
    }

    public boolean redeploy()
    {
        // Any change kind other than NO_CHANGE calls for a redeploy, and so does a child whose own
        // redeploy says so. The check recurses down the tree and stops at the first hit.
        if( this.kind != ServerBehaviourDelegate.NO_CHANGE )
        {
            return true;
        }
        for( IWeblogicModule c : this.children )
        {
            if( c.redeploy() )
            {
                return true;
            }
        }
        return false;
    }

    public boolean fullRedeploy()
    {
        // A module added since the last publish always needs a full redeploy, whatever flag it was
        // built with.
        return this.fullRedeploy || this.kind == ServerBehaviourDelegate.ADDED;
    }

    public IPath getDeploymentPath()
    {
        return this.deploymentPath;
    }
}
