/*
 * Builds the funnel graph's edge pickers: two read-only combos choose the actual-value and
 * target-value series items from the numeric edge items, and one combo chooses a single section
 * group item from the non-numeric ones. The create methods fill the name arrays and combos first,
 * and the listeners added later read those same arrays and widgets. Each selection looks up the
 * chosen name in the model, writes a fresh series or groups list back to the model, and then fires
 * a property change. The swap, data-change and layout hooks of the base class are left empty or
 * return null.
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
 * A composite that allows the user to select the actual value and target value
 * series edge items, and one section group edge item for a Funnel Graph.
 */
public class FunnelGraphAttributeSelectionComposite extends AttributeSelectionComposite<IGraphOptionsModel>
{
  /**
   * Its item list is the seriesItems array, so a selection index maps straight to a name in that
   * array.
   */
  private Combo _actualValueCombo;

  private Combo _targetValueCombo;

  private Combo _sectionCombo;

  /**
   * Names of the numeric edge items, captured once when the series combos are built; both series
   * combos share this array, so the same index means the same item in either.
   */
  private String[] seriesItems;

  /**
   * Names of the non-numeric edge items backing the section combo, in the model's order of all
   * edge item contexts.
   */
  private String[] _groupsItemsNames;

  /**
   * Current actual-value choice; kept in a field so the target listener can rebuild the series
   * list with both values.
   */
  EdgeItemContext _actualValueItem = null;

  EdgeItemContext _targetValueItem = null;

  /**
   * @param parent composite parent.
   * @param style composite's style.
   * @param model data model for this composite.
   */
  public FunnelGraphAttributeSelectionComposite(final Composite parent, final int style, 
      IGraphOptionsModel model)
  {
    super(parent, style, model);
  }
  
  /**
   * No swap button text is supplied, and the matching listener hook below does nothing.
   */
  @Override
  protected String getSwapButtonText()
  {
    return null;
  }

  @Override
  protected void addDataChangeOptions(Composite parent)
  {
    // Do nothing
  }

  @Override
  protected void addSwapButtonListener()
  {
    // Do nothing
  }
  
