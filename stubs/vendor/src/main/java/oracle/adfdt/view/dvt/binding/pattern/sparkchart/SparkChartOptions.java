/* Stand-in for the vendor's ADF design-time library (SparkChartOptions): only what the project's callers use. */
package oracle.adfdt.view.dvt.binding.pattern.sparkchart;

import oracle.adfdt.view.common.binding.creator.v2.PatternOptions;
import oracle.adfdt.view.dvt.binding.pattern.options.ComplexExtendedProperties;

public class SparkChartOptions extends PatternOptions {
	private ComplexExtendedProperties extendedProperties;
	private Object floatValue;
	public ComplexExtendedProperties getExtendedProperties() { if (extendedProperties == null) extendedProperties = new ComplexExtendedProperties(); return extendedProperties; }
	public void setFloatValue(Object value) { floatValue = value; }
	private oracle.binding.meta.AttributeDefinition value;
	public oracle.binding.meta.AttributeDefinition getValue() { return value; }
	public void setValue(oracle.binding.meta.AttributeDefinition attribute) { value = attribute; }
}
