package oracle.eclipse.tools.adf.view.dependency.artifact;

import java.io.Serializable;

import oracle.eclipse.tools.common.services.dependency.artifact.AbstractVirtualArtifact;
import oracle.eclipse.tools.common.services.dependency.artifact.IArtifact;
import oracle.eclipse.tools.common.services.dependency.artifact.ResourceLocation;

/**
 * Represents the source of an ADF Mobile features configuration
 *
 */
public class AdfMobileFeatureArtifact extends AbstractVirtualArtifact implements Serializable {

    private static final long serialVersionUID = 1L;

    // the owner of this artifact
    private final IArtifact owner;
    private final String featureId;

    // artifact type id
    public static final String TYPE = "adf-mobile-feature";

    /**
     * @param owner
     * @param location
     * @param boundedLocation
     * @param featureId
     * @param collectorID
     */
    public AdfMobileFeatureArtifact( final IArtifact owner, final ResourceLocation location, final ResourceLocation boundedLocation, final String featureId, final String collectorID ) {
        // Locations go to the base class; the owner and feature id are kept here.
        super( location, boundedLocation, collectorID );
        this.owner = owner;
        this.featureId = featureId;
    }

    /**
     * Always false, since a feature artifact is only built from a declared feature.
     */
    public boolean isMissing() {
        return false;
    }

    @Override
    public String getType() {
        return TYPE;
    }

    @Override
    public String getName() {
        // The feature id serves as the name, so features in one owner are told apart by it.
        return featureId;
    }

    @Override
    public IArtifact getOwner() {
        return owner;
    }
}
