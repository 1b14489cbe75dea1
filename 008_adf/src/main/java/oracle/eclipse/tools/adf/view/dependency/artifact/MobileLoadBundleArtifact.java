package oracle.eclipse.tools.adf.view.dependency.artifact;

import oracle.eclipse.tools.common.services.dependency.artifact.IArtifact;
import oracle.eclipse.tools.common.services.dependency.artifact.ResourceLocation;

/**
 * The variable of a loadBundle element of a mobile page, feature or application file, with the
 * base name of the bundle (its xliff file) it loads.
 */
public class MobileLoadBundleArtifact extends MobileNamedArtifact {

    private static final long serialVersionUID = 1L;

    public static final String TYPE = "mobile-load-bundle"; //$NON-NLS-1$

    private final String baseName;

    public MobileLoadBundleArtifact(String varName, String baseName, IArtifact owner, ResourceLocation loc,
            ResourceLocation boundedLocation, String collectorID) {
        super(varName, owner, loc, boundedLocation, collectorID, false);
        this.baseName = baseName;
    }

    public String getBaseName() {
        return baseName;
    }

    public String getType() {
        return TYPE;
    }
}
