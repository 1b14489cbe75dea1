/*
 * Shows the groups edge of a pie graph as a read-only combo for picking one numeric data item,
 * while the series edge keeps the inherited button listener. Combo items are a name array
 * recomputed from the model on layout updates and full property changes. A selection is mapped
 * back through that array by index and replaces the groups contexts with the chosen attribute.
 * updateItemsForCombo, getGroupsDataItemContext and updateGroupsDataItemContext are protected so
 * that a subclass can widen what the groups edge holds.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.dvt.graph;

import java.util.ArrayList;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.EdgeItemContext;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.IPieGraphOptionsModel;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.Messages;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

/**
 * Attribute selection composite for pie graph options.
 *
 */
public class PieGraphAttributeSelectionComposite
  extends MultiPieGraphAttributeSelectionComposite {

  private Combo _groupsCombo;
  /**
   * Combo names in combo order; selection index i maps to element i, so this array and the combo
   * items are always replaced together.
   */
  private String [] _namesOfNumericAttrs;

  /**
   * Creates a new PieGraphAttributeSelectionComposite instance.
   *
   * @param parent the parent composite.
   * @param style the SWT style bits for the new composite.
   * @param model the Pie graph options model.
   */
  public PieGraphAttributeSelectionComposite(Composite parent, int style,
    IPieGraphOptionsModel model) {
    super(parent, style, model);
  }

  @Override
  protected void createGroupsEdgeComposite(Composite edgesComposite) {
    Label groupsEdgeLabel = new Label(edgesComposite, SWT.LEFT);
    groupsEdgeLabel.setText(getGroupsEdgeLabelText());
    GridData data = new GridData(SWT.LEFT, SWT.CENTER, false, false);
    groupsEdgeLabel.setLayoutData(data);

    // Computed here only if not yet set; updateLayout and firePropertyChange recompute it each
    // time.
    if (_namesOfNumericAttrs == null) {
      _namesOfNumericAttrs = updateItemsForCombo();
    }

    _groupsCombo = new Combo(edgesComposite, SWT.READ_ONLY | SWT.BORDER | SWT.FLAT);
    _groupsCombo.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));

    _groupsCombo.setItems(_namesOfNumericAttrs);

    // With no numeric, non-text groups context, the combo is left without a selection.
    final EdgeItemContext groupsItem = getGroupsDataItemContext();
    if (groupsItem != null) {
      _groupsCombo.setText(groupsItem.getName());
    }

    // empty filler for the third column
    Label label = new Label(edgesComposite, SWT.NONE);
    label.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false,
                                     false));
  }

  @Override
  protected String getGroupsEdgeLabelText() {
    return Messages.PieGraphOptionsPage_pieGroupsEdgeLabel;
  }

  /**
   * Numeric attributes not on the series edge, in model order, or an empty array when none
   * qualify. For example, all contexts [Region (text), Sales, Cost] with series [Region] give
   * [Sales, Cost].
   */
  protected String [] updateItemsForCombo() {
    List<EdgeItemContext> contexts = new ArrayList<>(getModel().getAllEdgeItemContexts());
    contexts.removeAll(getModel().getSeriesItemContexts());
    List<String> names = new ArrayList<>();
    for (EdgeItemContext item : contexts) {
      if (item.isNumeric()) {
        names.add(item.getName());
      }
    }

    return names.toArray(new String[names.size()]);
  }

  /**
   * Returns the first groups context that is numeric and not treated as text, or null. Subclasses
   * rely on this rule to tell the data item apart from other groups entries.
   */
  protected EdgeItemContext getGroupsDataItemContext() {
    for (EdgeItemContext context : getModel().getGroupsItemContexts()) {
      if (context.isNumeric() && !context.isTreatAsText()) {
        return context;
      }
    }
    return null;
  }

  @Override
  protected void addDataChangeOptions(Composite rightComposite) {
    // no data change options for pie graphs
  }

  @Override
  protected void addListeners() {
    addGroupsComboListener();
    addSeriesButtonListener();
  }

  private void addGroupsComboListener(){
    _groupsCombo.addSelectionListener(new SelectionAdapter() {
      @Override
      public void widgetSelected(SelectionEvent e) {
        if ((_namesOfNumericAttrs != null) &&
          (_namesOfNumericAttrs.length > 0)) {
          String name = _namesOfNumericAttrs[_groupsCombo.getSelectionIndex()];
          EdgeItemContext item = getModel().findEdgeItemContext(name);

          if (item != null) {
            updateGroupsDataItemContext(item);
            // Plain notification; the overridden firePropertyChange would reset the items of the
            // combo that just fired.
            firePropertyChangeNoComboItemUpdate();
          }
        }
      }
    });
  }

  /**
   * Replaces the groups contexts with the chosen item alone, flagged as the data item and not
   * text. Null or non-numeric input is ignored.
   */
  protected void updateGroupsDataItemContext(EdgeItemContext item) {
    if ((item == null) || !item.isNumeric()) {
      return;
    }

    List<EdgeItemContext> contexts = new ArrayList<>();

    item.setDataItem(true);
    item.setTreatAsText(false);
    contexts.add(item);

    getModel().setGroupsItemContexts(contexts);
  }

  @Override
  public void updateLayout() {
    _namesOfNumericAttrs = updateItemsForCombo();
    _groupsCombo.setItems(_namesOfNumericAttrs);
    final EdgeItemContext groupsItem = getGroupsDataItemContext();
    if (groupsItem != null) {
      _groupsCombo.setText(groupsItem.getName());
    }

    super.updateLayout();
  }

  @Override
  public void firePropertyChange() {
    // Recomputes the combo items first, because an edit elsewhere, such as on the series edge,
    // changes which attributes qualify.
    _namesOfNumericAttrs = updateItemsForCombo();
    _groupsCombo.setItems(_namesOfNumericAttrs);
    final EdgeItemContext groupsItem = getGroupsDataItemContext();
    if (groupsItem != null) {
      _groupsCombo.setText(groupsItem.getName());
    }

    super.firePropertyChange();
  }

  private void firePropertyChangeNoComboItemUpdate() {
    super.firePropertyChange();
  }
}
