/*
 * Base table column for the debugger data view, with a fixed localized name. It supplies no Swing
 * column and no cell value, so subclasses override getValue to show data.
 */
package oracle.adf.share.dt.debug;

import javax.swing.table.TableColumn;

import oracle.adfdt.debug.resources.AdfDebuggerArb;
import oracle.ide.Context;
import oracle.ide.model.DataColumn;
import oracle.ide.model.Element;
import oracle.ide.runner.DebuggerEvaluator;

public class DefaultDataColumn implements DataColumn {
    public DefaultDataColumn() {
    }

    public String getName() {
        return NAME;
    }

    public TableColumn getTableColumn() {
        return null;
    }

    public Object getValue(Element dataElement, Context context, DebuggerEvaluator evaluator)
    {
        return null;
    }
    
    private static final String NAME = AdfDebuggerArb.DEFAULT_DATA_COLUMN_NAME;
}
