package oracle.eclipse.tools.webtier.common.services.jsp.include.model;

import oracle.eclipse.tools.common.services.dependency.artifact.ResourceLocation;

import org.eclipse.core.resources.IResource;

/**
 * Encapsulate information about an edge in the merged resource dependency
 * tree.
 */
public class ResourceReferenceInfo
{
  /**
   * Construct the reference information object.
   * 
   * @param referenceLocation
   *            the resource location pointing to the referee
   * @param refereeResource
   *            the referred resource
   */
  ResourceReferenceInfo(final ResourceLocation referenceLocation,
      final IResource refereeResource)
  {
    // Enforced only when assertions are enabled; the location itself may be null.
    assert(null != refereeResource);

    _refereeResource = refereeResource;
    _referenceLocation = referenceLocation;
  }

  /**
   * Get the referred resource
   * 
   * @return the referred resource
   */
  public IResource getRefereeResource()
  {
    return _refereeResource;
  }

  /**
   * Get the resource location within the referring resource.
   * 
   * @return the resource location within the referring resource
   */
  public ResourceLocation getReferenceLocation()
  {
    return _referenceLocation;
  }

  private final ResourceLocation _referenceLocation;
  private final IResource _refereeResource;
}
