package oracle.eclipse.tools.adf.view.dependency.artifact;

import oracle.eclipse.tools.common.services.dependency.artifact.IArtifact;
import oracle.eclipse.tools.common.services.dependency.artifact.IArtifactLocator;
import oracle.eclipse.tools.common.services.dependency.artifact.ResourceLocation;

import org.eclipse.core.resources.IFile;

/**
 * A reference to a facet of a mobile AMX fragment, from a page that uses the fragment (amx:fragment/amx:facet) or from a facetRef of the fragment itself.
 */
public class MobileAMXFragmentFacetArtifactReference extends MobileNamedArtifactReference {

    private static final long serialVersionUID = 1L;

    public MobileAMXFragmentFacetArtifactReference(String name, IFile file, IArtifactLocator targetArtifactLocator, IArtifact source,
            ResourceLocation location, String collectorID) {
        super(name, file, targetArtifactLocator, source, location, collectorID);
    }

    public String getType() {
        return MobileAMXFragmentFacetArtifact.TYPE;
    }

    @Override
    protected IArtifact createMissingArtifact(String name, IArtifact owner, ResourceLocation location) {
        return new MobileAMXFragmentFacetArtifact(name, owner, location);
    }
}
