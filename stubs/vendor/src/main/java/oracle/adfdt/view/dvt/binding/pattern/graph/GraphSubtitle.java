/* Stand-in for the vendor's ADF design-time library (GraphSubtitle): only what the project's callers use. */
package oracle.adfdt.view.dvt.binding.pattern.graph;

public class GraphSubtitle {
	private String horizontalAlignment;
	private String text;
	public void setHorizontalAlignment(String value) { horizontalAlignment = value; }
	public void setText(String value) { text = value; }
}