  /**
   * Creates the series edge composite for the funnel group generated from the
   * metadata.
   *
   * @param parent composite's parent.
   */
  @Override
  protected void createSeriesEdgeComposite(final Composite parent)
  {
    List<EdgeItemContext> items = getModel().getSeriesItemContexts();
    
    // The two pickers are pre-filled only when the model already holds exactly two series items,
    // taken in order as actual then target; with any other count both combos start with nothing
    // selected.
    if (items.size() == 2)
    {
      _actualValueItem = items.get(0);
      _targetValueItem = items.get(1);
    }
    
    seriesItems = getSeriesItemsNames();

    Label actualValueLabel = new Label(parent, SWT.LEFT);
    actualValueLabel.setText(Messages.FunnelGraphOptionsPage_seriesEdgeLabelActual);
    GridData data = new GridData(SWT.LEFT, SWT.CENTER, false, false);
    actualValueLabel.setLayoutData(data);
    
    _actualValueCombo = new Combo(parent, SWT.FLAT | SWT.BORDER | SWT.READ_ONLY);
    _actualValueCombo.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
    _actualValueCombo.setItems(seriesItems);
    
    if (_actualValueItem != null) 
    {
      // Because the combo is read-only, setting text that is not one of its items selects nothing.
      _actualValueCombo.setText(_actualValueItem.getName());
    }
    
    // Empty filler label that takes the cell after the combo so the next label starts on a new
    // row.
    Label label = new Label(parent, SWT.NONE);
    label.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false));
    
    Label targetValueLabel = new Label(parent, SWT.LEFT);
    targetValueLabel.setText(Messages.FunnelGraphOptionsPage_seriesEdgeLabelTarget);
    data = new GridData(SWT.LEFT, SWT.CENTER, false, false);
    targetValueLabel.setLayoutData(data);
    
    _targetValueCombo = new Combo(parent, SWT.FLAT | SWT.BORDER | SWT.READ_ONLY);
    _targetValueCombo.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
    _targetValueCombo.setItems(seriesItems);
    
    if (_targetValueItem != null)
    {
      _targetValueCombo.setText(_targetValueItem.getName());
    }
    
    label = new Label(parent, SWT.NONE);
    label.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false));
  }

  /**
   * Creates the group edge composite for the funnel graph generated from the metadata.
   *
   * @param parent composite's parent.
   */
  @Override
  protected void createGroupsEdgeComposite(Composite parent)
  {
    _groupsItemsNames = getGroupsItemsNames();
    
    Label groupsEdgeLabel = new Label(parent, SWT.LEFT);
    groupsEdgeLabel.setText(getGroupsEdgeLabelText());
    GridData data = new GridData(SWT.LEFT, SWT.CENTER, false, false);
    groupsEdgeLabel.setLayoutData(data);
    _sectionCombo = new Combo(parent, SWT.FLAT | SWT.BORDER | SWT.READ_ONLY);
    _sectionCombo.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
    _sectionCombo.setItems(_groupsItemsNames);
    
    // Pre-selected only when the model has exactly one groups item.
    EdgeItemContext groupsItem = getGroupsItemContext();
    
    if (groupsItem != null)
    {
      _sectionCombo.setText(groupsItem.getName());
    }
    
    Label label = new Label(parent, SWT.NONE);
    label.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false));
  }
  
  /**
   * The series edge labels are defined in the createSeriesEdgeComposite method.
   * @return always null.
   */
  @Override
  protected String getSeriesEdgeLabelText()
  {
    // The series labels are created inline, so no shared label text is needed.
    return null;
  }
  
  @Override
  protected String getGroupsEdgeLabelText()
  {
    return Messages.FunnelGraphOptionsPage_groupsEdgeLabel;
  }

  /**
   * Maps the combo's selection index back to a name and resolves it through the model; returns
   * null when there are no numeric items or nothing is selected, since getSelectionIndex gives -1
   * then.
   */
  private EdgeItemContext getActualValueComboSelection()
  {
    if (seriesItems != null && seriesItems.length > 0)
    {
      int index = _actualValueCombo.getSelectionIndex();

      if (index >= 0 && index < seriesItems.length)
      {
        String name = seriesItems[index];

        return getModel().findEdgeItemContext(name);
      }
    }

    return null;
  }

  private EdgeItemContext getTargetValueComboSelection()
  {
    if (seriesItems != null && seriesItems.length > 0)
    {
      int index = _targetValueCombo.getSelectionIndex();

      if (index >= 0 && index < seriesItems.length)
      {
        String name = seriesItems[index];

        return getModel().findEdgeItemContext(name);
      }
    }

    return null;
  }

  private EdgeItemContext getFunnelSectionComboSelection()
  {
    if (_groupsItemsNames != null && _groupsItemsNames.length > 0)
    {
      int index = _sectionCombo.getSelectionIndex();

      if (index >= 0 && index < _groupsItemsNames.length)
      {
        String name = _groupsItemsNames[index];

        return getModel().findEdgeItemContext(name);
      }
    }

    return null;
  }

  /**
   * Keeps only numeric edge items; for example items A numeric, B text, C numeric give the array
   * A, C.
   */
  private String[] getSeriesItemsNames()
  {
    List<String> names = new ArrayList<String>();

    for (EdgeItemContext item : getModel().getAllEdgeItemContexts())
    {
      if (item.isNumeric())
      {
        names.add(item.getName());
      }
    }

    return names.toArray(new String[names.size()]);
  }

  private String[] getGroupsItemsNames()
  {
    List<String> names = new ArrayList<String>();

    for (EdgeItemContext item : getModel().getAllEdgeItemContexts())
    {
      if (!item.isNumeric())
      {
        names.add(item.getName());
      }
    }

    return names.toArray(new String[names.size()]);
  }

  private EdgeItemContext getGroupsItemContext()
  {
    List<EdgeItemContext> items = getModel().getGroupsItemContexts();

    // Any count other than one, including zero, yields null.
    return items.size() == 1 ? items.get(0) : null;
  }
  
  /**
   * Add listeners to the series and groups combos.
   */
  @Override
  protected void addListeners()
  {
    // Both methods dereference the combos, so they must run after the create methods have built
    // them.
    addSeriesComboListeners();
    addGroupsComboListener();
  }

  private void addSeriesComboListeners()
  {
    _actualValueCombo.addSelectionListener(new SelectionAdapter()
      {
        @Override
        public void widgetSelected(SelectionEvent e)
        {
          // Null when nothing is selected, and updateSeriesItemContexts then simply leaves this
          // slot out.
          _actualValueItem = getActualValueComboSelection();
          updateSeriesItemContexts(_actualValueItem, _targetValueItem);

          firePropertyChange();
        }
      });
    
    _targetValueCombo.addSelectionListener(new SelectionAdapter()
      {
        @Override
        public void widgetSelected(SelectionEvent e)
        {
          _targetValueItem = getTargetValueComboSelection();
          updateSeriesItemContexts(_actualValueItem, _targetValueItem);

          firePropertyChange();
        }
      });    
  }
  
  private void addGroupsComboListener()
  {
    _sectionCombo.addSelectionListener(new SelectionAdapter()
    {
      @Override
      public void widgetSelected(SelectionEvent e)
      {
        EdgeItemContext item = getFunnelSectionComboSelection();

        if (item != null)
        {
          // Marks the chosen item as a non-data item, the opposite of the series items.
          item.setDataItem(false);

          List<EdgeItemContext> items = new ArrayList<EdgeItemContext>();
          items.add(item);
          // Replaces the whole groups list with this single item; a null selection leaves the
          // model untouched and fires no event.
          getModel().setGroupsItemContexts(items);

          firePropertyChange();
        }
      }
    });
  }
  
  /**
   * Builds the list as actual then target and skips nulls, so it can hold zero, one or two items;
   * with only the target chosen the list is just that item, which the two-item check in
   * createSeriesEdgeComposite will not restore on a later build.
   */
  private void updateSeriesItemContexts(EdgeItemContext actualValueItem, EdgeItemContext targetValueItem)
  {
    List<EdgeItemContext> items = new ArrayList<EdgeItemContext>();
    
    if (actualValueItem != null)
    {
      actualValueItem.setDataItem(true);
      items.add(actualValueItem);
    }
    
    if (targetValueItem != null)
    {
      targetValueItem.setDataItem(true);
      items.add(targetValueItem);
    }

    getModel().setSeriesItemContexts(items);
  }
  
  /**
   * Nothing to re-layout; the pickers are fixed when created.
   */
  @Override
  public void updateLayout()
  {
    // do nothing
  }
}
