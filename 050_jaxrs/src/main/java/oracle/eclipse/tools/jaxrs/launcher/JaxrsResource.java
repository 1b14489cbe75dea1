package oracle.eclipse.tools.jaxrs.launcher;

import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.wst.server.core.IModule;
import org.eclipse.wst.server.core.IModuleArtifact;

/**
 * A JAX-RS resource class of a web module, as something to run on a server.
 */
public final class JaxrsResource implements IModuleArtifact
{
    private final IModule module;
    private final ICompilationUnit unit;

    public JaxrsResource( final IModule module, final ICompilationUnit unit )
    {
        this.module = module;
        this.unit = unit;
    }

    public IModule getModule()
    {
        return this.module;
    }

    public ICompilationUnit getCompilationUnit()
    {
        return this.unit;
    }
}
