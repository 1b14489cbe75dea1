package oracle.eclipse.tools.glassfish;

import java.util.List;

import org.eclipse.wst.common.project.facet.core.runtime.IRuntimeComponent;
import org.eclipse.wst.server.core.IRuntime;

/**
 * Adds facet runtime components (such as ADF Essentials) that a GlassFish installation carries.
 * Providers register with the runtimeComponentProviders extension point (element provider,
 * attribute class).
 */
public abstract class RuntimeComponentProvider
{
    public abstract List<IRuntimeComponent> getRuntimeComponents( IRuntime runtime );
}
