package oracle.eclipse.tools.webtier.jsf.dependency.artifact;

import oracle.eclipse.tools.common.services.dependency.artifact.IArtifact;
import oracle.eclipse.tools.common.services.dependency.artifact.ResourceLocation;

/**
 * The map entries (map-entries) a managed bean is initialized with; its entries are
 * {@link ManagedBeanProperty} artifacts it owns, its key and value classes type references.
 */
public class ManagedBeanMapEntriesArtifact extends AbstractFacesConfigArtifact {
    private static final long serialVersionUID = 1L;

    public static final String TYPE = "managed-bean-map-entries"; //$NON-NLS-1$

    public ManagedBeanMapEntriesArtifact(final ResourceLocation location, final ResourceLocation boundedLocation, final IArtifact owner,
        final String collectorID) {
        super("map-entries", location, boundedLocation, owner, collectorID); //$NON-NLS-1$
    }

    public String getType() {
        return TYPE;
    }
}
