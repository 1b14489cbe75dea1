package oracle.eclipse.tools.adf.view.dependency.artifact;

import oracle.eclipse.tools.common.services.dependency.artifact.IArtifact;
import oracle.eclipse.tools.common.services.dependency.artifact.ResourceLocation;

/**
 * Represents a reference (e.g. when join in a diagram) 
 * from one Task Flow activity (e.g. method call data control) 
 * to a class and method.  
 *
 */
public class ADFTaskFlowActivityArtifact extends AbstractAdfActivityArtifact
{

  /** Serialization UID */
  private static final long serialVersionUID = 1L;

  /** ID for this artifact type */
  public static final String TYPE_ID = "adf-taskflow-activity";
  

  /**
   * Name, owner and locations are all handled by the base activity class; this subclass only fixes
   * the type id.
   */
  public ADFTaskFlowActivityArtifact( IArtifact owner, 
                              ResourceLocation location,
                              ResourceLocation boundedLocation,
                              String id, String collectorID)
  {
    super( owner, location, boundedLocation, id, collectorID ); 
  }

  @Override
  public String getType()
  {
    // This type id must stay distinct from the other activity subclasses, because they share
    // everything else.
    return TYPE_ID;
  }
}
