package oracle.eclipse.tools.adf.view.dependency.artifact;

import oracle.eclipse.tools.common.services.dependency.artifact.IArtifact;
import oracle.eclipse.tools.common.services.dependency.artifact.ResourceLocation;
import oracle.eclipse.tools.webtier.jsf.dependency.artifact.ManagedBeanArtifact;

/**
 * A Java class or EL variable mapped into the scope of an ADF controller.
 */
public class AdfManagedBeanArtifact extends ManagedBeanArtifact {

    private static final long serialVersionUID = -3553776054184351949L;
    
    public static final String TYPE = "adf-managed-bean";


    /**
     * @param referencedBeanName
     * @param location
     * @param owner
     * @param collectorID
     */
    public AdfManagedBeanArtifact( final String referencedBeanName, final ResourceLocation location, final IArtifact owner, final String collectorID ) {
        // The one location is passed as both the location and the bounded location.
        super( referencedBeanName, location, location, owner, collectorID );
    }
    
    @Override
    public String getType() {
        // The locator queries beans by this type, so changing it stops references from resolving.
        return TYPE;
    }
}
