package oracle.eclipse.tools.adf.view.dependency.artifact;

import oracle.eclipse.tools.common.services.dependency.artifact.AbstractVirtualArtifact;
import oracle.eclipse.tools.common.services.dependency.artifact.IArtifact;
import oracle.eclipse.tools.common.services.dependency.artifact.ResourceLocation;

/**
 * Represents the source of an ADF data binding definition
 *
 */
public class ADFPageDefinitionArtifact extends AbstractVirtualArtifact
{

  /** Serialization UID */
  private static final long serialVersionUID = 1L;

  /** artifact type id */
  public static final String TYPE = "adf-pagedef";

  // the owner of this artifact
  private final IArtifact owner;
  /**
   * Returned by getName, unlike the model configuration artifact, which reports its type id as its
   * name.
   */
  private final String name;

  /**
   * @param name 
   * @param owner 
   * @param location
   * @param boundedLocation 
   * @param collectorID
   */
  public ADFPageDefinitionArtifact( String name, IArtifact owner, ResourceLocation location,
                                    ResourceLocation boundedLocation, String collectorID )
  {
    // The name and owner are kept here, and the locations and collector id go to the base class.
    super( location, boundedLocation, collectorID );
    this.owner = owner;
    this.name = name;
  }

  /**
   * Always false, since a page definition artifact is only built from an existing definition.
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
    return this.name;
  }

  /* (non-Javadoc)
   * @see oracle.eclipse.tools.common.services.dependency.artifact.IArtifact#getOwner()
   */
  @Override
  public IArtifact getOwner()
  {
    return this.owner;
  }
}
