/*
 * Virtual artifact for a task flow entry inside a page definition, holding a name and an explicit
 * owner and never reporting itself missing. The task flow locator finds it by querying the page
 * definition artifact for this TYPE and the task flow id.
 */
package oracle.eclipse.tools.adf.view.dependency.artifact;

import oracle.eclipse.tools.common.services.dependency.artifact.AbstractVirtualArtifact;
import oracle.eclipse.tools.common.services.dependency.artifact.IArtifact;
import oracle.eclipse.tools.common.services.dependency.artifact.ResourceLocation;

public class ADFMPageDefTaskflowArtifact extends AbstractVirtualArtifact
{
  /*
   * For serialization
   */
  private static final long serialVersionUID = 1L;
  /**
   * Query key used by the task flow locator; changing it breaks that lookup.
   */
  public static final String TYPE = "adf-pagedef-taskflow";
  private final IArtifact owner;
  private final String name;

  public ADFMPageDefTaskflowArtifact(String name, IArtifact owner,
                                    ResourceLocation location,
                                    ResourceLocation boundedLocation,
                                    String collectorID)
  {
    super(location, boundedLocation, collectorID);
    this.owner = owner;
    this.name = name;
  }

  /*
   * (non-Javadoc)
   * 
   * @see oracle.eclipse.tools.common.services.dependency.artifact.IArtifact#isMissing()
   */
  public boolean isMissing()
  {
    return false;
  }

  public String getType()
  {
    return TYPE;
  }

  /*
   * (non-Javadoc)
   * 
   * @see oracle.eclipse.tools.common.services.dependency.artifact.IArtifact#getName()
   */
  public String getName()
  {
    return name;
  }

  /**
   * Returns the owner given at construction, not one derived from the location.
   */
  @Override
  public IArtifact getOwner()
  {
    return owner;
  }
}
