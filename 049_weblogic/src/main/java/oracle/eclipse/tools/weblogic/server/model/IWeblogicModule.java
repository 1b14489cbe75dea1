package oracle.eclipse.tools.weblogic.server.model;

import java.util.List;

import org.eclipse.wst.server.core.IModule;

/**
 * A module as the WebLogic publisher sees it: its deployment name, its children and the kind of
 * change since the last publish (a ServerBehaviourDelegate delta kind).
 */
public interface IWeblogicModule
{
    IModule getModule();

    String getName();

    String getDeployName();

    int getKind();

    List<IWeblogicModule> getChildModules();

    /**
     * Whether the change needs the application to be redeployed at all.
     */
    boolean redeploy();

    /**
     * Whether the change (descriptors, added or removed children) needs a full redeploy rather
     * than an update of changed files.
     */
    boolean fullRedeploy();
}
