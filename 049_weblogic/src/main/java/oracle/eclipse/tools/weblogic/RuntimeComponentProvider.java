package oracle.eclipse.tools.weblogic;

import java.util.List;

import org.eclipse.wst.common.project.facet.core.runtime.IRuntimeComponent;

/**
 * Adds facet runtime components (such as ADF) that a WebLogic installation carries. Providers
 * register with the runtimeComponentProviders extension point (element provider, attribute
 * class).
 */
public abstract class RuntimeComponentProvider
{
    public abstract List<IRuntimeComponent> getRuntimeComponents( WebLogicServerInstall install );
}
