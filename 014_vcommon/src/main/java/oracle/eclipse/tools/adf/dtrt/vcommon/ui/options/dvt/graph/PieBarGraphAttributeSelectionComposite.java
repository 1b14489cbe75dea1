/*
 * Extends the pie groups combo with a third row for bar segments, which are extra attributes
 * stored on the groups edge after its single numeric data item. The groups edge is kept as the
 * data item first, followed by the segments. Each segment is flagged as not a data item and
 * treated as text when numeric, so the inherited getGroupsDataItemContext (first numeric context
 * not treated as text) still finds the data item. Segments are chosen in a shuttle dialog whose
 * result rewrites the groups edge, refreshes a read-only text field and fires the full property
 * change so the combo items are rebuilt.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.dvt.graph;

import java.util.ArrayList;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.EdgeItemContext;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.IPieGraphOptionsModel;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.Messages;
import oracle.eclipse.tools.common.ui.CommonImages;
import oracle.eclipse.tools.common.ui.dialogs.ListShuttleDialog;

import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * Attribute selection composite for pie and bar graph options.
 *
 */
public class PieBarGraphAttributeSelectionComposite
  extends PieGraphAttributeSelectionComposite {

  private Text _barSegmentsValues;
  private Button _barSegmentsButton;

  /**
   * Creates a new PieBarGraphAttributeSelectionComposite instance.
   *
   * @param parent the parent composite.
   * @param style the SWT style bits for the new composite.
   * @param model the Pie graph options model.
   */
  public PieBarGraphAttributeSelectionComposite(Composite parent, int style,
    IPieGraphOptionsModel model) {
    super(parent, style, model);
  }

  @Override
  protected void createEdgesComposite(Composite parent) {
    Composite edgesComposite = new Composite(parent, SWT.NONE);
    // Three columns per row (label, value control, then button or filler), with rows created in
    // the order groups, series, bar segments.
    GridLayout layout = new GridLayout(3, false);
    layout.marginWidth = 0;
    edgesComposite.setLayout(layout);

    createGroupsEdgeComposite(edgesComposite);
    createSeriesEdgeComposite(edgesComposite);
    createBarSegmentsComposite(edgesComposite);
    GridData gd = new GridData(SWT.FILL, SWT.FILL, true, false);
    edgesComposite.setLayoutData(gd);
  }

  protected void createBarSegmentsComposite(Composite parent) {
    Label barSegmentsLabel = new Label(parent, SWT.LEFT);
    barSegmentsLabel.setText(getBarSegmentsLabelText());
    GridData data = new GridData(SWT.LEFT, SWT.CENTER, false, false);
    barSegmentsLabel.setLayoutData(data);

    // text field to display the bar segments attributes
    _barSegmentsValues = new Text(parent, SWT.SINGLE | SWT.BORDER);
    // The field only mirrors the model: it is not editable and is rewritten after the dialog
    // closes with OK and on updateLayout.
    setEdgeValuesText(_barSegmentsValues, getCurrrentBarSegmentsItemContexts());
    _barSegmentsValues.setEditable(false);
    data = new GridData(SWT.FILL, SWT.CENTER, true, false);
    _barSegmentsValues.setLayoutData(data);

    // button to add to and remove from the bar segments list
    _barSegmentsButton = new Button(parent, SWT.PUSH);
    _barSegmentsButton.setImage(CommonImages.createImage(CommonImages.DESC_BUTTON_BROWSE));
    _barSegmentsButton.setToolTipText(getSeriesEdgeToolTipText());
    data = new GridData(SWT.FILL, SWT.CENTER, false, false);
    _barSegmentsButton.setLayoutData(data);
  }

  @Override
  protected String [] updateItemsForCombo() {
    List<EdgeItemContext> contexts = new ArrayList<>(getModel().getAllEdgeItemContexts());
    contexts.removeAll(getModel().getSeriesItemContexts());
    contexts.removeAll(getCurrrentBarSegmentsItemContexts());
    List<String> names = new ArrayList<>();
    for (EdgeItemContext item : contexts) {
      if (item.isNumeric()) {
        names.add(item.getName());
      }
    }

    return names.toArray(new String[names.size()]);
  }

  protected String getBarSegmentsLabelText() {
    return Messages.PieGraphOptionsPage_barSegmentslabel;
  }

  @Override
  protected void addListeners() {
    // Keeps the inherited groups combo and series button listeners and adds the bar segments
    // button on top.
    super.addListeners();

    addBarSegmentsButtonListener();
  }

  /**
   * Attach listener for bar segments select button
   */
  private void addBarSegmentsButtonListener() {
    _barSegmentsButton.addSelectionListener(new SelectionAdapter() {

      @Override
      public void widgetSelected(SelectionEvent e) {
        // The dialog is constructed as a raw type, hence the unchecked suppression on the typed
        // variable.
        @SuppressWarnings("unchecked")
        ListShuttleDialog<EdgeItemContext> dlg =
          new ListShuttleDialog(e.display.getActiveShell());
        dlg.setTitle(Messages.GraphOptionsSelectAttributeDialog_title);
        dlg.setAvailableItemsContentProvider(new EdgeItemContextContentProvider());
        dlg.setAvailableItemsLabelProvider(new AvailableAttrsLabelProvider());
        dlg.setAllItemsInput(getAvailableBarSegmentsItemContexts());
        dlg.setSelectedItemsContentProvider(new EdgeItemContextContentProvider());
        dlg.setSelectedItemsLabelProvider(new SelectedAttrsLabelProvider(false));
        dlg.setInitiallySelectedItemsInput(getCurrrentBarSegmentsItemContexts());

        // Only OK changes the model; cancelling leaves the groups edge and the text field as they
        // were.
        int rc = dlg.open();
        if (rc == Window.OK) {
          List<EdgeItemContext> selectedItems = dlg.getSelectedItems();
          updateGroupsWithBarSegments(selectedItems);
          setEdgeValuesText(_barSegmentsValues, selectedItems);
          // Full notification rather than the combo-preserving one, because the set of segments,
          // and therefore the combo candidates, just changed.
          firePropertyChange();
        }
      }
    });
  }

  /**
   * Offers every attribute outside the series edge except the current data item, non-numeric ones
   * included, so segments are not limited to numbers.
   */
  private List<EdgeItemContext> getAvailableBarSegmentsItemContexts() {
    List<EdgeItemContext> contexts = new ArrayList<>(getModel().getAllEdgeItemContexts());
    contexts.removeAll(getModel().getSeriesItemContexts());

    final EdgeItemContext currentDataItem = getGroupsDataItemContext();
    if (currentDataItem != null) {
      contexts.remove(currentDataItem);
    }
    return contexts;
  }

  /**
   * Current segments are the groups contexts minus the data item, returned as a new list that
   * callers may modify.
   */
  private List<EdgeItemContext> getCurrrentBarSegmentsItemContexts() {
    List<EdgeItemContext> contexts =
      new ArrayList<>(getModel().getGroupsItemContexts());

    // exclude the groups data item
    final EdgeItemContext currentDataItem = getGroupsDataItemContext();
    if (currentDataItem != null) {
      contexts.remove(currentDataItem);
    }
    return contexts;
  }

  /**
   * Rebuild the groups edge from the current data item followed by the
   * selected bar segment items.
   * @param selectedItems - the selected items in the shuttle list
   */
  private void updateGroupsWithBarSegments(List<EdgeItemContext> selectedItems){

    List<EdgeItemContext> contexts = new ArrayList<>();

    // With no data item present, the groups edge becomes just the selected segments.
    final EdgeItemContext currentDataItem = getGroupsDataItemContext();
    if (currentDataItem != null) {
      contexts.add(currentDataItem);
    }

    if (selectedItems != null) {
      for (EdgeItemContext context : selectedItems) {
          // Numeric segments are treated as text so that only the data item, placed first, stays
          // numeric and not text, which keeps getGroupsDataItemContext returning it.
          context.setDataItem(false);
          context.setTreatAsText(context.isNumeric());
          contexts.add(context);
        }
      }
    getModel().setGroupsItemContexts(contexts);
  }

  @Override
  protected void updateGroupsDataItemContext(EdgeItemContext item) {
    if ((item == null) || !item.isNumeric()) {
      return;
    }

    List<EdgeItemContext> contexts = new ArrayList<>();

    item.setDataItem(true);
    item.setTreatAsText(false);
    contexts.add(item);

    for (EdgeItemContext context : getModel().getGroupsItemContexts()) {
      if (!context.isNumeric() || context.isTreatAsText()) {
        contexts.add(context);
      }
    }

    getModel().setGroupsItemContexts(contexts);
  }

  @Override
  public void updateLayout() {
    // Rewrites the segments text before super.updateLayout refreshes the combo and the rest of the
    // layout.
    setEdgeValuesText(_barSegmentsValues, getCurrrentBarSegmentsItemContexts());
    super.updateLayout();
  }
}
