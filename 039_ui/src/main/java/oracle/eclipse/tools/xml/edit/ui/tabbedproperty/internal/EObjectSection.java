/*
 * Provides a tabbed-properties section that edits one field group of an EMF object. The
 * constructor stores the group and reads a property descriptor from the first field of the group
 * or, failing that, from the first radio sub-group whose first field yields one; that descriptor
 * supplies the widget adapter and base file. createControls builds a controller context from the
 * adapter and file, then a viewer over the group. setInput feeds the selected EObject into that
 * viewer, so createControls must run first. dispose releases the context, viewer and label
 * provider and clears every field.
 */
package oracle.eclipse.tools.xml.edit.ui.tabbedproperty.internal;

import java.util.List;

import oracle.eclipse.tools.xml.edit.ui.common.FormsControllerContext;
import oracle.eclipse.tools.xml.edit.ui.common.IControllerContext;
import oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.FieldGroupType;
import oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.FieldType;
import oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.RadioFieldGroupType;
import oracle.eclipse.tools.xml.edit.ui.propeditor.WidgetAdapter;
import oracle.eclipse.tools.xml.edit.ui.provider.IFormsPropertyDescriptor;
import oracle.eclipse.tools.xml.edit.ui.tabbedproperty.BaseSection;
import oracle.eclipse.tools.xml.edit.ui.viewer.EObjectFieldGroupViewer;
import oracle.eclipse.tools.xml.edit.ui.viewer.PropertyDescriptorLabelProvider;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.Assert;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;
import org.w3c.dom.Node;

public class EObjectSection extends BaseSection {
  /**
   * The group this section edits; it is fixed at construction and cleared on dispose.
   */
  private FieldGroupType                  _fieldGroup;
  private IFile                           _baseFile;
  /**
   * Null until createControls runs and again after dispose.
   */
  private EObjectFieldGroupViewer         _eObjectViewer;
  private IControllerContext              _controllerContext;
  private ILabelProvider                  _labelProvider;
  private WidgetAdapter                   _widgetAdapter;

  public EObjectSection(FieldGroupType fieldGroup) {
    Assert.isNotNull(fieldGroup);
    _fieldGroup = fieldGroup;
    // This runs after _fieldGroup is assigned because the lookup reads it. A null descriptor
    // leaves the adapter and base file null, so getWidgetAdapter falls back to the superclass
    // default.
    IFormsPropertyDescriptor pd = getPropertyDescriptor();
    if (pd != null) {
      _widgetAdapter = pd.getWidgetAdapter();      
      _baseFile = pd.getBaseFile();
    }
  } /* EObjectSection */

  /**
   * Package-private accessors that let the attribute search handler reach the group and its
   * viewer.
   */
  FieldGroupType getFieldGroup() { return _fieldGroup; } /* getFieldGroup */

  EObjectFieldGroupViewer getFieldGroupViewer() { return _eObjectViewer; } /* getFieldGroupViewer */

  /**
   * The superclass cleanup runs first. The null checks make this harmless when controls were never
   * created or when dispose is called twice.
   */
  public void dispose() {
    super.dispose();
    if (_controllerContext != null) {
      _controllerContext.dispose();
      _controllerContext = null;
    } /* if */
    if (_eObjectViewer != null) {
      _eObjectViewer.dispose();
      _eObjectViewer = null;
    } /* if */
    if (_labelProvider != null) {
      _labelProvider.dispose();
      _labelProvider = null;
    } /* if */
    _fieldGroup = null;
    _baseFile = null;
    _widgetAdapter = null;
  } /* dispose */

  @Override
  protected WidgetAdapter getWidgetAdapter() {
    // Return the adapter associated with the FieldType, if any.
    // Use the default only when no property descriptor is found.
    return _widgetAdapter != null ? _widgetAdapter : super.getWidgetAdapter();
  } /* getWidgetAdapter */
  
  public void createControls(Composite parent, TabbedPropertySheetPage tabbedPropertySheetPage) {
    super.createControls(parent, tabbedPropertySheetPage);
    // The adapter is resolved through getWidgetAdapter, so an adapter from the descriptor wins
    // over the base section's default.
    _controllerContext = new FormsControllerContext(getWidgetAdapter(), _baseFile);
    _eObjectViewer = new EObjectFieldGroupViewer(_controllerContext,
        parent, _fieldGroup);
    _eObjectViewer.setContentProvider(ArrayContentProvider.getInstance());
    // This section owns the label provider and disposes it in dispose.
    _labelProvider = new PropertyDescriptorLabelProvider();
    _eObjectViewer.setLabelProvider(_labelProvider);
  } /* createControls */

  @Override
  protected void setInput(IWorkbenchPart part, ISelection selection,
      EObject eObject, Node node) {
    // Only the EObject is used; the part, selection and DOM node are ignored.
    _eObjectViewer.setInput(eObject);
  } /* setInput */
  
  private IFormsPropertyDescriptor getPropertyDescriptor() {
    // Example: a group with no direct fields and two radio sub-groups, whose first fields give
    // null and then a descriptor, resolves to the second sub-group's descriptor. If none yields
    // one, the method returns null.
    IFormsPropertyDescriptor pd = getPropertyDescriptor(_fieldGroup.getField());
    if (pd == null) {
      for (RadioFieldGroupType rfg : _fieldGroup.getRadioFieldGroup()) {
        pd = getPropertyDescriptor(rfg.getField());
        if (pd != null) {
          break;
        } /* if */
      } /* for */
    } /* if */
    return pd;
  } /* getPropertyDescriptor */
  
  private IFormsPropertyDescriptor getPropertyDescriptor(List<FieldType> fields) {
    // Only the first field is consulted, and an empty list yields null rather than an index error.
    return fields.isEmpty() ? null : fields.get(0).getPropertyDescriptors();
  } /* getPropertyDescriptor */
} /* class EObjectSection */
