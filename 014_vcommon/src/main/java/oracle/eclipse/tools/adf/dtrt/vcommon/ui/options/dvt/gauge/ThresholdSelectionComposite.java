/*
 * Shows a gauge's thresholds in an editable four-column table, with a vertical add/delete toolbar
 * beside it. Edits go through a ThresholdManager built from the model. The manager reports each
 * change back to propertyChange, which refreshes the viewer and re-fires the composite's own
 * change event. The label provider caches one swatch image per fill-color string, and those images
 * are disposed when a color is replaced, a threshold is removed, the layout is reset or the
 * composite is disposed.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.dvt.gauge;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil;
import oracle.eclipse.tools.adf.dtrt.util.DTRTBundleIcon;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.IGaugeOptionsModelWithThreshold;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.IGaugeThreshold;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.HexColorCellEditor;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.Messages;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.ModelChangeComposite;
import oracle.eclipse.tools.adf.dtrt.vcommon.util.ActionAwareComboBoxCellEditor;
import oracle.eclipse.tools.adf.dtrt.vcommon.util.CellEditorAction;
import oracle.eclipse.tools.adf.dtrt.vcommon.util.CustomComboBoxCellEditor;
import oracle.eclipse.tools.adf.dtrt.vcommon.util.ShowExpressionBuilderAction;
import oracle.eclipse.tools.adf.dtrt.vcommon.util.ShowExpressionBuilderUtil;
import oracle.eclipse.tools.common.util.Pair;

import org.eclipse.jface.layout.TableColumnLayout;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.PaletteData;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;

public class ThresholdSelectionComposite
  extends ModelChangeComposite<IGaugeOptionsModelWithThreshold>
  implements PropertyChangeListener
{
  private Table _thresholdsTable;

  private TableViewer _tableViewer;

  /**
   * Every add, remove and cell edit goes through this manager, and its property events drive the
   * viewer refresh.
   */
  private final ThresholdManager _thresholdMgr;

  /**
   * Kept in a field, not only set on the viewer, so that propertyChange and updateLayout can drop
   * cached swatch images directly.
   */
  private final ThresholdLabelProvider _thresholdLabelProvider = new ThresholdLabelProvider();

  public ThresholdSelectionComposite(Composite parent, int style, IGaugeOptionsModelWithThreshold model)
  {
    super(parent, style, model);

    // Must exist before createThresholdControls, because the toolbar listeners and the cell
    // modifier capture it.
    this._thresholdMgr = new ThresholdManager(model);

    setLayoutData(new GridData(GridData.FILL_BOTH));
    GridLayout layout = new GridLayout();
    layout.numColumns = 3;
    setLayout(layout);

    createThresholdControls(this);

    // Registered only after the viewer exists, since propertyChange dereferences _tableViewer.
    this._thresholdMgr.addPropertyChangeListener(this);
  }

  public void dispose() {
    // The label provider's dispose clears and disposes every cached swatch image, so it must run
    // here, before the widgets go away.
    this._thresholdMgr.removePropertyChangeListener(this);
    this._tableViewer.getLabelProvider().dispose();
    super.dispose();
  }

  protected void createThresholdControls(Composite parent)
  {
    Label thresholdLabel = new Label(parent, SWT.LEFT);
    thresholdLabel.setText(Messages.GaugeOptionsPage_thresholdAttributesLabel);
    GridData data = new GridData(SWT.LEFT, SWT.CENTER, true, false);

    // The label spans all three grid columns: the table takes two and the toolbar one.
    data.horizontalSpan = 3;
    thresholdLabel.setLayoutData(data);

    // The table must exist before createTableViewer wraps it, and the input can only be set once
    // the viewer has been created.
    createTable(parent);
    createThresholdToobar(parent);
    createTableViewer();

    updateThresholdViewerInput();
  }

  private void createThresholdToobar(Composite parent)
  {
    ToolBar toolBar = new ToolBar(parent, SWT.FLAT | SWT.VERTICAL);
    toolBar.setLayoutData(new GridData(SWT.CENTER, SWT.TOP, false, false));

    ToolItem item = new ToolItem(toolBar, SWT.PUSH | SWT.FLAT);
    item.setImage(DTRTUIUtil.getImage(DTRTBundleIcon.ACTION_ADD));

    item.addSelectionListener(new SelectionAdapter() {
      public void widgetSelected(SelectionEvent e) {
        ThresholdSelectionComposite.this._thresholdMgr.createThreshold();
      }
    });
    item = new ToolItem(toolBar, SWT.PUSH | SWT.FLAT);
    item.setImage(DTRTUIUtil.getImage(DTRTBundleIcon.ACTION_DELETE));

    item.addSelectionListener(new SelectionAdapter() {
      public void widgetSelected(SelectionEvent e) {
        // The table is single-selection, so the first element is the only one; with no selection
        // it is null and the instanceof check skips the removal.
        Object selection = ((IStructuredSelection)ThresholdSelectionComposite.this._tableViewer.getSelection()).getFirstElement();
        if (selection instanceof IGaugeThreshold)
          ThresholdSelectionComposite.this._thresholdMgr.removeThreshold((IGaugeThreshold)selection);
      }
    });
  }

  private void createTable(Composite parent)
  {
    Composite tableComp = new Composite(parent, SWT.NONE);
    GridData data = new GridData(GridData.FILL_BOTH);
    data.minimumHeight = 100;
    data.horizontalSpan = 2;
    tableComp.setLayoutData(data);

    int tableStyle = SWT.SINGLE | SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER | SWT.HIDE_SELECTION | SWT.FULL_SELECTION;
    this._thresholdsTable = new Table(tableComp, tableStyle);

    this._thresholdsTable.setFont(parent.getFont());
    this._thresholdsTable.setLinesVisible(true);
    this._thresholdsTable.setHeaderVisible(true);

    // Column indexes 0 to 3 here must match the column indexes used by the label provider and the
    // editors array.
    TableColumn numberCol = new TableColumn(this._thresholdsTable, SWT.LEFT, 0);
    numberCol.setText(Messages.GaugeOptionsPage_columnHeaderThresholdNumber);

    TableColumn valueCol = new TableColumn(this._thresholdsTable, SWT.LEFT, 1);
    valueCol.setText(Messages.GaugeOptionsPage_columnHeaderThreshold);

    TableColumn labelCol = new TableColumn(this._thresholdsTable, SWT.LEFT, 2);
    labelCol.setText(Messages.GaugeOptionsPage_columnHeaderLabel);

    TableColumn colorCol = new TableColumn(this._thresholdsTable, SWT.LEFT, 3);
    colorCol.setText(Messages.GaugeOptionsPage_columnHeaderColor);

    TableColumnLayout tcLayout = new TableColumnLayout();
    tableComp.setLayout(tcLayout);
    // The weights add up to 100, so each acts as a percentage of the table width, for example 15%
    // for the number column.
    tcLayout.setColumnData(numberCol, new ColumnWeightData(15));
    tcLayout.setColumnData(valueCol, new ColumnWeightData(30));
    tcLayout.setColumnData(labelCol, new ColumnWeightData(30));
    tcLayout.setColumnData(colorCol, new ColumnWeightData(25));
  }

  private void createTableViewer()
  {
    this._tableViewer = new TableViewer(this._thresholdsTable);
    this._tableViewer.setColumnProperties(ThresholdManager.getColumnNames());

    // Slot 0 is left null, so the number column gets no editor and cannot be edited.
    CellEditor[] editors = new CellEditor[ThresholdManager.getColumnNames().length];

    CellEditor valueEditor = null;
    // If the model offers no fixed value list, the value is typed as free text; otherwise it is
    // picked from a combo of those values.
    if ((getModel().getThresholdColumnValues() == null) || (getModel().getThresholdColumnValues().isEmpty()))
    {
      valueEditor = new TextCellEditor(this._thresholdsTable);
    }
    else {
      String[] items = getModel().getThresholdColumnValues().toArray(DTRTUtil.EMPTY_STRING_ARRAY);
      valueEditor = new CustomComboBoxCellEditor(this._thresholdsTable, items, SWT.FLAT);
    }

    editors[1] = valueEditor;

    CellEditor txtCellEditor = new TextCellEditor(this._thresholdsTable);

    // With a document available, the label cell becomes a combo with an expression-builder action.
    // That action's input is built from the table's shell and the document.
    if (getModel().getDocument() != null) {
      CellEditorAction expressionBuilderAction = new ShowExpressionBuilderAction(Messages.ThresholdSelectionComposite_expressionBuilderAction);
      List actions = new ArrayList();
      actions.add(expressionBuilderAction);
      txtCellEditor = new ActionAwareComboBoxCellEditor(this._thresholdsTable, DTRTUtil.EMPTY_STRING_ARRAY, SWT.FLAT, actions)
      {
        protected Map<String, Object> getInputForAction(CellEditorAction action)
        {
          if (action instanceof ShowExpressionBuilderAction) {
            return ShowExpressionBuilderUtil.getInputForShowExpressionBuilderAction(ThresholdSelectionComposite.this._thresholdsTable.getShell(), ThresholdSelectionComposite.this.getModel().getDocument());
          }

          return super.getInputForAction(action);
        }
      };
    }

    editors[2] = txtCellEditor;

    editors[3] = new HexColorCellEditor(this._thresholdsTable);

    this._tableViewer.setCellEditors(editors);
    this._tableViewer.setCellModifier(new ThresholdCellModifier(this._thresholdMgr));

    this._tableViewer.setContentProvider(new ThresholdContentProvider());
    this._tableViewer.setLabelProvider(this._thresholdLabelProvider);
  }

  /**
   * Clearing the cache before resetting the input makes the refresh recreate each swatch from the
   * current fill colors.
   */
  public void updateLayout() {
    this._thresholdLabelProvider.clearImages();
    updateThresholdViewerInput();
    this._tableViewer.refresh();
    firePropertyChange();
  }

  public void propertyChange(PropertyChangeEvent evt)
  {
    // For a changed threshold, a String old value is treated as the previous fill color, so its
    // cached swatch is dropped before the row is redrawn.
    if (("Change Threshold".equals(evt.getPropertyName())) && (evt.getNewValue() instanceof IGaugeThreshold)) {
      if (evt.getOldValue() instanceof String) {
        this._thresholdLabelProvider.removeThresholdImage((String)evt.getOldValue());
      }
      IGaugeThreshold threshold = (IGaugeThreshold)evt.getNewValue();
      this._tableViewer.update(threshold, null);
    } else if (("Remove Threshold".equals(evt.getPropertyName())) && (evt.getOldValue() instanceof IGaugeThreshold)) {
      IGaugeThreshold threshold = (IGaugeThreshold)evt.getOldValue();
      this._thresholdLabelProvider.removeThresholdImage(threshold.getFillColor());
      updateThresholdViewerInput();
    } else {
      updateThresholdViewerInput();
    }

    // Listeners of this composite are notified after every manager event, whichever branch ran.
    firePropertyChange();
  }

  private void updateThresholdViewerInput() {
    this._tableViewer.setInput(getModel());
  }

  private class ThresholdLabelProvider extends LabelProvider implements ITableLabelProvider {
    /**
     * A list of pairs of fill-color string to image, searched linearly. Thresholds with the same
     * color string share one image.
     */
    private final List<Pair<String, Image>> _imageCache = new ArrayList();

    public ThresholdLabelProvider() {
    }
    public void dispose() {
      clearImages();
    }

    public void clearImages() {
      for (Pair pair : this._imageCache) {
        Image image = (Image)pair.getSecond();
        if (image != null) {
          image.dispose();
        }
      }

      this._imageCache.clear();
    }

    /**
     * On a cache miss the swatch is built from the hex color, paired with its transparency mask,
     * and cached. A null color yields no image and caches nothing.
     */
    private Image getImage(IGaugeThreshold threshold) {
      Image image = null;
      String colorString = threshold.getFillColor();
      if (colorString != null) {
        for (Pair pair : this._imageCache) {
          if (colorString.equals(pair.getFirst())) {
            return (Image)pair.getSecond();
          }

        }

        ImageData id = ThresholdSelectionComposite.this.createColorImage(HexColorCellEditor.convertHexadecimalStringtoRGB(threshold.getFillColor()));

        ImageData mask = id.getTransparencyMask();

        image = new Image(ThresholdSelectionComposite.this._thresholdsTable.getDisplay(), id, mask);
        this._imageCache.add(new Pair(colorString, image));
      }

      return image;
    }

    /**
     * Disposes only the first pair whose color matches. Null, empty or unknown colors leave the
     * cache as it is.
     */
    public void removeThresholdImage(String colorString)
    {
      if ((colorString == null) || (colorString.isEmpty())) {
        return;
      }
      boolean foundPair = false;
      int index = 0;
      for (Pair pair : this._imageCache) {
        if (colorString.equals(pair.getFirst())) {
          foundPair = true;
          break;
        }
        index++;
      }

      if (foundPair) {
        Pair pair = (Pair)this._imageCache.remove(index);
        Image image = (Image)pair.getSecond();
        if (image != null)
          image.dispose();
        else return;
      }
    }

    public Image getColumnImage(Object element, int columnIndex)
    {
      IGaugeThreshold threshold = (IGaugeThreshold)element;

      // Only the color column carries an image, drawn next to the hex text from getColumnText.
      if (columnIndex == 3) {
        return getImage(threshold);
      }

      return null;
    }

    public String getColumnText(Object element, int columnIndex)
    {
      IGaugeThreshold threshold = (IGaugeThreshold)element;

      String result = "";
      switch (columnIndex) {
      case 0:
        // Shown one-based: a threshold with index 0 is listed as "1".
        result = String.valueOf(threshold.getIndex() + 1);
        break;
      case 1:
        // The max threshold shows a fixed label in place of its value.
        result = threshold.isMaxThreshold() ? Messages.GaugeOptionsPage_thresholdMaxValue : threshold.getMaxValue();

        break;
      case 2:
        result = threshold.getText();
        break;
      case 3:
        result = threshold.getFillColor();
      }

      return result;
    }
  }

  /** Builds an indented square swatch of the given color with a black border. */
  private ImageData createColorImage(RGB color)
  {
    // The canvas is 22 by 16 pixels: a 6-pixel indent on the left plus a 16-pixel square. yoffset
    // works out to 0 because the square is as tall as the canvas.
    int indent = 6;
    int extent = 16;
    int size = 16;
    int width = indent + size;
    int height = extent;
    int xoffset = indent;
    int yoffset = (height - size) / 2;
    RGB black = new RGB(0, 0, 0);
    // Palette index 0 marks transparent pixels and index 1 marks the opaque black border. Both are
    // black, so the border stays visible while index 0 becomes see-through.
    PaletteData dataPalette = new PaletteData(new RGB[] { black, black, color });

    // New image data starts with every pixel at index 0, so the indent area, which is never set,
    // stays transparent.
    ImageData data = new ImageData(width, height, 4, dataPalette);

    data.transparentPixel = 0;
    int end = size - 1;
    for (int y = 0; y < size; y++)
      for (int x = 0; x < size; x++) {
        // The outer ring of the square is drawn as border. For example, x=0 lands in canvas column
        // 6 and x=15 lands in column 21; every inner pixel is filled with the given color.
        if ((x == 0) || (y == 0) || (x == end) || (y == end))
          data.setPixel(x + xoffset, y + yoffset, 1);
        else {
          data.setPixel(x + xoffset, y + yoffset, 2);
        }
      }
    return data;
  }
}
