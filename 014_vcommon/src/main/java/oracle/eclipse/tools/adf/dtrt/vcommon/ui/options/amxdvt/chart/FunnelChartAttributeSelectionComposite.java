/*
 * Replaces the usual series and groups edge controls for funnel charts with two read-only combos,
 * "actual" and "target", which both list the names of every numeric attribute. Choosing an actual
 * value makes it the only series context, marked as a data item and as text. Choosing a numeric
 * target makes it the only groups context. Each choice then fires a property change. The swap
 * button, the data change options and the layout update are all disabled. The combos are created
 * in createSeriesEdgeComposite, so that must run before addListeners.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.amxdvt.chart;

import java.util.ArrayList;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.vcommon.options.amxdvt.IChartOptionsModel;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.EdgeItemContext;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.Messages;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.dvt.graph.AttributeSelectionComposite;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

public class FunnelChartAttributeSelectionComposite extends AttributeSelectionComposite<IChartOptionsModel> {
  
  private Combo _actualValueCombo;
  private Combo _targetValueCombo;
  /**
   * Numeric attribute names shared by both combos; a combo's selection index is an index into this
   * array.
   */
  private String[] seriesItems;
  
  /**
   * Current actual and target choices, read from the model at build time and replaced on each
   * combo selection.
   */
  EdgeItemContext _actualValueItem = null;
  EdgeItemContext _targetValueItem = null;
  
  public FunnelChartAttributeSelectionComposite(Composite parent, int style, IChartOptionsModel model) {
    super(parent, style, model);
  }
  
  @Override
  protected String getSwapButtonText() {
    return null;
  }

  @Override
  protected void addDataChangeOptions(Composite edgesRow) {
  }

  @Override
  protected void addSwapButtonListener() {
    // no swap button
  }

  @Override
  protected void createSeriesEdgeComposite(Composite parent) {

    List<EdgeItemContext> seriesItemContexts = getModel().getSeriesItemContexts();
    // The actual value is preselected only when there is exactly one series context; with none or
    // several, the combo starts with nothing selected.
    if (seriesItemContexts.size() == 1) {
      _actualValueItem = seriesItemContexts.get(0);
    }

    List<EdgeItemContext> groupsItemContexts = getModel().getGroupsItemContexts();
    if (groupsItemContexts.size() == 1) {
      _targetValueItem = groupsItemContexts.get(0);
    }
    
    // Computed before either combo is filled, since both use it as their items.
    seriesItems = getSeriesItemsNames();

    Label seriesEdgeLabel = new Label(parent, SWT.LEFT);
    seriesEdgeLabel.setText(Messages.FunnelGraphOptionsPage_seriesEdgeLabelActual);
    GridData data = new GridData(SWT.LEFT, SWT.CENTER, false, false);
    seriesEdgeLabel.setLayoutData(data);

    _actualValueCombo = new Combo(parent,  SWT.READ_ONLY | SWT.BORDER | SWT.FLAT);
    _actualValueCombo.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
    _actualValueCombo.setItems(seriesItems);
    if (_actualValueItem != null) {
      _actualValueCombo.setText(_actualValueItem.getName());
    }
    // Filler for the third grid column, so the next label starts a new row.
    Label filler = new Label(parent, SWT.NONE);
    filler.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false));

    Label groupsEdgeLabel = new Label(parent, SWT.LEFT);
    groupsEdgeLabel.setText(Messages.FunnelGraphOptionsPage_seriesEdgeLabelTarget);
    data = new GridData(SWT.LEFT, SWT.CENTER, false, false);
    groupsEdgeLabel.setLayoutData(data);

    _targetValueCombo = new Combo(parent,  SWT.READ_ONLY | SWT.BORDER | SWT.FLAT);
    _targetValueCombo.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
    // The target combo offers the same numeric names as the actual combo.
    _targetValueCombo.setItems(seriesItems);
    if (_targetValueItem != null) {
      _targetValueCombo.setText(_targetValueItem.getName());
    }
    filler = new Label(parent, SWT.NONE);
    filler.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false));
  }

  @Override
  protected void createGroupsEdgeComposite(Composite parent) {
    // series and group edges on the same side
  }
  
  @Override
  protected String getSeriesEdgeLabelText() {
    // series label is in same composite as group label
    return null;
  }

  @Override
  protected String getGroupsEdgeLabelText() {
    return Messages.FunnelGraphOptionsPage_groupsEdgeLabel;
  }
  
  private EdgeItemContext getActualValueComboSelection() {
    EdgeItemContext edgeItemContext = null;
    // A selection index of -1, which means nothing is selected, or any index outside the array,
    // gives null.
    if ((seriesItems != null) && (seriesItems.length > 0)) {
      int index = _actualValueCombo.getSelectionIndex();
      if ((index >= 0) && (index < seriesItems.length)) {
        String name = seriesItems[index];
        edgeItemContext = getModel().findEdgeItemContext(name);
      }
    }
    return edgeItemContext;
  }

  private EdgeItemContext getTargetValueComboSelection() {
    EdgeItemContext edgeItemContext = null;
    if ((seriesItems != null) && (seriesItems.length > 0)) {
      int index = _targetValueCombo.getSelectionIndex();
      if ((index >= 0) && (index < seriesItems.length)) {
        String name = seriesItems[index];
        edgeItemContext = getModel().findEdgeItemContext(name);
      }
    }
    return edgeItemContext;
  }

  private String[] getSeriesItemsNames() {
    List<String> names = new ArrayList<String>();
    for (EdgeItemContext edgeContext : getModel().getAllEdgeItemContexts()) {
      // Only numeric attributes are offered; for example, attributes named x, y and z where only y
      // is numeric give ["y"].
      if (edgeContext.isNumeric()) {
        names.add(edgeContext.getName());
      }
    }
    return names.toArray(new String[names.size()]);
  }

  @Override
  protected void addListeners() {
    addSeriesComboListeners();
  }

  private void addSeriesComboListeners() {
    _actualValueCombo.addSelectionListener(new SelectionAdapter() {
      public void widgetSelected(SelectionEvent selectionEvent) {
        // The model is updated before the change is fired, so listeners see the new series.
        _actualValueItem = getActualValueComboSelection();        
        updateSeriesItemContexts(_actualValueItem);
        firePropertyChange();
      }
    });

    _targetValueCombo.addSelectionListener(new SelectionAdapter() {
      public void widgetSelected(SelectionEvent selectionEvent) {
        _targetValueItem = getTargetValueComboSelection();        
        updateGroupsDataItemContext(_targetValueItem);
        firePropertyChange();
      }
    });
  }
  
  /**
   * A null choice gives an empty series list, which clears the model's series.
   */
  private void updateSeriesItemContexts(EdgeItemContext actualItemContext) {
      List<EdgeItemContext> newSeriesContexts = new ArrayList<EdgeItemContext>();
      if (actualItemContext != null) {
        actualItemContext.setDataItem(true);
        // for Funnel charts model set the ones in the series treat-as-text always
        actualItemContext.setTreatAsText(true);
        newSeriesContexts.add(actualItemContext);
      }
      getModel().setSeriesItemContexts(newSeriesContexts);
  }

  protected void updateGroupsDataItemContext(EdgeItemContext targetItemContext) {
    // A null or non-numeric target leaves the model's groups unchanged.
    if ((targetItemContext != null) && (targetItemContext.isNumeric())) {
      List<EdgeItemContext> newGroupsContexts = new ArrayList<EdgeItemContext>();
      newGroupsContexts.add(targetItemContext);
      getModel().setGroupsItemContexts(newGroupsContexts);
    }
  }
  @Override
  public void updateLayout() {
    // Do Nothing
    // funnel charts edges contents are part of the editable editors set for the labels of all charts
  } 
}
