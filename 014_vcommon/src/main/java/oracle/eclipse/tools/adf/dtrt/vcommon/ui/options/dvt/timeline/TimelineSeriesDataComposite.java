package oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.dvt.timeline;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlChild;
import oracle.eclipse.tools.adf.dtrt.ui.provider.DescribableLabelProvider;
import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil;
import oracle.eclipse.tools.adf.dtrt.util.DTRTBundleIcon;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.ITimelineOptionsModel;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.ITimelineOptionsModel.ITimelineSeriesDataItem;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.Messages;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.ModelChangeComposite;
import oracle.eclipse.tools.adf.dtrt.vcommon.util.CellEditorAction;
import oracle.eclipse.tools.adf.dtrt.vcommon.util.ShowExpressionBuilderAction;
import oracle.eclipse.tools.adf.dtrt.vcommon.util.ShowExpressionBuilderUtil;

import org.eclipse.jface.layout.TableColumnLayout;
import org.eclipse.jface.viewers.ColumnLabelProvider;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;

@SuppressWarnings("restriction")
public class TimelineSeriesDataComposite extends ModelChangeComposite<ITimelineOptionsModel>
		implements PropertyChangeListener {

	private static final String VALUE = "value"; //$NON-NLS-1$
	private static final String ITEM_START_DATE = "itemStartDate"; //$NON-NLS-1$
	
	private static final String[] COLUMN_NAMES_LIST = new String[] {
		VALUE,
		ITEM_START_DATE
	};
	
	private static final String EMPTY_STRING = ""; //$NON-NLS-1$
	
	private static final List<String> DEFAULT_STRING_LIST;
	
	static {
		List<String> tmp = new ArrayList<String>();
		tmp.add(EMPTY_STRING);
		DEFAULT_STRING_LIST = Collections.unmodifiableList(tmp);
	}
	
	private ToolItem _addSeriesControl;
	private ToolItem _deleteSeriesControl;
	private ToolItem _moveSeriesUpControl;
	private ToolItem _moveSeriesDownControl;
	private TableViewer _tableViewer;
	private ISelectionChangedListener _tableViewerSelectionChangedListener;
	private int _currentRow = -1;
	private SeriesValueEditingSupport _seriesValueEditingSupport;
	private ItemStartDateEditingSupport _itemStartDateEditingSupport;
	
	private Combo _itemEndDateControl;
	private CCombo _itemTitleControl;
	private CCombo _itemDescriptionControl;
	
	private List<String> _currentItemAttributes;
	private List<String> _currentItemDateAttributes;
	
	private CellEditorAction _showExpressionBuilderAction;
	
	/**
	 * Constructor
	 * @param parent
	 * @param style
	 * @param model
	 */
	public TimelineSeriesDataComposite(Composite parent, int style, ITimelineOptionsModel model) {
		super(parent, style, model);
		
		setFont(parent.getFont());
		setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		
		GridLayout layout = new GridLayout();
		layout.numColumns = 3;
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		setLayout(layout);
		
		_showExpressionBuilderAction = new ShowExpressionBuilderAction(Messages.CCombo_expressionBuilderAction);
		
		createSeriesDataTable(this);
		createOptionalValueControls(this);
		
		addListeners();
		
		// Starts with the first row selected when series items exist; otherwise -1 keeps the table
		// unselected.
		if (!getModel().getSeriesValues().isEmpty()) {
			_currentRow = 0;
		}
		updateSeriesDataViewerInput(_currentRow);
		updateOptionalItemData(_currentRow);
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.swt.widgets.Widget#dispose()
	 */
	@Override
	public void dispose() {
		// Listeners are removed from the editing supports so that later events cannot reach this
		// disposed composite.
		if (_seriesValueEditingSupport != null) {
			_seriesValueEditingSupport.removePropertyChangeListener(this);
			_seriesValueEditingSupport = null;
		}
		
		if (_itemStartDateEditingSupport != null) {
			_itemStartDateEditingSupport.removePropertyChangeListener(this);
			_itemStartDateEditingSupport = null;
		}
		
		super.dispose();
	}
	
	/**
	 * Creates the composite that has the UI to configure the series data
	 * @param parent
	 */
	private void createSeriesDataTable(Composite parent) {
		Label label = new Label(parent, SWT.WRAP);
		label.setText(Messages.TimelineOptionsPage_configSeries);
		GridData gd = new GridData();
		gd.horizontalSpan = 3;
		gd.widthHint = 320;
		gd.horizontalAlignment = SWT.FILL;
		label.setLayoutData(gd);
		
		label = new Label(parent, SWT.LEFT);
		label.setText(Messages.TimelineOptionsPage_seriesData);		
		gd = new GridData(SWT.LEFT, SWT.CENTER, true, false);
		gd.horizontalSpan = 3;
		label.setLayoutData(gd);
		
		Table seriesDataTable = createTable(parent);		
		createSeriesDataToobar(parent);
		createTableViewer(seriesDataTable);
	}
	
	/**
	 * Creates and returns the series data table
	 * @param parent
	 * @return
	 */
	private Table createTable(Composite parent) {
		Composite tableComp = new Composite(parent, SWT.NONE);
		GridData gd = new GridData(SWT.FILL, SWT.FILL, true, true);
		gd.minimumHeight = 80;
		gd.horizontalSpan = 2;
		tableComp.setLayoutData(gd);
		
		int tableStyle = SWT.SINGLE | SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER | SWT.HIDE_SELECTION | SWT.FULL_SELECTION;
		Table seriesDataTable = new Table(tableComp, tableStyle);
		seriesDataTable.setFont(parent.getFont());
		
		seriesDataTable.setLinesVisible(true);
		seriesDataTable.setHeaderVisible(true);
		
		TableColumn valueCol = new TableColumn(seriesDataTable, SWT.LEFT, 0);
		valueCol.setText(Messages.TimelineOptionsPage_seriesValue);
		TableColumn startDateCol = new TableColumn(seriesDataTable, SWT.LEFT, 1);
		startDateCol.setText(Messages.TimelineOptionsPage_itemStartDate);
		
		TableColumnLayout tcLayout = new TableColumnLayout();
		tableComp.setLayout(tcLayout);
		
		tcLayout.setColumnData(valueCol, new ColumnWeightData(15));
		tcLayout.setColumnData(startDateCol, new ColumnWeightData(30));
		
		return seriesDataTable;
	}
	
	/**
	 * Creates the toolbar that has the buttons for modifying the data series table
	 * @param parent
	 */
	private void createSeriesDataToobar(Composite parent) {
		//configure toolbar
		ToolBar toolBar = new ToolBar(parent, SWT.FLAT | SWT.VERTICAL);
		toolBar.setLayoutData(new GridData(SWT.CENTER, SWT.TOP, false, false));
		
		//create add button
		_addSeriesControl = new ToolItem(toolBar, SWT.PUSH | SWT.FLAT);
		_addSeriesControl.setImage(DTRTUIUtil.getImage(DTRTBundleIcon.ACTION_ADD));
		
		//create delete button
		_deleteSeriesControl = new ToolItem(toolBar, SWT.PUSH | SWT.FLAT);
		_deleteSeriesControl.setImage(DTRTUIUtil.getImage(DTRTBundleIcon.ACTION_DELETE));
		
		//create move up button
		_moveSeriesUpControl = new ToolItem(toolBar, SWT.PUSH | SWT.FLAT);
		_moveSeriesUpControl.setImage(DTRTUIUtil.getImage(DTRTBundleIcon.ACTION_MOVE_UP));
		
		//create move down button
		_moveSeriesDownControl = new ToolItem(toolBar, SWT.PUSH | SWT.FLAT);
		_moveSeriesDownControl.setImage(DTRTUIUtil.getImage(DTRTBundleIcon.ACTION_MOVE_DOWN));
	}
	
	/**
	 * Creates the TableViewer and configures it
	 * @param seriesDataTable the table to use for the viewer
	 */
	private void createTableViewer(Table seriesDataTable) {
		_tableViewer = new TableViewer(seriesDataTable);		
		_tableViewer.setColumnProperties(COLUMN_NAMES_LIST);
		_tableViewer.setContentProvider(new TimelineSeriesContentProvider());
		
		//create the series value column; it is always visible
		TableViewerColumn tableViewerColumn = new TableViewerColumn(_tableViewer, seriesDataTable.getColumn(0));		
		tableViewerColumn.setLabelProvider(new TimelineSeriesLabelProvider(true));
		_seriesValueEditingSupport = new SeriesValueEditingSupport(_tableViewer, getModel());
		_seriesValueEditingSupport.addPropertyChangeListener(this);
		tableViewerColumn.setEditingSupport(_seriesValueEditingSupport);
		
		//create the item start date column; it is always visible
		tableViewerColumn = new TableViewerColumn(_tableViewer, seriesDataTable.getColumn(1));		
		tableViewerColumn.setLabelProvider(new TimelineSeriesLabelProvider(false));
		_itemStartDateEditingSupport = new ItemStartDateEditingSupport(_tableViewer, getModel());
		_itemStartDateEditingSupport.addPropertyChangeListener(this);
		tableViewerColumn.setEditingSupport(_itemStartDateEditingSupport);
	}

	/**
	 * Creates the UI controls that have the optional data for the series
	 * @param parent
	 */
	private void createOptionalValueControls(Composite parent) {
		Composite optionalValueComp = new Composite(parent, SWT.NONE);
		GridData gd = new GridData(SWT.FILL, SWT.FILL, true, true);
		optionalValueComp.setLayoutData(gd);
		
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		layout.marginLeft = 30;
		optionalValueComp.setLayout(layout);
		
		Label label = new Label(optionalValueComp, SWT.WRAP);
		label.setText(Messages.TimelineOptionsPage_configOptionalValues);		
		gd = new GridData();
		gd.verticalIndent = 8;
		gd.horizontalSpan = 2;
		gd.horizontalAlignment = SWT.FILL;
		label.setLayoutData(gd);
		
		label = new Label(optionalValueComp, SWT.LEFT);
		label.setText(Messages.TimelineOptionsPage_itemEndDate);		
		label.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, false, false));
		
		_itemEndDateControl = new Combo(optionalValueComp, SWT.FLAT | SWT.READ_ONLY | SWT.BORDER);
		_itemEndDateControl.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		
		label = new Label(optionalValueComp, SWT.LEFT);
		label.setText(Messages.TimelineOptionsPage_itemTitle);		
		label.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, false, false));
		
		_itemTitleControl = new CCombo(optionalValueComp, SWT.FLAT | SWT.BORDER);
		_itemTitleControl.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		
		label = new Label(optionalValueComp, SWT.LEFT);
		label.setText(Messages.TimelineOptionsPage_itemDescription);		
		label.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, false, false));
		
		_itemDescriptionControl = new CCombo(optionalValueComp, SWT.FLAT | SWT.BORDER);
		_itemDescriptionControl.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
	}

	/**
	 * Updates the input and state of the Series Data viewer and controls based on
	 * the described row
	 * @param selectedRow The row of the selected data item
	 */
	private void updateSeriesDataViewerInput(int selectedRow) {
		// The selection listener is detached while the input is replaced and the row selected, so
		// the programmatic reset does not run the listener's update of the optional controls;
		// callers run updateOptionalItemData themselves when needed.
		_tableViewer.removeSelectionChangedListener(_tableViewerSelectionChangedListener);
		_tableViewer.setInput(getModel().getSeriesValues());
		
		//update the tableViewer's selection
		_tableViewer.getTable().select(selectedRow);
		
		_tableViewer.addSelectionChangedListener(_tableViewerSelectionChangedListener);
		
		if (getModel().getSeriesValues().isEmpty()) {
			_addSeriesControl.setEnabled(true);
			_deleteSeriesControl.setEnabled(false);
			_moveSeriesUpControl.setEnabled(false);
			_moveSeriesDownControl.setEnabled(false);
		} else if (getModel().getSeriesValues().size() == 2) {
			_addSeriesControl.setEnabled(false);
			_deleteSeriesControl.setEnabled(true);
			_moveSeriesUpControl.setEnabled(selectedRow >= 0 && selectedRow != 0);
			_moveSeriesDownControl.setEnabled(selectedRow >= 0 && selectedRow == 0);
		} else {
			_addSeriesControl.setEnabled(true);
			_deleteSeriesControl.setEnabled(true);
			_moveSeriesUpControl.setEnabled(false);
			_moveSeriesDownControl.setEnabled(false);
		}
	
		// Repeats the move-button rules set just above, so the two methods must agree on the
		// two-item rule; changing one without the other leaves this call's result as the final
		// state.
		updateMoveSeriesControls(selectedRow);
	}
	
	/**
	 * Update the move series controls (up and down arrows next to the list of series data elements)
	 * @param selectedRow
	 */
	private void updateMoveSeriesControls(int selectedRow) {
		if (getModel().getSeriesValues().size() == 2) {
			_moveSeriesUpControl.setEnabled(selectedRow >= 0 && selectedRow != 0);
			_moveSeriesDownControl.setEnabled(selectedRow >= 0 && selectedRow == 0);
		} else {
			_moveSeriesUpControl.setEnabled(false);
			_moveSeriesDownControl.setEnabled(false);
		}
	}
	
	/**
	 * Updates the state of the controls that display the optional data
	 * @param index
	 */
	@SuppressWarnings("unchecked") 
	private void updateOptionalItemData(int index) {
		List<ITimelineSeriesDataItem> seriesData = getModel().getSeriesValues();
		// Clamps the index into the list: a negative index with items present shows item 0, and an
		// index past the end shows the last item, e.g. index 3 with two items becomes 1.
		if (index < 0 && seriesData.size() > 0) {
			index = 0;
		} else if (index >= seriesData.size()) {
			index = seriesData.size() - 1;
		}	    
		
		if (index >= 0 && !seriesData.isEmpty()) {
		    //only when there are items in the table's input, we will be able to retrieve a series item
    		ITimelineSeriesDataItem seriesItem = seriesData.get(index);
    		IDataControlChild seriesValue = seriesItem.getSeriesValue();
    		// A series item with no series value leaves the optional controls and cached attribute
    		// lists exactly as they were before.
    		if (seriesValue != null) {
        		_currentItemDateAttributes = createAttributeNamesList(getModel().getDateAttributes(seriesValue));;
        		// The leading empty entry lets the user clear the end date; it shifts attribute
        		// positions by one, so index 0 in the combo always means no end date.
        		_currentItemDateAttributes.add(0, EMPTY_STRING);
    			_itemEndDateControl.setItems(_currentItemDateAttributes.toArray(new String[_currentItemDateAttributes.size()]));
    			if (seriesItem.getItemEndDate() != null) {
    			    // If the stored end date is no longer among the attributes, indexOf returns -1
    			    // and the combo is left with no selection.
    			    _itemEndDateControl.select(_currentItemDateAttributes.indexOf(seriesItem.getItemEndDate()));
    			} else {
    				_itemEndDateControl.select(0);
    			}
        		
        		_currentItemAttributes = createAttributeNamesList(getModel().getAttributes(seriesValue));
        		// The expression builder label is appended last, so it appears as a selectable
        		// entry in the title and description combos; choosing it triggers the builder from
        		// the modify listeners.
        		addCustomActions(_currentItemAttributes);
        		updateItemControl(_itemTitleControl, _currentItemAttributes, seriesItem.getItemTitle());
        		updateItemControl(_itemDescriptionControl, _currentItemAttributes, seriesItem.getItemDescription());
    		}
		} else {
		    //update the itemEndDateControl, itemTitleControl and itemDescriptionControl with the defaults
		    //which is just an empty string
		    _currentItemDateAttributes = DEFAULT_STRING_LIST;
		    // DEFAULT_STRING_LIST is unmodifiable, so it can be shared for the date list, which is
		    // never appended to.
		    _itemEndDateControl.setItems(_currentItemDateAttributes.toArray(new String[_currentItemDateAttributes.size()]));
		    _itemEndDateControl.select(0);
		    
		    //a modifiable copy, since the custom action is appended to it
		    _currentItemAttributes = new ArrayList<String>(DEFAULT_STRING_LIST);
		    addCustomActions(_currentItemAttributes);
		    updateItemControl(_itemTitleControl, _currentItemAttributes, EMPTY_STRING);
            updateItemControl(_itemDescriptionControl, _currentItemAttributes, EMPTY_STRING);
		}
	}
	
	/**
	 * Adds the custom action to the items, which is the label of the action as provided by its text
	 * @param items the list of items that is the source for each CCombo
	 */
	private void addCustomActions(List<String> items) {
	    if (items != null) {
	        items.add(_showExpressionBuilderAction.getText());
	    }
	}
	
	/**
     * Runs the expression editor and updates the combo's text on return.
     * @param combo
	 */
	private void handleExpressionBuilderAction(CCombo combo) {
        String expressionString = _showExpressionBuilderAction.runAndGetValue(
                ShowExpressionBuilderUtil.getInputForShowExpressionBuilderAction(
                		combo.getShell(), getModel().getDocument()));
        // A cancelled or empty builder result clears the combo text instead of leaving the
        // action's label in it, which would otherwise re-trigger the builder.
        expressionString = expressionString != null ? expressionString : EMPTY_STRING;
        // Setting the text fires the modify listener again, which then stores the expression in
        // the selected series item.
        combo.setText(expressionString);
	}
	
	/**
	 * Return a List of Strings that have the names of the attributes in the collection received in parameter
	 * @param attrs
	 * @return
	 */
	private List<String> createAttributeNamesList(List<? extends IDataControlChild> attrs) {
	    List<String> attrNames = new ArrayList<String>();
	    for (IDataControlChild attr : attrs) {
	        String label = DTRTUtil.getLabel(attr.getDescriptor());
	        // Attributes without a label are kept as empty entries so the list stays the same
	        // length as the attribute list.
	        attrNames.add(label == null ? EMPTY_STRING : label);
	    }
	    return attrNames;
	}
	
	/**
	 * Update the control with the provided items and value
	 * @param combo
	 * @param items
	 * @param text
	 */
	private void updateItemControl(CCombo combo, List<String> items, String text) {
	    combo.setItems(items.toArray(new String[items.size()]));	    
    	combo.setText(text == null ? EMPTY_STRING : text);
	}
	
	/**
	 * Adds the required listeners
	 */
	private void addListeners() {
		//TableViewer Selection Listener
		_tableViewerSelectionChangedListener = new ISelectionChangedListener() {
			public void selectionChanged(SelectionChangedEvent event) {
				IStructuredSelection selection = (IStructuredSelection)event.getSelection();
				int newRow;
				if (selection != null && selection.getFirstElement() instanceof ITimelineSeriesDataItem) {
					newRow = _tableViewer.getTable().getSelectionIndex();
				}
				else {
					newRow = -1;
				}
				// Updates run only when the row actually changes, so reselecting the same row does
				// not rebuild the combos and overwrite in-progress edits.
				if (newRow != _currentRow) {
					_currentRow = newRow;
					updateMoveSeriesControls(_currentRow);
					updateOptionalItemData(_currentRow);
				}					
			}
		};
		
		_tableViewer.addSelectionChangedListener(_tableViewerSelectionChangedListener);
		
		//Add Series Control Listener
		_addSeriesControl.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				//find the index of the value attribute
				IDataControlChild seriesValue = null;
				List<? extends IDataControlChild> accessors = getModel().getAccessorsForSeries();
				for (IDataControlChild accessor : accessors) {
					// Prefers the accessor currently chosen in the model as the new item's series
					// value; otherwise falls back to the first available accessor.
					if (accessor.equals(getModel().getAccessor())) {
						seriesValue = accessor;
						break;
					}
				}
				
				if (seriesValue == null && !accessors.isEmpty()) {
					//we could not find the selected value; set it as the first attribute if the list of accessors
					//is not empty
					seriesValue = accessors.get(0);
				}
				//now that we have the value, we can create a new series data item; we will also add the
				//first element of the itemStartDate
				if (seriesValue != null) {
					List<? extends IDataControlChild> dateAttrs = getModel().getDateAttributes(seriesValue);
					// The start date defaults to the first date attribute, or null when the series
					// value has none.
					IDataControlChild itemStartDate = dateAttrs.isEmpty() ? null : dateAttrs.get(0);
					getModel().createSeriesDataItem(seriesValue, itemStartDate);
					// The new item is appended, so the last row is selected to show it.
					_currentRow = getModel().getSeriesValues().size()-1;
					updateSeriesDataViewerInput(_currentRow);
					updateOptionalItemData(_currentRow);
					firePropertyChange();
				}
			}
		});
		
		//Delete Series Control
		_deleteSeriesControl.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				IStructuredSelection sel = (IStructuredSelection)_tableViewer.getSelection();
				Object selection = sel.getFirstElement();
				if (selection instanceof ITimelineSeriesDataItem) {
					getModel().removeSeriesDataItem((ITimelineSeriesDataItem)selection);
					// After deleting, the last remaining row is selected; with an empty list this
					// is -1, which leaves the table without a selection and resets the optional
					// controls to defaults.
					_currentRow = getModel().getSeriesValues().size()-1;
					updateSeriesDataViewerInput(_currentRow);
					updateOptionalItemData(_currentRow);
					firePropertyChange();
				}
			}
		});
		
		//Move up Control Listener
		_moveSeriesUpControl.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				int row = _tableViewer.getTable().getSelectionIndex();
				if (row == 1) {
					//we can only move row 1 up, since there will always only be two data items
					getModel().moveSeriesDataItem(row, true);
					_currentRow = 0;
					// Only the table input and buttons are refreshed; the optional controls
					// already show this item, which stays selected after the move.
					updateSeriesDataViewerInput(_currentRow);
				}
			}
		});
		
		//Move down Control Listener
		_moveSeriesDownControl.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				int row = _tableViewer.getTable().getSelectionIndex();
				if (row == 0) {
					//we can only move row 0 down, since there will always only be two data items
					getModel().moveSeriesDataItem(row, false);
					_currentRow = 1;
					updateSeriesDataViewerInput(_currentRow);
				}
			}
		});
		
		//Item End Date Control Listener
		_itemEndDateControl.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				int index = _itemEndDateControl.getSelectionIndex();
				// Guards against a stale selection index when the combo items and the cached date
				// list get out of step.
				if (index >= 0 && index < _currentItemDateAttributes.size()) {
					int row = _tableViewer.getTable().getSelectionIndex();
					if (row >= 0 && row < getModel().getSeriesValues().size()) {
						//only when row is within the limits, we will be able to retrieve a series item
						ITimelineSeriesDataItem series = getModel().getSeriesValues().get(row);
						// Index 0 stores the empty string rather than null as the end date.
						series.setItemEndDate(_currentItemDateAttributes.get(index));
						firePropertyChange();
					}
				}
			}
		});
		
		//Item Title Control Listener
		_itemTitleControl.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				String value = _itemTitleControl.getText();
				// Selecting the action's label from the list is how the user asks for the
				// expression builder; typing the exact label has the same effect.
				if (value.equals(_showExpressionBuilderAction.getText())) {
					// if the text is the action's label then run the action
					handleExpressionBuilderAction(_itemTitleControl);
				} else {
					int row = _tableViewer.getTable().getSelectionIndex();
					if (row >= 0 && row < getModel().getSeriesValues().size()) {
						//only when row is within the limits, we will be able to retrieve a series item
						ITimelineSeriesDataItem series = getModel().getSeriesValues().get(row);
						String oldValue = series.getItemTitle();
						// Skips unchanged values so that programmatic setText calls during control
						// updates do not fire spurious property changes.
						if (!DTRTUtil.equals(value, oldValue)) {
							series.setItemTitle(value);
							firePropertyChange();
						}
					}
				}
			}
		});
		
		//Item Description Control Listener
		_itemDescriptionControl.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				String value = _itemDescriptionControl.getText();
				if (value.equals(_showExpressionBuilderAction.getText())) {
					// if the text is the action's label then run the action
					handleExpressionBuilderAction(_itemDescriptionControl);
				}else {
					int row = _tableViewer.getTable().getSelectionIndex();
					if (row >= 0 && row < getModel().getSeriesValues().size()) {
						//only when row is within the limits, we will be able to retrieve a series item
						ITimelineSeriesDataItem series = getModel().getSeriesValues().get(row);
						String oldValue = series.getItemDescription();
						if (!DTRTUtil.equals(value, oldValue)) {
							series.setItemDescription(value);
							firePropertyChange();
						}
					}
				}
			}
		});
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		// Raised by the series value editing support; the old value carries the edited item and
		// the new value the chosen accessor's name.
		if (evt.getPropertyName().equals("change series value")) { //$NON-NLS-1$
			//we have the series item to change in the old value and the series value in the new value
			ITimelineSeriesDataItem seriesDataItem = (ITimelineSeriesDataItem) evt.getOldValue();
			IDataControlChild newSeriesValue = getModel().getAccessorForSeries((String) evt.getNewValue());
			seriesDataItem.setSeriesValue(newSeriesValue);
			// A new series value makes all dependent attribute choices invalid, so the start date,
			// end date, title and description are cleared.
			seriesDataItem.setItemStartDate(null);
			seriesDataItem.setItemEndDate(null);
			seriesDataItem.setItemTitle(null);
			seriesDataItem.setItemDescription(null);
			// Rebuilds the optional combos from the new series value's attributes.
			updateOptionalItemData(_tableViewer.getTable().getSelectionIndex());
		} else if (evt.getPropertyName().equals("change item start date")) { //$NON-NLS-1$
			//we have the series item to change in the old value and the item start date in the new value
			ITimelineSeriesDataItem seriesDataItem = (ITimelineSeriesDataItem) evt.getOldValue();
			// The start date name is resolved against the item's current series value.
			IDataControlChild newItemStartDate = getModel().getAttribute(seriesDataItem.getSeriesValue(), (String)evt.getNewValue());
			seriesDataItem.setItemStartDate(newItemStartDate);
		}
		
		// Runs for any event from either editing support, including names not handled above.
		_tableViewer.refresh();
		firePropertyChange();
	}
	
	/**
	 * Content provider for displaying the list of available series values
	 */
	public static class TimelineSeriesContentProvider implements IStructuredContentProvider {

		/**
		 * Constructor
		 */
		public TimelineSeriesContentProvider() {
			
		}
		
		/* (non-Javadoc)
		 * @see org.eclipse.jface.viewers.IContentProvider#dispose()
		 */
		@Override
		public void dispose() {
			
		}

		/* (non-Javadoc)
		 * @see org.eclipse.jface.viewers.IStructuredContentProvider#inputChanged(org.eclipse.jface.viewers.Viewer, java.lang.Object, java.lang.Object)
		 */
		@Override
		public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
			
		}

		/* (non-Javadoc)
		 * @see org.eclipse.jface.viewers.IStructuredContentProvider#getElements(java.lang.Object)
		 */
		@Override
		public Object[] getElements(Object inputElement) {
			// Any non-list input, including null, shows an empty table.
			if (inputElement instanceof List) {
				List<?> inputList = (List<?>)inputElement;
				return inputList.toArray();
			} else {
				return new Object[0];
			}			
		}		
	}

	/**
	 * Inner class that implements the label provider for the series data table
	 */
	private static class TimelineSeriesLabelProvider extends ColumnLabelProvider {
		
		private final DescribableLabelProvider delegate = new DescribableLabelProvider();
		
		private final boolean _isSeriesValue;
		
		/**
		 * Constructor
		 * @param isSeriesValue set to True if it is to be used to render the series value column
		 */
		public TimelineSeriesLabelProvider(boolean isSeriesValue) {
			_isSeriesValue = isSeriesValue;
		}
		
		/* (non-Javadoc)
		 * @see org.eclipse.jface.viewers.ColumnLabelProvider#getImage(java.lang.Object)
		 */
		@Override
		public Image getImage(Object element) {
			ITimelineSeriesDataItem seriesDataItem = (ITimelineSeriesDataItem) element;
			if (seriesDataItem != null) {
				// The same provider class serves both columns; the flag chooses the series value
				// or the item start date as the object being rendered.
				return delegate.getImage(_isSeriesValue ? seriesDataItem.getSeriesValue() : seriesDataItem.getItemStartDate());
			}
			return null;
		}
		
		/* (non-Javadoc)
		 * @see org.eclipse.jface.viewers.ColumnLabelProvider#getText(java.lang.Object)
		 */
		@Override
		public String getText(Object element) {
			ITimelineSeriesDataItem seriesDataItem = (ITimelineSeriesDataItem) element;
			if (seriesDataItem != null) {
				return delegate.getText(_isSeriesValue ? seriesDataItem.getSeriesValue() : seriesDataItem.getItemStartDate());
			}
			return null;				
		}
	}
}
