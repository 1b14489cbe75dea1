/*
 * Defines the 'All' tab in the attributes category, holding exactly one
 * AllPropertySectionDescriptor, which finds this tab because its target tab equals TAB_ID.
 */
package oracle.eclipse.tools.xml.edit.ui.propertypage;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.ui.views.properties.tabbed.AbstractTabDescriptor;
import org.eclipse.ui.views.properties.tabbed.ISectionDescriptor;

/**
 *  'All' tab descriptor.
 */
public class AllTabDescriptor extends AbstractTabDescriptor
{
  public static final String TAB_ID = "jst.pagedesigner.tabbed.properties.attributes";

  /**
   * Built once in the constructor with a capacity of one, since the constructor adds only the
   * 'All' section.
   */
  private List<ISectionDescriptor> _descriptors;

  /**
   * Constructor.
   */
  public AllTabDescriptor()
  {
    _descriptors = new ArrayList<ISectionDescriptor>(1);
    _descriptors.add(new AllPropertySectionDescriptor());
  }

  /**
   * @see org.eclipse.ui.views.properties.tabbed.AbstractTabDescriptor#getSectionDescriptors()
   */
  @Override
  public List getSectionDescriptors()
  {
    // Returns the live list rather than a copy, so a change made by a caller shows up in this tab.
    return _descriptors;
  }

  /**
   * @see org.eclipse.ui.views.properties.tabbed.ITabDescriptor#getCategory()
   */
  public String getCategory()
  {
    return "attributes";
  }

  /**
   * @see org.eclipse.ui.views.properties.tabbed.ITabDescriptor#getId()
   */
  public String getId()
  {
    return TAB_ID;
  }

  /**
   * @see org.eclipse.ui.views.properties.tabbed.ITabDescriptor#getLabel()
   */
  public String getLabel()
  {
    return Messages.OEPETabDescriptorProvider_0;
  }
}
