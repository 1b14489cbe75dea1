package oracle.eclipse.tools.adf.view.dependency.artifact;

import oracle.eclipse.tools.common.services.dependency.artifact.IArtifact;
import oracle.eclipse.tools.common.services.dependency.artifact.ResourceLocation;

/**
 * Represents an ADF router activity artifact.
 * <p>
 */
public class AdfRouterActivityArtifact extends AbstractAdfActivityArtifact {

  /**
   * Defines the serialization version as recommended by Eclipse.
   */
  private static final long serialVersionUID = -2954739904995707476L;

  /**
   * Id for the Router activity
   */
  public static final String ID = "adf-taskflow-router";

  /**
   * Constructs a new ADF taskflow router activity artifact
   * <p>
   * 
   * @param owner The parent artifact in which the activity is defined. Typically
   *          this will be constructed for a Taskflow definition (ADFTaskFlowArtifact).
   * @param location The primary location of the activity
   * @param boundedLocation The bounded location of the activity
   * @param name The unique identifier of the activity
   * @param collectorID The ID of the collector used to collect this artifact
   */
  public AdfRouterActivityArtifact(IArtifact owner, ResourceLocation location, ResourceLocation boundedLocation, String name, String collectorID) {
    // The name argument becomes the activity id, which getName returns.
    super(owner, location, boundedLocation, name, collectorID);
  }

  /* (non-Javadoc)
   * @see oracle.eclipse.tools.common.services.dependency.artifact.AbstractArtifact#getType()
   */
  public String getType() {
    // All router activities share this type string. Individual activities are told apart by name.
    return ID;
  }
}
