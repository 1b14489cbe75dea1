/*
 * Records a page's use of a fragment attribute by name as a dependency reference, keeping the file
 * that declares the attribute. The locator decides whether the reference resolves, and when it
 * does not, the shared base builds a missing artifact through the hook below.
 */
package oracle.eclipse.tools.adf.view.dependency.artifact;

import oracle.eclipse.tools.common.services.dependency.artifact.IArtifact;
import oracle.eclipse.tools.common.services.dependency.artifact.IArtifactLocator;
import oracle.eclipse.tools.common.services.dependency.artifact.ResourceLocation;

import org.eclipse.core.resources.IFile;

/**
 * A reference to an attribute of a mobile AMX fragment, set by a page that uses the fragment (amx:fragment/amx:attribute).
 */
public class ADFMobileFragmentAttributeArtifactReference extends MobileNamedArtifactReference {

    private static final long serialVersionUID = 1L;

    public ADFMobileFragmentAttributeArtifactReference(String name, IFile file, IArtifactLocator targetArtifactLocator, IArtifact source,
            ResourceLocation location, String collectorID) {
        super(name, file, targetArtifactLocator, source, location, collectorID);
    }

    public String getType() {
        return ADFMobileFragmentAttributeArtifact.TYPE;
    }

    @Override
    protected IArtifact createMissingArtifact(String name, IArtifact owner, ResourceLocation location) {
        return new ADFMobileFragmentAttributeArtifact(name, owner, location);
    }
}
