package oracle.eclipse.tools.webtier.jsf.dependency.artifact;

import oracle.eclipse.tools.common.services.dependency.artifact.IArtifact;
import oracle.eclipse.tools.common.services.dependency.artifact.IArtifactLocator;
import oracle.eclipse.tools.common.services.dependency.artifact.ResourceLocation;

/**
 * A reference to a managed bean by its name, e.g. from the EL expression #{cart.total} of a page,
 * with the property it reads (total).
 */
public class ManagedBeanArtifactRef extends AbstractFacesConfigArtifactRef {
    private static final long serialVersionUID = 1L;

    private final String propertyName;

    public ManagedBeanArtifactRef(final IArtifactLocator locator, final IArtifact owner, final String beanName, final String propertyName,
        final ResourceLocation location, final String collectorID) {
        super(beanName, locator, owner, location, collectorID);
        this.propertyName = propertyName;
    }

    public String getType() {
        return ManagedBeanArtifact.TYPE;
    }

    /** The property of the bean the reference reads, or null. */
    public String getPropertyName() {
        return this.propertyName;
    }

    @Override
    protected IArtifact createMissingArtifact() {
        return new ManagedBeanArtifact(getName(), null, null, null, AbstractFacesConfigArtifact.MISSING);
    }
}
