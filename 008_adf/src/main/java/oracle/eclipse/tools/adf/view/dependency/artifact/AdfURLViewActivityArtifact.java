/*
 * Represents a URL view activity in the unbounded task flow; it keeps no state of its own and
 * differs from other activity artifacts only in the type it reports.
 */
package oracle.eclipse.tools.adf.view.dependency.artifact;

import oracle.eclipse.tools.common.services.dependency.artifact.IArtifact;
import oracle.eclipse.tools.common.services.dependency.artifact.ResourceLocation;

/**
 * Artifact that represents URL within unbounded flow
 */
public class AdfURLViewActivityArtifact extends AbstractAdfActivityArtifact {
    
    private static final long serialVersionUID = 1L;
    /**
     * Type string returned by getType.
     */
    public static final String ID = "adf-taskflow-URLView";
    
    public AdfURLViewActivityArtifact( IArtifact owner, ResourceLocation location, ResourceLocation boundedLocation, String name, String collectorID) {
        super(owner, location, boundedLocation, name, collectorID);
    }
    
    @Override
    public String getType() {
        return ID;
    }
    
}
