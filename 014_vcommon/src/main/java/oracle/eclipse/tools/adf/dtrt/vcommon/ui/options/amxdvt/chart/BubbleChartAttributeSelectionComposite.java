/*
 * Builds the SWT panel for picking bubble chart attributes and writes each choice straight into
 * the bubble chart options model. The constructor lays out the widgets, fills the combos from the
 * model's edge items and then attaches listeners. Each listener changes the model and then calls
 * firePropertyChange. Combo selections are resolved by index through two name lists built in
 * populateCombos. A pair of radio buttons switches a StackLayout between an automatic marker panel
 * (colors and tooltips chosen in a shuttle dialog) and a manual panel (color and shape combos plus
 * tooltips). updateLayout re-reads the model into every widget before the inherited layout runs.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.amxdvt.chart;

import java.util.ArrayList;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.vcommon.options.amxdvt.IBubbleChartOptionsModel;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.amxdvt.IChartOptionsModel;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.EdgeItemContext;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.Messages;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.ModelChangeComposite;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.dvt.graph.AttributeSelectionComposite;
import oracle.eclipse.tools.common.ui.CommonImages;
import oracle.eclipse.tools.common.ui.dialogs.ListShuttleDialog;

import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StackLayout;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;

/**
 * Data attribute selection composite
 */
public class BubbleChartAttributeSelectionComposite extends ModelChangeComposite<IBubbleChartOptionsModel>
{
  /**
   * Create a bubble chart attribute selection composite.
   *
   * @param parent
   * @param style
   * @param model
   */
  public BubbleChartAttributeSelectionComposite(Composite parent, int style, IChartOptionsModel model)
  {
    // The model is cast to the bubble chart model, so passing any other IChartOptionsModel throws
    // ClassCastException here, before any widget is created.
    super(parent, style, (IBubbleChartOptionsModel)model);

    setFont(parent.getFont());
    setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
    // Three columns hold a label, its control and a trailing slot for a browse button; rows
    // without a button fill that slot with an invisible placeholder label so later rows stay
    // aligned.
    GridLayout layout = new GridLayout(3, false);
    layout.marginWidth = 0;
    setLayout(layout);

    // The order matters: the combos must exist before populateCombos fills them and the name
    // lists, and the listeners added last resolve selections through those lists.
    createEdgesComposite(this);
    populateCombos();
    addListeners();
  }

