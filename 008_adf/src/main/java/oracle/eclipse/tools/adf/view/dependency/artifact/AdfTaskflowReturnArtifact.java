/*
 * Represents a return activity inside a bounded task flow; all state is passed to the shared
 * activity base class, and the class only fixes its type string.
 */
package oracle.eclipse.tools.adf.view.dependency.artifact;

import oracle.eclipse.tools.common.services.dependency.artifact.IArtifact;
import oracle.eclipse.tools.common.services.dependency.artifact.ResourceLocation;

/**
 * Artifact that represents a return in a bounded task flow
 */
public class AdfTaskflowReturnArtifact extends AbstractAdfActivityArtifact {
    
    private static final long serialVersionUID = 159517422610960231L;
    /**
     * Returned by getType, so model queries by type find return activities under this string.
     */
    public static final String ID = "adf-task-flow-return";
    
    public AdfTaskflowReturnArtifact( IArtifact owner, ResourceLocation location, ResourceLocation boundedLocation, String name, String collectorID) {
        super(owner, location, boundedLocation, name, collectorID );
    }

    @Override
    public String getType() {
        return ID;
    }
    
}
