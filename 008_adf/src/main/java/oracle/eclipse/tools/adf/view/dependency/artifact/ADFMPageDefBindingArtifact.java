/*
 * Holds a name, an owner artifact and locations for one page definition binding in the dependency
 * model, always reporting type TYPE and never reporting itself missing.
 */
package oracle.eclipse.tools.adf.view.dependency.artifact;

import oracle.eclipse.tools.common.services.dependency.artifact.AbstractVirtualArtifact;
import oracle.eclipse.tools.common.services.dependency.artifact.IArtifact;
import oracle.eclipse.tools.common.services.dependency.artifact.ResourceLocation;

/**
 * A (dependency model) artifact that represents a binding declared in a page
 * definition.
 */
public class ADFMPageDefBindingArtifact extends AbstractVirtualArtifact
{
  private static final long   serialVersionUID = 1L;

  private final IArtifact     owner;
  private final String        name;

  /**
   * ADFMPageDefBindingArtifactLocator looks up children of a page definition artifact by binding
   * id and this type.
   */
  public static final String  TYPE             = "adf-pagedef-binding-child";

  public ADFMPageDefBindingArtifact(String name, IArtifact owner,
      ResourceLocation location, ResourceLocation boundedLocation,
      String collectorID)
  {
    super(location, boundedLocation, collectorID);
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
