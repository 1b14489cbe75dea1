/*
 * Ties a mobile application file to a feature it names, keeping the feature id beside the locator
 * that resolves it. Whether the reference is broken is decided afresh on each call by asking the
 * locator, so the answer follows the current state of the model. When the target is absent, a
 * private missing-feature artifact is created under the resource artifact of the referring file.
 * The workspace root serves as owner when no such file is known. Equality, hashing and
 * serialization add the id to what the base class already covers.
 */
package oracle.eclipse.tools.adf.view.dependency.artifact;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import oracle.eclipse.tools.common.services.dependency.artifact.AbstractArtifactReference;
import oracle.eclipse.tools.common.services.dependency.artifact.ArtifactReferenceLocation;
import oracle.eclipse.tools.common.services.dependency.artifact.IArtifact;
import oracle.eclipse.tools.common.services.dependency.artifact.IArtifactLocator;
import oracle.eclipse.tools.common.services.dependency.artifact.ResourceLocation;
import oracle.eclipse.tools.common.services.dependency.model.internal.DependencyModelManager;
import oracle.eclipse.tools.common.services.util.HashCodeUtil;
import oracle.eclipse.tools.common.services.util.SerializationUtil;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;

/**
 * A reference of a mobile application file to one of its features (featureReference refId).
 */
public class AdfMobileFeatureArtifactReference extends AbstractArtifactReference {

    private static final long serialVersionUID = 1L;

    private final String featureId;
    private transient volatile int hashCode = 0;

    public AdfMobileFeatureArtifactReference(String featureId, IArtifactLocator targetArtifactLocator, IArtifact source,
            ResourceLocation location, String collectorID) {
        super(targetArtifactLocator, source);
        this.featureId = featureId;
        // Each reference starts with the one location where the id was found, tagged with the
        // collector that found it.
        addLocation(new ArtifactReferenceLocation(location, true, collectorID));
    }

    public String getName() {
        return featureId;
    }

    public String getType() {
        return AdfMobileFeatureArtifact.TYPE;
    }

    public boolean isMissing() {
        // No result is cached, so a feature added or removed later changes this answer without
        // rebuilding the reference.
        return getLocator().locateArtifact() == null;
    }

    @Override
    protected IArtifact createMissingArtifact() {
        // the missing feature hangs off the application file that refers to it
        IResource resource = getOwner() != null && getOwner().getLocation() != null ? getOwner().getLocation().getResource() : null;
        // Falls back to the workspace root when there is no owner, the owner has no location, or
        // the location has no resource, so an owner resource is always chosen.
        if (resource == null) {
            resource = ResourcesPlugin.getWorkspace().getRoot();
        }
        IArtifact owner = DependencyModelManager.getInstance().getModel().ensureResourceArtifact(resource);
        ResourceLocation location = new ResourceLocation(resource, null);
        return new MissingAdfMobileFeatureArtifact(owner, location, featureId);
    }

    private static class MissingAdfMobileFeatureArtifact extends AdfMobileFeatureArtifact {

        private static final long serialVersionUID = 1L;

        MissingAdfMobileFeatureArtifact(IArtifact owner, ResourceLocation location, String featureId) {
            super(owner, location, location, featureId, "MISSING"); //$NON-NLS-1$
        }

        @Override
        public boolean isMissing() {
            return true;
        }
    }

    public boolean equals(Object object) {
        // Requires an instance of this class, equal base state and an equal id, with two null ids
        // counting as equal.
        return object instanceof AdfMobileFeatureArtifactReference && super.equals(object)
                && (featureId == null ? ((AdfMobileFeatureArtifactReference) object).featureId == null
                        : featureId.equals(((AdfMobileFeatureArtifactReference) object).featureId));
    }

    public int hashCode() {
        if (hashCode == 0) {
            // Combines the base hash with the id, matching what equals compares; a result of 0 is
            // recomputed on every call.
            hashCode = HashCodeUtil.newInstance().hash(super.hashCode()).hash(featureId).getHashCode();
        }
        return hashCode;
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        // Only this class's own field is written here; readObject must read it back the same way.
        out.writeObject(featureId);
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException, IllegalArgumentException,
            IllegalAccessException {
        SerializationUtil.forInput(in).readFinalFieldFromStream(this, "featureId", String.class); //$NON-NLS-1$
    }
}
