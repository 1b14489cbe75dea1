package oracle.eclipse.tools.adf.view.dependency.artifact;

import oracle.eclipse.tools.common.services.dependency.artifact.AbstractVirtualArtifact;
import oracle.eclipse.tools.common.services.dependency.artifact.IArtifact;
import oracle.eclipse.tools.common.services.dependency.artifact.ResourceLocation;

/**
 * Represents the source of an ADF model configuration
 *
 */
public class ADFModelConfigurationArtifact extends AbstractVirtualArtifact
{

  /** Serialization UID */
  private static final long serialVersionUID = 1L;

  /** artifact type id */
  public static final String TYPE = "adf-model";

  // the owner of this artifact
  private final IArtifact owner;

  /**
   * @param owner
   * @param location
   * @param boundedLocation
   * @param collectorID
   */
  public ADFModelConfigurationArtifact( IArtifact owner, ResourceLocation location,
                                        ResourceLocation boundedLocation, String collectorID )
  {
    // Location and bounded location are handed to the base class unchanged; only the owner is kept
    // here.
    super( location, boundedLocation, collectorID );
    this.owner = owner;
  }

  /**
   * Always false: this artifact is only built for a configuration that was actually found.
   */
  public boolean isMissing()
  {
    return false;
  }

  /* (non-Javadoc)
   * @see oracle.eclipse.tools.common.services.dependency.artifact.IArtifact#getType()
   */
  @Override
  public String getType()
  {
    return TYPE;
  }

  /* (non-Javadoc)
   * @see oracle.eclipse.tools.common.services.dependency.artifact.IArtifact#getName()
   */
  @Override
  public String getName()
  {
    // The name is the type id itself, so every model configuration artifact reports the same name
    // and only its owner and location tell instances apart.
    return TYPE;
  }

  /* (non-Javadoc)
   * @see oracle.eclipse.tools.common.services.dependency.artifact.IArtifact#getOwner()
   */
  @Override
  public IArtifact getOwner()
  {
    return owner;
  }
}
