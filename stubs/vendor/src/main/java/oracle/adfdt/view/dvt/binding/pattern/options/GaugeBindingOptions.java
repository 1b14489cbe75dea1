/* Stand-in for the vendor's ADF design-time library (GaugeBindingOptions): only what the project's callers use. */
package oracle.adfdt.view.dvt.binding.pattern.options;

public class GaugeBindingOptions {
	private String metricValue;
	public String getMetricValue() { return metricValue; }
	public void setMetricValue(String value) { metricValue = value; }
}
