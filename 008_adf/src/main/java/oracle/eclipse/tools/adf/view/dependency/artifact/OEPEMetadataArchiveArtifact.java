package oracle.eclipse.tools.adf.view.dependency.artifact;

import oracle.eclipse.tools.common.services.dependency.artifact.AbstractVirtualArtifact;
import oracle.eclipse.tools.common.services.dependency.artifact.IArtifact;
import oracle.eclipse.tools.common.services.dependency.artifact.ResourceLocation;

/**
 * An artifact representing an metadata archive OEPE
 */
public class OEPEMetadataArchiveArtifact extends AbstractVirtualArtifact
{

    private static final long   serialVersionUID = 1L;

    /**
     * Type key used when querying the model for these artifacts.
     */
    public static final String TYPE   = "oepe-metadata-archive";

    private final IArtifact     owner;
    private final String        name;

    /**
     * Constructor
     * @param name Name of this artifact
     * @param owner Owner of this artifact
     * @param loc Location of this artifact
     * @param boundedLocation
     * @param collectorID
     */
    public OEPEMetadataArchiveArtifact(String name, IArtifact owner, ResourceLocation loc,
            ResourceLocation boundedLocation, String collectorID)
    {
        super(loc, boundedLocation, collectorID);
        // The owner is held directly; getOwner returns it without consulting the model.
        this.owner = owner;
        this.name = name;
    }

    /* (non-Javadoc)
     * @see oracle.eclipse.tools.common.services.dependency.artifact.IArtifact#isMissing()
     */
    @Override
    public boolean isMissing()
    {
        // Always false; this class has no missing variant.
        return false;
    }
    
    /* (non-Javadoc)
     * @see oracle.eclipse.tools.common.services.dependency.artifact.IArtifact#getType()
     */
    public String getType()
    {
        return TYPE;
    }

    /* (non-Javadoc)
     * @see oracle.eclipse.tools.common.services.dependency.artifact.IArtifact#getName()
     */
    public String getName()
    {
        return name;
    }

    /* (non-Javadoc)
     * @see oracle.eclipse.tools.common.services.dependency.artifact.IArtifact#getOwner()
     */
    public IArtifact getOwner()
    {
        return owner;
    }
    
    
}
