/* Stand-in for the vendor's ADF design-time library (QueryPattern): only what the project's callers use. */
package oracle.adfdt.view.rich.binding.pattern.query;

import oracle.adfdt.view.common.binding.creator.v2.PatternOptions;

public class QueryPattern {
	public static class Options extends PatternOptions {
		private boolean createTable;
		public void setCreateTable(boolean value) { createTable = value; }
	}
}
