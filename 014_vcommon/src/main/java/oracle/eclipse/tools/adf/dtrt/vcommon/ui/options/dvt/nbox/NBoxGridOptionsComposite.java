/*
 * Builds an SWT editor for an n-box grid model. It has text fields for the row and column counts,
 * editable title combos, a JFace table whose cells follow the cell model manager's rows and
 * columns, and a panel that edits the row and column value and label of the focused cell. The
 * constructor builds the three areas in order, fills them from the model, and only then attaches
 * listeners. User edits flow from those listeners into the model and end in firePropertyChange.
 * Structural changes flow back from the cell manager through propertyChange, which adds or
 * disposes table columns, resizes rows and columns, refreshes the table and refocuses a cell.
 * Focusing a table cell, by mouse, keyboard or the next-row and next-column links, records it in
 * _currentViewerCell, and that field decides which cell the panel's edits target.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.dvt.nbox;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlObject;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.INBoxCellModel;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.INBoxCellOptionsModelManager;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.INBoxOptionsModel;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.INBoxRowModel;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.Messages;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.ModelChangeComposite;
import oracle.eclipse.tools.adf.dtrt.vcommon.util.CellEditorAction;
import oracle.eclipse.tools.adf.dtrt.vcommon.util.ShowExpressionBuilderAction;
import oracle.eclipse.tools.adf.dtrt.vcommon.util.ShowExpressionBuilderUtil;

import org.eclipse.jface.viewers.ColumnViewerEditor;
import org.eclipse.jface.viewers.ColumnViewerEditorActivationEvent;
import org.eclipse.jface.viewers.ColumnViewerEditorActivationStrategy;
import org.eclipse.jface.viewers.FocusCellOwnerDrawHighlighter;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.jface.viewers.TableViewerEditor;
import org.eclipse.jface.viewers.TableViewerFocusCellManager;
import org.eclipse.jface.viewers.ViewerCell;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.custom.StackLayout;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.events.ControlListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.VerifyEvent;
import org.eclipse.swt.events.VerifyListener;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Layout;
import org.eclipse.swt.widgets.Link;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Widget;

/**
 * Registered as a listener on the model's cell manager in createGridArea and removed again on
 * dispose; its propertyChange keeps the table's shape in step with the model.
 */
public class NBoxGridOptionsComposite extends ModelChangeComposite<INBoxOptionsModel> implements PropertyChangeListener{
	
	
	/**
	 * One indent or title column plus four columns for label and control pairs; the table and the
	 * column title span the last four.
	 */
	private static final int GRID_LAYOUT_NUM_COLUMNS = 5;
	/**
	 * These tags wrap the link messages so the Link widget renders them as a selectable anchor.
	 */
	private static final String LINK_END_TEXT = "</a>";
	private static final String LINK_START_TEXT = "<a>";
	/**
	 * Height hint for the table; adjustRowHeight then divides the table's real height by the row
	 * count.
	 */
	private static final int GRID_AREA_HEIGHT = 240;
	private Text rowsText;
	private Text columnsText;
	private CCombo rowsTitleCombo;
	private CCombo columnsTitleCombo;
	private Label rowTitleLabel;
	private Label columnTitleLabel;
	/**
	 * Indent of the invisible leading labels, which keep each row's inputs lined up with the table
	 * to the right of the row title.
	 */
	private static final int START_H_INDENT = 30;
	private TableViewer tableViewer;
	private Font _boldFont;
	private Label selectedRowLabel;
	private Label selectedColumnLabel;
	private Text rowValueText;
	private Combo rowValueCombo;
	private Text columnValueText;
	private Combo columnValueCombo;
	private CCombo rowLabelText;
	private Combo rowLabelCombo;
	private CCombo columnLabelText;
	private Combo columnLabelCombo;
	private Composite columnValueComposite;
	private Composite rowValueComposite;
	private Composite rowLabelComposite;
	private Composite columnLabelComposite;
	private TableViewerFocusCellManager focusCellManager;
	/**
	 * Key under which each panel input stores the property name that TextModifyListener passes to
	 * setProperty.
	 */
	private String PROPERTY_TYPE_DATA_KEY = "propertyDataKey";
	private Link nextColumnLink;
	private Link nextRowLink;
	/**
	 * Focused table cell, set by the highlighter in createGridArea. It is null until a cell is
	 * first focused, and while it is null, panel edits and link clicks do nothing.
	 */
	protected ViewerCell _currentViewerCell;
	/**
	 * Pixel height of every table row. It starts at 80, is recomputed on resize and on row
	 * changes, and is read by the MeasureItem listener and by selectCell.
	 */
	private int rowHeight = 80;
	private CellEditorAction _showExpressionBuilderAction;
	/**
	 * Holds only the expression builder action.
	 */
	private List<CellEditorAction> _actions;


