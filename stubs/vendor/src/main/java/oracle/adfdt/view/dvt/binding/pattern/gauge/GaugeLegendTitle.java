/* Stand-in for the vendor's ADF design-time library (GaugeLegendTitle): only what the project's callers use. */
package oracle.adfdt.view.dvt.binding.pattern.gauge;

public class GaugeLegendTitle {
	private String text;
	public void setText(String value) { text = value; }
}
