/*
 * Lets the user pick the attributes that determine scatter marker types, using the same
 * shuttle-dialog flow as the tooltip listener. Here the available items come from the composite's
 * series item contexts, and the model's marker types are the initial selection. A confirmed choice
 * is adjusted, stored as the marker types, shown in `_typeValues` and followed by a property
 * change.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.dvt.graph;

import java.util.List;

import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.EdgeItemContext;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.Messages;
import oracle.eclipse.tools.common.ui.dialogs.ListShuttleDialog;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class ScatterMarkerTypesListener extends SelectionAdapter
{
  final ScatterGraphAttributeSelectionComposite.ScatterSubtypeAttrComposite composite;

  ScatterMarkerTypesListener(ScatterGraphAttributeSelectionComposite.ScatterSubtypeAttrComposite composite)
  {
    this.composite = composite;
  }

  public void widgetSelected(SelectionEvent e)
  {
    ListShuttleDialog<EdgeItemContext> dialog = new ListShuttleDialog(e.display.getActiveShell());

    dialog.setTitle(Messages.GraphOptionsSelectAttributeDialog_title);
    dialog.setAvailableItemsContentProvider(new AttributeSelectionComposite
      .EdgeItemContextContentProvider());
    dialog.setAvailableItemsLabelProvider(new AttributeSelectionComposite.AvailableAttrsLabelProvider());
    dialog.setAllItemsInput(this.composite.getAvailableSeriesItemContexts());
    dialog.setSelectedItemsContentProvider(new AttributeSelectionComposite
      .EdgeItemContextContentProvider());
    dialog.setSelectedItemsLabelProvider(new AttributeSelectionComposite.SelectedAttrsLabelProvider(false));
    dialog.setInitiallySelectedItemsInput(this.composite.getModel().getMarkerTypes());

    // Only a dialog result of 0 applies the choice. A cancelled dialog changes nothing.
    if (dialog.open() == 0)
    {
      List<EdgeItemContext> selectedItems = dialog.getSelectedItems();
      // The items are adjusted with the `false` flag before the model stores them, so the model
      // and `_typeValues` both get the adjusted list.
      this.composite.updateEdgeItemContexts(selectedItems, false);
      this.composite.getModel().setMarkerTypes(selectedItems);
      this.composite.setEdgeValuesText(this.composite._typeValues, selectedItems);
      this.composite.firePropertyChange();
    }
  }
}
