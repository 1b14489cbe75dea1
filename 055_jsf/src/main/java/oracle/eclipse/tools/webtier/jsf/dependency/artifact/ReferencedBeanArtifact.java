package oracle.eclipse.tools.webtier.jsf.dependency.artifact;

import oracle.eclipse.tools.common.services.dependency.artifact.IArtifact;
import oracle.eclipse.tools.common.services.dependency.artifact.ResourceLocation;

/**
 * A referenced bean of a faces configuration: an object the environment makes available by name.
 */
public class ReferencedBeanArtifact extends AbstractFacesConfigArtifact {
    private static final long serialVersionUID = 1L;

    public static final String TYPE = "faces-referenced-bean"; //$NON-NLS-1$

    public ReferencedBeanArtifact(final String name, final ResourceLocation location, final ResourceLocation boundedLocation, final IArtifact owner,
        final String collectorID) {
        super(name, location, boundedLocation, owner, collectorID);
    }

    public String getType() {
        return TYPE;
    }
}
