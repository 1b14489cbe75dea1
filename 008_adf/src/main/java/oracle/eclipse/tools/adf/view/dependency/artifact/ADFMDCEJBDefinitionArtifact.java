/*
 * Models a named virtual dependency-model artifact of type TYPE under an owner artifact. It passes
 * its locations and collector id to AbstractVirtualArtifact and never reports itself missing.
 */
package oracle.eclipse.tools.adf.view.dependency.artifact;

import oracle.eclipse.tools.common.services.dependency.artifact.AbstractVirtualArtifact;
import oracle.eclipse.tools.common.services.dependency.artifact.IArtifact;
import oracle.eclipse.tools.common.services.dependency.artifact.ResourceLocation;

public class ADFMDCEJBDefinitionArtifact extends AbstractVirtualArtifact
{
  private static final long          serialVersionUID = 1L;
  private final IArtifact            owner;
  private final String               name;
  /**
   * Type key returned by getType; model queries by owner, name and type compare against this
   * string.
   */
  public static final String         TYPE             = "adf-datacontrol-ejbdefinition";
  

  public ADFMDCEJBDefinitionArtifact(String name, IArtifact owner,
          ResourceLocation location, ResourceLocation boundedLocation,
          String collectorID)
  {
    super(location,  boundedLocation, collectorID);
    this.name = name;
    this.owner = owner;
  }

  public boolean isMissing()
  {
    return false;
  }

  public String getType()
  {
    return TYPE;
  }

  public String getName()
  {
    return name;
  }

  public IArtifact getOwner()
  {
    return owner;
  }
}
