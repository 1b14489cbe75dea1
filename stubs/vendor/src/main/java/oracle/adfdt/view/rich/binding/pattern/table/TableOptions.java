/* Stand-in for the vendor's ADF design-time library (TableOptions): only what the project's callers use. */
package oracle.adfdt.view.rich.binding.pattern.table;

import java.util.ArrayList;
import java.util.List;
import oracle.adfdt.view.common.binding.creator.v2.PatternOptions;
import oracle.adfdt.view.common.binding.standalone.Widget;

public class TableOptions extends PatternOptions {
	private List<Column> columns;
	private boolean filtered;
	private boolean readOnly;
	private Object selection;
	private boolean sorted;
	public List<Widget> getAvailableWidgets(Column column) { return new ArrayList<>(); }
	public List<Column> getColumns() { return columns; }
	public boolean isFiltered() { return filtered; }
	public boolean isReadOnly() { return readOnly; }
	public boolean isSorted() { return sorted; }
	public void setColumns(List<Column> value) { columns = value; }
	public void setFiltered(boolean value) { filtered = value; }
	public void setReadOnly(boolean value) { readOnly = value; }
	public void setSelection(Object value) { selection = value; }
	public void setSorted(boolean value) { sorted = value; }
	public enum Selection {
		NONE, SINGLE, MULTIPLE;
	}
}
