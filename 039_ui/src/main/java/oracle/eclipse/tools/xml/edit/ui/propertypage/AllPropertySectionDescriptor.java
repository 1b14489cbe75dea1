/*
 * Describes the single section placed in the 'All' tab. Its target tab is the TAB_ID of
 * AllTabDescriptor, which is what links the two, and each getSectionClass call builds a fresh
 * OEPEAllPropertySection.
 */
package oracle.eclipse.tools.xml.edit.ui.propertypage;

import org.eclipse.ui.views.properties.tabbed.AbstractSectionDescriptor;
import org.eclipse.ui.views.properties.tabbed.ISection;

/**
 *  Descriptor for the 'All' section within the 'All' tab.
 */
public class AllPropertySectionDescriptor extends AbstractSectionDescriptor
{
  public static final String ID = "AllPropertySectionDescriptor";

  /**
   * @see org.eclipse.ui.views.properties.tabbed.ISectionDescriptor#getId()
   */
  public String getId()
  {
    return ID;
  }

  /**
   * @see org.eclipse.ui.views.properties.tabbed.ISectionDescriptor#getSectionClass()
   */
  public ISection getSectionClass()
  {
    // A new section is built on every call; nothing is cached here.
    return new OEPEAllPropertySection();
  }

  /**
   * @see org.eclipse.ui.views.properties.tabbed.ISectionDescriptor#getTargetTab()
   */
  public String getTargetTab()
  {
    return AllTabDescriptor.TAB_ID;
  }
}
