/*
 * Models a validator that a faces configuration declares, as a dependency artifact with one fixed
 * type key. The name, locations, owner and collector id pass unchanged to the shared faces-config
 * artifact base.
 */
package oracle.eclipse.tools.webtier.jsf.dependency.artifact;

import oracle.eclipse.tools.common.services.dependency.artifact.IArtifact;
import oracle.eclipse.tools.common.services.dependency.artifact.ResourceLocation;

/**
 * A validator a faces configuration declares, by validator id.
 */
public class ValidatorArtifact extends AbstractFacesConfigArtifact {
    private static final long serialVersionUID = 1L;

    /**
     * ValidatorArtifactRef.getType returns this same key, so a reference and the validator it
     * names report one type.
     */
    public static final String TYPE = "faces-validator"; //$NON-NLS-1$

    public ValidatorArtifact(final String name, final ResourceLocation location, final ResourceLocation boundedLocation, final IArtifact owner,
        final String collectorID) {
        super(name, location, boundedLocation, owner, collectorID);
    }

    public String getType() {
        return TYPE;
    }
}
