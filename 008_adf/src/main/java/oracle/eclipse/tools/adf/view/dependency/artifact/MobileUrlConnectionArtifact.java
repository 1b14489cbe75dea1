package oracle.eclipse.tools.adf.view.dependency.artifact;

import oracle.eclipse.tools.common.services.dependency.artifact.AbstractVirtualArtifact;
import oracle.eclipse.tools.common.services.dependency.artifact.IArtifact;
import oracle.eclipse.tools.common.services.dependency.artifact.ResourceLocation;

/**
 * An artifact representing an URL connection in mobile assembly
 */
public class MobileUrlConnectionArtifact extends AbstractVirtualArtifact {

    /**
     * The owner is held directly; getOwner returns it without consulting the model.
     */
    private static final long serialVersionUID = 1L;
    private final IArtifact owner;
    private final String name;
    
    /**
     * Type key shared with the locator, which queries the model by this value.
     */
    public static final String TYPE = "mobile-connection";

    /**
     * Constructor
     * @param name Name of this artifact
     * @param owner Owner of this artifact
     * @param loc Location of this artifact
     * @param boundedLocation
     * @param collectorID
     */
    public MobileUrlConnectionArtifact(String name, IArtifact owner, ResourceLocation loc, 
            ResourceLocation boundedLocation, String collectorID) {
        super(loc, boundedLocation, collectorID);
        this.name = name;
        this.owner = owner;
    }

    /* (non-Javadoc)
     * @see oracle.eclipse.tools.common.services.dependency.artifact.IArtifact#isMissing()
     */
    public boolean isMissing() {
        // Always false here; the missing subclass overrides this.
        return false;
    }

    /* (non-Javadoc)
     * @see oracle.eclipse.tools.common.services.dependency.artifact.IArtifact#getType()
     */
    @Override
    public String getType() {
        return TYPE;
    }

    /* (non-Javadoc)
     * @see oracle.eclipse.tools.common.services.dependency.artifact.IArtifact#getName()
     */
    public String getName() {
        return name;
    }

    /* (non-Javadoc)
     * @see oracle.eclipse.tools.common.services.dependency.artifact.IArtifact#getOwner()
     */
    public IArtifact getOwner() {
        return owner;
    }

}
