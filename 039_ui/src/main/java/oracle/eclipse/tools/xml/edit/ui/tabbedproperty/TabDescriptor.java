package oracle.eclipse.tools.xml.edit.ui.tabbedproperty;

import org.eclipse.ui.views.properties.tabbed.AbstractTabDescriptor;

/**
 * A tab of a tabbed property sheet made in code: an id, a label and the section descriptors added
 * to getSectionDescriptors(). Its category is its id, so each tab stands on its own.
 */
public class TabDescriptor extends AbstractTabDescriptor
{
  private final String _id;

  private final String _label;

  public TabDescriptor(final String id, final String label)
  {
    _id = id;
    _label = label;
  }

  public String getId()
  {
    return _id;
  }

  public String getLabel()
  {
    return _label;
  }

  public String getCategory()
  {
    return _id;
  }
}
