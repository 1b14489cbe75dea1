package oracle.eclipse.tools.webtier.jsf.dependency.artifact;

import oracle.eclipse.tools.common.services.dependency.artifact.IArtifact;
import oracle.eclipse.tools.common.services.dependency.artifact.ResourceLocation;

/**
 * A converter a faces configuration declares, by converter id or by the class it converts.
 */
public class ConverterArtifact extends AbstractFacesConfigArtifact {
    private static final long serialVersionUID = 1L;

    public static final String TYPE = "faces-converter"; //$NON-NLS-1$

    public ConverterArtifact(final String name, final ResourceLocation location, final ResourceLocation boundedLocation, final IArtifact owner,
        final String collectorID) {
        super(name, location, boundedLocation, owner, collectorID);
    }

    public String getType() {
        return TYPE;
    }
}
