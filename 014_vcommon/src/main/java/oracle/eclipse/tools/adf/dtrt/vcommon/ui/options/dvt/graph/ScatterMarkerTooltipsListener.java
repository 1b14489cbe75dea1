/*
 * Lets the user pick the attributes shown in scatter marker tooltips through a two-list shuttle
 * dialog. The available list comes from the composite's available marker tooltips, and the chosen
 * list starts from the model's current tooltips. Both lists use the same content provider. On
 * confirmation, the chosen items are adjusted, written to the model, echoed into two text fields
 * and announced with a property change.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.dvt.graph;

import java.util.List;

import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.EdgeItemContext;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.Messages;
import oracle.eclipse.tools.common.ui.dialogs.ListShuttleDialog;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class ScatterMarkerTooltipsListener extends SelectionAdapter
{
  final ScatterGraphAttributeSelectionComposite.ScatterSubtypeAttrComposite composite;

  ScatterMarkerTooltipsListener(ScatterGraphAttributeSelectionComposite.ScatterSubtypeAttrComposite composite)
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
    dialog.setAllItemsInput(this.composite.getAvailableMarkerTooltip());
    dialog.setSelectedItemsContentProvider(new AttributeSelectionComposite
      .EdgeItemContextContentProvider());
    dialog.setSelectedItemsLabelProvider(new AttributeSelectionComposite.SelectedAttrsLabelProvider(false));
    dialog.setInitiallySelectedItemsInput(this.composite.getModel().getMarkerTooltips());

    // Only a dialog result of 0 applies the choice. Any other result leaves the model and both
    // text fields as they were.
    if (dialog.open() == 0)
    {
      List<EdgeItemContext> selectedItems = dialog.getSelectedItems();
      // The items are adjusted before the model stores them, so the model receives the already
      // updated items.
      this.composite.updateEdgeItemContexts(selectedItems, false);
      this.composite.getModel().setMarkerTooltips(selectedItems);
      this.composite.setEdgeValuesText(this.composite._tooltipValuesA, selectedItems);

      // `_tooltipValuesA` and `_tooltipValuesM` both show the same list, so they stay in step
      // after every confirmed edit.
      this.composite.setEdgeValuesText(this.composite._tooltipValuesM, selectedItems);
      this.composite.firePropertyChange();
    }
  }
}
