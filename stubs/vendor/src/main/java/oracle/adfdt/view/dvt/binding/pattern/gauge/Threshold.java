/* Stand-in for the vendor's ADF design-time library (Threshold): only what the project's callers use. */
package oracle.adfdt.view.dvt.binding.pattern.gauge;

public class Threshold {
	private String fillColor, text, maxValue;
	public String getFillColor() { return fillColor; }
	public void setFillColor(String a0) { fillColor = a0; }
	public String getText() { return text; }
	public void setText(String a0) { text = a0; }
	public String getThresholdMaxValueAsString() { return maxValue; }
	public void setThresholdMaxValueAsString(String a0) { maxValue = a0; }
}
