package oracle.eclipse.tools.adf.view.dependency.artifact;

import oracle.eclipse.tools.common.services.dependency.artifact.IArtifact;
import oracle.eclipse.tools.common.services.dependency.artifact.ResourceLocation;

/**
 * Represents a reference from one task flow activity (e.g. method call data control) 
 * to a class and method. 
 *
 */
public class AdfMethodCallActivityArtifact extends
  AbstractAdfActivityArtifact
{

  /** Serialization UID */
  private static final long serialVersionUID = 3448293890721119104L;

  /** ID for this artifact type */
  public static final String ID = "adf-taskflow-methodcall";

  /**
   * @param owner
   * @param location
   * @param boundedLocation
   * @param id
   * @param collectorID
   */
  public AdfMethodCallActivityArtifact( IArtifact owner, ResourceLocation location,
                                          ResourceLocation boundedLocation, String id, String collectorID )
  {
    // All state lives in the base activity class; the id passed in becomes the name.
    super( owner, location, boundedLocation, id, collectorID );
  }

  /*
   * (non-Javadoc)
   * 
   * @see oracle.eclipse.tools.common.services.dependency.artifact.IArtifact#getType()
   */
  @Override
  public String getType()
  {
    // The type id is the only thing that separates a method call activity from other activity
    // artifacts.
    return ID;
  }

}
