/* Stand-in for the vendor's ADF design-time library (TopLabel): only what the project's callers use. */
package oracle.adfdt.view.dvt.binding.pattern.gauge;

public class TopLabel {
	private String position, text;
	public String getPosition() { return position; }
	public void setPosition(String value) { position = value; }
	public String getText() { return text; }
	public void setText(String value) { text = value; }
}
