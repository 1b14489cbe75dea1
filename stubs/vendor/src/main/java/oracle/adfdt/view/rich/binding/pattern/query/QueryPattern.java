/* Stand-in for the vendor's ADF design-time library (QueryPattern): only what the project's callers use. */
package oracle.adfdt.view.rich.binding.pattern.query;

public class QueryPattern {
	public static class Options {
	}
}
