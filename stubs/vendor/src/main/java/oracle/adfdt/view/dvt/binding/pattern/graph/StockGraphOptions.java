/* Stand-in for the vendor's ADF design-time library (StockGraphOptions): only what the project's callers use. */
package oracle.adfdt.view.dvt.binding.pattern.graph;

public class StockGraphOptions extends GraphOptions {
}
