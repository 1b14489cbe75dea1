/*
 * Shows a resizable dialog where the user fills in values for a list of fragment attributes and
 * reads each attribute's description. A table viewer turns the list into rows through the content
 * provider and labels them with FragmentAttributeLabelProvider. Only the value column can be
 * edited, through FragmentAttributeCellModifier. Each edit is written into the attribute and
 * announced by a property change, which this dialog handles by refreshing that row and enabling OK
 * only while every required attribute has a value. Selecting a row copies its description into the
 * read-only text area below the table.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.ui.mobile;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.IFragmentAttribute;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.jface.layout.TableColumnLayout;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;

public class AMXFragmentConfigDialog extends TitleAreaDialog implements PropertyChangeListener {
  /**
   * The cell modifier writes edits straight into these same attribute objects, so they keep the
   * edited values whether the dialog ends with OK or Cancel.
   */
  private final List<IFragmentAttribute> _fragAttributes;
  private final FragmentAttributeCellModifier _cellModifier = new FragmentAttributeCellModifier();
  
  private Table _attributeTable;
  private TableViewer _tableViewer;
  private Text _attrDescriptionControl;
  
  public AMXFragmentConfigDialog(Shell parentShell, List<IFragmentAttribute> fragAttributes) {
    super(parentShell);
    this._fragAttributes = fragAttributes;
    // Registered here and removed again in close, so the dialog hears every value edit while it is
    // open.
    this._cellModifier.addPropertyChangeListener(this);
  }
  
  protected void configureShell(Shell newShell) {
    super.configureShell(newShell);
    newShell.setText(Messages.amxFragmentConfigTitle);
  }

  public boolean close() {
    this._cellModifier.removePropertyChangeListener(this);
    return super.close();
  }
  
  protected Point getInitialSize() {
    return new Point(600, 400);
  }

  protected boolean isResizable() {
    return true;
  }

  @Override
  protected void createButtonsForButtonBar(Composite parent) {
    super.createButtonsForButtonBar(parent);
    // The base class creates the OK and Cancel buttons only after createDialogArea has run, so
    // this is the first point where getButton can find OK to set its initial state.
    updateButtonStatus();
  }

  protected Control createDialogArea(Composite parent) {
    setTitle(Messages.amxFragmentConfigTitle);
    setMessage(Messages.amxFragmentConfigMessage);

    Composite composite = new Composite(parent, SWT.NONE);
    composite.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 1, 1));
    GridLayoutFactory.fillDefaults().margins(5, 5).applyTo(composite);
    
    // The table must exist before the viewer wraps it, and the viewer must have its input before
    // selectFirstItem can find any rows.
    createAttributeTable(composite);
    createTableViewer();
    createAttributeDescription(composite);
    
    selectFirstItem();
    addListeners();
    
    return composite;
  }

  private void createAttributeTable(Composite parent) {
    Composite tableComp = new Composite(parent, SWT.NONE);
    GridData data = new GridData(SWT.FILL, SWT.FILL, true, true);
    data.minimumHeight = 100;
    tableComp.setLayoutData(data);

    int tableStyle = SWT.SINGLE | SWT.FULL_SELECTION | SWT.HIDE_SELECTION | SWT.V_SCROLL | SWT.H_SCROLL | SWT.BORDER;
    _attributeTable = new Table(tableComp, tableStyle);
    _attributeTable.setFont(parent.getFont());
    _attributeTable.setLinesVisible(true);
    _attributeTable.setHeaderVisible(true);

    int columnIndex = 0;
    TableColumn attrCol = new TableColumn(_attributeTable, SWT.LEFT, columnIndex++);
    attrCol.setText(Messages.amxFragmentConfigAttributeLabel);
  
    TableColumn typeCol = new TableColumn(_attributeTable, SWT.LEFT, columnIndex++);
    typeCol.setText(Messages.amxFragmentConfigTypeLabel);
  
    TableColumn valueCol = new TableColumn(_attributeTable, SWT.LEFT, columnIndex++);
    valueCol.setText(Messages.amxFragmentConfigValueLabel);

    TableColumnLayout tcLayout = new TableColumnLayout();
    tableComp.setLayout(tcLayout);
    tcLayout.setColumnData(attrCol, new ColumnWeightData(35));
    tcLayout.setColumnData(typeCol, new ColumnWeightData(20));
    tcLayout.setColumnData(valueCol, new ColumnWeightData(45));
  }

  private void createTableViewer() {
    _tableViewer = new TableViewer(_attributeTable);
    _tableViewer.setColumnProperties(FragmentAttributeManager.getColumnNames());

    // The array is sized to the three column properties, and only index 2, the value column, gets
    // an editor. The null entries leave the attribute and type columns without an editor.
    CellEditor[] editors = new CellEditor[FragmentAttributeManager.getColumnNames().length];
    editors[2] = new TextCellEditor(_attributeTable);
    _tableViewer.setCellEditors(editors);
    _tableViewer.setCellModifier(_cellModifier);
    
    _tableViewer.setContentProvider(new FragmentAttributeContentProvider());
    _tableViewer.setLabelProvider(new FragmentAttributeLabelProvider());
    _tableViewer.setInput(this._fragAttributes);
  }

  private void createAttributeDescription(Composite parent) {

	Label attrDescriptionLabel = new Label(parent, SWT.LEFT);
	attrDescriptionLabel.setText(Messages.amxFragmentConfigDescriptionLabel);
	GridData data = new GridData(SWT.LEFT, SWT.CENTER, false, false);
	data.verticalIndent = 10;
	attrDescriptionLabel.setLayoutData(data);
	
	Composite composite = new Composite(parent, SWT.BORDER);
	composite.setFont(parent.getFont());
    data = new GridData(SWT.FILL, SWT.CENTER, true, false);
    data.minimumHeight = 20;
    composite.setLayoutData(data);
    
    GridLayout layout = new GridLayout();
    layout.numColumns = 1;
    composite.setLayout(layout);
    
    _attrDescriptionControl = new Text(composite, SWT.MULTI | SWT.READ_ONLY | SWT.WRAP);
    // Nothing is selected yet at this point, so this leaves the text empty; selectFirstItem fills
    // it in afterwards.
    updateDescriptionLabel();
    data = new GridData(SWT.LEFT, SWT.CENTER, true, false);
    data.widthHint = 600;
    _attrDescriptionControl.setLayoutData(data);
    
  }

  private void selectFirstItem() {
    // An empty attribute list leaves no selection and an empty description.
    if (_attributeTable.getItemCount() > 0) {
      _attributeTable.select(0);
      updateDescriptionLabel();
    }
  }

  private void addListeners() {
    _attributeTable.addSelectionListener(new SelectionAdapter() {
      public void widgetSelected(SelectionEvent e) {
        updateDescriptionLabel();
      }
    });
  }
  
  private void updateDescriptionLabel() {
    // The table is single-select, so at most one item comes back. With no selection the previous
    // description text stays as it was.
    TableItem[] items = _attributeTable.getSelection();
    if (items != null && items.length > 0) {
      IFragmentAttribute fragAttribute = (IFragmentAttribute) items[0].getData();
      String desc = fragAttribute.getDescription();
      // SWT's Text.setText rejects null, so a missing description is shown as empty text.
      _attrDescriptionControl.setText(desc == null ? "" : desc);
    }
  }
  
  private void updateButtonStatus() {
    // OK is enabled only when no required attribute has a null value; a default value does not
    // count here, and an empty list leaves OK enabled.
    boolean done = true;
    for (IFragmentAttribute fragAttribute : this._fragAttributes) {
      if (fragAttribute.isRequired() && fragAttribute.getValue() == null) {
        done = false;
        break;
      }
    }
    getButton(IDialogConstants.OK_ID).setEnabled(done);
  }
  
  /**
   * Process a property change from our _cellModifier instance.
   */
  public void propertyChange(PropertyChangeEvent evt) {
    if (FragmentAttributeCellModifier.CHANGE_ATTRIBUTE_VALUE.equals(evt.getPropertyName()) &&
        evt.getNewValue() instanceof IFragmentAttribute) {
      IFragmentAttribute fragAttribute = (IFragmentAttribute) evt.getNewValue();
      // Passing null as the property list refreshes every column of this one row. The OK state is
      // then checked again, because the edit may have set or cleared a required value.
      _tableViewer.update(fragAttribute, null);
      updateButtonStatus();
    }
  }

  public static class FragmentAttributeContentProvider implements IStructuredContentProvider {
    public FragmentAttributeContentProvider() {
      super();
    }

    public void dispose() {
    }

    public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
    }

    /**
     * Any input that is not a List yields no rows.
     */
    public Object[] getElements(Object inputElement) {
      if (inputElement instanceof List) {
        List<?> inputList = (List<?>) inputElement;
        return inputList.toArray();
      }
      
      return new Object[0];
    }
  }
  
  
}
