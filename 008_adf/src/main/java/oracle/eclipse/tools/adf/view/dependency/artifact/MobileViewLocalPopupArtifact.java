package oracle.eclipse.tools.adf.view.dependency.artifact;

import oracle.eclipse.tools.common.services.dependency.artifact.AbstractVirtualArtifact;
import oracle.eclipse.tools.common.services.dependency.artifact.IArtifact;
import oracle.eclipse.tools.common.services.dependency.artifact.ResourceLocation;

/**
 * An <code>IArtifact</code> implementation for an view local popup in mobile application
 */
public class MobileViewLocalPopupArtifact extends AbstractVirtualArtifact {

    private static final long serialVersionUID = 1L;
    
    private final IArtifact owner;
    private final String name;
    
    /**
     * Type key used by the locator query and by the reference's getType.
     */
    public final static String TYPE = "mobile-view-local-popup";
    
    /**
     * Constructor
     * @param name Name of this artifact
     * @param owner Owner of this artifact
     * @param loc Location of this artifact
     * @param boundedLocation
     * @param collectorID
     */
    public MobileViewLocalPopupArtifact(String name, IArtifact owner, ResourceLocation loc, 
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
