/*
 * Pie chart attribute selection composite. It shows the groups edge as a combo of numeric
 * attributes that are not in the series, placed before the series edge in a three-column grid.
 * Selecting an entry makes that attribute the only groups context, marked as a data item and not
 * as text. updateLayout and firePropertyChange rebuild the combo items from the model and reselect
 * the current groups data item. Selections made in the combo fire without rebuilding the items,
 * because the list of available attributes has not changed.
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
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

public class PieChartAttributeSelectionComposite extends AttributeSelectionComposite<IChartOptionsModel> {

  private Combo _groupsCombo;
  private String[] _namesOfNumericAttrs;

  public PieChartAttributeSelectionComposite(Composite parent, int style, IChartOptionsModel model) {
    super(parent, style, model);
  }

  @Override
  protected void createEdgesComposite(Composite parent) {
    Composite edgesComposite = new Composite(parent, SWT.NONE);
    GridLayout layout = new GridLayout(3, false); // label, control and filler for each edge
    layout.marginWidth = 0;
    edgesComposite.setLayout(layout);
  
    // groups edge first, then series edge
    createGroupsEdgeComposite(edgesComposite);
    // The series edge control comes from the base class and is added after the groups row.
    createSeriesEdgeComposite(edgesComposite);
    
    GridData gd = new GridData(SWT.FILL, SWT.FILL, true, false);
    edgesComposite.setLayoutData(gd);
  }


  @Override
  protected void createGroupsEdgeComposite(Composite parent) {
    Label groupsEdgeLabel = new Label(parent, SWT.LEFT);
    groupsEdgeLabel.setText(getGroupsEdgeLabelText());
    GridData data = new GridData(SWT.LEFT, SWT.CENTER, false, false);
    groupsEdgeLabel.setLayoutData(data);

    // The names are computed here only on first build; updateLayout and firePropertyChange
    // recompute them later.
    if ( _namesOfNumericAttrs == null ) {
      _namesOfNumericAttrs = updateItemsForCombo();
    }
    
    _groupsCombo = new Combo(parent,  SWT.READ_ONLY | SWT.BORDER | SWT.FLAT);
    _groupsCombo.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
    _groupsCombo.setItems(_namesOfNumericAttrs);

    // Reselects the groups attribute already in the model, if there is one.
    EdgeItemContext pieGroupsContext = getGroupsDataItemContext();
    if (pieGroupsContext != null)
      _groupsCombo.setText(pieGroupsContext.getName());

    Label filler = new Label(parent, SWT.NONE);
    filler.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false));
  }
  
  @Override
  protected String getSeriesEdgeLabelText() {
    return Messages.PieGraphOptionsPage_seriesEdgeLabel;
  }

  @Override
  protected String getGroupsEdgeLabelText() {
    return Messages.PieGraphOptionsPage_pieGroupsEdgeLabel;
  }

  protected String getSwapButtonText() {
    return "";
  }

  protected String[] updateItemsForCombo() {
    List<EdgeItemContext> allEdgeItemContexts =
      new ArrayList<EdgeItemContext>(getModel().getAllEdgeItemContexts());
    // removeAll drops every context equal to a series context; for example, numeric a and c with
    // series {a} give ["c"].
    allEdgeItemContexts.removeAll(getModel().getSeriesItemContexts());

    List<String> numericNames = new ArrayList<String>();
    for (EdgeItemContext attrContext : allEdgeItemContexts) {
      if (attrContext.isNumeric()) {
        numericNames.add(attrContext.getName());
      }
    }
    return numericNames.toArray(new String[numericNames.size()]);
  }

  protected EdgeItemContext getGroupsDataItemContext() {
    for (EdgeItemContext edgeContext : getModel().getGroupsItemContexts()) {
      // Returns the first groups context that is numeric and not treated as text, or null when
      // there is none.
      if (edgeContext.isNumeric() && !edgeContext.isTreatAsText()) {
        return edgeContext;
      }
    }
    return null;
  }

  @Override
  protected void addListeners() {
    addGroupsComboListener();
    addSeriesButtonListener();
  }

  private void addGroupsComboListener() {
    _groupsCombo.addSelectionListener(new SelectionAdapter() {
    // the combo only offers numeric attributes not used in the series
    
      public void widgetSelected(SelectionEvent selectionEvent) {
        // get groups name from combo and find contexts to set in the model
        if ( _namesOfNumericAttrs != null && _namesOfNumericAttrs.length > 0) {
          // The combo items were set from this same array, so the selection index maps directly to
          // a name.
          String selectedGroupName = _namesOfNumericAttrs[_groupsCombo.getSelectionIndex()];
          EdgeItemContext selectedGroupContext = getModel().findEdgeItemContext(selectedGroupName);
          if ( selectedGroupContext != null) {
            updateGroupsDataItemContext(selectedGroupContext);
            firePropertyChangeNoComboItemUpdate();  // since avail items have not changed, avoid update of names of numeric attributes list
          }
        }
      }
    });
  }

  protected void updateGroupsDataItemContext(EdgeItemContext newContext) {
    if ((newContext != null) && (newContext.isNumeric())) {
      List<EdgeItemContext> newGroupsContexts = new ArrayList<EdgeItemContext>();
      // The chosen context is marked as a data item that is not text, which matches what
      // getGroupsDataItemContext looks for.
      newContext.setDataItem(true);
      newContext.setTreatAsText(false);
      newGroupsContexts.add(newContext);
      // Replaces the whole groups list with the single chosen context.
      getModel().setGroupsItemContexts(newGroupsContexts);
    }
  }


  @Override
  public void updateLayout() {
    // Rebuilds the items because the series may have changed, which changes which numeric
    // attributes are free.
    _namesOfNumericAttrs = updateItemsForCombo();
    _groupsCombo.setItems(_namesOfNumericAttrs);
    EdgeItemContext pieGroupsContext = getGroupsDataItemContext();
    if (pieGroupsContext != null)
      _groupsCombo.setText(pieGroupsContext.getName());
    super.updateLayout();
  }

  @Override
  public void firePropertyChange() {
    // Refreshes the combo before notifying listeners, so the list and its selection match the
    // model they will read.
    _namesOfNumericAttrs = updateItemsForCombo();
    _groupsCombo.setItems(_namesOfNumericAttrs);
    EdgeItemContext pieGroupsContext = getGroupsDataItemContext();
    if (pieGroupsContext != null)
      _groupsCombo.setText(pieGroupsContext.getName());
    super.firePropertyChange();
  }

  private void firePropertyChangeNoComboItemUpdate() {
    // same as super.firePropertyChange() but without updating combo items, used when maintaining combo items
    // list is not needed
    super.firePropertyChange();
  }

}
