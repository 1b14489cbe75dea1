package oracle.eclipse.tools.adf.view.dependency.artifact;

import oracle.eclipse.tools.common.services.dependency.artifact.IArtifact;
import oracle.eclipse.tools.common.services.dependency.artifact.ResourceLocation;

/**
 * Represents a reference from one task flow activity 
 * to a taskflow template.
 *
 */
public class ADFTaskFlowTemplateReferenceArtifact extends AbstractAdfActivityArtifact
{

  /** Serialization UID */
  private static final long serialVersionUID = -6972696889305133742L;

  /** ID for this artifact type */
  public static final String ID = "adf-task-flow-template-reference";

  /**
   * @param owner
   * @param location
   * @param boundedLocation
   * @param id
   * @param collectorID
   */
  public ADFTaskFlowTemplateReferenceArtifact( IArtifact owner, ResourceLocation location,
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
    // The type id is the only thing that separates a template reference from other activity
    // artifacts.
    return ID;
  }
}
