/*
 * Builds an SWT Tree whose columns come from a list of TreeTableColumnFactory entries, reusing the
 * shared column-factory settings. defaults and addColumn are overridden only to return this type,
 * so calls can be chained. build creates each column in list order and, when the parent uses a
 * TreeColumnLayout, gives each column a weight from calcColumnWeights.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.control;

import java.util.List;

import org.eclipse.jface.layout.TreeColumnLayout;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Layout;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeColumn;
import org.eclipse.ui.forms.widgets.FormToolkit;

public class TreeTableFactory extends ColumnWidgetFactory {

  public static TreeTableFactory create() {
    return new TreeTableFactory();
  }

  @Override
  public TreeTableFactory defaults() {
    return (TreeTableFactory)super.defaults();
  }

  @Override
  public TreeTableFactory addColumn(ColumnFactory column) {
    // Anything other than a TreeTableColumnFactory is refused with IllegalArgumentException, which
    // keeps the cast in getColumns valid for columns added here.
    if(column instanceof TreeTableColumnFactory) {
      return (TreeTableFactory)super.addColumn(column);
    }
    throw new IllegalArgumentException();
  }

  @SuppressWarnings("unchecked")
  @Override
  protected List<TreeTableColumnFactory> getColumns() {
    return (List<TreeTableColumnFactory>)super.getColumns();
  }

  @Override
  public Tree build(FormToolkit toolkit, Composite parent) {
    Tree tree = new Tree(parent, SWT.FULL_SELECTION | SWT.BORDER);
    tree.setHeaderVisible(headerVisible);
    tree.setLinesVisible(linesVisible);
    for (TreeTableColumnFactory columnFactory : getColumns()) {
      columnFactory.build(tree);
    }
    // Columns were created in list order, so tree.getColumn(i) matches columns.get(i); without a
    // TreeColumnLayout on the parent, no weights are set.
    Layout layout = parent.getLayout();
    if (layout instanceof TreeColumnLayout) {
      int[] weights = calcColumnWeights();
      for (int i = 0; i < columnCount(); i++) {
        ColumnWeightData columnWeightData =
          new ColumnWeightData(weights[i], columns.get(i).isResizable());
        ((TreeColumnLayout)layout).setColumnData(tree.getColumn(i), columnWeightData);
      }
      return tree;
    }
    return tree;
  }

  public static class TreeTableColumnFactory extends ColumnFactory {

    public static TreeTableColumnFactory create() {
      return new TreeTableColumnFactory();
    }

    public TreeColumn build(Tree parent) {
      // Each new column is appended after the existing ones and copies the moveable, resizable and
      // text settings.
      TreeColumn column = new TreeColumn(parent, SWT.NONE);
      column.setMoveable(isMoveable());
      column.setResizable(isResizable());
      column.setText(getText());
      return column;
    }
  }
}
