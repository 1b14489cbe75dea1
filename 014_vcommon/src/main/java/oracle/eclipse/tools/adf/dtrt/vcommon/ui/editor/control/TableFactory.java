/*
 * Builds an SWT table whose columns come from a list of TableColumnFactory builders kept by the
 * ColumnWidgetFactory base. build creates the table through the form toolkit, applies header and
 * line visibility, and builds each column in list order. When the parent uses a TableColumnLayout,
 * build also gives each column a weight from calcColumnWeights. The column list only accepts
 * TableColumnFactory entries, and getColumns relies on that when it narrows its type.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.control;

import java.util.List;

import org.eclipse.jface.layout.TableColumnLayout;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Layout;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.ui.forms.widgets.FormToolkit;

public class TableFactory extends ColumnWidgetFactory {
  public static TableFactory create() {
    return new TableFactory();
  }

  public TableFactory() {
    super();
  }

  @Override
  public TableFactory defaults() {
    return (TableFactory)super.defaults();
  }

  public TableFactory addColumn(ColumnFactory column) {
    // Any other kind of column factory is refused with IllegalArgumentException, so the list holds
    // only table columns.
    if (column instanceof TableColumnFactory) {
      return (TableFactory)super.addColumn(column);
    }
    else {
      throw new IllegalArgumentException();
    }
  }

  @Override
  protected List<TableColumnFactory> getColumns() {
    return (List<TableColumnFactory>)super.getColumns();
  }

  public Table build(FormToolkit toolkit, Composite parent) {
    Table table = toolkit.createTable(parent, SWT.FULL_SELECTION);
    table.setHeaderVisible(this.headerVisible);
    table.setLinesVisible(this.linesVisible);
    for (TableColumnFactory columnFactory : getColumns()) {
      columnFactory.build(table);
    }

    // Column weights are set only when the parent lays out with TableColumnLayout; with any other
    // layout, no column data is set.
    Layout layout = parent.getLayout();
    if (layout instanceof TableColumnLayout) {
      int[] weights = this.calcColumnWeights();
      for (int i = 0; i < columnCount(); i++) {
        // Index i names both the i-th factory and table.getColumn(i). These match because the new
        // table's columns were built in list order above, and the resizable flag comes from that
        // same factory.
        ColumnWeightData columnWeightData =
          new ColumnWeightData(weights[i], this.columns.get(i).isResizable());
        ((TableColumnLayout)layout).setColumnData(table.getColumn(i),
                                                  columnWeightData);
      }
    }
    return table;
  }

  /*
   * Column factory
   */

  public static class TableColumnFactory extends ColumnFactory {
    public static TableColumnFactory create() {
      return new TableColumnFactory();
    }

    /**
     * Copies this factory's moveable, resizable and text settings onto a new column added to the
     * table.
     */
    public TableColumn build(Table parent) {
      TableColumn column = new TableColumn(parent, SWT.NONE);
      column.setMoveable(this.isMoveable());
      column.setResizable(this.isResizable());
      column.setText(this.getText());
      return column;
    }
  }
}