  /**
   * Create the composite to select the data attributes.
   *
   * @param parent
   */
  private void createEdgesComposite(Composite parent)
  {
    // x-axis
    Label label = new Label(parent, SWT.LEFT);
    label.setText(Messages.GraphOptionsPage_xAxisDataPointLabel);
    GridData data = new GridData(SWT.LEFT, SWT.CENTER, false, false);
    label.setLayoutData(data);
    _xAxisCombo = new Combo(parent, SWT.READ_ONLY | SWT.BORDER | SWT.FLAT);
    data = new GridData(SWT.FILL, SWT.CENTER, true, false);
    _xAxisCombo.setLayoutData(data);
    // This hidden label only takes up the third grid column, so the next label starts a new row.
    Label gridPlaceHolder = new Label(parent, SWT.NONE);
    gridPlaceHolder.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false));
    gridPlaceHolder.setVisible(false);

    // y-axis
    label = new Label(parent, SWT.LEFT);
    label.setText(Messages.GraphOptionsPage_yAxisDataPointLabel);
    data = new GridData(SWT.LEFT, SWT.CENTER, false, false);
    label.setLayoutData(data);
    _yAxisCombo = new Combo(parent, SWT.READ_ONLY | SWT.BORDER | SWT.FLAT);
    data = new GridData(SWT.FILL, SWT.CENTER, true, false);
    _yAxisCombo.setLayoutData(data);
    gridPlaceHolder = new Label(parent, SWT.NONE);
    gridPlaceHolder.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false));
    gridPlaceHolder.setVisible(false);

    // size
    label = new Label(parent, SWT.LEFT);
    label.setText(Messages.BubbleGraphOptionsPage_labelSize);
    data = new GridData(SWT.LEFT, SWT.CENTER, false, false);
    label.setLayoutData(data);
    _sizeCombo = new Combo(parent, SWT.READ_ONLY | SWT.BORDER | SWT.FLAT);
    data = new GridData(SWT.FILL, SWT.CENTER, true, false);
    _sizeCombo.setLayoutData(data);
    gridPlaceHolder = new Label(parent, SWT.NONE);
    gridPlaceHolder.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false));
    gridPlaceHolder.setVisible(false);

    // markers
    label = new Label(parent, SWT.NONE);
    label.setText(Messages.BubbleGraphOptionsPage_labelMarkers);
    data = new GridData(SWT.LEFT, SWT.CENTER, false, false);
    // Spanning all three columns makes the markers heading take a full row, and the vertical
    // indent separates it from the axis rows above.
    data.horizontalSpan = 3;
    data.verticalIndent = 20;
    label.setLayoutData(data);

    // assign
    Composite assignComp = new Composite(parent, SWT.NONE);
    // This nested grid holds the assign label and the two radio buttons that choose which marker
    // panel the stack shows.
    data = new GridData(SWT.LEFT, SWT.CENTER, true, false);
    data.horizontalSpan = 3;
    assignComp.setLayoutData(data);
    GridLayout layout = new GridLayout(3, false);
    layout.marginWidth = 0;
    layout.marginHeight = 0;
    layout.verticalSpacing = 0;
    assignComp.setLayout(layout);
    label = new Label(assignComp, SWT.LEFT);
    label.setText(Messages.BubbleGraphOptionsPage_labelAssign);
    data = new GridData(SWT.LEFT, SWT.CENTER, false, false);
    label.setLayoutData(data);

    final Button automaticButton = new Button(assignComp, SWT.RADIO);
    automaticButton.setText(Messages.BubbleGraphOptionsPage_labelAutomatically);
    // Both radios are seeded from the same model flag, so exactly one starts selected and it
    // agrees with the stack's initial top control.
    automaticButton.setSelection(getModel().isAutomaticallyAssigned());
    final Button manualButton = new Button(assignComp, SWT.RADIO);
    manualButton.setText(Messages.BubbleGraphOptionsPage_labelManually);
    manualButton.setSelection(!getModel().isAutomaticallyAssigned());
    gridPlaceHolder = new Label(assignComp, SWT.NONE);
    gridPlaceHolder.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false));
    gridPlaceHolder.setVisible(false);

    // The stack composite owns both marker panels, and only markersStackLayout.topControl is
    // shown; the radio listeners swap it later.
    final StackLayout markersStackLayout = new StackLayout();
    final Composite stackComposite = new Composite(parent, SWT.NONE);
    data = new GridData(SWT.FILL, SWT.CENTER, true, false);
    data.horizontalSpan = 3;
    stackComposite.setLayoutData(data);
    stackComposite.setLayout(markersStackLayout);

    final Composite automaticComposite = new Composite(stackComposite, SWT.NONE);
    layout = new GridLayout(3, false);
    layout.marginWidth = 0;
    layout.marginHeight = 0;
    automaticComposite.setLayout(layout);

    label = new Label(automaticComposite, SWT.LEFT);
    label.setText(Messages.BubbleGraphOptionsPage_labelColors);
    data = new GridData(SWT.LEFT, SWT.CENTER, false, false);
    label.setLayoutData(data);
    _colorValues = new Text(automaticComposite, SWT.BORDER | SWT.SINGLE);
    // The text is read-only, so its content only changes through setEdgeValuesText, either after a
    // dialog closes with OK or from updateWidgets.
    _colorValues.setEditable(false);
    data = new GridData(SWT.FILL, SWT.CENTER, true, false);
    _colorValues.setLayoutData(data);
    _colorButton = new Button(automaticComposite, SWT.PUSH);
    // The browse button opens the shuttle dialog that picks the automatic color attributes.
    _colorButton.setImage(CommonImages.createImage(CommonImages.DESC_BUTTON_BROWSE));
    _colorButton.setToolTipText(Messages.GraphOptionsPage_addAttributeToolTip);
    data = new GridData(SWT.FILL, SWT.CENTER, false, false);
    _colorButton.setLayoutData(data);

    label = new Label(automaticComposite, SWT.LEFT);
    label.setText(Messages.BubbleGraphOptionsPage_labelTooltips);
    data = new GridData(SWT.LEFT, SWT.CENTER, false, false);
    label.setLayoutData(data);
    _tooltipValuesA = new Text(automaticComposite, SWT.BORDER | SWT.SINGLE);
    _tooltipValuesA.setEditable(false);
    data = new GridData(SWT.FILL, SWT.CENTER, true, false);
    _tooltipValuesA.setLayoutData(data);
    _tooltipButtonA = new Button(automaticComposite, SWT.PUSH);
    _tooltipButtonA.setImage(CommonImages.createImage(CommonImages.DESC_BUTTON_BROWSE));
    _tooltipButtonA.setToolTipText(Messages.GraphOptionsPage_addAttributeToolTip);
    data = new GridData(SWT.FILL, SWT.CENTER, false, false);
    _tooltipButtonA.setLayoutData(data);

    // The manual panel mirrors the automatic one's three-column grid, so labels line up whichever
    // panel is on top.
    final Composite manualComposite = new Composite(stackComposite, SWT.NONE);
    layout = new GridLayout(3, false);
    layout.marginWidth = 0;
    layout.marginHeight = 0;
    manualComposite.setLayout(layout);

    label = new Label(manualComposite, SWT.LEFT);
    label.setText(Messages.BubbleGraphOptionsPage_labelMarkerColor);
    data = new GridData(SWT.LEFT, SWT.CENTER, false, false);
    label.setLayoutData(data);
    _colorCombo = new Combo(manualComposite, SWT.READ_ONLY | SWT.BORDER | SWT.FLAT);
    data = new GridData(SWT.FILL, SWT.CENTER, true, false);
    _colorCombo.setLayoutData(data);
    gridPlaceHolder = new Label(manualComposite, SWT.NONE);
    gridPlaceHolder.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false));
    gridPlaceHolder.setVisible(false);

    label = new Label(manualComposite, SWT.LEFT);
    label.setText(Messages.BubbleGraphOptionsPage_labelMarkerShape);
    data = new GridData(SWT.LEFT, SWT.CENTER, false, false);
    label.setLayoutData(data);
    _shapeCombo = new Combo(manualComposite, SWT.READ_ONLY | SWT.BORDER | SWT.FLAT);
    data = new GridData(SWT.FILL, SWT.CENTER, true, false);
    _shapeCombo.setLayoutData(data);
    gridPlaceHolder = new Label(manualComposite, SWT.NONE);
    gridPlaceHolder.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false));
    gridPlaceHolder.setVisible(false);

    label = new Label(manualComposite, SWT.LEFT);
    label.setText(Messages.BubbleGraphOptionsPage_labelTooltips);
    data = new GridData(SWT.LEFT, SWT.CENTER, false, false);
    label.setLayoutData(data);
    _tooltipValuesM = new Text(manualComposite, SWT.BORDER | SWT.SINGLE);
    _tooltipValuesM.setEditable(false);
    data = new GridData(SWT.FILL, SWT.CENTER, true, false);
    _tooltipValuesM.setLayoutData(data);
    // The manual panel has its own tooltip text and button, but both tooltip buttons share one
    // listener and write the same model list.
    _tooltipButtonM = new Button(manualComposite, SWT.PUSH);
    _tooltipButtonM.setImage(CommonImages.createImage(CommonImages.DESC_BUTTON_BROWSE));
    _tooltipButtonM.setToolTipText(Messages.GraphOptionsPage_addAttributeToolTip);
    data = new GridData(SWT.FILL, SWT.CENTER, false, false);
    _tooltipButtonM.setLayoutData(data);

    // The initial panel follows the model flag, matching the radio that was selected above.
    if (getModel().isAutomaticallyAssigned())
    {
      markersStackLayout.topControl = automaticComposite;
    }
    else
    {
      markersStackLayout.topControl = manualComposite;
    }

    // The listener for changing between automatic marker assignment or
    // manual marker assignment.
    automaticButton.addListener(SWT.Selection, new Listener()
    {
      @Override
      public void handleEvent(Event event)
      {
        // SWT sends a Selection event to the radio losing selection as well as to the one gaining
        // it, so this check makes only the newly selected button act.
        if (automaticButton.getSelection())
        {
          getModel().setAutomaticallyAssigned(true);

          // Clear manually selected marker attributes.
          getModel().setSeriesItemContexts(null);
          _colorCombo.deselectAll();
          _shapeCombo.deselectAll();
          setEdgeValuesText(_colorValues, getModel().getColors());

          markersStackLayout.topControl = automaticComposite;
          // layout() must be called after topControl changes, or the stack keeps showing the old
          // panel.
          stackComposite.layout();

          firePropertyChange();
        }
      }
    });

    manualButton.addListener(SWT.Selection, new Listener()
    {
      @Override
      public void handleEvent(Event event)
      {
        // The same deselection guard as the automatic radio; this branch leaves the colors text as
        // it was.
        if (manualButton.getSelection())
        {
          getModel().setAutomaticallyAssigned(false);

          // Clear the series attributes and the marker combos.
          getModel().setSeriesItemContexts(null);
          _colorCombo.deselectAll();
          _shapeCombo.deselectAll();

          markersStackLayout.topControl = manualComposite;
          stackComposite.layout();

          firePropertyChange();
        }
      }
    });
  }

  /**
   * Populate the combo items.
   */
  private void populateCombos()
  {
    // Every edge item feeds the color and shape list, but only numeric ones feed the axis and size
    // list. For example, items Dept (text), Sales and Profit (numeric) give series names [Sales,
    // Profit] and color/shape names [Dept, Sales, Profit].
    for (EdgeItemContext edgeItem : getModel().getAllEdgeItemContexts())
    {
      if (edgeItem.isNumeric())
      {
        _seriesItemNames.add(edgeItem.getName());
      }
      _colorAndShapeValueNames.add(edgeItem.getName());
    }

    // One array is shared by the x, y and size combos, so item i of each combo is position i of
    // _seriesItemNames, which getComboSelection relies on.
    String[] seriesItemArray = _seriesItemNames.toArray(new String[_seriesItemNames.size()]);
    String[] colorAndShapeItemArray = _colorAndShapeValueNames.toArray(new String[_colorAndShapeValueNames.size()]);
    _xAxisCombo.setItems(seriesItemArray);
    _yAxisCombo.setItems(seriesItemArray);
    _sizeCombo.setItems(seriesItemArray);
    _colorCombo.setItems(colorAndShapeItemArray);
    _shapeCombo.setItems(colorAndShapeItemArray);
  }

  /**
   * Update the state of the widgets on the page.
   */
  private void updateWidgets()
  {
    // reset combos
    _xAxisCombo.deselectAll();
    _yAxisCombo.deselectAll();
    _sizeCombo.deselectAll();
    _colorCombo.deselectAll();
    _shapeCombo.deselectAll();
    // set combos
    if (getModel().getXAxisDataPoint() != null)
    {
      // On a read-only combo, setText only selects an item whose text matches, so a model name
      // missing from the combo list leaves it unselected.
      _xAxisCombo.setText(getModel().getXAxisDataPoint().getName());
    }
    if (getModel().getYAxisDataPoint() != null)
    {
      _yAxisCombo.setText(getModel().getYAxisDataPoint().getName());
    }
    if (getModel().getSize() != null)
    {
      _sizeCombo.setText(getModel().getSize().getName());
    }
    if (getModel().getMarkerColor() != null)
    {
      _colorCombo.setText(getModel().getMarkerColor().getName());
    }
    if (getModel().getMarkerShape() != null)
    {
      _shapeCombo.setText(getModel().getMarkerShape().getName());
    }
    // set text fields
    setEdgeValuesText(_colorValues, getModel().getColors());
    setEdgeValuesText(_tooltipValuesA, getModel().getTooltips());
    setEdgeValuesText(_tooltipValuesM, getModel().getTooltips());
  }

  /**
   * Update a text widget with the comma separated names of the selected edge items.
   */
  private void setEdgeValuesText(Text textControl, List<EdgeItemContext> selectedItems)
  {
    // A null text control returns quietly and nothing is written.
    if (textControl == null)
    {
      return;
    }

    StringBuilder edgeValues = new StringBuilder();
    // A null list yields an empty string. Otherwise names are joined with a comma and space,
    // skipping the separator after index size-1; for example [A, B, C] gives "A, B, C".
    if (selectedItems != null)
    {
      int i = 0;
      for (EdgeItemContext item : selectedItems)
      {
        edgeValues.append(item.getName());
        if (i < selectedItems.size() - 1)
        {
          edgeValues.append(", "); //$NON-NLS-1$
        }
        ++i;
      }
    }
    textControl.setText(edgeValues.toString());
  }

  /**
   * Add listeners for combo and button selections.
   */
  private void addListeners()
  {
    // x-axis
    _xAxisCombo.addSelectionListener(new SelectionAdapter()
    {
      @Override
      public void widgetSelected(SelectionEvent e)
      {
        // A null result (nothing selected, or the model has no context with that name) leaves the
        // model untouched and fires no event.
        EdgeItemContext value = getComboSelection(_xAxisCombo, _seriesItemNames);
        if (value != null)
        {
          // Axis and size attributes are marked as data items and never treated as text.
          value.setDataItem(true);
          value.setTreatAsText(false);
          getModel().setXAxisDataPoint(value);

          firePropertyChange();
        }
      }
    });

    // y-axis
    _yAxisCombo.addSelectionListener(new SelectionAdapter()
    {
      @Override
      public void widgetSelected(SelectionEvent e)
      {
        EdgeItemContext value = getComboSelection(_yAxisCombo, _seriesItemNames);
        if (value != null)
        {
          value.setDataItem(true);
          value.setTreatAsText(false);
          getModel().setYAxisDataPoint(value);

          firePropertyChange();
        }
      }
    });

    // size
    _sizeCombo.addSelectionListener(new SelectionAdapter()
    {
      @Override
      public void widgetSelected(SelectionEvent e)
      {
        EdgeItemContext value = getComboSelection(_sizeCombo, _seriesItemNames);
        if (value != null)
        {
          // Size is handled like the axes: the chosen context becomes a data item, is not treated
          // as text, and then the model is set.
          value.setDataItem(true);
          value.setTreatAsText(false);
          getModel().setSize(value);

          firePropertyChange();
        }
      }
    });

    // color
    _colorButton.addSelectionListener(new SelectionAdapter()
    {
      @Override
      @SuppressWarnings("synthetic-access")
      public void widgetSelected(SelectionEvent e)
      {
        // The dialog is parented on the display's active shell, so it opens over the window that
        // sent the click.
        ListShuttleDialog<EdgeItemContext> dialog = new ListShuttleDialog<>(e.display.getActiveShell());
        dialog.setTitle(Messages.GraphOptionsSelectAttributeDialog_title);
        // Available items.
        dialog.setAvailableItemsContentProvider(new AttributeSelectionComposite.EdgeItemContextContentProvider());
        dialog.setAvailableItemsLabelProvider(new AttributeSelectionComposite.AvailableAttrsLabelProvider());
        // The available side lists all edge items except the current group contexts, and the
        // selected side starts from the model's current colors.
        dialog.setAllItemsInput(getAvailableSeriesItemContexts());
        // Selected items.
        dialog.setSelectedItemsContentProvider(new AttributeSelectionComposite.EdgeItemContextContentProvider());
        dialog.setSelectedItemsLabelProvider(new AttributeSelectionComposite.SelectedAttrsLabelProvider(false));
        dialog.setInitiallySelectedItemsInput(getModel().getColors());

        if (dialog.open() == Window.OK)
        {
          List<EdgeItemContext> selectedItems = dialog.getSelectedItems();
          // Color attributes are flagged as non-data items, and numeric ones are treated as text
          // before the list is stored in the model.
          updateEdgeItemContexts(selectedItems, false);
          // update model
          getModel().setColors(selectedItems);
          // The model and the read-only text are both updated from the same selected list, so they
          // show the same names.
          setEdgeValuesText(_colorValues, selectedItems);

          firePropertyChange();
        }
      }
    });

    _colorCombo.addSelectionListener(new SelectionAdapter()
    {
      @Override
      public void widgetSelected(SelectionEvent e)
      {
        EdgeItemContext value = getComboSelection(_colorCombo, _colorAndShapeValueNames);
        if (value != null)
        {
          // A marker color is not a data item; a numeric attribute is treated as text and a text
          // attribute is left as it is.
          value.setDataItem(false);
          value.setTreatAsText(value.isNumeric());
          getModel().setMarkerColor(value);

          firePropertyChange();
        }
      }
    });

    _shapeCombo.addSelectionListener(new SelectionAdapter()
    {
      @Override
      public void widgetSelected(SelectionEvent e)
      {
        EdgeItemContext value = getComboSelection(_shapeCombo, _colorAndShapeValueNames);
        if (value != null)
        {
          // The shape uses the same flags as marker color: not a data item, and treated as text
          // only when numeric.
          value.setDataItem(false);
          value.setTreatAsText(value.isNumeric());
          getModel().setMarkerShape(value);

          firePropertyChange();
        }
      }
    });

    // tooltip
    SelectionAdapter selectionAdapater = new SelectionAdapter()
    {
      @Override
      @SuppressWarnings("synthetic-access")
      public void widgetSelected(SelectionEvent e)
      {
        // One adapter serves both tooltip buttons, so the dialog and model update are the same
        // whichever panel is showing.
        ListShuttleDialog<EdgeItemContext> dialog = new ListShuttleDialog<>(e.display.getActiveShell());
        dialog.setTitle(Messages.GraphOptionsSelectAttributeDialog_title);
        // Available items.
        dialog.setAvailableItemsContentProvider(new AttributeSelectionComposite.EdgeItemContextContentProvider());
        dialog.setAvailableItemsLabelProvider(new AttributeSelectionComposite.AvailableAttrsLabelProvider());
        // Tooltip candidates exclude the series contexts and the current x-axis, y-axis and size
        // attributes.
        dialog.setAllItemsInput(getAvailableTooltip());
        // Selected items.
        dialog.setSelectedItemsContentProvider(new AttributeSelectionComposite.EdgeItemContextContentProvider());
        dialog.setSelectedItemsLabelProvider(new AttributeSelectionComposite.SelectedAttrsLabelProvider(false));
        dialog.setInitiallySelectedItemsInput(getModel().getTooltips());

        if (dialog.open() == Window.OK)
        {
          List<EdgeItemContext> selectedItems = dialog.getSelectedItems();
          updateEdgeItemContexts(selectedItems, false);
          // update model
          getModel().setTooltips(selectedItems);
          // Both tooltip fields are refreshed, so the hidden panel is already current when the
          // radios switch.
          setEdgeValuesText(_tooltipValuesA, selectedItems);
          setEdgeValuesText(_tooltipValuesM, selectedItems);

          firePropertyChange();
        }
      }
    };
    _tooltipButtonA.addSelectionListener(selectionAdapater);
    _tooltipButtonM.addSelectionListener(selectionAdapater);
  }

  /**
   * Get the selected text from a combo and return the named edge item context.
   *
   * @param combo
   * @return the named edge item if found or null.
   */
  private EdgeItemContext getComboSelection(Combo combo, List<String> names)
  {
    // A null or empty name list means the combo has no items to resolve, so null is returned.
    if ((names == null) || names.isEmpty())
    {
      return null;
    }
    // getSelectionIndex returns -1 when nothing is selected, which fails the range check below and
    // gives null.
    int index = combo.getSelectionIndex();
    if ((index >= 0) && (index < names.size()))
    {
      String name = names.get(index);
      // The combo index is turned into a name through the parallel list and then into the model's
      // context by name, and that lookup may itself return null.
      return getModel().findEdgeItemContext(name);
    }
    return null;
  }

  /**
   * @return available series item contexts.
   */
  private List<EdgeItemContext> getAvailableSeriesItemContexts()
  {
    // The model's list is copied into a new ArrayList, so the removeAll below only changes this
    // local list.
    List<EdgeItemContext> contexts = new ArrayList<>(getModel().getAllEdgeItemContexts());
    // Remove previous group attr selections.
    contexts.removeAll(getModel().getGroupsItemContexts());
    return contexts;
  }

  /**
   * @return Available edges for the tooltip.
   */
  private List<EdgeItemContext> getAvailableTooltip()
  {
    // The same copy pattern applies here; removeAll and remove match by equals, and remove drops
    // only the first equal element.
    List<EdgeItemContext> contexts = new ArrayList<>(getModel().getAllEdgeItemContexts());
    // remove series attr selections.
    contexts.removeAll(getModel().getSeriesItemContexts());
    // remove x-axis, y-axis, size
    if (getModel().getXAxisDataPoint() != null)
    {
      contexts.remove(getModel().getXAxisDataPoint());
    }
    if (getModel().getYAxisDataPoint() != null)
    {
      contexts.remove(getModel().getYAxisDataPoint());
    }
    if (getModel().getSize() != null)
    {
      contexts.remove(getModel().getSize());
    }
    return contexts;
  }

  /**
   * Update the edge item context for each item in the list.
   *
   * @param selectedItems
   * @param setAsDataItem
   */
  private void updateEdgeItemContexts(List<EdgeItemContext> selectedItems, boolean setAsDataItem)
  {
    // Each item gets its data flag set to setAsDataItem, and text treatment is true only when it
    // is not a data item and is numeric. Both callers in this class pass false, so numeric items
    // become text and non-numeric ones do not.
    for (EdgeItemContext context : selectedItems)
    {
      context.setDataItem(setAsDataItem);
      context.setTreatAsText(!setAsDataItem && context.isNumeric());
    }
  }

  /**
   * The widgets are refreshed from the model before the inherited layout runs, so selections and
   * texts reflect the current model state.
   */
  @Override
  public void updateLayout()
  {
    updateWidgets();
    super.updateLayout();
  }

  /**
   * The x-axis, y-axis and size combos list only numeric attributes, in _seriesItemNames order.
   */
  private Combo _xAxisCombo;
  private Combo _yAxisCombo;
  private Combo _sizeCombo;
  /**
   * These names run parallel to the items of the x, y and size combos; the list is filled once, in
   * populateCombos.
   */
  private final List<String> _seriesItemNames = new ArrayList<>();
  /**
   * These names run parallel to the items of the color and shape combos and cover every edge item,
   * numeric or not.
   */
  private final List<String> _colorAndShapeValueNames = new ArrayList<>();
  // color
  private Text _colorValues;
  // tooltip
  private Text _tooltipValuesA;
  /**
   * The browse buttons open shuttle dialogs: _colorButton for colors, and _tooltipButtonA for
   * tooltips on the automatic panel.
   */
  private Button _colorButton;
  private Button _tooltipButtonA;
  /**
   * These are the manual panel's counterparts of the automatic tooltip text and button; they share
   * the tooltip listener and the model list.
   */
  private Text _tooltipValuesM;
  private Button _tooltipButtonM;
  // marker
  private Combo _colorCombo;
  /**
   * The marker shape combo on the manual panel, filled from _colorAndShapeValueNames like
   * _colorCombo.
   */
  private Combo _shapeCombo;
}
