package oracle.eclipse.tools.adf.view.dependency.artifact;

import oracle.eclipse.tools.common.services.dependency.artifact.IArtifact;
import oracle.eclipse.tools.common.services.dependency.artifact.IArtifactLocator;
import oracle.eclipse.tools.common.services.dependency.artifact.ResourceLocation;

import org.eclipse.core.resources.IFile;

/**
 * A reference to a popup of a mobile AMX fragment, referenced as "fragmentId:popupId" by a popupId of a show or close popup behavior.
 */
public class MobileFragmentPopupArtifactReference extends MobileNamedArtifactReference {

    private static final long serialVersionUID = 1L;

    public MobileFragmentPopupArtifactReference(String name, IFile file, IArtifactLocator targetArtifactLocator, IArtifact source,
            ResourceLocation location, String collectorID) {
        super(name, file, targetArtifactLocator, source, location, collectorID);
    }

    public String getType() {
        return MobileFragmentPopupArtifact.TYPE;
    }

    @Override
    protected IArtifact createMissingArtifact(String name, IArtifact owner, ResourceLocation location) {
        return new MobileFragmentPopupArtifact(name, owner, location);
    }
}
