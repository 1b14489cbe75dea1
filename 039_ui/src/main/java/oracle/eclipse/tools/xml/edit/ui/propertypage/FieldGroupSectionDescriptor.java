/*
 * Describes the section for one field group of one EObject. It applies to every part and
 * selection, and each getSectionClass call builds a new FieldGroupPropertySheetPage for the same
 * pair.
 */
package oracle.eclipse.tools.xml.edit.ui.propertypage;

import oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.FieldGroupType;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.views.properties.tabbed.AbstractSectionDescriptor;
import org.eclipse.ui.views.properties.tabbed.ISection;

/**
 *  Section descriptor for a field group.
 */
public class FieldGroupSectionDescriptor extends AbstractSectionDescriptor
{
  private final EObject _eObject;

  private final FieldGroupType _fieldGroup;

  /**
   * Constructor.
   * @param eObject non-null parent EObject for this field group
   * @param fieldGroup non-null field group within a tab
   */
  public FieldGroupSectionDescriptor(final EObject eObject,
      final FieldGroupType fieldGroup)
  {
    _eObject = eObject;
    _fieldGroup = fieldGroup;
  }

  /**
   * @see org.eclipse.ui.views.properties.tabbed.AbstractSectionDescriptor#appliesTo(org.eclipse.ui.IWorkbenchPart, org.eclipse.jface.viewers.ISelection)
   */
  @Override
  public boolean appliesTo(final IWorkbenchPart part, final ISelection selection)
  {
    return true;
  }

  /**
   * @see org.eclipse.ui.views.properties.tabbed.ISectionDescriptor#getId()
   */
  public String getId()
  {
    // Every field group section returns this same id.
    return "mdQuickEditTabSections";
  }

  /**
   * @see org.eclipse.ui.views.properties.tabbed.ISectionDescriptor#getSectionClass()
   */
  public ISection getSectionClass()
  {
    return new FieldGroupPropertySheetPage(_eObject, _fieldGroup);
  }

  /**
   * @see org.eclipse.ui.views.properties.tabbed.ISectionDescriptor#getTargetTab()
   */
  public String getTargetTab()
  {
    // Yields the same string as FieldGroupTabDescriptor.getId, which ties the section to its tab.
    // For an EObject of class com.example.Foo with hash code 42 and a group key of general, both
    // give jst.pagedesigner.tabbed.properties.quickEdit.[com.example.Foo].[42].[general].
    return "jst.pagedesigner.tabbed.properties.quickEdit" + ".["
        + _eObject.getClass().getName() + "]" + ".[" + _eObject.hashCode()
        + "]" + ".[" + _fieldGroup.getKey() + "]";
  }
}
