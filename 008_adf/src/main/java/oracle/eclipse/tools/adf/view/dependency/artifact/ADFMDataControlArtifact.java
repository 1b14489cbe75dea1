/*
 * Models a named virtual dependency-model artifact of type TYPE under an owner artifact, with its
 * locations and collector id stored by AbstractVirtualArtifact; ADFMDataControlArtifactLocator
 * finds it by owner, name and this type.
 */
package oracle.eclipse.tools.adf.view.dependency.artifact;

import oracle.eclipse.tools.common.services.dependency.artifact.AbstractVirtualArtifact;
import oracle.eclipse.tools.common.services.dependency.artifact.IArtifact;
import oracle.eclipse.tools.common.services.dependency.artifact.ResourceLocation;

public class ADFMDataControlArtifact extends AbstractVirtualArtifact
{
  private static final long serialVersionUID = 1L;
  private final IArtifact  owner;
  private final String    name;
  public static final String TYPE            = "adf-datacontrol";

  public ADFMDataControlArtifact(String name, IArtifact owner, ResourceLocation location, ResourceLocation boundedLocation, String collectorID)
  {
    super(location,  boundedLocation, collectorID);
    this.name = name;
    this.owner = owner;
  }

  public boolean isMissing()
  {
    // The missing placeholder subclass inside ADFMDataControlArtifactReference overrides this to
    // return true.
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
