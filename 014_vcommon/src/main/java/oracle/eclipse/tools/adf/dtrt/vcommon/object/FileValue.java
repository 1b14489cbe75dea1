/*
 * Narrows a resource value to files. It reports IFile as the source type and FileValue as the
 * target type, and it rewraps the superclass's converted value as a FileValue.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.object;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;

/**
 * A {@link ResourceValue} whose resource is a file.
 */
public class FileValue extends ResourceValue
{
  public FileValue(IContainer root, IFile file)
  {
    super(root, file);
  }

  @Override
  public IFile getResource()
  {
    return (IFile)super.getResource();
  }

  @Override
  public Class<?> getFromType()
  {
    return IFile.class;
  }

  @Override
  public Class<?> getToType()
  {
    return FileValue.class;
  }

  @Override
  public FileValue convert(Object fromObject)
  {
    ResourceValue value = super.convert(fromObject);
    // The cast throws ClassCastException when the converted resource is not a file.
    return new FileValue(value.getRoot(), (IFile)value.getResource());
  }
}
