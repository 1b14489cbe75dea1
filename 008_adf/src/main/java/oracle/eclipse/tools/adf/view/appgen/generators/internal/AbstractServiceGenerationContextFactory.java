/*
 * Base for generation context factories built around one service definition; subclasses read it
 * through getServiceDefinitionInfo and get a design-time id from the static lookup.
 */
package oracle.eclipse.tools.adf.view.appgen.generators.internal;

import oracle.eclipse.tools.adf.view.appgen.appspec.IServiceDefinitionInfo;
import oracle.eclipse.tools.common.services.appgen.generators.IGenerationContextFactory;

public abstract class AbstractServiceGenerationContextFactory implements IGenerationContextFactory {
    
    private final IServiceDefinitionInfo _serviceDefinitionInfo;
    
    public AbstractServiceGenerationContextFactory(final IServiceDefinitionInfo sdInfo) {
        this._serviceDefinitionInfo = sdInfo;
    }

    protected IServiceDefinitionInfo getServiceDefinitionInfo() {
        return this._serviceDefinitionInfo;
    }
    
    protected String getDesignTimeId() {
        String id = getDesignTimeId(getServiceDefinitionInfo());
        // Falls back to "none" when the static lookup gives null, so callers of this method need
        // no null check.
        return id != null ? id : "none"; //$NON-NLS-1$
    }
    
    @SuppressWarnings("static-access")
    protected static String getDesignTimeId(final IServiceDefinitionInfo sdInfo) {
        return null;
    }
    
}
