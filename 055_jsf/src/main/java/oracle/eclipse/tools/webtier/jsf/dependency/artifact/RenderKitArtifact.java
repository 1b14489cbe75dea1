/*
 * Models a render kit that a faces configuration declares, as a dependency artifact with one fixed
 * type key. The name, both locations, the owner and the collector id go unchanged to the shared
 * faces-config artifact base.
 */
package oracle.eclipse.tools.webtier.jsf.dependency.artifact;

import oracle.eclipse.tools.common.services.dependency.artifact.IArtifact;
import oracle.eclipse.tools.common.services.dependency.artifact.ResourceLocation;

/**
 * A render kit a faces configuration declares, by render kit id.
 */
public class RenderKitArtifact extends AbstractFacesConfigArtifact {
    private static final long serialVersionUID = 1L;

    /**
     * getType returns this key, so every render kit artifact reports the same type whatever its
     * name.
     */
    public static final String TYPE = "faces-render-kit"; //$NON-NLS-1$

    public RenderKitArtifact(final String name, final ResourceLocation location, final ResourceLocation boundedLocation, final IArtifact owner,
        final String collectorID) {
        super(name, location, boundedLocation, owner, collectorID);
    }

    public String getType() {
        return TYPE;
    }
}
