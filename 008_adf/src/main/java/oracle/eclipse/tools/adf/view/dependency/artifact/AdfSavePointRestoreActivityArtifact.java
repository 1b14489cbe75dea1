package oracle.eclipse.tools.adf.view.dependency.artifact;

import oracle.eclipse.tools.common.services.dependency.artifact.IArtifact;
import oracle.eclipse.tools.common.services.dependency.artifact.ResourceLocation;

/**
 * Activity artifact for a taskflow save point restore. Its type string is the ID constant.
 */
public class AdfSavePointRestoreActivityArtifact extends AbstractAdfActivityArtifact {

  /**
   * Defines the serialization version as recommended by Eclipse.
   */
  private static final long serialVersionUID = 1L;

  /**
   * id for the Save Point Restore activity
   */
  public static final String ID = "adf-taskflow-savepointrestore";

  /**
   * Constructs a new ADF taskflow 'save point restore' activity artifact
   * <p>
   * 
   * @param owner The parent artifact in which the activity is defined. Typically
   *          this will be constructed for a Taskflow definition (ADFTaskFlowArtifact).
   * @param location The primary location of the activity
   * @param boundedLocation The bounded location of the activity
   * @param name The unique identifier of the activity
   * @param collectorID The ID of the collector used to collect this artifact
   */
  public AdfSavePointRestoreActivityArtifact(IArtifact owner, ResourceLocation location, ResourceLocation boundedLocation, String name, String collectorID) {
    // The name argument becomes the activity id, which getName returns.
    super(owner, location, boundedLocation, name, collectorID);
  }

  /* (non-Javadoc)
   * @see oracle.eclipse.tools.common.services.dependency.artifact.AbstractArtifact#getType()
   */
  public String getType() {
    return ID;
  }
}
