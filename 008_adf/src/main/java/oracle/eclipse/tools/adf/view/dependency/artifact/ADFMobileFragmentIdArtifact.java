package oracle.eclipse.tools.adf.view.dependency.artifact;

import oracle.eclipse.tools.common.services.dependency.artifact.IArtifact;
import oracle.eclipse.tools.common.services.dependency.artifact.ResourceLocation;

/**
 * An <code>IArtifact</code> for the id of a fragment used by a mobile AMX page (amx:fragment), owned by the page's file; its references lead to the fragment file.
 */
public class ADFMobileFragmentIdArtifact extends MobileNamedArtifact {

    private static final long serialVersionUID = 1L;

    public static final String TYPE = "adf-mobile-fragment-id"; //$NON-NLS-1$

    public ADFMobileFragmentIdArtifact(String name, IArtifact owner, ResourceLocation loc, ResourceLocation boundedLocation,
            String collectorID) {
        super(name, owner, loc, boundedLocation, collectorID, false);
    }

    /** A missing artifact of this type, the target of a reference that is not found. */
    ADFMobileFragmentIdArtifact(String name, IArtifact owner, ResourceLocation loc) {
        super(name, owner, loc, loc, "MISSING", true); //$NON-NLS-1$
    }

    public String getType() {
        return TYPE;
    }
}
