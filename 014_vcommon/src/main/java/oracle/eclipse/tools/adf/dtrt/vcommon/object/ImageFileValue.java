package oracle.eclipse.tools.adf.dtrt.vcommon.object;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;

/**
 * A {@link FileValue} of an image file; its property is edited with an image preview.
 */
public class ImageFileValue extends FileValue
{
  public ImageFileValue(IContainer root, IFile file)
  {
    super(root, file);
  }

  @Override
  public Class<?> getToType()
  {
    return ImageFileValue.class;
  }

  @Override
  public ImageFileValue convert(Object fromObject)
  {
    FileValue value = super.convert(fromObject);
    return new ImageFileValue(value.getRoot(), value.getResource());
  }
}
