/*
 * Holds a parent path and a resource path, fixed at construction, plus a base name that can be set
 * later. Subclasses supply getSimpleParentName.
 */
package oracle.eclipse.tools.application.common.services.webapp.javasrc;

import org.eclipse.core.runtime.IPath;

public abstract class ParentAndResource
{
  public ParentAndResource(IPath parent, IPath resource)
  {
    super();
    _parent = parent;
    _resource = resource;
  }

  /**
   * @return the resource
   */
  public IPath getResource()
  {
    return _resource;
  }

  /**
   * @return the parent
   */
  public IPath getParent()
  {
    return _parent;
  }

  /**
   * @return the baseName
   */
  public String getBaseName()
  {
    return _baseName;
  }

  /**
   * @param baseName
   *          the baseName to set
   */
  public void setBaseName(String baseName)
  {
    _baseName = baseName;
  }

  /**
   * Each subclass decides how the short parent name is taken from its parent path.
   */
  public abstract String getSimpleParentName();

  @Override
  public String toString()
  {
    StringBuilder builder = new StringBuilder(super.toString());
    builder.append('[');
    builder.append("parent="); //$NON-NLS-1$
    builder.append(getParent());
    builder.append(", resource="); //$NON-NLS-1$
    builder.append(getResource());
    // The base name is optional, so it is shown only once it has been set.
    if (getBaseName() != null)
    {
      builder.append(", baseName="); //$NON-NLS-1$
      builder.append(getBaseName());
    }
    builder.append(']');
    return builder.toString();
  }

  private final IPath _resource;
  private final IPath _parent;
  private String _baseName;
}
