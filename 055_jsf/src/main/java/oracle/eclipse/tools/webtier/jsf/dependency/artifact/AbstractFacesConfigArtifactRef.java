package oracle.eclipse.tools.webtier.jsf.dependency.artifact;

import oracle.eclipse.tools.common.services.dependency.artifact.AbstractArtifactReference;
import oracle.eclipse.tools.common.services.dependency.artifact.ArtifactReferenceLocation;
import oracle.eclipse.tools.common.services.dependency.artifact.IArtifact;
import oracle.eclipse.tools.common.services.dependency.artifact.IArtifactLocator;
import oracle.eclipse.tools.common.services.dependency.artifact.ResourceLocation;
import oracle.eclipse.tools.common.services.util.HashCodeUtil;

/**
 * A reference of a page or configuration to an element of a faces configuration, by the name it
 * uses for it (a bean name, a converter or validator id ...). The reference is renameable at its
 * location.
 */
public abstract class AbstractFacesConfigArtifactRef extends AbstractArtifactReference {
    private static final long serialVersionUID = 1L;

    private final String name;

    protected AbstractFacesConfigArtifactRef(final String name, final IArtifactLocator locator, final IArtifact owner,
        final ResourceLocation location, final String collectorID) {
        super(locator, owner);
        this.name = name;
        if (location != null) {
            addLocation(new ArtifactReferenceLocation(location, true, collectorID));
        }
    }

    public String getName() {
        return this.name;
    }

    public boolean isMissing() {
        return getTargetArtifact().isMissing();
    }

    @Override
    public boolean equals(final Object obj) {
        return super.equals(obj) && obj.getClass() == getClass()
            && (this.name == null ? ((AbstractFacesConfigArtifactRef) obj).name == null : this.name.equals(((AbstractFacesConfigArtifactRef) obj).name));
    }

    @Override
    public int hashCode() {
        return HashCodeUtil.newInstance().hash(super.hashCode()).hash(this.name).getHashCode();
    }
}
