/* Stand-in for the vendor's ADF design-time library (LegendTitle): only what the project's callers use. */
package oracle.adfdt.view.dvt.binding.pattern.graph;

public class LegendTitle {
	private String text;
	public void setText(String value) { text = value; }
}
