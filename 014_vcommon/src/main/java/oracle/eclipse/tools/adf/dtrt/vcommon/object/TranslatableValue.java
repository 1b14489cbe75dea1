/*
 * Identifies one translatable text by three parts: the workspace path of its properties file, its
 * key and the text itself. It also carries a description. Equality and hashing use those three
 * parts and ignore the description. getPropertiesProvider reads the file again on every call into
 * a new properties element. The static validate checks the same three parts, and both methods
 * resolve the path through getFile.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.object;

import java.io.InputStream;

import oracle.eclipse.tools.adf.dtrt.util.BaseDescriptor;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.IDescribable;
import oracle.eclipse.tools.adf.dtrt.util.IDescriptor;
import oracle.eclipse.tools.adf.dtrt.vcommon.DTRTvCommonBundle;
import oracle.eclipse.tools.adf.dtrt.vcommon.manager.IPropertiesElement;
import oracle.eclipse.tools.adf.dtrt.vcommon.manager.ManagedBinaryElementFile;
import oracle.eclipse.tools.adf.dtrt.vcommon.manager.PropertiesElement;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.osgi.util.NLS;

/**
 * A text kept in a properties file (a resource bundle) under a key. The properties provider id is
 * the workspace path of that file; the label of the value is its text.
 */
public class TranslatableValue implements IDescribable
{
  /**
   * A workspace full path such as /project/src/bundle.properties; it is passed unchanged to the
   * workspace root.
   */
  private final String propertiesProviderId;

  private final String key;

  private final String property;

  private final String description;

  public TranslatableValue(String propertiesProviderId, String key, String property, String description)
  {
    this.propertiesProviderId = propertiesProviderId;
    this.key = key;
    this.property = property;
    this.description = description;
  }

  public String getPropertiesProviderId()
  {
    return propertiesProviderId;
  }

  public String getKey()
  {
    return key;
  }

  public String getProperty()
  {
    return property;
  }

  public String getDescription()
  {
    return description;
  }

  /**
   * Returns a new descriptor on each call; its label shows the text and its tooltip shows the key.
   */
  public IDescriptor getDescriptor()
  {
    return new BaseDescriptor()
    {
      @Override
      public String getLabel()
      {
        return property;
      }

      @Override
      public String getToolTipText()
      {
        return key;
      }
    };
  }

  /**
   * @return the properties file as an element, <code>null</code> when the file does not exist.
   */
  public IPropertiesElement getPropertiesProvider()
  {
    IFile file = getFile(propertiesProviderId);
    // isAccessible is false for a file that does not exist or lies in a closed project, so no read
    // is attempted then.
    if (file == null || !file.isAccessible())
    {
      return null;
    }
    PropertiesElement element = new PropertiesElement(file);
    // getContents(true) reads even when the workspace is out of sync with the file system, and
    // try-with-resources closes the stream.
    try (InputStream in = file.getContents(true))
    {
      element.setContent(new ManagedBinaryElementFile.BinaryContent(DTRTUtil.read(in)));
    }
    catch (Exception e)
    {
      // A read failure is only logged; the element is still returned, but without the content set
      // here.
      DTRTvCommonBundle.log(e);
    }
    return element;
  }

  private static IFile getFile(String propertiesProviderId)
  {
    // A null or empty id gives null instead of a path. Any other string is treated as a full path
    // under the workspace root.
    return DTRTUtil.isEmpty(propertiesProviderId) ? null
        : ResourcesPlugin.getWorkspace().getRoot().getFile(new Path(propertiesProviderId));
  }

  /**
   * Checks that the properties file exists, that the key is not empty and has no blanks, '=' or
   * ':', and that the text is not empty.
   */
  public static IStatus validate(String propertiesProviderId, String key, String property)
  {
    IFile file = getFile(propertiesProviderId);
    // The checks run in order, and only the first failure is reported.
    if (file == null || !file.isAccessible())
    {
      return DTRTUtil.createErrorStatus(NLS.bind(Messages.unknownPropertiesProvider, propertiesProviderId));
    }
    // The regex needs at least one character and bars whitespace, '=' and ':', which separate key
    // from value in a properties line. "app.title" passes, while "app title" and "a=b" fail.
    if (DTRTUtil.isEmpty(key) || !key.matches("[^\\s=:]+")) //$NON-NLS-1$
    {
      return DTRTUtil.createErrorStatus(NLS.bind(Messages.invalidPropertyKey, key));
    }
    if (DTRTUtil.isEmpty(property))
    {
      return DTRTUtil.createErrorStatus(Messages.emptyPropertyText);
    }
    return Status.OK_STATUS;
  }

  @Override
  public int hashCode()
  {
    // Hashes the same three fields that equals compares and leaves out the description. A null
    // field becomes "null" in the joined string.
    return (propertiesProviderId + '|' + key + '|' + property).hashCode();
  }

  @Override
  public boolean equals(Object obj)
  {
    if (!(obj instanceof TranslatableValue))
    {
      return false;
    }
    TranslatableValue other = (TranslatableValue)obj;
    return DTRTUtil.equals(propertiesProviderId, other.propertiesProviderId) && DTRTUtil.equals(key, other.key)
        && DTRTUtil.equals(property, other.property);
  }
}
