package oracle.eclipse.tools.adf.view.dependency.artifact;

import oracle.eclipse.tools.common.services.dependency.artifact.AbstractVirtualArtifact;
import oracle.eclipse.tools.common.services.dependency.artifact.IArtifact;
import oracle.eclipse.tools.common.services.dependency.artifact.ResourceLocation;

/**
 * Represents a reference from one task flow activity (e.g. method call data control) 
 * to a class and method.  
 *
 */
public abstract class AbstractAdfActivityArtifact extends AbstractVirtualArtifact
{

  /** Serialization UID */
  private static final long serialVersionUID = -7932592352406959388L;
  
  /** the owner for this artifact*/
  private IArtifact owner;
  /**
   * Returned as the name, so activities under one owner are told apart by this id and by the
   * subclass type.
   */
  private String id;

  /**
   * Subclasses add only getType, so equality and naming depend on the base artifact together with
   * this owner and id.
   */
  public AbstractAdfActivityArtifact( IArtifact owner, 
                              ResourceLocation location, 
                              ResourceLocation boundedLocation, 
                              String id, String collectorID)
  {
    super( location, boundedLocation, collectorID ); 
    this.owner = owner;
    this.id = id; 
  }

  /**
   * Always false for every activity subclass, since activities are only built from parsed
   * definitions.
   */
  public boolean isMissing()
  {
    return false;
  }

  @Override
  public String getName()
  {
    return this.id;
  }

  @Override
  public IArtifact getOwner()
  {
    return this.owner;
  }
}
