/* Stand-in for the vendor's ADF design-time library (HorizontalBarGraphOptions): only what the project's callers use. */
package oracle.adfdt.view.dvt.binding.pattern.graph;

public class HorizontalBarGraphOptions extends GraphOptions {
}
