/*
 * Defines the quick edit tab in the smartedit category and gives it one
 * FormsBasedEditTabSectionDescriptor, whose target tab is this TAB_ID.
 */
package oracle.eclipse.tools.xml.edit.ui.propertypage;

import org.eclipse.ui.views.properties.tabbed.AbstractTabDescriptor;

/**
 * Tab descriptor for the forms based quick edit tab.
 */
public class FormsBasedEditorTagDescriptor extends AbstractTabDescriptor 
{
  /** Tab ID */
  public static final String TAB_ID = "jst.pagedesigner.tabbed.properties.quickedit";

  private FormsBasedEditTabSectionDescriptor _descriptor;

  /**
   * Constructor.
   */
  public FormsBasedEditorTagDescriptor()
  {
    _descriptor = new FormsBasedEditTabSectionDescriptor();
    // Added to the inherited list so that the tab holds the section from construction on.
    getSectionDescriptors().add(_descriptor);
  }

  /**
   * @see org.eclipse.ui.views.properties.tabbed.ITabDescriptor#getCategory()
   */
  public String getCategory()
  {
    return "smartedit";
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
    return Messages.FormsBasedEditorTagDescriptor_0;
  }

  /**
   * Removes the section from the list before disposing it, so the tab no longer offers a disposed
   * section; the null check makes repeat calls do nothing.
   */
  public void dispose()
  {
    if (_descriptor != null)
    {
      getSectionDescriptors().remove(_descriptor);
      _descriptor.dispose();
      _descriptor = null;
    }
  }
}
