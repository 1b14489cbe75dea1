package oracle.eclipse.tools.webtier.jsf.dependency.artifact;

import oracle.eclipse.tools.common.services.dependency.artifact.AbstractVirtualArtifact;
import oracle.eclipse.tools.common.services.dependency.artifact.IArtifact;
import oracle.eclipse.tools.common.services.dependency.artifact.ResourceLocation;

/**
 * An element of a faces configuration file (a managed bean, a component, a navigation rule ...)
 * as an artifact: its name, where it is declared and what holds it.
 */
public abstract class AbstractFacesConfigArtifact extends AbstractVirtualArtifact {
    private static final long serialVersionUID = 1L;

    /** The collector id of the artifacts references make for targets they do not find. */
    public static final String MISSING = "MISSING"; //$NON-NLS-1$

    private final String name;

    private final IArtifact owner;

    protected AbstractFacesConfigArtifact(final String name, final ResourceLocation location, final ResourceLocation boundedLocation,
        final IArtifact owner, final String collectorID) {
        super(location, boundedLocation, collectorID);
        this.name = name;
        this.owner = owner;
    }

    public String getName() {
        return this.name;
    }

    public IArtifact getOwner() {
        return this.owner;
    }

    /**
     * True for the stand-in of a referenced element no configuration declares.
     */
    public boolean isMissing() {
        return MISSING.equals(getCollectorID());
    }
}
