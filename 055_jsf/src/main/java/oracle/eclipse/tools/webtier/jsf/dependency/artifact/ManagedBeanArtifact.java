package oracle.eclipse.tools.webtier.jsf.dependency.artifact;

import oracle.eclipse.tools.common.services.dependency.artifact.IArtifact;
import oracle.eclipse.tools.common.services.dependency.artifact.ResourceLocation;

/**
 * A managed bean of a faces configuration: a Java object the application makes available to pages by name in a scope.
 */
public class ManagedBeanArtifact extends AbstractFacesConfigArtifact {
    private static final long serialVersionUID = 1L;

    public static final String TYPE = "managed-bean"; //$NON-NLS-1$

    public ManagedBeanArtifact(final String name, final ResourceLocation location, final ResourceLocation boundedLocation, final IArtifact owner,
        final String collectorID) {
        super(name, location, boundedLocation, owner, collectorID);
    }

    public String getType() {
        return TYPE;
    }
}
