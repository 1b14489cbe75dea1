/*
 * Keeps a resource bundle as the raw bytes of its file and parses them into a java.util.Properties
 * on each read, so getKeys and getProperty see the current content. setProperty parses, edits one
 * entry, writes the whole table back with Properties.store and replaces the content; that goes
 * through setContent, which calls notifyChange. A separate data object is held for the element
 * manager. dispose drops both before the superclass runs.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.manager;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Properties;

import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.vcommon.DTRTvCommonBundle;

import org.eclipse.core.resources.IFile;

/**
 * A resource bundle kept in a .properties file; its content is the bytes of the file. Properties
 * files have no descriptions, so the description is ignored.
 */
public class PropertiesElement extends BasePropertiesElement implements ManagedBinaryFile.IBinaryElement
{
  private ManagedBinaryFile.BinaryContent content;

  private Object data;

  public PropertiesElement(IFile file)
  {
    super(file);
  }

  @Override
  public void dispose()
  {
    content = null;
    data = null;
    super.dispose();
  }

  public ManagedBinaryFile.BinaryContent getContent()
  {
    return content;
  }

  public void setContent(ManagedBinaryFile.BinaryContent content)
  {
    this.content = content;
    notifyChange();
  }

  /**
   * @return the data the element manager keeps with the element.
   */
  public Object getData()
  {
    return data;
  }

  public void setData(Object data)
  {
    this.data = data;
  }

  /**
   * Returns an empty table when there is no content or the bytes fail to load. The failure is
   * logged, not thrown, so readers see no keys.
   */
  private Properties load()
  {
    Properties properties = new Properties();
    if (content != null)
    {
      try
      {
        properties.load(new ByteArrayInputStream(content.getBytes()));
      }
      catch (IOException e)
      {
        DTRTvCommonBundle.log(e);
      }
    }
    return properties;
  }

  @Override
  public List<? extends String> getKeys()
  {
    // A fresh list, sorted so callers get a stable order; for example keys "b" and "a" come back
    // as "a", "b". Changing the list leaves the content as it is.
    List<String> keys = new ArrayList<String>(load().stringPropertyNames());
    Collections.sort(keys);
    return keys;
  }

  @Override
  public String getProperty(String key)
  {
    return key != null ? load().getProperty(key) : null;
  }

  @Override
  public String getDescription(String key)
  {
    return null;
  }

  public void setProperty(String key, String value)
  {
    // Keys that DTRTUtil.isEmpty reports as empty are dropped without writing or notifying.
    if (DTRTUtil.isEmpty(key))
    {
      return;
    }
    Properties properties = load();
    // A null value deletes the entry, so setProperty(k, null) removes k.
    if (value == null)
    {
      properties.remove(key);
    }
    else
    {
      properties.setProperty(key, value);
    }
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    try
    {
      // Every entry is written anew from the parsed table, so comments and layout from the loaded
      // bytes are not carried over.
      properties.store(out, null);
    }
    catch (IOException e)
    {
      // On a write failure the old content stays and no change is notified.
      DTRTvCommonBundle.log(e);
      return;
    }
    setContent(new ManagedBinaryElementFile.BinaryContent(out.toByteArray()));
  }

  public void setProperty(String key, String value, String description)
  {
    setProperty(key, value);
  }
}
