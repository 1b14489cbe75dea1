/*
 * Describes the data bindings property section under the id "OEPEDataBindings" and creates a new
 * BindingSection each time one is needed.
 */
package oracle.eclipse.tools.adf.view.ui.bind.tabbedproperties;

import oracle.eclipse.tools.xml.edit.ui.tabbedproperty.BaseSectionDescriptor;

import org.eclipse.ui.views.properties.tabbed.ISection;

class BindingSectionDescriptor extends BaseSectionDescriptor {

  public BindingSectionDescriptor() {
    super("OEPEDataBindings");
  }

  @Override
  protected ISection createSection() {
    return new BindingSection();
  }
}
