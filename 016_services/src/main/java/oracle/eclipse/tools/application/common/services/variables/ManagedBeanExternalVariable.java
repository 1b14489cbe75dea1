/*
 * Abstract external variable whose constructor passes name, data type, scope, resolution time and
 * resource location unchanged to ExternalVariable, leaving the remaining behaviour to subclasses.
 */
package oracle.eclipse.tools.application.common.services.variables;

import oracle.eclipse.tools.common.services.dependency.artifact.ResourceLocation;

public abstract class ManagedBeanExternalVariable extends ExternalVariable {

    private static final long serialVersionUID = 1L;

    protected ManagedBeanExternalVariable(final String name,
            final DataType type, final SCOPE scope,
            final ResolutionTime resolutionTime,
            final ResourceLocation location) {
        super(name, type, scope, resolutionTime, location);
    }
}
