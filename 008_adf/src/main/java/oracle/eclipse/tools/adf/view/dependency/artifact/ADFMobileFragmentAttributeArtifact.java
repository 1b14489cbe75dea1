package oracle.eclipse.tools.adf.view.dependency.artifact;

import oracle.eclipse.tools.common.services.dependency.artifact.IArtifact;
import oracle.eclipse.tools.common.services.dependency.artifact.ResourceLocation;

/**
 * An <code>IArtifact</code> for an attribute that a mobile AMX fragment declares (fragment/attribute/attribute-name).
 */
public class ADFMobileFragmentAttributeArtifact extends MobileNamedArtifact {

    private static final long serialVersionUID = 1L;

    public static final String TYPE = "adf-mobile-fragment-attribute"; //$NON-NLS-1$

    public ADFMobileFragmentAttributeArtifact(String name, IArtifact owner, ResourceLocation loc, ResourceLocation boundedLocation,
            String collectorID) {
        super(name, owner, loc, boundedLocation, collectorID, false);
    }

    /** A missing artifact of this type, the target of a reference that is not found. */
    ADFMobileFragmentAttributeArtifact(String name, IArtifact owner, ResourceLocation loc) {
        super(name, owner, loc, loc, "MISSING", true); //$NON-NLS-1$
    }

    public String getType() {
        return TYPE;
    }
}
