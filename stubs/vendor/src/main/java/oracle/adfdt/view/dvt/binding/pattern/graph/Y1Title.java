/* Stand-in for the vendor's ADF design-time library (Y1Title): only what the project's callers use. */
package oracle.adfdt.view.dvt.binding.pattern.graph;

public class Y1Title {
	private String text;
	public void setText(String value) { text = value; }
}
