/* Stand-in for the vendor's ADF design-time library (Threshold): only what the project's callers use. */
package oracle.adfdt.view.dvt.binding.pattern.gauge;

public class Threshold {
	public Object getFillColor() { return null; }
	public Object getText() { return null; }
	public Object getThresholdMaxValueAsString() { return null; }
}
