package oracle.eclipse.tools.adf.dtrt.vcommon.manager;

import java.util.List;

import org.eclipse.core.resources.IFile;

/**
 * Base of the properties elements: the full name is the dotted name of the bundle (like
 * <code>view.ViewControllerBundle</code>); changes are counted so the element can tell it was
 * modified.
 */
public abstract class BasePropertiesElement extends BaseManagedElement implements IPropertiesElement
{
  private String fullName;

  private long modificationCount;

  protected BasePropertiesElement(IFile file)
  {
    super(file);
  }

  public String getFullName()
  {
    return fullName;
  }

  public void setFullName(String fullName)
  {
    this.fullName = fullName;
  }

  /**
   * To be called after each change of the properties.
   */
  protected void notifyChange()
  {
    modificationCount++;
  }

  public long getModificationCount()
  {
    return modificationCount;
  }

  public abstract List<? extends String> getKeys();

  public abstract String getProperty(String key);

  public abstract String getDescription(String key);
}