	public NBoxGridOptionsComposite(Composite parent,
			int style, INBoxOptionsModel model) {
		// Steps run in this order because the controls must exist before populateData fills them.
		// Listeners come last so that the setText calls in populateData neither reach the model
		// through modify listeners nor get refused by the digit-only verifier.
		super(parent, style, model);
		this.setFont(parent.getFont());
		this.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true,true));
		GridLayout layout = new GridLayout();
		layout.numColumns = GRID_LAYOUT_NUM_COLUMNS;
		this.setLayout(layout);
		// The action's text is added as an item to each editable combo; choosing that item opens
		// the expression builder instead of storing the text.
		this._showExpressionBuilderAction = new ShowExpressionBuilderAction(Messages.CCombo_expressionBuilderAction);
		this._actions = new ArrayList<CellEditorAction>();
		this._actions.add(this._showExpressionBuilderAction);
		createRowsAndColumnsConfigControls(this);
		createGridArea(this);
		this.createGridCellConfigControl(this);
		populateData();
		addListeners();
		
	}

	/**
	 * Construct the controls for configuring Rows and Columns
	 * @param parent
	 */
	private void createRowsAndColumnsConfigControls(Composite parent) {
		// Empty label for better alignment
		Label emptyLabel = new Label(parent, SWT.NONE);
		// Invisible spacer in the first grid column so the count fields line up with the table
		// below.
		emptyLabel.setVisible(false);
		GridData gData = new GridData();
		gData.horizontalIndent = START_H_INDENT;
		emptyLabel.setLayoutData(gData);
		// First row start
		Label rowsLabel = new Label(parent, SWT.NONE);
		rowsLabel.setText(Messages.NBoxGridOptionsComposite_rows);
		// The same GridData instance is given to all four inputs, each filling its cell
		// horizontally with a 100 pixel width hint.
		GridData gd = new GridData(SWT.FILL, SWT.CENTER, true, false);
		gd.widthHint = 100;
		rowsText = new Text(parent, SWT.BORDER);
		rowsText.setLayoutData(gd);
		Label columnsLabel = new Label(parent, SWT.NONE);
		columnsLabel.setText(Messages.NBoxGridOptionsComposite_columns);
		columnsText = new Text(parent, SWT.BORDER);
		columnsText.setLayoutData(gd);
		// First row end
		// Empty label for better alignment
		emptyLabel = new Label(parent, SWT.NONE);
		emptyLabel.setVisible(false);
		emptyLabel.setLayoutData(gData);
		// Second row start
		Label rowsTitleLabel = new Label(parent, SWT.NONE);
		rowsTitleLabel.setText(Messages.NBoxGridOptionsComposite_rowsTitle);
		rowsTitleCombo = new org.eclipse.swt.custom.CCombo(parent, SWT.BORDER|SWT.FLAT);
		rowsTitleCombo.setLayoutData(gd);
		rowsTitleCombo.add(this._showExpressionBuilderAction.getText());
		Label columnsTitleLabel = new Label(parent, SWT.NONE);
		columnsTitleLabel.setText(Messages.NBoxGridOptionsComposite_columnsTitle);
		columnsTitleCombo = new org.eclipse.swt.custom.CCombo(parent, SWT.BORDER|SWT.FLAT);
		columnsTitleCombo.setLayoutData(gd);
		columnsTitleCombo.add(this._showExpressionBuilderAction.getText());
		// Second row end

		// Third row - Empty label for better alignment
		emptyLabel = new Label(parent, SWT.NONE);
		emptyLabel.setVisible(false);
		gData = new GridData();
		// Spans the whole row to leave a blank line before the grid area.
		gData.horizontalSpan = GRID_LAYOUT_NUM_COLUMNS;
		emptyLabel.setLayoutData(gData);
	}
	
	/**
	 * Builds the table row and the row below it. A wrapping row title label sits in the first
	 * column and the table spans the remaining four. Under it, the column title is centred beneath
	 * the table.
	 */
	private void createGridArea(NBoxGridOptionsComposite nBoxGridOptionsComposite) {
		this.rowTitleLabel = new Label(nBoxGridOptionsComposite, SWT.WRAP);
		this.rowTitleLabel.setText(Messages.NBoxGridOptionsComposite_defaultRowTitle);
		GridData labelVerticalyAlignedGridData = new GridData();
		labelVerticalyAlignedGridData.widthHint = 30;
		labelVerticalyAlignedGridData.verticalAlignment = SWT.CENTER;
		labelVerticalyAlignedGridData.horizontalAlignment = SWT.CENTER;
		this.rowTitleLabel.setLayoutData(labelVerticalyAlignedGridData);
		this.tableViewer = new TableViewer(nBoxGridOptionsComposite, SWT.FULL_SELECTION|SWT.RESIZE);
        // Derives a bold variant of the table font. It must exist before createTableViewerColumn,
        // which hands it to each column's label provider, and dispose releases it.
        FontData[] boldFontData = getModifiedFontData(tableViewer.getTable().getFont().getFontData(), SWT.BOLD);
        _boldFont = new org.eclipse.swt.graphics.Font(Display.getCurrent(), boldFontData);
		final NBoxGridContentProvider contentProvider = new NBoxGridContentProvider();
		tableViewer.getTable().setLinesVisible(true);
		// The manager also serves as the table input and as the source of the row and column
		// counts.
		final INBoxCellOptionsModelManager manager = this.getModel().getCellModelManager();
		// This composite receives the cell manager's column and row events through propertyChange
		// until the composite is disposed.
		manager.addPropertyChangeListener(this);
		// Removing the listener on dispose stops the manager from calling propertyChange on
		// disposed widgets.
		this.addListener(SWT.Dispose, new Listener() {
			public void handleEvent(Event event) {
				manager.removePropertyChangeListener(NBoxGridOptionsComposite.this);
			}
		});
		// Starts with one table column per model column; later changes arrive through
		// propertyChange.
		for(int cols=0;cols<manager.getNumberOfColumns();cols++){
			createTableViewerColumn();
		}
		
		GridData data = new GridData(SWT.FILL, SWT.FILL, true, false);
		data.heightHint = GRID_AREA_HEIGHT;
		data.horizontalSpan = GRID_LAYOUT_NUM_COLUMNS - 1;
		this.tableViewer.setContentProvider(contentProvider);
		this.tableViewer.getControl().setLayoutData(data);
		// The manager itself is the input; the content provider turns it into row elements.
		this.tableViewer.setInput(this.getModel().getCellModelManager());

		// Runs on each focus change. For a row element it looks up the row index and the cell
		// model at the focused column, records the cell, and reloads the configuration panel.
		FocusCellOwnerDrawHighlighter cellHighlighter = new FocusCellOwnerDrawHighlighter(tableViewer){

			@Override
			protected void focusCellChanged(ViewerCell newCell,
					ViewerCell oldCell) {
				super.focusCellChanged(newCell, oldCell);
				// Skips focus being cleared and focus staying on the same cell.
				if(newCell != null && newCell != oldCell){
					int columnIndex = newCell.getColumnIndex();
					Object cellElement = newCell.getElement();
					if(cellElement instanceof INBoxRowModel){
						INBoxRowModel nBoxRowModel = (INBoxRowModel)cellElement;
						int rowIndex = ((INBoxOptionsModel)getModel()).getCellModelManager().getRowIndexFor(nBoxRowModel);
						// Relies on the row's cell list having an entry at every table column
						// index.
						INBoxCellModel nBoxCellModel = (INBoxCellModel)nBoxRowModel.getCells().get(columnIndex);
						_currentViewerCell = newCell;
						// Enable the Text fields for Cell Configuration
						enableGridConfigControl(nBoxCellModel, columnIndex, rowIndex);
						
					}

				}
			}
			
		};
		focusCellManager = new TableViewerFocusCellManager(tableViewer,cellHighlighter);
		// Opens a cell editor only on tab traversal, double click, the Enter key or programmatic
		// activation; a single click just moves focus.
		ColumnViewerEditorActivationStrategy actSupport = new ColumnViewerEditorActivationStrategy(tableViewer) {
			
			@Override
			protected boolean isEditorActivationEvent(
					ColumnViewerEditorActivationEvent event) {
				if(event.eventType == ColumnViewerEditorActivationEvent.TRAVERSAL ||
						event.eventType == ColumnViewerEditorActivationEvent.MOUSE_DOUBLE_CLICK_SELECTION ||
						(event.eventType == ColumnViewerEditorActivationEvent.KEY_PRESSED 
								&& event.keyCode == SWT.CR) || 
								event.eventType == ColumnViewerEditorActivationEvent.PROGRAMMATIC){
		            return true;
		        }
				return false;
			}
		};
		// Editor support turns on keyboard activation, tabbing across a row with cycling inside
		// it, and tabbing between rows.
		TableViewerEditor.create(tableViewer, focusCellManager, actSupport, ColumnViewerEditor.KEYBOARD_ACTIVATION|ColumnViewerEditor.TABBING_HORIZONTAL|
				ColumnViewerEditor.TABBING_CYCLE_IN_ROW|ColumnViewerEditor.TABBING_VERTICAL);
		// Empty label for better alignment
		Label emptyLabel = new Label(nBoxGridOptionsComposite, SWT.NONE);
		emptyLabel.setVisible(false);
		GridData gData = new GridData();
		gData.horizontalIndent = START_H_INDENT;
		emptyLabel.setLayoutData(gData);
		this.columnTitleLabel = new Label(nBoxGridOptionsComposite, SWT.WRAP);
		this.columnTitleLabel.setText(Messages.NBoxGridOptionsComposite_defaultColumnTitle);
		// Centred under the table by spanning the same four columns.
		data = new GridData(GridData.CENTER, GridData.CENTER, true, false);
		data.horizontalSpan = GRID_LAYOUT_NUM_COLUMNS - 1;
		this.columnTitleLabel.setLayoutData(data);
		// Empty label for better alignment
		emptyLabel = new Label(nBoxGridOptionsComposite, SWT.NONE);
		emptyLabel.setVisible(false);
		gData = new GridData();
		gData.horizontalSpan = GRID_LAYOUT_NUM_COLUMNS;
		emptyLabel.setLayoutData(gData);
	}

	/**
	 * Splits the table's width evenly among the columns. With 400 pixels and 3 columns, each
	 * column gets 133 and 1 pixel is left over. A count of zero is skipped to avoid dividing by
	 * zero.
	 */
	private void adjustColumnWidth() {
		int tableWidth =  tableViewer.getTable().getBounds().width;
		int columnCount =  tableViewer.getTable().getColumnCount();
		if(columnCount != 0){
			int columnWidth = tableWidth/columnCount ;
			for(final TableColumn column : tableViewer.getTable().getColumns()){
				column.setWidth(columnWidth);
			}
		}
		
	}

	/**
	 * Divides the table's height by the model's row count; with 240 pixels and 3 rows, rowHeight
	 * becomes 80. With zero rows the previous height is kept.
	 */
	private void adjustRowHeight() {
		int tableHeight =  tableViewer.getTable().getBounds().height;
		int rows =  getModel().getCellModelManager().getNumberOfRows();
		if(rows != 0){
			rowHeight = tableHeight/rows ;
			NBoxGridRowHeightModifier.setItemHeight(tableViewer, rowHeight);
		}
		
	}

	int getRowHeight(){
		return rowHeight;
	}
	/**
	 * Refreshes the panel for a newly focused cell, handling the row half and the column half
	 * independently.
	 */
	private void enableGridConfigControl(INBoxCellModel nBoxCellModel,int columnIndex,int rowIndex) {
		// Dynamic rows/columns show the combo controls. Otherwise the selected cell's values fill the
		// input controls, which are disabled when the cell is empty.
		Class<?> value_topControlClass = null;
		Class<?> label_topControlClass = null;
		// Stays true for dynamic rows, and a null cell turns it false for static rows. The column
		// half reuses this flag and resets it only when columns are dynamic.
		boolean enableControl = true;
		if(getModel().isRowDynamic()){
			this.selectedRowLabel.setText(Messages.NBoxGridOptionsComposite_Rows);
			// Relayout so the label resizes to fit its new text.
			this.selectedRowLabel.getParent().layout();
			value_topControlClass = org.eclipse.swt.widgets.Combo.class;
			label_topControlClass = org.eclipse.swt.widgets.Combo.class;
			this.nextRowLink.setVisible(false);
		}else{
			// The row text uses the label provider's numbering for the given index.
			this.selectedRowLabel.setText(Messages.NBoxGridOptionsComposite_rowLabelPrefix+NBoxGridLabelProvider.getRowNumberForUI(getModel(),rowIndex));
			this.selectedRowLabel.getParent().layout();
			value_topControlClass = org.eclipse.swt.widgets.Text.class;
			label_topControlClass = CCombo.class;
			if(nBoxCellModel == null){
				enableControl = false;
			}else{
				// Filled only when the text differs; see setInitialValue.
				setInitialValue(this.rowValueText, nBoxCellModel.getRowValue());
				setInitialValue(this.rowLabelText, nBoxCellModel.getRowLabel());
			}
			this.nextRowLink.setVisible(true);
		}
		selectTopControl(this.rowLabelComposite, label_topControlClass);
		selectTopControl(this.rowValueComposite, value_topControlClass);
		setChildControlState(rowValueComposite,enableControl);
		setChildControlState(this.rowLabelComposite, enableControl);
		if(getModel().isColumnDynamic()){
			this.selectedColumnLabel.setText(Messages.NBoxGridOptionsComposite_Columns);
			this.selectedColumnLabel.getParent().layout();
			value_topControlClass = org.eclipse.swt.widgets.Combo.class;
			label_topControlClass = org.eclipse.swt.widgets.Combo.class;
			this.nextColumnLink.setVisible(false);
			enableControl = true;
		}else{
			// Column numbers shown are one-based, so focused column index 0 reads as column 1.
			this.selectedColumnLabel.setText(Messages.NBoxGridOptionsComposite_columnLabelPrefix+(++columnIndex));
			this.selectedColumnLabel.getParent().layout();
			value_topControlClass = org.eclipse.swt.widgets.Text.class;
			label_topControlClass = org.eclipse.swt.custom.CCombo.class;
			if(nBoxCellModel == null){
				enableControl = false;
			}else{
				setInitialValue(this.columnValueText, nBoxCellModel.getColumnValue());
				setInitialValue(this.columnLabelText, nBoxCellModel.getColumnLabel());
			}
			this.nextColumnLink.setVisible(true);
		}
		selectTopControl(this.columnValueComposite, value_topControlClass);
		selectTopControl(this.columnLabelComposite, label_topControlClass);
		setChildControlState(this.columnValueComposite, enableControl);
		setChildControlState(this.columnLabelComposite, enableControl);
		 
		
	}

	/**
	 * Writes the value into a Text, Combo or CCombo and shows null as empty; other control types
	 * are ignored. Skipping equal text avoids a modify event that TextModifyListener would turn
	 * into a model write and a dirty mark.
	 */
	private void setInitialValue(Control textOrCombo, String value) {
		if(value == null) 
			value="";
		if(textOrCombo instanceof org.eclipse.swt.widgets.Text){
			String oldValue = ((org.eclipse.swt.widgets.Text)textOrCombo).getText();
			if(!value.equals(oldValue)){
				((org.eclipse.swt.widgets.Text)textOrCombo).setText(value);
			}
		}else if(textOrCombo instanceof Combo){
			String oldValue = ((Combo)textOrCombo).getText();
			if(!value.equals(oldValue)){
				((Combo)textOrCombo).setText(value);
			}
		}else if(textOrCombo instanceof org.eclipse.swt.custom.CCombo){
			String oldValue = ((org.eclipse.swt.custom.CCombo)textOrCombo).getText();
			if(!value.equals(oldValue)){
				((org.eclipse.swt.custom.CCombo)textOrCombo).setText(value);
			}
		}
		
	}

	/**
	 * Enables or disables every child of a stack, including the child that is not on top.
	 */
	private void setChildControlState(Composite composite, boolean enable) {
		for(Control childControl : composite.getChildren()){
			childControl.setEnabled(enable);
		}
		
	}

	/**
	 * Focuses the first column of the last row, for example row index 2 in a three-row grid.
	 * Nothing happens when either count is zero.
	 */
	private void selectLastRowColumn() {
		int rowCount = getModel().getCellModelManager().getNumberOfRows();
		int columnCount = getModel().getCellModelManager().getNumberOfColumns();
		if(rowCount != 0 && columnCount != 0){
			selectCellAt(rowCount -1,0);
		}
		
	}

	/**
	 * A row index beyond the model's rows is silently ignored.
	 */
	private void selectCellAt(int row, int col) {
		List<INBoxRowModel> allRows = getModel().getCellModelManager().getRowModel();
		if(allRows.size()>row){
			INBoxRowModel nBoxRow = allRows.get(row);
			selectCell(nBoxRow,row,col);
			
		}
		
	}

	/**
	 * Finds the table cell by pixel position: y is 10 pixels into the row, and x is 10 pixels left
	 * of the target column's right edge. With rowHeight 80, row index 2 and 133-pixel columns,
	 * column 0 gives the point (123, 170). This only hits the right cell while rowHeight matches
	 * the rows actually drawn.
	 */
	private void selectCell(INBoxRowModel nBoxRow,int rowNumber, int columnNumber) {
		int rowIndex = getModel().getCellModelManager().getRowIndexFor(nBoxRow);
		// We will have a margin of 10 px
		int y = rowHeight * (rowIndex) +10;
		// We will have a margin of 10 px
		int x=-10;
		for(int colIndex=0;colIndex<=columnNumber;colIndex++){
			TableColumn col = tableViewer.getTable().getColumn(colIndex);
			x = x+ col.getWidth();
		}
		tableViewer.setSelection(new StructuredSelection(nBoxRow));
		ViewerCell cell = tableViewer.getCell(new Point(x, y));
		selectCell(cell, nBoxRow);
	}
	
	/**
	 * Selects the cell's row and moves keyboard focus to the cell. When nBoxRow is null, the row
	 * comes from the cell's element; a null cell does nothing.
	 */
	private void selectCell(ViewerCell cell,INBoxRowModel nBoxRow){
		if(cell!=null){
			if(nBoxRow==null){
				Object element = cell.getElement();
				if(element instanceof INBoxRowModel){
					nBoxRow = ((INBoxRowModel)element);
				}
			}
			// Any failure in the reflective call is swallowed, which leaves focus where it was.
			try {
				tableViewer.setSelection(new StructuredSelection(nBoxRow));
				// The focus setter is not public, so it is looked up on the superclass of
				// TableViewerFocusCellManager and called reflectively. Through it the
				// highlighter's focusCellChanged runs, and the panel follows the new cell.
				Method m = TableViewerFocusCellManager.class.getSuperclass().getDeclaredMethod("setFocusCell",new Class<?>[]{ViewerCell.class});
				m.setAccessible(true);
				m.invoke(this.focusCellManager, new Object[]{cell});
				m.setAccessible(false);
			} catch (Exception e) {
				//ignore exception;
			} 
		}
		
	}

	/**
	 * Appends a column whose label provider receives the model and the shared bold font; every
	 * column gets its own provider instance.
	 */
	private TableViewerColumn createTableViewerColumn() {
		final TableViewerColumn column = new TableViewerColumn(tableViewer,
				SWT.NONE);
		NBoxGridLabelProvider labelProvider = new NBoxGridLabelProvider(this.getModel(),this._boldFont);
		column.setLabelProvider(labelProvider);
		return column;
	}
	
	/**
	 * Creates a new array of font data having the given style.
	 * 
	 * @param originalData
	 *            The original font data to base the new font data on. Any number of font data objects can be supplied.
	 * @param additionalStyle additional font style
	 * @return The new font data
	 */
	private static FontData[] getModifiedFontData(FontData[] originalData, int additionalStyle) {
	    // Copies each entry's name and height and ORs the extra style onto its style. A normal
	    // entry plus SWT.BOLD becomes bold, and an italic entry becomes bold italic.
	    FontData[] styleData = new FontData[originalData.length];
	    for (int i = 0; i < styleData.length; i++) {
	        FontData base = originalData[i];
	        styleData[i] = new FontData(base.getName(), base.getHeight(), base.getStyle() | additionalStyle);
	    }
	    return styleData;
	}

	
	
	/**
	 * Builds the cell configuration panel as a nested five-column composite spanning the full
	 * width. Its rows are a header naming the focused row and column, a value row, a label row,
	 * and a row holding the next links.
	 */
	private void createGridCellConfigControl(Composite root){
		
		Composite parent = new Composite(root,SWT.NONE);
		GridData parentgd = new GridData(GridData.FILL_BOTH);
		parentgd.horizontalSpan = 5;
		parent.setLayoutData(parentgd);
		GridLayout parentGridLayout = new GridLayout(5,false);
		
		parent.setLayout(parentGridLayout);
		
		
		
		// First row - Empty label for better alignment
		Label emptyLabel = new Label(parent, SWT.NONE);
		emptyLabel.setVisible(false);
		GridData gData = new GridData();
		gData.horizontalIndent = START_H_INDENT;
		emptyLabel.setLayoutData(gData);
		// This placeholder text is replaced by enableGridConfigControl once a cell is focused.
		this.selectedRowLabel = new Label(parent, SWT.NONE);
		GridData gd = new GridData();
		gd.horizontalSpan = 2;
		this.selectedRowLabel.setLayoutData(gd);
		this.selectedRowLabel.setText("Row");
		
		this.selectedColumnLabel = new Label(parent, SWT.NONE);
		gd = new GridData();
		gd.horizontalSpan = 2;
		this.selectedColumnLabel.setLayoutData(gd);
		this.selectedColumnLabel.setText("Column");
		// First row end
		
		// Second row - Empty label for better alignment
		emptyLabel = new Label(parent, SWT.NONE);
		emptyLabel.setVisible(false);
		emptyLabel.setLayoutData(gData);
		
		Label rowValueLabel = new Label(parent, SWT.NONE);
		rowValueLabel.setText(Messages.NBoxGridOptionsComposite_rowValueLabel);
		
		 gd = new GridData();
		 gd.horizontalAlignment = SWT.RIGHT;
		rowValueLabel.setLayoutData(gd);

		// Stack holding a Text for static rows and a read-only Combo for dynamic rows;
		// selectTopControl picks which one shows.
		this.rowValueComposite = new Composite(parent, SWT.NONE);
		gd = new GridData(SWT.FILL, SWT.FILL, true, false);
		gd.horizontalSpan = 1;
		this.rowValueComposite.setLayoutData(gd);
		this.rowValueComposite.setLayout(new StackLayout());
		
		rowValueText = new org.eclipse.swt.widgets.Text(this.rowValueComposite, SWT.BORDER);
		rowValueText.setEnabled(false);
		// Both inputs of a stack carry the same property name, so either one identifies the field
		// being edited.
		rowValueText.setData(PROPERTY_TYPE_DATA_KEY,"rowValueProperty");
		
		this.rowValueCombo = new Combo(this.rowValueComposite,SWT.READ_ONLY);
		this.rowValueCombo.setEnabled(false);
		this.rowValueCombo.setData(PROPERTY_TYPE_DATA_KEY,"rowValueProperty");
		// The Text starts on top, and every input stays disabled until a cell is focused.
		selectTopControl(this.rowValueComposite, org.eclipse.swt.widgets.Text.class);

		Label columnValueLabel = new Label(parent, SWT.NONE);
		columnValueLabel.setText(Messages.NBoxGridOptionsComposite_columnValueLabel);
		gd = new GridData();
		gd.horizontalAlignment = SWT.RIGHT;
		columnValueLabel.setLayoutData(gd);

		this.columnValueComposite = new Composite(parent, SWT.NONE);
		gd = new GridData(SWT.FILL, SWT.FILL, true, false);
		gd.horizontalSpan = 1;
		this.columnValueComposite.setLayoutData(gd);
		this.columnValueComposite.setLayout(new StackLayout());
		
		columnValueText = new org.eclipse.swt.widgets.Text(this.columnValueComposite, SWT.BORDER);
		columnValueText.setData(PROPERTY_TYPE_DATA_KEY,"columnValueProperty");
		columnValueText.setEnabled(false);
		this.columnValueCombo = new Combo(this.columnValueComposite,SWT.READ_ONLY);
		this.columnValueCombo.setEnabled(false);
		this.columnValueCombo.setData(PROPERTY_TYPE_DATA_KEY,"columnValueProperty");
		selectTopControl(this.columnValueComposite, org.eclipse.swt.widgets.Text.class);
		
		// Third row - Empty label for better alignment
		emptyLabel = new Label(parent, SWT.NONE);
		emptyLabel.setVisible(false);
		emptyLabel.setLayoutData(gData);
		
		// Fourth row
		Label rowLabel_Label = new Label(parent, SWT.NONE);
		rowLabel_Label.setText(Messages.NBoxGridOptionsComposite_rowLabel_Label);
		gd = new GridData();
		gd.horizontalAlignment = SWT.RIGHT;
		rowLabel_Label.setLayoutData(gd);
		this.rowLabelComposite = new Composite(parent, SWT.NONE);
		
		gd = new GridData(SWT.FILL, SWT.FILL, true, false);
		gd.horizontalSpan = 1;
		this.rowLabelComposite.setLayoutData(gd);
		this.rowLabelComposite.setLayout(new StackLayout());		
		// Labels use an editable CCombo so the expression builder entry can be offered alongside
		// free text.
		rowLabelText = new CCombo(this.rowLabelComposite, SWT.BORDER|SWT.FLAT);
		rowLabelText.setEnabled(false);
		this.rowLabelText.add(this._showExpressionBuilderAction.getText());
		rowLabelText.setData(PROPERTY_TYPE_DATA_KEY,"rowLabelProperty");

		this.rowLabelCombo = new Combo(this.rowLabelComposite,SWT.READ_ONLY);
		this.rowLabelCombo.setEnabled(false);
		this.rowLabelCombo.setData(PROPERTY_TYPE_DATA_KEY,"rowLabelProperty");

		selectTopControl(this.rowLabelComposite, CCombo.class);
		Label columnLabel_Label = new Label(parent, SWT.NONE);
		columnLabel_Label.setText(Messages.NBoxGridOptionsComposite_columnLabel_Label);
		gd = new GridData();
		gd.horizontalAlignment = SWT.RIGHT;
		columnLabel_Label.setLayoutData(gd);
		this.columnLabelComposite = new Composite(parent, SWT.NONE);
		
		gd = new GridData(SWT.FILL, SWT.FILL, true, false);
		gd.horizontalSpan = 1;
		this.columnLabelComposite.setLayoutData(gd);
		this.columnLabelComposite.setLayout(new StackLayout());
		
		columnLabelText  = new CCombo(this.columnLabelComposite, SWT.BORDER|SWT.FLAT);
		this.columnLabelText.setEnabled(false);
		this.columnLabelText.add(this._showExpressionBuilderAction.getText());
		this.columnLabelText.setData(PROPERTY_TYPE_DATA_KEY,"columnLabelProperty");
		this.columnLabelCombo = new Combo(this.columnLabelComposite,SWT.READ_ONLY);
		this.columnLabelCombo.setEnabled(false);
		this.columnLabelCombo.setData(PROPERTY_TYPE_DATA_KEY,"columnLabelProperty");
		selectTopControl(this.columnLabelComposite, CCombo.class);
		
		// Fifth row - Empty label for better alignment
		emptyLabel = new Label(parent, SWT.NONE);
		emptyLabel.setVisible(false);
		gData = new GridData();
		gData.horizontalSpan = 1;
		emptyLabel.setLayoutData(gData);
		
		// Sixth row
		nextRowLink = new Link(parent,SWT.NONE);
		gd = new GridData();
		gd.horizontalSpan = 1;
		nextRowLink.setLayoutData(gd);
		nextRowLink.setText(LINK_START_TEXT+Messages.NBoxGridOptionsComposite_nextRowLink+LINK_END_TEXT);
		nextRowLink.setVisible(false);
		
		// Empty label for better alignment
		emptyLabel = new Label(parent, SWT.NONE);
		emptyLabel.setVisible(false);
		gData = new GridData();
		emptyLabel.setLayoutData(gData);

		nextColumnLink = new Link(parent,SWT.NONE);
		gd = new GridData();
		gd.horizontalSpan = 1;
		nextColumnLink.setLayoutData(gd);
		nextColumnLink.setText(LINK_START_TEXT+Messages.NBoxGridOptionsComposite_nextColumnLink+LINK_END_TEXT);
		nextColumnLink.setVisible(false);
		// Keyboard traversal visits the row inputs and row link before the column inputs and
		// column link.
		parent.setTabList(new Control[]{this.rowValueComposite,this.rowLabelComposite, this.nextRowLink,this.columnValueComposite,this.columnLabelComposite,this.nextColumnLink});
		
	}
	
	
	/**
	 * Puts the first child that is an instance of controlClass on top and lays the composite out
	 * again. Text, Combo and CCombo are unrelated classes, so each request matches one control in
	 * these stacks. A non-stack layout, or no match, leaves the composite as it is.
	 */
	private void selectTopControl(Composite composite, Class<?> controlClass){
		Layout layout = composite.getLayout();
		if(layout  instanceof StackLayout){
			StackLayout stackLayout = (StackLayout)layout;
			for(Control control : composite.getChildren()){
				 if(controlClass.isInstance(control)){
					 stackLayout.topControl = control;
					 composite.layout();
					 break;
				 }
			}
		}
	}
	/**
	 * Add the necessary listeners to keep the model in sync with the UI.
	 */
	protected void addListeners() {
		// Resizing the table recomputes both the column widths and the row height.
		this.tableViewer.getTable().addControlListener(new ControlListener() {
			
			@Override
			public void controlResized(ControlEvent e) {
				adjustColumnWidth();
				adjustRowHeight();
			}
			
			@Override
			public void controlMoved(ControlEvent e) {				
			}
		});
		
		// Forces every item to the current rowHeight whenever SWT measures it.
		tableViewer.getTable().addListener(SWT.MeasureItem, new Listener() {
            public void handleEvent(Event event) {
                event.height = rowHeight;

            }
        });
		
		// Parses the row count. A number switches rows to static and sets the count when rows were
		// dynamic or when the count differs. Unparsable text, such as an empty field or a value
		// beyond int range, sets a static grid to zero rows. Every edit marks the model dirty.
		this.rowsText.addModifyListener(new ModifyListener() {
			
			@Override
			public void modifyText(ModifyEvent e) {
				String text = rowsText.getText();
				try{
					int noOfRows = Integer.parseInt(text);
					if(getModel().isRowDynamic()){
						getModel().setRowDynamic(false);
						getModel().getCellModelManager().setNumberOfRows(noOfRows);
					} else{
						int currentRows = getModel().getCellModelManager().getNumberOfRows();
						if(currentRows !=noOfRows){
							getModel().setRowDynamic(false);
							getModel().getCellModelManager().setNumberOfRows(noOfRows);
						}
					}
				}catch(NumberFormatException ex){
					if(!getModel().isRowDynamic()){
						// This should be a expression
						getModel().getCellModelManager().setNumberOfRows(0);
					}
				}
				// Set Dirty
				firePropertyChange();
			}
		});
		
		// Allows only digits, backspace, delete and the left and right arrows. Any other input is
		// refused, including a programmatic setText, which arrives with character 0.
		VerifyListener rowColumnVerifier = new VerifyListener(){

			@Override
			public void verifyText(VerifyEvent ve) {
				if(ve.character != '\b' &&
		                 ve.keyCode != SWT.ARROW_RIGHT &&
		                 ve.keyCode != SWT.ARROW_LEFT &&
		                 ve.keyCode != SWT.DEL){
					if('0' <= ve.character && ve.character <= '9'){
					} else {
						ve.doit = false;
					}
				}else{
					ve.doit=true;
				}
			}			
		};
		this.rowsText.addVerifyListener(rowColumnVerifier);
		this.columnsText.addModifyListener(new ModifyListener() {
			
			@Override
			public void modifyText(ModifyEvent e) {
				String text = columnsText.getText();
				try{
					int noOfCols = Integer.parseInt(text);
					// Zero columns resets the column constant to its default instead of setting
					// the count, then returns after marking the model dirty.
					if(noOfCols == 0){
						getModel().setColumnDynamic(false);
						getModel().resetToDefault("columnConstant");
						firePropertyChange();
						return;
					}
					if(getModel().isColumnDynamic()){
						getModel().setColumnDynamic(false);
						getModel().getCellModelManager().setNumberOfColumns(noOfCols);
					} else{
						int currentCols = getModel().getCellModelManager().getNumberOfColumns();
						if(currentCols !=noOfCols){
							getModel().setColumnDynamic(false);
							getModel().getCellModelManager().setNumberOfColumns(noOfCols);
						}
					}
				}catch(NumberFormatException ex){
					// Unparsable text in a static grid also resets the column constant.
					if(!getModel().isColumnDynamic()){
						// This should be a expression
						getModel().resetToDefault("columnConstant");
					}
				}
				// Set Dirty
				firePropertyChange();
			}
		});
		this.columnsText.addVerifyListener(rowColumnVerifier);
		// Picking the expression builder entry opens the builder instead of storing that entry's
		// text; the builder's result comes back through this listener as an ordinary edit.
		this.rowsTitleCombo.addModifyListener(new ModifyListener() {
			
			@Override
			public void modifyText(ModifyEvent e) {
				String rowTitle = rowsTitleCombo.getText();
				if(_showExpressionBuilderAction.getText().equals(rowTitle)){
					handleExpressionBuilderAction(rowsTitleCombo);
					return;
				}
				getModel().setRowTitle(rowTitle);
				firePropertyChange();
			}
		});
		this.columnsTitleCombo.addModifyListener(new ModifyListener() {
			
			@Override
			public void modifyText(ModifyEvent e) {
				String columnTitle = columnsTitleCombo.getText();
				if(_showExpressionBuilderAction.getText().equals(columnTitle)){
					handleExpressionBuilderAction(columnsTitleCombo);
					return;
				}
				getModel().setColumnTitle(columnTitle);
				// Set Dirty
				firePropertyChange();
			}
		});
		// One shared listener serves all four Text and CCombo panel inputs and tells them apart by
		// their stored property name.
		ModifyListener listener = new TextModifyListener();
		this.rowValueText.addModifyListener(listener);
		rowLabelText.addModifyListener(listener);
		columnValueText.addModifyListener(listener);
		columnLabelText.addModifyListener(listener);
		// Moves focus one column to the right. From the last column it walks left to wrap around
		// to the first, then focuses the column inputs.
		nextColumnLink.addListener(SWT.Selection, new Listener() {			
			@Override
			public void handleEvent(Event event) {
				if(_currentViewerCell != null){
					ViewerCell nextColumnCell = _currentViewerCell.getNeighbor(ViewerCell.RIGHT, true);
					if(nextColumnCell == null){
						// Get the left most cell
						ViewerCell prevCell = _currentViewerCell.getNeighbor(ViewerCell.LEFT, true);
						while(prevCell!=null){
							nextColumnCell = prevCell;
							prevCell = prevCell.getNeighbor(ViewerCell.LEFT, true);
						}
					}
					selectCell(nextColumnCell,null);
					columnValueComposite.setFocus();
				}				
			}
		});
		
		// Moves focus to the row above. From the top row it walks down to wrap around to the
		// bottom row, then focuses the row inputs.
		nextRowLink.addListener(SWT.Selection, new Listener() {			
			@Override
			public void handleEvent(Event event) {
				if(_currentViewerCell != null){
					ViewerCell nextRowCell = _currentViewerCell.getNeighbor(ViewerCell.ABOVE, false);
					if(nextRowCell == null){
						// Get the bottom most cell
						ViewerCell prevCell = _currentViewerCell.getNeighbor(ViewerCell.BELOW, false);
						while(prevCell!=null){
							nextRowCell = prevCell;
							prevCell = prevCell.getNeighbor(ViewerCell.BELOW, false);
						}
					}
					selectCell(nextRowCell,null);
					rowValueComposite.setFocus();
				}				
			}
		});

	}

	/**
	 * Returns the model's data controls, or a new empty list when the model has none, so callers
	 * never receive null.
	 */
	protected List<? extends IDataControlObject> getDataControls() {
		List<? extends IDataControlObject> dataControls = this.getModel().getDataControls();
		if (dataControls == null) {
			dataControls = new ArrayList<IDataControlObject>();
		}
		return dataControls;
	}
	
	/**
	 * Releases the bold font shared by the column label providers before the widget itself is
	 * disposed.
	 */
	@Override
	public void dispose() {
		if(this._boldFont!=null){
			this._boldFont.dispose();
		}
		super.dispose();
	}

	
	/**
	 * Populate the data from the model to the controls. 
	 */
	private void populateData()	 {	
		// Titles are copied only when set, and counts only for static rows or columns; a dynamic
		// one leaves its count field empty.
		if(this.getModel().getRowTitle() !=null){
			this.rowsTitleCombo.setText(this.getModel().getRowTitle());
		}
		if(this.getModel().getColumnTitle()!=null){
			this.columnsTitleCombo.setText(this.getModel().getColumnTitle());
		}
		if(!this.getModel().isRowDynamic()){
			this.rowsText.setText(String.valueOf(this.getModel().getCellModelManager().getNumberOfRows()));
		}
		if(!this.getModel().isColumnDynamic()){
			this.columnsText.setText(String.valueOf(this.getModel().getCellModelManager().getNumberOfColumns()));
		}	
		
	}
	
	/**
	 * Opens the expression builder for the model's document and puts its result into the combo, or
	 * an empty string when there is none. That setText fires the combo's modify listener again,
	 * which then stores the new text.
	 */
	private void handleExpressionBuilderAction(CCombo combo) {
		String expressionString = _showExpressionBuilderAction.runAndGetValue(
				ShowExpressionBuilderUtil.getInputForShowExpressionBuilderAction(combo.getShell(), this.getModel().getDocument()));
		expressionString = expressionString != null ? expressionString : "";
		combo.setText(expressionString);

		
	}

	/**
	 * Reacts to the cell manager's events by event name. Column events compare the model's count
	 * with the table's: a 3-column table with a 5-column model gets 2 columns appended, and 5
	 * against 2 disposes indices 4, 3 and 2. Row events recompute the row height. Structural
	 * events then refocus the last row, so the panel points at a cell that exists; cellUpdated
	 * only refreshes and keeps the focused cell.
	 */
	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		int newColumnCount = getModel().getCellModelManager().getNumberOfColumns();
		int oldColumnCount = tableViewer.getTable().getColumnCount();
		if("columnAdded".equals(evt.getPropertyName())){
			int columnsToAdd = newColumnCount - oldColumnCount ;
			for(int cols=0;cols<columnsToAdd;cols++){
				createTableViewerColumn();
			}
			adjustColumnWidth();
			tableViewer.refresh();
			// Refocusing after the refresh ties the panel to a cell in the new table shape.
			selectLastRowColumn();
			
		}
		else if("columnRemoved".equals(evt.getPropertyName())){
			int columnsToDispose = oldColumnCount - newColumnCount;
			for(int cols=0;cols<columnsToDispose;cols++){
				// Disposes from the last column backward so the lower indices stay valid.
				TableColumn column = tableViewer.getTable().getColumn(oldColumnCount-cols-1);
				column.dispose();
			}
			adjustColumnWidth();
			tableViewer.refresh();
			selectLastRowColumn();
		}
		else if("columnUnchanged".equals(evt.getPropertyName())){
			tableViewer.refresh();
			selectLastRowColumn();
		}else if("rowsRemoved".equals(evt.getPropertyName())){	
			// Row count changed, so the height is recomputed before the refresh redraws the rows.
			adjustRowHeight();
			tableViewer.refresh();
			selectLastRowColumn();
		}
		else if("rowsAdded".equals(evt.getPropertyName())){	
			adjustRowHeight();
			tableViewer.refresh();
			selectLastRowColumn();
		}
		else if("rowsUnchanged".equals(evt.getPropertyName())){
			tableViewer.refresh();
			selectLastRowColumn();
		}else if("cellUpdated".equals(evt.getPropertyName())){
			tableViewer.refresh();
		}

		
	}
	
	
	/**
	 * Writes a panel edit into the focused cell. The property name comes from the widget's data,
	 * the value from its text, and the focused cell's column index picks the cell within its row.
	 * Edits made with no focused row cell are dropped.
	 */
	private class TextModifyListener implements ModifyListener{
		@Override
		public void modifyText(ModifyEvent e) {
			Widget w = e.widget;
			String propertyName = (String)w.getData(PROPERTY_TYPE_DATA_KEY);
			String propertyValue =null;
			if(e.getSource() instanceof org.eclipse.swt.widgets.Text){
				org.eclipse.swt.widgets.Text t = (org.eclipse.swt.widgets.Text)e.getSource();
				propertyValue = t.getText();
			} else if(e.getSource() instanceof Combo){
				Combo c = (Combo)e.getSource();
				propertyValue = c.getText();
			} else if(e.getSource() instanceof CCombo){
				CCombo c = (CCombo)e.getSource();
				propertyValue = c.getText();
				// The expression builder entry opens the builder rather than being stored; the
				// result re-enters through this same listener.
				if(_showExpressionBuilderAction.getText().equals(propertyValue)){
					handleExpressionBuilderAction(c);
					return;
				}
			}
			
			if(_currentViewerCell != null && _currentViewerCell.getElement() instanceof INBoxRowModel){
				INBoxRowModel selectedRowModel = (INBoxRowModel) _currentViewerCell.getElement();
				((INBoxOptionsModel)getModel()).getCellModelManager().setProperty(selectedRowModel,_currentViewerCell.getColumnIndex() , propertyName, propertyValue);
				// The model is marked dirty only after a write has been made.
				firePropertyChange();
			}
			
		}
	}

}
