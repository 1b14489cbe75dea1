package oracle.eclipse.tools.adf.dtrt.vcommon.manager;

import org.eclipse.core.resources.IFile;

/**
 * The managed file of an element kept as bytes (a properties file); the name the element managers
 * use for {@link ManagedBinaryFile}. Its contents are {@link BinaryContent}s.
 */
public class ManagedBinaryElementFile extends ManagedBinaryFile
{
  /**
   * The content of an element file.
   */
  public static final class BinaryContent extends ManagedBinaryFile.BinaryContent
  {
    public BinaryContent()
    {
    }

    public BinaryContent(byte[] bytes)
    {
      super(bytes);
    }
  }

  public ManagedBinaryElementFile(IFile file)
  {
    super(file);
  }

  @Override
  protected BinaryContent newContent(byte[] bytes)
  {
    return new BinaryContent(bytes);
  }
}
