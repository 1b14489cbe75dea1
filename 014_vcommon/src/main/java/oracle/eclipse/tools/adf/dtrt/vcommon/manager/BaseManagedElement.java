package oracle.eclipse.tools.adf.dtrt.vcommon.manager;

import oracle.eclipse.tools.adf.dtrt.util.IDisposable;

import org.eclipse.core.resources.IFile;

/**
 * An element whose content lives in a workspace file.
 */
public abstract class BaseManagedElement implements IDisposable
{
  private IFile file;

  protected BaseManagedElement(IFile file)
  {
    this.file = file;
  }

  public IFile getFile()
  {
    return file;
  }

  public void dispose()
  {
    file = null;
  }
}
