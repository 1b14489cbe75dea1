/*
 * Shows one field group of an EObject as a section in the tabbed property sheet. The constructor
 * takes the widget adapter and base file from the property descriptor of the first field found in
 * the group, then starts listening. createControls must run before setInput, because it stores the
 * parent composite that setInput hands to createControl when the viewer is first built. Each later
 * selection, through selectionChanged, only resets the viewer's input to the same fixed EObject.
 * dispose releases the controller context, viewer and label provider that createControl made.
 */
package oracle.eclipse.tools.xml.edit.ui.propertypage;

import java.util.Iterator;

import oracle.eclipse.tools.xml.edit.ui.common.FormsControllerContext;
import oracle.eclipse.tools.xml.edit.ui.common.IControllerContext;
import oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.FieldGroupType;
import oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.FieldType;
import oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.RadioFieldGroupType;
import oracle.eclipse.tools.xml.edit.ui.propeditor.WidgetAdapter;
import oracle.eclipse.tools.xml.edit.ui.provider.IFormsPropertyDescriptor;
import oracle.eclipse.tools.xml.edit.ui.viewer.EObjectFieldGroupViewer;
import oracle.eclipse.tools.xml.edit.ui.viewer.PropertyDescriptorLabelProvider;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.Assert;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.views.properties.IPropertySheetPage;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;

/**
 *  Property sheet page for a single field group.
 */
public class FieldGroupPropertySheetPage extends AbstractPartListenerPropertySection implements IPropertySheetPage
{
  /**
   * The EObject shown by the viewer; it stays fixed for the life of the section, whatever the
   * selection.
   */
  private final EObject _eObject;

  private final FieldGroupType _fieldGroup;

  private WidgetAdapter _widgetAdapter;

  private final IFile _baseFile;

  private Composite _tabbedPropertyComposite;

  private EObjectFieldGroupViewer _eObjectViewer;

  private IControllerContext _controllerContext;

  private ILabelProvider _labelProvider;

  /**
   * Constructor.
   * @param eObject non-null parent EObject for this field group
   * @param fieldGroup non-null field group
   */
  public FieldGroupPropertySheetPage(final EObject eObject, final FieldGroupType fieldGroup)
  {
    Assert.isNotNull(eObject);
    Assert.isNotNull(fieldGroup);
    _eObject = eObject;
    _fieldGroup = fieldGroup;
    // Both lookups read _fieldGroup, so they must follow its assignment; either result is null
    // when the group holds no field at all.
    _widgetAdapter = getWidgetAdapter();
    _baseFile = getBaseFile();
    startListening();
  }

  /**
   * @see org.eclipse.ui.views.properties.tabbed.ISection#createControls(org.eclipse.swt.widgets.Composite, org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage)
   */
  @Override
  public void createControls(final Composite parent,
      final TabbedPropertySheetPage tabbedPropertySheetPage)
  {
    super.createControls(parent, tabbedPropertySheetPage);
    Assert
        .isTrue(tabbedPropertySheetPage instanceof OEPETabbedPropertySheetPage);
    setTabbedPropertySheetPage((OEPETabbedPropertySheetPage) tabbedPropertySheetPage);
    // Remembered so that setInput can build the viewer lazily under this composite.
    _tabbedPropertyComposite = parent;
  }

  /**
   * @see org.eclipse.ui.views.properties.tabbed.AbstractPropertySection#setInput(org.eclipse.ui.IWorkbenchPart, org.eclipse.jface.viewers.ISelection)
   */
  @Override
  public void setInput(final IWorkbenchPart part, final ISelection selection)
  {
    super.setInput(part, selection);
    // The viewer is built on the first input only; later calls reuse it and just reset its input.
    if (_eObjectViewer == null)
    {
      createControl(_tabbedPropertyComposite);
    }
    // The selection is not used for content: the viewer always shows the EObject given to the
    // constructor.
    _eObjectViewer.setInput(_eObject);
  }

