/*
 * Describes one section per field group. The group's key becomes the section id given to the base
 * descriptor, and createSection builds an EObjectSection for the stored group.
 */
package oracle.eclipse.tools.xml.edit.ui.tabbedproperty.internal;

import oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.FieldGroupType;
import oracle.eclipse.tools.xml.edit.ui.tabbedproperty.BaseSectionDescriptor;

import org.eclipse.ui.views.properties.tabbed.ISection;

public class EObjectSectionDescriptor extends BaseSectionDescriptor {
  private FieldGroupType fieldGroup;

  public EObjectSectionDescriptor(FieldGroupType fieldGroup) {
    super(fieldGroup.getKey());
    this.fieldGroup = fieldGroup;
  } /* EObjectSectionDescriptor */
  
  /**
   * After the group is cleared, createSection would pass null, which the section constructor's
   * assertion rejects.
   */
  public void dispose() {
    fieldGroup = null;
    super.dispose();
  } /* dispose */

  public FieldGroupType getFieldGroup() {
    return fieldGroup;
  } /* getFieldGroup */

  protected ISection createSection() {
    return new EObjectSection(fieldGroup);
  } /* createSection */
} /* class EObjectSectionDescriptor */
