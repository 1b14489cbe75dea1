package oracle.eclipse.tools.adf.view.dependency.artifact;

import oracle.eclipse.tools.common.services.dependency.artifact.AbstractVirtualArtifact;
import oracle.eclipse.tools.common.services.dependency.artifact.IArtifact;
import oracle.eclipse.tools.common.services.dependency.artifact.ResourceLocation;

/**
 * A named artifact of a mobile AMX page or fragment (fragment id, attribute, facet, popup),
 * owned by the artifact of the file that declares it. A missing one stands for a reference
 * whose target is not found.
 */
abstract class MobileNamedArtifact extends AbstractVirtualArtifact {

    private static final long serialVersionUID = 1L;

    private final String name;
    private final IArtifact owner;
    private final boolean missing;

    MobileNamedArtifact(String name, IArtifact owner, ResourceLocation loc, ResourceLocation boundedLocation,
            String collectorID, boolean missing) {
        super(loc, boundedLocation, collectorID);
        this.name = name;
        this.owner = owner;
        this.missing = missing;
    }

    public String getName() {
        return name;
    }

    public IArtifact getOwner() {
        return owner;
    }

    public boolean isMissing() {
        return missing;
    }
}