  /**
   * @see org.eclipse.ui.part.IPage#createControl(org.eclipse.swt.widgets.Composite)
   */
  public void createControl(final Composite parent)
  {
    // _widgetAdapter and _baseFile were fixed in the constructor, so every context made here gets
    // the same values, possibly null.
    _controllerContext = new FormsControllerContext(_widgetAdapter, _baseFile);
    _eObjectViewer = new EObjectFieldGroupViewer(_controllerContext, parent, _fieldGroup);
    // ArrayContentProvider treats the viewer input as an array or Collection of elements.
    _eObjectViewer.setContentProvider(ArrayContentProvider.getInstance());
    _labelProvider = new PropertyDescriptorLabelProvider();
    _eObjectViewer.setLabelProvider(_labelProvider);
  }

  protected IFile getBaseFile()
  {
    final IFormsPropertyDescriptor descriptor = getPropertyDescriptor();
    if (descriptor == null)
    {
      return null;
    }
    return descriptor.getBaseFile();
  }

  protected WidgetAdapter getWidgetAdapter()
  {
    final IFormsPropertyDescriptor descriptor = getPropertyDescriptor();
    if (descriptor == null)
    {
      return null;
    }
    return descriptor.getWidgetAdapter();
  }

  /**
   * Returns the property descriptor of the first field: a direct field if the group has any,
   * otherwise the first field of the first radio group that has one, else null. Each loop returns
   * on its first element, so later fields are never read. For a group with no direct fields and
   * radio groups [A(empty), B(f1, f2)], the result comes from f1.
   */
  private IFormsPropertyDescriptor getPropertyDescriptor()
  {
    for (final Iterator fieldIterator = _fieldGroup.getField().iterator(); 
        fieldIterator.hasNext();)
    {
      final FieldType field = (FieldType) fieldIterator.next();
      return field.getPropertyDescriptors();
    }
    for (final Iterator radioGroupIterator = _fieldGroup.getRadioFieldGroup().iterator(); 
        radioGroupIterator.hasNext();)
    {
      final RadioFieldGroupType radioFieldGroup = (RadioFieldGroupType) radioGroupIterator.next();
      for (final Iterator radioFieldIterator = radioFieldGroup.getField().iterator(); 
          radioFieldIterator.hasNext();)
      {
        final FieldType field = (FieldType) radioFieldIterator.next();
        return field.getPropertyDescriptors();
      }
    }
    return null;
  }

  /**
   * @see org.eclipse.ui.views.properties.IPropertySheetPage#getControl()
   */
  public Control getControl()
  {
    return _eObjectViewer.getControl();
  }

  /**
   * @see org.eclipse.ui.views.properties.IPropertySheetPage#setActionBars(org.eclipse.ui.IActionBars)
   */
  public void setActionBars(final IActionBars actionBars)
  {
    // empty method
  }

  /**
   * @see org.eclipse.ui.views.properties.IPropertySheetPage#setFocus()
   */
  public void setFocus()
  {
    // empty method
  }

  /**
   * @see org.eclipse.ui.ISelectionListener#selectionChanged(org.eclipse.ui.IWorkbenchPart, org.eclipse.jface.viewers.ISelection)
   */
  public void selectionChanged(final IWorkbenchPart part,
      final ISelection selection)
  {
    // A new workbench selection is routed through setInput, which keeps the viewer on the same
    // EObject.
    setInput(part, selection);
  }

  /**
   * @see AbstractPartListenerPropertySection#dispose()
   */
  @Override
  public void dispose()
  {
    // Each resource is disposed and then nulled, so a second dispose call does nothing more for
    // them.
    super.dispose();
    if (_controllerContext != null)
    {
      _controllerContext.dispose();
      _controllerContext = null;
    }
    if (_eObjectViewer != null)
    {
      _eObjectViewer.dispose();
      _eObjectViewer = null;
    }
    if (_labelProvider != null)
    {
      _labelProvider.dispose();
      _labelProvider = null;
    }
  }
}
