/*
 * Represents a dependency on a task flow activity that is identified only by its id and recorded
 * at one source location with the collector that found it. The supplied locator decides whether
 * the target exists. When it finds nothing, the reference reports itself missing, and a
 * placeholder artifact can then be built from the file of the reference location, carrying the
 * same activity id and the collector id "MISSING".
 */
package oracle.eclipse.tools.adf.view.dependency.artifact;

import java.util.Set;

import oracle.eclipse.tools.common.services.dependency.artifact.AbstractArtifactReference;
import oracle.eclipse.tools.common.services.dependency.artifact.ArtifactReferenceLocation;
import oracle.eclipse.tools.common.services.dependency.artifact.IArtifact;
import oracle.eclipse.tools.common.services.dependency.artifact.IArtifactLocator;
import oracle.eclipse.tools.common.services.dependency.artifact.IArtifactReferenceLocation;
import oracle.eclipse.tools.common.services.dependency.artifact.ResourceLocation;
import oracle.eclipse.tools.common.services.dependency.artifact.resource.ResourceArtifact;
import oracle.eclipse.tools.common.services.dependency.model.internal.DependencyModelManager;

import org.eclipse.core.resources.IResource;

/**
 * Reference to an ADF task flow activity
 */
public class AdfTaskflowActivityIDArtifactReference extends AbstractArtifactReference {

    private static final long serialVersionUID = 1L;
    /**
     * Activity id returned as the reference name and reused as the placeholder's name.
     */
    private String activityId;
    
    public AdfTaskflowActivityIDArtifactReference( IArtifactLocator targetArtifactLocator, 
                                              IArtifact owner,
                                              ResourceLocation location,
                                              String activityId,
                                              String collectorID) {
        super (targetArtifactLocator, owner);
        this.activityId = activityId;
        // Registers the source location the reference was found at; createMissingArtifact later
        // reads the resource back from it.
        addLocation(new ArtifactReferenceLocation(location, true, collectorID));
    }

    @Override
    public String getName()
    {
        return activityId;
    }

    @Override
    public String getType()
    {
        return "activityID";
    }

    @Override
    public boolean isMissing()
    {
        // Runs the locator on every call, so the answer follows the current dependency model
        // rather than a stored flag.
        if( getLocator().locateArtifact() == null ) {
            return true;
        }
        return false;
    }
    
    @Override
    protected IArtifact createMissingArtifact()
    {
        Set<IArtifactReferenceLocation> refLocations = getLocations();
        //Assume just 1 ref-location
        ResourceLocation resLocation = refLocations.iterator().next().getResourceLocation();
        // The resource comes from whichever location the set's iterator yields first; the
        // constructor adds one, so there is an element to take.
        IResource resource = resLocation.getResource();
        
        // ensureResourceArtifact gives the model's artifact for that file, which becomes the
        // placeholder's owner.
        ResourceArtifact owner = DependencyModelManager.getInstance().getModel().ensureResourceArtifact(resource);
        return new MissingADFMTaskflowActivityIDArtifact(owner, new ResourceLocation(resource, null )); 
    }
    
    
    /**
     * Non-static so its constructor can read the enclosing reference's activityId; it always
     * reports itself missing.
     */
    private class MissingADFMTaskflowActivityIDArtifact extends ADFTaskFlowActivityArtifact {

        private static final long serialVersionUID = 1L;

        public MissingADFMTaskflowActivityIDArtifact(IArtifact owner, ResourceLocation location) {
            super(owner, location, location, activityId, "MISSING" );
        }
        
        @Override
        public boolean isMissing() {
            return true;
        }
    }
}
