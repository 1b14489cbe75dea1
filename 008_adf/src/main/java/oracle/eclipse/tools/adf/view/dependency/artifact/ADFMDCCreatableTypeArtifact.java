/*
 * Artifact for one creatable type entry of a data control definition. It keeps its name and owning
 * artifact, passes both locations and the collector id to the superclass, reports the constant
 * type string, and always reports itself as present.
 */
package oracle.eclipse.tools.adf.view.dependency.artifact;

import oracle.eclipse.tools.common.services.dependency.artifact.AbstractVirtualArtifact;
import oracle.eclipse.tools.common.services.dependency.artifact.IArtifact;
import oracle.eclipse.tools.common.services.dependency.artifact.ResourceLocation;

/**
 * The CreatableTypes element of an adapter data control definition.
 */
public class ADFMDCCreatableTypeArtifact extends AbstractVirtualArtifact
{
  private static final long          serialVersionUID = 1L;
  private final IArtifact            owner;
  private final String               name;
  /**
   * Type key returned by getType for every instance of this class.
   */
  public static final String         TYPE             = "adf-datacontrol-creatabletype";

  public ADFMDCCreatableTypeArtifact(String name, IArtifact owner,
          ResourceLocation location, ResourceLocation boundedLocation,
          String collectorID)
  {
    // Locations and collector id are held by the superclass; only the name and owner are kept
    // here.
    super(location,  boundedLocation, collectorID);
    this.name = name;
    this.owner = owner;
  }

  public boolean isMissing()
  {
    // Constant false: this class has no missing variant.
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
