package oracle.eclipse.tools.webtier.jsf.dependency.artifact;

import oracle.eclipse.tools.common.services.dependency.artifact.IArtifact;
import oracle.eclipse.tools.common.services.dependency.artifact.ResourceLocation;

/**
 * A managed property of a managed bean, or an entry of the map a managed bean is initialized with, by name.
 */
public class ManagedBeanProperty extends AbstractFacesConfigArtifact {
    private static final long serialVersionUID = 1L;

    public static final String TYPE = "managed-bean-property"; //$NON-NLS-1$

    public ManagedBeanProperty(final String name, final ResourceLocation location, final ResourceLocation boundedLocation, final IArtifact owner,
        final String collectorID) {
        super(name, location, boundedLocation, owner, collectorID);
    }

    public String getType() {
        return TYPE;
    }
}
