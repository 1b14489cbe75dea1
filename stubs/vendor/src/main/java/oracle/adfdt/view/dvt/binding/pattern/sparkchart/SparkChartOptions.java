/* Stand-in for the vendor's ADF design-time library (SparkChartOptions): only what the project's callers use. */
package oracle.adfdt.view.dvt.binding.pattern.sparkchart;

import oracle.adfdt.view.common.binding.creator.v2.PatternOptions;

public class SparkChartOptions extends PatternOptions {
	private Object floatValue;
	public Object getExtendedProperties() { return null; }
	public void setFloatValue(Object a0) { floatValue = a0; }
}
