/* Stand-in for the vendor's ADF design-time library (GaugeLegendArea): only what the project's callers use. */
package oracle.adfdt.view.dvt.binding.pattern.gauge;

public class GaugeLegendArea {
	private String position;
	public void setPosition(String value) { position = value; }
}
