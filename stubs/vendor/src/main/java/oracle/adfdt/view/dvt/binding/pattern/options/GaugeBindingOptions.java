/* Stand-in for the vendor's ADF design-time library (GaugeBindingOptions): only what the project's callers use. */
package oracle.adfdt.view.dvt.binding.pattern.options;

public class GaugeBindingOptions {
	public Object getMetricValue() { return null; }
}
