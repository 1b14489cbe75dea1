/* Stand-in for the vendor's ADF design-time library (GaugeOptions): only what the project's callers use. */
package oracle.adfdt.view.dvt.binding.pattern.gauge;

import oracle.adfdt.view.common.binding.creator.v2.PatternOptions;
import oracle.adfdt.view.dvt.binding.pattern.gauge.extension.GaugeExtendedProperties;
import oracle.adfdt.view.dvt.binding.pattern.options.GaugeBindingOptions;

public class GaugeOptions extends PatternOptions {
	private GaugeBindingOptions bindingOptions;
	private String gaugeType;
	public String getGaugeType() { return gaugeType; }
	public void setGaugeType(String value) { gaugeType = value; }
	private GaugeExtendedProperties extendedProperties;
	public GaugeBindingOptions getBindingOptions() { if (bindingOptions == null) bindingOptions = new GaugeBindingOptions(); return bindingOptions; }
	public GaugeExtendedProperties getExtendedProperties() { if (extendedProperties == null) extendedProperties = new GaugeExtendedProperties(); return extendedProperties; }
}
