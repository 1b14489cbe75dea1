/* Stand-in for the vendor's ADF design-time library (MetricLabel): only what the project's callers use. */
package oracle.adfdt.view.dvt.binding.pattern.gauge;

public class MetricLabel {
	private String position;
	public String getPosition() { return position; }
	public void setPosition(String value) { position = value; }
}
