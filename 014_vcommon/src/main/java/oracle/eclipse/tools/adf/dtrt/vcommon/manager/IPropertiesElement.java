package oracle.eclipse.tools.adf.dtrt.vcommon.manager;

import oracle.eclipse.tools.adf.dtrt.util.IPropertiesProvider;

/**
 * A set of keyed texts kept in a file (a resource bundle, an XLIFF file), each with an optional
 * description.
 */
public interface IPropertiesElement extends IPropertiesProvider
{
  String getDescription(String key);

  void setProperty(String key, String value);

  void setProperty(String key, String value, String description);
}
