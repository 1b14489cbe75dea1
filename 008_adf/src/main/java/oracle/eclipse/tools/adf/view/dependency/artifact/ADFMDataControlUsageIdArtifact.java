/*
 * Models a data control usage id as a named virtual dependency-model artifact of type TYPE under
 * an owner artifact; ADFMDataControlUsageIdArtifactLocator finds it as a child of an application
 * artifact by usage id and this type.
 */
package oracle.eclipse.tools.adf.view.dependency.artifact;

import oracle.eclipse.tools.common.services.dependency.artifact.AbstractVirtualArtifact;
import oracle.eclipse.tools.common.services.dependency.artifact.IArtifact;
import oracle.eclipse.tools.common.services.dependency.artifact.ResourceLocation;

public class ADFMDataControlUsageIdArtifact extends AbstractVirtualArtifact
{
  private static final long          serialVersionUID = 1L;
  private final IArtifact            owner;
  private final String               name;
  public static final String         TYPE             = "adf-datacontrol-usageid";
  

  public ADFMDataControlUsageIdArtifact(String name, IArtifact owner,
          ResourceLocation location, ResourceLocation boundedLocation,
          String collectorID)
  {
    super(location,  boundedLocation, collectorID);
    this.name = name;
    this.owner = owner;
  }

  public boolean isMissing()
  {
    // The placeholder subclass inside ADFMDataControlUsageIdArtifactReference overrides this to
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
