/*
 * Builds a three-column form that picks the columns of a bubble graph: three read-only combos for
 * x axis, y axis and size, each listing the names of numeric edge item contexts, and read-only
 * fields with browse buttons for colors and tooltips. A combo choice is turned back into a context
 * by indexing _seriesItemNames, flagged as a numeric data item and stored on the model. A shuttle
 * dialog result is flagged as a non-data item and stored as a list. Each accepted change calls
 * firePropertyChange, and updateLayout copies the model's choices back into the widgets.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.dvt.graph;

import java.util.ArrayList;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.EdgeItemContext;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.IBubbleGraphOptionsModel;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.IGraphOptionsModel;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.Messages;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.ModelChangeComposite;
import oracle.eclipse.tools.common.ui.CommonImages;
import oracle.eclipse.tools.common.ui.dialogs.ListShuttleDialog;

import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class BubbleGraphAttributeSelectionComposite 
    extends ModelChangeComposite<IBubbleGraphOptionsModel> {

    private Combo _xAxisCombo;
    private Combo _yAxisCombo;
    private Combo _sizeCombo;
    /**
     * Names of the numeric contexts in the same order as the combo items; a combo's selection
     * index is used directly as an index here, so the two must stay parallel. Filled once, by
     * populateCombos.
     */
    private final List<String> _seriesItemNames = new ArrayList<String>();
    private Text _colorValues;
    private Text _tooltipValues;
    private Button _colorButton;
    private Button _tooltipButton;


    /**
     * Creates the UI of BubbleGraphAttributeSelectionComposite. 
     */
    public BubbleGraphAttributeSelectionComposite(final Composite parent, 
                                   final int style, 
                                   final IGraphOptionsModel model) {

        // A non-null model that does not implement IBubbleGraphOptionsModel makes this cast throw
        // ClassCastException.
        super(parent, style, (IBubbleGraphOptionsModel)model);
        
        final Composite container = this;
        container.setFont(parent.getFont());
        container.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
        
        // Each row fills all three cells: label, field, and either a browse button or an invisible
        // placeholder label.
        GridLayout layout = new GridLayout(3, false);
        layout.marginWidth = 0;
        container.setLayout(layout);
        
        // Widgets must exist before populateCombos sets their items and before addListeners
        // attaches handlers to them.
        createEdgesComposite(container);
        populateCombos();
        addListeners();
    }
    
    private void createEdgesComposite(Composite parent){
        Label label = new Label(parent, SWT.LEFT);
        label.setText(Messages.GraphOptionsPage_xAxisDataPointLabel);
        GridData data = new GridData(SWT.LEFT, SWT.CENTER, false, false);
        label.setLayoutData(data);
        
        _xAxisCombo = new Combo(parent, SWT.FLAT | SWT.BORDER | SWT.READ_ONLY);
        data = new GridData(SWT.FILL, SWT.CENTER, true, false);
        _xAxisCombo.setLayoutData(data);
        
        // Hidden, it still takes the third cell, so the next label starts a new row.
        Label gridPlaceHolder = new Label(parent, SWT.NONE);
        gridPlaceHolder.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false));
        gridPlaceHolder.setVisible(false);

        label = new Label(parent, SWT.LEFT);
        label.setText(Messages.GraphOptionsPage_yAxisDataPointLabel);
        data = new GridData(SWT.LEFT, SWT.CENTER, false, false);
        label.setLayoutData(data);

        _yAxisCombo = new Combo(parent, SWT.FLAT | SWT.BORDER | SWT.READ_ONLY);
        data = new GridData(SWT.FILL, SWT.CENTER, true, false);
        _yAxisCombo.setLayoutData(data);
        
        gridPlaceHolder = new Label(parent, SWT.NONE);
        gridPlaceHolder.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false));
        gridPlaceHolder.setVisible(false);
        
        label = new Label(parent, SWT.LEFT);
        label.setText(Messages.BubbleGraphOptionsPage_labelSize);
        data = new GridData(SWT.LEFT, SWT.CENTER, false, false);
        label.setLayoutData(data);

        _sizeCombo = new Combo(parent, SWT.FLAT | SWT.BORDER | SWT.READ_ONLY);
        data = new GridData(SWT.FILL, SWT.CENTER, true, false);
        _sizeCombo.setLayoutData(data);
        
        
        gridPlaceHolder = new Label(parent, SWT.NONE);
        gridPlaceHolder.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false));
        gridPlaceHolder.setVisible(false);
        
        label = new Label(parent, SWT.LEFT);
        label.setText(Messages.BubbleGraphOptionsPage_labelColors);
        data = new GridData(SWT.LEFT, SWT.CENTER, false, false);
        label.setLayoutData(data);

        _colorValues = new Text(parent, 
                                SWT.SINGLE | SWT.BORDER);
        // Not editable by typing; only setEdgeValuesText changes the text, after a dialog or a
        // model refresh.
        _colorValues.setEditable(false);
        data = new GridData(SWT.FILL, SWT.CENTER, true, false);
        _colorValues.setLayoutData(data);

        _colorButton = new Button(parent, SWT.PUSH);
        _colorButton.setImage(CommonImages.createImage(CommonImages.DESC_BUTTON_BROWSE));
        _colorButton.setToolTipText(Messages.GraphOptionsPage_addAttributeToolTip);
        data = new GridData(SWT.FILL, SWT.CENTER, false, false);
        _colorButton.setLayoutData(data);
        
        label = new Label(parent, SWT.LEFT);
        label.setText(Messages.BubbleGraphOptionsPage_labelTooltips);
        data = new GridData(SWT.LEFT, SWT.CENTER, false, false);
        label.setLayoutData(data);

        _tooltipValues = new Text(parent, 
                                SWT.SINGLE | SWT.BORDER);
        _tooltipValues.setEditable(false);
        data = new GridData(SWT.FILL, SWT.CENTER, true, false);
        _tooltipValues.setLayoutData(data);

        _tooltipButton = new Button(parent, SWT.PUSH);
        _tooltipButton.setImage(CommonImages.createImage(CommonImages.DESC_BUTTON_BROWSE));
        _tooltipButton.setToolTipText(Messages.GraphOptionsPage_addAttributeToolTip);
        data = new GridData(SWT.FILL, SWT.CENTER, false, false);
        _tooltipButton.setLayoutData(data);
    }
    
    
    /**
     * Only numeric contexts are kept, in model order, and all three combos get the same array. For
     * contexts A (numeric), B (text) and C (numeric) the items are A and C, and selection index 1
     * maps to C.
     */
    private void populateCombos(){
        for (EdgeItemContext item : getModel().getAllEdgeItemContexts()){
            if (item.isNumeric())
                _seriesItemNames.add(item.getName());
        }
        
        String[] seriesItems = _seriesItemNames.toArray(new String[_seriesItemNames.size()]);
        _xAxisCombo.setItems(seriesItems);
        _yAxisCombo.setItems(seriesItems);
        _sizeCombo.setItems(seriesItems);
    }
    
    private void updateWidgets(){
        // Clearing the selection first leaves a combo blank when the model holds no value for it;
        // on a read-only combo, setText only takes effect when the name is among its items.
        _xAxisCombo.deselectAll();
        _yAxisCombo.deselectAll();
        _sizeCombo.deselectAll();

        if (getModel().getXAxisDataPoint() != null)
            _xAxisCombo.setText(getModel().getXAxisDataPoint().getName());

        if (getModel().getYAxisDataPoint() != null)
            _yAxisCombo.setText(getModel().getYAxisDataPoint().getName());

        if (getModel().getSize() != null)
            _sizeCombo.setText(getModel().getSize().getName());
                
        setEdgeValuesText(_colorValues, getModel().getColors());
        setEdgeValuesText(_tooltipValues, getModel().getTooltips());
    }
    
    /**
     * Joins the item names with a comma and a space; a null list gives empty text and a null
     * control is ignored. Names A, B and C give "A, B, C".
     */
    private void setEdgeValuesText(Text textControl, List<EdgeItemContext> selectedItems){
        if (textControl == null)
            return;

        StringBuilder edgeValues = new StringBuilder();
        if (selectedItems != null){
            int i = 0;
            for (EdgeItemContext item: selectedItems){
                edgeValues.append(item.getName());
                // The separator follows every name but the last, so a single item gives just its
                // name.
                if (i < selectedItems.size()-1)
                    edgeValues.append(", ");
                i++;
            }
        }
        
        textControl.setText(edgeValues.toString());
    }
    
    private void addListeners(){
        _xAxisCombo.addSelectionListener(new SelectionAdapter() {
            
            @Override
            public void widgetSelected(final SelectionEvent e) {
                // The chosen context is looked up by name, then flagged as a data item not treated
                // as text before it becomes the x axis value.
                EdgeItemContext value = getComboSelection(_xAxisCombo, _seriesItemNames);
                
                // Null when nothing is selected or the index falls outside the name list; the
                // model is then left alone and no event fires.
                if (value != null){
                    value.setDataItem(true);
                    value.setTreatAsText(false);
                    getModel().setXAxisDataPoint(value);
                    firePropertyChange();
                }
            }
        });


        _yAxisCombo.addSelectionListener(new SelectionAdapter() {
            
            @Override
            public void widgetSelected(final SelectionEvent e) {
                EdgeItemContext value = getComboSelection(_yAxisCombo, _seriesItemNames);
                
                if (value != null){
                    value.setDataItem(true);
                    value.setTreatAsText(false);
                    getModel().setYAxisDataPoint(value);
                    firePropertyChange();
                }
            }
        });

        _sizeCombo.addSelectionListener(new SelectionAdapter() {
            
            @Override
            public void widgetSelected(final SelectionEvent e) {
                EdgeItemContext value = getComboSelection(_sizeCombo, _seriesItemNames);
                
                if (value != null){
                    value.setDataItem(true);
                    value.setTreatAsText(false);
                    getModel().setSize(value);
                    firePropertyChange();
                }
            }
        });
        
        // Opens a shuttle dialog over every context that is not a group context, starting from the
        // model's colors. On OK the chosen items are flagged as non-data items, stored as the
        // colors, shown in the field and announced; Cancel leaves model and field untouched.
        _colorButton.addSelectionListener(new SelectionAdapter() {
            
            @Override
            public void widgetSelected(final SelectionEvent e) {
                List<EdgeItemContext> selectedItems;
                ListShuttleDialog<EdgeItemContext> dialog =
                    new ListShuttleDialog<EdgeItemContext>(
                            e.display.getActiveShell());

                dialog.setTitle(
                    Messages.GraphOptionsSelectAttributeDialog_title);

                dialog.setAvailableItemsContentProvider(
                    new AttributeSelectionComposite.EdgeItemContextContentProvider());

                dialog.setAvailableItemsLabelProvider(
                    new AttributeSelectionComposite.AvailableAttrsLabelProvider());

                dialog.setAllItemsInput(getAvailableSeriesItemContexts());

                dialog.setSelectedItemsContentProvider(
                    new AttributeSelectionComposite.EdgeItemContextContentProvider());

                dialog.setSelectedItemsLabelProvider(
                    new AttributeSelectionComposite.SelectedAttrsLabelProvider(false));

                dialog.setInitiallySelectedItemsInput(
                        getModel().getColors());
                
                if (dialog.open() == Window.OK) {
                    selectedItems = dialog.getSelectedItems();
                    
                    // Numeric picks become treat-as-text, so the base table's label column shows
                    // the use-attribute-value message for them when their labels are blank.
                    updateEdgeItemContexts(selectedItems, false);
                    
                    getModel().setColors(selectedItems);
                    setEdgeValuesText(_colorValues, selectedItems);
                    
                    firePropertyChange();
                }
                
            }
        });
        
        // Works like the color button, but offers only contexts outside the series list and not
        // already chosen as x axis, y axis or size.
        _tooltipButton.addSelectionListener(new SelectionAdapter() {
            
            @Override
            public void widgetSelected(final SelectionEvent e) {
                List<EdgeItemContext> selectedItems;
                ListShuttleDialog<EdgeItemContext> dialog =
                    new ListShuttleDialog<EdgeItemContext>(
                            e.display.getActiveShell());

                dialog.setTitle(
                    Messages.GraphOptionsSelectAttributeDialog_title);

                dialog.setAvailableItemsContentProvider(
                    new AttributeSelectionComposite.EdgeItemContextContentProvider());

                dialog.setAvailableItemsLabelProvider(
                    new AttributeSelectionComposite.AvailableAttrsLabelProvider());

                dialog.setAllItemsInput(getAvailableTooltip());

                dialog.setSelectedItemsContentProvider(
                    new AttributeSelectionComposite.EdgeItemContextContentProvider());

                dialog.setSelectedItemsLabelProvider(
                    new AttributeSelectionComposite.SelectedAttrsLabelProvider(false));

                dialog.setInitiallySelectedItemsInput(
                        getModel().getTooltips());
                
                if (dialog.open() == Window.OK) {
                    selectedItems = dialog.getSelectedItems();
                    
                    updateEdgeItemContexts(selectedItems, false);
                    
                    getModel().setTooltips(selectedItems);
                    setEdgeValuesText(_tooltipValues, selectedItems);
                    
                    firePropertyChange();
                }
                
            }
        });
    }
    
    /**
     * Maps a combo's selection index to a context through the parallel name list; an empty list or
     * no selection, index -1, gives null.
     */
    private EdgeItemContext getComboSelection(Combo combo, List<String> names){
        if (names == null || names.isEmpty())
            return null;
        
        int index = combo.getSelectionIndex();
        if (index >= 0 && index < names.size()){
            String name = names.get(index);
            return getModel().findEdgeItemContext(name);
        }

        return null;
    }
	
	/**
	 * Copies all contexts so the model's list is not altered, then drops every group context;
	 * removeAll matches by equals.
	 */
	private List<EdgeItemContext> getAvailableSeriesItemContexts() {
        List<EdgeItemContext> contexts =
            new ArrayList<EdgeItemContext>(
                    getModel().getAllEdgeItemContexts());
        contexts.removeAll(getModel().getGroupsItemContexts());
		return contexts;
	}
	
	private List<EdgeItemContext> getAvailableTooltip() {
	    List<EdgeItemContext> contexts =
	        new ArrayList<EdgeItemContext>(
	                getModel().getAllEdgeItemContexts());
	    // removeAll drops every series context; each remove below drops only the first equal
	    // element, and only when that model value is set.
	    contexts.removeAll(getModel().getSeriesItemContexts());
	    if (getModel().getXAxisDataPoint() != null)
	        contexts.remove(getModel().getXAxisDataPoint());

	    if (getModel().getYAxisDataPoint() != null)
	        contexts.remove(getModel().getYAxisDataPoint());

	    if (getModel().getSize() != null)
	        contexts.remove(getModel().getSize());

	    return contexts;    
	}
	
    /**
     * With true, each context becomes a data item not treated as text; with false, it becomes a
     * non-data item treated as text exactly when it is numeric. A numeric context passed with
     * false ends with isDataItem false and isTreatAsText true.
     */
    private void updateEdgeItemContexts(List<EdgeItemContext> selectedItems, 
                                        boolean setAsDataItem) {
        for (EdgeItemContext context : selectedItems){
            context.setDataItem(setAsDataItem);
            context.setTreatAsText(!setAsDataItem && context.isNumeric());
        }
    }

    /**
     * Refreshes the widgets from the model.
     */
    @Override
    public void updateLayout() {
        // Widgets are refreshed from the model before the inherited updateLayout runs.
        updateWidgets();
        super.updateLayout();
    }
    
}
