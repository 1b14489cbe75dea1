/*
 * Refers by id to a validator artifact, found through the given locator by the reference base
 * class. createMissingArtifact supplies a validator artifact of the referenced name when one is
 * needed.
 */
package oracle.eclipse.tools.webtier.jsf.dependency.artifact;

import oracle.eclipse.tools.common.services.dependency.artifact.IArtifact;
import oracle.eclipse.tools.common.services.dependency.artifact.IArtifactLocator;
import oracle.eclipse.tools.common.services.dependency.artifact.ResourceLocation;

/**
 * A reference to a validator (by validator id) of a faces configuration.
 */
public class ValidatorArtifactRef extends AbstractFacesConfigArtifactRef {
    private static final long serialVersionUID = 1L;

    public ValidatorArtifactRef(final String id, final IArtifactLocator locator, final IArtifact owner, final ResourceLocation location,
        final String collectorID) {
        super(id, locator, owner, location, collectorID);
    }

    /**
     * Reports the validator type, so the reference carries the same type key as the artifacts it
     * can point to.
     */
    public String getType() {
        return ValidatorArtifact.TYPE;
    }

    @Override
    protected IArtifact createMissingArtifact() {
        // Null location, bounded location and owner, plus the MISSING collector id, mark an
        // artifact that no file declares; its name is the referenced id.
        return new ValidatorArtifact(getName(), null, null, null, AbstractFacesConfigArtifact.MISSING);
    }
}
