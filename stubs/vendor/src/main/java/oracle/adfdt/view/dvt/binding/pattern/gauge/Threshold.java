/* Stand-in for the vendor's ADF design-time library (Threshold): only what the project's callers use. */
package oracle.adfdt.view.dvt.binding.pattern.gauge;

public class Threshold {
	private String fillColor, text, maxValue;
	public String getFillColor() { return fillColor; }
	public void setFillColor(String value) { fillColor = value; }
	public String getText() { return text; }
	public void setText(String value) { text = value; }
	public String getThresholdMaxValueAsString() { return maxValue; }
	public void setThresholdMaxValueAsString(String value) { maxValue = value; }
}
