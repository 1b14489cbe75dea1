package oracle.eclipse.tools.adf.dtrt.vcommon.manager;

import org.eclipse.core.resources.IFile;

/**
 * The managed file of an element kept as bytes (a properties file); the name the element managers
 * use for {@link ManagedBinaryFile}.
 */
public class ManagedBinaryElementFile extends ManagedBinaryFile
{
  public ManagedBinaryElementFile(IFile file)
  {
    super(file);
  }
}
