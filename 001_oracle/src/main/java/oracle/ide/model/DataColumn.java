package oracle.ide.model;

import javax.swing.table.TableColumn;

import oracle.ide.Context;
import oracle.ide.runner.DebuggerEvaluator;

/**
 * <p>Defines a column for data displays.</p>
 *
 * <p>Clients can implement this interface to create their own debugger data
 * presentations.</p>
 */
public interface DataColumn {
  /**
   * Returns the display name of this data column.
   *
   * @return the name of this column
   */
  public String getName();

  /**
   * Computes and returns the value of {@code dataElement} to be displayed as
   * a value of a column.
   *
   * @param dataElement the data element whose value is to be returned
   * @param context the context for the data table
   * @param evaluator an evaluator for the debug session of the data element
   *
   * @return the value of the data element
   */
  public Object getValue(Element dataElement, Context context,
                         DebuggerEvaluator evaluator);

  /**
   * The Swing column used to lay out this data column in the table.
   */
  public TableColumn getTableColumn();
}
