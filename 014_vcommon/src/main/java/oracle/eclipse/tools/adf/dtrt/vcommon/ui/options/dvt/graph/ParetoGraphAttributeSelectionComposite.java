/*
 * Lets the user pick the one numeric attribute that forms the series edge of a Pareto graph
 * through a read-only combo, while the groups edge keeps the inherited button. The combo items
 * come from a name array rebuilt from the model on every layout update and full property change. A
 * selection index is mapped back through that same array, so the array and the combo items must
 * stay in the same order. Choosing an item replaces the model's series contexts with that one
 * attribute and then notifies listeners without rebuilding the combo.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.dvt.graph;

import java.util.ArrayList;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.EdgeItemContext;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.IGraphOptionsModel;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.Messages;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

/**
 * Attribute selection composite for Pareto graph options.
 *
 */
public class ParetoGraphAttributeSelectionComposite
  extends AttributeSelectionComposite<IGraphOptionsModel> {

  private Combo _seriesCombo;
  /**
   * Names shown in the series combo, in combo order; the selection listener indexes into it, so it
   * is only replaced together with a setItems call.
   */
  private String [] _namesOfNumericAttrs;

  /**
   * Creates a new ParetoGraphAttributeSelectionComposite instance.
   *
   * @param parent the parent composite.
   * @param style the SWT style bits for the new composite.
   * @param model the graph options model.
   */
  public ParetoGraphAttributeSelectionComposite(Composite parent, int style,
    IGraphOptionsModel model) {
    super(parent, style, model);
  }

  @Override
  protected String getSwapButtonText() {
    return null;
  }

  @Override
  protected void addDataChangeOptions(Composite rightComposite) {
    // no data change options for Pareto
  }

  @Override
  protected void addSwapButtonListener() {
    // no swap button listener for Pareto
  }

  @Override
  protected void createSeriesEdgeComposite(Composite edgesComposite) {
    Label seriesEdgeLabel = new Label(edgesComposite, SWT.LEFT);
    seriesEdgeLabel.setText(getSeriesEdgeLabelText());
    GridData data = new GridData(SWT.LEFT, SWT.CENTER, false, false);
    seriesEdgeLabel.setLayoutData(data);

    // Filled here only if not yet set; updateLayout and firePropertyChange recompute it every
    // time.
    if (_namesOfNumericAttrs == null) {
      _namesOfNumericAttrs = updateItemsForCombo();
    }

    _seriesCombo = new Combo(edgesComposite, SWT.READ_ONLY | SWT.BORDER | SWT.FLAT);
    _seriesCombo.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));

    _seriesCombo.setItems(_namesOfNumericAttrs);

    // Preselects the current series data item; if the series edge has none, the combo starts with
    // no selection.
    final EdgeItemContext seriesItem = getSeriesDataItemContext();
    if (seriesItem != null) {
      _seriesCombo.setText(seriesItem.getName());
    }

    // empty filler for the third column
    Label label = new Label(edgesComposite, SWT.NONE);
    label.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false,
                                     false));
  }

  @Override
  protected String getSeriesEdgeLabelText() {
    return Messages.ParetoGraphOptionsPage_seriesEdgeLabel;
  }

  @Override
  protected String getGroupsEdgeLabelText() {
    return Messages.GraphOptionsPage_groupsEdgeLabel;
  }

  /**
   * Lists the numeric attributes that are not already on the groups edge, in model order. For
   * example, with all contexts Region (text), Sales and Cost and groups holding Region, the result
   * is [Sales, Cost]; a model with no eligible attribute yields an empty array.
   */
  private String [] updateItemsForCombo() {
    List<EdgeItemContext> contexts = new ArrayList<>(getModel().getAllEdgeItemContexts());
    contexts.removeAll(getModel().getGroupsItemContexts());
    List<String> names = new ArrayList<>();
    for (EdgeItemContext item : contexts) {
      if (item.isNumeric()) {
        names.add(item.getName());
      }
    }

    return names.toArray(new String[names.size()]);
  }

  /**
   * Returns the first series context that is numeric and not treated as text, or null when there
   * is none.
   */
  private EdgeItemContext getSeriesDataItemContext() {
    for (EdgeItemContext context : getModel().getSeriesItemContexts()) {
      if (context.isNumeric() && !context.isTreatAsText()) {
        return context;
      }
    }
    return null;
  }

  @Override
  protected void addListeners() {
    addSeriesComboListener();
    addGroupsButtonListener();
  }

  private void addSeriesComboListener(){
    _seriesCombo.addSelectionListener(new SelectionAdapter() {

      @Override
      public void widgetSelected(SelectionEvent e) {
        if ((_namesOfNumericAttrs != null) &&
                (_namesOfNumericAttrs.length > 0)) {
          // Combo index i maps to _namesOfNumericAttrs[i] because setItems was given this same
          // array.
          String name = _namesOfNumericAttrs[_seriesCombo.getSelectionIndex()];
          EdgeItemContext item  = getModel().findEdgeItemContext(name);

          if (item != null) {
            updateSeriesDataItemContext(item);
            // Uses the plain notification, skipping the combo rebuild that the overridden
            // firePropertyChange performs on the combo that just fired.
            firePropertyChangeNoComboItemUpdate();
          }
        }
      }
    });
  }

  /**
   * Makes the chosen attribute the only series context, flagged as the data item and not treated
   * as text, so getSeriesDataItemContext returns it. Any other series contexts are dropped. Null
   * or non-numeric input leaves the model unchanged.
   */
  private void updateSeriesDataItemContext(EdgeItemContext item) {
    if ((item == null) || !item.isNumeric()) {
      return;
    }

    List<EdgeItemContext> contexts = new ArrayList<>();

    item.setDataItem(true);
    item.setTreatAsText(false);
    contexts.add(item);

    getModel().setSeriesItemContexts(contexts);
  }

  @Override
  public void updateLayout() {
    // Rebuilds the combo from the model and reselects the series data item before the superclass
    // refreshes the rest.
    _namesOfNumericAttrs = updateItemsForCombo();
    _seriesCombo.setItems(_namesOfNumericAttrs);
    final EdgeItemContext seriesItem = getSeriesDataItemContext();
    if (seriesItem != null) {
      _seriesCombo.setText(seriesItem.getName());
    }

    super.updateLayout();
  }

  @Override
  public void firePropertyChange() {
    // Refreshes the combo before notifying, since a change made elsewhere, such as on the groups
    // edge, changes which attributes are eligible.
    _namesOfNumericAttrs = updateItemsForCombo();
    _seriesCombo.setItems(_namesOfNumericAttrs);
    final EdgeItemContext seriesItem = getSeriesDataItemContext();
    if (seriesItem != null) {
      _seriesCombo.setText(seriesItem.getName());
    }

    super.firePropertyChange();
  }

  private void firePropertyChangeNoComboItemUpdate() {
    super.firePropertyChange();
  }
}
