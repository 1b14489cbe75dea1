/*
 * Describes a tab for one field group of one EObject, holding its single
 * FieldGroupSectionDescriptor; the label is the group's name. The id and the category both embed
 * the EObject's class name, its hash code and the group key, so each EObject and group pair gets
 * its own tab.
 */
package oracle.eclipse.tools.xml.edit.ui.propertypage;

import oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.FieldGroupType;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.ui.views.properties.tabbed.AbstractTabDescriptor;

/**
 * Tab descriptor for a field group.
 */
public class FieldGroupTabDescriptor extends AbstractTabDescriptor
{
  /** Tab ID prefix */
  public static final String TAB_ID_PREFIX = "jst.pagedesigner.tabbed.properties.quickEdit."; //$NON-NLS-1$

  private final EObject _eObject;

  private final FieldGroupType _fieldGroup;
  
  private FieldGroupSectionDescriptor _descriptor;

  /**
   * @param eObject non-null EObject
   * @param fieldGroup non-null field group
   */
  public FieldGroupTabDescriptor(final EObject eObject, final FieldGroupType fieldGroup)
  {
    _eObject = eObject;
    _fieldGroup = fieldGroup;
    _descriptor = new FieldGroupSectionDescriptor(_eObject, _fieldGroup);
    // Added to the inherited section list at construction, so the tab carries its section from the
    // start.
    getSectionDescriptors().add(_descriptor);
  }

  /**
   * @see org.eclipse.ui.views.properties.tabbed.ITabDescriptor#getCategory()
   */
  public String getCategory()
  {
    return "smartEdit" + ".[" + _eObject.getClass().getName() + "]" + ".[" + _eObject.hashCode() + "]" + ".[" + _fieldGroup.getKey() + "]";
  }

  /**
   * @see org.eclipse.ui.views.properties.tabbed.ITabDescriptor#getId()
   */
  public String getId()
  {
    // TAB_ID_PREFIX already ends with a dot, so the first bracket follows it directly, whereas the
    // section descriptor adds that dot itself.
    return TAB_ID_PREFIX + "[" + _eObject.getClass().getName() + "]" + ".[" + _eObject.hashCode() + "]" + ".[" + _fieldGroup.getKey() + "]";
  }

  /**
   * @see org.eclipse.ui.views.properties.tabbed.ITabDescriptor#getLabel()
   */
  public String getLabel()
  {
    return _fieldGroup.getName();
  }
}
