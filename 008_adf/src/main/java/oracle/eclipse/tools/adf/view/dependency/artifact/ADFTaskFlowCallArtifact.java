package oracle.eclipse.tools.adf.view.dependency.artifact;

import oracle.eclipse.tools.common.services.dependency.artifact.IArtifact;
import oracle.eclipse.tools.common.services.dependency.artifact.ResourceLocation;

/**
 * Represents a reference (e.g. when join in a diagram) 
 * from one Task Flow activity (e.g. method call data control)
 * to a class and method.
 *
 */
public class ADFTaskFlowCallArtifact extends
  AbstractAdfActivityArtifact
{

  /** Serialization UID */
  private static final long serialVersionUID = 1866142467271852825L;

  /** ID for this artifact type */
  public static final String ID = "adf-task-flow-call";

  /**
   * @param owner
   * @param location
   * @param boundedLocation
   * @param id
   * @param collectorID
   */
  public ADFTaskFlowCallArtifact( IArtifact owner, ResourceLocation location,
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
    // The type id is the only thing that separates a task flow call from other activity artifacts.
    return ID;
  }

}
