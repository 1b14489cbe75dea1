/*
 * Virtual artifact for a search region declared in a page definition; it carries a name and an
 * owner artifact and hands its locations and collector id to the superclass.
 */
package oracle.eclipse.tools.adf.view.dependency.artifact;

import oracle.eclipse.tools.common.services.dependency.artifact.AbstractVirtualArtifact;
import oracle.eclipse.tools.common.services.dependency.artifact.IArtifact;
import oracle.eclipse.tools.common.services.dependency.artifact.ResourceLocation;

@SuppressWarnings("restriction")
public class ADFMPageDefSearchRegionArtifact extends AbstractVirtualArtifact {

    private static final long serialVersionUID = 1L;
    
    private final IArtifact owner;
    private final String name;
    
    /**
     * The search-region locator queries the dependency model with this type string, so the two
     * must stay identical.
     */
    public static final String TYPE = "adf-pagedef-searchregion"; //$NON-NLS-1$
    
    public ADFMPageDefSearchRegionArtifact(final String name, final IArtifact owner, final ResourceLocation location, final ResourceLocation boundedLocation,
            final String collectorID) {
        super(location, boundedLocation, collectorID);
        this.name = name;
        this.owner = owner;
    }
    
    /**
     * Always reported as present; an artifact exists only once it has been found or created.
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
        return name;
    }
    
    @Override
    public IArtifact getOwner() {
        return owner;
    }
}
