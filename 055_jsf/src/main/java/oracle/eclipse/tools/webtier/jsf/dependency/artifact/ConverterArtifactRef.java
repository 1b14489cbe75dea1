/*
 * Refers to a converter by id or converted class, with ConverterArtifact.TYPE as its type. When no
 * converter is found, the target made by createMissingArtifact still has the name used, so the
 * reference keeps its name and reports isMissing.
 */
package oracle.eclipse.tools.webtier.jsf.dependency.artifact;

import oracle.eclipse.tools.common.services.dependency.artifact.IArtifact;
import oracle.eclipse.tools.common.services.dependency.artifact.IArtifactLocator;
import oracle.eclipse.tools.common.services.dependency.artifact.ResourceLocation;

/**
 * A reference to a converter (by converter id or converted class) of a faces configuration.
 */
public class ConverterArtifactRef extends AbstractFacesConfigArtifactRef {
    private static final long serialVersionUID = 1L;

    public ConverterArtifactRef(final String id, final IArtifactLocator locator, final IArtifact owner, final ResourceLocation location,
        final String collectorID) {
        super(id, locator, owner, location, collectorID);
    }

    public String getType() {
        return ConverterArtifact.TYPE;
    }

    @Override
    protected IArtifact createMissingArtifact() {
        // The result has the reference's name, no location, bounds or owner, and the collector
        // MISSING. Its isMissing is therefore true, and so is the reference's when this is its
        // target.
        return new ConverterArtifact(getName(), null, null, null, AbstractFacesConfigArtifact.MISSING);
    }
}
