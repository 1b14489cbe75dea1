package oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.control;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.widgets.FormToolkit;

public abstract class ColumnWidgetFactory {
  protected boolean headerVisible;
  protected boolean linesVisible;
  protected List<ColumnFactory> columns;

  public abstract Composite build(FormToolkit toolkit, Composite composite);

  public ColumnWidgetFactory defaults() {
      // Header shown, lines hidden; returns this so more settings can follow.
      return this.headerVisible(true).linesVisible(false);
  }
  public ColumnWidgetFactory headerVisible(boolean headerVisible) {
    this.headerVisible = headerVisible;
    return this;
  }

  public ColumnWidgetFactory linesVisible(boolean linesVisible) {
    this.linesVisible = linesVisible;
    return this;
  }

  public ColumnWidgetFactory addColumn(ColumnFactory column) {
    if (columns == null) {
      columns = new ArrayList<ColumnFactory>();
    }
    columns.add(column);
    return this;
  }

  protected boolean isHeaderVisible() {
    return headerVisible;
  }

  protected boolean isLinesVisible() {
    return linesVisible;
  }

  protected List<? extends ColumnFactory> getColumns() {
    return columns;
  }

  /**
   * Fails when no column has been added, since the list is still null and a size of zero would
   * divide by zero.
   */
  protected int[] calcColumnWeights() {
    int[] weights = new int[columns.size()];
    // Integer division, so three equal columns get 33 each and the total is 99, not 100.
    final int equalWeight = 100 / columns.size();
    for (int i = 0; i < columns.size(); i++) {
      if (columns.get(i).weight == ColumnFactory.EQUAL_WEIGHT) {
        weights[i] = equalWeight;
      } else {
        // Explicit weights are used as given and are not scaled against the equal shares.
        weights[i] = columns.get(i).weight;
      }
    }
    return weights;
  }

  public int columnCount() {
    return columns.size();
  }

  public static abstract class ColumnFactory {
    public static ColumnFactory create() {
      // Always returns null; callers need a concrete subclass to get a factory.
      return null;
    }

    private boolean isResizable;
    private boolean isMoveable;
    private String text;
    /**
     * Marker value telling calcColumnWeights to give the column the equal share instead of a real
     * weight.
     */
    public static final int EQUAL_WEIGHT = -1000;

    private int weight = EQUAL_WEIGHT;

    /**
     * Default is false
     * 
     * @param isResizable
     * @return this
     */
    public ColumnFactory resizable(boolean isResizable) {
      this.isResizable = isResizable;
      return this;
    }

    /**
     * Default is false
     * 
     * @param isMoveable
     * @return this
     */
    public ColumnFactory moveable(boolean isMoveable) {
      this.isMoveable = isMoveable;
      return this;
    }

    /**
     * Sets the column's label text.
     * 
     * @param text
     * @return this
     */
    public ColumnFactory text(String text) {
      this.text = text;
      return this;
    }

    /**
     * Sets the ColumnFactory to not resizable, not moveable, equal weight across the Tree, and
     * label of "UNINITIALIZED".
     * 
     * @return this
     */
    public ColumnFactory defaults() {
      return this.moveable(false).resizable(false).weight(EQUAL_WEIGHT).text("UNINITIALIZED");
    }

    /**
     * Set the column's weight when the Tree is layed out. A value of EQUAL_WEIGHT indicates that
     * this column and all other columns that are similarly set will each get equally distributed
     * weight amongst the Tree.
     * 
     * @param weight
     * @return this
     */
    public ColumnFactory weight(int weight) {
      this.weight = weight;
      return this;
    }

    public boolean isResizable() {
      return isResizable;
    }

    public boolean isMoveable() {
      return isMoveable;
    }

    public String getText() {
      return text;
    }

    public int getWeight() {
      return weight;
    }

  }
}
